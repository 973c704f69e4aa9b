// Stand-in for the game (Minecraft 1.20.1): IntegratedServer, the world this client hosts. Not the game's code.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    public class_1132(boolean publishedToLan) {
        super(publishedToLan);
    }
}
