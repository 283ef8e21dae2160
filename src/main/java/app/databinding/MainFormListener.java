/*
 * Pushes one user edit from the login form back into the view model. onChange() reads the view
 * chosen by index from binding and writes its value into the matching MutableStateFlow on
 * binding.viewModel. The index is fixed at construction, so one instance always serves the same
 * field. When the view model or the target flow is null, the edit is dropped without error.
 */
package app.databinding;

import com.telrenor.esp.ui.main.MainViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MainFormListener implements androidx.databinding.InverseBindingListener {

    /**
     * Fixed at construction, so one instance always writes the same flow.
     */
    public final int index;
    public final LoginBinding binding;

    @Override
    public final void onChange() {
        String otpCode;
        MutableStateFlow flow;
        // Mapping: 0 sends ckbUseProxy to proxyUse, 1 sends ckbSaveId to hasSavedId,
        // 2 sends editId to userId, 3 sends editOtp to otpCode, and 4 sends editPw to
        // password.
        switch (this.index) {
            case 0:
                // The view is read before the null checks, so the read happens even when the value
                // is then dropped.
                boolean isChecked = this.binding.ckbUseProxy.isChecked();
                MainViewModel mainViewModel = this.binding.viewModel;
                // With no view model bound yet, the toggle is recorded nowhere.
                if (mainViewModel != null) {
                    flow = mainViewModel.proxyUse;
                    if (flow != null) {
                        // The boolean is boxed on setValue. MutableStateFlow ignores a value equal
                        // to its current one, so writing back a state that came from this flow
                        // emits nothing new.
                        flow.setValue(isChecked);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                boolean isChecked2 = this.binding.ckbSaveId.isChecked();
                MainViewModel mainViewModel2 = this.binding.viewModel;
                if (mainViewModel2 != null) {
                    flow = mainViewModel2.hasSavedId;
                    if (flow != null) {
                        flow.setValue(isChecked2);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // getTextString gives editId's current text as a String, which is stored
                // unchanged, without trimming.
                String userId = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.binding.editId);
                MainViewModel mainViewModel3 = this.binding.viewModel;
                if (mainViewModel3 != null) {
                    MutableStateFlow userIdFlow = mainViewModel3.userId;
                    if (userIdFlow != null) {
                        userIdFlow.setValue(userId);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                otpCode = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.binding.editOtp);
                MainViewModel mainViewModel4 = this.binding.viewModel;
                if (mainViewModel4 != null) {
                    MutableStateFlow otpCodeFlow = mainViewModel4.otpCode;
                    if (otpCodeFlow != null) {
                        otpCodeFlow.setValue(otpCode);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // The password goes into the flow the same way as the other text fields, as the
                // raw string from editPw.
                String password = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.binding.editPw);
                MainViewModel mainViewModel5 = this.binding.viewModel;
                if (mainViewModel5 != null) {
                    MutableStateFlow passwordFlow = mainViewModel5.password;
                    if (passwordFlow != null) {
                        passwordFlow.setValue(password);
                        return;
                    }
                    return;
                }
                return;
            // Every other index, negative ones included, reads editHost into serverHost.
            default:
                String serverHost = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.binding.editHost);
                MainViewModel mainViewModel6 = this.binding.viewModel;
                if (mainViewModel6 != null) {
                    MutableStateFlow serverHostFlow = mainViewModel6.serverHost;
                    if (serverHostFlow != null) {
                        serverHostFlow.setValue(serverHost);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * binding must be non-null, because onChange() dereferences it for every index.
     */
    public MainFormListener(LoginBinding binding, int index) {
        this.index = index;
        this.binding = binding;
    }
}
