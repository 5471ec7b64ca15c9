package app.info

import app.callback.Callback2
import app.util5.RomUtils

object ProductNameProvider : Callback2<String> {
  override fun invoke(): String {
    // Detection runs only while romType is null. The !! throws if detection leaves it null.
    if (RomUtils.romType == null) {
      RomUtils.detectRom()
    }
    return RomUtils.romType!!
  }
}
