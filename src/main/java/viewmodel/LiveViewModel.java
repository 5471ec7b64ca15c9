package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the prepare screen shared by its presenters: the cropped cover's file path, set by the
 * cover presenter and uploaded with startPush.
 */
public class LiveViewModel extends ViewModel {
    public static LiveViewModelFactory FACTORY;

    public final MutableLiveData<String> coverPath = new MutableLiveData<>();
}
