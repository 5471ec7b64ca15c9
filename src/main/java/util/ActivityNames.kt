package util

import android.app.Activity

/** The activity's class name without its package, as startup logs print it. */
val Activity.name: String
    get() = javaClass.simpleName
