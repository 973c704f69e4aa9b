package net.selsania.zilib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1761;
import net.minecraft.class_310;
import net.selsania.zilib.tab.ZiCreativeTab;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void modLoadsAndItsMixinsApply() throws Exception {
        class_310 mc = TestGame.get();
        // Loading each target applies its mixins; a broken config or refmap throws here.
        for (String target : new String[]{"net.minecraft.class_310", "net.minecraft.class_481", "net.minecraft.class_1761"}) {
            Class.forName(target);
        }
        assertTrue(ZiCreativeTab.class.isAssignableFrom(class_1761.class));
        // The start title comes from the mod's default template, outside a world.
        assertEquals("Minecraft 1.20.1 ", mc.method_22683().getTitle());
        // rpc.enable is off in the settings at start: no connection to Discord.
        assertEquals(0, TestGame.connectionsAtStart);
    }
}
