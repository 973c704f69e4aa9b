/*
 * Adds a per-tab ziTab flag to every class_1761, false by default, which the creative screen mixin
 * reads.
 */
package net.selsania.zilib.mixin;

import net.minecraft.class_1761;
import net.selsania.zilib.tab.ZiCreativeTab;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1761.class)
public class CreativeModeTabMixin implements ZiCreativeTab {
    @Unique
    boolean ziTab = false;
    @Override
    public class_1761 setZiTab(boolean zi) {
        ziTab = zi;
        // Returns the tab itself, so the flag can be set inside a chained builder expression.
        return ((class_1761)(Object)this);
    }

    @Override
    public boolean isZiTab() {
        return ziTab;
    }
}
