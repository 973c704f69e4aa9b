// Stand-in for the game (Minecraft 1.20.1): Button and its builder. Not the game's code.
package net.minecraft;

/**
 * A button whose builder defaults to 150 by 20, pressed through its click method, drawn from the
 * widgets texture and narrating nothing.
 */
public class class_4185 extends class_339 {
    private static final class_2960 WIDGETS = new class_2960("textures/gui/widgets.png");
    protected final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        // Picks the row by hover alone; the game's button also greys out inactive ones and draws
        // its texture nine-sliced.
        guiGraphics.method_25302(WIDGETS, x, y, 0, method_25367() ? 86 : 66, field_22758, field_22759);
        guiGraphics.method_27534(class_310.method_1551().field_1772, method_25369(), x + field_22758 / 2, y + (field_22759 - 8) / 2, 0xFFFFFF);
    }

    /**
     * Adds no narration; the game's button narrates its message.
     */
    @Override
    protected void method_47399(class_6382 narrationElementOutput) {
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
