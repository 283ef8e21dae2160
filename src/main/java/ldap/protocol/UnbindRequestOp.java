package ldap.protocol;

import com.unboundid.asn1.ASN1Buffer;

public final class UnbindRequestOp implements ProtocolOp {
    @Override
    public final void encode(ASN1Buffer berWriter) {
        // This writes straight to the buffer with no content bytes. The type byte must equal
        // getProtocolOpType.
        // type byte followed by a zero length
        berWriter.addNull((byte) 66);
    }

    @Override
    public final void appendTo(StringBuilder sb) {
        sb.append("UnbindRequestProtocolOp()");
    }

    @Override
    public final String toString() {
        return "UnbindRequestProtocolOp()";
    }

    @Override
    public final byte getProtocolOpType() {
        return 66;
    }
}
