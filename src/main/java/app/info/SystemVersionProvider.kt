/*
 * Returns the ROM version from RomUtils on every call, with no caching here.
 */
package app.info

import app.callback.Callback2
import app.util5.RomUtils

object SystemVersionProvider : Callback2<String> {
  override fun invoke(): String {
    return RomUtils.getRomVersion()
  }
}
