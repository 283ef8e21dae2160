/*
 * Declares getSize and shares one empty Control array, so callers need not allocate their own.
 */
package ldap.protocol;

import com.unboundid.ldap.sdk.Control;

public interface LengthProvider {
    public static final Control[] EMPTY_CONTROLS = new Control[0];

    int getSize();
}
