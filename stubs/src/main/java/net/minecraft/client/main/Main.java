// Stand-in for the game's start (Minecraft 1.20.1): builds the client, then reads commands from standard input. Not the game's code.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import com.terraformersmc.modmenu.ModMenu;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_481;

/**
 * Reads commands from standard input in place of the game's start, which parses many launch
 * options and runs a windowed loop; here only --gameDir is read, and quit or end of input exits.
 */
public class Main {
    public static void main(String[] args) throws IOException {
        File gameDir = new File(".");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = new File(args[i + 1]);
        }
        gameDir = gameDir.getAbsoluteFile();
        gameDir.mkdirs();
        class_310 mc = new class_310(gameDir);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split(" ", 2);
            String arg = words.length > 1 ? words[1] : "";
            class_437 screen = mc.field_1755;
            try {
                switch (words[0]) {
                    case "tick" -> {
                        for (int n = arg.isEmpty() ? 1 : Integer.parseInt(arg.trim()); n > 0; n--) mc.method_1574();
                    }
                    case "join" -> mc.joinWorld(arg.trim());
                    case "leave" -> mc.leaveWorld();
                    case "config" -> mc.method_1507(ModMenu.getConfigScreen("zilib", screen));
                    case "creative" -> mc.method_1507(new class_481());
                    case "click" -> {
                        String[] xy = arg.trim().split("\\s+");
                        if (screen != null) screen.method_25402(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]), 0);
                    }
                    case "type" -> {
                        for (char c : arg.toCharArray()) if (screen != null) screen.method_25400(c, 0);
                    }
                    case "render" -> {
                        String[] xy = arg.trim().split("\\s+");
                        if (screen == null) {
                            System.out.println("No screen open");
                            continue;
                        }
                        class_332 graphics = new class_332();
                        screen.method_25394(graphics, Integer.parseInt(xy[0]), Integer.parseInt(xy[1]), 0f);
                        graphics.lines.forEach(System.out::println);
                    }
                    case "" -> { }
                    default -> System.out.println("Unknown command: " + line);
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("Bad command: " + line);
            }
        }
        System.exit(0);
    }
}
