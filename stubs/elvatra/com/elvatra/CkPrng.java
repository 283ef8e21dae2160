// Stand-in for the crypto SDK's random generator: bytes from SecureRandom, returned encoded.
package com.elvatra;

import java.security.SecureRandom;

import org.bouncycastle.util.encoders.Base32;

public class CkPrng {
  private static final SecureRandom RANDOM = new SecureRandom();

  /** numBytes random bytes in the named encoding ("base32" is the one used); null for others. */
  public String genRandom(int numBytes, String encoding) {
    if (!"base32".equalsIgnoreCase(encoding)) {
      return null;
    }
    byte[] bytes = new byte[numBytes];
    RANDOM.nextBytes(bytes);
    return Base32.toBase32String(bytes);
  }
}
