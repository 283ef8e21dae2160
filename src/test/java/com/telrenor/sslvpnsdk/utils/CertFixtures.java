package com.telrenor.sslvpnsdk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CRLConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.internal.asn1.kisa.KISAObjectIdentifiers;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfoBuilder;
import org.bouncycastle.pkcs.jcajce.JcePKCSPBEOutputEncryptorBuilder;

/** Makes the certificates, encrypted private keys and CRLs the certificate tests read. */
public final class CertFixtures {
    static final String CA_DN = "CN=Test CA,O=Test,C=KR";
    static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private static final SecureRandom RANDOM = new SecureRandom();

    private CertFixtures() {
    }

    public static KeyPair rsa() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    /** A certificate for the key pair, signed by the CA key; crlUrl null leaves out the distribution point. */
    public static X509Certificate cert(KeyPair subject, KeyPair ca, String subjectDn, long serial, String crlUrl) throws Exception {
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name(CA_DN),
                BigInteger.valueOf(serial), new Date(now - 86_400_000L), new Date(now + 365 * 86_400_000L),
                new X500Name(subjectDn), subject.getPublic());
        if (crlUrl != null) {
            GeneralNames names = new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, crlUrl));
            builder.addExtension(Extension.cRLDistributionPoints, false, new CRLDistPoint(new DistributionPoint[]{
                    new DistributionPoint(new DistributionPointName(names), null, null)}));
        }
        return new JcaX509CertificateConverter().getCertificate(builder.build(signer(ca)));
    }

    /** The CA's CRL listing the revoked serials. */
    static X509CRL crl(KeyPair ca, long... revoked) throws Exception {
        X509v2CRLBuilder builder = new X509v2CRLBuilder(new X500Name(CA_DN), new Date());
        builder.setNextUpdate(new Date(System.currentTimeMillis() + 86_400_000L));
        for (long serial : revoked) {
            builder.addCRLEntry(BigInteger.valueOf(serial), new Date(), CRLReason.keyCompromise);
        }
        return new JcaX509CRLConverter().getCRL(builder.build(signer(ca)));
    }

    private static ContentSigner signer(KeyPair ca) throws Exception {
        return new JcaContentSignerBuilder("SHA256withRSA").build(ca.getPrivate());
    }

    /** PKCS#5 PBES2 EncryptedPrivateKeyInfo (DER) with the given PBKDF2 PRF and cipher. */
    public static byte[] pbes2(PrivateKey key, String password, ASN1ObjectIdentifier prf, ASN1ObjectIdentifier cipher) throws Exception {
        return new PKCS8EncryptedPrivateKeyInfoBuilder(PrivateKeyInfo.getInstance(key.getEncoded()))
                .build(new JcePKCSPBEOutputEncryptorBuilder(cipher)
                        .setPRF(new AlgorithmIdentifier(prf, DERNull.INSTANCE))
                        .setIterationCount(2048).setProvider(BC).build(password.toCharArray()))
                .getEncoded();
    }

    /**
     * KISA pbeWithSHA1AndSEED-CBC: PBKDF1-SHA1 over password and salt; the first 16 bytes are the
     * SEED key, and the IV is the first 16 bytes of SHA-1 over the last 4.
     */
    static byte[] kisaSeed(PrivateKey key, String password) throws Exception {
        byte[] salt = new byte[8];
        RANDOM.nextBytes(salt);
        int iterations = 2048;
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(password.getBytes(StandardCharsets.UTF_8));
        byte[] dk = sha1.digest(salt);
        for (int i = 1; i < iterations; i++) {
            dk = sha1.digest(dk);
        }
        byte[] iv = new byte[16];
        System.arraycopy(sha1.digest(java.util.Arrays.copyOfRange(dk, 16, 20)), 0, iv, 0, 16);
        Cipher seed = Cipher.getInstance("SEED/CBC/PKCS5Padding", BC);
        seed.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(dk, 0, 16, "SEED"), new IvParameterSpec(iv));
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(KISAObjectIdentifiers.pbeWithSHA1AndSEED_CBC,
                new DERSequence(new ASN1Encodable[]{new DEROctetString(salt), new ASN1Integer(iterations)}));
        return new EncryptedPrivateKeyInfo(algorithm, seed.doFinal(key.getEncoded())).getEncoded();
    }

    static String pem(byte[] encryptedKey) {
        return "-----BEGIN ENCRYPTED PRIVATE KEY-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(encryptedKey)
                + "\n-----END ENCRYPTED PRIVATE KEY-----\n";
    }

    public static File write(File file, byte[] content) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }
}
