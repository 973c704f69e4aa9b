// Stand-in for the game (Minecraft 1.20.1): Screen, holding its widgets and passing input on. Not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_4068 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_4068> renderables = new ArrayList<>();
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    /** Called by setScreen with the window's scaled size. */
    public final void method_25423(class_310 minecraft, int width, int height) {
        field_22787 = minecraft;
        field_22793 = minecraft.field_1772;
        field_22789 = width;
        field_22790 = height;
        renderables.clear();
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        for (class_4068 renderable : renderables) renderable.method_25394(guiGraphics, mouseX, mouseY, delta);
    }

    protected <T extends class_364 & class_4068> T method_37063(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    public void method_25420(class_332 guiGraphics) {
        // Draws one flat fill; the game's screen draws a gradient over a loaded world and a dirt
        // texture without one.
        guiGraphics.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** The first widget that takes the click gets the focus. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                if (focused != null) focused.method_25365(false);
                focused = child;
                child.method_25365(true);
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Passes drags on for any button without a dragging flag, unlike the game, which needs a
        // left-button drag.
        return focused != null && focused.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    public boolean method_25400(char codePoint, int modifiers) {
        return focused != null && focused.method_25400(codePoint, modifiers);
    }
}
