/*
 * Reads three URI scheme strings from resources once, when the object loads, and builds the
 * partner prefix by appending "://"; @JvmField exposes them as static fields to Java.
 */
package app.scheme

import app.util2.AppUtils
import com.kwai.kibt.livepartner.game.R

object SchemeConfig {
    @JvmField
    val partnerScheme = AppUtils.getFormattedString(R.string.scheme_partner)
    @JvmField
    val ikwaiScheme = AppUtils.getFormattedString(R.string.scheme_ikwai)
    @JvmField
    val kwaiScheme = AppUtils.getFormattedString(R.string.scheme_kwai)
    @JvmField
    val schemePrefix = partnerScheme + "://"
}
