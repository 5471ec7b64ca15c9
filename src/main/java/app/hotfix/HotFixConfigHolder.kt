package app.hotfix

/**
 * HotFixConfig变量容纳器.
 */
object HotFixConfigHolder {
    /**
     * HotFixConfig全局变量.
     */
    var config: HotFixConfig? = null
}
