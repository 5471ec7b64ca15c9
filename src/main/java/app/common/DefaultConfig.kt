/*
 * Singleton AppInitTask that declares no members of its own and relies only on inherited
 * behaviour.
 */
package app.common

import app.info.AppInitTask

object DefaultConfig : AppInitTask() {
}
