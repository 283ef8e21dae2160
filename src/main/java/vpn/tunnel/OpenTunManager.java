/*
 * Collects tunnel settings in public mutable fields and turns them into an Android VPN interface.
 * Callers fill the addresses, DNS servers, routes, search domain and MTU, then call establish.
 * establish adds the networks of local interfaces as non-included IPv4 routes and feeds everything
 * to a VpnService.Builder. It then stores the text from describe in configSummary, clears most
 * settings and returns the tunnel descriptor, or null when setup fails. isTunInterface is a
 * separate static name check on interface names.
 */
package vpn.tunnel;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.Log;

import com.telrenor.esp.R;
import com.telrenor.lanrira.core.NativeUtils;

import app.dispatch.CidrAddress;

import java.io.FileDescriptor;
import java.util.LinkedList;
import java.util.Vector;

import checks.ArgumentChecksKt;

import net.RouteSet;

public final class OpenTunManager {
    public final VpnService vpnService;
    public final Vector<String> dnsServers;
    /**
     * Holds IPv4 routes, each flagged as included or not; establish adds local interface networks
     * here with the flag set to false.
     */
    public final RouteSet ipv4Routes;
    public final RouteSet ipv6Routes;
    public final LinkedList<FileDescriptor> fdsToProtect;
    public int mtu;
    public CidrAddress ipConfig;
    public String ipv6Config;
    public String peerAddress;
    public String searchDomain;
    /**
     * Set by establish from describe just before the settings are cleared, so it keeps the last
     * configuration that was passed to the builder.
     */
    public String configSummary;

    public OpenTunManager(VpnService vpnService) {
        // The null check happens before any field is set, so a null service fails construction
        // instead of failing later in establish.
        ArgumentChecksKt.checkNotNullParameter("vpnService", vpnService);
        this.vpnService = vpnService;
        this.dnsServers = new Vector<>();
        this.ipv4Routes = new RouteSet(17);
        this.ipv6Routes = new RouteSet(17);
        this.fdsToProtect = new LinkedList<>();
    }

    /**
     * Fields are joined without separators; null ipConfig and ipv6Config are left out, while a
     * null searchDomain prints as "null".
     */
    public final String describe() {
        // The IPv4 and IPv6 addresses follow the label directly, so an address and "routes: " run
        // together with no space.
        String s = "TUNCFG UNQIUE STRING ips:";
        if (this.ipConfig != null) {
            s += this.ipConfig;
        }
        if (this.ipv6Config != null) {
            StringBuilder sb = new StringBuilder(s);
            sb.append(this.ipv6Config);
            s = sb.toString();
        }

        StringBuilder summary = new StringBuilder(s);
        summary.append("routes: ");
        // routes(true) gives the included routes and routes(false) the excluded ones; each list is
        // joined with "|", and the IPv4 list is placed right after the IPv6 list with no
        // separator.
        summary.append(TextUtils.join("|", this.ipv4Routes.routes(true)));
        summary.append(TextUtils.join("|", this.ipv6Routes.routes(true)));
        summary.append("excl. routes:");
        summary.append(TextUtils.join("|", this.ipv4Routes.routes(false)));
        summary.append(TextUtils.join("|", this.ipv6Routes.routes(false)));
        summary.append("dns: ");
        summary.append(TextUtils.join("|", this.dnsServers));
        summary.append("domain: ");
        summary.append(this.searchDomain);
        summary.append("mtu: ");
        summary.append(this.mtu);
        return summary.toString();
    }

