/*
 * Moves a float from start to target over durationMs, timed from the class_156.method_658 value
 * read at construction or at the last setTarget; getValue passes the clamped 0..1 progress, start
 * and target to method_16439.
 */
package net.selsania.zilib.util;

import net.minecraft.class_156;
import net.minecraft.class_3532;

public class DynamicAnimationInstance {
    private float start, target;
    private long startMs;
    private long durationMs;

    public DynamicAnimationInstance(float initial, long durationMs) {
        this.start = initial;
        this.target = initial;
        this.startMs = class_156.method_658();
        // At least 1, so the division in getProgress never divides by zero.
        this.durationMs = Math.max(1L, durationMs);
    }

    public void setTarget(float newTarget, long newDurationMs) {
        // Read before startMs is reset below, so a retarget mid-motion starts from the value
        // reached so far instead of jumping.
        this.start = getValue();
        this.target = newTarget;
        this.startMs = class_156.method_658();
        this.durationMs = Math.max(1L, newDurationMs);
    }

    public float getProgress() {
        long now = class_156.method_658();
        float t = (float) (now - startMs) / durationMs;
        return class_3532.method_15363(t, 0f, 1f);
    }

    public float getValue() {
        float progress = getProgress();
        return class_3532.method_16439(progress, start, target);
    }

    public float getStart() {
        return start;
    }

    public float getTarget() {
        return target;
    }
}
