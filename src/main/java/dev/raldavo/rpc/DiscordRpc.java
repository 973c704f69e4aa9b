package dev.raldavo.rpc;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.raldavo.rpc.connection.unix.IUnixBackend;
import dev.raldavo.rpc.connection.unix.NIOUnixBackend;
import dev.raldavo.rpc.enums.ErrorCode;
import dev.raldavo.rpc.exceptions.UnsupportedOsType;
import dev.raldavo.rpc.handlers.RPCEventHandler;
import dev.raldavo.rpc.models.DiscordRichPresence;
import dev.raldavo.rpc.models.User;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Discord IPC over a Unix domain socket. A frame is an int32 LE op, an int32 LE length and that
 * many bytes of UTF-8 JSON. Incoming frames are handled on one daemon reader thread.
 */
public class DiscordRpc {
    private final Object ioLock = new Object(); // writes, and the reader's probe (it toggles blocking)
    private volatile IUnixBackend backend;
    private volatile Thread reader; // a reader runs while this still names it
    private volatile RPCEventHandler handler;
    private volatile boolean debug;

    /** Prints every frame sent and received. */
    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    /**
     * Shuts down any earlier connection, connects to the first discord-ipc-0..9 that accepts and
     * sends the handshake. If none does, reports errored(NO_SOCKET_FOUND) and returns normally.
     */
    public synchronized void init(String applicationId, RPCEventHandler handler, boolean autoRegister) throws UnsupportedOsType {
        if (System.getProperty("os.name", "").startsWith("Windows"))
            throw new UnsupportedOsType("No Discord IPC backend for Windows");
        shutdown();
        this.handler = handler;
        // autoRegister (registering a launch command with Discord) is accepted but does nothing.
        Set<String> dirs = new LinkedHashSet<>();
        for (String var : new String[]{"XDG_RUNTIME_DIR", "TMPDIR", "TMP", "TEMP"}) {
            String dir = System.getenv(var);
            if (dir != null && !dir.isEmpty()) dirs.add(dir);
        }
        dirs.add("/tmp");
        for (String dir : dirs) {
            for (int i = 0; i < 10; i++) {
                IUnixBackend b = new NIOUnixBackend();
                try {
                    b.openPipe(dir + "/discord-ipc-" + i);
                } catch (IOException e) {
                    continue; // missing or stale
                }
                backend = b;
                JsonObject hello = new JsonObject();
                hello.addProperty("v", 1);
                hello.addProperty("client_id", applicationId);
                if (!send(0, hello.toString())) {
                    stop(b);
                    return;
                }
                reader = new Thread(() -> readLoop(b, handler), "DiscordRpc reader");
                reader.setDaemon(true);
                reader.start();
                return;
            }
        }
        handler.errored(ErrorCode.NO_SOCKET_FOUND, "No discord-ipc-0..9 socket in " + dirs + "; is Discord running?");
    }

    /** Sets the activity (null clears it). Does nothing while not connected. */
    public void updatePresence(DiscordRichPresence presence) {
        JsonObject args = new JsonObject(), msg = new JsonObject();
        args.addProperty("pid", ProcessHandle.current().pid());
        if (presence != null) args.add("activity", presence.toJson());
        msg.addProperty("cmd", "SET_ACTIVITY");
        msg.add("args", args);
        msg.addProperty("nonce", UUID.randomUUID().toString());
        send(1, msg.toString());
    }

    /** Stops the reader thread and closes the pipe. Safe at any time. */
    public synchronized void shutdown() {
        Thread t = reader;
        reader = null;
        try {
            if (t != null && t != Thread.currentThread()) t.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        stop(backend);
    }

    /** Closes b; later sends do nothing. */
    private void stop(IUnixBackend b) {
        if (b == null) return;
        synchronized (ioLock) {
            if (backend == b) backend = null;
        }
        try {
            b.closePipe();
        } catch (IOException ignored) {
        }
    }

    /** Writes one frame. A failed write is reported as errored(PIPE_CLOSED). */
    private boolean send(int op, String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ByteBuffer frame = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.putInt(op).putInt(body.length).put(body);
        synchronized (ioLock) {
            IUnixBackend b = backend;
            if (b == null) return false;
            try {
                b.write(frame.array());
            } catch (IOException e) {
                handler.errored(ErrorCode.PIPE_CLOSED, "Write failed: " + e.getMessage());
                return false;
            }
        }
        if (debug) System.out.println("[DiscordRpc] -> " + op + " " + json);
        return true;
    }

    private void readLoop(IUnixBackend b, RPCEventHandler h) {
        Thread me = Thread.currentThread();
        try {
            while (reader == me) {
                int available;
                synchronized (ioLock) {
                    available = b.getAvailable();
                }
                if (available == 0) {
                    Thread.sleep(20);
                    continue;
                }
                ByteBuffer head = ByteBuffer.wrap(readFully(b, 8)).order(ByteOrder.LITTLE_ENDIAN);
                int op = head.getInt(), length = head.getInt();
                if (length < 0 || length > 1 << 20) throw new IOException("Bad frame length " + length);
                String json = new String(readFully(b, length), StandardCharsets.UTF_8);
                if (debug) System.out.println("[DiscordRpc] <- " + op + " " + json);
                if (op == 3) { // ping
                    send(4, json);
                    continue;
                }
                try {
                    JsonObject msg = JsonParser.parseString(json).getAsJsonObject(), data = obj(msg, "data");
                    if (op == 2) { // close
                        if (reader != me) return;
                        stop(b);
                        h.disconnected(ErrorCode.CLOSED_BY_DISCORD, str(msg, "message") + " (code " + str(msg, "code") + ")");
                        return;
                    }
                    String evt = str(msg, "evt");
                    if ("READY".equals(evt)) {
                        JsonObject user = obj(data, "user");
                        h.ready(new User(str(user, "id"), str(user, "username")));
                    } else if ("ERROR".equals(evt)) {
                        h.errored(ErrorCode.DISCORD_ERROR, str(data, "message") + " (code " + str(data, "code") + ")");
                    }
                } catch (RuntimeException e) { // bad JSON or a failing handler: keep reading
                    e.printStackTrace();
                }
            }
        } catch (InterruptedException ignored) {
        } catch (IOException e) {
            if (reader != me) return; // shut down on purpose
            stop(b);
            h.disconnected(ErrorCode.PIPE_CLOSED, e.getMessage());
        }
    }

    /** Reads exactly n bytes; the backend reads from index 0 of the array it is given. */
    private static byte[] readFully(IUnixBackend b, int n) throws IOException {
        byte[] out = new byte[n];
        for (int off = 0, r; off < n; off += r) {
            byte[] chunk = new byte[n - off];
            if ((r = b.read(chunk)) < 0) throw new EOFException("Discord closed the pipe");
            System.arraycopy(chunk, 0, out, off, r);
        }
        return out;
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
