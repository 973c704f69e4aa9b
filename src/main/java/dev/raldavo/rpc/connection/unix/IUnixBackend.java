package dev.raldavo.rpc.connection.unix;

import java.io.IOException;

/** A byte connection to a Unix domain socket. */
public interface IUnixBackend {
    void openPipe(String pipePath) throws IOException;

    void closePipe() throws IOException;

    void write(byte[] data) throws IOException;

    /** -1 when not connected, 1 when readable (also at end of stream), 0 when nothing to read. */
    int getAvailable() throws IOException;

    /** Blocking read into data from index 0; returns the bytes read, or -1 at end of stream. */
    int read(byte[] data) throws IOException;

    boolean isConnected();
}
