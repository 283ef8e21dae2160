/*
 * Pushes text typed into one of four key-part fields back into the view model, as the reverse half
 * of a two-way text binding. Each instance is fixed to one field by the index it is built with.
 * onChange reads that field's text, follows binding.mViewModel to its otpDigits array, and sets
 * the text on the matching MutableStateFlow entry. Nothing is written when the view model, the
 * array or the chosen entry is null, so edits made before a view model is assigned are dropped
 * rather than queued.
 */
package app.databinding;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.telrenor.esp.ui.center.CenterViewModel;

/**
 * Copies one key part's text into the view model's otpDigits array, by index: 0 part 1, 1
 * part 2, 2 part 3, anything else part 4. Each goes to the otpDigits entry of the same number.
 */
@SuppressWarnings("unchecked")
public final class SignUpFormInputListener implements androidx.databinding.InverseBindingListener {
    public final OtpRegistrationBinding binding;
    /**
     * This selects the switch branch in onChange. It is final, so one instance serves exactly one
     * field for its whole life.
     */
    public final int index;

    public SignUpFormInputListener(OtpRegistrationBinding binding, int index) {
        this.index = index;
        this.binding = binding;
  }

  /**
   * Each call copies the field's full current text, not a change, so a call with unchanged text
   * stores the same string again.
   */
  @Override
  public final void onChange() {
    // Any index above 2 falls to the default and writes the part 4 text into entry 3.
    switch(index) {
    case 0:
        // The text is read before any null check, so it is fetched even when the write is later
        // skipped.
        String keyPart1TextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.keyPart1);
        // The view model is read at each change rather than at construction, so one assigned later
        // is used from then on.
        CenterViewModel viewModelObj1 = binding.mViewModel;
        boolean viewModelObj1JavaLangObjectNull = false;
        viewModelObj1JavaLangObjectNull = (viewModelObj1) != (null);
        if (viewModelObj1JavaLangObjectNull) {
        // read viewModel.otpDigits
            MutableStateFlow[] otpDigitsKeyPart1ObjOtpDigitsInt0 = viewModelObj1.otpDigits;

            boolean otpDigitsKeyPart1ObjOtpDigitsInt0JavaLangObjectNull = false;

            // A null array skips the write for this part only. The other parts run the same checks
            // on their own changes.
            otpDigitsKeyPart1ObjOtpDigitsInt0JavaLangObjectNull = (otpDigitsKeyPart1ObjOtpDigitsInt0) != (null);
            if (otpDigitsKeyPart1ObjOtpDigitsInt0JavaLangObjectNull) {

                // Indexing needs otpDigits to hold at least four entries. Only null is checked, so
                // a shorter array throws ArrayIndexOutOfBoundsException for the missing positions.
                MutableStateFlow otpDigitsKeyPart1ObjOtpDigitsInt0Int0 = null;

                // The write is skipped when entry 0 is null.
                otpDigitsKeyPart1ObjOtpDigitsInt0Int0 = otpDigitsKeyPart1ObjOtpDigitsInt0[0];

                boolean otpDigitsKeyPart1ObjOtpDigitsInt0Int0JavaLangObjectNull = false;

                otpDigitsKeyPart1ObjOtpDigitsInt0Int0JavaLangObjectNull = (otpDigitsKeyPart1ObjOtpDigitsInt0Int0) != (null);
                if (otpDigitsKeyPart1ObjOtpDigitsInt0Int0JavaLangObjectNull) {


                    // For example, typing 7 into an empty part 1 sets entry 0 to "7". StateFlow
                    // ignores a value equal to its current one, so an unchanged text emits nothing
                    // new.
                    otpDigitsKeyPart1ObjOtpDigitsInt0Int0.setValue(keyPart1TextValue);
                }
            }
        }
        // Each case ends in a break, so exactly one entry is written per change.
        break;
    case 1:
        String keyPart2TextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.keyPart2);
        CenterViewModel viewModelObj2 = binding.mViewModel;
        boolean viewModelObj2JavaLangObjectNull = false;
        viewModelObj2JavaLangObjectNull = (viewModelObj2) != (null);
        if (viewModelObj2JavaLangObjectNull) {
        // read viewModel.otpDigits
            MutableStateFlow[] otpDigitsKeyPart2ObjOtpDigitsInt1 = viewModelObj2.otpDigits;

            boolean otpDigitsKeyPart2ObjOtpDigitsInt1JavaLangObjectNull = false;

            otpDigitsKeyPart2ObjOtpDigitsInt1JavaLangObjectNull = (otpDigitsKeyPart2ObjOtpDigitsInt1) != (null);
            if (otpDigitsKeyPart2ObjOtpDigitsInt1JavaLangObjectNull) {

                MutableStateFlow otpDigitsKeyPart2ObjOtpDigitsInt1Int1 = null;

                // Same path as the part 1 case, using entry 1 for the part 2 text.
                otpDigitsKeyPart2ObjOtpDigitsInt1Int1 = otpDigitsKeyPart2ObjOtpDigitsInt1[1];

                boolean otpDigitsKeyPart2ObjOtpDigitsInt1Int1JavaLangObjectNull = false;

                otpDigitsKeyPart2ObjOtpDigitsInt1Int1JavaLangObjectNull = (otpDigitsKeyPart2ObjOtpDigitsInt1Int1) != (null);
                if (otpDigitsKeyPart2ObjOtpDigitsInt1Int1JavaLangObjectNull) {


                    otpDigitsKeyPart2ObjOtpDigitsInt1Int1.setValue(keyPart2TextValue);
                }
            }
        }
        break;
    case 2:
        // The text of part 3 is taken here, and it goes only to entry 2 further down.
        String keyPart3TextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.keyPart3);
        CenterViewModel viewModelObj3 = binding.mViewModel;
        boolean viewModelObj3JavaLangObjectNull = false;
        viewModelObj3JavaLangObjectNull = (viewModelObj3) != (null);
        if (viewModelObj3JavaLangObjectNull) {
        // read viewModel.otpDigits
            MutableStateFlow[] otpDigitsKeyPart3ObjOtpDigitsInt2 = viewModelObj3.otpDigits;

            boolean otpDigitsKeyPart3ObjOtpDigitsInt2JavaLangObjectNull = false;

            otpDigitsKeyPart3ObjOtpDigitsInt2JavaLangObjectNull = (otpDigitsKeyPart3ObjOtpDigitsInt2) != (null);
            if (otpDigitsKeyPart3ObjOtpDigitsInt2JavaLangObjectNull) {

                MutableStateFlow otpDigitsKeyPart3ObjOtpDigitsInt2Int2 = null;

                // Same path as the part 1 case, using entry 2 for the part 3 text.
                otpDigitsKeyPart3ObjOtpDigitsInt2Int2 = otpDigitsKeyPart3ObjOtpDigitsInt2[2];

                boolean otpDigitsKeyPart3ObjOtpDigitsInt2Int2JavaLangObjectNull = false;

                otpDigitsKeyPart3ObjOtpDigitsInt2Int2JavaLangObjectNull = (otpDigitsKeyPart3ObjOtpDigitsInt2Int2) != (null);
                if (otpDigitsKeyPart3ObjOtpDigitsInt2Int2JavaLangObjectNull) {


                    otpDigitsKeyPart3ObjOtpDigitsInt2Int2.setValue(keyPart3TextValue);
                }
            }
        }
        break;
    default:
        String keyPart4TextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.keyPart4);
        CenterViewModel viewModelObj4 = binding.mViewModel;
        boolean viewModelObj4JavaLangObjectNull = false;
        viewModelObj4JavaLangObjectNull = (viewModelObj4) != (null);
        if (viewModelObj4JavaLangObjectNull) {
        // read viewModel.otpDigits
            MutableStateFlow[] otpDigitsKeyPart4ObjOtpDigitsInt3 = viewModelObj4.otpDigits;

            boolean otpDigitsKeyPart4ObjOtpDigitsInt3JavaLangObjectNull = false;

            otpDigitsKeyPart4ObjOtpDigitsInt3JavaLangObjectNull = (otpDigitsKeyPart4ObjOtpDigitsInt3) != (null);
            if (otpDigitsKeyPart4ObjOtpDigitsInt3JavaLangObjectNull) {

                MutableStateFlow otpDigitsKeyPart4ObjOtpDigitsInt3Int3 = null;

                // Negative indices also land in this branch, so a listener built with -1 writes
                // the part 4 text into entry 3.
                otpDigitsKeyPart4ObjOtpDigitsInt3Int3 = otpDigitsKeyPart4ObjOtpDigitsInt3[3];

                boolean otpDigitsKeyPart4ObjOtpDigitsInt3Int3JavaLangObjectNull = false;

                otpDigitsKeyPart4ObjOtpDigitsInt3Int3JavaLangObjectNull = (otpDigitsKeyPart4ObjOtpDigitsInt3Int3) != (null);
                if (otpDigitsKeyPart4ObjOtpDigitsInt3Int3JavaLangObjectNull) {


                    // This is the last write path. Like the others, it returns nothing and reports
                    // no skipped write to the caller.
                    otpDigitsKeyPart4ObjOtpDigitsInt3Int3.setValue(keyPart4TextValue);
                }
            }
        }
        break;
    }
  }
}
