/*
 * Returns the ro.board.platform system property, cached in SystemCache once it is read; a failed
 * or null read is retried on the next call and gives an empty string.
 */
package app.info

import app.callback.Callback2
import app.util5.RomUtils
import app.util6.SystemCache

object BoardPlatformProvider : Callback2<String> {
  override fun invoke(): String {
    return SystemCache.boardPlatform ?: run {
      try {
        SystemCache.boardPlatform = RomUtils.getSystemProperty("ro.board.platform")
      } catch (t: Throwable) {
      }
      return SystemCache.boardPlatform ?: ""
    }
  }
}
