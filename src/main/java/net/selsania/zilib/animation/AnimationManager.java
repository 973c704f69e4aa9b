/*
 * Keeps AnimationInstance objects by string key in a HashMap. add replaces any instance under the
 * same key, get returns null for an unknown key, and start on an unknown key does nothing.
 */
package net.selsania.zilib.animation;

import java.util.HashMap;
import java.util.Map;

public class AnimationManager {
    private final Map<String, AnimationInstance> animations = new HashMap<>();

    public void add(String key, AnimationInstance instance) {
        animations.put(key, instance);
    }

    public AnimationInstance get(String key) {
        return animations.get(key);
    }

    public void start(String key) {
        AnimationInstance anim = animations.get(key);
        if (anim != null)
            anim.start();
    }

    public void remove(String key) {
        animations.remove(key);
    }

    public void updateAll() {
        // Animations update themselves from the clock when their progress is read
    }

    public void clear() {
        animations.clear();
    }
}
