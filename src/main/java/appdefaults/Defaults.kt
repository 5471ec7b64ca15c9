/*
 * Declares a singleton object that adds nothing to AppInitTask.
 */
package appdefaults

import app.info.AppInitTask

object Defaults : AppInitTask()
