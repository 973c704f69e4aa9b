/*
 * Server-side counterpart of the client scheduler: schedule adds an entry to a shared static list,
 * and tick, which init hooks to the start of each server tick, counts every entry down, then runs
 * and drops it once it reaches zero.
 */
package net.selsania.zilib.util.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class DelayUtilServer {

    private static final List<DelayUtilServer> tasks = new LinkedList<>();

    private final Runnable task;
    private int ticksRemaining;

    public DelayUtilServer(int delayTicks, Runnable task) {
        this.task = task;
        this.ticksRemaining = delayTicks;
    }

    public static void schedule(int delayTicks, Runnable task) {
        tasks.add(new DelayUtilServer(delayTicks, task));
    }

    public static void tick() {
        // A copy is walked, so a task may schedule another; that one waits for the next tick.
        Iterator<DelayUtilServer> iterator = new ArrayList<>(tasks).iterator();
        while (iterator.hasNext()) {
            DelayUtilServer dt = iterator.next();
            // A delay of 2 counts 1, then 0, so the task runs on the second tick, while a zero or
            // negative delay runs on the first.
            dt.ticksRemaining--;
            if (dt.ticksRemaining <= 0) {
                dt.task.run();
                tasks.remove(dt);
            }
        }
    }

    public static void init() {
        ServerTickEvents.START_SERVER_TICK.register(server -> {
            DelayUtilServer.tick();
        });
    }


}
