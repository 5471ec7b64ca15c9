/*
 * Rx error handler that prints the throwable and then posts an error Resource carrying it to the
 * given LiveData.
 */
package app.rx2

import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import app.util2.FileUtils
import io.reactivex.functions.Consumer

class ErrorConsumer<T>(val liveData: MutableLiveData<Resource<T>>) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        // A null throwable skips printing, but a Resource holding null is still posted.
        t?.printStackTrace()
        // status 3 marks an error resource without data
        FileUtils.postValue(liveData, Resource<T>(3, null, t))
    }
}
