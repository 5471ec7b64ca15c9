/*
 * Paints an optional rounded gradient fill and stroke behind a LinearLayout, with radius, stroke
 * width and an extend flag read from styled attributes. The setters store normalized colours and
 * mark the holder dirty, but they neither request layout nor invalidate. A new gradient appears
 * only after some other cause triggers a measure and a draw. onMeasure rebuilds each shader when
 * the colours are dirty or the width has changed. Drawing happens in dispatchDraw without a
 * background, or in draw before super.draw with one.
 */
package com.velbeno.gifshow.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.LinearLayout
import app.live.LiveAttrs

class LiveGradientLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    @JvmField
    var bgGradient: LinearGradientHolder? = null

    @JvmField
    var strokeGradient: LinearGradientHolder? = null
    private var cornerRadius = 0f
    private var strokeHalfWidth = 0f
    /**
     * When true, both painted rectangles extend cornerRadius pixels past the right edge. For
     * example, width 100 and radius 8 give right = 108.
     */
    private var extendWidth = false

    init {
        // Index 2 is read as the corner radius, index 1 as the extend flag and index 0 as the
        // stroke width.
        context.obtainStyledAttributes(attrs, LiveAttrs.medalAttrs).also {
            cornerRadius = it.getDimension(2, 0f)
            extendWidth = it.getBoolean(1, false)
            strokeHalfWidth = it.getDimension(0, 1f) * 0.5f
            it.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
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
        bgGradient?.takeIf { it.colors != null }?.run {
            val bgRight = if (extendWidth) cornerRadius + width else width.toFloat()
            // A new RectF is allocated on every draw; the holder's bounds are not used for
            // drawing.
            val rectF = RectF(0f, 0f, bgRight, height.toFloat())
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        }
        strokeGradient?.takeIf { it.colors != null }?.run {
            val strokeRight = if (extendWidth) cornerRadius + width else width.toFloat()
            // Inset by half the stroke width on every side so the centred stroke stays inside the
            // rectangle. The radius shrinks by the same amount.
            val rectF = RectF(strokeHalfWidth, strokeHalfWidth, strokeRight - strokeHalfWidth, height - strokeHalfWidth)
            canvas.drawRoundRect(rectF, cornerRadius - strokeHalfWidth, cornerRadius - strokeHalfWidth, paint)
        }
    }

    private fun normalizeColors(colors: IntArray?): IntArray? {
        return if (colors == null || colors.isEmpty()) null
        else if (colors.size >= 2) colors
        else intArrayOf(colors[0], colors[0])
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The shader spans only measuredWidth. With extendWidth set, CLAMP fills the extra
        // cornerRadius strip with the last colour.
        bgGradient?.updateShader(measuredWidth.toFloat())
        strokeGradient?.updateShader(measuredWidth.toFloat())
    }

    /**
     * A null or empty array clears the colours but keeps the holder. Non-empty input creates the
     * fill holder on first use.
     */
    fun setBgColors(colors: IntArray?) {
        normalizeColors(colors)?.also {
            if (bgGradient == null) {
                bgGradient = LinearGradientHolder().apply {
                    paint.isAntiAlias = true
                    paint.style = Paint.Style.FILL
                }
            }
            bgGradient?.apply {
                this.colors = it
                this.dirty = true
            }
        } ?: run {
            bgGradient?.colors = null
        }
    }

    fun setStrokeColors(colors: IntArray?) {
        normalizeColors(colors)?.also {
            if (strokeGradient == null) {
                strokeGradient = LinearGradientHolder().apply {
                    paint.isAntiAlias = true
                    // The stroke width is fixed when the holder is first created.
                    paint.strokeWidth = strokeHalfWidth * 2f
                    paint.style = Paint.Style.STROKE
                }
            }
            strokeGradient?.apply {
                this.colors = it
                this.dirty = true
            }
        } ?: run {
            strokeGradient?.colors = null
        }
    }

    class LinearGradientHolder {
        var colors: IntArray? = null
        val paint: Paint = Paint()
        /**
         * Only bounds.right is used, as the width the current shader was built for. It starts at
         * 0.
         */
        val bounds: RectF = RectF()
        var dirty = false

        fun updateShader(width: Float) {
            colors?.takeIf { dirty || bounds.right != width }?.run {
                dirty = false
                bounds.right = width
                paint.shader = LinearGradient(0f, 0f, width, 0f, this, null, Shader.TileMode.CLAMP)
            }
        }
    }
}
