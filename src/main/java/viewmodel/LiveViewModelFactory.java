/*
 * Creates whatever ViewModel class is asked for by reflection, through its no-argument
 * constructor; a class lacking an accessible one fails with a RuntimeException naming that class.
 */
package viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the live view models through their no-argument constructors.
 */
public class LiveViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            return modelClass.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException("cannot create " + modelClass.getName(), e);
        }
    }
}
