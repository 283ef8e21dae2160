package com.telrenor.sslvpnsdk.api

import com.telrenor.sslvpnsdk.utils.PBES2Util
import encoding.toHex
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Calendar
import org.bouncycastle.jce.provider.BouncyCastleProvider

/**
 * 인증서 정보 모델 클래스
 *
 *
 *
 */
class CertInfoData : Serializable {

    /**
     * The screens use the @JvmField ones from Java; the others have internal setters. certId -1 and empty
     * strings mark an object with no certificate loaded.
     */
    @JvmField
    var certId = -1
    var serial = ""
        internal set
    @JvmField
    var dn = ""
    var fprint = ""
        internal set
    @JvmField
    var expDate = 0L
    @JvmField
    var regDate = 0L
    @JvmField
    var isRevoked = false
    @JvmField
    var isUse = false
    var derFileName: String? = null
        internal set
    var keyFileName: String? = null
        internal set
    var filePath: String? = null
        internal set

    /** 인증서 유형: 사설(4) */
    @JvmField
    var certType = 0

    @Throws(FileNotFoundException::class, NoSuchAlgorithmException::class, CertificateException::class)
    private fun getCertificateInfo(file: File) {
        val inputStream = FileInputStream(file)
        // X.509 parsing goes through the BouncyCastle provider rather than the platform default.
        val factory = CertificateFactory.getInstance("X.509", BouncyCastleProvider())
        val cert: X509Certificate = inputStream.use { factory.generateCertificate(it) } as X509Certificate
        dn = cert.subjectDN.name

        val der = cert.encoded
        // The fingerprint is a SHA-256 digest over the full DER encoding, stored as hex.
        val md = MessageDigest.getInstance("SHA-256")
        md.update(der)
        val digest = md.digest()
        fprint = digest.toHex()
        // Both dates are epoch milliseconds, taken from notAfter and notBefore.
        expDate = cert.notAfter.time
        regDate = cert.notBefore.time

        serial = cert.serialNumber.toString()
    }

    /**
     * 빈 인증서 정보 생성
     *
     *
     *
     */
    internal constructor() {
        certId = -1
        serial = ""
        dn = ""
        fprint = ""
    }

    /**
     * 사설 인증서 정보 요청
     *
     *
     *
     * @param derFile 경로(String): 사설 인증서 저장 경로(.der)
     * @param keyFile 경로(String): 사설 인증서 저장 경로(.key)
     * @param certType (Int): 인증서 유형
     */
    @Throws(FileNotFoundException::class, NoSuchAlgorithmException::class, CertificateException::class)
    internal constructor(derFile: String, keyFile: String, certType: Int) {
        certId = -1
        serial = ""
        dn = ""
        fprint = ""
        // If a path is blank or a file is missing, the object stays empty without throwing. Only
        // reading or parsing an existing file can throw.
        if (!derFile.isBlank() && !keyFile.isBlank()) {
            val certFile = File(derFile)
            val privateKeyFile = File(keyFile)
            if (certFile.exists() && privateKeyFile.exists() && certFile.isFile && privateKeyFile.isFile) {
                derFileName = certFile.name
                keyFileName = privateKeyFile.name
                // Only the .der file's directory is kept. checkPassword looks for the key file in
                // that same directory.
                filePath = certFile.parentFile?.toString()
                this.certType = certType
                getCertificateInfo(certFile)
            }
        }
    }

    /**
     * 비밀번호가 인증서와 일치하는지 확인하기 위하여 호출한다.
     *
     *
     *
     * @param pw 비밀번호(String)
     * @return true(일치), false(불일치)
     */
    fun checkPassword(pw: String): Boolean {
        // An empty object or a blank password returns false without checking the files.
        if (derFileName.isNullOrBlank() || keyFileName.isNullOrBlank() ||
            filePath.isNullOrBlank() || pw.isBlank()
        ) return false
        return PBES2Util.shared().certPassMatch(
            File(filePath, derFileName!!), File(
                filePath, keyFileName!!
            ), pw
        )
    }

    /**
     * 만료되었다면, true!
     *
     *
     *
     */
    fun isExpired(): Boolean {
        // An object that was never loaded keeps expDate 0, so it always counts as expired.
        return expDate < Calendar.getInstance().timeInMillis
    }
}
