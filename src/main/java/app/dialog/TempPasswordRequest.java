package app.dialog;

import com.telrenor.sslvpnsdk.data.Policy;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TempPasswordRequest extends Lambda implements Function3 {
    public final LoginFragment host;

    public TempPasswordRequest(LoginFragment loginFragment) {
        super(3);
        this.host = loginFragment;
    }

    /**
     * Asks for a temporary password with the form's id, name and contact; the policy says whether
     * the contact is a phone number or an e-mail address.
     */
    @Override
    public Object invoke(Object id, Object name, Object contact) {
        Policy policy = host.getViewModel().policy;
        boolean byPhone = policy != null && policy.getTmp_pw_conn_svr() == 0;
        host.getViewModel().vpnRepository.busyFlag.set(true);
        host.getViewModel().vpnRepository.api().requestTempPassword((String) id, (String) name,
                byPhone ? (String) contact : "", byPhone ? "" : (String) contact);
        return Unit.INSTANCE;
    }
}
