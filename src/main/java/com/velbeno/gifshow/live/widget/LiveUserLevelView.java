/*
 * Shows a user level badge: the constructor inflates the layout and finds the icon and text views,
 * and setLevel fills them from the level and the static levelConfigs table. The view is hidden
 * when the level is not positive or the table has not been set, and calls to setClickable have no
 * effect.
 */
package com.velbeno.gifshow.live.widget;

import model.LevelConfig;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.live.LiveAttrs;
import app.util5.ViewInflater;

import androidx.annotation.NonNull;

import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.image.KwaiImageView;

import java.util.List;

public class LiveUserLevelView extends FrameLayout {

    public KwaiImageView levelIcon;
    public TextView levelText;
    public View container;

    /**
     * Shared by every instance; setLevel keeps the view hidden until it is assigned.
     */
    public static List<LevelConfig> levelConfigs;

    public LiveUserLevelView(@NonNull Context context) {
        this(context, null);
    }

    public LiveUserLevelView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveUserLevelView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, LiveAttrs.avatarAttrs);
        int borderStyle = attributeArray.getInt(0, 1);
        attributeArray.recycle();
        container = ViewInflater.inflate(this, R.layout.live_level_layout);

        levelIcon = (KwaiImageView) container.findViewById(R.id.iv_live_user_level);
        levelText = (TextView) container.findViewById(R.id.tv_live_user_level);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setClickable(boolean clickable) {

    }

    public void setLevel(int level) {
        if (level <= 0) {
            this.setVisibility(GONE);
            return;
        }
        if (levelConfigs == null) {
            setVisibility(GONE);
            return;
        }
        if (level <= 0) {
            this.setVisibility(GONE);
            return;
        } else {
            this.setVisibility(VISIBLE);
        }

        // The icon is cleared first so a level below every threshold shows no icon instead of one
        // left from an earlier bind. The loop walks from the last entry and takes the first whose
        // threshold the level reaches: thresholds 1, 10, 20 and level 15 skip 20 and pick 10.
        this.levelIcon.setImageResource(0);
        for (int i = levelConfigs.size() - 1; i >= 0; i--) {
            if (level >= levelConfigs.get(i).getLevelThreshold()) {
                levelIcon.bindUri(Uri.parse(levelConfigs.get(i).getIconUrl().trim()), 0, 0);
                break;
            }
        }

        this.levelText.setText(String.valueOf(level));
    }
}
