/*
 * Checks on an X display that the window icon follows the icon setting after a call to
 * method_1574, reading the icon property with xprop. Without a DISPLAY the test is skipped.
 */
package net.selsania.zilib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.IOException;

import net.minecraft.class_310;
import net.selsania.zilib.modmenu.ConfigManager;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFWNativeX11;

class IconTest {
    /** The window's _NET_WM_ICON as xprop prints it: width, height, then ARGB pixels. */
    private static String icon(class_310 mc) throws IOException, InterruptedException {
        long window = GLFWNativeX11.glfwGetX11Window(mc.method_22683().method_4490());
        // Format 32x with " $0+" makes xprop print every value of the property as comma-separated
        // hex.
        Process xprop = new ProcessBuilder("xprop", "-id", Long.toString(window), "-notype", "-f", "_NET_WM_ICON", "32x", " $0+", "_NET_WM_ICON").start();
        String out = new String(xprop.getInputStream().readAllBytes()).trim();
        xprop.waitFor();
        return out;
    }

    @Test
    void iconIsSetOnTheFirstTickWithTheOptionOn() throws Exception {
        assumeTrue(System.getenv("DISPLAY") != null, "needs an X server (.ci/run starts Xvfb)");
        class_310 mc = TestGame.get();
        ConfigManager.getConfig().misc.icon = false;
        mc.method_1574();
        // With the option off the window has no icon property, so xprop reports it as not found.
        assertTrue(icon(mc).endsWith("not found."), icon(mc));

        ConfigManager.getConfig().misc.icon = true;
        mc.method_1574();
        // 16x16, then 256 pixels of the logo's colour, red 0xD0 and blue 0x80, then the 32x32 one.
        String[] values = icon(mc).replaceAll(".*?_NET_WM_ICON ", "").split(",\\s*");
        assertEquals("0x10", values[0]);
        assertEquals("0x10", values[1]);
        assertEquals("0xffd03080", values[2]);
        assertEquals("0x20", values[2 + 256]);
        // The count is two header values and 16 × 16 = 256 pixels, then two more and 32 × 32 =
        // 1024.
        assertEquals(2 + 256 + 2 + 1024, values.length);
        // Restores the config file after the setting changes.
        TestGame.writeConfig();
    }
}
