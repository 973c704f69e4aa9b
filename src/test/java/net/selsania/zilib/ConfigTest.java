/*
 * Checks the config save and load round trip, and the fallback to defaults when the file is broken
 * or missing. Also checks the config screen opened from the mod list: its tooltip, editing, and
 * writing the file on Done. Each test changes the shared settings or the file, so the file is
 * rewritten after every test.
 */
package net.selsania.zilib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.ModMenu;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.selsania.zilib.modmenu.Config;
import net.selsania.zilib.modmenu.ConfigManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    private final class_310 mc = TestGame.get();

    @AfterEach
    void restore() throws IOException {
        TestGame.writeConfig();
    }

    @Test
    void settingsSurviveSaveAndLoad() {
        ConfigManager.getConfig().misc.titleValue = "{version} pack";
        ConfigManager.getConfig().rpc.details = "Mining";
        ConfigManager.save();
        // load starts from fresh defaults before reading, so the values match only if they were
        // written to the file and parsed back.
        ConfigManager.load();
        assertEquals("{version} pack", ConfigManager.getConfig().misc.titleValue);
        assertEquals("Mining", ConfigManager.getConfig().rpc.details);
        assertFalse(ConfigManager.getConfig().misc.icon);
    }

    @Test
    void brokenOrMissingFileGivesTheDefaults() throws IOException {
        Config defaults = new Config();
        // The truncated JSON fails to parse, so load keeps the defaults.
        Files.writeString(TestGame.configFile(), "{\"misc\": {\"title\": fals");
        ConfigManager.load();
        assertEquals(defaults.misc.icon, ConfigManager.getConfig().misc.icon);
        assertEquals(defaults.rpc.enable, ConfigManager.getConfig().rpc.enable);

        TestGame.writeConfig();
        // With the file gone, load also leaves the fresh defaults in place.
        Files.delete(TestGame.configFile());
        ConfigManager.load();
        assertEquals(defaults.misc.icon, ConfigManager.getConfig().misc.icon);
        assertEquals(defaults.misc.titleValue, ConfigManager.getConfig().misc.titleValue);
    }

    private String render(int mouseX, int mouseY) {
        class_332 graphics = new class_332();
        // Renders the current screen and joins its recorded draw lines into one string for the
        // contains checks.
        mc.field_1755.method_25394(graphics, mouseX, mouseY, 0f);
        return String.join("\n", graphics.lines);
    }

    @Test
    void screenShowsEditsAndSavesOnDone() throws IOException {
        class_437 parent = new class_437(class_2561.method_43470("Mods")) {};
        mc.method_1507(parent);
        // The parent screen is shown first so the config screen has a screen to return to.
        mc.method_1507(ModMenu.getConfigScreen("zilib", parent));

        // Hovering the Change Title button (y 84) shows its tooltip.
        String screen = render(120, 90);
        assertTrue(screen.contains("\"Zi-Library Config\""), screen);
        assertTrue(screen.contains("\"Misc\"") && screen.contains("\"Discord RPC\""), screen);
        assertTrue(screen.contains("\"Change Title: true\"") && screen.contains("\"100 Hari *\""), screen);
        assertTrue(screen.contains("tooltip x=120 y=90\n  \"Change Minecraft Title\""), screen);

        // Pressing the Change Title button flips it to false. Pressing at y 115 then selects the
        // title field, so the typed ! is appended to its value.
        mc.field_1755.method_25402(120, 90, 0);
        mc.field_1755.method_25402(120, 115, 0);
        mc.field_1755.method_25400('!', 0);
        screen = render(120, 115);
        assertTrue(screen.contains("\"Change Title: false\""), screen);
        assertTrue(screen.contains("\"{instance-name} {version} {-mode}!\""), screen);
        // The hint line shows an emote glyph from zilib:emotes, the {version} placeholder and its
        // description in grey.
        assertTrue(screen.contains("  \" \" \"r\"{color=#555555,font=zilib:emotes} \" {version} \" \"Return Minecraft version.\"{color=#AAAAAA}"), screen);

        // Pressing Done at (213, 215) returns to the parent and saves, so the file now holds both
        // edits.
        mc.field_1755.method_25402(213, 215, 0);
        assertSame(parent, mc.field_1755);
        JsonObject misc = JsonParser.parseString(Files.readString(TestGame.configFile())).getAsJsonObject().getAsJsonObject("misc");
        assertFalse(misc.get("title").getAsBoolean());
        assertEquals("{instance-name} {version} {-mode}!", misc.get("titleValue").getAsString());
    }
}
