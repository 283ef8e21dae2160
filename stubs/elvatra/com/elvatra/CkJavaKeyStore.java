// Stand-in for the crypto SDK's Java key store: an in-memory java.security.KeyStore of the
// platform's default type that trusted certificates are added to.
package com.elvatra;

import java.security.KeyStore;

public class CkJavaKeyStore {
  private final KeyStore store;
  private String lastError = "";

  public CkJavaKeyStore() {
    try {
      store = KeyStore.getInstance(KeyStore.getDefaultType());
      store.load(null, null);
    } catch (Exception e) {
      // Every platform ships its default key store type, so this is not expected.
      throw new IllegalStateException(e);
    }
  }

  /** Adds the certificate as a trusted entry under the alias; false if it is empty or refused. */
  public boolean AddTrustedCert(CkCert cert, String alias) {
    if (cert.getX509Certificate() == null) {
      lastError = "No certificate is loaded.";
      return false;
    }
    try {
      store.setCertificateEntry(alias, cert.getX509Certificate());
      lastError = "";
      return true;
    } catch (Exception e) {
      lastError = String.valueOf(e);
      return false;
    }
  }

  /** The trusted certificates as a JDK key store, which the app's HTTPS layer trusts. */
  public KeyStore getKeyStore() {
    return store;
  }

  public String lastErrorText() {
    return lastError;
  }
}
