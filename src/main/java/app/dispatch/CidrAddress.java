package app.dispatch;

/**
 * An IPv4 address with a prefix length, as the core gives it in IFCONFIG and ROUTE requests.
 */
public final class CidrAddress {
    public String address;
    public int prefixLength;

    /**
     * From an address and a dotted netmask. A value that is no contiguous netmask, such as the
     * peer address of a point-to-point IFCONFIG, gives a /32.
     */
    public CidrAddress(String address, String mask) {
        this.address = address;
        long bits = ipToLong(mask);
        int ones = Integer.numberOfLeadingZeros(~(int) bits);
        long contiguous = ones == 0 ? 0 : (0xFFFFFFFFL << (32 - ones)) & 0xFFFFFFFFL;
        this.prefixLength = bits == contiguous ? ones : 32;
    }

    /** From a prefix length and an address; kind is not used. */
    public CidrAddress(int prefixLength, int kind, String address) {
        this.address = address;
        this.prefixLength = prefixLength;
    }

    /** Clears the host bits of the address; true if there were any. */
    public boolean normalize() {
        long ip = ipToLong(address);
        long network = ip & (prefixLength == 0 ? 0 : (0xFFFFFFFFL << (32 - prefixLength)) & 0xFFFFFFFFL);
        if (network == ip) {
            return false;
        }
        address = longToIp(network);
        return true;
    }

    public static long ipToLong(String ip) {
        String[] parts = ip.split("\\.");
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | Integer.parseInt(parts[i]);
        }
        return value;
    }

    static String longToIp(long ip) {
        return ((ip >> 24) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + (ip & 0xFF);
    }

    @Override
    public String toString() {
        return address + "/" + prefixLength;
    }
}
