/*
 * Checks whether a password unlocks an encrypted private key file and whether that key pairs with
 * a certificate's public key. certPassMatch loads the public key from an X.509 file and reads the
 * key file as PEM, or else as raw DER, into an EncryptedPrivateKeyInfo. validate then decrypts it
 * either by PBES2 (PBKDF2 with HMAC-SHA256 or HMAC-SHA1, then the scheme's cipher) or by
 * pbeWithSHA1AndSEED (pbkdf1, then SEED-CBC). The decrypted PKCS#8 bytes become an RSA key, which
 * signs, and the certificate key verifies that signature. A lazily created singleton holds the
 * BouncyCastle provider and the HmacSHA256 Mac used by the hand-written PBKDF2 helpers, and most
 * failures are logged and come back as null or false.
 */
package com.telrenor.sslvpnsdk.utils;

import android.util.Log;

import app.svg.SvgDrawableDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.internal.asn1.kisa.KISAObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.EncryptionScheme;
import org.bouncycastle.asn1.pkcs.PBES2Parameters;
import org.bouncycastle.asn1.pkcs.PBKDF2Params;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.operator.DefaultSecretKeySizeProvider;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.io.pem.PemObject;

public class PBES2Util {
	private static String TAG = "PBES2";	
	private static String HMAC_SHA256_ALGORITHM = "HmacSHA256";
	/**
	 * Created once by shared() and returned to every later caller.
	 */
	private static PBES2Util staticInstance = null;
	/**
	 * Reused by every prf() call, and stays null if the constructor cannot obtain HmacSHA256.
	 */
	private Mac hmacSha256 = null;
	/**
	 * Byte length of one HMAC output (32 for HMAC-SHA256), the block size that
	 * pbkdf2WithHmacSha256 splits its output into; it stays 0 if the Mac could not be created.
	 */
	private int hmacSha256Len = 0;

