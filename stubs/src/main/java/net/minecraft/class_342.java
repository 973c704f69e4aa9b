// Stand-in for the game (Minecraft 1.20.1): EditBox; typing appends while it has the focus. Not the game's code.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 font;
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) method_1852(value);
    }

    public void method_1852(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        if (responder != null) responder.accept(this.value);
    }

    public String method_1882() {
        return value;
    }

    public void method_1863(Consumer<String> responder) {
        this.responder = responder;
    }

    @Override
    public boolean method_25400(char codePoint, int modifiers) {
        // Unlike the game, this stub appends at the end with no cursor, selection or character
        // filter, while the game inserts at the cursor and drops characters that chat does not
        // allow.
        if (!method_25370()) return false;
        if (value.length() < maxLength) method_1852(value + codePoint);
        return true;
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        guiGraphics.method_25294(x - 1, y - 1, x + field_22758 + 1, y + field_22759 + 1, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        guiGraphics.method_25294(x, y, x + field_22758, y + field_22759, 0xFF000000);
        guiGraphics.method_25303(font, value, x + 4, y + (field_22759 - 8) / 2, 0xE0E0E0);
    }

    @Override
    protected void method_47399(class_6382 narrationElementOutput) {
    }
}
