/*
 * Returns the same constant partner id string on every call.
 */
package app.info

import app.callback.Callback2

object PartnerIdProvider : Callback2<String> {
  override fun invoke(): String {
    return "KWAI_PARTNER"
  }
}
