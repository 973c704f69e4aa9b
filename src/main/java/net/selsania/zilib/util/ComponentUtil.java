/*
 * Turns a string with <&...> tags into a styled text component, and draws text components line by
 * line. dynamicTag walks the string once and appends plain runs in a running style that tags
 * change. A gradient tag instead colours each following character separately until the next
 * one-character colour stop, and leaves the running style as it was. The two draw methods do not
 * use the parser: one wraps and scales, the other stacks a given list.
 */
package net.selsania.zilib.util;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_5481;

public class ComponentUtil {
    /**
     * There is no case-insensitive flag, and the id may only hold lowercase letters, digits, _, :
     * and -, so <&font[Alt]> is not recognised and the comma-code branch ignores it.
     */
    private static final Pattern FONT_PATTERN = Pattern.compile("font\\[([a-z0-9_:-]+)]");
    private static final Pattern GRADIENT_PATTERN = Pattern.compile("gradient\\[#([0-9a-f]{6}),#([0-9a-f]{6})]", Pattern.CASE_INSENSITIVE);
    /**
     * Matches only a one-character tag such as <&c>, <&r> or <&#>, which marks where a gradient
     * run stops; longer tags such as <&l> or <&#ff0000> inside the run are coloured as ordinary
     * characters.
     */
    private static final Pattern COLOR_STOP_PATTERN = Pattern.compile("<&([0-9a-fr#])>", Pattern.CASE_INSENSITIVE);

    public static class_2561 dynamicTag(String message) {
        class_5250 component = class_2561.method_43470("");
        class_2583 currentStyle = class_2583.field_24360;

        int index = 0;

        while (index < message.length()) {
            int tagStart = message.indexOf("<&", index);
            if (tagStart == -1) {
                component.method_10852(class_2561.method_43470(message.substring(index)).method_27696(currentStyle));
                break;
            }

            // Add text before the tag
            if (tagStart > index) {
                String beforeTag = message.substring(index, tagStart);
                component.method_10852(class_2561.method_43470(beforeTag).method_27696(currentStyle));
            }

            int tagEnd = message.indexOf(">", tagStart);
            // An opening <& with no closing > is kept as literal text, along with everything after
            // it, and parsing stops.
            if (tagEnd == -1) {
                component.method_10852(class_2561.method_43470(message.substring(tagStart)).method_27696(currentStyle));
                break;
            }

            String tagContent = message.substring(tagStart + 2, tagEnd);

            // Check for gradient tag
            Matcher gradientMatcher = GRADIENT_PATTERN.matcher(tagContent);
            // matches() needs the whole tag content to be the gradient form, so a tag with extra
            // codes beside it goes on to the later branches.
            if (gradientMatcher.matches()) {
                int color1 = Integer.parseInt(gradientMatcher.group(1), 16);
                int color2 = Integer.parseInt(gradientMatcher.group(2), 16);

                int textStart = tagEnd + 1;

                Matcher colorStop = COLOR_STOP_PATTERN.matcher(message);
                colorStop.region(textStart, message.length());
                int textEnd = colorStop.find() ? colorStop.start() : message.length();

                String gradientText = message.substring(textStart, textEnd);
                int length = gradientText.length();

                for (int i = 0; i < length; i++) {
                    // A single character takes color1 alone, which also avoids dividing by zero.
                    // For #FF0000 to #0000FF over three characters, the middle one gets t 0.5, so
                    // red and blue are 127.5 each, which the int cast truncates to give 0x7F007F.
                    float t = length == 1 ? 0f : (float) i / (length - 1);
                    int r = (int)lerp((color1 >> 16) & 0xFF, (color2 >> 16) & 0xFF, t);
                    int g = (int)lerp((color1 >> 8) & 0xFF, (color2 >> 8) & 0xFF, t);
                    int b = (int)lerp(color1 & 0xFF, color2 & 0xFF, t);
                    int rgb = (r << 16) | (g << 8) | b;

                    // A fresh style takes the gradient colour, and the decoration flags and font
                    // come from the running style through the same setters that applyDecoration
                    // and the font branch use, so <&l> before a gradient still bolds it.
                    class_2583 decorated = class_2583.field_24360
                            .method_27703(class_5251.method_27717(rgb))
                            .method_10982(currentStyle.method_10984())
                            .method_10978(currentStyle.method_10966())
                            .method_30938(currentStyle.method_10965())
                            .method_36140(currentStyle.method_10986())
                            .method_36141(currentStyle.method_10987())
                            .method_27704(currentStyle.method_27708());

                    component.method_10852(class_2561.method_43470(String.valueOf(gradientText.charAt(i))).method_10862(decorated));
                }

                // The stop tag is left for the next pass, and currentStyle never changed, so text
                // after the run uses the style from before the gradient unless that tag changes
                // it.
                index = textEnd;

                continue;
            }

            Matcher fontMatcher = FONT_PATTERN.matcher(tagContent);
            // find() accepts font[...] anywhere in the tag, and the continue skips the rest, so
            // <&l,font[x]> sets only the font and not bold.
            if (fontMatcher.find()) {
                String fontId = fontMatcher.group(1);
                currentStyle = currentStyle.method_27704(new class_2960(fontId));
                index = tagEnd + 1;
                continue;
            }

            // Parts apply left to right onto the running style, so <&r,c> resets and then turns
            // red, while <&c,r> ends with the reset style.
            String[] parts = tagContent.toLowerCase().split(",");
            for (String part : parts) {
                part = part.trim();

                if (part.equals("nl")) {
                    // Add a line break
                    component.method_10852(class_2561.method_43470("\n").method_27696(currentStyle));
                } else if (part.equals("r")) {
                    currentStyle = class_2583.field_24360;
                } else if (part.startsWith("#") && part.length() == 7) {
                    try {
                        int rgb = Integer.parseInt(part.substring(1), 16);
                        currentStyle = currentStyle.method_27703(class_5251.method_27717(rgb));
                        // A seven-character part starting with # that fails to parse as hex falls
                        // through, and applyDecoration then ignores it.
                        continue;
                    } catch (NumberFormatException ignored) {}
                }

                // A colour code replaces only the colour, so bold and other decorations set
                // earlier stay on until an r part.
                if (part.length() == 1) {
                    class_5251 color = getTextColorFromCode(part.charAt(0));
                    if (color != null) {
                        currentStyle = currentStyle.method_27703(color);
                        continue;
                    }
                }
                currentStyle = applyDecoration(currentStyle, part);
            }

            index = tagEnd + 1;
        }

        return component;
    }

