/*
 * Holds the mod's settings in two groups, misc and rpc, filled with defaults. ConfigScreen and
 * MinecraftMixin read and change the same instance through ConfigManager.
 */
package net.selsania.zilib.modmenu;

public class Config {
    public Misc misc = new Misc();
    public RPC rpc = new RPC();

    public static class Misc {
        public boolean title = true;
        public boolean icon = true;
        /**
         * Expanded by MinecraftMixin.parse, so for example "{version}" becomes the game version
         * string.
         */
        public String titleValue = "{instance-name} {version} {-mode}";

    }

    public static class RPC {
        public boolean enable = true;
        public String details = "100 Hari *"; // example.
        public String keyLargeImage = "mclogo";
        public String keySmallImage = "zilogo";
    }
}
