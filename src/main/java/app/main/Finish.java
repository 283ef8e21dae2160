/*
 * Stateless VPN event; use the shared INSTANCE, compared by identity.
 */
package app.main;

public final class Finish extends VpnEvent {
    public static final Finish INSTANCE = new Finish();
}
