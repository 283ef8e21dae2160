/*
 * Interprets lines from a VPN daemon's management socket and answers on that same socket.
 * processLine splits each '>NAME:params' notification into a name and a parameter string. It then
 * does one of three things: replies directly (credentials, proxy, needok answers), fills the
 * shared OpenTunManager with addresses, routes, DNS and MTU that a later OPENTUN request turns
 * into a device, or forwards states, errors and traffic counts to the broadcaster and its service.
 * Every reply goes through sendCommand, which writes only while socket is non-null. HOLD schedules
 * a delayed SIGHUP on the main looper through reconnectTask.
 */
package app.vpn.management

import android.app.PendingIntent
import android.content.Intent
import android.net.LocalSocket
import android.net.VpnService
import android.os.Handler
import android.os.Looper
import android.system.Os
import android.util.Log
import app.dispatch.CidrAddress
import com.telrenor.esp.StatusNotification
import com.telrenor.esp.R
import com.telrenor.lanrira.core.NotificationDisconnectActivity
import java.io.FileDescriptor
import java.io.IOException
import java.net.Inet6Address
import java.net.InetAddress
import kotlin.math.max
import traffic.TrafficSnapshot
import vpn.tunnel.OpenTunManager
import vpn.tunnel.Route
import vpn.tunnel.VpnStateBroadcaster

/**
 * When stateBroadcaster is null, credential replies, state and error broadcasts and all byte count
 * handling are skipped, but tun setup and needok replies still work.
 */
class ManagementSession(vpnService: VpnService, val stateBroadcaster: VpnStateBroadcaster?) {

    /**
     * Collects the settings that NEED-OK requests deliver one at a time, and is also what the
     * OPENTUN request asks to establish the device.
     */
    val tunManager: OpenTunManager = OpenTunManager(vpnService)
    /**
     * Bound to the main looper, so the delayed reconnectTask runs on the main thread rather than
     * on the thread that read the line.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Asks the daemon to restart with a SIGHUP signal command; HOLD posts it after the requested
     * wait.
     */
    val reconnectTask = Runnable { sendCommand("signal SIGHUP\n") }
    /**
     * Must be assigned before replies can be delivered; while it is null, sendCommand drops every
     * command silently.
     */
    var socket: LocalSocket? = null
    var timestamp: Long = 0

