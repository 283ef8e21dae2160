package app.databinding;

import androidx.databinding.InverseBindingListener;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telrenor.esp.ui.main.MainViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One instance per input. caseIndex picks which view is read and which view model state receives
 * the value.
 */
public final class MainInputListener implements InverseBindingListener {

	public final int caseIndex;
	public final MainLoginBinding binding;

	public MainInputListener(MainLoginBinding mainLoginBinding, int i) {
		this.caseIndex = i;
		this.binding = mainLoginBinding;
	}

	// Writes the edited view value back into the matching view model state
	@Override
	public final void onChange() {
		// Case 0 sends the checkbox to dpHasSavedId, 1 sends emailInput to dpUserId and 2 sends
		// passwordInput to dpPassword. Any other value, negatives included, sends confirmInput to
		// dpServerHost.
		switch (this.caseIndex) {
			case 0:
				MainFragmentBinding2 mainFragmentBinding = this.binding;
				boolean isChecked = mainFragmentBinding.rememberCheckBox.isChecked();
				MainViewModel mainViewModel = mainFragmentBinding.viewModel;
				// A null view model or a null state drops the value without error.
				if (mainViewModel != null) {
					MutableStateFlow dpHasSavedId = mainViewModel.dpHasSavedId;
					if (dpHasSavedId != null) {
						dpHasSavedId.setValue(isChecked);
						return;
					}
					return;
				}
				return;
			case 1:
				MainFragmentBinding2 mainFragmentBinding2 = this.binding;
				String userId = TextViewBindingAdapter.getTextString(mainFragmentBinding2.emailInput);
				MainViewModel mainViewModel2 = mainFragmentBinding2.viewModel;
				if (mainViewModel2 != null) {
					MutableStateFlow dpUserId = mainViewModel2.dpUserId;
					if (dpUserId != null) {
						dpUserId.setValue(userId);
						return;
					}
					return;
				}
				return;
			case 2:
				MainFragmentBinding2 mainFragmentBinding3 = this.binding;
				String password = TextViewBindingAdapter.getTextString(mainFragmentBinding3.passwordInput);
				MainViewModel mainViewModel3 = mainFragmentBinding3.viewModel;
				if (mainViewModel3 != null) {
					MutableStateFlow dpPassword = mainViewModel3.dpPassword;
					if (dpPassword != null) {
						dpPassword.setValue(password);
						return;
					}
					return;
				}
				return;
			default:
				MainFragmentBinding2 mainFragmentBinding4 = this.binding;
				String serverHost = TextViewBindingAdapter.getTextString(mainFragmentBinding4.confirmInput);
				MainViewModel mainViewModel4 = mainFragmentBinding4.viewModel;
				if (mainViewModel4 != null) {
					MutableStateFlow dpServerHost = mainViewModel4.dpServerHost;
					if (dpServerHost != null) {
						dpServerHost.setValue(serverHost);
						return;
					}
					return;
				}
		}
	}
}
