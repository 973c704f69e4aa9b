// Stand-in for the game (Minecraft 1.20.1): ServerData. Not the game's code.
package net.minecraft;

public class class_642 {
    private final boolean lan;

    public class_642(boolean lan) {
        this.lan = lan;
    }

    public boolean method_2994() {
        return lan;
    }
}
