package app.info

import app.callback.Callback2
import app.core3.AppInfo

internal object ChannelProvider : Callback2<String> {
  override fun invoke(): String {
    // Reads AppInfo.channel on every call, so later changes are visible.
    return AppInfo.channel
  }
}
