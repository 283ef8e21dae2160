/*
 * Supplies the view models of the centre's activity. CenterViewModel is built by hand from the
 * application and a PreferenceStore over the activity, and every other class is left to the
 * default factory.
 */
package app.center;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.telrenor.esp.ui.center.CenterViewModel;

import app.pass.PreferenceStore;

/** The view-model factory of the centre's activity: its view model gets the app's preference store. */
public final class CenterViewModelFactory implements ViewModelProvider.Factory {
    private final ComponentActivity activity;
    private final ViewModelProvider.Factory defaultFactory;

    public CenterViewModelFactory(ComponentActivity activity, ViewModelProvider.Factory defaultFactory) {
        this.activity = activity;
        this.defaultFactory = defaultFactory;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // The test uses the exact class, so a subclass of CenterViewModel goes to the default
        // factory.
        if (modelClass == CenterViewModel.class) {
            // Each call builds a fresh PreferenceStore.
            return modelClass.cast(new CenterViewModel(activity.getApplication(), new PreferenceStore(activity)));
        }
        return defaultFactory.create(modelClass, extras);
    }
}
