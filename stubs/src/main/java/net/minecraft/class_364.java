// Stand-in for the game (Minecraft 1.20.1): GuiEventListener. Not the game's code.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    default boolean method_25400(char codePoint, int modifiers) {
        return false;
    }

    void method_25365(boolean focused);

    boolean method_25370();
}
