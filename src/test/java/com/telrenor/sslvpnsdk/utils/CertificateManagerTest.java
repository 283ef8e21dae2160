/*
 * Tests for CertificateManager under Robolectric. Each test writes certificate files beneath the
 * app's external files directory, and a password-sealed private key where asked. It then reads
 * them back either by scanning the trees or by loading one file. All certificates are signed by
 * one CA key pair made before any test. The revocation tests serve a CRL signed by that CA from a
 * loopback HTTP or LDAP server. They expect the certificate with the serial the CRL was built with
 * to be revoked and another serial not to be.
 */
package com.telrenor.sslvpnsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.telrenor.sslvpnsdk.api.CertInfoData;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CertificateManagerTest {
    /**
     * Made once per class in makeKeys and shared by every test; all stored certificates are issued
     * by ca for the user key.
     */
    private static KeyPair ca;
    private static KeyPair user;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per test method, so each test gets its own manager over the
     * Robolectric application context.
     */
    private final CertificateManager manager = new CertificateManager(context);

    @BeforeClass
    public static void makeKeys() throws Exception {
        ca = CertFixtures.rsa();
        user = CertFixtures.rsa();
    }

    /**
     * Stores signCert.der under the external files directory plus path, and returns that file.
     * When withKey is set, it also stores signPri.key: the user's private key sealed with PBES2
     * (HMAC-SHA256, AES-192-CBC) under the password the tests check. The serial is used both as
     * the certificate serial and in its CN, so serial 3 gives "CN=user3,O=Test,C=KR". crlUrl is
     * handed to the fixture and may be null.
     */
    private File store(String path, long serial, String crlUrl, boolean withKey) throws Exception {
        File dir = new File(context.getExternalFilesDir(""), path);
        X509Certificate cert = CertFixtures.cert(user, ca, "CN=user" + serial + ",O=Test,C=KR", serial, crlUrl);
        if (withKey) {
            CertFixtures.write(new File(dir, "signPri.key"), CertFixtures.pbes2(user.getPrivate(), "Zr9!mK2#pL",
                    PKCSObjectIdentifiers.id_hmacWithSHA256, NISTObjectIdentifiers.id_aes192_CBC));
        }
        return CertFixtures.write(new File(dir, "signCert.der"), cert.getEncoded());
    }

    @Test
    public void scanFindsPairsAndChecksTheirPassword() throws Exception {
        store("NPKI/TestCA/USER/cn=user1", 1, null, true);
        store("PPKI/user_2", 2, null, true);
        // The keyless NPKI entry is stored so that the scan below can show it is left out: the
        // tree holds two NPKI certificates but only one is expected.
        store("NPKI/TestCA/USER/cn=user3", 3, null, false);

        // With the first flag only, just the NPKI tree's pair is expected; the PPKI pair appears
        // once the second flag is also set.
        ArrayList<CertInfoData> npki = manager.getCertificate(true, false);
        assertEquals(1, npki.size());
        CertInfoData found = npki.get(0);
        assertEquals("1", found.getSerial());
        assertEquals(0, found.certType);
        assertTrue(found.dn.contains("CN=user1"));
        assertFalse(found.isRevoked);
        assertTrue(found.checkPassword("Zr9!mK2#pL"));
        // The password differs only in its last character, so this checks the key is actually
        // decrypted rather than the password loosely compared.
        assertFalse(found.checkPassword("Zr9!mK2#pX"));

        ArrayList<CertInfoData> both = manager.getCertificate(true, true);
        assertEquals(2, both.size());
        // NPKI entries come first, so index 1 is the PPKI pair, and its type is expected to be 4
        // where the NPKI one is 0.
        assertEquals(4, both.get(1).certType);
    }

    @Test
    public void revokedSerialIsReportedByHttp() throws Exception {
        byte[] crl = CertFixtures.crl(ca, 11).getEncoded();
        // Port 0 lets the system pick a free port, read back below to build the URL; binding to
        // loopback keeps the server off other interfaces.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/crl/ca.crl", exchange -> {
            // The exact body length is declared, so the client reads the whole CRL and the stream
            // then ends.
            exchange.sendResponseHeaders(200, crl.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(crl);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/crl/ca.crl";
            // Both certificates point at the same CRL, built for serial 11: serial 11 must come
            // back revoked and serial 12 must not. getCertificateInfo takes a single file and
            // needs no key beside it.
            assertTrue(manager.getCertificateInfo(store("NPKI/revoked", 11, url, false)).isRevoked);
            assertFalse(manager.getCertificateInfo(store("NPKI/good", 12, url, false)).isRevoked);
        } finally {
            // Stopping with delay 0 frees the port at once, even when an assertion failed.
            server.stop(0);
        }
    }

    @Test
    public void revokedSerialIsReportedByLdap() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=Test");
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
        // With no schema, the in-memory server does no schema checking, so it accepts the
        // cRLDistributionPoint entry and its ";binary" attribute without defining them.
        config.setSchema(null);
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        // The base entry goes in first because the CA entry below is its child and cannot be added
        // without it.
        server.add(new Entry("o=Test", new Attribute("objectClass", "organization"), new Attribute("o", "Test")));
        server.add(new Entry("cn=CA,o=Test", new Attribute("objectClass", "cRLDistributionPoint"), new Attribute("cn", "CA"),
                new Attribute("certificateRevocationList;binary", CertFixtures.crl(ca, 21).getEncoded())));
        server.startListening();
        try {
            // The URL names the entry's DN and, after "?", the attribute whose value is the CRL
            // built for serial 21.
            String url = "ldap://127.0.0.1:" + server.getListenPort() + "/cn=CA,o=Test?certificateRevocationList;binary";
            assertTrue(manager.getCertificateInfo(store("NPKI/ldap", 21, url, false)).isRevoked);
        } finally {
            // Passing true also closes connections still open, so a client the manager left
            // connected cannot keep the server alive.
            server.shutDown(true);
        }
    }
}
