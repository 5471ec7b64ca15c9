package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.u_2

import app.base.AppViewModel
import app.livedata.updateValue
import app.model.BaseModel
import app.resource.Resource

open class BaseViewModel<T, R : BaseModel>(
    val model: R
) : AppViewModel() {

    /**
     * The source ignores the value; only the change notification starts a request.
     */
    val loading = MutableLiveData<Boolean>()

    val data: LiveData<Resource<T>>

    init {
        val mediator = MediatorLiveData<Resource<T>>()
        // a new request is started each time the loading flag is set
        mediator.addSource(loading, u_2({ _: Boolean ->
            liveData<Resource<T>> {
                model.request().collect {
                    this.emit(it)
                }
            }
        }, mediator))
        // The mediator only follows its source while data has active observers.
        data = mediator
    }

    fun markLoading() {
        loading.updateValue(true)
    }
}
