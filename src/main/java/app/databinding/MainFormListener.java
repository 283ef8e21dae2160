package app.databinding;

import com.telrenor.esp.ui.main.MainViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One listener per form control. index selects which view is read and which MainViewModel flow is
 * handed the value.
 */
public final class MainFormListener implements androidx.databinding.InverseBindingListener {

    public final int index;
    public final LoginBinding binding;

    @Override
    public final void onChange() {
        String str;
        MutableStateFlow hasSavedId;
        // Mapping: 0 sends rememberCheckBox to proxyUse, 1 sends autoLoginCheckBox to hasSavedId,
        // 2 sends hostEditText to userId, 3 sends idEditText to otpCode, and 4 sends pwEditText to
        // password.
        switch (this.index) {
            case 0:
                boolean isChecked = this.binding.rememberCheckBox.isChecked();
                MainViewModel mainViewModel = this.binding.viewModel;
                // A missing view model or flow drops the value without any report.
                if (mainViewModel != null) {
                    hasSavedId = mainViewModel.proxyUse;
                    if (hasSavedId != null) {
                        hasSavedId.setValue(isChecked);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                boolean isChecked2 = this.binding.autoLoginCheckBox.isChecked();
                MainViewModel mainViewModel2 = this.binding.viewModel;
                if (mainViewModel2 != null) {
                    hasSavedId = mainViewModel2.hasSavedId;
                    if (hasSavedId != null) {
                        hasSavedId.setValue(isChecked2);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                String v = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.binding.hostEditText);
                MainViewModel mainViewModel3 = this.binding.viewModel;
                if (mainViewModel3 != null) {
                    MutableStateFlow l_2Var = mainViewModel3.userId;
                    if (l_2Var != null) {
                        l_2Var.setValue(v);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                str = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.binding.idEditText);
                MainViewModel mainViewModel4 = this.binding.viewModel;
                if (mainViewModel4 != null) {
                    MutableStateFlow l_2Var2 = mainViewModel4.otpCode;
                    if (l_2Var2 != null) {
                        l_2Var2.setValue(str);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                String v2 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.binding.pwEditText);
                MainViewModel mainViewModel5 = this.binding.viewModel;
                if (mainViewModel5 != null) {
                    MutableStateFlow l_2Var3 = mainViewModel5.password;
                    if (l_2Var3 != null) {
                        l_2Var3.setValue(v2);
                        return;
                    }
                    return;
                }
                return;
            // Every other index, negative ones included, reads portEditText into serverHost.
            default:
                String v3 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.binding.portEditText);
                MainViewModel mainViewModel6 = this.binding.viewModel;
                if (mainViewModel6 != null) {
                    MutableStateFlow l_2Var4 = mainViewModel6.serverHost;
                    if (l_2Var4 != null) {
                        l_2Var4.setValue(v3);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * loginBinding must be non-null, because b() dereferences it for every index.
     */
    public MainFormListener(LoginBinding loginBinding, int i) {
        this.index = i;
        this.binding = loginBinding;
    }
}
