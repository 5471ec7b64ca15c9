/*
 * Image view that keeps a checked flag and exposes it as the platform checked drawable state, so
 * state-list drawables switch with it. setChecked and toggle change the flag, which rebuilds the
 * drawable state through onCreateDrawableState.
 */
package com.velbeno.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class CheckableImageView extends AppCompatImageView implements Checkable {
    public boolean checked;
    /**
     * Single-entry state set added to the drawable state while checked.
     */
    public final int[] checkedState;

    public CheckableImageView(Context context) {
        super(context);
        this.checkedState = new int[]{android.R.attr.state_checked};
        this.checked = false;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room to append state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            ImageView.mergeDrawableStates(drawableState, this.checkedState);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshes only on a real change; refreshDrawableState then calls onCreateDrawableState
        // again.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!this.checked);
    }

    public CheckableImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.checkedState = new int[]{android.R.attr.state_checked};
        this.checked = false;
    }
}
