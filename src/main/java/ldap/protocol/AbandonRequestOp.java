/*
 * Operation naming a message ID to abandon. encode writes it as a single integer element tagged
 * 80, the same byte getProtocolOpType returns, and toString reuses appendTo, so ID 5 gives
 * AbandonRequestProtocolOp(idToAbandon=5).
 */
package ldap.protocol;

import com.unboundid.asn1.ASN1Buffer;

public final class AbandonRequestOp implements ProtocolOp {
    public final int idToAbandon;

    public AbandonRequestOp(int idToAbandon) {
        this.idToAbandon = idToAbandon;
    }

    @Override
    public final void encode(ASN1Buffer berWriter) {
        berWriter.addInteger((byte) 80,
                this.idToAbandon);
    }

    @Override
    public final void appendTo(StringBuilder sb) {
        sb.append("AbandonRequestProtocolOp(idToAbandon=");
        sb.append(this.idToAbandon);
        sb.append(')');
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        appendTo(sb);
        return sb.toString();
    }

    @Override
    public final byte getProtocolOpType() {
        return 80;
    }
}
