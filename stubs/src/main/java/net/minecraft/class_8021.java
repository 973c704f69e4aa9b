// Stand-in for the game (Minecraft 1.20.1): LayoutElement. Not the game's code.
package net.minecraft;

public interface class_8021 {
    int method_46426();

    int method_46427();
}
