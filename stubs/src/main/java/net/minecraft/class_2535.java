// Stand-in for the game (Minecraft 1.20.1): Connection; connected from its start until disconnect. Not the game's code.
package net.minecraft;

public class class_2535 {
    private boolean connected = true;

    public boolean method_10758() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }
}
