/*
 * Holds a fixed set of activity fields filled in through a fluent builder, and turns them into the
 * activity JSON object. Each builder setter stores its value and returns the builder. build copies
 * the values into a new presence, and toJson writes only the non-null fields, nesting the image
 * keys under assets.
 */
package dev.raldavo.rpc.models;

import com.google.gson.JsonObject;
import dev.raldavo.rpc.enums.ActivityType;

/** An activity to show; null fields are left out. */
public class DiscordRichPresence {
    private final String details, largeImageKey, smallImageKey;
    private final ActivityType activityType;

    /**
     * The builder's values are copied here, so later builder calls don't change a presence that is
     * already built.
     */
    private DiscordRichPresence(DiscordRichPresenceBuilder b) {
        details = b.details;
        largeImageKey = b.largeImageKey;
        smallImageKey = b.smallImageKey;
        activityType = b.activityType;
    }

    public static DiscordRichPresenceBuilder builder() {
        return new DiscordRichPresenceBuilder();
    }

    /** The activity object of a SET_ACTIVITY command. */
    public JsonObject toJson() {
        JsonObject activity = new JsonObject(), assets = new JsonObject();
        if (details != null) activity.addProperty("details", details);
        if (largeImageKey != null) assets.addProperty("large_image", largeImageKey);
        if (smallImageKey != null) assets.addProperty("small_image", smallImageKey);
        // The assets object is added only if it holds an image key, so a presence with neither key
        // sends no empty assets.
        if (assets.size() > 0) activity.add("assets", assets);
        // The type is sent as the enum's number; for example, PLAYING is sent as 0.
        if (activityType != null) activity.addProperty("type", activityType.getValue());
        return activity;
    }

    public static class DiscordRichPresenceBuilder {
        private String details, largeImageKey, smallImageKey;
        private ActivityType activityType;

        public DiscordRichPresenceBuilder details(String details) {
            this.details = details;
            return this;
        }

        public DiscordRichPresenceBuilder largeImageKey(String largeImageKey) {
            this.largeImageKey = largeImageKey;
            return this;
        }

        public DiscordRichPresenceBuilder smallImageKey(String smallImageKey) {
            this.smallImageKey = smallImageKey;
            return this;
        }

        public DiscordRichPresenceBuilder activityType(ActivityType activityType) {
            this.activityType = activityType;
            return this;
        }

        public DiscordRichPresence build() {
            return new DiscordRichPresence(this);
        }
    }
}
