// Stand-in for the game (Minecraft 1.20.1): WorldVersion. Not the game's code.
package net.minecraft;

public interface class_6489 {
    String method_48019();
}
