/*
 * Returns the ro.vendor.build.fingerprint property, cached in SystemCache once it is read; a
 * failed or null read is retried on the next call and gives an empty string.
 */
package app.info

import app.callback.Callback2
import app.util5.RomUtils
import app.util6.SystemCache

object VendorFingerprintProvider : Callback2<String> {
  override fun invoke(): String {
    return SystemCache.vendorFingerprint ?: run {
      try {
        SystemCache.vendorFingerprint = RomUtils.getSystemProperty("ro.vendor.build.fingerprint")
      } catch (t: Throwable) {
      }
      return SystemCache.vendorFingerprint ?: ""
    }
  }
}
