/*
 * Stateless VPN event; use INSTANCE, as equality is identity.
 */
package app.main;

public final class Idle extends VpnEvent {
    public static final Idle INSTANCE = new Idle();
}
