package management

import app.vpn.management.VpnStatus2

// The core's states that set the client's status (VPN_STATE broadcasts).

object Connected : VpnStatus2(321)

// TCP_CONNECT: the tunnel's TCP connection is being made, the start of a session.
object TcpConnecting : VpnStatus2(323)

object Reconnecting : VpnStatus2(324)

object Waiting : VpnStatus2(325)
