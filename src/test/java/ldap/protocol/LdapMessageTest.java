/*
 * Tests LdapMessage against the UnboundID SDK. Messages it encodes must decode with the SDK's
 * LDAPMessage. Its readMessage must turn response bytes into the SDK's result type, return null on
 * an empty stream and refuse a request with DECODING_ERROR.
 */
package ldap.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.unboundid.asn1.ASN1Buffer;
import com.unboundid.asn1.ASN1Element;
import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.asn1.ASN1StreamReader;
import com.unboundid.ldap.protocol.LDAPMessage;
import com.unboundid.ldap.protocol.LDAPResponse;
import com.unboundid.ldap.sdk.BindResult;
import com.unboundid.ldap.sdk.Control;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class LdapMessageTest {
    /**
     * Reads one message from the bytes; the false and null arguments are passed as they stand.
     */
    private static LDAPResponse read(byte[] bytes) throws LDAPException {
        return LdapMessage.readMessage(new ASN1StreamReader(new ByteArrayInputStream(bytes)), false, null);
    }

    @Test
    public void encodedRequestIsReadBackByTheSdk() throws Exception {
        ASN1Buffer buffer = new ASN1Buffer();
        new LdapMessage(3, new AbandonRequestOp(5)).encode(buffer);
        // SEQUENCE of 6 bytes: INTEGER message ID 3, then 0x50, the [APPLICATION 16] primitive tag
        // of an abandon request, holding the abandoned ID 5.
        assertArrayEquals(new byte[]{0x30, 0x06, 0x02, 0x01, 0x03, 0x50, 0x01, 0x05}, buffer.toByteArray());

        buffer = new ASN1Buffer();
        new LdapMessage(4, new UnbindRequestOp(), new Control("1.2.3", true, new ASN1OctetString("v"))).encode(buffer);
        LDAPMessage decoded = LDAPMessage.decode(ASN1Element.decode(buffer.toByteArray()));
        assertEquals(4, decoded.getMessageID());
        // 0x42 is the [APPLICATION 2] tag of an unbind request.
        assertEquals(0x42, decoded.getProtocolOpType());
        Control control = decoded.getControls().get(0);
        assertEquals("1.2.3", control.getOID());
        assertTrue(control.isCritical());
        assertEquals("v", control.getValue().stringValue());
    }

    @Test
    public void bindResponseIsRead() throws Exception {
        // message 7, bind response, success with empty matched DN and message
        byte[] bytes = {0x30, 0x0c, 0x02, 0x01, 0x07, 0x61, 0x07, 0x0a, 0x01, 0x00, 0x04, 0x00, 0x04, 0x00};
        // 0x61 is the constructed [APPLICATION 1] bind response, holding ENUMERATED 0 and two
        // empty OCTET STRINGs. The reader maps it to a BindResult.
        BindResult result = (BindResult) read(bytes);
        assertEquals(7, result.getMessageID());
        assertEquals(ResultCode.SUCCESS, result.getResultCode());
    }

    @Test
    public void endOfStreamAndRequestsAreTold() throws Exception {
        // An empty stream is a clean end, reported as null rather than an error.
        assertNull(read(new byte[0]));
        try {
            // These are the abandon-request bytes asserted above: valid BER, but a request, so
            // reading it as a response fails.
            read(new byte[]{0x30, 0x06, 0x02, 0x01, 0x03, 0x50, 0x01, 0x05});
            fail();
        } catch (LDAPException e) {
            assertEquals(ResultCode.DECODING_ERROR, e.getResultCode());
        }
    }
}
