// Stand-in for the game (Minecraft 1.20.1): ServerData. Not the game's code.
package net.minecraft;

public class class_642 {
    public final String name;
    public final String ip;
    private final boolean lan;

    public class_642(String name, String ip, boolean lan) {
        this.name = name;
        this.ip = ip;
        this.lan = lan;
    }

    public boolean method_2994() {
        return lan;
    }
}
