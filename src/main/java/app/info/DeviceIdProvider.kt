package app.info

import app.callback.Callback2
import app.core3.AppInfo

internal object DeviceIdProvider : Callback2<String> {
  override fun invoke(): String {
    // Asks the AppInfo provider on every call, so later changes are visible.
    return AppInfo.getProvider().deviceId
  }
}
