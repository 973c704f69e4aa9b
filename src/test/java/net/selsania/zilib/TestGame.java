package net.selsania.zilib;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.discord.client.DiscordClient;
import net.minecraft.class_310;
import net.selsania.zilib.modmenu.ConfigManager;

/**
 * Starts the stand-in game once per test run, as the start command does, with the Discord
 * stand-in listening. Its settings file has the window icon and presence off, so no test sees
 * them before it turns them on.
 */
public final class TestGame {
    public static final File GAME_DIR = new File("target/test-game/.minecraft").getAbsoluteFile();
    public static DiscordClient discord;
    public static int connectionsAtStart;

    public static synchronized class_310 get() {
        if (class_310.method_1551() == null) {
            try {
                writeConfig();
                discord = new DiscordClient(DiscordClient.defaultPath(), "tester");
                Runtime.getRuntime().addShutdownHook(new Thread(() -> discord.stop()));
                new class_310(GAME_DIR);
                Thread.sleep(200);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
            connectionsAtStart = discord.getConnectionCount();
        }
        return class_310.method_1551();
    }

    /** Writes the start settings and loads them. */
    public static void writeConfig() throws IOException {
        Path file = configFile();
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"misc\": {\"icon\": false}, \"rpc\": {\"enable\": false}}");
        if (class_310.method_1551() != null) ConfigManager.load();
    }

    public static Path configFile() {
        return GAME_DIR.toPath().resolve("config/zilib.json");
    }
}
