/*
 * Checks the window-title template. title() sets misc.titleValue, rebuilds the title through
 * method_24288 and reads it back from the window. The tests cover {instance-name}, {version},
 * {mode} and {-mode} and the title switch. They change the shared game's directory, world,
 * fabric.development property and title flag, which restore() resets after each test.
 */
package net.selsania.zilib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.class_310;
import net.selsania.zilib.modmenu.Config;
import net.selsania.zilib.modmenu.ConfigManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TitleTest {
    private final class_310 mc = TestGame.get();
    private final Config.Misc misc = ConfigManager.getConfig().misc;

    @AfterEach
    void restore() {
        mc.field_1697 = TestGame.GAME_DIR;
        mc.leaveWorld();
        System.clearProperty("fabric.development");
        misc.title = true;
    }

    private String title(String template) {
        misc.titleValue = template;
        mc.method_24288();
        return mc.method_22683().getTitle();
    }

    private File gameDir(String path) {
        File dir = new File("target/title-test/" + path).getAbsoluteFile();
        dir.mkdirs();
        return dir;
    }

    @Test
    void instanceNameFollowsTheLauncherLayout() throws IOException {
        mc.field_1697 = gameDir("profiles/My Pack");
        // Trace: a folder under profiles gives its own name. A .minecraft folder whose parent
        // holds instance.cfg gives that file's name= value. A plain run folder gives "Minecraft",
        // or its parent folder "zilib" once fabric.development is true.
        assertEquals("My Pack", title("{instance-name}"));

        mc.field_1697 = gameDir("multimc/Skyblock/.minecraft");
        Files.writeString(new File(mc.field_1697.getParentFile(), "instance.cfg").toPath(), "name=Skyblock");
        assertEquals("Skyblock", title("{instance-name}"));

        mc.field_1697 = gameDir("dev/zilib/run");
        assertEquals("Minecraft", title("{instance-name}"));
        System.setProperty("fabric.development", "true");
        assertEquals("zilib", title("{instance-name}"));
    }

    @Test
    void modeFollowsTheWorldJoined() {
        // {-mode} expands to "- " plus the mode and {mode} to the mode alone, and both are empty
        // outside a world. Joining or leaving rebuilds the title without another method_24288
        // call.
        String template = "{version}{-mode}|{mode}";
        assertEquals("1.20.1|", title(template));
        mc.joinWorld("singleplayer");
        assertEquals("1.20.1- Singleplayer|Singleplayer", mc.method_22683().getTitle());
        mc.joinWorld("lan");
        assertEquals("1.20.1- Multiplayer (LAN)|Multiplayer (LAN)", mc.method_22683().getTitle());
        mc.joinWorld("multiplayer");
        assertEquals("1.20.1- Multiplayer (3rd-party Server)|Multiplayer (3rd-party Server)", mc.method_22683().getTitle());
        mc.joinWorld("realms");
        assertEquals("1.20.1- Multiplayer (Realms)|Multiplayer (Realms)", mc.method_22683().getTitle());
        mc.leaveWorld();
        assertEquals("1.20.1|", mc.method_22683().getTitle());
    }

    @Test
    void unknownPlaceholdersStayAndReplacementsAreLiteral() {
        mc.field_1697 = gameDir("profiles/$1 \\pack");
        // The folder name "$1 \pack" must come through unchanged even though a regex replacement
        // string treats $ and \ specially. Unknown names and "{ version}" with its space stay as
        // written.
        assertEquals("$1 \\pack {unknown} { version} 1.20.1", title("{instance-name} {unknown} { version} {version}"));
    }

    @Test
    void titleOffShowsTheGamesOwnTitle() {
        misc.title = false;
        // With the title off, the template is ignored and the game's own title shows, with " -
        // Singleplayer" added inside a world.
        assertEquals("Minecraft 1.20.1", title("{instance-name} custom"));
        mc.joinWorld("singleplayer");
        assertEquals("Minecraft 1.20.1 - Singleplayer", mc.method_22683().getTitle());
    }
}
