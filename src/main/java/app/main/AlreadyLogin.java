package app.main;

/**
 * The account is logged in elsewhere (mirrors LoginApiCallback.onAlreadyLogin); msg is the
 * server's text.
 */
public final class AlreadyLogin extends VpnEvent {
    public final String msg;

    public AlreadyLogin(String msg) {
        this.msg = msg;
    }
}
