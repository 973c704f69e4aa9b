// Stand-in for the game (Minecraft 1.20.1): MutableComponent. Not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    /**
     * Holds only literal text, where the game's component holds contents that may also be
     * translatable keys, scores or selectors.
     */
    private final String text;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /** Sets the given style's values over this one's. */
    public class_5250 method_27696(class_2583 style) {
        this.style = style.applyTo(this.style);
        return this;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public class_5250 method_27662() {
        return new class_5250(text);
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(text);
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    @Override
    public String describe() {
        StringBuilder sb = new StringBuilder();
        if (!text.isEmpty()) sb.append('"').append(text.replace("\n", "\\n")).append('"').append(style);
        for (class_2561 s : siblings) {
            String part = s.describe();
            if (!part.isEmpty()) sb.append(sb.length() > 0 ? " " : "").append(part);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return describe();
    }
}