	private BouncyCastleProvider provider;
	/**
	 * The check and the creation share one lock, so concurrent first callers still end up with a
	 * single instance.
	 */
	public static PBES2Util shared() {
		synchronized (PBES2Util.class) {
			if( staticInstance == null ) {
				staticInstance = new PBES2Util();
			}
		}
		return staticInstance;
	}
	private PBES2Util() {
		try {
			provider = new BouncyCastleProvider();
			hmacSha256 = Mac.getInstance(HMAC_SHA256_ALGORITHM);
			hmacSha256Len = hmacSha256.getMacLength();
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "PBES2Util, NoSuchAlgorithmException");
		}
	}

	private boolean is_PKCS5_PBES2_format(String oid) {
		return PKCSObjectIdentifiers.id_PBES2.getId().equals(oid);
	}

	private boolean is_PKCS5_PbeWithSHA1AndSEED(String oid) {
		return KISAObjectIdentifiers.pbeWithSHA1AndSEED_CBC.getId().equals(oid);
	}

	private String extractAlgoIdentifier(ASN1ObjectIdentifier oid) {
		return oid.getId();
	}

	/**
	 * Returns the DER bytes of the decrypted PKCS#8 PrivateKeyInfo, or null when the algorithm OID
	 * is neither PBES2 nor pbeWithSHA1AndSEED, or when any caught crypto exception occurs; a wrong
	 * password usually ends in BadPaddingException and so in null.
	 */
	private byte[] validate(EncryptedPrivateKeyInfo epki, String password)
	{
		AlgorithmIdentifier algoId = epki.getEncryptionAlgorithm();
		String algoIdentifier = extractAlgoIdentifier(algoId.getAlgorithm());
		boolean bPBKDF2 = is_PKCS5_PBES2_format(algoIdentifier);

		// The encrypted key bytes; they are decrypted by whichever branch matches the algorithm.
		byte[] key = epki.getEncryptedData();

		byte[] key_bytes = null;
		if( bPBKDF2 ) {
			// The PBES2 parameters hold two parts: the PBKDF2 settings (salt, iteration count,
			// PRF) and the encryption scheme with its OID and IV.
			PBES2Parameters algParams = PBES2Parameters.getInstance(algoId.getParameters());
			PBKDF2Params kdfParams = PBKDF2Params.getInstance(algParams.getKeyDerivationFunc().getParameters());
			EncryptionScheme encScheme = algParams.getEncryptionScheme();
			String enc_oid = encScheme.getAlgorithm().getId();

			try {
				byte[] derivedKey = null;
				String prfAlgoId = kdfParams.getPrf().getAlgorithm().getId();
				// Both branches derive as many bytes as the scheme's cipher takes (AES, SEED, 3DES);
				// for another cipher, HMAC-SHA256 derives 24 bytes and HMAC-SHA1 16. For any other
				// PRF, derivedKey stays null.
				int keyBits = DefaultSecretKeySizeProvider.INSTANCE.getKeySize(encScheme.getAlgorithm());
				// For aes256-CBC, keyBits is 256, so dklen is 32 bytes, exactly one HMAC-SHA256
				// block; the password goes in as bytes from password.getBytes().
				if( prfAlgoId != null && PKCSObjectIdentifiers.id_hmacWithSHA256.getId().equals(prfAlgoId)) {
					derivedKey = pbkdf2WithHmacSha256(password.getBytes(), kdfParams.getSalt(), kdfParams.getIterationCount().intValue(), keyBits > 0 ? keyBits / 8 : 24);
				}
				else if( prfAlgoId != null && PKCSObjectIdentifiers.id_hmacWithSHA1.getId().equals(prfAlgoId)) {
					SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
					// PBEKeySpec takes the key length in bits, so keyBits is passed unchanged
					// here, unlike the byte count in the SHA256 branch.
					KeySpec keySpec = new PBEKeySpec(password.toCharArray(), kdfParams.getSalt(), kdfParams.getIterationCount().intValue(), keyBits > 0 ? keyBits : 128);
					SecretKey secretKey = factory.generateSecret(keySpec);
					derivedKey = secretKey.getEncoded();
				}

				ASN1Encodable parameters = encScheme.getParameters();
				// The scheme's parameters are read as an OCTET STRING and used directly as the CBC
				// IV.
				byte[] iv = ASN1OctetString.getInstance(parameters).getOctets();

				// The scheme's OID string selects the cipher from the held BouncyCastle provider,
				// and the same string names the SecretKeySpec algorithm.
				Cipher cipher = Cipher.getInstance(enc_oid, provider);
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(derivedKey,enc_oid), new IvParameterSpec(iv));
				key_bytes = cipher.doFinal(Arrays.clone(key));
			} catch (NoSuchAlgorithmException e) {
				Log.e(TAG, "validate is_PKCS5_PBES2_format, NoSuchAlgorithmException");
			} catch (NoSuchPaddingException e) {
				Log.e(TAG, "validate is_PKCS5_PBES2_format, NoSuchPaddingException");
			} catch (InvalidKeyException e) {
				Log.e(TAG, "validate is_PKCS5_PBES2_format, InvalidKeyException");
			} catch (InvalidKeySpecException e) {
				Log.e(TAG, "validate is_PKCS5_PBES2_format, InvalidKeySpecException");
			} catch (BadPaddingException e) {
				Log.e(TAG, "validate is_PKCS5_PBES2_format, BadPaddingException");
			} catch (IllegalBlockSizeException e) {
				Log.e(TAG, "validate is_PKCS5_PBES2_format, IllegalBlockSizeException");
			} catch (InvalidAlgorithmParameterException e) {
				Log.e(TAG, "validate is_PKCS5_PBES2_format, InvalidAlgorithmParameterException");
			}
		}
		else if( is_PKCS5_PbeWithSHA1AndSEED(algoIdentifier) ) {
			try {
				// The whole structure is re-encoded so that the salt and the iteration count can
				// be copied out by position.
				byte data[] = epki.getEncoded();

				// salt and iteration count are read from fixed offsets of the DER encoding
				byte bySalt[] = new byte[8];
				System.arraycopy(data, 20, bySalt, 0, 8);

				byte byIC[] = new byte[4];
				// The two count bytes land in the low half of a 4-byte buffer, so the loop below
				// reads them as an unsigned 16-bit value.
				System.arraycopy(data, 30, byIC, 2, 2);
				int nIC = 0;
				// Big-endian fold: {0x00,0x00,0x07,0xD0} gives 0x07D0 = 2000.
				for( int i = 0; i < byIC.length; i++) {
					nIC = (nIC<<8) +(byIC[i]&0xff);
				}

				// The SHA-1 output is 20 bytes: bytes 0–15 become the SEED key, and bytes 16–19
				// are hashed to produce the IV.
				byte[] dk = pbkdf1(password, bySalt, nIC);
				byte[] seedKey = new byte[16];
				System.arraycopy(dk, 0, seedKey, 0, 16);
				byte[] iv = new byte[4];
				System.arraycopy(dk, 16, iv, 0, 4);
				byte[] sha1_iv = SvgDrawableDecoder.sha1(iv);

				byte[] iv2= new byte[16];
				// Only the first 16 bytes of the sha1 result are kept, because that is SEED's
				// block and IV size.
				System.arraycopy(sha1_iv, 0, iv2, 0, 16);

				Cipher cipher = Cipher.getInstance("SEED/CBC/PKCS5Padding", new BouncyCastleProvider());
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(seedKey, "SEED"), new IvParameterSpec(iv2));
				byte[] result = cipher.doFinal(Arrays.clone(key));

				key_bytes = result;
			} catch (IOException e) {
				Log.e(TAG, "validate is_PKCS5_PbeWithSHA1AndSEED, IOException");
			} catch (NoSuchPaddingException e) {
				Log.e(TAG, "validate is_PKCS5_PbeWithSHA1AndSEED, NoSuchPaddingException");
			} catch (InvalidAlgorithmParameterException e) {
				Log.e(TAG, "validate is_PKCS5_PbeWithSHA1AndSEED, InvalidAlgorithmParameterException");
			} catch (NoSuchAlgorithmException e) {
				Log.e(TAG, "validate is_PKCS5_PbeWithSHA1AndSEED, NoSuchAlgorithmException");
			} catch (InvalidKeyException e) {
				Log.e(TAG, "validate is_PKCS5_PbeWithSHA1AndSEED, InvalidKeyException");
			} catch (BadPaddingException e) {
				Log.e(TAG, "validate is_PKCS5_PbeWithSHA1AndSEED, BadPaddingException");
			} catch (IllegalBlockSizeException e) {
				Log.e(TAG, "validate is_PKCS5_PbeWithSHA1AndSEED, IllegalBlockSizeException");
			}
		}

		return key_bytes;
	}

	/**
	 * The first digest covers the password bytes followed by the salt, and each later round hashes
	 * only the previous 20-byte digest, because digest() resets the MessageDigest; an
	 * iterationCount of 1 or less yields that single first hash.
	 */
	public byte[] pbkdf1(String strKey, byte[] salt, int iterationCount) throws NoSuchAlgorithmException {
		MessageDigest mSha1 = MessageDigest.getInstance("SHA1");
		mSha1.update(strKey.getBytes());
		mSha1.update(salt);

		byte[] dk = mSha1.digest();
		for( int i = 1; i < iterationCount; i++ ) {
			dk = mSha1.digest(dk);
		}

		return dk;
	}

	private int ceil(int a, int b) {
		// Integer ceiling of a/b for positive values: ceil(24,32)=1 and ceil(40,32)=2.
		return (a / b) + ((a % b == 0) ? 0 : 1);
	}

	/**
	 * Preserves null, and otherwise returns an independent copy, so callers never share the input
	 * array.
	 */
	private byte[] clone(byte[] p) {
		if( p == null )
			return null;

		byte[] copy = new byte[p.length];
		System.arraycopy(p,0,copy,0,p.length);
		return copy;
	}

	/**
	 * Re-initializes the shared Mac with P on every call, so each result depends only on P and S
	 * and never on earlier calls.
	 */
	private byte[] prf(byte[] P, byte[] S) throws InvalidKeyException {
		SecretKeySpec signingKey = new SecretKeySpec(P, HMAC_SHA256_ALGORITHM);
		hmacSha256.init(signingKey);

		return hmacSha256.doFinal(S);
	}

	/**
	 * Computes one PBKDF2 output block T_i by XOR-ing U_1 through U_c; with c at 1 or below, the
	 * loop never runs and U_1 is returned as is.
	 */
	private byte[] pbkdf2Block(byte[] P, byte[] S, int c, int i) throws InvalidKeyException
	{
		// U_1 = prf(P, S || INT (i)); F = U_1;
		byte[] U_cur = prf(P, concatenate(S, intToByte(i, 4)));
		byte[] F = U_cur;

		// iterate: U_j = prf(P, U_{j-1}); F ^= U_j
		for (int j = 1; j < c; j++) {
			U_cur = prf(P, U_cur);
			// A new array each round keeps F from being modified in place, since F starts out as
			// the very array returned for U_1.
			byte[] next = new byte[F.length];

			for (int k = F.length; --k >= 0; ) {
				next[k] = (byte)(F[k] ^ U_cur[k]);
			}

			F = next;
		}

		return F;
	}

	/**
	 * putInt always writes 4 bytes, so digit must be at least 4; with 4 and i=1, the result is 00
	 * 00 00 01, the block index PBKDF2 appends to the salt.
	 */
	private byte[] intToByte(int i, int digit) {
		ByteBuffer Ib = ByteBuffer.allocate(digit);
		Ib.order(ByteOrder.BIG_ENDIAN);
		Ib.putInt(i);
		return Ib.array();
	}
	/**
	 * If exactly one input is null, a copy of the other is returned; if both are null, the result
	 * is null.
	 */
	private byte[] concatenate(byte[] s1, byte[] s2) {
		if (s1 == null || s2 == null) {
			return (s2 != null) ? clone(s2) : clone(s1);
		}

		byte[] rv = new byte[s1.length + s2.length];
		System.arraycopy(s1, 0, rv, 0, s1.length);
		System.arraycopy(s2, 0, rv, s1.length, s2.length);

		return rv;
	}
	/**
	 * Joins the arrays in order into one array whose length is the sum of theirs; a null element
	 * throws NullPointerException.
	 */
	private byte[] concatenate(byte[][] inSeq) {
		int len = 0;
		for (int i = 0; i != inSeq.length; i++) {
			len += inSeq[i].length;
		}
		int count = 0;
		byte[] rv = new byte[len];
		for (int i = 0; i != inSeq.length; i++) {
			System.arraycopy(inSeq[i], 0, rv, count, inSeq[i].length);
			count += inSeq[i].length;
		}
		return rv;
	}
	/**
	 * Returns j - i, and throws IllegalArgumentException when that difference is negative.
	 */
	private int getLength(int i, int j) {
		int len = j - i;

		if (len < 0) {
			StringBuffer msg = new StringBuffer(i);
			msg.append(" > ").append(j);
			throw new IllegalArgumentException(msg.toString());
		}

		return len;
	}
	private byte[] copyOfRange(byte[] in, int from, int end) {
		int range = getLength(from, end);
		byte[] rv = new byte[range];
		// Copies only the bytes the source actually has, so a range running past its end leaves
		// the tail zero-filled.
		System.arraycopy(in, from, rv, 0, (in.length - from < range) ? (in.length - from) : range);
		return rv;
	}
	/**
	 * Worked example, digest 32: dklen 24 gives l=1 and r=24, so the single block is cut to 24
	 * bytes; dklen 40 gives l=2 and r=8, so the output is 32 plus 8 bytes. With hmacSha256Len at
	 * 0, ceil divides by zero.
	 */
	public byte[] pbkdf2WithHmacSha256(byte[] password, byte[] salt, int iter, int dklen) throws InvalidKeyException
	{
		/*
		 * Step 1.
		 */
		int digest_size = hmacSha256Len;
		int l = ceil(dklen, digest_size);
		int r = dklen - (l - 1) * digest_size;
		byte[][] T = new byte[l][digest_size];

		/*
		 * Step 2.
		 */
		for (int i = 0; i < l; i++) {
			// PBKDF2 block indices start at 1, hence i + 1.
			T[i] = pbkdf2Block(password, salt, iter, i + 1);
		}

		/*
		 * Step 3.
		 */
		T[l - 1] = copyOfRange(T[l - 1], 0, r);
		return concatenate(T);
	}


	/**
	 * Returns true only when the key decrypts and a SHA256withRSA signature made by that key
	 * verifies under the certificate's key; no data is fed to update(), so the signed message is
	 * empty. Any exception yields false.
	 */
	public boolean certPassMatch(File cert, File privateKey, String password)
	{
		boolean certMatch = false;
		try {
			PublicKey publicKey = getPublicKey(cert);
			PrivateKey prvKey = getPrivateKey(privateKey, password);

			if(prvKey == null) {
				Log.d(TAG, "certPassMatch: PWD Mismatch");
				return false;
			}

			Signature signer = Signature.getInstance("SHA256withRSA");
			signer.initSign(prvKey);
			byte[] signature = signer.sign();
			Signature verifier = Signature.getInstance("SHA256withRSA");
			verifier.initVerify(publicKey);
			certMatch = verifier.verify(signature);

			Log.d(TAG, "certPassMatch: Verify Result : " + certMatch);
		} catch (Exception e) {
			Log.e(TAG, "certPassMatch, Exception");
		}
		return certMatch;
	}

	/**
	 * A missing certificate file yields null, while parse failures propagate as
	 * CertificateException to the caller's catch-all.
	 */
	private PublicKey getPublicKey(File cert) throws CertificateException{
		CertificateFactory certFactory = CertificateFactory.getInstance("X.509", new BouncyCastleProvider());
		Certificate certificate = null;
		InputStream in = null;
		try {
			in = new FileInputStream(cert);
			certificate = certFactory.generateCertificate(in);
		} catch (FileNotFoundException e) {
		} finally {
			if(in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.e(TAG, "getPublicKey, IOException ignore");
				}
			}
		}
		if (certificate == null) {
			return null;
		}
		return certificate.getPublicKey();
	}

	/**
	 * Tries PEM first and falls back to reading the whole file as DER EncryptedPrivateKeyInfo; a
	 * PEM block of another type stays a PemObject, fails the instanceof check and yields null.
	 */
	private PrivateKey getPrivateKey(File privateKey, String password) throws UnsupportedEncodingException {

		if( privateKey.exists() == false ) return null;
		PrivateKey rsakey = null;
		byte[] key  = null;

		Object obj = tryParsePemFile(privateKey);

		if( obj == null ) {
			key = readFileContentAsBinary(privateKey);
			if( key != null ) {
				obj = EncryptedPrivateKeyInfo.getInstance(key);
			}
			else {
				// The file can be read neither as PEM nor as raw bytes.
				throw new UnsupportedEncodingException("[NORTHWIND TUNNEL] We only support PEM and DER formatted KEY file.");
			}
		}
		else if("ENCRYPTED PRIVATE KEY".equals(((PemObject)obj).getType())) {
			obj = EncryptedPrivateKeyInfo.getInstance(((PemObject)obj).getContent());
		}

		if( obj instanceof EncryptedPrivateKeyInfo ) {
			byte[] decryptedPrivateKeyInfoAsn1Encoded
					= validate((EncryptedPrivateKeyInfo)obj, password);

			try {
				// A null from validate is not checked here, so the exception raised by
				// PKCS8EncodedKeySpec reaches certPassMatch's catch-all.
				PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(decryptedPrivateKeyInfoAsn1Encoded);
				// The decrypted key is always interpreted as RSA.
				KeyFactory keyFactory = KeyFactory.getInstance("RSA");
				rsakey = keyFactory.generatePrivate(spec);
			} catch (InvalidKeySpecException e) {
				Log.e(TAG, "getPrivateKey, InvalidKeySpecException");
			} catch (NoSuchAlgorithmException e) {
				Log.e(TAG, "getPrivateKey, NoSuchAlgorithmException");
			}

		}

		return rsakey;
	}

	/**
	 * readPemObject returns null when no PEM block is found, and read errors are logged and also
	 * give null.
	 */
	private PemObject tryParsePemFile(File file) {
		PEMParser pemParser = null;
		Object pemObject = null;
		try {
			pemParser = new PEMParser(new BufferedReader(new FileReader(file)));
			pemObject = pemParser.readPemObject();

		} catch (FileNotFoundException e) {
			Log.e(TAG, "tryParsePemFile, FileNotFoundException");
		}
		catch (IOException e) {
			Log.e(TAG, "tryParsePemFile, IOException");
		}
		finally {
			if( pemParser != null ) {
				try {
					pemParser.close();
				} catch (IOException e) {
					Log.e(TAG, "tryParsePemFile, IOException");
				}
			}
		}

		return (PemObject)pemObject;
	}

	private byte[] readFileContentAsBinary(File file) {
		RandomAccessFile input = null;
		byte[] ret = null;
		try {
			input = new RandomAccessFile(file, "r");
			byte binKey[] = new byte[(int)input.length()];
			// ret is assigned before the read, so a read that fails partway still returns the
			// partly filled array.
			ret = binKey;
			input.readFully(binKey);
		} catch (FileNotFoundException e) {
			Log.e(TAG, "readFileContentAsBinary, FileNotFoundException");
		} catch (IOException e) {
			Log.e(TAG, "readFileContentAsBinary, IOException");
		} finally {
			if (input != null)
			{
				try {
					input.close();
				} catch (IOException e) {
					Log.e(TAG, "readFileContentAsBinary, IOException");
				}
			}
		}

		return ret;
	}
}
