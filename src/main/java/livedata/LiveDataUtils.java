package livedata;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public final class LiveDataUtils {
    private LiveDataUtils() {
    }

    /** Sets the value at once on the main thread, otherwise posts it there. */
    public static <T> void setValue(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
