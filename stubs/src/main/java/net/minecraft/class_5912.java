// Stand-in for the game (Minecraft 1.20.1): ResourceProvider, reading assets/<namespace>/<path> from the class path. Not the game's code.
package net.minecraft;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public interface class_5912 {
    default InputStream open(class_2960 id) throws IOException {
        InputStream stream = class_5912.class.getClassLoader().getResourceAsStream("assets/" + id.method_12836() + "/" + id.method_12832());
        if (stream == null) throw new FileNotFoundException(id.toString());
        return stream;
    }
}