    public final ParcelFileDescriptor establish() {
        Log.i("[OpenTunManager]", this.vpnService.getString(R.string.last_openvpn_tun_config));
        VpnService.Builder builder = vpnService.new Builder();
        // Both families are allowed, so traffic of a family with no routes can still be handled by
        // the tunnel.
        builder.allowFamily(OsConstants.AF_INET);
        builder.allowFamily(OsConstants.AF_INET6);

        // With no address of either family there is nothing to establish; this early return leaves
        // every field untouched, including routes and DNS servers.
        if (this.ipConfig == null && this.ipv6Config == null) {
            Log.i("[OpenTunManager]", vpnService.getString(R.string.opentun_no_ipaddr));
            return null;
        } else {
            CidrAddress ipConfig = this.ipConfig;
            if (ipConfig != null) {
                String vpnAddress = ipConfig.address;

                String[] ifConfig = new NativeUtils().getIfconfig();
                if (ifConfig != null) {
                    // Entries come in triples: interface name, address, netmask.
                    int last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, ifConfig.length - 1, 3);
                    if (last >= 0) {
                        int i = 0;
                        while (true) {
                            String iface = ifConfig[i];
                            String ip = ifConfig[i + 1];
                            String netmask = ifConfig[i + 2];
                            // Loopback, tun and rmnet interfaces are passed over, so only the
                            // other local networks get routes.
                            if (iface != null && !ArgumentChecksKt.areEqual(iface, "lo") && !iface.startsWith("tun") && !iface.startsWith("rmnet")) {
                                if (ip == null || netmask == null) {
                                    Log.e("[OpenTunManager]", "Local routes are broken?! (Report to author) " + TextUtils.join("|", ifConfig));
                                } else if (!ArgumentChecksKt.areEqual(ip, vpnAddress)) {
                                    CidrAddress localAddress = new CidrAddress(ip, netmask);
                                    Route route = new Route(localAddress, false);
                                    ipv4Routes.addresses.add(route);
                                }
                            }
                            if (i == last) {
                                break;
                            }
                            i += 3;
                        }
                    }
                }

                // If this throws, the method returns null, but any local routes already added stay
                // in ipv4Routes because the reset below is never reached.
                try {
                    builder.addAddress(ipConfig.address, ipConfig.prefixLength);
                } catch (IllegalArgumentException illegalArgumentException) {
                    String message = vpnService.getString(R.string.ip_add_error, ipConfig, illegalArgumentException.getLocalizedMessage());
                    Log.e("[OpenTunManager]", message);
                    return null;
                }
            }

            String ipv6Config = this.ipv6Config;
            if (ipv6Config != null) {
                try {
                    // "fd00::2/64" splits into "fd00::2" and "64". A prefix that is not a number
                    // throws NumberFormatException, which is an IllegalArgumentException and is
                    // caught below.
                    String[] cidrParts = new kotlin.text.Regex("/").split(ipv6Config, 0).toArray(new String[0]);
                    builder.addAddress(cidrParts[0], Integer.parseInt(cidrParts[1]));
                } catch (IllegalArgumentException illegalArgumentException) {
                    String message = vpnService.getString(R.string.ip_add_error, ipv6Config, illegalArgumentException.getLocalizedMessage());
                    Log.e("[OpenTunManager]", message);
                    return null;
                }
            }

            if (!this.dnsServers.isEmpty()) {
                for (String dnsServer : this.dnsServers) {
                    try {
                        // A rejected server is only logged, and the loop goes on with the rest.
                        builder.addDnsServer(dnsServer);
                    } catch (IllegalArgumentException illegalArgumentException) {
                        Log.e("[OpenTunManager]", vpnService.getString(R.string.dns_add_error, dnsServer, illegalArgumentException.getLocalizedMessage()));
                    }
                }
                // These two fixed servers are appended after the configured ones, and only when at
                // least one server was configured.
                builder.addDnsServer("168.126.63.1");
                builder.addDnsServer("8.8.8.8");
            } else {
                Log.e("[OpenTunManager]", vpnService.getString(R.string.warn_no_dns));
            }

            builder.setMtu(this.mtu);

            Vector<Route> ipv4VpnRoutes = this.ipv4Routes.positiveRoutes();
            Vector<Route> ipv6VpnRoutes = this.ipv6Routes.positiveRoutes();

            // Any IPv4 route that this route contains is logged and skipped, not added to the
            // builder.
            Route multicastRoute = new Route(new CidrAddress(3, 3, "224.0.0.0"), true);
            for (Route route : ipv4VpnRoutes) {
                try {
                    if (multicastRoute.contains(route)) {
                        Log.e("[OpenTunManager]", vpnService.getString(R.string.ignore_multicast_route, route.toString()));
                    } else {
                        builder.addRoute(route.ipv4Address(), route.prefixLength);
                    }
                } catch (IllegalArgumentException illegalArgumentException) {
                    Log.e("[OpenTunManager]", vpnService.getString(R.string.route_rejected) + " route " + illegalArgumentException.getLocalizedMessage());
                }
            }

            for (Route route : ipv6VpnRoutes) {
                try {
                    // Unlike the IPv4 loop, IPv6 routes are not filtered; each one the builder
                    // rejects is logged and skipped.
                    builder.addRoute(route.ipv6Address(), route.prefixLength);
                } catch (IllegalArgumentException illegalArgumentException) {
                    Log.e("[OpenTunManager]", vpnService.getString(R.string.route_rejected) + " route6 " + illegalArgumentException.getLocalizedMessage());
                }
            }

            if (this.searchDomain != null) {
                builder.addSearchDomain(this.searchDomain);
            }

            builder.allowBypass();
            builder.setUnderlyingNetworks(null);
            // The summary is taken before the reset below, while the fields still hold the values
            // given to the builder.
            configSummary = describe();

            // State is reset before establishing so the next call starts empty; this happens even
            // if establish fails, and mtu and fdsToProtect are kept.
            this.dnsServers.clear();
            this.ipv4Routes.addresses.clear();
            this.ipv6Routes.addresses.clear();
            this.ipConfig = null;
            this.ipv6Config = null;
            this.searchDomain = null;

            try {
                // An IllegalStateException from establish is printed and turned into null, the
                // same result as the other failure paths.
                return builder.establish();
            } catch (IllegalStateException illegalStateException) {
                illegalStateException.printStackTrace();
                return null;
            }
        }
    }

    public static boolean isTunInterface(String name) {
        // Returns false for null. Otherwise it is true for any name beginning with "tun" and for
        // the two exact names given here.
        return name != null && (name.startsWith("tun") || ArgumentChecksKt.areEqual("(null)", name) || ArgumentChecksKt.areEqual("vpnservice-tun", name));
    }
}
