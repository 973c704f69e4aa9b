// Stand-in for the game (Minecraft 1.20.1): CreativeModeTab. Not the game's code.
package net.minecraft;

import java.util.List;

public class class_1761 {
    /** Host: the game's tabs that other mods reach, one in each row. */
    public static final List<class_1761> TABS = List.of(
            new class_1761(class_7915.field_41049, 0),
            new class_1761(class_7915.field_41050, 0));

    private final class_7915 row;
    private final int column;

    public class_1761(class_7915 row, int column) {
        this.row = row;
        this.column = column;
    }

    public class_7915 method_47309() {
        return row;
    }

    public int column() {
        return column;
    }

    public enum class_7915 {
        field_41049,
        field_41050
    }
}
