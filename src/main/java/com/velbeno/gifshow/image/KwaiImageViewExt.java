package com.velbeno.gifshow.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bindable image view as placed in layouts (avatars, covers, decorations).
 */
public class KwaiImageViewExt extends KwaiBindableImageView {
    public KwaiImageViewExt(Context context) {
        super(context);
    }

    public KwaiImageViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
