package ldap.protocol;

import java.io.Serializable;

import ber.BerWriter;

/**
 * Operation carried in an LdapMessage. In both implementations shown, encode writes the same type
 * byte that getProtocolOpType returns.
 */
public interface ProtocolOp extends Serializable {
    void encode(BerWriter berWriter);

    void appendTo(StringBuilder sb);

    byte getProtocolOpType();
}
