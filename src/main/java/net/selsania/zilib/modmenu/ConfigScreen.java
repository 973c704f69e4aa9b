/*
 * Builds the settings screen for the shared Config object and draws its tooltips. The constructor
 * reloads the config and keeps a reference to it. Each toggle button and text box then writes
 * straight into that object as the user clicks or types. Only the Done button saves the config and
 * reloads the Discord presence, after going back to the parent screen. Rows are laid out from a
 * quarter of the screen height, 24 pixels apart. render places the "Misc" and "Discord RPC"
 * headers just above their rows, so the layout steps in method_25426 and the header offsets in
 * render have to change together.
 */
package net.selsania.zilib.modmenu;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.selsania.zilib.client.ZiLibClient;
import net.selsania.zilib.util.ComponentUtil;

public class ConfigScreen extends class_437 {

    /**
     * The screen shown again when Done is pressed.
     */
    private final class_437 parent;
    /**
     * The same object ConfigManager returns, so edits here are seen by any reader of
     * ConfigManager.getConfig().
     */
    private final Config config;

    // @ MISC
    private class_4185 titleBtn;
    /**
     * Kept in fields so that render can check method_49606 on each widget and show its tooltip.
     */
    private class_4185 iconBtn;

    // @ RPC
    private class_4185 rpcEnableBtn;
    private class_342 editTitle;
    private class_342 editKeyLargeImage;
    private class_342 editKeySmallImage;
    private class_342 editDetails;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Zi-Library Config"));
        this.parent = parent;
        // Loading first means the screen shows the stored values, not ones left over from an
        // earlier unsaved edit.
        ConfigManager.load();
        this.config = ConfigManager.getConfig();
    }

    @Override
    protected void method_25426() {
        // Done button
        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Done"), btn -> {
                    // The parent screen is set before saving, and RPC is reloaded last so that it
                    // reads the values just saved.
                    this.field_22787.method_1507(parent);
                    ConfigManager.save();
                    ZiLibClient.reloadRPC();
                }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 28, 200, 20).method_46431()
        );

        // At a height of 400, the rows fall at y 100, 124, 148, then 194, 218, 242 and 266. The
        // extra 46 before the RPC rows leaves room for its header.
        int y = this.field_22790 / 4;
        // Misc button

        iconBtn = class_4185.method_46430(class_2561.method_43470("Change Icon: " + config.misc.icon), btn -> {
            config.misc.icon = !config.misc.icon;
            // The label is rebuilt after each toggle so that it shows the new value.
            btn.method_25355(class_2561.method_43470("Change Icon: " + config.misc.icon));
        })
                .method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431();
        this.method_37063(iconBtn);

        y += 24;
        titleBtn = class_4185.method_46430(class_2561.method_43470("Change Title: " + config.misc.title), btn -> {
            config.misc.title = !config.misc.title;
            btn.method_25355(class_2561.method_43470("Change Title: " + config.misc.title));
        })
                .method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431();
        this.method_37063(titleBtn);

        y += 24;
        editTitle = new class_342(this.field_22793, this.field_22789 / 2 - 100, y, 200, 20, class_2561.method_43470("Title: "));
        // Limits the title template to 64 characters, while the RPC text boxes allow 128.
        editTitle.method_1880(64);
        editTitle.method_1852(config.misc.titleValue);
        // The responder writes every change straight into config, so the title template changes
        // before Done is pressed.
        editTitle.method_1863(text -> config.misc.titleValue = text);
        this.method_37063(editTitle);

        // Discord RPC

        y += 46;
        rpcEnableBtn = class_4185.method_46430(class_2561.method_43470("Enable: " + config.rpc.enable), btn -> {
            config.rpc.enable = !config.rpc.enable;
            btn.method_25355(class_2561.method_43470("Enable: " + config.rpc.enable));
        })
                .method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431();
        this.method_37063(rpcEnableBtn);

        y += 24;
        editDetails = new class_342(this.field_22793, this.field_22789 / 2 - 100, y, 200, 20, class_2561.method_43470("Details: "));
        editDetails.method_1880(128);
        editDetails.method_1852(config.rpc.details);
        editDetails.method_1863(text -> config.rpc.details = text);
        this.method_37063(editDetails);

        y += 24;
        editKeyLargeImage = new class_342(this.field_22793, this.field_22789 / 2 - 100, y, 200, 20, class_2561.method_43470("Large Image: "));
        editKeyLargeImage.method_1880(128);
        editKeyLargeImage.method_1852(config.rpc.keyLargeImage);
        editKeyLargeImage.method_1863(text -> config.rpc.keyLargeImage = text);
        this.method_37063(editKeyLargeImage);

        y += 24;
        editKeySmallImage = new class_342(this.field_22793, this.field_22789 / 2 - 100, y, 200, 20, class_2561.method_43470("Small Image: "));
        editKeySmallImage.method_1880(128);
        editKeySmallImage.method_1852(config.rpc.keySmallImage);
        editKeySmallImage.method_1863(text -> config.rpc.keySmallImage = text);
        this.method_37063(editKeySmallImage);

    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        // The background, the centred screen title and the widgets are drawn first. The tooltips
        // come last so that they sit on top of the widgets.
        this.method_25420(guiGraphics);
        guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);
        super.method_25394(guiGraphics, mouseX, mouseY, delta);

        // Starts 12 pixels above the first row. At a height of 400, "Misc" is at 88 and "Discord
        // RPC" is at 88 + 94 = 182, which is 12 pixels above the RPC toggle at 194.
        int y = this.field_22790 / 4 - 12;
        // x is the screen width minus the method_1727 value of the label, halved, the same rule
        // used for "Discord RPC".
        guiGraphics.method_25303(this.field_22793, "Misc", (this.field_22789 - this.field_22793.method_1727("Misc")) / 2, y, 0xFFFFFF);

        y += 94;
        guiGraphics.method_25303(this.field_22793, "Discord RPC", (this.field_22789 - this.field_22793.method_1727("Discord RPC")) / 2, y, 0xFFFFFF);

        if (iconBtn.method_49606()) {
            guiGraphics.method_51437(this.field_22793, List.of(class_2561.method_43470("Change Minecraft Icon -> Zi-Lib Icon"), ComponentUtil.dynamicTag("<&c>Required Restart to disable")), Optional.empty(), mouseX, mouseY);
        }

        if (titleBtn.method_49606()) {
            guiGraphics.method_51437(this.field_22793, List.of(class_2561.method_43470("Change Minecraft Title")), Optional.empty(), mouseX, mouseY);
        }

        // Lists the placeholder keys that MinecraftMixin.parse fills in, and notes that the
        // instance name depends on the launcher's folder layout.
        if (editTitle.method_49606()) {
            guiGraphics.method_51437(this.field_22793, List.of(class_2561.method_43470("Edit Title"),
                    ComponentUtil.dynamicTag("Placeholders"),
                    ComponentUtil.dynamicTag(" <&8><&font[zilib:emotes]>r<&r> {instance-name} <&7>Return modpack or instance name."),
                    ComponentUtil.dynamicTag(" <&8><&font[zilib:emotes]>r<&r> {version} <&7>Return Minecraft version."),
                    ComponentUtil.dynamicTag(" <&8><&font[zilib:emotes]>r<&r> {mode} <&7>Return played modes, like Singleplayer, Multiplayer, and Realms."),
                    ComponentUtil.dynamicTag(" <&8><&font[zilib:emotes]>r<&r> {-mode} <&7>Same with {mode} but with \"- \" prefix"),
                    class_2561.method_43470(" "),
                    ComponentUtil.dynamicTag("<&7>Instance Name only support with specific launcher"),
                    ComponentUtil.dynamicTag("<&7>ModrinthApp, MultiMC and also the forks like PrismLauncher.")), Optional.empty(), mouseX, mouseY);
        }

        if (editDetails.method_49606()) {
            guiGraphics.method_51438(this.field_22793,class_2561.method_43470("RPC Details"),mouseX, mouseY);
        }

        // The small and large image tooltips hold the same key list and differ only in their first
        // line.
        if (editKeySmallImage.method_49606()) {
            guiGraphics.method_51437(this.field_22793, List.of(
                    class_2561.method_43470("RPC Small Image Key"),
                    class_2561.method_43470("Available Keys"),
                    ComponentUtil.dynamicTag(" <&8><&font[zilib:emotes]>r<&r> mclogo"),
                    ComponentUtil.dynamicTag(" <&8><&font[zilib:emotes]>r<&r> zilogo"),
                    class_2561.method_43470(" "),
                    ComponentUtil.dynamicTag("<&7>You can also put a link that goes directly to a png or jpg image.")
            ), Optional.empty(), mouseX, mouseY);
        }

        if (editKeyLargeImage.method_49606()) {
            guiGraphics.method_51437(this.field_22793, List.of(
                    class_2561.method_43470("RPC Large Image Key"),
                    class_2561.method_43470("Available Keys"),
                    ComponentUtil.dynamicTag(" <&8><&font[zilib:emotes]>r<&r> mclogo"),
                    ComponentUtil.dynamicTag(" <&8><&font[zilib:emotes]>r<&r> zilogo"),
                    class_2561.method_43470(" "),
                    ComponentUtil.dynamicTag("<&7>You can also put a link that goes directly to a png or jpg image.")
            ), Optional.empty(), mouseX, mouseY);
        }

    }
}
