// Stand-in for the game (Minecraft 1.20.1): ClientPacketListener. Not the game's code.
package net.minecraft;

public class class_634 {
    private final class_2535 connection = new class_2535();

    public class_2535 method_48296() {
        return connection;
    }
}
