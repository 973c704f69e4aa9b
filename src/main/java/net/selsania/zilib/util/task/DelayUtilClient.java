/*
 * Runs callbacks after a set number of client ticks: schedule adds an entry to a shared static
 * list, and tick, which init hooks to the end of every client tick, counts each entry down, then
 * runs and drops it once it reaches zero.
 */
package net.selsania.zilib.util.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class DelayUtilClient {

    private static final List<DelayUtilClient> tasks = new LinkedList<>();

    private final Runnable task;
    private int ticksRemaining;

    public DelayUtilClient(int delayTicks, Runnable task) {
        this.task = task;
        this.ticksRemaining = delayTicks;
    }

    public static void schedule(int delayTicks, Runnable task) {
        tasks.add(new DelayUtilClient(delayTicks, task));
    }

    public static void tick() {
        // A copy is walked, so a task may schedule another; that one waits for the next tick.
        Iterator<DelayUtilClient> iterator = new ArrayList<>(tasks).iterator();
        while (iterator.hasNext()) {
            DelayUtilClient dt = iterator.next();
            // A delay of 3 counts 2, 1, 0 and runs on the third tick, while a zero or negative
            // delay runs on the first tick.
            dt.ticksRemaining--;
            if (dt.ticksRemaining <= 0) {
                dt.task.run();
                tasks.remove(dt);
            }
        }
    }

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            DelayUtilClient.tick();
        });
    }
}
