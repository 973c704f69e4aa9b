// Stand-in for the game (Minecraft 1.20.1): MinecraftServer. Not the game's code.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public abstract class MinecraftServer {
    private final boolean published;

    protected MinecraftServer(boolean published) {
        this.published = published;
    }

    /** Opened to LAN. */
    public boolean method_3860() {
        return published;
    }

    /** Host: one server tick. */
    public void tickServer() {
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
    }
}
