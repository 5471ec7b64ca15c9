package res

import android.content.Context
import androidx.core.content.ContextCompat

/** Reads a colour resource on every API level. */
object ColorCompat {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
