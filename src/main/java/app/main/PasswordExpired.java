package app.main;

/**
 * The login found the password expired; it must be changed before the VPN connects.
 */
public final class PasswordExpired extends VpnEvent {
    public final String msg;

    public PasswordExpired(String msg) {
        this.msg = msg;
    }
}
