/*
 * Logs the error under the repository's tag and forwards any non-null throwable to the configured
 * crash handler.
 */
package album.media

import com.velbeno.utility.AppConstants
import appinit.SdkConfigHolder
import io.reactivex.functions.Consumer

internal class QueryErrorConsumer(private val repository: MediaRepository) : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        AppConstants.logError(repository.TAG, throwable)
        if (throwable != null) SdkConfigHolder.current().crashHandler.logException(throwable)
    }
}
