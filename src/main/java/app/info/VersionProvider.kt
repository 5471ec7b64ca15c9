package app.info

import app.callback.Callback2
import app.core3.AppInfo

internal object VersionProvider : Callback2<String> {
  override fun invoke(): String {
    // Reads AppInfo.appVersion on every call, so later changes are visible.
    return AppInfo.appVersion
  }
}
