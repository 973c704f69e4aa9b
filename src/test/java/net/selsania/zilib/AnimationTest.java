/*
 * Checks the animation helpers against worked numbers. Each easing curve clamps its input and hits
 * known values, and the vector and integer helpers ease each component. Progress bars clamp or
 * overshoot, typing reveals styled text one character at a time, and timed animations follow the
 * real clock. The clock tests sleep, so they assert wide ranges rather than exact progress.
 */
package net.selsania.zilib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.selsania.zilib.animation.AnimationInstance;
import net.selsania.zilib.animation.AnimationManager;
import net.selsania.zilib.util.AnimationUtil;
import net.selsania.zilib.util.AnimationUtil.EasingType;
import net.selsania.zilib.util.ComponentUtil;
import net.selsania.zilib.util.DynamicAnimationInstance;
import org.junit.jupiter.api.Test;

class AnimationTest {
    @Test
    void everyCurveRunsFromZeroToOne() {
        for (EasingType type : EasingType.values()) {
            // Every curve clamps inputs outside 0..1: -0.5 gives 0 and 1.5 gives 1.
            assertEquals(0f, AnimationUtil.getEasedT(type, -0.5f), 1e-6f, type.name());
            assertEquals(1f, AnimationUtil.getEasedT(type, 1.5f), 1e-6f, type.name());
        }
        // At t = 0.5 the expected 0.25 and 0.75 match t² and 1 − (1 − t)², and the symmetric
        // in-out curves meet at 0.5.
        assertEquals(0.25f, AnimationUtil.getEasedT(EasingType.EASE_IN, 0.5f), 1e-6f);
        assertEquals(0.75f, AnimationUtil.getEasedT(EasingType.EASE_OUT, 0.5f), 1e-6f);
        assertEquals(0.5f, AnimationUtil.getEasedT(EasingType.EASE_IN_OUT_BOUNCE, 0.5f), 1e-6f);
        assertEquals(0.5f, AnimationUtil.getEasedT(EasingType.EASE_IN_OUT_BACK, 0.5f), 1e-6f);
    }

    @Test
    void elasticCurvesHaveNoJumps() {
        assertEquals(0.418f, AnimationUtil.getEasedT(EasingType.EASE_IN_OUT_ELASTIC, 0.49f), 0.01f);
        // Just either side of the midpoint, the in-out elastic curve stays within 0.01 of 0.5, so
        // its two halves join without a step.
        assertEquals(0.5f, AnimationUtil.getEasedT(EasingType.EASE_IN_OUT_ELASTIC, 0.4999f), 0.01f);
        assertEquals(0.5f, AnimationUtil.getEasedT(EasingType.EASE_IN_OUT_ELASTIC, 0.5001f), 0.01f);
        assertEquals(0f, AnimationUtil.getEasedT(EasingType.EASE_OUT_ELASTIC, 0.0001f), 0.01f);
        assertEquals(1f, AnimationUtil.getEasedT(EasingType.EASE_IN_ELASTIC, 0.9999f), 0.01f);
    }

    @Test
    void vectorAndIntHelpersEaseEachAxis() {
        // EASE_IN at 0.5 moves each axis 0.25 of the way: x is 0 + 4 × 0.25 = 1 and y is 10 + 10 ×
        // 0.25 = 12.5.
        AnimationUtil.Vec2f v2 = AnimationUtil.ease2D(new AnimationUtil.Vec2f(0, 10), new AnimationUtil.Vec2f(4, 20), EasingType.EASE_IN, 0.5f);
        assertEquals(1f, v2.x, 1e-6f);
        assertEquals(12.5f, v2.y, 1e-6f);
        AnimationUtil.Vec3f v3 = AnimationUtil.ease3D(new AnimationUtil.Vec3f(0, 0, 0), new AnimationUtil.Vec3f(2, 4, 8), EasingType.LINEAR, 0.5f);
        assertEquals(4f, v3.z, 1e-6f);
        AnimationUtil.Vec2i vi = AnimationUtil.ease2DInt(new AnimationUtil.Vec2i(0, 0), new AnimationUtil.Vec2i(5, -5), EasingType.LINEAR, 0.5f);
        // Halfway from 0 to 5 is 2.5 and halfway to −5 is −2.5; these come out as 3 and −2, so
        // halves round upward.
        assertEquals(3, vi.x);
        assertEquals(-2, vi.y);
        assertEquals(3, AnimationUtil.ease1DInt(0, 5, EasingType.LINEAR, 0.5f));
        assertEquals(0.75f, AnimationUtil.easeAlpha(1f, 0.5f, EasingType.LINEAR, 0.5f), 1e-6f);
        assertEquals(15f, AnimationUtil.lerp(10f, 20f, 0.5f), 1e-6f);
    }

