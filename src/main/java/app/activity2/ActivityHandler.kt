package app.activity2

import android.content.Intent

import com.velbeno.gifshow.activity.KwaiActivity

/**
 * Hooks for intent delivery, back presses and new intents on a KwaiActivity.
 */
interface ActivityHandler {

    fun handleIntent(activity: KwaiActivity, intent: Intent): Boolean

    fun handleBack(activity: KwaiActivity): Boolean

    fun handleNewIntent(activity: KwaiActivity, intent: Intent): Boolean
}
