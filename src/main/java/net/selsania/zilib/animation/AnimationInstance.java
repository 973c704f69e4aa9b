/*
 * Moves a progress value between 0 and 1 over durationMs, timed by class_156.method_658. Nothing
 * ticks it: getProgress and stop advance it by the time since the last update, so it only moves
 * when read. Reaching either end clamps it, stops it and runs onFinish once, after which the
 * callback is cleared.
 */
package net.selsania.zilib.animation;

import net.minecraft.class_156;

public class AnimationInstance {
    private float progress = 0f;
    private boolean forward = true;
    private boolean running = false;
    private final int durationMs;
    private long lastUpdate = class_156.method_658();

    private Runnable onFinish;

    public AnimationInstance(int durationMs) {
        this.durationMs = durationMs;
    }

    public void setOnFinish(Runnable onFinish) {
        this.onFinish = onFinish;
    }

    public void playToward(boolean forward) {
        playToward(forward, true);
    }

    public void playToward(boolean forward, boolean override) {
        this.forward = forward;
        this.running = true;
        // With override false the old timestamp is kept, so the whole gap since the last update is
        // applied at the next read.
        if (override)
            this.lastUpdate = class_156.method_658();
    }

    public void start() {
        if (running) return;
        running = true;
        progress = 0f;
        lastUpdate = class_156.method_658();
    }

    public void stop() {
        updateProgress();
        running = false;
    }

    public float getProgress() {
        updateProgress();
        return progress;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isForward() {
        return forward;
    }

    public boolean isFinished() {
        // A fresh instance counts as finished because it is stopped at 0, while one halted mid-way
        // by stop does not.
        return !running && (progress == 0f || progress == 1f);
    }

    private void updateProgress() {
        if (!running) return;

        long now = class_156.method_658();
        // Example: with durationMs 200 and 50 elapsed units, delta is 0.25, and a reverse run
        // subtracts it instead.
        float delta = (float) (now - lastUpdate) / durationMs;
        lastUpdate = now;

        progress += forward ? delta : -delta;

        if (progress >= 1f) {
            progress = 1f;
            running = false;
            if (onFinish != null) {
                onFinish.run();
                onFinish = null;
            }
        } else if (progress <= 0f) {
            progress = 0f;
            running = false;
            if (onFinish != null) {
                onFinish.run();
                onFinish = null;
            }
        }
    }
}
