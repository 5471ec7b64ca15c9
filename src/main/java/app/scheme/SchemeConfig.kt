package app.scheme

import app.util2.AppUtils
import com.kwai.kibt.livepartner.game.R

internal object SchemeConfig {
    val partnerScheme = AppUtils.getFormattedString(R.string.scheme_partner)
    val ikwaiScheme = AppUtils.getFormattedString(R.string.scheme_ikwai)
    val kwaiScheme = AppUtils.getFormattedString(R.string.scheme_kwai)
    /**
     * Prefix for links in the partner scheme: the scheme string followed by "://".
     */
    val schemePrefix = partnerScheme + "://"
}
