/*
 * Models one protocol message, made of an ID, one ProtocolOp and its controls, and moves it to and
 * from BER. The static readMessage reads a response: it opens the outer sequence, reads the ID,
 * peeks the type byte and lets the InternalSDKHelper reader for that byte decode the rest. encode
 * writes the same outer shape and lets the operation write its own element. Read failures are
 * logged and rethrown as LDAPException, with a result code that separates timeouts, lost
 * connections and bad data.
 */
package ldap.protocol;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.unboundid.asn1.ASN1Buffer;
import com.unboundid.asn1.ASN1BufferSequence;
import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.asn1.ASN1StreamReader;
import com.unboundid.asn1.ASN1StreamReaderSequence;
import com.unboundid.ldap.protocol.LDAPResponse;
import com.unboundid.ldap.sdk.CompareResult;
import com.unboundid.ldap.sdk.Control;
import com.unboundid.ldap.sdk.InternalSDKHelper;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.schema.Schema;

import common.Util;

import support.ErrorLog;
import support.Strings;

public final class LdapMessage implements Serializable {
    public final int messageId;
    public final ProtocolOp protocolOp;
    /**
     * Never null, and empty when no controls were given; encode and toString both skip the
     * controls part when it is empty.
     */
    public final List controls;

    public static LDAPResponse readMessage(ASN1StreamReader berReader,
            boolean ignoreSocketTimeout, Schema decodeContext) throws LDAPException {
        ASN1StreamReaderSequence berElement;
        try {
            // A socket timeout is not ignored while the header element is read. For the rest of
            // the message, both settings follow ignoreSocketTimeout.
            berReader.setIgnoreSocketTimeout(false, ignoreSocketTimeout);
            berElement = berReader.beginSequence();
        } catch (IOException e) {
            ResultCode resultCode = ResultCode.SERVER_DOWN;
            // A timeout while reading the header becomes TIMEOUT and is not logged. Other IO
            // errors become SERVER_DOWN.
            if (e instanceof SocketTimeoutException) {
                resultCode = ResultCode.TIMEOUT;
            } else {
                ErrorLog.log(e);
            }
            throw new LDAPException(resultCode,
                    ResultMessage.ERR_MESSAGE_IO_ERROR
                        .format(Strings.messageOf(e)),
                    e);
        } catch (Exception e) {
            // Any non-IO failure while opening the sequence is logged and reported as
            // DECODING_ERROR, with the cause kept.
            ErrorLog.log(e);
            throw new LDAPException(ResultCode.DECODING_ERROR,
                    ResultMessage.ERR_MESSAGE_CANNOT_DECODE
                        .format(Strings.messageOf(e)),
                    e);
        }
        // beginSequence yields null at end of input, and that null is returned to the caller, who
        // must check for it before treating the result as a response.
        if (berElement == null) {
            return null;
        }
        try {
            // Now both flags follow ignoreSocketTimeout. With false, a timeout in the body still
            // raises and lands in the IOException catch below as DECODING_ERROR, not TIMEOUT.
            berReader.setIgnoreSocketTimeout(ignoreSocketTimeout, ignoreSocketTimeout);
            // readInt is the message ID; peek reads the type byte without consuming it, so the
            // chosen reader still sees the whole operation element.
            int readInt = berReader.readInteger();
            byte readByte = (byte) berReader.peek();
            // The operation type byte decides which decoder runs. Request types and unknown types
            // are rejected with DECODING_ERROR.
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
                    throw new LDAPException(ResultCode.DECODING_ERROR,
                            ResultMessage.ERR_MESSAGE_PROTOCOL_OP_TYPE_NOT_RESPONSE
                                .format(Strings.hexOf(readByte)));
                case 97:
                    return InternalSDKHelper.readBindResultFrom(readInt,
                            berElement, berReader);
                case 100:
                    // Only this reader receives decodeContext.
                    return InternalSDKHelper.readSearchResultEntryFrom(readInt,
                            berElement, berReader, decodeContext);
                case 101:
                    return InternalSDKHelper.readSearchResultFrom(readInt,
                            berElement, berReader);
                case 103:
                case 105:
                case 107:
                case 109:
                    return InternalSDKHelper.readLDAPResultFrom(readInt, berElement,
                            berReader);
                // This type is decoded like the generic ones, then wrapped in a CompareResult.
                case 111:
                    return new CompareResult(
                            InternalSDKHelper.readLDAPResultFrom(readInt,
                                    berElement, berReader));
                case 115:
                    return InternalSDKHelper.readSearchResultReferenceFrom(readInt,
                            berElement, berReader);
                case 120:
                    return InternalSDKHelper.readExtendedResultFrom(readInt,
                            berElement, berReader);
                case 121:
                    return InternalSDKHelper.readIntermediateResponseFrom(readInt,
                            berElement, berReader);
                default:
                    throw new LDAPException(ResultCode.DECODING_ERROR,
                            ResultMessage.ERR_MESSAGE_INVALID_PROTOCOL_OP_TYPE
                                .format(Strings.hexOf(readByte)));
            }
        } catch (LDAPException e) {
            // This catch comes before the generic one, so LDAPExceptions raised above, including
            // the rejected type bytes, keep their result code instead of being rewrapped as
            // DECODING_ERROR.
            ErrorLog.log(e);
            throw e;
        } catch (IOException e) {
            ErrorLog.log(e);
            // Any interrupted read here, timeouts included, becomes DECODING_ERROR without the
            // cause attached; other IO errors become SERVER_DOWN with the cause.
            if ((e instanceof SocketTimeoutException)
                    || (e instanceof InterruptedIOException)) {
                throw new LDAPException(ResultCode.DECODING_ERROR,
                        ResultMessage.ERR_MESSAGE_CANNOT_DECODE
                            .format(Strings.messageOf(e)));
            }
            throw new LDAPException(ResultCode.SERVER_DOWN,
                    ResultMessage.ERR_MESSAGE_IO_ERROR
                        .format(Strings.messageOf(e)),
                    e);
        } catch (Exception e) {
            ErrorLog.log(e);
            throw new LDAPException(ResultCode.DECODING_ERROR,
                    ResultMessage.ERR_MESSAGE_CANNOT_DECODE
                        .format(Strings.messageOf(e)),
                    e);
        }
    }

    /**
     * Opens the outer sequence tagged 48, writes the ID with tag 2, then the operation. Each begun
     * sequence must be closed by end in reverse order, since end is where its length gets written.
     */
    public final void encode(ASN1Buffer berWriter) {
        ASN1BufferSequence startSequence = berWriter
                .beginSequence((byte) 48);
        berWriter.addInteger((byte) 2,
                this.messageId);
        this.protocolOp.encode(berWriter);
        List list = this.controls;
        // An empty list writes no controls element at all rather than an empty one, matching
        // toString.
        if (!list.isEmpty()) {
            ASN1BufferSequence startSequence2 = berWriter.beginSequence(
                    (byte) -96); // context-specific constructed tag 0
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Control control = (Control) it.next();
                // Each control is its own sequence holding the OID, then the critical flag, then
                // the value.
                ASN1BufferSequence startSequence3 = berWriter
                        .beginSequence((byte) 48);
                berWriter.addOctetString(
                        (byte) 4,
                        control.getOID());
                boolean critical = control.isCritical();
                // The flag is written only when true, so a non-critical control holds just its OID
                // and optional value.
                if (critical) {
                    berWriter.addBoolean(
                            (byte) 1,
                            critical);
                }
                ASN1OctetString octetValue = control.getValue();
                // A control with no value writes nothing here; otherwise its raw bytes go in as an
                // octet string.
                if (octetValue != null) {
                    berWriter.addOctetString(
                            (byte) 4,
                            octetValue.getValue());
                }
                startSequence3.end();
            }
            startSequence2.end();
        }
        startSequence.end();
    }

    /**
     * Appends the ID, the operation through appendTo, and controls={...} only when controls exist,
     * with commas only between entries. For example, ID 3 with AbandonRequestOp(5) and no controls
     * ends as msgID=3, protocolOp=AbandonRequestProtocolOp(idToAbandon=5)).
     */
    @Override
    public final String toString() {
        StringBuilder sb = Util
                .newBuilder("LDAPMessage(msgID=");
        sb.append(this.messageId);
        sb.append(", protocolOp=");
        this.protocolOp.appendTo(sb);
        List list = this.controls;
        if (!list.isEmpty()) {
            sb.append(", controls={");
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((Control) it.next()).toString(sb);
                if (it.hasNext()) {
                    sb.append(',');
                }
            }
            sb.append('}');
        }
        sb.append(')');
        return sb.toString();
    }

    public LdapMessage(int messageId, ProtocolOp protocolOp,
            Control... controlArr) {
        this.messageId = messageId;
        this.protocolOp = protocolOp;
        // A null array gives the shared empty list. Otherwise the list is an unmodifiable view
        // backed by the caller's array, so add and remove fail but later writes to that array
        // still show through.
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