    private static float lerp(int a, int b, float t) {
        return a + (b - a) * t;
    }

    /**
     * Only lowercase codes are listed, which is enough because dynamicTag lowercases the tag
     * before calling this; null tells the caller the part is not a colour.
     */
    private static class_5251 getTextColorFromCode(char code) {
        return switch (code) {
            case '0' -> class_5251.method_27717(0x000000);
            case '1' -> class_5251.method_27717(0x0000AA);
            case '2' -> class_5251.method_27717(0x00AA00);
            case '3' -> class_5251.method_27717(0x00AAAA);
            case '4' -> class_5251.method_27717(0xAA0000);
            case '5' -> class_5251.method_27717(0xAA00AA);
            case '6' -> class_5251.method_27717(0xFFAA00);
            case '7' -> class_5251.method_27717(0xAAAAAA);
            case '8' -> class_5251.method_27717(0x555555);
            case '9' -> class_5251.method_27717(0x5555FF);
            case 'a' -> class_5251.method_27717(0x55FF55);
            case 'b' -> class_5251.method_27717(0x55FFFF);
            case 'c' -> class_5251.method_27717(0xFF5555);
            case 'd' -> class_5251.method_27717(0xFF55FF);
            case 'e' -> class_5251.method_27717(0xFFFF55);
            case 'f' -> class_5251.method_27717(0xFFFFFF);
            default -> null;
        };
    }

    /**
     * Accepts both the long word and its one-letter code; each case only switches a decoration on,
     * and anything else, nl included, returns the style unchanged.
     */
    private static class_2583 applyDecoration(class_2583 style, String decoration) {
        return switch (decoration) {
            case "bold", "l" -> style.method_10982(true);
            case "italic", "i" -> style.method_10978(true);
            case "underline", "n" -> style.method_30938(true);
            case "strikethrough", "m" -> style.method_36140(true);
            case "obfuscated", "k" -> style.method_36141(true);
            default -> style;
        };
    }

    /**
     * Wraps a component to specified length and draws it onto screen. It also applies scaling to the text.
     *
     * @param guiGraphics Your GUI graphics
     * @param font {@link class_327} Instance
     * @param text {@link class_2561} Text to display
     * @param x X Position
     * @param y Y Position
     * @param maxWidth Max Width to wrap to
     * @param color Font Color
     * @param scale Scale
     */
    public static void drawWrappedText(class_332 guiGraphics, class_327 font, class_2561 text, int x, int y, int maxWidth, int color, float scale) {
        // Wrapping at maxWidth / scale keeps the scaled lines within maxWidth.
        List<class_5481> lines = font.method_1728(text, (int) (maxWidth / scale));
        for (int i = 0; i < lines.size(); i++) {
            guiGraphics.method_51448().method_22903();

            // Each line moves down by the scaled line height.
            guiGraphics.method_51448().method_46416(x, y + i * font.field_2000 * scale, 0);
            guiGraphics.method_51448().method_22905(scale, scale, 1.0F);

            guiGraphics.method_51430(font, lines.get(i), 0, 0, color, false); // hasShadow: false

            guiGraphics.method_51448().method_22909();
        }
    }

    /**
     * Draws a multiline text created from a list and draws it onto the screen.
     * @param graphics {@link class_332}
     * @param font {@link class_327}
     * @param lines {@link List}
     * @param x X Position
     * @param y Y Position
     * @param color Font Color
     */
    public static void drawMultilineText(class_332 graphics, class_327 font, List<class_2561> lines, int x, int y, int color) {
        // Unlike drawWrappedText, this does no wrapping or scaling: each list entry is one line,
        // spaced by the unscaled field_2000, and an empty list draws nothing.
        int lineHeight = font.field_2000;
        for (int i = 0; i < lines.size(); i++) {
            class_2561 line = lines.get(i);
            graphics.method_27535(font, line, x, y + i * lineHeight, color);
        }
    }
}
