// Stand-in for the game (Minecraft 1.20.1): TextureManager. Not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<String, Integer> dynamicCounts = new HashMap<>();

    /** Registers a dynamic texture as minecraft:dynamic/NAME_N, N counting from 1 per name. */
    public class_2960 method_4617(String name, class_1043 texture) {
        int n = dynamicCounts.merge(name, 1, Integer::sum);
        class_2960 id = new class_2960("minecraft", "dynamic/" + name + "_" + n);
        return id;
    }
}
