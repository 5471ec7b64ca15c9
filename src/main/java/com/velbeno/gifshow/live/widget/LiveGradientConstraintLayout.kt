/*
 * Paints an optional rounded gradient fill and an optional rounded gradient stroke behind a
 * ConstraintLayout's content. The corner radius and stroke width are read once from styled
 * attributes at construction. Each colour setter normalizes its array into a holder, marks the
 * holder dirty and requests layout and a redraw. onMeasure then rebuilds each holder's horizontal
 * shader for the measured width, and drawGradients paints with the holder's paint. With a
 * background set, the gradients are drawn in draw before super.draw; without one, they are drawn
 * in dispatchDraw before the children.
 */
package com.velbeno.gifshow.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.live.LiveAttrs

class LiveGradientConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Stays null until setBgColors first receives a non-empty array, and is drawn only while its
     * colors are non-null.
     */
    @JvmField
    var bgGradient: ConstraintGradientHolder? = null
    @JvmField
    var strokeGradient: ConstraintGradientHolder? = null
    private var cornerRadius = 0f
    /**
     * Half of the stroke width attribute; the default width of 1 gives 0.5.
     */
    private var strokeHalfWidth = 0f

    init {
        // Index 1 is read as the corner radius and index 0 as the stroke width, both as pixel
        // dimensions.
        context.obtainStyledAttributes(attrs, LiveAttrs.badgeAttrs).also {
            cornerRadius = it.getDimension(1, 0f)
            strokeHalfWidth = it.getDimension(0, 1f) * 0.5f
            it.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Each frame paints the gradients once: here when there is no background, and in draw
        // otherwise.
        if (background == null) {
            drawGradients(canvas)
        }
        super.dispatchDraw(canvas)
    }

    override fun draw(canvas: Canvas) {
        if (background != null) {
            drawGradients(canvas)
        }
        super.draw(canvas)
    }

    private fun drawGradients(canvas: Canvas) {
        // A holder whose colors were cleared by a null or empty setter call keeps its paint but is
        // skipped here.
        bgGradient?.takeIf { it.colors != null }?.run {
            // The holder's RectF is reused, so drawing allocates nothing per frame.
            bounds.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
        }
        strokeGradient?.takeIf { it.colors != null }?.run {
            // A stroke is centred on its path, so both the rectangle and the radius are inset by
            // half its width to keep the outer edge inside the view. A width of 2 gives the rect
            // 1..w-1 and a radius of cornerRadius-1.
            bounds.set(strokeHalfWidth, strokeHalfWidth, width - strokeHalfWidth, height - strokeHalfWidth)
            canvas.drawRoundRect(bounds, cornerRadius - strokeHalfWidth, cornerRadius - strokeHalfWidth, paint)
        }
    }

    /**
     * Null or empty input gives null, which clears the colours. One colour is doubled, so [c]
     * becomes [c, c], because LinearGradient needs at least two. Two or more colours return the
     * same array, not a copy.
     */
    private fun normalizeColors(colors: IntArray?): IntArray? {
        return if (colors == null || colors.isEmpty()) null
        else if (colors.size >= 2) colors
        else intArrayOf(colors[0], colors[0])
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This runs before the shaders are updated, so measuredWidth holds the width of this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Shaders are rebuilt only here; the colour setters request the measure pass that does it.
        bgGradient?.updateShader(measuredWidth.toFloat())
        strokeGradient?.updateShader(measuredWidth.toFloat())
    }

    /**
     * The holder and its fill paint are created lazily on the first non-empty array. Later calls
     * only swap the colours.
     */
    fun setBgColors(colors: IntArray?) {
        normalizeColors(colors)?.also {
            if (bgGradient == null) {
                bgGradient = ConstraintGradientHolder().apply {
                    paint.isAntiAlias = true
                    paint.style = Paint.Style.FILL
                }
            }
            bgGradient?.apply {
                this.colors = it
                // This forces a shader rebuild even when the width has not changed.
                dirty = true
            }

        } ?: run {
            // The holder and its old shader stay in place, but a null colors array stops
            // drawGradients from painting it.
            bgGradient?.colors = null
        }
        // The measure pass rebuilds the shader, and the redraw shows it.
        requestLayout()
        invalidate()
    }

    fun setStrokeColors(colors: IntArray?) {
        normalizeColors(colors)?.also {
            if (strokeGradient == null) {
                strokeGradient = ConstraintGradientHolder().apply {
                    paint.isAntiAlias = true
                    // The stroke width is fixed when the holder is created, from the attribute
                    // read in init.
                    paint.strokeWidth = strokeHalfWidth * 2f
                    paint.style = Paint.Style.STROKE
                }
            }
            strokeGradient?.apply {
                this.colors = it
                dirty = true
            }

        } ?: run {
            strokeGradient?.colors = null
        }
        requestLayout()
        invalidate()
    }

    class ConstraintGradientHolder {
        @JvmField
        var colors: IntArray? = null
        val paint: Paint = Paint()
        val bounds: RectF = RectF()
        @JvmField
        var dirty = false
        /**
         * This is the width the current shader was built for. It starts at 0, so the first measure
         * at a non-zero width also rebuilds.
         */
        private var shaderWidth = 0f
        fun updateShader(width: Float) {
            // Runs only when colours are present and changed or the width changed, then clears
            // the flag.
            colors?.takeIf { dirty || shaderWidth != width }?.run {
                dirty = false
                shaderWidth = width
                // The gradient runs left to right from x 0 to the measured width, with evenly
                // spaced colours (null positions). CLAMP keeps the end colours beyond that span.
                paint.shader = LinearGradient(0f, 0f, width, 0f, this, null, Shader.TileMode.CLAMP)
            }
        }
    }
}
