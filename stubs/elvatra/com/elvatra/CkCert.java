// Stand-in for the crypto SDK's certificate object: holds one X.509 certificate, parsed by the
// JDK's CertificateFactory from PEM text or DER bytes.
package com.elvatra;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CkCert {
  // The CA import hands the PEM over with its line breaks removed, so header, body and footer
  // are matched on one line as well as on several.
  private static final Pattern PEM = Pattern.compile(
      "-----BEGIN CERTIFICATE-----([A-Za-z0-9+/=\\s]*)-----END CERTIFICATE-----");

  private X509Certificate cert;

  /** Loads the first certificate of the PEM text; false (and nothing loaded) if there is none. */
  public boolean LoadPem(String pem) {
    Matcher m = PEM.matcher(pem);
    if (!m.find()) {
      cert = null;
      return false;
    }
    try {
      return load(Base64.getMimeDecoder().decode(m.group(1)));
    } catch (IllegalArgumentException e) {
      cert = null;
      return false;
    }
  }

  /** Loads a DER-encoded certificate from the buffer. */
  public boolean LoadFromBinary(CkByteData data) {
    return load(data.toByteArray());
  }

  /**
   * The loaded certificate, or null when no load succeeded. The callers' trust stores read it to
   * compare, save and trust what was imported.
   */
  public X509Certificate getX509Certificate() {
    return cert;
  }

  private boolean load(byte[] der) {
    try {
      cert = (X509Certificate) CertificateFactory.getInstance("X.509")
          .generateCertificate(new ByteArrayInputStream(der));
      return true;
    } catch (Exception e) {
      cert = null;
      return false;
    }
  }
}
