/*
 * Backs LocalServerSocket with the listening channel that ShadowLocalSocket.bind recorded under a
 * descriptor. accept hands out LocalSockets whose shadows carry the accepted channel, and close
 * closes the listening channel.
 */
package com.telrenor.lanrira.core;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.channels.ServerSocketChannel;

/** Test shadow: accepts on the Unix-domain socket that ShadowLocalSocket bound. */
@Implements(LocalServerSocket.class)
public class ShadowLocalServerSocket {
    private ServerSocketChannel server;

    @Implementation
    protected void __constructor__(FileDescriptor fd) throws IOException {
        // A null descriptor, or one that bind never handed out, leaves server null, so
        // construction fails with an IOException.
        server = fd == null ? null : ShadowLocalSocket.BOUND.get(fd);
        if (server == null) {
            throw new IOException("not a bound socket");
        }
    }

    @Implementation
    protected LocalSocket accept() throws IOException {
        LocalSocket socket = new LocalSocket();
        ShadowLocalSocket shadow = Shadow.extract(socket);
        // Blocks until a peer connects; the shadow's streams then read and write this connected
        // channel.
        shadow.channel = server.accept();
        return socket;
    }

    @Implementation
    protected void close() throws IOException {
        server.close();
    }
}
