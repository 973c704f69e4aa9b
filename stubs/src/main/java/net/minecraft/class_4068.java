// Stand-in for the game (Minecraft 1.20.1): Renderable. Not the game's code.
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta);
}
