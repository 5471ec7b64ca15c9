/*
 * Shows the current live user's avatar, nickname and popularity count on the live stream screen.
 * onBind registers with EventBus and fills the views from CurrentLiveUser, with the count at zero.
 * When the sticky LiveFenleVikParamsInitedEvent arrives, messageListener is added once to the
 * FenleVikSession's listeners. Feed pushes then update the count. Until popularity first goes
 * above zero, the count is drawn directly by showPopularity. After that, it is animated from the
 * last stored value over 500 ms. onUnbind unregisters from EventBus and removes the message
 * listener.
 */
package app.live.home;

import com.smile.gifmaker.mvps.presenter.BasePresenter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import app.countup.CountUpModel;
import app.fenlevik.FenleVikSession;
import app.span.DrawableSpan;
import user.CurrentLiveUser;
import app.util2.CommonUtils2;
import app.util5.CountUpUpdateListener;
import app.util5.DensityUtils;
import app.util5.TextAnimatorListener;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.event.LiveFenleVikParamsInitedEvent;
import com.kwai.oversea.utility.util.CountFormatUtils;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.livestream.longconnection.LiveMessageListener;

import java.util.Objects;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveStreamInfoPresenter extends BasePresenter {

    public KwaiImageView avatarView;

    public TextView nicknameView;

    public TextView likeCountView;

    // Keep track of last popularity
    public long popularity = -1;

    // Last shown popularity text, used to skip unchanged updates
    public String popularityText = "";

    /**
     * False until a feed push carries popularity above zero. While false, each changed value is
     * drawn at once without animation.
     */
    public boolean hasLikes;

    /**
     * Guards against adding messageListener twice. The event can be delivered again, and
     * onUnbind() resets the flag.
     */
    public boolean listenerRegistered = false;

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        avatarView = view.findViewById(R.id.live_stream_avatar);
        nicknameView = view.findViewById(R.id.live_stream_nickname);
        likeCountView = view.findViewById(R.id.live_like_count_tv);
    }

    @Override
    public void onBind() {
        // EventBus throws when the same subscriber registers twice, so this check lets onBind() run
        // again without throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        CommonUtils2.setPrefetchImages(avatarView, CurrentLiveUser.INSTANCE.getAvatars(), null);
        nicknameView.setText(CurrentLiveUser.INSTANCE.mName);
        // The count starts at plain "0", without the heart icon that showPopularity adds.
        likeCountView.setText(String.valueOf(0));
    }

    @Override
    public void onUnbind() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The listener is removed only if this presenter added it, and the session still exists.
        if (FenleVikSession.instance != null && listenerRegistered) {
            FenleVikSession.instance.listeners.remove(messageListener);
        }
        listenerRegistered = false;
    }

    /**
     * The event is sticky, so a session set up before onBind() still gets the listener registered
     * right after EventBus registration. The handler runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LiveFenleVikParamsInitedEvent event) {
        if (FenleVikSession.instance != null && !listenerRegistered) {
            FenleVikSession.instance.listeners.add(messageListener);
            listenerRegistered = true;
        }
    }

    public LiveMessageListener messageListener = new LiveMessageListener.SimpleLiveMessageListener() {
        @Override
        public void onFeedReceived(LiveStreamProto.SCFeedPush scFeedPush) {
            long newPopularity = scFeedPush.popularity;
            // The value must differ both raw and as formatted text. A push whose number changes
            // but formats to the text already shown is skipped.
            if (popularity != newPopularity && !CountFormatUtils.format(newPopularity).equals(popularityText)) {
                if (!hasLikes) {
                    // A zero push keeps hasLikes false, so the next push is also drawn without
                    // animation.
                    if (newPopularity > 0) {
                        hasLikes = true;
                    }
                    showPopularity(newPopularity);
                } else {
                    TextView likeCountView = LiveStreamInfoPresenter.this.likeCountView;
                    LikeAnimationListener listener = new LikeAnimationListener(LiveStreamInfoPresenter.this, newPopularity);
                    // The animation starts from the last value stored in popularity.
                    long fromPopularity = popularity;
                    CountUpModel countUpModel = new CountUpModel(listener, likeCountView, R.drawable.icon_live_btn_heart_red, newPopularity);
                    // Any running animation on the view is cleared before the new one starts.
                    likeCountView.clearAnimation();
                    ValueAnimator animator = new ValueAnimator();
                    animator.setFloatValues(fromPopularity, newPopularity);
                    // Each count-up takes 500 ms. CountUpUpdateListener updates the text per
                    // frame, and TextAnimatorListener handles the end with newPopularity.
                    animator.setDuration(500);
                    animator.addUpdateListener(new CountUpUpdateListener(likeCountView, countUpModel));
                    animator.addListener(new TextAnimatorListener(likeCountView, countUpModel, newPopularity));
                    animator.start();
                }
            }
        }
    };

    /**
     * Builds the text "i" plus an optional space. The "i" is drawn as a heart icon and the space
     * as a transparent gap spacePx wide. The formatted count is then appended, and both the text
     * and the raw value are stored for the change check in onFeedReceived.
     */
    public final void showPopularity(long popularity) {
        Context context = LiveStreamInfoPresenter.this.getActivity();
        // A 2 dp gap in pixels, for example 6 px at density 3.
        int spacePx = DensityUtils.dpToPx(LiveStreamInfoPresenter.this.getActivity(), 2.0F);
        String title = "i";
        if (spacePx > 0) {
            // The space is added only when the gap is at least one pixel, so the span at 1..2
            // below has a character to cover.
            title = title + " ";
        }
        SpannableString likeText = new SpannableString(title);

        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_live_btn_heart_red);
        if (drawable != null) {
            // A drawable needs bounds before a span can measure and draw it. Its intrinsic size is
            // used here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            DrawableSpan imageSpan = new DrawableSpan(drawable, "i");
            imageSpan.centerVertical = false;
            likeText.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (spacePx > 0) {
            ColorDrawable spaceDrawable = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
            // The gap's width is spacePx and its height 1 px, so it adds width without raising the
            // line.
            spaceDrawable.setBounds(0, 0, spacePx, 1);
            DrawableSpan spaceSpan = new DrawableSpan(spaceDrawable, " ");
            spaceSpan.centerVertical = false;
            likeText.setSpan(spaceSpan, 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(likeText);
        // popularityText holds the formatted count, which onFeedReceived compares against to skip
        // pushes that look the same.
        this.popularityText = CountFormatUtils.format(popularity);
        ssBuilder.append(this.popularityText);
        this.likeCountView.setText(ssBuilder);
        this.popularity = popularity;
    }

}
