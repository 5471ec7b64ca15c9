package com.kwai.kanas.debug;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.evmero.task.EvmeroManager;

import com.kwai.kanas.page.PageRecord;

/** Debug overlay that shows the page the analytics log currently reports. */
public class KanasDebugLayout extends FrameLayout {
    public final TextView pageInfo;

    public KanasDebugLayout(Context context) {
        super(context);
        pageInfo = new TextView(context);
        pageInfo.setTextColor(Color.WHITE);
        pageInfo.setBackgroundColor(0x80000000);
        pageInfo.setTextSize(10f);
        addView(pageInfo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        setClickable(false);
        refresh();
    }

    /** Shows the current page's name, or nothing while no page is tracked. */
    public void refresh() {
        EvmeroManager manager = EvmeroManager.Holder.INSTANCE;
        PageRecord page = manager.isActive() ? manager.lifecycleCallbacks.getCurrentPageRecord() : null;
        pageInfo.setText(page == null ? "" : page.name);
    }
}
