// Stand-in for Mod Menu: keeps each mod's settings screen factory and opens it. Not Mod Menu's code.
package com.terraformersmc.modmenu;

import java.util.HashMap;
import java.util.Map;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.minecraft.class_437;

public final class ModMenu {
    private static final Map<String, ConfigScreenFactory<?>> FACTORIES = new HashMap<>();

    public static void register(String modId, ModMenuApi api) {
        FACTORIES.put(modId, api.getModConfigScreenFactory());
    }

    /** The mod's settings screen over the given parent, or null when it has none. */
    public static class_437 getConfigScreen(String modId, class_437 parent) {
        ConfigScreenFactory<?> factory = FACTORIES.get(modId);
        return factory == null ? null : factory.create(parent);
    }
}
