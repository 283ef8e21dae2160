package app.main;

/**
 * The user has not yet allowed the app to set up a VPN (mirrors LoginApiCallback.onVpnPermission).
 */
public final class VpnPermission extends VpnEvent {
    public static final VpnPermission INSTANCE = new VpnPermission();
}
