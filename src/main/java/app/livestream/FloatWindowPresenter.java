/*
 * Drives the floating overlay shown during a live push. It binds its views and wires four
 * throttled click handlers that launch the live screen, toggle the comment list and open or close
 * the expanded panel. It also listens on EventBus for session readiness, the live start timestamp
 * and visibility requests. Ad notices arrive through adNoticeListener and are shown in whichever
 * text view matches the panel state; the last notice is kept so a state change can move it.
 * doBindView must run before onBind and the handlers, since all of them use the views it looks up.
 */
package app.livestream;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.event.LiveFloatWinVisibleEvent;
import com.kwai.oversea.live.event.LiveFenleVikParamsInitedEvent;
import com.kwai.oversea.live.widget.LiveControllerFloatWindowView;
import com.kwai.oversea.live.widget.TextTimer;
import com.kwai.oversea.utility.util.LogUtils;
import com.smile.gifmaker.mvps.presenter.BasePresenter;
import com.velbeno.gifshow.live.presenter.comment.widget.LiveMessageRecyclerView;
import com.velbeno.livestream.longconnection.SCActionSignalMessageListener;

import io.reactivex.disposables.Disposable;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.fenlevik.FenleVikSession;
import app.util5.MainHandler;
import app.util7.OverlayUtils;
import talvenix.chrome.base.task.DispatchTask;
import holder.TimestampHolder;
import ui.util.ClickThrottle;

/** 悬浮窗Presenter */
public class FloatWindowPresenter extends BasePresenter {
  public LiveControllerFloatWindowView floatWindow;
  /**
   * Set once adNoticeListener has been added to the session, so repeated sticky deliveries do not
   * add it twice.
   */
  public boolean registered = false;

  public View entranceView;//跳转到直播界面的入口
  public View messageContainer;//展开收起
  public View commentExpandView;
  public TextTimer liveTimer;//直播计时
  public View timeDot;//计时器前的点
  public LiveMessageRecyclerView commentFoldList;//收起时的评论
  public RecyclerView commentList;//展开的评论列表
  public TextView adNoticeFoldText;//收起时广告文案
  public TextView adNoticeExpandText;
  public View commentBlurView;
  public View expandOpenView;
  public View expandCloseView;
  public View expandView;//展开

  public LiveStreamProto.SCAdLiveNotice adNotice;
  public SCActionSignalMessageListener<LiveStreamProto.SCAdLiveNotice> adNoticeListener = new AdNoticeListener(this);

  @Override
  public void doBindView(View rootView) {
    ButterKnife.bind(this, rootView);
    entranceView = rootView.findViewById(R.id.live_stream_float_entrance);
    messageContainer = rootView.findViewById(R.id.live_stream_float_message_container);
    commentExpandView = rootView.findViewById(R.id.live_stream_float_comment_expand);
    liveTimer = (TextTimer) rootView.findViewById(R.id.live_stream_float_live_time);
    timeDot = rootView.findViewById(R.id.live_stream_float_time_dot);
    commentFoldList = (LiveMessageRecyclerView) rootView.findViewById(R.id.live_stream_comment_rv_fold);
    commentList = (RecyclerView) rootView.findViewById(R.id.live_stream_comment_rv);
    commentBlurView = rootView.findViewById(R.id.live_stream_float_comment_bot_blur);
    expandOpenView = rootView.findViewById(R.id.live_stream_float_expand_open);
    expandCloseView = rootView.findViewById(R.id.live_stream_float_expand_close);
    expandView = rootView.findViewById(R.id.live_stream_float_expand);
    adNoticeFoldText = (TextView) rootView.findViewById(R.id.live_ad_notice_tv_fold);
    adNoticeExpandText = (TextView) rootView.findViewById(R.id.live_ad_notice_tv_expand);
    // The root view itself is the float window, attached in onBind and detached in onUnbind.
    floatWindow = (LiveControllerFloatWindowView) rootView;
  }

