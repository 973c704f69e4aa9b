package dev.raldavo.rpc.enums;

/** Discord activity types, with Discord's number for each. */
public enum ActivityType {
    PLAYING(0);

    private final int value;

    ActivityType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
