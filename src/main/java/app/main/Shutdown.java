/*
 * Stateless command with one shared INSTANCE; equality is object identity.
 */
package app.main;

public final class Shutdown extends VpnCommand {
    public static final Shutdown INSTANCE = new Shutdown();
}
