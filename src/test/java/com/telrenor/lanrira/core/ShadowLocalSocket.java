/*
 * bind opens a Unix-domain listening channel and records it in BOUND under a fresh FileDescriptor,
 * which serves only as a key for ShadowLocalServerSocket. Sockets that server accepts have their
 * channel set directly, and the stream methods of this shadow read and write that channel. reset
 * closes every listening channel and deletes every link that bind created.
 */
package com.telrenor.lanrira.core;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test shadow: Robolectric has no local sockets (LocalSocket.bind fails with "socket not created"),
 * so this one binds a real Unix-domain socket at the filesystem path, which the native core
 * stand-in connects to. No descriptors travel with the data. A path too long for a socket address
 * (Robolectric's data directories are) is bound through a short link to its directory.
 */
@Implements(LocalSocket.class)
public class ShadowLocalSocket {
    // listening sockets by the descriptor that bind hands out, for LocalServerSocket(fd)
    static final Map<FileDescriptor, ServerSocketChannel> BOUND = new ConcurrentHashMap<>();
    /**
     * Links that bind created for long paths, kept so that reset can delete each link and its
     * temporary directory.
     */
    private static final List<Path> LINKS = new CopyOnWriteArrayList<>();

    /**
     * Set only by bind; it is the key that ShadowLocalServerSocket uses to look up the listening
     * channel in BOUND.
     */
    private FileDescriptor bound;
    /**
     * Package-private so that ShadowLocalServerSocket.accept can set it on the shadow of the
     * socket it returns.
     */
    SocketChannel channel;

    @Implementation
    protected void bind(LocalSocketAddress address) throws IOException {
        ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        Path path = Paths.get(address.getName());
        try {
            // A longer name is reached through a symbolic link to its parent directory, placed in
            // a new temporary directory whose name starts with lv. The bound path becomes that
            // directory, then d, then the file name, so it stays short while the socket file still
            // appears in the original directory.
            if (address.getName().length() > 100) {
                Path link = Files.createTempDirectory("lv").resolve("d");
                LINKS.add(Files.createSymbolicLink(link, path.getParent()));
                path = link.resolve(path.getFileName());
            }
            server.bind(UnixDomainSocketAddress.of(path));
        } catch (IOException e) {
            server.close();
            throw e;
        }
        // A new FileDescriptor is not tied to the channel; it is only a unique object, matched by
        // identity as a key in BOUND.
        bound = new FileDescriptor();
        BOUND.put(bound, server);
    }

    @Implementation
    protected boolean isBound() {
        // A socket counts as bound either after bind (listening) or after accept (connected).
        return bound != null || channel != null;
    }

    @Implementation
    protected FileDescriptor getFileDescriptor() {
        return bound;
    }

    @Implementation
    protected InputStream getInputStream() {
        return new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                // End of stream gives -1. Otherwise the byte is masked to 0..255, so byte -1 comes
                // back as 255 and is not mistaken for the end.
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                // Passes on the channel's count, which is -1 once the peer has closed.
                return channel.read(ByteBuffer.wrap(b, off, len));
            }
        };
    }

    @Implementation
    protected OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                ByteBuffer buffer = ByteBuffer.wrap(b, off, len);
                // A single channel write may send only part of the buffer, so the loop repeats
                // until all len bytes from off have gone out.
                while (buffer.hasRemaining()) {
                    channel.write(buffer);
                }
            }
        };
    }

    @Implementation
    protected FileDescriptor[] getAncillaryFileDescriptors() {
        return null;
    }

    @Implementation
    protected void setFileDescriptorsForSend(FileDescriptor[] fds) {
    }

    @Implementation
    protected void close() throws IOException {
        // Only an accepted socket has a channel; a bound socket's listening channel stays open
        // until ShadowLocalServerSocket.close or reset closes it.
        if (channel != null) {
            channel.close();
        }
    }

    /**
     * Clears all static state: it closes every listening channel, even one still in use, and
     * ignores close errors so that one failure doesn't stop the rest.
     */
    static void reset() {
        for (ServerSocketChannel server : BOUND.values()) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }
        BOUND.clear();
        for (Path link : LINKS) {
            try {
                Files.delete(link);
                // The link is deleted before its directory. If the link can't be deleted, the
                // directory is skipped, and either failure is ignored.
                Files.delete(link.getParent());
            } catch (IOException ignored) {
            }
        }
        LINKS.clear();
    }
}
