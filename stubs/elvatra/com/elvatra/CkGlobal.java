// Stand-in for the crypto SDK's global settings object; here it only reports the version of the
// library that does the crypto work behind these stand-ins.
package com.elvatra;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CkGlobal {

  public String version() {
    // getInfo() names the provider with its dotted release ("... v1.78.1").
    return "stand-in, " + new BouncyCastleProvider().getInfo();
  }
}
