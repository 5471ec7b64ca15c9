package app.core3

import android.annotation.SuppressLint

@SuppressLint("StaticFieldLeak")
object GlobalHolder {
    /**
     * Created once, on first access to GlobalHolder.
     */
    @JvmField
    val instance : LocaleHelper = LocaleHelper()
}
