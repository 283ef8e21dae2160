package app.main;

/**
 * The policy asks for a certificate and none is chosen yet: the login screen lets the user pick one.
 */
public final class SelectCert extends VpnEvent {
    public static final SelectCert INSTANCE = new SelectCert();
}
