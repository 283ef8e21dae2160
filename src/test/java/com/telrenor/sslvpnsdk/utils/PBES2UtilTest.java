/*
 * Tests for PBES2Util.certPassMatch, which takes a certificate file, a sealed key file and a
 * password. It should say yes only when the password opens the key and the key belongs to the
 * certificate. The key is sealed in several ways: PBES2 with HMAC-SHA256 and each AES size in PEM
 * text, PBES2 with HMAC-SHA1 and SEED in raw DER, and the KISA SHA1-and-SEED scheme. Each sealed
 * key is checked with the right password and with a password one character off.
 */
package com.telrenor.sslvpnsdk.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.internal.asn1.kisa.KISAObjectIdentifiers;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PBES2UtilTest {
    /**
     * The wrong passwords in these tests replace only the last character of this one.
     */
    private static final String PASSWORD = "Zr9!mK2#pL";

    private static KeyPair ca;
    private static KeyPair user;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void makeKeys() throws Exception {
        ca = CertFixtures.rsa();
        user = CertFixtures.rsa();
    }

    /**
     * newFile refuses a name that already exists, so this can be called only once per test; each
     * test calls it exactly once.
     */
    private File der(KeyPair subject) throws Exception {
        return CertFixtures.write(folder.newFile("signCert.der"),
                CertFixtures.cert(subject, ca, "CN=user,O=Test,C=KR", 1, null).getEncoded());
    }

    private boolean match(File cert, byte[] key, String password) throws Exception {
        // Unlike der, this uses a plain File and overwrites signPri.key, so one test can call
        // match many times with different keys or passwords.
        File keyFile = CertFixtures.write(new File(folder.getRoot(), "signPri.key"), key);
        return PBES2Util.shared().certPassMatch(cert, keyFile, password);
    }

    @Test
    public void pbes2WithHmacSha256InPemFile() throws Exception {
        // the derived key is as long as the scheme's AES key
        File cert = der(user);
        for (ASN1ObjectIdentifier aes : new ASN1ObjectIdentifier[]{NISTObjectIdentifiers.id_aes128_CBC,
                NISTObjectIdentifiers.id_aes192_CBC, NISTObjectIdentifiers.id_aes256_CBC}) {
            byte[] pem = CertFixtures.pem(CertFixtures.pbes2(user.getPrivate(), PASSWORD,
                    PKCSObjectIdentifiers.id_hmacWithSHA256, aes)).getBytes(StandardCharsets.US_ASCII);
            // The OID is the assertion message, so a failure names the AES size that broke.
            assertTrue(aes.getId(), match(cert, pem, PASSWORD));
            assertFalse(aes.getId(), match(cert, pem, "Zr9!mK2#pX"));
        }
    }

    @Test
    public void pbes2WithHmacSha1AndSeedInDerFile() throws Exception {
        byte[] key = CertFixtures.pbes2(user.getPrivate(), PASSWORD,
                PKCSObjectIdentifiers.id_hmacWithSHA1, KISAObjectIdentifiers.id_seedCBC);
        File cert = der(user);
        assertTrue(match(cert, key, PASSWORD));
        assertFalse(match(cert, key, "Zr9!mK2#pX"));
    }

    @Test
    public void kisaSha1AndSeed() throws Exception {
        // The fixture seals with the KISA scheme named in the test rather than PBES2; the result
        // is written as raw bytes like the DER case.
        byte[] key = CertFixtures.kisaSeed(user.getPrivate(), PASSWORD);
        File cert = der(user);
        assertTrue(match(cert, key, PASSWORD));
        assertFalse(match(cert, key, "Zr9!mK2#pX"));
    }

    @Test
    public void keyOfAnotherCertificateDoesNotMatch() throws Exception {
        byte[] key = CertFixtures.pbes2(user.getPrivate(), PASSWORD,
                PKCSObjectIdentifiers.id_hmacWithSHA256, NISTObjectIdentifiers.id_aes192_CBC);
        // The password is right but the certificate is for a fresh key pair, so a false here shows
        // the key must also match the certificate, not just decrypt.
        assertFalse(match(der(CertFixtures.rsa()), key, PASSWORD));
    }
}
