package app.cert.ui;

/**
 * What a certificate list's row clicks go to; the listeners read the screen from its CertFragmentRef.
 */
public interface CertItemCallback {
}
