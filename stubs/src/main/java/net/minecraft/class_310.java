// Stand-in for the game (Minecraft 1.20.1): Minecraft, the client. Not the game's code.
package net.minecraft;

import java.io.File;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public class class_310 {
    private static class_310 instance;

    /** Final in the game; open here so a test can move the game folder. */
    public File field_1697;
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    private final class_1041 window = new class_1041(854, 480, "Minecraft 1.20.1");
    private final class_3300 resourceManager = new class_3300() {};
    private final class_1060 textureManager = new class_1060();
    private class_634 connection;
    private class_1132 singleplayerServer;
    private class_642 currentServer;
    private boolean realms;

    /** Starts the client: the window, then the mods, then the title. */
    public class_310(File gameDirectory) {
        instance = this;
        field_1697 = gameDirectory;
        FabricLoaderImpl.INSTANCE.load(gameDirectory.toPath());
        method_24288();
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_634 method_1562() {
        return connection;
    }

    public class_1132 method_1576() {
        return singleplayerServer;
    }

    public boolean method_1589() {
        return realms;
    }

    public class_642 method_1558() {
        return currentServer;
    }

    /**
     * Unlike the game, the previous screen is not told it was removed, and null stays null, while
     * the game opens the title screen when no world is loaded.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
        System.out.println("Screen: " + (screen == null ? "none" : screen.method_25440().getString()));
    }

    public void method_24288() {
        window.method_24286(createTitle());
    }

    private String createTitle() {
        // The game writes "Minecraft*" when it counts itself as modified, but this stub always
        // writes "Minecraft " with no star.
        StringBuilder title = new StringBuilder("Minecraft ").append(class_155.method_16673().method_48019());
        if (connection != null && connection.method_48296().method_10758()) {
            title.append(" - ");
            if (singleplayerServer != null && !singleplayerServer.method_3860()) title.append(class_1074.method_4662("title.singleplayer"));
            else if (realms) title.append(class_1074.method_4662("title.multiplayer.realms"));
            else if (singleplayerServer != null || currentServer != null && currentServer.method_2994()) title.append(class_1074.method_4662("title.multiplayer.lan"));
            else title.append(class_1074.method_4662("title.multiplayer.other"));
        }
        return title.toString();
    }

    /** One client tick; the integrated server ticks with it while this client hosts a world. */
    public void method_1574() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        // The game runs the integrated server on its own thread, but this stub ticks it inside the
        // client tick.
        if (singleplayerServer != null) singleplayerServer.tickServer();
    }

    /** Host: enters a world of the kind singleplayer, lan (this world opened to LAN), multiplayer or realms. */
    public void joinWorld(String kind) {
        leaveWorld(false);
        switch (kind) {
            case "singleplayer" -> singleplayerServer = new class_1132(false);
            case "lan" -> singleplayerServer = new class_1132(true);
            case "multiplayer" -> currentServer = new class_642(false);
            case "realms" -> {
                currentServer = new class_642(false);
                realms = true;
            }
            default -> throw new IllegalArgumentException("unknown world kind: " + kind);
        }
        connection = new class_634();
        method_24288();
    }

    public void leaveWorld() {
        leaveWorld(true);
    }

    private void leaveWorld(boolean updateTitle) {
        if (connection != null) connection.method_48296().disconnect();
        connection = null;
        singleplayerServer = null;
        currentServer = null;
        realms = false;
        if (updateTitle) method_24288();
    }
}
