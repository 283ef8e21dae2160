package ldap.protocol;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ber.BerElement;
import ber.BerReader;
import ber.BerSequenceWriter;
import ber.BerWriter;
import ber.OctetValue;

import common.Util;

import core.Control;
import core.GenericOpReader;
import core.LdapException;
import core.ResponseWrapper;
import core.ResultCode;

import decoding.DecodeContext;

import support.ErrorLog;
import support.Strings;

public final class LdapMessage implements Serializable {
    public final int messageId;
    public final ProtocolOp protocolOp;
    public final List controls;

    /**
     * Reads one message from the reader. It returns null if no element is read.
     */
    public static LengthProvider readMessage(BerReader berReader,
            boolean z, DecodeContext decodeContext) throws LdapException {
        BerElement berElement;
        try {
            // Trailing data is not allowed while the header element is read. For the rest of the
            // message, both settings follow z.
            berReader.trailing = false;
            berReader.strict = z;
            berElement = berReader.readElement();
        } catch (IOException e) {
            ResultCode resultCode = ResultCode.IO_ERROR;
            // A timeout while reading the header becomes TIMEOUT and is not logged. Other IO
            // errors become IO_ERROR.
            if (e instanceof SocketTimeoutException) {
                resultCode = ResultCode.TIMEOUT;
            } else {
                ErrorLog.log(e);
            }
            throw new LdapException(resultCode,
                    ResultMessage.ERR_MESSAGE_IO_ERROR
                        .format(Strings.messageOf(e)),
                    e);
        } catch (Exception e2) {
            ErrorLog.log(e2);
            throw new LdapException(ResultCode.PROTOCOL_ERROR,
                    ResultMessage.ERR_MESSAGE_CANNOT_DECODE
                        .format(Strings.messageOf(e2)),
                    e2);
        }
        if (berElement == null) {
            return null;
        }
        try {
            berReader.trailing = z;
            berReader.strict = z;
            int readInt = berReader.readInt();
            byte readByte = (byte) berReader.readByte();
            // The operation type byte decides which decoder runs. Request types and unknown types
            // are rejected with PROTOCOL_ERROR.
            switch (readByte) {
                // operation types that are not responses
                case 66:
                case 74:
                case 80:
                case 96:
                case 99:
                case 102:
                case 104:
                case 108:
                case 110:
                case 119:
                    throw new LdapException(ResultCode.PROTOCOL_ERROR,
                            ResultMessage.ERR_MESSAGE_PROTOCOL_OP_TYPE_NOT_RESPONSE
                                .format(Strings.hexOf(readByte)));
                case 97:
                    return com.bumptech.glide.e_2.E(readInt,
                            berElement, berReader);
                case 100:
                    return com.bumptech.glide.e_2.H(readInt,
                            berElement, berReader, decodeContext);
                case 101:
                    return com.bumptech.glide.e_2.I(readInt,
                            berElement, berReader);
                case 103:
                case 105:
                case 107:
                case 109:
                    return GenericOpReader.decode(readInt, berElement,
                            berReader);
                // This type is decoded like the generic ones, then wrapped in a ResponseWrapper.
                case 111:
                    return new ResponseWrapper(
                            GenericOpReader.decode(readInt,
                                    berElement, berReader));
                case 115:
                    return com.bumptech.glide.e_2.J(readInt,
                            berElement, berReader);
                case 120:
                    return com.bumptech.glide.e_2.F(readInt,
                            berElement, berReader);
                case 121:
                    return com.bumptech.glide.e_2.G(readInt,
                            berElement, berReader);
                default:
                    throw new LdapException(ResultCode.PROTOCOL_ERROR,
                            ResultMessage.ERR_MESSAGE_INVALID_PROTOCOL_OP_TYPE
                                .format(Strings.hexOf(readByte)));
            }
        } catch (LdapException e3) {
            ErrorLog.log(e3);
            throw e3;
        } catch (IOException e4) {
            ErrorLog.log(e4);
            // After the header has been read, a timeout or interrupt counts as a message that
            // cannot be decoded, and the cause is not attached.
            if ((e4 instanceof SocketTimeoutException)
                    || (e4 instanceof InterruptedIOException)) {
                throw new LdapException(ResultCode.PROTOCOL_ERROR,
                        ResultMessage.ERR_MESSAGE_CANNOT_DECODE
                            .format(Strings.messageOf(e4)));
            }
            throw new LdapException(ResultCode.IO_ERROR,
                    ResultMessage.ERR_MESSAGE_IO_ERROR
                        .format(Strings.messageOf(e4)),
                    e4);
        } catch (Exception e5) {
            ErrorLog.log(e5);
            throw new LdapException(ResultCode.PROTOCOL_ERROR,
                    ResultMessage.ERR_MESSAGE_CANNOT_DECODE
                        .format(Strings.messageOf(e5)),
                    e5);
        }
    }

    /**
     * Writes the message ID, then the operation, then any controls, all inside one outer sequence.
     * Each sequence is ended after its contents are written.
     */
    public final void encode(BerWriter berWriter) {
        BerSequenceWriter startSequence = berWriter
                .startSequence((byte) 48);
        berWriter.writeInt((byte) 2,
                this.messageId);
        this.protocolOp.encode(berWriter);
        List list = this.controls;
        // The controls wrapper is written only when there is at least one control.
        if (!list.isEmpty()) {
            BerSequenceWriter startSequence2 = berWriter.startSequence(
                    (byte) -96); // context-specific constructed tag 0
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Control control = (Control) it.next();
                BerSequenceWriter startSequence3 = berWriter
                        .startSequence((byte) 48);
                berWriter.writeString(
                        (byte) 4,
                        control.oid);
                boolean z = control.critical;
                // The critical flag is written only when it is true. A missing flag reads as not
                // critical.
                if (z) {
                    berWriter.writeBoolean(
                            (byte) 1,
                            z);
                }
                OctetValue octetValue = control.value;
                // The control value is optional and is left out when null.
                if (octetValue != null) {
                    berWriter.writeBytes(
                            (byte) 4,
                            octetValue.getValue());
                }
                startSequence3.end();
            }
            startSequence2.end();
        }
        startSequence.end();
    }

    @Override
    public final String toString() {
        StringBuilder sb = Util
                .newBuilder("LDAPMessage(msgID=");
        sb.append(this.messageId);
        sb.append(", protocolOp=");
        this.protocolOp.appendTo(sb);
        List list = this.controls;
        // Controls are listed only when there is at least one. They are separated by commas with
        // no spaces.
        if (!list.isEmpty()) {
            sb.append(", controls={");
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((Control) it.next()).appendTo(sb);
                if (it.hasNext()) {
                    sb.append(',');
                }
            }
            sb.append('}');
        }
        sb.append(')');
        return sb.toString();
    }

    public LdapMessage(int i, ProtocolOp protocolOp,
            Control... controlArr) {
        this.messageId = i;
        this.protocolOp = protocolOp;
        // A null array gives an empty list. Otherwise the list is a read-only view backed by the
        // caller's array, so later writes to that array show through.
        if (controlArr == null) {
            this.controls = Collections.emptyList();
        } else {
            this.controls = Collections
                    .unmodifiableList(Arrays.asList(controlArr));
        }
    }

    public final byte getProtocolOpType() {
        return this.protocolOp.getProtocolOpType();
    }
}
