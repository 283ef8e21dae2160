/*
 * Carries edits from the device portal form back into the MainViewModel for two-way binding. One
 * instance serves each field, and caseIndex picks which view is read and which state flow receives
 * the value. Each call reads the view first and writes only when both the binding's view model and
 * the target flow are non-null; otherwise the edit is dropped without error.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telrenor.esp.ui.main.MainViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MainInputListener implements InverseBindingListener {

	/**
	 * Set at construction, it chooses the field that onChange reads.
	 */
	public final int caseIndex;
	/**
	 * The binding whose views are read and whose viewModel field is looked up on each call, so a
	 * view model set later is picked up.
	 */
	public final DevicePortalBindingImpl binding;

	public MainInputListener(DevicePortalBindingImpl binding, int caseIndex) {
		this.caseIndex = caseIndex;
		this.binding = binding;
	}

	// Writes the edited view value back into the matching view model state
	@Override
	public final void onChange() {
		// Case 0 sends the checkbox to dpHasSavedId, 1 sends idInput to dpUserId and 2 sends
		// passwordInput to dpPassword. Any other value, negatives included, sends hostInput to
		// dpServerHost.
		switch (this.caseIndex) {
			case 0:
				DevicePortalBinding portalBinding = this.binding;
				// For example, ticking the box with a view model present sets dpHasSavedId to
				// true, boxed as a Boolean.
				boolean isChecked = portalBinding.saveIdCheckBox.isChecked();
				MainViewModel mainViewModel = portalBinding.viewModel;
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
				DevicePortalBinding portalBinding2 = this.binding;
				// The text is read before the null checks, so it is fetched even when no view
				// model is there to receive it.
				String userId = TextViewBindingAdapter.getTextString(portalBinding2.idInput);
				MainViewModel mainViewModel2 = portalBinding2.viewModel;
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
				DevicePortalBinding portalBinding3 = this.binding;
				String password = TextViewBindingAdapter.getTextString(portalBinding3.passwordInput);
				MainViewModel mainViewModel3 = portalBinding3.viewModel;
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
				// An index such as 7 lands here and overwrites dpServerHost with the host text.
				DevicePortalBinding portalBinding4 = this.binding;
				String serverHost = TextViewBindingAdapter.getTextString(portalBinding4.hostInput);
				MainViewModel mainViewModel4 = portalBinding4.viewModel;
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
