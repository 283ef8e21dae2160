package ldap.protocol;

import ber.BerWriter;

import support.OutputBuffer;

public final class UnbindRequestOp implements ProtocolOp {
    @Override
    public final void encode(BerWriter berWriter) {
        // This writes straight to the buffer with no content bytes. The type byte must equal
        // getProtocolOpType.
        OutputBuffer outputBuffer = berWriter.buffer;
        // type byte followed by a zero length
        outputBuffer.writeByte((byte) 66);
        outputBuffer.writeByte((byte) 0);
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
