/*
 * Serializable crash log record; every field has a default, so it can be built without arguments.
 */
package app.crash.monitor

import java.io.Serializable

class CrashLogMessage(
  val logUUID: String = "",
  val status: Int = 0,
  val error: Int = 0,
  val detailMessage: String = "",
  val type: Int = 1
) : Serializable {
  companion object {
    private val serialVersionUID = -4700804327618193612L
  }
}
