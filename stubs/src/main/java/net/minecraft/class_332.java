// Stand-in for the game (Minecraft 1.20.1): GuiGraphics. It paints nothing: each call is recorded as a line of text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_332 {
    /** Host: the recorded calls, in order. */
    public final List<String> lines = new ArrayList<>();
    private final class_4587 pose = new class_4587();

    private void record(String line) {
        lines.add(pose + line);
    }

    public class_4587 method_51448() {
        return pose;
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        record("blit " + texture + " x=" + x + " y=" + y + " u=" + u + " v=" + v + " w=" + width + " h=" + height);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record("blit " + texture + " x=" + x + " y=" + y + " u=" + u + " v=" + v + " w=" + width + " h=" + height
                + " texture=" + textureWidth + "x" + textureHeight);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        record(String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, argb));
    }

    private int text(class_327 font, String described, int width, int x, int y, int color) {
        record(String.format("text x=%d y=%d #%06X %s", x, y, color & 0xFFFFFF, described));
        return x + width;
    }

    public void method_27534(class_327 font, class_2561 text, int x, int y, int color) {
        method_27535(font, text, x - font.method_1727(text.getString()) / 2, y, color);
    }

    public int method_25303(class_327 font, String text, int x, int y, int color) {
        return text(font, '"' + text + '"', font.method_1727(text), x, y, color);
    }

    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        return text(font, text.describe(), font.method_1727(text.getString()), x, y, color);
    }

    /**
     * This stub ignores shadow, while the game draws a drop shadow when it is true.
     */
    public int method_51430(class_327 font, class_5481 line, int x, int y, int color, boolean shadow) {
        return method_27535(font, line.asComponent(), x, y, color);
    }

    /**
     * This stub ignores the image, and an empty list still records a tooltip line, while the game
     * draws nothing for it.
     */
    public void method_51437(class_327 font, List<class_2561> tooltip, Optional<?> image, int x, int y) {
        record("tooltip x=" + x + " y=" + y);
        tooltip.forEach(line -> lines.add("  " + line.describe()));
    }

    public void method_51438(class_327 font, class_2561 tooltip, int x, int y) {
        method_51437(font, List.of(tooltip), Optional.empty(), x, y);
    }
}
