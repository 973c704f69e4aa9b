// Stand-in for the game (Minecraft 1.20.1): FormattedCharSequence, one line that Font.split made. Not the game's code.
package net.minecraft;

public interface class_5481 {
    /** Host: the line's parts with their styles. */
    class_2561 asComponent();
}
