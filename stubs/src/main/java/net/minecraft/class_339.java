// Stand-in for the game (Minecraft 1.20.1): AbstractWidget. Not the game's code.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_8021 {
    /**
     * In this stub the position is fixed, while the game's widget can be moved with setX and setY.
     */
    private final int x;
    private final int y;
    protected int field_22758;
    protected int field_22759;
    private class_2561 message;
    protected boolean field_22762;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    /** Hovering comes from the mouse position at render. */
    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        field_22762 = isInside(mouseX, mouseY);
        method_48579(guiGraphics, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 narrationElementOutput);

    public void method_25348(double mouseX, double mouseY) {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Unlike the game, this stub has no active or visible check and plays no click sound, so
        // any button-0 press inside the bounds counts.
        if (button != 0 || !isInside(mouseX, mouseY)) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    private boolean isInside(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public boolean method_25367() {
        return field_22762 || focused;
    }

    public boolean method_49606() {
        return field_22762;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public int method_46426() {
        return x;
    }

    @Override
    public int method_46427() {
        return y;
    }
}
