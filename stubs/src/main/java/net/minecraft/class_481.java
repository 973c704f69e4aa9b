// Stand-in for the game (Minecraft 1.20.1): CreativeModeInventoryScreen, its tab buttons only. Not the game's code.
package net.minecraft;

public class class_481 extends class_437 {
    private static final class_2960 TABS_TEXTURE = new class_2960("textures/gui/container/creative_inventory/tabs.png");
    private static class_1761 field_2896 = class_1761.TABS.get(0);
    private int leftPos;
    private int topPos;

    public class_481() {
        super(class_2561.method_43470("Creative Inventory"));
    }

    @Override
    protected void method_25426() {
        leftPos = (field_22789 - 195) / 2;
        topPos = (field_22790 - 136) / 2;
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        method_25420(guiGraphics);
        for (class_1761 tab : class_1761.TABS) method_2468(guiGraphics, tab);
        super.method_25394(guiGraphics, mouseX, mouseY, delta);
    }

    protected void method_2468(class_332 guiGraphics, class_1761 tab) {
        boolean top = tab.method_47309() == class_1761.class_7915.field_41049;
        int v = (tab == field_2896 ? 32 : 0) + (top ? 0 : 64);
        guiGraphics.method_25302(TABS_TEXTURE, tabX(tab), tabY(tab), tab.column() * 26, v, 26, 32);
    }

    private int tabX(class_1761 tab) {
        return leftPos + 27 * tab.column();
    }

    private int tabY(class_1761 tab) {
        return tab.method_47309() == class_1761.class_7915.field_41049 ? topPos - 28 : topPos + 136 - 4;
    }

    /** A click on a tab button selects that tab. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Selects a tab as soon as any button presses it; the game's creative screen selects it
        // when the left button is released.
        for (class_1761 tab : class_1761.TABS) {
            if (mouseX >= tabX(tab) && mouseX < tabX(tab) + 26 && mouseY >= tabY(tab) && mouseY < tabY(tab) + 32) {
                field_2896 = tab;
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }
}
