/*
 * An HSB colour picker with a square of saturation across and brightness down, a vertical hue
 * slider, a preview swatch and a hex text field. Clicks, drags, typed hex and public updateColor
 * calls all end in the private updateColor(float). It stores the hue, marks the square's texture
 * stale when the hue changed, recomputes selectedColor, rewrites the hex field and calls the
 * listener. The texture is rebuilt lazily at the next render.
 */
package net.selsania.zilib.client.screen.widget;

import java.awt.Color;
import java.util.function.Consumer;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4068;
import net.minecraft.class_6382;

public class ColorPickerWidget extends class_339 implements class_4068 {

    private final int pickerSize;
    private final int sliderWidth = 12;

    private float hue = 0f;
    private float saturation = 1f;
    private float brightness = 1f;
    private int selectedColor;
    private Consumer<Integer> onColorChanged;

    private class_1043 sbTexture;
    private class_2960 sbTextureId;
    private boolean sbTextureDirty = true;

    /**
     * This widget's render does not draw the field, so whatever shows the picker has to show it as
     * well.
     */
    public class_342 hexBox;
    private boolean updatingHexBox = false;

    public ColorPickerWidget(int x, int y, int pickerSize, Consumer<Integer> onColorChanged) {
        // The width is the square plus 44 pixels for the slider, swatch and gaps. The height is
        // only the square, so the hex field 16 pixels above lies outside these bounds.
        super(x, y, pickerSize + 20 + 24, pickerSize, class_2561.method_43470(""));
        this.pickerSize = pickerSize;
        this.onColorChanged = onColorChanged;
        // Runs while hexBox is still null, so the field is skipped here and filled by hand below.
        // The listener already receives the starting red: hue 0 at full saturation and brightness.
        updateColor();

        hexBox = new class_342(class_310.method_1551().field_1772, this.method_46426(), this.method_46427() - 16, 80, 12, class_2561.method_43470("Hex"));
        hexBox.method_1880(7); // max 6 Zeichen + "#"
        hexBox.method_1852("#" + String.format("%06X", selectedColor & 0xFFFFFF));
        // The responder is attached after the initial text is set, so that text does not come back
        // through onHexChanged.
        hexBox.method_1863(this::onHexChanged);

    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {


        // Changes to saturation or brightness leave the texture as it is, since it already shows
        // every combination for the hue.
        if (sbTextureDirty) updateSBTexture();
        graphics.method_25290(sbTextureId, this.method_46426(), this.method_46427(), 0, 0, pickerSize, pickerSize, pickerSize, pickerSize);

        int sliderX = this.method_46426() + pickerSize + 4;
        for (int y = 0; y < pickerSize; y++) {
            // Row 0 shows hue 1 and the bottom row a hue just above 0, the same mapping that hueY
            // and the slider hit test in handleClick use.
            float h = 1f - ((float) y / pickerSize);
            int rgb = Color.HSBtoRGB(h, 1f, 1f);
            graphics.method_25294(sliderX, this.method_46427() + y, sliderX + sliderWidth, this.method_46427() + y + 1, rgb | 0xFF000000);
        }

        int previewX = sliderX + sliderWidth + 4;
        graphics.method_25294(previewX, this.method_46427(), previewX + 20, this.method_46427() + 20, selectedColor | 0xFF000000);

        int hueY = (int) ((1f - hue) * pickerSize);
        graphics.method_25294(sliderX - 1, this.method_46427() + hueY - 1, sliderX + sliderWidth + 1, this.method_46427() + hueY + 1, 0xFFFFFFFF);

        int satX = (int) (saturation * pickerSize);
        int briY = (int) ((1f - brightness) * pickerSize);
        int dotX = this.method_46426() + satX;
        int dotY = this.method_46427() + briY;
        // Four one-pixel strips outline a 5 by 5 box around the selected point, leaving its centre
        // open.
        graphics.method_25294(dotX - 2, dotY - 2, dotX + 3, dotY - 1, 0xFFFFFFFF);
        graphics.method_25294(dotX - 2, dotY + 2, dotX + 3, dotY + 3, 0xFFFFFFFF);
        graphics.method_25294(dotX - 2, dotY - 2, dotX - 1, dotY + 3, 0xFFFFFFFF);
        graphics.method_25294(dotX + 2, dotY - 2, dotX + 3, dotY + 3, 0xFFFFFFFF);




    }

    @Override
    protected void method_47399(class_6382 narrationElementOutput) {
    }

    @Override
    public void method_25348(double x, double y) {
        handleClick(x, y);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dx, double dy) {
        // Drags use the same hit test as clicks, but only with button 0 and while method_25367()
        // is true.
        if (button == 0 && method_25367()) {
            handleClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    private void handleClick(double mouseX, double mouseY) {
        double relX = mouseX - this.method_46426();
        double relY = mouseY - this.method_46427();

        if (relX >= 0 && relX < pickerSize && relY >= 0 && relY < pickerSize) {
            // Example: with pickerSize 100, a click at relative (25, 40) gives saturation 0.25 and
            // brightness 0.6.
            saturation = (float) relX / pickerSize;
            brightness = 1f - (float) relY / pickerSize;
            updateColor();
        } else if (relX >= pickerSize + 4 && relX < pickerSize + 4 + sliderWidth && relY >= 0 && relY < pickerSize) {
            // Clamped to 0..1, and relY 0 gives hue 1, which HSB treats as the same red as hue 0.
            float newHue = Math.max(0f, Math.min(1f, 1f - (float) relY / pickerSize));
            updateColor(newHue);
        }
    }

    private void updateSBTexture() {
        if (sbTexture == null) {
            sbTexture = new class_1043(pickerSize, pickerSize, false);
            // Created and registered once, then reused; later rebuilds only rewrite its pixels.
            sbTextureId = class_310.method_1551().method_1531().method_4617("sb_picker", sbTexture);
        }

// A fixed hue offset (+0.66) applied to the displayed square.
        float shiftedHue = (1f - hue + 0.66f) % 1f;

        class_1011 image = sbTexture.method_4525();
        for (int x = 0; x < pickerSize; x++) {
            for (int y = 0; y < pickerSize; y++) {
                float s = (float) x / pickerSize;
                float b = 1f - (float) y / pickerSize;
                int rgb = Color.HSBtoRGB(shiftedHue, s, b);
                image.method_4305(x, y, 0xFF000000 | (rgb & 0xFFFFFF));

            }
        }

        sbTexture.method_4524();
        sbTextureDirty = false;
    }

    private void updateColor() {
        updateColor(hue);
    }

    public void updateColor(float internalHue, float saturation, float brightness) {
        this.saturation = saturation;
        this.brightness = brightness;
        updateColor(internalHue);
    }


    private void updateColor(float newHue) {
        boolean hueChanged = this.hue != newHue;
        this.hue = newHue;
        if (hueChanged) sbTextureDirty = true;

        Color c = Color.getHSBColor(hue, saturation, brightness);
        selectedColor = c.getRGB();

        // updatingHexBox stops this text change from re-entering onHexChanged and recomputing the
        // hue from RGB. A focused field is left alone so that typing is not overwritten.
        if (hexBox != null && !hexBox.method_25370()) {
            updatingHexBox = true;
            hexBox.method_1852("#" + String.format("%06X", selectedColor & 0xFFFFFF));
            updatingHexBox = false;
        }

        if (onColorChanged != null) onColorChanged.accept(selectedColor);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorChanged(Consumer<Integer> listener) {
        this.onColorChanged = listener;
    }

    private void onHexChanged(String input) {
        if (updatingHexBox) return;

        if (input.startsWith("#")) input = input.substring(1);
        // Anything other than exactly six characters after the hash, such as a half-typed #FFF, is
        // ignored until the entry is complete.
        if (input.length() != 6) return;

        try {
            int rgb = Integer.parseInt(input, 16);
            Color c = new Color(rgb);
            // Example: #FF8000 gives a hue of about 0.084, with saturation and brightness 1.
            float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);

            // The typed colour's hue is the widget's hue; only the square's texture is offset.
            updateColor(hsb[0], hsb[1], hsb[2]);
        } catch (NumberFormatException e) {
            // ignore invalid hex
        }
    }

    /**
     * Alpha bits are dropped, and only the red, green and blue bytes reach RGBtoHSB.
     */
    public static float[] ARGBtoHSB(int argb) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        return Color.RGBtoHSB(r, g, b, null);
    }

}
