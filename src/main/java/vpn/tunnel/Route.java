package vpn.tunnel;

import java.math.BigInteger;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import app.dispatch.CidrAddress;

/**
 * One IPv4 or IPv6 network of the tunnel's route set, either routed into the tunnel (included) or
 * kept out of it.
 */
public final class Route implements Comparable<Route> {
    public final BigInteger address;
    public final int prefixLength;
    public final boolean included;
    public final boolean ipv6;

    public Route(CidrAddress cidr, boolean included) {
        this(BigInteger.valueOf(CidrAddress.ipToLong(cidr.address)), cidr.prefixLength, included, false);
    }

    public Route(Inet6Address address, int prefixLength, boolean included) {
        this(new BigInteger(1, address.getAddress()), prefixLength, included, true);
    }

    Route(BigInteger address, int prefixLength, boolean included, boolean ipv6) {
        this.address = address;
        this.prefixLength = prefixLength;
        this.included = included;
        this.ipv6 = ipv6;
    }

    int width() {
        return ipv6 ? 128 : 32;
    }

    /** The network address, host bits cleared. */
    BigInteger network() {
        int hostBits = width() - prefixLength;
        return address.shiftRight(hostBits).shiftLeft(hostBits);
    }

    /** True when other is a network inside this one (or this one itself), of the same family. */
    public boolean contains(Route other) {
        if (ipv6 != other.ipv6 || other.prefixLength < prefixLength) {
            return false;
        }
        int hostBits = width() - prefixLength;
        return address.shiftRight(hostBits).equals(other.address.shiftRight(hostBits));
    }

    /** The two halves of this network, one bit longer, with its flag. */
    public Route[] split() {
        BigInteger low = network();
        BigInteger high = low.setBit(width() - prefixLength - 1);
        return new Route[]{new Route(low, prefixLength + 1, included, ipv6), new Route(high, prefixLength + 1, included, ipv6)};
    }

    public String ipv4Address() {
        return dotted(network().longValue());
    }

    public String ipv6Address() {
        byte[] bytes = new byte[16];
        byte[] raw = network().toByteArray();
        int n = Math.min(raw.length, 16);
        System.arraycopy(raw, raw.length - n, bytes, 16 - n, n);
        try {
            return InetAddress.getByAddress(bytes).getHostAddress();
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String dotted(long ip) {
        return ((ip >> 24) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + (ip & 0xFF);
    }

    @Override
    public int compareTo(Route other) {
        if (ipv6 != other.ipv6) {
            return ipv6 ? 1 : -1;
        }
        int c = network().compareTo(other.network());
        if (c != 0) {
            return c;
        }
        if (prefixLength != other.prefixLength) {
            return Integer.compare(prefixLength, other.prefixLength);
        }
        return Boolean.compare(included, other.included);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Route && compareTo((Route) o) == 0;
    }

    @Override
    public int hashCode() {
        return network().hashCode() * 31 + prefixLength * 2 + (included ? 1 : 0);
    }

    @Override
    public String toString() {
        return (ipv6 ? ipv6Address() : ipv4Address()) + "/" + prefixLength;
    }
}
