// Stand-in for the game (Minecraft 1.20.1): ResourceManager. Not the game's code.
package net.minecraft;

public interface class_3300 extends class_5912 {
}
