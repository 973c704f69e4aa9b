// Stand-in for the game (Minecraft 1.20.1): NarrationElementOutput; the stand-in narrates nothing. Not the game's code.
package net.minecraft;

public interface class_6382 {
}
