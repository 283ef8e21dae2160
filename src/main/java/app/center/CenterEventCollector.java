/*
 * Routes each event a centre screen's view model emits to that screen's UI, with kind choosing
 * both the fragment type owner is cast to and the event types handled. Kind 1 refreshes the
 * certificate picker's list and empty message or pops back, kind 2 refreshes the certificate
 * centre's list, kind 3 sends a FIDO QR image out, and kind 4 navigates after a login or asks
 * whether to force it. Events of any other type are ignored. Each of kinds 1 to 4 returns
 * Unit.INSTANCE, so collection goes on, while an unknown kind throws on the first event.
 */
package app.center;

import android.content.DialogInterface;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.cert.ui.CertAdapter;
import app.databinding.RecyclerListBinding;
import app.pass.PassQrLauncher;

import com.telrenor.esp.MessageDialogs;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;
import com.telrenor.esp.ui.center.cert.CertSelectFragment;
import com.telrenor.esp.ui.center.cert.CertStatusFragment;
import com.telrenor.esp.ui.center.fido.FidoFragment;
import com.telrenor.esp.ui.center.login.CenterLoginFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collectors that the centre screens hand their view model's events to; kind picks the screen.
 */
public final class CenterEventCollector implements FlowCollector {
    public final int kind;
    public final Object owner;

    /**
     * owner must be the fragment type that emit expects for this kind, because it is cast without
     * a check and a mismatch throws ClassCastException.
     */
    public CenterEventCollector(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 1: {
                // The certificate picker: the scanned list, or back to the centre once one is registered.
                CertSelectFragment fragment = (CertSelectFragment) this.owner;
                if (value instanceof DataUpdate) {
                    CertAdapter adapter = (CertAdapter) fragment.adapterLazy.get();
                    adapter.certs = ((DataUpdate) value).data;
                    // The whole list is redrawn because certs is replaced wholesale rather than
                    // edited item by item.
                    adapter.notifyDataSetChanged();
                    RecyclerListBinding binding = (RecyclerListBinding) fragment.binding;
                    // The count is read after the new data is set. An update with zero
                    // certificates shows emptyMsg and hides recyclerView; any other count does the
                    // reverse.
                    boolean empty = adapter.getItemCount() == 0;
                    binding.emptyMsg.setVisibility(empty ? View.VISIBLE : View.GONE);
                    binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                } else if (value instanceof CenterDefaults) {
                    NavHostFragment.findNavController(fragment).popBackStack();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // The certificate centre: its list again after a certificate was added or removed.
                if (value instanceof CheckedDataUpdate) {
                    CertAdapter adapter = (CertAdapter) ((CertStatusFragment) this.owner).adapterLazy.get();
                    adapter.certs = ((CheckedDataUpdate) value).data;
                    adapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // The FIDO centre: the registration's QR image goes to the PASS app; its answer
                // needs no handler here, the centre reports the result.
                FidoFragment fragment = (FidoFragment) this.owner;
                if (value instanceof QrRegister) {
                    // A new launcher is built for each QrRegister event. requireContext throws if
                    // the fragment is no longer attached.
                    new PassQrLauncher(fragment.requireContext(), null).sendQrRequest("REG", ((QrRegister) value).qrImage);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // The centre login: open the centre's screen, or ask whether to end the other login.
                CenterLoginFragment fragment = (CenterLoginFragment) this.owner;
                // The model is read once here so that both dialog listeners below capture the same
                // instance.
                CenterViewModel model = fragment.viewModel.getValue();
                if (value instanceof LoginEvent) {
                    int center = ((LoginEvent) value).center;
                    // center 1 opens the Telrenor OTP registration, 2 the Google OTP registration
                    // and 3 the certificate status. Any other value, including 0 or a negative
                    // one, falls through to the PASS FIDO registration.
                    int destination = center == 1 ? R.id.fragment_register_telrenor_otp
                            : center == 2 ? R.id.fragment_register_google_otp
                            : center == 3 ? R.id.fragment_cert_status : R.id.fragment_register_pass_fido;
                    NavHostFragment.findNavController(fragment).navigate(destination);
                } else if (value instanceof AlreadyLoginEvent) {
                    // Confirm forces the login and cancel declines it, so either answer is
                    // reported to the view model.
                    DialogInterface.OnClickListener force = (dialog, which) -> model.loginForced(true);
                    DialogInterface.OnClickListener keep = (dialog, which) -> model.loginForced(false);
                    // The new dialog replaces whatever firstDialog held before.
                    fragment.firstDialog = MessageDialogs.showConfirm(fragment.requireContext(), null,
                            ((AlreadyLoginEvent) value).msg, fragment.getString(R.string.confirm), force,
                            fragment.getString(R.string.cancel), keep, 1);
                }
                return Unit.INSTANCE;
            }
            default:
                // Kinds outside 1 to 4 fail here, not when the collector is constructed.
                throw new IllegalArgumentException("No collector of kind " + this.kind);
        }
    }
}
