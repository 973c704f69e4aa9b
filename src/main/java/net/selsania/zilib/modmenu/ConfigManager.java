package net.selsania.zilib.modmenu;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps the settings in config/zilib.json. getConfig gives the defaults until a file is loaded.
 */
public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Config config = new Config();

    private static Path getPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("zilib.json");
    }

    /**
     * Reads the file. With no file, or one that can't be read or parsed, the settings are the
     * defaults.
     */
    public static void load() {
        config = new Config();
        Path path = getPath();
        if (!Files.exists(path)) return;

        try (Reader reader = Files.newBufferedReader(path)) {
            Config loaded = GSON.fromJson(reader, Config.class);
            if (loaded != null) config = loaded;
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    public static void save() {
        Path path = getPath();
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Config getConfig() {
        return config;
    }
}
