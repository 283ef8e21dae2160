package config

import java.io.Serializable

/**
 * The tunnel settings that the login hands to LANRIRAService in the "configData" extra. The login
 * fills them under the names of the gateway's SSL options; the service reads them under the names
 * of the config lines they become.
 */
class ConfigData : Serializable {
    @JvmField var userId: String = ""
    @JvmField var tunOid: String = ""
    @JvmField var host: String = ""
    @JvmField var tnlPort: Int = 0
    @JvmField var proxyPort: Int = 0
    @JvmField var prtcType: Int = 0
    @JvmField var algrType: Int = 0
    @JvmField var compUse: Int = 0
    @JvmField var idleTmUse: Int = 0
    @JvmField var idleTmMin: Int = 0
    @JvmField var extraOption: Int = 0
    @JvmField var sessChkCnt: Int = 0
    @JvmField var caCert: String = ""
    @JvmField var cert: String = ""
    @JvmField var key: String = ""

    // The same values under the service's names. The tunnel id is the password the core sends.
    val username: String get() = userId
    val password: String get() = tunOid
    var port: Int
        get() = tnlPort
        set(value) { tnlPort = value }
    val retryMax: Int get() = sessChkCnt
    val tcp: Int get() = prtcType
    val useMc: Int get() = extraOption
    val cipherIndex: Int get() = algrType
    val compress: Int get() = compUse
    val inactiveEnabled: Int get() = idleTmUse
    val inactive: Int get() = idleTmMin
    val ca: String get() = caCert
}
