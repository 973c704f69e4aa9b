/*
 * Checks the inline tag markup through describe strings, which list each text piece with its
 * style. Also checks the wrapped and multiline draw helpers through the recorded draw lines.
 */
package net.selsania.zilib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.selsania.zilib.util.ComponentUtil;
import org.junit.jupiter.api.Test;

class ComponentUtilTest {
    private static String tag(String message) {
        return ComponentUtil.dynamicTag(message).describe();
    }

    @Test
    void tagsStyleTheTextAfterThem() {
        assertEquals("\"Red\"{color=#FF5555} \"Bold\"{color=#FF5555,bold} \"Plain\"", tag("<&c>Red<&l>Bold<&r>Plain"));
        assertEquals("\"x\"{color=#12AB34,bold,underlined} \"\\n\"{color=#12AB34,bold,underlined}", tag("<&#12ab34><&l,n>x<&nl>"));
        assertEquals("\"a\"{italic} \"r\"{italic,font=zilib:emotes}", tag("<&i>a<&font[zilib:emotes]>r"));
        // A tag with no closing bracket stays as literal text, and a reset inside the same tag
        // drops the bold that came before it.
        assertEquals("\"a\" \"<&c\"", tag("a<&c"));
        assertEquals("\"x\"", tag("<&l,r>x"));
    }

    @Test
    void gradientColoursEachCharacterUntilAColourTag() {
        // The gradient runs from black to red across abc, so b gets half of 255, which is 7F. The
        // later colour tag ends the gradient, while bold carries on.
        assertEquals("\"a\"{color=#000000,bold} \"b\"{color=#7F0000,bold} \"c\"{color=#FF0000,bold} \"d\"{color=#5555FF,bold}",
                tag("<&9,l><&gradient[#000000,#FF0000]>abc<&9>d"));
        // Inside a gradient, a following tag is not read as a tag, and its characters are coloured
        // as plain text.
        assertEquals("\"<\"{color=#00FF00} \"&\"{color=#00FF00} \"l\"{color=#00FF00} \">\"{color=#00FF00} \"!\"{color=#00FF00}",
                tag("<&gradient[#00ff00,#00ff00]><&l>!"));
    }

    @Test
    void drawHelpersPlaceTheLines() {
        class_310 mc = TestGame.get();
        class_332 graphics = new class_332();
        ComponentUtil.drawWrappedText(graphics, mc.field_1772, class_2561.method_43470("hello world foo"), 10, 20, 120, 0xFFFFFF, 2f);
        ComponentUtil.drawMultilineText(graphics, mc.field_1772, List.of(class_2561.method_43470("one"), ComponentUtil.dynamicTag("<&c>two")), 5, 50, 0xAAAAAA);
        assertEquals(List.of(
                "[translate 10.0,20.0 scale 2.0] text x=0 y=0 #FFFFFF \"hello\"",
                "[translate 10.0,38.0 scale 2.0] text x=0 y=0 #FFFFFF \"world foo\"",
                "text x=5 y=50 #AAAAAA \"one\"",
                "text x=5 y=59 #AAAAAA \"two\"{color=#FF5555}"), graphics.lines);
    }
}
