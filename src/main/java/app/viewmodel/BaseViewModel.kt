package app.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import app.resource.Resource
import datasource.DataSource
import talvenix.chrome.net.impl.CallbackAdapter

open class BaseViewModel<T, R : DataSource<*>>(
    val model: R
) : ViewModel() {

    /**
     * The source ignores the value; only the change notification starts a request.
     */
    val loading = MutableLiveData<Boolean>()

    val data: LiveData<Resource<T>>

    init {
        // a new request is started each time the loading flag is set; CallbackAdapter turns the
        // flag into the LiveData of one load of the model
        @Suppress("UNCHECKED_CAST")
        data = Transformations.switchMap(loading, CallbackAdapter(this) as Function<Boolean, LiveData<Resource<T>>>)
        // The mediator only follows its source while data has active observers.
    }

    fun markLoading() {
        loading.value = true
    }
}
