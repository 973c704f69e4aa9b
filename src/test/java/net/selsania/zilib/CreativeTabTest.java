/*
 * Checks that creative tabs flagged as zi tabs are drawn from the zi texture instead of the game's
 * tab texture, whether selected or not.
 */
package net.selsania.zilib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_481;
import net.selsania.zilib.tab.ZiCreativeTab;
import org.junit.jupiter.api.Test;

class CreativeTabTest {
    private static final String GAME = "blit minecraft:textures/gui/container/creative_inventory/tabs.png ";
    private static final String ZI = "blit zilib:textures/container/zi_tab.png ";

    private static List<String> tabButtons(class_310 mc) {
        class_332 graphics = new class_332();
        mc.field_1755.method_25394(graphics, 0, 0, 0f);
        return graphics.lines.subList(1, 3);
    }

    @Test
    void ziTabsAreDrawnFromTheZiTexture() {
        class_310 mc = TestGame.get();
        class_1761 top = class_1761.TABS.get(0), bottom = class_1761.TABS.get(1);
        mc.method_1507(new class_481());
        mc.field_1755.method_25402(120, 30, 0);
        assertEquals(List.of(GAME + "x=116 y=24 u=0 v=32 w=26 h=32", GAME + "x=116 y=184 u=0 v=64 w=26 h=32"), tabButtons(mc));

        assertEquals(bottom, ((ZiCreativeTab) bottom).setZiTab(true));
        // A zi tab image is 43 px tall against the game's 32. Its rows are at v 0, 43, 86 and 129
        // for top unselected, top selected, bottom unselected and bottom selected.
        assertEquals(List.of(GAME + "x=116 y=24 u=0 v=32 w=26 h=32", ZI + "x=116 y=184 u=0 v=86 w=26 h=43"), tabButtons(mc));
        mc.field_1755.method_25402(120, 190, 0);
        assertEquals(ZI + "x=116 y=184 u=0 v=129 w=26 h=43", tabButtons(mc).get(1));

        ((ZiCreativeTab) top).setZiTab(true);
        // A top zi tab is drawn from y 12 instead of 24.
        assertEquals(ZI + "x=116 y=12 u=0 v=0 w=26 h=43", tabButtons(mc).get(0));
        mc.field_1755.method_25402(120, 30, 0);
        assertEquals(ZI + "x=116 y=12 u=0 v=43 w=26 h=43", tabButtons(mc).get(0));
        ((ZiCreativeTab) top).setZiTab(false);
        ((ZiCreativeTab) bottom).setZiTab(false);
    }
}
