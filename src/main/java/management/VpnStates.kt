package management

import app.vpn.management.VpnStatus

// The core's states that set the client's status (VPN_STATE broadcasts).

object Connected : VpnStatus(321)

// TCP_CONNECT: the tunnel's TCP connection is being made, the start of a session.
object TcpConnecting : VpnStatus(323)

object Reconnecting : VpnStatus(324)

object Waiting : VpnStatus(325)
