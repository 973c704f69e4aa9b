package net.selsania.zilib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.selsania.zilib.util.task.DelayUtilClient;
import net.selsania.zilib.util.task.DelayUtilServer;
import net.selsania.zilib.util.task.RateLimitUtilClient;
import net.selsania.zilib.util.task.RateLimitUtilServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TaskTest {
    private final class_310 mc = TestGame.get();

    @AfterEach
    void leave() {
        mc.leaveWorld();
    }

    @Test
    void delayedTasksRunOnTheirTick() {
        mc.joinWorld("singleplayer");
        List<String> ran = new ArrayList<>();
        DelayUtilClient.schedule(3, () -> ran.add("client"));
        DelayUtilServer.schedule(2, () -> ran.add("server"));
        mc.method_1574();
        assertEquals(List.of(), ran);
        mc.method_1574();
        // Delays count ticks from scheduling: the server task set to 2 runs on the second call and
        // the client task set to 3 runs on the third. The fourth call adds nothing, so each task
        // runs once.
        assertEquals(List.of("server"), ran);
        mc.method_1574();
        assertEquals(List.of("server", "client"), ran);
        mc.method_1574();
        assertEquals(2, ran.size());

        // A task may queue a follow-up while the tick runs the list.
        DelayUtilClient.schedule(1, () -> DelayUtilClient.schedule(1, () -> ran.add("client again")));
        DelayUtilServer.schedule(1, () -> DelayUtilServer.schedule(1, () -> ran.add("server again")));
        // Both outer tasks run on this tick, and the tasks they queue with delay 1 must wait for
        // the next tick, so the size stays 2.
        mc.method_1574();
        assertEquals(2, ran.size());
        mc.method_1574();
        // Both inner tasks run on the same tick, and the expected order puts the client's before
        // the server's.
        assertEquals(List.of("server", "client", "client again", "server again"), ran);
    }

    @Test
    void rateLimitsRefuseUntilTheCooldownPasses() {
        mc.joinWorld("singleplayer");
        assertTrue(RateLimitUtilClient.tryUse("open", 2));
        assertTrue(RateLimitUtilServer.tryUse("open", 2));
        mc.method_1574();
        // The cooldown of 2 is counted in ticks from the successful use, so one tick later the
        // same key is still refused. The client and server each track "open" separately, and other
        // keys are unaffected, as the "other" check shows.
        assertFalse(RateLimitUtilClient.tryUse("open", 2));
        assertFalse(RateLimitUtilServer.tryUse("open", 2));
        assertTrue(RateLimitUtilClient.tryUse("other", 2));
        mc.method_1574();
        assertTrue(RateLimitUtilClient.tryUse("open", 2));
        assertTrue(RateLimitUtilServer.tryUse("open", 2));
    }
}
