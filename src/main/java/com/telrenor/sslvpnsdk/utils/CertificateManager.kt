/*
 * Finds certificate files under the NPKI and PPKI folders in external storage, reads each one into
 * a CertInfoData, and marks it revoked when a CRL downloaded from the certificate's own
 * distribution point lists it. getCertificate clears and refills the shared certList while holding
 * the instance lock. searchDirFile walks the folders and pairs each .der file with a .key file
 * from searchKeyFile. getCertificateInfo parses the certificate and calls checkRevoked, which goes
 * through getCRLDistributionPoints and downloadCRL to an HTTP, HTTPS, FTP or LDAP fetch. Because
 * of that fetch, a scan does blocking network I/O for each certificate that names a CRL location.
 */
package com.telrenor.sslvpnsdk.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.Log

import encoding.HexUtil

import com.telrenor.sslvpnsdk.api.CertInfoData
import com.telrenor.sslvpnsdk.api.LANRIRAConst

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URI
import java.net.URL
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509CRL
import java.security.cert.X509Certificate

import org.bouncycastle.asn1.ASN1IA5String
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.x509.CRLDistPoint
import org.bouncycastle.asn1.x509.DistributionPointName
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.jce.provider.BouncyCastleProvider

import com.unboundid.ldap.sdk.Attribute
import com.unboundid.ldap.sdk.DereferencePolicy
import com.unboundid.ldap.sdk.Filter
import com.unboundid.ldap.sdk.LDAPConnection as LdapConnection
import com.unboundid.ldap.sdk.SearchRequest
import com.unboundid.ldap.sdk.SearchResultEntry
import com.unboundid.ldap.sdk.SearchScope

class CertificateManager(private val context: Context) {

    /**
     * Only getCertificate empties this list, and it returns this same object, so a later scan
     * clears and refills a list an earlier caller may still be holding.
     */
    private val certList = ArrayList<CertInfoData>()

