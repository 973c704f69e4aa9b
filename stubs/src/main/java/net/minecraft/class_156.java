// Stand-in for the game (Minecraft 1.20.1): Util. Not the game's code.
package net.minecraft;

public class class_156 {
    public static long method_658() {
        return System.nanoTime() / 1_000_000L;
    }
}
