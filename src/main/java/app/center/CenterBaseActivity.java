package app.center;

import androidx.lifecycle.ViewModelProvider;

import binding.BaseBindingActivity;

import com.telrenor.esp.R;

/**
 * The base activity hands its view models a factory that gives the centre's view model the app's
 * preference store.
 */
public abstract class CenterBaseActivity extends BaseBindingActivity {

    public CenterBaseActivity() {
        super(R.layout.activity_center);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new CenterViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
