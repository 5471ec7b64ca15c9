/*
 * Builds an android Path for a rectangle with a separate radius for each corner, after clamping
 * negative radii to zero. When all four radii are equal, the box is square and the radius reaches
 * half its side, it returns a plain circle instead. Otherwise it traces the outline anticlockwise
 * on screen: it starts on the right edge and goes over the top, left, bottom and right sides, with
 * an arc at each rounded corner.
 */
package app.shape

import android.graphics.Path
import android.graphics.RectF

fun createRoundRect(left: Float, top: Float, right: Float, bottom: Float, lt: Float, rt: Float, rb: Float, lb: Float): Path {
    var leftTop = lt
    var rightTop = rt
    var rightBottom = rb
    var leftBottom = lb
    // Clamping keeps the corner rectangles and edge lengths from going inverted.
    if (leftTop < 0) leftTop = 0f
    if (rightTop < 0) rightTop = 0f
    if (rightBottom < 0) rightBottom = 0f
    if (leftBottom < 0) leftBottom = 0f

    val width = right - left
    val height = bottom - top

    // If all radii are equal and span the entire view, it's a circle.
    if (leftTop == rightTop && rightTop == rightBottom && rightBottom == leftBottom && width == height) {
        val radius = width / 2
        // For example, a 100x100 box with all radii at 60 gives a radius of 50, and 60 >= 50, so
        // it returns a centred circle of radius 50; with radii of 40 it falls through to the
        // general outline.
        if (leftTop >= radius) {
            val circlePath = Path()
            circlePath.addCircle(left + radius, top + radius, radius, Path.Direction.CW)
            return circlePath
        }
    }

    // Trace for left 0, top 0, right 100, bottom 50 and all radii 10: (100,10), arc to (90,0),
    // line to (10,0), arc to (0,10), line to (0,40), arc to (10,50), line to (90,50), arc to
    // (100,40), line back up to (100,10).
    val path = Path()
    // Start on the right edge, where the top-right corner begins
    path.moveTo(right, top + rightTop)

    // Top-right corner
    if (rightTop > 0) {
        // The arc rectangle is a square twice the radius wide, set in the corner, and arcTo joins
        // it to the current point with a line.
        val rect = RectF(right - rightTop * 2, top, right, top + rightTop * 2)
        path.arcTo(rect, 0f, -90f)
    } else {
        // With a zero radius these relative moves have zero length, so the corner stays sharp.
        path.rLineTo(0f, -rightTop)
        path.rLineTo(-rightTop, 0f)
    }

    // Top edge
    path.rLineTo(-(width - rightTop - leftTop), 0f)

    // Top-left corner
    if (leftTop > 0) {
        val rect = RectF(left, top, left + leftTop * 2, top + leftTop * 2)
        path.arcTo(rect, 270f, -90f)
    } else {
        path.rLineTo(-leftTop, 0f)
        path.rLineTo(0f, leftTop)
    }
    // Left edge
    path.rLineTo(0f, height - leftTop - leftBottom)

    // Bottom-left corner
    if (leftBottom > 0) {
        val rect = RectF(left, bottom - leftBottom * 2, left + leftBottom * 2, bottom)
        path.arcTo(rect, 180f, -90f)
    } else {
        path.rLineTo(0f, leftBottom)
        path.rLineTo(leftBottom, 0f)
    }
    // Bottom edge
    path.rLineTo(width - leftBottom - rightBottom, 0f)

    // Bottom-right corner
    if (rightBottom > 0) {
        val rect = RectF(right - rightBottom * 2, bottom - rightBottom * 2, right, bottom)
        path.arcTo(rect, 90f, -90f)
    } else {
        path.rLineTo(rightBottom, 0f)
        path.rLineTo(0f, -rightBottom)
    }
    // Right edge
    path.rLineTo(0f, -(height - rightBottom - rightTop))

    // close() joins the last right-edge segment back to the starting point.
    path.close()
    return path
}
