/*
 * Talks over a Unix domain socket through one blocking SocketChannel. openPipe connects to the
 * given path, and until it has, write does nothing while read and getAvailable return -1. read
 * returns the channel's byte count, or -1 both at end of stream and when not connected.
 */
package dev.raldavo.rpc.connection.unix;

import java.io.IOException;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

public class NIOUnixBackend implements IUnixBackend {
    private SocketChannel channel;

    @Override
    public void openPipe(String pipePath) throws IOException {
        channel = SocketChannel.open(UnixDomainSocketAddress.of(pipePath));
    }

    @Override
    public void closePipe() throws IOException {
        if (channel == null) return;
        channel.close();
    }

    @Override
    public void write(byte[] data) throws IOException {
        if(channel != null && channel.isConnected())
            channel.write(ByteBuffer.wrap(data));

    }

    @Override
    public int getAvailable() throws IOException {
        if (channel == null || !channel.isConnected()) return -1;

        // Temporarily create a Selector to probe non-blocking state
        Selector selector = Selector.open();
        channel.configureBlocking(false);
        channel.register(selector, SelectionKey.OP_READ);

        int readyChannels = selector.selectNow();
        // Closing the selector first deregisters the channel, and a channel still registered
        // cannot be switched back to blocking mode, so these two steps must stay in this order.
        selector.close();
        channel.configureBlocking(true); // restore default blocking mode

        // This is the number of ready channels from selectNow, so 0 or 1 here, not a count of
        // bytes.
        return readyChannels;
    }

    @Override
    public int read(byte[] data) throws IOException {
        if(channel != null && channel.isConnected())
            return channel.read(ByteBuffer.wrap(data));
        else
            return -1;
    }

    @Override
    public boolean isConnected() {
        if(channel == null) return false;
        return channel.isConnected();
    }
}
