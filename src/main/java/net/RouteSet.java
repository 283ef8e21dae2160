package net;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import vpn.tunnel.Route;

/**
 * The tunnel's routes of one address family: networks routed into the tunnel and networks kept
 * out of it. addresses and routes are the same set.
 */
public final class RouteSet {
    public final TreeSet<Route> addresses = new TreeSet<>();
    public final TreeSet<Route> routes = addresses;

    /** kind is not used. */
    public RouteSet(int kind) {
    }

    /** The included or the excluded networks. */
    public Collection<Route> routes(boolean included) {
        List<Route> out = new ArrayList<>();
        for (Route route : addresses) {
            if (route.included == included) {
                out.add(route);
            }
        }
        return out;
    }

    /**
     * The networks to add to the VPN builder, which only takes included routes: each included
     * network less the excluded networks inside it, as the fewest prefixes that cover the rest. The
     * longest prefix decides, so an included network inside an excluded one stays.
     */
    public Vector<Route> positiveRoutes() {
        Vector<Route> out = new Vector<>();
        Collection<Route> excluded = routes(false);
        for (Route route : routes(true)) {
            addWithout(route, excluded, out);
        }
        return out;
    }

    private static void addWithout(Route net, Collection<Route> excluded, Vector<Route> out) {
        for (Route ex : excluded) {
            if (net.contains(ex)) {
                if (ex.prefixLength == net.prefixLength) {
                    return;
                }
                for (Route half : net.split()) {
                    addWithout(half, excluded, out);
                }
                return;
            }
        }
        out.add(net);
    }
}
