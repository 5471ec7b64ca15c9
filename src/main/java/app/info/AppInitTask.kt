/*
 * Base for init modules that can hook application creation; by default it does nothing.
 */
package app.info

import android.app.Application
import app.init.InitModule

abstract class AppInitTask : InitModule() {
  public open fun onAppCreate(application: Application) {}
}
