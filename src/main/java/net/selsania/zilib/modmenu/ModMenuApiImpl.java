/*
 * Gives Mod Menu this mod's settings screen, opened above the given parent screen.
 */
package net.selsania.zilib.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuApiImpl implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // A new ConfigScreen is built on each call, and each one reloads the config.
        return parent -> new ConfigScreen(parent);
    }
}
