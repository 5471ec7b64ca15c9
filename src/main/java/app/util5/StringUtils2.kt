/*
 * String helpers for positional placeholder substitution and for joining through TextUtils.
 */
package app.util5

import android.text.TextUtils
import java.util.HashMap
import java.util.regex.Pattern

object StringUtils2 {

  val DEFAULT_FLAGS = 0

  // 映射缓存表
  private val caches = HashMap<String, Pattern>()

  fun format(template: String, vararg args: Any): String {
    var s = template
    if (args.isNotEmpty()) {
      val argsSize = args.size
      for (i in 0 until argsSize) {
        // Builds the literal ${i}, e.g. ${0}; replacement is case-sensitive and runs in index
        // order, so an argument containing ${1} is itself expanded by the next pass.
        val pattern = "\${$i}"
        val value = args[i].toString()
        s = s.replace(pattern, value, false)
      }
    }
    return s
  }

  fun join(separator: CharSequence?, tokens: Iterable<*>): String {
    return TextUtils.join(separator.toString(), tokens)
  }
}
