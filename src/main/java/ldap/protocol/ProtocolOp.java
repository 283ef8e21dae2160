/*
 * Contract for a message's operation: write its BER element, append its text form, and report its
 * type byte.
 */
package ldap.protocol;

import java.io.Serializable;

import com.unboundid.asn1.ASN1Buffer;

public interface ProtocolOp extends Serializable {
    void encode(ASN1Buffer berWriter);

    void appendTo(StringBuilder sb);

    byte getProtocolOpType();
}
