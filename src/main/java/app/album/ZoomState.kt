/*
 * Contract that reports whether content is zoomed and its current scale factor.
 */
package app.album

interface ZoomState {
    fun isZoomed(): Boolean
    fun getScale(): Float
}
