/*
 * Client entry point. It sets up the client delay and rate-limit helpers and registers an
 * end-of-tick handler that sets the window icon once. It then loads the config and connects
 * Discord Rich Presence when the config enables it. The shared static rpc lets reloadRPC shut the
 * connection down and reconnect it to follow later config changes.
 */
package net.selsania.zilib.client;

import dev.raldavo.rpc.DiscordRpc;
import dev.raldavo.rpc.enums.ActivityType;
import dev.raldavo.rpc.enums.ErrorCode;
import dev.raldavo.rpc.exceptions.UnsupportedOsType;
import dev.raldavo.rpc.handlers.RPCEventHandler;
import dev.raldavo.rpc.models.DiscordRichPresence;
import dev.raldavo.rpc.models.User;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1011;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.selsania.zilib.modmenu.ConfigManager;
import net.selsania.zilib.util.task.DelayUtilClient;
import net.selsania.zilib.util.task.RateLimitUtilClient;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWImage;
import org.lwjgl.system.MemoryUtil;

public class ZiLibClient implements ClientModInitializer {
    /**
     * Set before the icon is loaded, so a failed load is not retried every tick. While the icon
     * option is off the handler keeps waiting, and it applies the icon once the option is turned
     * on.
     */
    private boolean applied = false;

    private static DiscordRpc rpc;

    @Override
    public void onInitializeClient()
    {

        DelayUtilClient.init();
        RateLimitUtilClient.init();

        ClientTickEvents.END_CLIENT_TICK.register(minecraft -> {
            if(!ConfigManager.getConfig().misc.icon) return;
            if(!applied)
            {
                applied = true;
                try {
                    setWindowIcon(minecraft);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        // Has to run before the rpc.enable check below, which reads the loaded config.
        ConfigManager.load();

        rpc = new DiscordRpc();
        // Presence stays off at start while rpc.enable is off, as reloadRPC leaves it.
        if(ConfigManager.getConfig().rpc.enable)
            loadRPC();

    }

    private static void loadRPC()
    {
        // Covers reloadRPC being called before onInitializeClient has created the client.
        if(rpc == null) rpc = new DiscordRpc();

        rpc.setDebugMode(false);
        RPCEventHandler handler = new RPCEventHandler() {
            @Override
            public void ready(User user) {
                DiscordRichPresence.DiscordRichPresenceBuilder presence = DiscordRichPresence.builder()
                        .largeImageKey(ConfigManager.getConfig().rpc.keyLargeImage)
                        .smallImageKey(ConfigManager.getConfig().rpc.keySmallImage)
                        .details(ConfigManager.getConfig().rpc.details)
                        .activityType(ActivityType.PLAYING);
                rpc.updatePresence(presence.build());
            }

            @Override
            public void disconnected(ErrorCode errorCode, String message) {
                System.out.println("Disconnected " + errorCode + " - " + message);
            }

            @Override
            public void errored(ErrorCode errorCode, String message) {
                System.out.println("Errored " + errorCode + " - " + message);
            }
        };

        try {
            // UnsupportedOsType is rethrown unchecked, so on such a system the exception leaves
            // onInitializeClient or reloadRPC.
            rpc.init("YOUR_DISCORD_APPLICATION_ID", handler, false);
        } catch (UnsupportedOsType e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reuses the same DiscordRpc object: it is shut down, then initialised again only if
     * rpc.enable is still set, so turning the option off leaves presence disconnected.
     */
    public static void reloadRPC()
    {
        if(rpc != null)
            rpc.shutdown();

        if(ConfigManager.getConfig().rpc.enable)
            loadRPC();
    }

    /**
     * Loads the 16 and 32 pixel PNGs from the zilib resources, converts each to packed RGBA bytes
     * and hands both sizes to GLFW. Cleanup runs after that call: first the pixel buffers, then
     * the struct buffer, then the images and streams.
     */
    private void setWindowIcon(class_310 mc) throws IOException {
        long windowHandle = mc.method_22683().method_4490();

        InputStream is16 = mc.method_1478().open(new class_2960("zilib", "textures/icons/zi_logo_16.png"));
        InputStream is32 = mc.method_1478().open(new class_2960("zilib", "textures/icons/zi_logo_32.png"));

        class_1011 image16 = class_1011.method_4309(is16);
        class_1011 image32 = class_1011.method_4309(is32);

        GLFWImage.Buffer icons = GLFWImage.malloc(2);
        icons.put(loadImageToGLFW(image16));
        icons.put(loadImageToGLFW(image32));
        // malloc(2) holds exactly the two images, and flip rewinds to position 0 with limit 2 so
        // GLFW sees both.
        icons.flip();

        GLFW.glfwSetWindowIcon(windowHandle, icons);
        // GLFW has copied the pixels, so their off-heap buffers are freed.
        for (GLFWImage icon : icons) MemoryUtil.memFree(icon.pixels(icon.width() * icon.height() * 4));

        icons.free();
        image16.close();
        image32.close();
        is16.close();
        is32.close();
    }

    private GLFWImage loadImageToGLFW(class_1011 image) {
        int width = image.method_4307();
        int height = image.method_4323();
        // Four bytes per pixel, so a 16 by 16 icon takes 1024 bytes of off-heap memory, which
        // setWindowIcon frees after use.
        ByteBuffer buffer = MemoryUtil.memAlloc(width * height * 4);

        // Rows run top to bottom and pixels left to right within each row, the layout GLFW reads.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = image.method_4315(x, y); // ABGR
                // Bytes are written in the order bits 0-7, 8-15, 16-23, 24-31. Example: 0x80332211
                // becomes 11 22 33 80.
                buffer.put((byte) (color & 0xFF));         // Red
                buffer.put((byte) ((color >> 8) & 0xFF));  // Green
                buffer.put((byte) ((color >> 16) & 0xFF)); // Blue
                buffer.put((byte) ((color >> 24) & 0xFF)); // Alpha
            }
        }

        // Rewinds the buffer so GLFW reads the pixels from the first byte.
        buffer.flip();

        // A garbage-collected struct: icons.put copies it, and nothing frees it by hand.
        GLFWImage glfwImage = GLFWImage.create();
        glfwImage.set(width, height, buffer);

        return glfwImage;
    }
}
