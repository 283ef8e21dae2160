package app.vpn.management

/**
 * The VPN client's connection state. code is the LANRIRA_STATUS_* value that vpnGetStatus
 * reports: 320 not connected, 321 connected, 322 connecting, 323 start, 324 reconnecting, 325 wait.
 * The states that the core reports are in the package management.
 */
abstract class VpnStatus(val code: Int) {
    object INACTIVE : VpnStatus(320)

    // From the login until the core reports.
    object CONNECTING : VpnStatus(322)
}
