/*
 * Stateless UI event reused through INSTANCE; equality is object identity.
 */
package app.main;

public final class Stop extends VpnUiEvent {
    public static final Stop INSTANCE = new Stop();
}
