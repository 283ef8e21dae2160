/*
 * Copies what the user types in CenterLoginBinding's edit texts back into its view model: index 0
 * moves idEditText into titleText, and any other index moves passwordEditText into subtitleText.
 * These are the same flows executeBindings reads to fill those fields, so the pair forms a two-way
 * binding.
 */
package app.databinding;

import com.telrenor.esp.ui.center.CenterViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TextChangeListener implements androidx.databinding.InverseBindingListener {
    /**
     * Any value other than 0 selects the password field, not only 1.
     */
    public final int index;

    public final CenterLoginBinding owner;

    @Override
    public final void onChange() {
        int selected = this.index;
        CenterLoginBinding binding = this.owner;
        switch (selected) {
            case 0: {
                // Reads the field's current text as a String at the moment of the change.
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.idEditText);
                CenterViewModel centerViewModel = binding.viewModel;
                // With no view model or flow, the edit is dropped and nothing is written.
                if (centerViewModel != null) {
                    MutableStateFlow titleFlow = centerViewModel.titleText;
                    if (titleFlow != null) {
                        titleFlow.setValue(text);
                    }
                }
                break;
            }
            default: {
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.passwordEditText);
                CenterViewModel centerViewModel = binding.viewModel;
                if (centerViewModel != null) {
                    MutableStateFlow subtitleFlow = centerViewModel.subtitleText;
                    if (subtitleFlow != null) {
                        subtitleFlow.setValue(text);
                    }
                }
                break;
            }
        }
    }

    /**
     * binding must be non-null, since onChange reads its fields without checking.
     */
    public TextChangeListener(CenterLoginBinding binding, int index) {
        this.index = index;
        this.owner = binding;
    }
}
