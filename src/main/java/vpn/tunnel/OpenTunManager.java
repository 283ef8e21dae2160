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
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import checks.ArgumentChecksKt;

import net.RouteSet;

public final class OpenTunManager {
    public final VpnService vpnService;
    public final Vector dnsServers;
    public final RouteSet ipv4Routes;
    public final RouteSet ipv6Routes;
    public final LinkedList<FileDescriptor> pendingRoutes;
    public int mtu;
    public CidrAddress ipConfig;
    public String cidrAddress;
    public String ipv6Address;
    public String searchDomain;
    public String configSummary;

    public OpenTunManager(VpnService vpnService) {
        ArgumentChecksKt.checkNotNullParameter("vpnService", vpnService);
        this.vpnService = vpnService;
        this.dnsServers = new Vector<>();
        this.ipv4Routes = new RouteSet(17);
        this.ipv6Routes = new RouteSet(17);
        this.pendingRoutes = new LinkedList();
    }

    /**
     * Fields are joined without separators; null ipConfig and cidrAddress are left out, while a
     * null searchDomain prints as "null".
     */
    public final String describe() {
        String s = "TUNCFG UNQIUE STRING ips:";
        if (this.ipConfig != null) {
            s += this.ipConfig;
        }
        if (this.cidrAddress != null) {
            StringBuilder sb_3 = new StringBuilder(s);
            sb_3.append(this.cidrAddress);
            s = sb_3.toString();
        }

        StringBuilder sb_4 = new StringBuilder(s);
        sb_4.append("routes: ");
        sb_4.append(TextUtils.join("|", this.ipv4Routes.routes(true)));
        sb_4.append(TextUtils.join("|", this.ipv6Routes.routes(true)));
        sb_4.append("excl. routes:");
        sb_4.append(TextUtils.join("|", this.ipv4Routes.routes(false)));
        sb_4.append(TextUtils.join("|", this.ipv6Routes.routes(false)));
        sb_4.append("dns: ");
        sb_4.append(TextUtils.join("|", this.dnsServers));
        sb_4.append("domain: ");
        sb_4.append(this.searchDomain);
        sb_4.append("mtu: ");
        sb_4.append(this.mtu);
        return sb_4.toString();
    }

