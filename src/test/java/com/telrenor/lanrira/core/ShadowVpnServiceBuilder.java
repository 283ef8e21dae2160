package com.telrenor.lanrira.core;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Test shadow: Robolectric's VpnService.Builder fails on addresses given as text (its
 * InetAddress.parseNumericAddress is missing from the JVM) and has no establish. Text is parsed
 * here and handed to the real InetAddress overloads; establish keeps the builder and returns one
 * end of a pipe in place of the tun device.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    // the builder of the last establish
    public static VpnService.Builder established;

    @RealObject
    private VpnService.Builder real;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return real.addAddress(numeric(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return real.addRoute(numeric(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return real.addDnsServer(numeric(address));
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        established = real;
        return ParcelFileDescriptor.createPipe()[0];
    }

    private static InetAddress numeric(String address) {
        if (!address.matches("[0-9.]+|[0-9a-fA-F:.]*:[0-9a-fA-F:.]*")) {
            throw new IllegalArgumentException("Not a numeric address: " + address);
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static void reset() {
        established = null;
    }
}
