// Stand-in for the crypto SDK's general crypto object; here only its time-based one-time
// password (RFC 6238 TOTP over an RFC 4226 HMAC), computed with the JDK's Mac.
package com.elvatra;

import java.nio.ByteBuffer;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.encoders.Base32;

public class CkCrypt2 {

  /**
   * The TOTP code for the secret, zero-padded to numDigits; null if the secret or an argument
   * can't be used.
   *
   * @param secret the shared key, in the encoding secretEnc names ("base32" is the one used)
   * @param t0 the Unix time, in seconds, at which counting starts
   * @param t the Unix time in seconds to compute for; empty means now
   * @param tstep the time step in seconds
   * @param truncOffset -1 for dynamic truncation, else the fixed offset into the HMAC
   * @param hashAlg "sha1", "sha256" or "sha512"
   */
  public String totp(String secret, String secretEnc, String t0, String t, int tstep,
      int numDigits, int truncOffset, String hashAlg) {
    try {
      if (!"base32".equalsIgnoreCase(secretEnc)) {
        return null;
      }
      // Keys may come lower-cased from the gateway; base32 itself is upper-case.
      byte[] key = Base32.decode(secret.trim().toUpperCase(Locale.ROOT));
      long now = t.isEmpty() ? System.currentTimeMillis() / 1000 : Long.parseLong(t.trim());
      long counter = Math.floorDiv(now - Long.parseLong(t0.trim()), (long) tstep);

      String alg = "Hmac" + hashAlg.toUpperCase(Locale.ROOT).replace("-", "");
      Mac mac = Mac.getInstance(alg);
      mac.init(new SecretKeySpec(key, alg));
      byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());

      int off = truncOffset < 0 ? h[h.length - 1] & 0x0f : truncOffset;
      long bin = ((h[off] & 0x7f) << 24) | ((h[off + 1] & 0xff) << 16)
          | ((h[off + 2] & 0xff) << 8) | (h[off + 3] & 0xff);
      String code = Long.toString(bin % (long) Math.pow(10, numDigits));
      return "0".repeat(Math.max(0, numDigits - code.length())) + code;
    } catch (Exception e) {
      return null;
    }
  }
}
