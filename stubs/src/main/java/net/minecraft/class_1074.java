// Stand-in for the game (Minecraft 1.20.1): I18n, from assets/minecraft/lang/en_us.json. Not the game's code.
package net.minecraft;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class class_1074 {
    private static Map<String, String> language;

    public static String method_4662(String key, Object... args) {
        if (language == null) {
            try (Reader reader = new InputStreamReader(class_310.method_1551().method_1478().open(new class_2960("lang/en_us.json")), StandardCharsets.UTF_8)) {
                language = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // In this stub, a bad format string throws, while the game's I18n catches the error and
        // returns a format-error text.
        return String.format(language.getOrDefault(key, key), args);
    }
}
