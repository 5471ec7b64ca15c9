/*
 * Returns the same constant API host string on every call.
 */
package app.info

import app.callback.Callback2

internal object ApiHostProvider : Callback2<String> {
  override fun invoke(): String {
    return "kwaipro.api_st"
  }
}
