// Stand-in for the game (Minecraft 1.20.1): TextColor. Not the game's code.
package net.minecraft;

public final class class_5251 {
    private final int value;

    private class_5251(int value) {
        this.value = value;
    }

    public static class_5251 method_27717(int rgb) {
        return new class_5251(rgb & 0xFFFFFF);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5251 c && c.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        // Always prints hex; the game prints a named colour by its name.
        return String.format("#%06X", value);
    }
}
