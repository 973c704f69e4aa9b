/*
 * Swaps the creative inventory's tab-button texture for tabs flagged as Zi tabs, and leaves every
 * other tab drawn as before. Within one renderTabButton call, the HEAD injection first stores the
 * tab being drawn in creativeTab. The redirected blit then reads that field to choose a region of
 * ZI_TAB_TEXTURE. The field is overwritten on every call, so it only ever holds the tab currently
 * being rendered.
 */
package net.selsania.zilib.mixin;

import net.minecraft.class_1761;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_481;
import net.selsania.zilib.tab.ZiCreativeTab;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_481.class)
public abstract class CreativeModeInventoryScreenMixin {

    /**
     * Compared by identity against the tab being drawn, to tell whether that tab is the selected
     * one.
     */
    @Shadow
    private static class_1761 field_2896;

    @Unique
    private final class_2960 ZI_TAB_TEXTURE = new class_2960("zilib","textures/container/zi_tab.png");

    @Unique
    class_1761 creativeTab;


    @Inject(method = "renderTabButton", at = @At("HEAD"))
    private void captureCreativeTab(class_332 guiGraphics, class_1761 creativeModeTab, CallbackInfo ci) {
        creativeTab = creativeModeTab;
    }

    @Redirect(
            method = "renderTabButton",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIIIII)V"))
    private void renderTabButton(class_332 instance, class_2960 atlasLocation, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) {
        // The cast works because CreativeModeTabMixin makes every class_1761 implement
        // ZiCreativeTab.
        if (((ZiCreativeTab)creativeTab).isZiTab()) {
            boolean isSelected = creativeTab == field_2896;
            int tabY = y;
            // The v offset is 86 for an unselected tab and 129 (86 + 43) for a selected one, which
            // is one 43-pixel step down the texture.
            int tabV = 86;

            if (isSelected) {
                tabV += 43;
            }

            // Tabs in the field_41049 row are drawn 12 pixels higher and use v 0 (unselected) or
            // 43 (selected).
            if (creativeTab.method_47309() == class_1761.class_7915.field_41049) {
                tabY = tabY - 12;
                tabV = 0;
                if (isSelected) {
                    tabV += 43;
                }
            }
            // The original u, width and height are ignored, and a fixed 26 by 43 region at u 0 is
            // drawn at the original x.
            instance.method_25302(ZI_TAB_TEXTURE,x, tabY, 0, tabV, 26, 43);
        } else {
            instance.method_25302(atlasLocation,x,y,uOffset,vOffset,uWidth,vHeight);
        }
    }
}
