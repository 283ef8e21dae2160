package remote

/** The device portal's login body: the account, the VPN address the device holds and its id. */
class LoginParams(userName: String, password: String, leaseIp: String, deviceId: String) {
    val values: Map<String, String> = mapOf("id" to userName, "pwd" to password, "lease_ip" to leaseIp, "deviceid" to deviceId)
}