    /**
     * Dispatches one management line. For example, '>STATE:1,CONNECTED,SUCCESS' gives cmd STATE
     * and param '1,CONNECTED,SUCCESS'. Each handled branch returns, and anything unrecognized is
     * only logged.
     */
    fun processLine(line: String) {
        Log.d("[VpnManagement]", "command : $line")

        if (line.startsWith(">") && line.contains(":")) {
            // The limit of two keeps any later colons inside param, so PASSWORD, NEED-OK and HOLD
            // can split it again.
            val parts = line.split(":".toRegex(), limit = 2).toTypedArray()
            val cmd = parts[0].substring(1)
            val param = parts[1]

            when (cmd) {
                "PASSWORD" -> {
                    try {
                        // Auth-Token notifications need no reply and are ignored before any quote
                        // parsing.
                        if (param.startsWith("Auth-Token:")) {
                            return
                        }

                        // The realm is the text between the first two apostrophes, so "Need 'Auth'
                        // username/password" gives Auth. Without any apostrophe the indices become
                        // 0 and -1, substring throws, and the catch below logs the param instead.
                        val quoteLength = 1
                        val firstApostrophe = param.indexOf('\'', 0) + quoteLength
                        val secondApostrophe = param.indexOf('\'', firstApostrophe)

                        val realm = param.substring(firstApostrophe, secondApostrophe)
                        // A failure is broadcast as AUTH_FAILED, with whatever follows the realm's
                        // closing quote as the error text.
                        if (param.startsWith("Verification Failed")) {
                            if (stateBroadcaster != null) {
                                val err =
                                    param.substring(secondApostrophe + quoteLength)

                                stateBroadcaster.broadcastState("AUTH_FAILED", err)
                            }
                        } else if ("Auth" == realm && stateBroadcaster != null) {
                            val config = stateBroadcaster.service.configData
                            if (config != null) {
                                val usercmd = String.format(
                                    "username '%s' %s\n",
                                    realm,
                                    ConfigQuoting.quote(config.username)
                                )
                                sendCommand(usercmd)
                                val pwcmd = String.format(
                                    "password '%s' %s\n",
                                    realm,
                                    ConfigQuoting.quote(config.password)
                                )
                                sendCommand(pwcmd)
                            }
                        }
                    } catch (e: Exception) {
                        Log.d(
                            "[VpnManagement]",
                            "Could not parse management Password command: $param"
                        )
                    }

                    return
                }

                "PROXY" -> {
                    // Every proxy query is answered with no proxy.
                    sendCommand("proxy NONE\n")
                    return
                }

                "NEED-OK" -> {
                    val needOkStart = param.indexOf('\'', 0) + 1
                    val needOk =
                        param.substring(needOkStart, param.indexOf('\'', needOkStart))
                    val needed =
                        param.split(":".toRegex(), limit = 2).toTypedArray()[1]
                    // This reply is sent at the end for every request that does not return early;
                    // branches may change it to cancel, NOACTION or OPEN_BEFORE_CLOSE.
                    var okStr = "ok"
                    when (needOk) {
                        "OPENTUN" -> {
                            // Only a tun device type can be handed over; any other type ends with
                            // a cancel reply.
                            if ("tun" != needed) {
                                Log.e(
                                    "[VpnManagement]",
                                    "Device type $needed requested, but only tun is possible with the Android API, sorry!"
                                )
                            } else {
                                try {
                                    // A null result from establish also falls through to the
                                    // cancel reply.
                                    val pfd = tunManager.establish()
                                    if (pfd != null) {
                                        // FileDescriptor has no public setter for its integer, so
                                        // the hidden setInt$ method is found by reflection to wrap
                                        // the raw descriptor number of the new interface.
                                        val fdSetInt = FileDescriptor::class.java
                                            .getDeclaredMethod(
                                                "setInt$",
                                                Int::class.javaPrimitiveType
                                            )


                                        val fdtosend = FileDescriptor()
                                        fdSetInt.invoke(fdtosend, pfd.fd)
                                        // The descriptor is attached to the next write on the
                                        // socket, so it travels with this needok reply; clearing
                                        // it afterwards keeps later commands from carrying it too.
                                        socket?.setFileDescriptorsForSend(
                                            arrayOf(fdtosend)
                                        )
                                        sendCommand(
                                            String.format(
                                                "needok '%s' %s\n", needOk, okStr
                                            )
                                        )
                                        // Set to null again
                                        socket?.setFileDescriptorsForSend(null)
                                        // The local copy is closed after the send, and the early
                                        // return skips the generic reply at the end so the request
                                        // is answered only once.
                                        pfd.close()
                                        return
                                    }
                                } catch (e: Exception) {
                                    // Any reflection or socket error is logged, and the request is
                                    // then cancelled.
                                    Log.e(
                                        "[VpnManagement]",
                                        "Could not send fd over socket",
                                        e
                                    )
                                }
                            }
                            // The tun device could not be handed over
                            okStr = "cancel"
                        }

                        "DNSSERVER" -> {
                            // IPv4 servers go into the same list as DNS6SERVER entries.
                            tunManager.dnsServers.add(needed)
                        }

                        "DNSDOMAIN" -> {
                            // Only one search domain is kept; a later DNSDOMAIN overwrites the
                            // earlier one.
                            tunManager.searchDomain = needed
                        }

                        "ROUTE" -> {
                            val routeParts =
                                needed.split(" ").toTypedArray()
                            if (routeParts.size < 3) {
                                Log.e(
                                    "[OpenTunManager]",
                                    "Unrecognized ROUTE cmd:" + routeParts.contentToString()
                                )
                            } else {
                                val routeDes = routeParts[0]
                                val netmask = routeParts[1]
                                val gw = routeParts[2]
                                var device: String? = null
                                val net = CidrAddress(routeDes, netmask)
                                if (routeParts.size == 5) {
                                    device = routeParts[4]
                                }

                                // A route bound to a tun device starts as included in the tunnel;
                                // otherwise inclusion depends on the gateway checks below.
                                val isInternal = OpenTunManager.isTunInterface(device)

                                var include = isInternal

                                // A ROUTE that arrives before IFCONFIG has set ipConfig is not
                                // recorded, because the gateway checks need the tunnel network.
                                if (tunManager.ipConfig != null) {
                                    val gatewayAddress =
                                        CidrAddress(32, 3, gw)
                                    val gatewayNet: Route =
                                        Route(gatewayAddress, false)
                                    val tunNet: Route = Route(
                                        tunManager.ipConfig!!, true
                                    )

                                    include =
                                        include or tunNet.contains(gatewayNet)

                                    // peerAddress holds the second IFCONFIG field, so a gateway
                                    // equal to it is treated as in-tunnel.
                                    if (gw == "255.255.255.255" || gw == tunManager.peerAddress)
                                        include = true

                                    if (net.prefixLength == 32 && netmask != "255.255.255.255") {
                                        Log.d(
                                            "[OpenTunManager]",
                                            tunManager.vpnService.getString(
                                                R.string.route_not_cidr,
                                                routeDes, netmask
                                            )
                                        )
                                    }

                                    // When normalize reports true, the prefix and address after
                                    // the call are logged; the normalized net is what gets added.
                                    if (net.normalize()) {
                                        Log.d(
                                            "[OpenTunManager]",
                                            tunManager.vpnService.getString(
                                                R.string.route_not_netip,
                                                routeDes,
                                                net.prefixLength,
                                                net.address
                                            )
                                        )
                                    }

                                    // Each accepted IPv4 route is stored with its include flag, so
                                    // excluded routes are kept as well.
                                    tunManager.ipv4Routes.routes.add(
                                        Route(
                                            net, include
                                        )
                                    )
                                }
                            }
                        }

                        "ROUTE6" -> {
                            // Expected as network/prefix with an optional device, e.g.
                            // "2001:db8::/64 tun0".
                            val route6Parts =
                                needed.split(" ").toTypedArray()

                            if (route6Parts.isEmpty()) {
                                Log.e(
                                    "[OpenTunManager]",
                                    "Unrecognized ROUTE6 cmd:" + route6Parts.contentToString()
                                )
                            } else {
                                val v6Network = route6Parts[0]
                                var dev: String? = null

                                if (route6Parts.size == 2)
                                    dev = route6Parts[1]

                                val networkParts =
                                    v6Network.split("/").toTypedArray()

                                val isInternal = OpenTunManager.isTunInterface(dev)

                                try {
                                    // An unparsable address, an IPv4 result, a missing prefix
                                    // after the slash or a non-numeric prefix all throw here; the
                                    // route is then skipped with a log entry.
                                    val addresses = InetAddress.getAllByName(networkParts[0])
                                    val address = addresses[0] as Inet6Address
                                    val prefixLength = networkParts[1].toInt()
                                    tunManager.ipv6Routes.routes.add(
                                        Route(
                                            address, prefixLength, isInternal
                                        )
                                    )
                                } catch (e: Exception) {
                                    Log.e("[OpenTunManager]", "addRouteV6 Exception")
                                }
                            }
                        }

                        "IFCONFIG" -> {
                            val ifconfigParts =
                                needed.split(" ".toRegex())
                            tunManager.ipConfig =
                                CidrAddress(
                                    ifconfigParts[0],
                                    ifconfigParts[1]
                                )
                            val netMask =
                                CidrAddress.ipToLong(ifconfigParts[1])
                            if (tunManager.ipConfig!!.prefixLength == 32 && ifconfigParts[1] != "255.255.255.255") {
                                // Guess the prefix length from the topology
                                // (net30 or point to point)
                                var prefixLength: Int
                                // 4294967292 is the /30 mask and 4294967294 the /31 mask; net30
                                // topology picks /30, and any other value picks /31.
                                val mask = if (ifconfigParts[3] == "net30") {
                                    prefixLength = 30
                                    4294967292L
                                } else {
                                    prefixLength = 31
                                    4294967294L
                                }

                                if ((netMask and mask) == (mask and CidrAddress.ipToLong(
                                        tunManager.ipConfig!!.address
                                    ))
                                ) {
                                    tunManager.ipConfig!!.prefixLength = prefixLength
                                } else {
                                    // This looks weird but use the ip
                                    // config as static route
                                    tunManager.ipConfig!!.prefixLength = 32
                                }
                            }

                            // For any prefix up to 31, the local subnet itself is added as an
                            // included route after normalize.
                            if (tunManager.ipConfig!!.prefixLength <= 31) {
                                val local = CidrAddress(
                                    tunManager.ipConfig!!.prefixLength, 3,
                                    tunManager.ipConfig!!.address
                                )


                                local.normalize()
                                tunManager.ipv4Routes.routes.add(Route(local, true))
                            }
                            // The second field is stored as peerAddress whether it held a mask or
                            // a peer; ROUTE compares gateways with it.
                            tunManager.peerAddress = ifconfigParts[1]
                            tunManager.mtu = ifconfigParts[2].toInt()
                        }

                        "IFCONFIG6" -> {
                            // The IPv6 setting is stored as the raw text after the colon,
                            // unparsed.
                            tunManager.ipv6Config = needed
                        }

                        "DNS6SERVER" -> {
                            tunManager.dnsServers.add(needed)
                        }

                        "PERSIST_TUN_ACTION" -> {
                            // When the collected setup matches configSummary, the existing device
                            // is kept; otherwise the daemon is told to open the new one before
                            // closing the old.
                            if (tunManager.describe() == tunManager.configSummary) {
                                okStr = "NOACTION"
                            } else {
                                okStr = "OPEN_BEFORE_CLOSE"
                            }
                        }

                        "PROTECTFD" -> {
                            // Takes the oldest queued descriptor; with an empty queue nothing is
                            // protected, but the request is still answered ok.
                            val polledFd = tunManager.fdsToProtect.pollFirst()
                            if (polledFd != null) {
                                try {
                                    // protect needs a raw descriptor number, so the integer is
                                    // read through the hidden getInt$ method. protect exempts that
                                    // socket from the VPN's own routing.
                                    val fdIntValue =
                                        FileDescriptor::class.java.getDeclaredMethod(
                                            "getInt$"
                                        ).invoke(polledFd) as Int
                                    if (!tunManager.vpnService.protect(fdIntValue)) Log.w(
                                        "[OpenTunManager]",
                                        "Could not protect VPN socket"
                                    )
                                    // You must also close the fd received to avoid FD leaks
                                    Os.close(polledFd)
                                } catch (e: Exception) {
                                    Log.e(
                                        "[OpenTunManager]",
                                        "Failed to retrieve fd from socket ($polledFd)",
                                        e
                                    )
                                    Log.d(
                                        "Openvpn",
                                        "Failed to retrieve fd from socket: $polledFd"
                                    )
                                }
                            }
                        }

                        else -> Log.e(
                            "[VpnManagement]",
                            "Unknown need-ok command $param"
                        )
                    }

                    // Single reply point for all NEED-OK branches that did not return early,
                    // including unknown ones, which are answered ok.
                    sendCommand(
                        String.format(
                            "needok '%s' %s\n", needOk, okStr
                        )
                    )

                    return
                }

                "STATE" -> {
                    // The fields are time, state name and description. The name and the
                    // description are broadcast; the description keeps any remaining commas.
                    val status = param.split(",".toRegex(), limit = 3).toTypedArray()
                    if (stateBroadcaster != null) {
                        stateBroadcaster.broadcastState(status[1], status[2])
                    }

                    return
                }

                "FATAL" -> {
                    // The message is the text between the first and second commas; with no comma
                    // nothing is broadcast, and anything after a second comma is ignored.
                    val fatal = param.split(",".toRegex(), limit = 3).toTypedArray()
                    if (fatal.size > 1 && stateBroadcaster != null) {
                        stateBroadcaster.broadcastState("FATAL", fatal[1])
                    }

                    return
                }

                "BYTECOUNT" -> {
                    // Param is "in,out" byte totals, e.g. "5000,1200"; rates below are differences
                    // between successive counts.
                    val comma = param.indexOf(',', 0)
                    val bytesIn = param.substring(0, comma).toLong()
                    val bytesOut = param.substring(1 + comma).toLong()


                    if (stateBroadcaster != null) {
                        val service = stateBroadcaster.service
                        // If the flag set by the previous count is still set, sendSigint is called
                        // and the method returns before any traffic is recorded or shown.
                        if (service.healthCheckPending) {
                            Log.d("[LANRIRAService]", "healthCheckFail stopVpn")
                            service.sendSigint()

                            return
                        }

                        service.healthCheckPending = true
                        service.sendBroadcast(Intent("com.telrenor.sslvpnsdk.ACTION_APP_HEALTH_CHECK"))

                        val notifier = service.traffic
                        val snapshot =
                            TrafficSnapshot(
                                bytesIn,
                                bytesOut,
                                System.currentTimeMillis()
                            )
                        // With an empty history, the previous snapshot is all zero, so the first
                        // rate is the full total divided by the interval.
                        val previous = if (notifier.history.size == 0)
                            TrafficSnapshot(0, 0, System.currentTimeMillis())
                        else
                            notifier.history.last()
                        notifier.history.add(snapshot)
                        notifier.record(snapshot, true)

                        // Each rate is the increase since the previous snapshot divided by
                        // notifier.interval, clamped at zero if a counter drops. For example,
                        // bytes in going from 1000 to 5000 with interval 2 shows 2000.
                        val interval = notifier.interval
                        val text = String.format(
                            service.traffic.context.getString(
                                R.string.statusline_bytecount),
                            service.traffic.formatBytes(snapshot.bytesIn, false),
                            service.traffic.formatBytes(
                                max(
                                    0L,
                                    snapshot.bytesIn - previous.bytesIn
                                ) / interval, true
                            ),
                            service.traffic.formatBytes(snapshot.bytesOut, false),
                            service.traffic.formatBytes(
                                max(
                                    0L,
                                    snapshot.bytesOut - previous.bytesOut
                                ) / interval, true
                            )
                        )

                        val pendingIntent: PendingIntent?
                        if (service.useNotificationDisconnect) {
                            val intent = Intent(
                                service,
                                NotificationDisconnectActivity::class.java
                            ).putExtra("isStartLauncher", service.isStartLauncher)

                            pendingIntent = PendingIntent.getActivity(
                                service,
                                1818,
                                intent,
                                PendingIntent.FLAG_MUTABLE
                            )
                        } else {
                            pendingIntent = null
                        }


                        val statusText = service.getString(R.string.state_disconnected)

                        StatusNotification.show(
                            service,
                            text,
                            statusText,
                            pendingIntent
                        )
                    }

                    return
                }

                "HOLD" -> {
                    // For param "Waiting for hold release:10", the field after the colon is the
                    // wait in seconds. It is broadcast as CONNECT_RETRY and becomes 10000 ms
                    // before reconnectTask runs.
                    val hold = param.split(":".toRegex()).toTypedArray()
                    val waittime = hold[1].toInt()
                    if (stateBroadcaster != null) {
                        stateBroadcaster.broadcastState("CONNECT_RETRY", waittime.toString())
                    }
                    handler.postDelayed(reconnectTask, (waittime * 1000).toLong())
                    return
                }

                else -> {
                    Log.d("[VpnManagement]", "MGMT: Got unrecognized command $cmd")
                }
            }
        } else {
            when {
                // Command acknowledgements and PROTECTFD echo lines need no action and are dropped
                // without logging.
                line.startsWith("SUCCESS:") || line.startsWith("PROTECTFD: ") -> return
                else -> {
                    Log.d("[VpnManagement]", "MGMT: Got unrecognized line from management:$line")
                }
            }
        }
    }

    /**
     * Writes the command as UTF-8 and flushes at once; callers supply the trailing newline. A null
     * socket or stream means nothing is sent, and an IOException is printed rather than thrown, so
     * callers never see send failures.
     */
    fun sendCommand(cmd: String) {
        try {
            val sock = socket
            val out = sock?.outputStream

            if (out != null) {
                val byteArray = cmd.toByteArray(Charsets.UTF_8)
                out.write(byteArray)
                out.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
