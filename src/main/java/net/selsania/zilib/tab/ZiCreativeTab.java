/*
 * Pairs a boolean setter, which returns a class_1761, with its getter.
 */
package net.selsania.zilib.tab;

import net.minecraft.class_1761;

public interface ZiCreativeTab {
    // Setter
    class_1761 setZiTab(boolean isZiTab);

    // Getter
    boolean isZiTab();
}
