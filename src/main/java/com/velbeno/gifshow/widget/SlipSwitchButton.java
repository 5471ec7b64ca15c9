/*
 * Wraps Switch so that each checked-state change, from a tap or from setSwitch, reaches one
 * listener together with the button itself.
 */
package com.velbeno.gifshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** An on/off switch that reports each change to one listener. */
public class SlipSwitchButton extends Switch {

    public interface OnSwitchChangeListener {
        void onSwitchChanged(SlipSwitchButton button, boolean on);
    }

    private OnSwitchChangeListener switchChangeListener;

    public SlipSwitchButton(Context context) {
        this(context, null);
    }

    public SlipSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors reach this registration, because the one-argument constructor calls
        // this(context, null).
        setOnCheckedChangeListener((button, checked) -> {
            if (switchChangeListener != null) {
                switchChangeListener.onSwitchChanged(this, checked);
            }
        });
    }

    /**
     * Replaces any earlier listener; null stops the forwarding without unhooking the
     * checked-change callback.
     */
    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.switchChangeListener = listener;
    }

    public void setSwitch(boolean on) {
        // Goes through setChecked, so the listener hears of it only when the state actually
        // changes.
        setChecked(on);
    }

    public boolean getSwitch() {
        return isChecked();
    }
}
