package app.monitor

import android.app.Activity
import app.callback.NullableProvider

/**
 * Launch source of the startup monitor: for a start from a push (its intent carries a
 * "message_id"), the push intent as a URI; otherwise null.
 */
object PushDetailInvoker : NullableProvider<Activity, String> {
    override fun invoke(activity: Activity): String? {
        val intent = activity.intent ?: return null
        return if (intent.hasExtra("message_id")) intent.toUri(0) else null
    }
}
