// Stand-in for the game (Minecraft 1.20.1): Component. Not the game's code.
package net.minecraft;

import java.util.List;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    List<class_2561> method_10855();

    class_2583 method_10866();

    /** Its own text only: no siblings, no style. */
    class_5250 method_27662();

    /** The whole text, siblings included. */
    @Override
    String getString();

    /** Host: each part with its style, as `"text"{style}`, for the recorded draw calls. */
    String describe();
}
