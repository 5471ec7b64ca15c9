package success;

import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;

import io.reactivex.functions.Consumer;

import livedata.LiveDataUtils;

/** Puts a loaded value into the live data as a success resource (status 0). */
public final class SuccessConsumer<T> implements Consumer<T> {
    public final MutableLiveData<Resource<T>> liveData;

    public SuccessConsumer(MutableLiveData<Resource<T>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void accept(T value) {
        LiveDataUtils.setValue(liveData, new Resource<>(0, value, null));
    }
}
