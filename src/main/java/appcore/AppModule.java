package appcore;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.module.AppGlideModule;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Glide's app module base, also holding two coroutine helpers of the screens. */
public abstract class AppModule extends AppGlideModule {
    // lifecycle-viewmodel-ktx viewModelScope
    public static CoroutineScope scopeOf(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    // kotlinx.coroutines MutableStateFlow(value)
    public static MutableStateFlow stateOf(Object value) {
        return StateFlowKt.MutableStateFlow(value);
    }
}