  public final void setExpanded(boolean expanded) {
    // A visible expandOpenView means collapsed. showAdNotice reads that visibility to choose its
    // text view, so the visibilities must be set before the notice is redrawn below.
    expandOpenView.setVisibility(expanded ? View.GONE : View.VISIBLE);
    expandCloseView.setVisibility(expanded ? View.VISIBLE : View.GONE);
    expandView.setVisibility(expanded ? View.VISIBLE : View.GONE);
    if (adNotice != null) {
      showAdNotice(adNotice);
    }
  }

  // region -------------------- view提示框 --------------------
  @Override
  public void onBind() {
    // Without overlay permission nothing is attached, no click is wired and no EventBus
    // subscription is made.
    if (!OverlayUtils.hasOverlayPermission(getContext())) {
      LogUtils.log("flaotwindpresenter： 没有悬浮窗权限");
      return;
    }
    floatWindow.attach();
    floatWindow.setVisibility(View.GONE);
    // The entrance uses type 0 of AdButtonClickHandler; all four subscriptions are kept in the
    // inherited disposables.
    Disposable entranceClickDisposable =
            ClickThrottle.throttleClicks(
                    entranceView, new AdButtonClickHandler(this, 0));
    disposables.add(entranceClickDisposable);
    Disposable messageClickDisposable =
            ClickThrottle.throttleClicks(
                    messageContainer, new ToggleClickHandler(this, 0));
    disposables.add(messageClickDisposable);
    Disposable expandOpenDisposable =
        ClickThrottle.throttleClicks(
            expandOpenView, new AdButtonClickHandler(this, 1));
    disposables.add(expandOpenDisposable);
    Disposable expandCloseDisposable =
            ClickThrottle.throttleClicks(
                    expandCloseView, new ToggleClickHandler(this, 1));
    disposables.add(expandCloseDisposable);

    // Registered last, so sticky events that were already posted reach the presenter only after
    // its views and handlers are ready.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onUnbind() {
    EventBus.getDefault().unregister(this);
    // Drops pending delayed tasks posted with this presenter as token, such as the one from
    // showAdNotice.
    MainHandler.removeCallbacks(this);
    // unregister
    floatWindow.detach();
    // Nulled so that a later visibility event is ignored instead of touching a detached window.
    floatWindow = null;
  }

  /**
   * Sticky, so the listener is still added when the session params were ready before this
   * presenter registered.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEvent(LiveFenleVikParamsInitedEvent event) {
    // Without a live session the event does nothing, and a later event can still register the
    // listener.
    if (FenleVikSession.instance != null && !registered) {
      FenleVikSession.instance.addListener(
          LiveStreamProto.SCAdLiveNotice.class, adNoticeListener);
      registered = true;
    }
  }

  public final void showAdNotice(LiveStreamProto.SCAdLiveNotice notice) {
    this.adNotice = notice;
    // Example: while collapsed, the tips go to adNoticeFoldText and the expanded text is hidden;
    // after setExpanded(true), the same tips move to adNoticeExpandText.
    if (expandOpenView.getVisibility() == View.VISIBLE) {
      // 收起状态
      adNoticeFoldText.setVisibility(View.VISIBLE);
      adNoticeExpandText.setVisibility(View.GONE);
      adNoticeFoldText.setText(notice.tips);
    } else {
      adNoticeFoldText.setVisibility(View.GONE);
      adNoticeExpandText.setVisibility(View.VISIBLE);
      adNoticeExpandText.setText(notice.tips);
    }
    // Posted with this presenter as token, so onUnbind's removeCallbacks cancels it; each new
    // notice posts another task.
    MainHandler.postDelayed(new DispatchTask(this), this, notice.displayDuration);
  }
  //endregion

  //region -------------------- 监听直播间展示的时间 --------------------
  @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
  public void onEvent(TimestampHolder holder) {
    // POSTING runs this on the poster's thread, and sticky delivery replays the last holder on
    // registration.
    if (holder != null) {
      // reset and start
      liveTimer.removeCallbacks(liveTimer.mTicker);
      liveTimer.mStartTime = liveTimer.getCurrentTimeMs();
      liveTimer.mTicker.run();
      // set starting time
      liveTimer.mStartTime = holder.timestamp;
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(LiveFloatWinVisibleEvent event) {
    if (event != null && floatWindow != null) {
      floatWindow.setVisibility(event.visible ? View.VISIBLE : View.GONE);
    }
  }
  //endregion
}
