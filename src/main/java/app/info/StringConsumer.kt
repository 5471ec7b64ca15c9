/*
 * Treats the given string as a library name and loads it through NativeLibLoader.
 */
package app.info

import app.callback.NullableProvider
import app.util5.NativeLibLoader

internal object StringConsumer : NullableProvider<String, Unit> {
  override fun invoke(it: String) {
    NativeLibLoader.loadLibrary(it)
  }
}
