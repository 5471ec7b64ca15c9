package com.velbeno.gifshow.album.preview

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The preview page's pager; it tells its host how far the swipe-down exit has gone. */
open class PreviewViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /** Fades the host's background while the preview is dragged away. */
    interface BackgroundTransitionListener {
        fun onBackgroundAlphaChanged(alpha: Float)
    }

    var backgroundTransitionListener: BackgroundTransitionListener? = null
}
