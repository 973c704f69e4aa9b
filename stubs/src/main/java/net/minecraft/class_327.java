// Stand-in for the game (Minecraft 1.20.1): Font, 6 px a character and 9 px a line. Not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public final int field_2000 = 9;

    /**
     * This stub counts every char, § formatting codes included, while the game measures glyph
     * widths and skips those codes.
     */
    public int method_1727(String text) {
        return text.length() * 6;
    }

    /** Wraps at the last space that fits, or mid-word when none does; "\n" always breaks. */
    public List<class_5481> method_1728(class_5348 text, int maxWidth) {
        List<Character> chars = new ArrayList<>();
        List<class_2583> styles = new ArrayList<>();
        // The cast makes this stub throw for a FormattedText that is not a Component, which the
        // game's split accepts.
        flatten((class_2561) text, class_2583.field_24360, chars, styles);
        List<class_5481> lines = new ArrayList<>();
        int start = 0;
        while (start < chars.size()) {
            int end = start, space = -1;
            while (end < chars.size() && chars.get(end) != '\n' && (end - start + 1) * 6 <= maxWidth) {
                if (chars.get(end) == ' ') space = end;
                end++;
            }
            boolean wrapped = end < chars.size() && chars.get(end) != '\n';
            if (wrapped && chars.get(end) != ' ' && space > start) end = space;
            if (end == start) end++;
            lines.add(line(chars, styles, start, end));
            start = end < chars.size() && (chars.get(end) == '\n' || (wrapped && chars.get(end) == ' ')) ? end + 1 : end;
        }
        return lines;
    }

    private static void flatten(class_2561 c, class_2583 parent, List<Character> chars, List<class_2583> styles) {
        class_2583 style = c.method_10866().applyTo(parent);
        for (char ch : c.method_27662().getString().toCharArray()) {
            chars.add(ch);
            styles.add(style);
        }
        c.method_10855().forEach(s -> flatten(s, style, chars, styles));
    }

    private static class_5481 line(List<Character> chars, List<class_2583> styles, int from, int to) {
        class_5250 line = class_2561.method_43470("");
        for (int i = from; i < to; ) {
            int j = i;
            StringBuilder sb = new StringBuilder();
            while (j < to && styles.get(j).equals(styles.get(i))) sb.append(chars.get(j++));
            line.method_10852(class_2561.method_43470(sb.toString()).method_10862(styles.get(i)));
            i = j;
        }
        return () -> line;
    }
}
