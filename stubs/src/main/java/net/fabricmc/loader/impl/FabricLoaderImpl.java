// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path and runs its entrypoints. Not Fabric's code.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.terraformersmc.modmenu.ModMenu;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.MixinServiceKnot;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private Path gameDir;

    @Override
    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }

    @Override
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Runs the "main", then the "client" entrypoints of every mod, and hands the "modmenu" ones to Mod Menu. */
    public void load(Path gameDir) {
        this.gameDir = gameDir;
        List<JsonObject> mods;
        try {
            mods = MixinServiceKnot.modJsons(getClass().getClassLoader());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("Loading " + mods.size() + " mod(s): " + mods.stream().map(m -> m.get("id").getAsString()).toList());
        for (JsonObject mod : mods) entrypoints(mod, "main").forEach(e -> ((ModInitializer) e).onInitialize());
        for (JsonObject mod : mods) entrypoints(mod, "client").forEach(e -> ((ClientModInitializer) e).onInitializeClient());
        for (JsonObject mod : mods) entrypoints(mod, "modmenu").forEach(e -> ModMenu.register(mod.get("id").getAsString(), (ModMenuApi) e));
    }

    private static List<Object> entrypoints(JsonObject mod, String name) {
        List<Object> instances = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all == null || !all.has(name)) return instances;
        // Each entry is read as a plain class name and built through its no-argument constructor.
        // Fabric Loader also accepts object entries with "value" and "adapter", and member
        // references such as Class::field, which fail here.
        for (JsonElement className : all.getAsJsonArray(name)) {
            try {
                instances.add(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create entrypoint " + className, e);
            }
        }
        return instances;
    }
}
