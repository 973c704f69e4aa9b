/*
 * Keeps per-key cooldowns: tryUse grants a key and stores its tick count in a shared map, refusing
 * while that count is positive, and tick, which init hooks to the start of each client tick,
 * counts down and forgets expired keys.
 */
package net.selsania.zilib.util.task;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class RateLimitUtilClient {
    private static final Map<String, Integer> cooldowns = new HashMap<>();

    public static boolean tryUse(String key, int cooldownTicks) {
        if (cooldowns.containsKey(key) && cooldowns.get(key) > 0) {
            return false;
        }
        cooldowns.put(key, cooldownTicks);
        return true;
    }

    public static void tick() {
        Iterator<Map.Entry<String, Integer>> iterator = cooldowns.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            // With a cooldown of 2, two ticks remove the key, after which tryUse on it succeeds
            // again.
            int remaining = entry.getValue() - 1;
            if (remaining <= 0) {
                iterator.remove();
            } else {
                entry.setValue(remaining);
            }
        }
    }

    public static void init() {
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            RateLimitUtilClient.tick();
        });
    }
}
