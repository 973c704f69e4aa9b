// Stand-in for the game (Minecraft 1.20.1): FormattedText. Not the game's code.
package net.minecraft;

public interface class_5348 {
    String getString();
}
