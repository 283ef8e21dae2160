package app.center;

/** Events of the certificate picker on errorEvents: DataUpdate and CenterDefaults. */
public abstract class CertSettingsSource {
}
