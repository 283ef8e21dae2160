package app.databinding;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.telrenor.esp.ui.center.CenterViewModel;

/**
 * Copies one sign-up input's text into the view model's otpDigits array, by index: 0 name, 1
 * email, 2 phone, anything else password. Each goes to the otpDigits entry of the same number.
 */
@SuppressWarnings("unchecked")
public final class SignUpFormInputListener implements androidx.databinding.InverseBindingListener {
    public final OtpRegistrationBinding binding;
    public final int index;

    public SignUpFormInputListener(OtpRegistrationBinding binding, int index) {
        this.index = index;
        this.binding = binding;
  }

  @Override
  public final void onChange() {
    // Any index above 2 falls to the default and writes the password text into entry 3.
    switch(index) {
    case 0:
        String nameInputTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.nameInput);
        // mViewModel is read when the event fires, so text typed before a view model is bound is
        // dropped.
        CenterViewModel viewModelObj1 = binding.mViewModel;
        boolean viewModelObj1JavaLangObjectNull = false;
        viewModelObj1JavaLangObjectNull = (viewModelObj1) != (null);
        if (viewModelObj1JavaLangObjectNull) {
        // read viewModel.otpDigits
            MutableStateFlow[] otpDigitsNameInputObjOtpDigitsInt0 = viewModelObj1.otpDigits;

            boolean otpDigitsNameInputObjOtpDigitsInt0JavaLangObjectNull = false;

            otpDigitsNameInputObjOtpDigitsInt0JavaLangObjectNull = (otpDigitsNameInputObjOtpDigitsInt0) != (null);
            // A null otpDigits array also drops the text.
            if (otpDigitsNameInputObjOtpDigitsInt0JavaLangObjectNull) {

                MutableStateFlow otpDigitsNameInputObjOtpDigitsInt0Int0 = null;

                // The write is skipped when entry 0 is null.
                otpDigitsNameInputObjOtpDigitsInt0Int0 = otpDigitsNameInputObjOtpDigitsInt0[0];

                boolean otpDigitsNameInputObjOtpDigitsInt0Int0JavaLangObjectNull = false;

                otpDigitsNameInputObjOtpDigitsInt0Int0JavaLangObjectNull = (otpDigitsNameInputObjOtpDigitsInt0Int0) != (null);
                if (otpDigitsNameInputObjOtpDigitsInt0Int0JavaLangObjectNull) {


                    // The name text is passed to entry 0 of otpDigits, not to a name field.
                    otpDigitsNameInputObjOtpDigitsInt0Int0.setValue(nameInputTextValue);
                }
            }
        }
        break;
    case 1:
        String emailInputTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.emailInput);
        CenterViewModel viewModelObj2 = binding.mViewModel;
        boolean viewModelObj2JavaLangObjectNull = false;
        viewModelObj2JavaLangObjectNull = (viewModelObj2) != (null);
        if (viewModelObj2JavaLangObjectNull) {
        // read viewModel.otpDigits
            MutableStateFlow[] otpDigitsEmailInputObjOtpDigitsInt1 = viewModelObj2.otpDigits;

            boolean otpDigitsEmailInputObjOtpDigitsInt1JavaLangObjectNull = false;

            otpDigitsEmailInputObjOtpDigitsInt1JavaLangObjectNull = (otpDigitsEmailInputObjOtpDigitsInt1) != (null);
            if (otpDigitsEmailInputObjOtpDigitsInt1JavaLangObjectNull) {

                MutableStateFlow otpDigitsEmailInputObjOtpDigitsInt1Int1 = null;

                // Same path as the name case, using entry 1 for the email text.
                otpDigitsEmailInputObjOtpDigitsInt1Int1 = otpDigitsEmailInputObjOtpDigitsInt1[1];

                boolean otpDigitsEmailInputObjOtpDigitsInt1Int1JavaLangObjectNull = false;

                otpDigitsEmailInputObjOtpDigitsInt1Int1JavaLangObjectNull = (otpDigitsEmailInputObjOtpDigitsInt1Int1) != (null);
                if (otpDigitsEmailInputObjOtpDigitsInt1Int1JavaLangObjectNull) {


                    otpDigitsEmailInputObjOtpDigitsInt1Int1.setValue(emailInputTextValue);
                }
            }
        }
        break;
    case 2:
        String phoneInputTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.phoneInput);
        CenterViewModel viewModelObj3 = binding.mViewModel;
        boolean viewModelObj3JavaLangObjectNull = false;
        viewModelObj3JavaLangObjectNull = (viewModelObj3) != (null);
        if (viewModelObj3JavaLangObjectNull) {
        // read viewModel.otpDigits
            MutableStateFlow[] otpDigitsPhoneInputObjOtpDigitsInt2 = viewModelObj3.otpDigits;

            boolean otpDigitsPhoneInputObjOtpDigitsInt2JavaLangObjectNull = false;

            otpDigitsPhoneInputObjOtpDigitsInt2JavaLangObjectNull = (otpDigitsPhoneInputObjOtpDigitsInt2) != (null);
            if (otpDigitsPhoneInputObjOtpDigitsInt2JavaLangObjectNull) {

                MutableStateFlow otpDigitsPhoneInputObjOtpDigitsInt2Int2 = null;

                // Same path as the name case, using entry 2 for the phone text.
                otpDigitsPhoneInputObjOtpDigitsInt2Int2 = otpDigitsPhoneInputObjOtpDigitsInt2[2];

                boolean otpDigitsPhoneInputObjOtpDigitsInt2Int2JavaLangObjectNull = false;

                otpDigitsPhoneInputObjOtpDigitsInt2Int2JavaLangObjectNull = (otpDigitsPhoneInputObjOtpDigitsInt2Int2) != (null);
                if (otpDigitsPhoneInputObjOtpDigitsInt2Int2JavaLangObjectNull) {


                    otpDigitsPhoneInputObjOtpDigitsInt2Int2.setValue(phoneInputTextValue);
                }
            }
        }
        break;
    default:
        String passwordInputTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.passwordInput);
        CenterViewModel viewModelObj4 = binding.mViewModel;
        boolean viewModelObj4JavaLangObjectNull = false;
        viewModelObj4JavaLangObjectNull = (viewModelObj4) != (null);
        if (viewModelObj4JavaLangObjectNull) {
        // read viewModel.otpDigits
            MutableStateFlow[] otpDigitsPasswordInputObjOtpDigitsInt3 = viewModelObj4.otpDigits;

            boolean otpDigitsPasswordInputObjOtpDigitsInt3JavaLangObjectNull = false;

            otpDigitsPasswordInputObjOtpDigitsInt3JavaLangObjectNull = (otpDigitsPasswordInputObjOtpDigitsInt3) != (null);
            if (otpDigitsPasswordInputObjOtpDigitsInt3JavaLangObjectNull) {

                MutableStateFlow otpDigitsPasswordInputObjOtpDigitsInt3Int3 = null;

                // The default always uses entry 3, whatever the index was.
                otpDigitsPasswordInputObjOtpDigitsInt3Int3 = otpDigitsPasswordInputObjOtpDigitsInt3[3];

                boolean otpDigitsPasswordInputObjOtpDigitsInt3Int3JavaLangObjectNull = false;

                otpDigitsPasswordInputObjOtpDigitsInt3Int3JavaLangObjectNull = (otpDigitsPasswordInputObjOtpDigitsInt3Int3) != (null);
                if (otpDigitsPasswordInputObjOtpDigitsInt3Int3JavaLangObjectNull) {


                    otpDigitsPasswordInputObjOtpDigitsInt3Int3.setValue(passwordInputTextValue);
                }
            }
        }
        break;
    }
  }
}