    /**
     * Returns null when no address is set, when an address is rejected, or when the builder cannot
     * establish; otherwise returns the tun descriptor.
     */
    public final ParcelFileDescriptor establish() {
        Log.i("[OpenTunManager]", this.vpnService.getString(R.string.last_openvpn_tun_config));
        VpnService vpnService = this.vpnService;
        // Builder is an inner class of VpnService, so it needs this enclosing instance.
        VpnService.Builder builder = vpnService.new Builder();
        // Allowing both families lets traffic of a family with no tun address or route pass
        // outside the tunnel instead of being blocked.
        builder.allowFamily(OsConstants.AF_INET);
        builder.allowFamily(OsConstants.AF_INET6);

        if (this.ipConfig == null && this.cidrAddress == null) {
            Log.i("[OpenTunManager]", vpnService.getString(R.string.opentun_no_ipaddr));
            return null;
        } else {
            RouteSet routeSet = this.ipv4Routes;
            CidrAddress cidrAddress = this.ipConfig;
            if (cidrAddress != null) {
                String tag = "[OpenTunManager]";
                boolean isVpnUsed = false;
                String tunPrefix = "tun";
                String vpnAddress = (String) cidrAddress.address;

                String[] ifConfig = new NativeUtils().getIfconfig();
                if (ifConfig != null) {
                    // Entries come in triples: interface name, address, netmask.
                    int last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, ifConfig.length - 1, 3);
                    // A negative bound means no full triple exists, so the loop is skipped.
                    if (last >= 0) {
                        int i = 0;
                        while (true) {
                            String iface = ifConfig[i];
                            String ip = ifConfig[i + 1];
                            String nm = ifConfig[i + 2];
                            // Loopback and interfaces matched against the tun and rmnet names are
                            // not turned into routes.
                            if (iface != null && !ArgumentChecksKt.areEqual(iface, "lo") && !iface.startsWith(tunPrefix) && !iface.startsWith("rmnet")) {
                                if (ip == null || nm == null) {
                                    Log.e(tag, "Local routes are broken?! (Report to author) " + TextUtils.join("|", ifConfig));
                                } else if (!ArgumentChecksKt.areEqual(ip, vpnAddress)) {
                                    CidrAddress localAddress = new CidrAddress(ip, nm);
                                    // Local networks get the false flag, which describe() lists
                                    // under excluded routes.
                                    Route route = new Route(localAddress, isVpnUsed);
                                    ((TreeSet) routeSet.addresses).add(route);
                                }
                            }
                            // Stops exactly on the bound, so i must advance in steps of 3 from 0
                            // to reach it.
                            if (i == last) {
                                break;
                            }
                            i += 3;
                        }
                    }
                }

                // An address the builder rejects aborts the whole setup with null.
                try {
                    builder.addAddress((String) cidrAddress.address, (int) cidrAddress.prefixLength);
                } catch (IllegalArgumentException illegalArgumentException) {
                    String st = vpnService.getString(R.string.ip_add_error, new Object[]{cidrAddress, illegalArgumentException.getLocalizedMessage()});
                    Log.e("[OpenTunManager]", st);
                    return null;
                }
            }

            String cidrAddr = this.cidrAddress;
            if (cidrAddr != null) {
                try {
                    List array = (new kotlin.text.Regex("/")).split(cidrAddr, 0);
                    Object[] objArray = array.toArray(new String[0]);
                    String[] cidrParts = (String[]) objArray;
                    builder.addAddress(cidrParts[0], Integer.parseInt(cidrParts[1]));
                } catch (IllegalArgumentException illegalArgumentException) {
                    String st = vpnService.getString(R.string.ip_add_error, new Object[]{cidrAddr, illegalArgumentException.getLocalizedMessage()});
                    Log.e("[OpenTunManager]", st);
                    return null;
                }
            }

            if (!this.dnsServers.isEmpty()) {
                Object[] arr = this.dnsServers.toArray();
                for (Object elem: arr) {
                    String dnsServer = (String) elem;
                    try {
                        // A bad DNS entry is logged and skipped; the rest are still added.
                        builder.addDnsServer(dnsServer);
                    } catch (IllegalArgumentException illegalArgumentException) {
                        Log.e("[OpenTunManager]", vpnService.getString(R.string.dns_add_error, new Object[]{dnsServer, illegalArgumentException.getLocalizedMessage()}));
                    }
                }
                // Two fixed servers are appended after the configured ones, only when at least one
                // was configured.
                builder.addDnsServer("168.126.63.1");
                builder.addDnsServer("8.8.8.8");
            } else {
                Log.e("[OpenTunManager]", vpnService.getString(R.string.warn_no_dns));
            }

            builder.setMtu(this.mtu);

            Vector ipv4VpnRoutes = this.ipv4Routes.positiveRoutes();
            Vector ipv6VpnRoutes = this.ipv6Routes.positiveRoutes();

            Route multicastRoute = (new Route(new CidrAddress(3, 3, "224.0.0.0"), true));
            for (Object elem: ipv4VpnRoutes) {
                Route route = (Route) elem;
                try {
                    if (multicastRoute.contains(route)) {
                        Log.e("[OpenTunManager]", vpnService.getString(R.string.ignore_multicast_route, new Object[]{route.toString()}));
                    } else {
                        builder.addRoute(route.ipv4Address(), route.prefixLength);
                    }
                } catch (IllegalArgumentException illegalArgumentException) {
                    // A rejected route is logged and the remaining routes are still added.
                    Log.e("[OpenTunManager]", vpnService.getString(R.string.route_rejected) + " route " + illegalArgumentException.getLocalizedMessage());
                }
            }

            for (Object item: ipv6VpnRoutes) {
                try {
                    builder.addRoute(((Route) item).ipv6Address(), ((Route) item).prefixLength);
                } catch (IllegalArgumentException illegalArgumentException) {
                    Log.e("[OpenTunManager]", vpnService.getString(R.string.route_rejected) + " route6 " + illegalArgumentException.getLocalizedMessage());
                }
            }

            if (this.searchDomain != null) {
                builder.addSearchDomain(this.searchDomain);
            }

            // Lets apps opt out of the VPN.
            builder.allowBypass();
            // Null makes the VPN follow the system default network as its underlying network.
            builder.setUnderlyingNetworks(null);
            // Captured before the fields below are cleared, since describe() reads them.
            configSummary = describe();

            // State is reset before establishing so the next call starts empty; this happens even
            // if establish fails, and mtu and pendingRoutes are kept.
            this.dnsServers.clear();
            ((TreeSet) this.ipv4Routes.addresses).clear();
            ((TreeSet) this.ipv6Routes.addresses).clear();
            this.ipConfig = null;
            this.cidrAddress = null;
            this.searchDomain = null;

            try {
                return builder.establish();
            } catch (IllegalStateException illegalStateException) {
                illegalStateException.printStackTrace();
                return null;
            }
        }
    }

    /**
     * False for null; true for names matched against "tun" and for the literal names "(null)" and
     * "vpnservice-tun".
     */
    public static boolean isTunInterface(String name) {
        return name != null && (name.startsWith("tun") || ArgumentChecksKt.areEqual("(null)", name) || ArgumentChecksKt.areEqual("vpnservice-tun", name));
    }
}
