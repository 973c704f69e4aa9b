// Stand-in for the game (Minecraft 1.20.1): SharedConstants. Not the game's code.
package net.minecraft;

public class class_155 {
    public static class_6489 method_16673() {
        return () -> "1.20.1";
    }
}
