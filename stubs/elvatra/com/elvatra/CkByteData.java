// Stand-in for the crypto SDK's byte buffer: a growable byte array that callers fill and
// CkCert.LoadFromBinary reads.
package com.elvatra;

import java.io.ByteArrayOutputStream;

public class CkByteData {
  private final ByteArrayOutputStream data = new ByteArrayOutputStream();

  public void appendByteArray(byte[] bytes) {
    data.write(bytes, 0, bytes.length);
  }

  byte[] toByteArray() {
    return data.toByteArray();
  }
}
