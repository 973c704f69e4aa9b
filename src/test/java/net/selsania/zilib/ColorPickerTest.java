/*
 * Drives a colour picker placed on another mod's screen. It checks the colour set by points in the
 * picker's square, its hue slider and its hex box, along with the listener calls and the drawn
 * output.
 */
package net.selsania.zilib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.selsania.zilib.client.screen.widget.ColorPickerWidget;
import org.junit.jupiter.api.Test;

class ColorPickerTest {
    @Test
    void squareSliderAndHexBoxSetTheColour() {
        class_310 mc = TestGame.get();
        List<Integer> heard = new ArrayList<>();
        ColorPickerWidget picker = new ColorPickerWidget(20, 40, 100, heard::add);
        // Another mod's screen: the picker, and its hex box above it.
        mc.method_1507(new class_437(class_2561.method_43470("Paint")) {
            @Override
            protected void method_25426() {
                method_37063(picker);
                method_37063(picker.hexBox);
            }
        });
        class_437 screen = mc.field_1755;
        // Opening the screen calls the listener once, with opaque red.
        assertEquals(List.of(0xFFFF0000), heard);

        // (45, 50) lies 25 px across and 10 px down the 100 px square at (20, 40), giving
        // saturation 0.25 and brightness 1 − 0.1 = 0.9.
        screen.method_25402(45, 50, 0);
        assertEquals(Color.HSBtoRGB(0f, 0.25f, 0.9f), picker.getSelectedColor());
        screen.method_25403(70, 90, 0, 25, 40);
        assertEquals(Color.HSBtoRGB(0f, 0.5f, 0.5f), picker.getSelectedColor());
        // x 130 is past the square, and y 65 is 25 px down the slider; the expected hue there is
        // 0.75.
        screen.method_25402(130, 65, 0);
        assertEquals(Color.HSBtoRGB(0.75f, 0.5f, 0.5f), picker.getSelectedColor());
        assertEquals(String.format("#%06X", picker.getSelectedColor() & 0xFFFFFF), picker.hexBox.method_1882());
        int heardBefore = heard.size();
        // x 121 falls between the square and the slider, so the colour stays the same and the
        // listener is not called.
        screen.method_25402(121, 65, 0);
        assertEquals(heardBefore, heard.size());

        screen.method_25402(30, 30, 0);
        picker.hexBox.method_1852("");
        "#00FF00".chars().forEach(c -> screen.method_25400((char) c, 0));
        // Once the box holds a full hex code, both the colour and the last listener value become
        // opaque green.
        assertEquals(0xFF00FF00, picker.getSelectedColor());
        assertEquals(0xFF00FF00, heard.get(heard.size() - 1));

        class_332 graphics = new class_332();
        screen.method_25394(graphics, 0, 0, 0f);
        String drawn = String.join("\n", graphics.lines);
        assertTrue(drawn.matches("(?s)blit minecraft:dynamic/sb_picker_\\d+ x=20 y=40 u=0.0 v=0.0 w=100 h=100 texture=100x100\n.*"), drawn);
        assertTrue(drawn.contains("fill 124,40 136,41 #FFFF0000\n"), drawn);
        // The 20 px swatch from 140 to 160 is filled with the selected green.
        assertTrue(drawn.contains("fill 140,40 160,60 #FF00FF00\n"), drawn);
        assertTrue(drawn.contains("fill 123,105 137,107 #FFFFFFFF\n"), drawn);
        assertTrue(drawn.contains("fill 118,38 123,39 #FFFFFFFF\n"), drawn);
    }
}
