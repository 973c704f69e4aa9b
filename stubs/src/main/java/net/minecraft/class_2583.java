// Stand-in for the game (Minecraft 1.20.1): Style, immutable. Not the game's code.
package net.minecraft;

import java.util.Objects;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null, null);
    private static final class_2960 DEFAULT_FONT = new class_2960("minecraft", "default");

    /**
     * Unlike the game's Style, this stub has no click event, hover event or insertion, so only the
     * color, the five flags and the font are carried.
     */
    private final class_5251 color;
    private final Boolean bold, italic, underlined, strikethrough, obfuscated;
    private final class_2960 font;

    private class_2583(class_5251 color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated, class_2960 font) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.font = font;
    }

    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, font);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, font);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, font);
    }

    public class_2583 method_30938(Boolean underlined) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, font);
    }

    public class_2583 method_36140(Boolean strikethrough) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, font);
    }

    public class_2583 method_36141(Boolean obfuscated) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, font);
    }

    public class_2583 method_27704(class_2960 font) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, font);
    }

    public boolean method_10984() {
        return bold == Boolean.TRUE;
    }

    public boolean method_10966() {
        return italic == Boolean.TRUE;
    }

    public boolean method_10965() {
        return underlined == Boolean.TRUE;
    }

    public boolean method_10986() {
        return strikethrough == Boolean.TRUE;
    }

    public boolean method_10987() {
        return obfuscated == Boolean.TRUE;
    }

    public class_2960 method_27708() {
        return font != null ? font : DEFAULT_FONT;
    }

    /** This style's set values over the parent's. */
    public class_2583 applyTo(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough,
                obfuscated != null ? obfuscated : parent.obfuscated, font != null ? font : parent.font);
    }

    @Override
    public boolean equals(Object o) {
        // Equality goes through toString, so bold false equals bold unset here, and the default
        // font set explicitly equals no font; the game compares each field, so those pairs differ.
        return o instanceof class_2583 s && toString().equals(s.toString());
    }

    @Override
    public int hashCode() {
        return Objects.hash(toString());
    }

    /** "{color=#FF5555,bold,font=zilib:emotes}", or "" for a plain style. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (color != null) sb.append(",color=").append(color);
        if (method_10984()) sb.append(",bold");
        if (method_10966()) sb.append(",italic");
        if (method_10965()) sb.append(",underlined");
        if (method_10986()) sb.append(",strikethrough");
        if (method_10987()) sb.append(",obfuscated");
        if (!method_27708().equals(DEFAULT_FONT)) sb.append(",font=").append(font);
        return sb.length() == 0 ? "" : "{" + sb.substring(1) + "}";
    }
}
