package androidx.databinding;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

import app.center.AlreadyLoginEvent;
import app.center.LoginEvent;

import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.esp.ui.center.login.CenterLoginFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collectors that the centre screens hand their view model's events to; kind picks the screen.
 */
public final class i_2 implements FlowCollector {
    public final int kind;
    public final Object owner;

    public i_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 4: {
                // The centre login: open the centre's screen, or ask whether to end the other login.
                CenterLoginFragment fragment = (CenterLoginFragment) this.owner;
                CenterViewModel model = fragment.viewModel.getValue();
                if (value instanceof LoginEvent) {
                    int center = ((LoginEvent) value).center;
                    int destination = center == 1 ? R.id.fragment_register_telrenor_otp
                            : center == 2 ? R.id.fragment_register_google_otp
                            : center == 3 ? R.id.fragment_cert_status : R.id.fragment_register_pass_fido;
                    NavHostFragment.findNavController(fragment).navigate(destination);
                } else if (value instanceof AlreadyLoginEvent) {
                    DialogInterface.OnClickListener force = (dialog, which) -> model.loginForced(true);
                    DialogInterface.OnClickListener keep = (dialog, which) -> model.loginForced(false);
                    fragment.firstDialog = com.bumptech.glide.c_2.f0(fragment.requireContext(), null,
                            ((AlreadyLoginEvent) value).msg, fragment.getString(R.string.confirm), force,
                            fragment.getString(R.string.cancel), keep, 1);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("No collector of kind " + this.kind);
        }
    }
}