    @Test
    void progressBarClampsOrOvershootsAndSettles() {
        // Without overshoot the bar runs from 1 down to 0.3, giving 1 + (0.3 − 1) × 0.5 = 0.65,
        // and an EASE_OUT_BACK value above 1 is clamped to 1.
        assertEquals(0.65f, AnimationUtil.easeProgressBar(1f, 0.3f, EasingType.LINEAR, 0.5f, false), 1e-6f);
        assertEquals(1f, AnimationUtil.easeProgressBar(0f, 1f, EasingType.EASE_OUT_BACK, 0.7f, false), 1e-6f);
        // With overshoot on, the back curve may pass 1, and a linear t past 1 is accepted: 1.125
        // gives 1.0875.
        assertTrue(AnimationUtil.easeProgressBar(0f, 1f, EasingType.EASE_OUT_BACK, 0.7f, true) > 1f);
        assertEquals(1.0875f, AnimationUtil.easeProgressBar(0f, 1f, EasingType.LINEAR, 1.125f, true), 1e-4f);
        // The wobble dies out: 1.25% of the range at overshoot 0.875, none from overshoot 1 on.
        assertEquals(0.9875f, AnimationUtil.easeProgressBar(0f, 1f, EasingType.LINEAR, 1.875f, true), 1e-4f);
        assertEquals(1f, AnimationUtil.easeProgressBar(0f, 1f, EasingType.LINEAR, 2.375f, true), 1e-6f);
    }

    @Test
    void typingRevealsTheTextOnceInItsStyles() {
        class_2561 tagged = ComponentUtil.dynamicTag("ab<&c>cd");
        // The tag adds no characters, so the text is the four letters abcd. At 0.75 three letters
        // show, and the third keeps the red of its tag.
        assertEquals("abcd", AnimationUtil.animateTyping(tagged, EasingType.LINEAR, 1f).getString());
        assertEquals("\"ab\" \"c\"{color=#FF5555}", AnimationUtil.animateTyping(tagged, EasingType.LINEAR, 0.75f).describe());
        class_2561 rooted = class_2561.method_43470("Hi ").method_10862(class_2583.field_24360.method_10982(true)).method_10852(class_2561.method_43470("there"));
        // Hi there has 8 characters, so 0.5 shows 4 of them: the bold Hi and its space, plus t.
        assertEquals("\"Hi \"{bold} \"t\"", AnimationUtil.animateTyping(rooted, EasingType.LINEAR, 0.5f).describe());
        assertEquals("", AnimationUtil.animateTyping(tagged, EasingType.EASE_IN_BACK, 0.3f).getString());
    }

    @Test
    void timedAnimationsFollowTheClock() throws InterruptedException {
        AnimationManager manager = new AnimationManager();
        manager.add("fade", new AnimationInstance(200));
        AnimationInstance fade = manager.get("fade");
        AtomicInteger finished = new AtomicInteger();
        fade.setOnFinish(finished::incrementAndGet);
        manager.start("fade");
        // After 100 of 200 ms, progress is only checked to lie in a wide band, because sleeps can
        // run long.
        Thread.sleep(100);
        float half = fade.getProgress();
        assertTrue(half > 0.2f && half < 0.95f, "progress " + half);
        assertFalse(fade.isFinished());
        Thread.sleep(150);
        assertEquals(1f, fade.getProgress());
        assertTrue(fade.isFinished());
        // Playing back toward the start returns progress to 0, and across both runs the finish
        // callback has run once.
        fade.playToward(false);
        Thread.sleep(250);
        assertEquals(0f, fade.getProgress());
        assertEquals(1, finished.get());

        DynamicAnimationInstance slide = new DynamicAnimationInstance(0f, 200);
        slide.setTarget(10f, 200);
        Thread.sleep(100);
        // Retargeting mid-run makes the current value the new start, somewhere between 2 and 9.5
        // at about half the run; the value then only falls toward 0.
        slide.setTarget(0f, 200);
        float from = slide.getStart();
        assertTrue(from > 2f && from < 9.5f, "retarget from " + from);
        assertTrue(slide.getValue() <= from);
        Thread.sleep(250);
        assertEquals(0f, slide.getValue());
    }
}
