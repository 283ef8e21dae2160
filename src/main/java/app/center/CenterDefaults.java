/*
 * Holds one shared CertSettingsSource instance and adds no members of its own.
 */
package app.center;

public final class CenterDefaults extends CertSettingsSource {
    public static final CenterDefaults INSTANCE = new CenterDefaults();
}
