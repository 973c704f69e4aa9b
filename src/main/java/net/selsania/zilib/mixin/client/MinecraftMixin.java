/*
 * Sets the game window title from a user template when the title option is on. Otherwise vanilla
 * title handling runs unchanged. createTitle collects three values: the instance folder name, the
 * game version and the current play mode. parse then swaps the {key} placeholders in the
 * configured template for those values. The instance name comes from the folder layout around the
 * game directory, and the mode comes from the client's connection state.
 */
package net.selsania.zilib.mixin.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1074;
import net.minecraft.class_155;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.selsania.zilib.modmenu.ConfigManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MinecraftMixin {
    @Inject(method = "updateTitle", at = @At("HEAD"), cancellable = true)
    private void updateTitle(CallbackInfo ci) {
        // Cancelling at HEAD skips the vanilla title logic completely, so the custom title is not
        // overwritten in the same call.
        if (ConfigManager.getConfig().misc.title) {
            class_310 mc = ((class_310)(Object)this);
            mc.method_22683().method_24286(createTitle());
            ci.cancel();
        }
    }

    @Unique
    private String createTitle() {
        class_310 mc = ((class_310)(Object)this);
        String instance = getInstanceFolderName();
        String version = class_155.method_16673().method_48019();
        String mode = getMode(mc);
        String titleTemplate = ConfigManager.getConfig().misc.titleValue;

        Map<String,String> data = new HashMap<>();

        data.put("instance-name", instance);
        data.put("version",version);
        data.put("mode",mode);
        // Adds a dash only when a mode exists, so a title is not left with a dangling "- " while
        // on the menu. For example, "Singleplayer" becomes "- Singleplayer" and an empty mode
        // stays "".
        data.put("-mode",mode.isEmpty() ? "" : "- " + mode);

        return parse(titleTemplate,data);
    }

    private static String parse(String template, Map<String,String> values) {
        // Matches the shortest run of non-whitespace inside braces. Unknown keys fall back to the
        // whole match, so "{foo}" stays as typed, and "{a b}" is never matched.
        Pattern pattern = Pattern.compile("\\{(\\S+?)\\}");
        Matcher matcher = pattern.matcher(template);
        StringBuilder buffer = new StringBuilder();

        while (matcher.find()) {
            String placeholderKey = matcher.group(1);
            String replacement = values.getOrDefault(placeholderKey, matcher.group(0));
            // quoteReplacement stops a "$" or "\" inside a value, such as an instance folder name,
            // from being read as a group reference.
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(replacement));
        }

        matcher.appendTail(buffer);

        return buffer.toString();
    }

    private String getInstanceFolderName() {
        Path gameDir = class_310.method_1551().field_1697.toPath();
        Path instanceDir = gameDir.getParent();

        // If the game directory's parent folder is named "profiles", the game directory's own name
        // is used. Otherwise the parent folder's name is used when instance.cfg is found under it.
        if (instanceDir.getFileName().toString().equals("profiles")) {
            return gameDir.getFileName().toString(); // modrinth profile launcher
        } else if (hasInstanceCfgFile(instanceDir.toString())) {
            return instanceDir.getFileName().toString(); // multimc
        } else {
            if (FabricLoader.getInstance().isDevelopmentEnvironment()) {
                return instanceDir.getFileName().toString(); // is dev just return folder anyway
            }
            return "Minecraft"; // just return minecraft then
        }
    }

    private static boolean hasInstanceCfgFile(String directoryPath) {
        // Files.walk goes through the whole tree below the directory with no depth limit. Any
        // regular file whose name contains "instance.cfg" counts, including names such as
        // "old-instance.cfg".
        try (Stream<Path> files = Files.walk(Paths.get(directoryPath))) {
            return files
                    .filter(Files::isRegularFile)
                    .anyMatch(file -> file.getFileName().toString().contains("instance.cfg"));
        } catch (IOException | UncheckedIOException e) {
            e.printStackTrace();
            // A walk failure, also a folder that can't be read during the walk, counts as no
            // instance.cfg, so outside development the title falls back to "Minecraft".
            return false;
        }
    }

    private static String getMode(class_310 mc) {
        class_634 clientPacketListener = mc.method_1562();
        // When there is no packet listener or method_10758 is false, the mode is the empty string,
        // and both {mode} and {-mode} then expand to "".
        if (clientPacketListener != null && clientPacketListener.method_48296().method_10758()) {
            // Picks one translated key. It is "title.singleplayer" when an integrated server
            // exists and method_3860 is false, and otherwise the realms key when method_1589 is
            // true. Otherwise it is "title.multiplayer.other" when there is no integrated server
            // and method_1558 is null or its method_2994 is false, and "title.multiplayer.lan" in
            // every other case.
            if (mc.method_1576() != null && !mc.method_1576().method_3860()) {
                return class_1074.method_4662("title.singleplayer");
            } else if (mc.method_1589()) {
                return class_1074.method_4662("title.multiplayer.realms");
            } else {
                return mc.method_1576() == null && (mc.method_1558() == null || !mc.method_1558().method_2994()) ? class_1074.method_4662("title.multiplayer.other") : class_1074.method_4662("title.multiplayer.lan");
            }
        } else {
            return "";
        }
    }
}