    fun getCertificate(includeNpki: Boolean, includePpki: Boolean): ArrayList<CertInfoData>{
        synchronized(this) {
            this.certList.clear()
            // Below Android 10 (Q) the scan starts at the shared external storage root. From Q on
            // it starts at the app's own external files folder, and the !! throws if that folder
            // is unavailable.
            val externalPath = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Environment.getExternalStorageDirectory().absolutePath
            } else {
                this.context.getExternalFilesDir("")!!.absolutePath
            }

            Log.d(TAG, "getCertificate externalPath = $externalPath")
            // NPKI is searched before PPKI, so when both are requested, NPKI entries come first in
            // the returned list.
            if(includeNpki) {
                this.searchDirFile("$externalPath/NPKI", LANRIRAConst.LANRIRA_CERT_NPKI)
            }
            if (includePpki) {
                this.searchDirFile("$externalPath/PPKI",LANRIRAConst.LANRIRA_CERT_PPKI)
            }
            return certList
        }
    }

    /**
     * Never throws: any read, parse or revocation error leaves the remaining fields at their
     * CertInfoData defaults. The fingerprint is the hex SHA-256 of the certificate's DER encoding,
     * and both dates are epoch milliseconds.
     */
    fun getCertificateInfo(derFile: File): CertInfoData {
        val tempCertInfo = CertInfoData()
        try {
            val certFIS = FileInputStream(derFile)
            val certificate = certFIS.use { CertificateFactory.getInstance("X.509", BouncyCastleProvider()).generateCertificate(it) } as X509Certificate
            tempCertInfo.dn = certificate.subjectDN.name
            val sha256 = MessageDigest.getInstance("SHA-256").let {
                it.update(certificate.encoded)
                HexUtil.toHex(it.digest())
            }
            tempCertInfo.fprint = sha256
            tempCertInfo.expDate = certificate.notAfter.time
            tempCertInfo.regDate = certificate.notBefore.time
            tempCertInfo.serial = certificate.serialNumber.toString()
            // May block on a network CRL download; a failed download is logged and reads as not
            // revoked.
            tempCertInfo.isRevoked = checkRevoked(certificate)
        } catch(e: Exception) {
            e.printStackTrace()
        }
        return tempCertInfo
    }

    /**
     * Searches depth-first: a subfolder is searched completely before the rest of the current
     * folder. A folder that is missing or unreadable gives null from listFiles and adds nothing.
     */
    private fun searchDirFile(dirPath: String, certType: Int) {
        val dirFiles = File(dirPath).listFiles()
        if (dirFiles != null) {
            for (file in dirFiles) {
                if (file.isDirectory) {
                    Log.d(TAG, "isDir " + file.absolutePath)
                    searchDirFile(file.absolutePath, certType)
                }
                val fileName = file.name
                if (fileName.endsWith(".der")) {
                    // A .der file is listed only when its folder holds at least one .key file.
                    val keyFile = searchKeyFile(file)
                    if (keyFile != null) {
                        val certInfo = getCertificateInfo(file)
                        // A certificate that could not be read stays out of the list.
                        if (certInfo.serial.isEmpty()) continue
                        certInfo.let {
                            it.certType = certType
                            it.derFileName = file.name
                            it.keyFileName = keyFile.name
                            // filePath is the folder that holds the certificate, not the file's
                            // full path.
                            it.filePath = file.parent
                        }
                        certList.add(certInfo)
                    }
                }
            }
        }
    }

    /**
     * Returns the first .key file in listFiles order. It is not matched to the certificate by
     * name, so every certificate in one folder gets the same key file.
     */
    private fun searchKeyFile(file: File): File? {
        val dirFiles = file.parentFile.listFiles() ?: return null
        for (certFile in dirFiles) {
            if (!certFile.isDirectory) {
                val fileName = certFile.name
                if (fileName.endsWith(".key")) {
                    return certFile
                }
            }
        }
        return null
    }

    /**
     * Returns false when there is no distribution point, when the scheme is not supported, or when
     * any exception is thrown. Only the first URL is tried.
     */
    private fun checkRevoked(cert: X509Certificate): Boolean {
        var result = false
        try {
            val urls = getCRLDistributionPoints(cert)
            if ((urls?.isNotEmpty()) == true) {
                val crl = downloadCRL(urls[0])
                if (crl != null) {
                    result = crl.isRevoked(cert)
                }
                Log.d(TAG, "[checkRevoked] result : $result")
            }

        } catch(e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private fun getCRLDistributionPoints(cert: X509Certificate): ArrayList<String>? {
        val crlDistributionPoints: ArrayList<String>?

        val extensionValue = cert.getExtensionValue("2.5.29.31")
        if (extensionValue == null) {
            Log.d(TAG, "extensionValue CRL_DISTRIBUTION_POINTS null")
            return null
        }

        crlDistributionPoints = ArrayList()
        val crlDistPoint = CRLDistPoint.getInstance(ASN1Primitive.fromByteArray(ASN1OctetString.getInstance(extensionValue).octets))

        for (dp in crlDistPoint.distributionPoints) {
            val dpn = dp.distributionPoint
            if (dpn != null) {
                if (dpn.type == DistributionPointName.FULL_NAME) {
                    val genNames = GeneralNames.getInstance(dpn.name)

                    for (genName in genNames.names) {
                        // Look for a URI
                        if (genName.tagNo == GeneralName.uniformResourceIdentifier) {
                            val url = ASN1IA5String.getInstance(genName.name).string
                            Log.d(TAG, "getCRLDistributionPoints() url : $url")
                            crlDistributionPoints.add(url)
                        }
                    }
                }
            }
        }

        return crlDistributionPoints
    }

    private fun downloadCRL(crlURL: String): X509CRL? {
        return if (crlURL.startsWith("http://") || crlURL.startsWith("https://") || crlURL.startsWith("ftp://")) {
            downloadCRLFromWeb(crlURL)
        } else if (crlURL.startsWith("ldap://")) {
            downloadCRLFromLDAP(crlURL)
        } else {
            null
        }
    }

    /**
     * Uses the platform's default X.509 provider. The stream is closed in finally even when
     * parsing fails, and the exception then passes up to checkRevoked.
     */
    private fun downloadCRLFromWeb(crlURL: String):X509CRL {
        val url = URL(crlURL)
        var `is`: InputStream? = null
        try {
            `is` = url.openStream()
            val cf = CertificateFactory.getInstance("X.509")
            return cf.generateCRL(`is`) as X509CRL
        } finally {
            if (`is` != null) {
                `is`.close()
            }
        }
    }

    private fun downloadCRLFromLDAP(ldapURL: String): X509CRL {
        val uri = URI(ldapURL)

        /* dn has the form /some.base.dn */
        val dn = uri.path.substring(1)

        // get the attribute to extract from the URI. This is everything after the "?"
        val attr = uri.query
        Log.d(TAG, "[downloadCRLFromLDAP] ${uri.scheme}://${uri.authority}, baseDN : $dn, attributes : $attr")

        val bytes: ByteArray?
        val ldapCon = LdapConnection(null,null)
        // an ldap:// URL without a port means LDAP's default port
        ldapCon.connect(uri.host, if (uri.port == -1) 389 else uri.port)

        // A base-scope search reads only the entry named by dn. Size and time limits of 0 set no
        // client-side limit, and typesOnly=false asks for values along with attribute names.
        val searchRequest: SearchRequest = SearchRequest(
            null,
            dn,
            SearchScope.BASE,
            DereferencePolicy.NEVER,
            0,
            0,
            false,
            Filter.create("objectClass=*"),
            attr
        )
        val searchResult: SearchResultEntry = ldapCon.searchForEntry(searchRequest)
        val attribute: Attribute = searchResult.getAttribute(attr)
        val certFactory = CertificateFactory.getInstance("X.509")
        // Only the first value of the attribute is parsed as the CRL.
        bytes = if (attribute.values.isNotEmpty()) {
            attribute.valueByteArrays[0]
        } else {
            null
        }
        val crl = certFactory.generateCRL(ByteArrayInputStream(bytes))
        return crl as X509CRL
    }

    companion object {
        private const val TAG = "[CertificateManager]"
    }
}
