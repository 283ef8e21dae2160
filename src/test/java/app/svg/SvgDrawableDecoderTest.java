package app.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SvgDrawableDecoderTest {

    @Test
    public void versionNameJoinsVersionAndRevisionFromTheAsset() {
        assertEquals("1.0.0.1", SvgDrawableDecoder.getVersionName(RuntimeEnvironment.getApplication(), false));
        assertEquals("1.0.1", SvgDrawableDecoder.getVersionName(RuntimeEnvironment.getApplication(), true));
    }

    // The gateway reads what the app sends with AES-256-CBC keyed by SHA-256(id + tunOid), the IV
    // being the digest's last 16 bytes; a login keyed otherwise would never match.
    @Test
    public void payloadKeyIsTheDigestOfIdAndTunOid() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest("alice7001".getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(digest, "AES"),
                new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        String sent = SvgDrawableDecoder.encryptAes("alice", "7001", "Alice#2024");

        assertEquals("Alice#2024", new String(cipher.doFinal(Base64.decode(sent, 0)), StandardCharsets.UTF_8));
        assertEquals("Alice#2024", SvgDrawableDecoder.decryptAes(sent, "alice7001"));
        assertNotEquals(sent, SvgDrawableDecoder.encryptAes("alice", "7002", "Alice#2024"));
    }

    // An exponent below the table's range scales down until it fits, at any mantissa length.
    @Test
    public void parseFloatTakesTheWholeRangeOfSmallNumbers() {
        String text = "123456789012345678e-61";
        assertEquals(1.2345679e-44f, new SvgDrawableDecoder().parseFloat(0, text.length(), text), 2e-45f);
    }
}
