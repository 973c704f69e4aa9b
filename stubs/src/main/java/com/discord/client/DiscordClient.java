// Stands in for the Discord desktop client's local IPC endpoint, so rich presence can be tried
// without Discord. It is not Discord's code: it answers the handshake, SET_ACTIVITY and pings.
package com.discord.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Listens on discord-ipc-0; a frame is an int32 LE op, an int32 LE length and UTF-8 JSON. */
public class DiscordClient {
    private final ServerSocketChannel server;
    private final Path path;
    private final String username;
    private final Set<SocketChannel> clients = ConcurrentHashMap.newKeySet();
    private final AtomicInteger connections = new AtomicInteger();
    private final Thread acceptor;
    private volatile JsonObject activity;

    /** Usage: DiscordClient [username]. Runs until killed. */
    public static void main(String[] args) throws Exception {
        // An unset -Duser arrives from Maven as the literal "${user}".
        boolean named = args.length > 0 && !args[0].isBlank() && !args[0].startsWith("${");
        DiscordClient client = new DiscordClient(defaultPath(), named ? args[0] : System.getProperty("user.name"));
        Runtime.getRuntime().addShutdownHook(new Thread(client::stop));
        client.acceptor.join();
    }

    /** discord-ipc-0 in $XDG_RUNTIME_DIR, else $TMPDIR, else /tmp. */
    public static Path defaultPath() {
        String dir = System.getenv("XDG_RUNTIME_DIR");
        if (dir == null || dir.isEmpty()) dir = System.getenv("TMPDIR");
        return Path.of(dir == null || dir.isEmpty() ? "/tmp" : dir, "discord-ipc-0");
    }

    /** Binds the socket (replacing a stale file) and starts accepting on a daemon thread. */
    public DiscordClient(Path socket, String username) throws IOException {
        this.path = socket;
        this.username = username;
        Files.deleteIfExists(socket);
        server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        server.bind(UnixDomainSocketAddress.of(socket));
        acceptor = new Thread(this::acceptLoop, "discord-standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        System.out.println("Discord stand-in listening on " + socket);
    }

    /** Closes the socket and every connection, and deletes the socket file. */
    public void stop() {
        try {
            server.close();
            for (SocketChannel ch : clients) ch.close();
            Files.deleteIfExists(path);
        } catch (IOException ignored) {
        }
    }

    /** A copy of the last activity set; null when none or after the client disconnected. */
    public JsonObject getActivity() {
        JsonObject a = activity; // read once: another thread may clear it
        return a == null ? null : a.deepCopy();
    }

    public int getConnectionCount() {
        return connections.get();
    }

    private void acceptLoop() {
        try {
            while (true) {
                SocketChannel ch = server.accept();
                connections.incrementAndGet();
                clients.add(ch);
                Thread t = new Thread(() -> serve(ch), "discord-standin-client");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException stopped) {
        }
    }

    private void serve(SocketChannel ch) {
        try (ch) {
            for (ByteBuffer head; (head = read(ch, 8)) != null; ) {
                int op = head.getInt(), length = head.getInt();
                ByteBuffer body = length < 0 || length > 1 << 20 ? null : read(ch, length);
                if (body == null || op == 2) break; // end of stream, bad length or the client closes
                String json = StandardCharsets.UTF_8.decode(body).toString();
                if (op == 3) { // ping -> pong
                    write(ch, 4, json);
                    continue;
                }
                JsonObject msg = JsonParser.parseString(json).getAsJsonObject();
                JsonElement cmd = msg.get("cmd");
                if (op == 0) { // handshake -> READY
                    write(ch, 1, "{\"cmd\":\"DISPATCH\",\"evt\":\"READY\",\"data\":{\"v\":1,\"user\":"
                            + "{\"id\":\"100000000000000001\",\"username\":" + new JsonPrimitive(username) + "}}}");
                } else if (op == 1 && cmd != null && "SET_ACTIVITY".equals(cmd.getAsString())) {
                    JsonElement a = msg.has("args") ? msg.getAsJsonObject("args").get("activity") : null;
                    JsonObject act = a != null && a.isJsonObject() ? a.getAsJsonObject() : null;
                    activity = act;
                    System.out.println(describe(act));
                    // A missing activity or nonce is written as null.
                    write(ch, 1, "{\"cmd\":\"SET_ACTIVITY\",\"data\":" + act + ",\"evt\":null,\"nonce\":" + msg.get("nonce") + "}");
                }
            }
        } catch (IOException gone) { // reset or broken pipe: the client went away
        } catch (RuntimeException e) {
            System.out.println("Bad frame: " + e);
        } finally {
            clients.remove(ch);
            activity = null;
            System.out.println("Client disconnected");
        }
    }

    private static String describe(JsonObject a) {
        if (a == null) return "Presence: cleared";
        JsonObject assets = a.has("assets") ? a.getAsJsonObject("assets") : new JsonObject();
        JsonElement type = a.get("type");
        return "Presence: details=" + quote(a.get("details")) + " large=" + quote(assets.get("large_image"))
                + " small=" + quote(assets.get("small_image"))
                + " type=" + (type == null ? "none" : type.getAsInt() == 0 ? "playing" : type.toString());
    }

    private static String quote(JsonElement e) {
        return e == null || e.isJsonNull() ? "none" : "\"" + e.getAsString() + "\"";
    }

    /** Reads exactly n bytes into a little-endian buffer; null at end of stream. */
    private static ByteBuffer read(SocketChannel ch, int n) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN);
        while (buf.hasRemaining()) {
            if (ch.read(buf) < 0) return null;
        }
        return buf.flip();
    }

    private static void write(SocketChannel ch, int op, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buf = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        buf.putInt(op).putInt(body.length).put(body).flip();
        while (buf.hasRemaining()) ch.write(buf);
    }
}
