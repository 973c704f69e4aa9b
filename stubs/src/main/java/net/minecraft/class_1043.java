// Stand-in for the game (Minecraft 1.20.1): DynamicTexture, holding one NativeImage. Not the game's code.
package net.minecraft;

public class class_1043 {
    private final class_1011 pixels;

    public class_1043(int width, int height, boolean useCalloc) {
        this.pixels = new class_1011(width, height, useCalloc);
    }

    public class_1011 method_4525() {
        return pixels;
    }

    /** The game sends the pixels to the GPU here; the stand-in has none. */
    public void method_4524() {
    }
}
