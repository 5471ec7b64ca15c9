package select

/** Where the tapped grid cell is on screen, so the preview can open from it. */
class ShareViewInfo @JvmOverloads constructor(
    @JvmField var originX: Int = 0,
    @JvmField var originY: Int = 0,
    @JvmField var originWidth: Int = 0,
    @JvmField var originHeight: Int = 0,
    /** Width to height of the shown item; null when unknown. */
    @JvmField var enterRatio: Float? = null
)
