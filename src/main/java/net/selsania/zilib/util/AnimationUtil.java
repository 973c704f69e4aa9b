package net.selsania.zilib.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * Stateless easing helpers. Every ease method clamps progress to 0..1 through getEasedT, so the
 * eased fraction leaves 0..1 only through the BACK and ELASTIC curves.
 */
public class AnimationUtil {
    /**
     * Represents a 2D Floating point vector.
     */
    public static class Vec2f {
        public float x, y;
        public Vec2f(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Represents a 3D Floating point vector.
     */
    public static class Vec3f {
        public float x, y, z;
        public Vec3f(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    /**
     * Represents a 2D int vector.
     */
    public static class Vec2i {
        public int x, y;
        public Vec2i(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Represents the different easing types you can use.
     *
     * <ul>
     *   <li>{@link EasingType#LINEAR}</li>
     *   <li>{@link EasingType#EASE_IN}</li>
     *   <li>{@link EasingType#EASE_OUT}</li>
     *   <li>{@link EasingType#EASE_IN_OUT}</li>
     *   <li>{@link EasingType#EASE_IN_BACK}</li>
     *   <li>{@link EasingType#EASE_OUT_BACK}</li>
     *   <li>{@link EasingType#EASE_IN_OUT_BACK}</li>
     *   <li>{@link EasingType#EASE_IN_BOUNCE}</li>
     *   <li>{@link EasingType#EASE_OUT_BOUNCE}</li>
     *   <li>{@link EasingType#EASE_IN_OUT_BOUNCE}</li>
     *   <li>{@link EasingType#EASE_IN_ELASTIC}</li>
     *   <li>{@link EasingType#EASE_OUT_ELASTIC}</li>
     *   <li>{@link EasingType#EASE_IN_OUT_ELASTIC}</li>
     * </ul>
     */
    public enum EasingType {
        LINEAR,
        EASE_IN,
        EASE_OUT,
        EASE_IN_OUT,
        EASE_IN_ELASTIC,
        EASE_OUT_ELASTIC,
        EASE_IN_OUT_ELASTIC,
        EASE_OUT_BOUNCE,
        EASE_IN_BOUNCE,
        EASE_IN_OUT_BOUNCE,
        EASE_IN_BACK,
        EASE_OUT_BACK,
        EASE_IN_OUT_BACK;
    }

    /**
     * Eases from one 2D vector to another, based on a given easing type.
     *
     * @param start the start vector
     * @param end   the target vector
     * @param easing the easing curve to use
     * @param progress the current advancement (0.0 - 1.0)
     * @return the eased interpolation of start to end
     */
    public static Vec2f ease2D(Vec2f start, Vec2f end, EasingType easing, float progress) {
        float t = getEasedT(easing, progress);
        float x = lerp(start.x, end.x, t);
        float y = lerp(start.y, end.y, t);
        return new Vec2f(x, y);
    }

    /**
     * Ease between two 2D vectors with integer values.
     *
     * @param start    starting vector
     * @param end      target vector
     * @param easing   the easing curve
     * @param progress progress, 0.0 to 1.0
     * @return eased Vec2i
     */
    public static Vec2i ease2DInt(Vec2i start, Vec2i end, EasingType easing, float progress) {
        float t = getEasedT(easing, progress);
        // Math.round rounds halves up, so lerp(0, 5, 0.5) = 2.5 becomes 3.
        int x = Math.round(lerp(start.x, end.x, t));
        int y = Math.round(lerp(start.y, end.y, t));
        return new Vec2i(x, y);
    }

    /**
     * Ease between two integer values.
     *
     * @param start    starting int
     * @param end      target int
     * @param easing   the easing curve
     * @param progress progress, 0.0 to 1.0
     * @return eased integer
     */
    public static int ease1DInt(int start, int end, EasingType easing, float progress) {
        float t = getEasedT(easing, progress);
        return Math.round(lerp(start, end, t));
    }

    /**
     * Eases from one 3D vector to another, based on a given easing type.
     *
     * @param start the start vector
     * @param end   the target vector
     * @param easing the easing curve to use
     * @param progress the current advancement (0.0 - 1.0)
     * @return the eased interpolation of start to end
     */
    public static Vec3f ease3D(Vec3f start, Vec3f end, EasingType easing, float progress) {
        float t = getEasedT(easing, progress);
        float x = lerp(start.x, end.x, t);
        float y = lerp(start.y, end.y, t);
        float z = lerp(start.z, end.z, t);
        return new Vec3f(x, y, z);
    }

    /**
     * Eases the alpha channel from start to end value
     *
     * @param start starting alpha value (0.0 - 1.0)
     * @param end   ending alpha value (0.0 - 1.0)
     * @param easing the easing curve to use
     * @param progress the current advancement (0.0 - 1.0)
     * @return the eased alpha value (0.0 - 1.0)
     */
    public static float easeAlpha(float start, float end, EasingType easing, float progress) {
        float t = getEasedT(easing, progress);
        return lerp(start, end, t);
    }

    /**
     * Animates typing effect over the full Text Component, revealing characters progressively with the easing curve.
     *
     * @param fullComponent full text component to animate typing over
     * @param easing        the easing curve to use
     * @param progress      progress value (0.0 - 1.0)
     * @return partial text component revealing typed characters so far
     */
    public static class_2561 animateTyping(class_2561 fullComponent, EasingType easing, float progress) {
        float eased = getEasedT(easing, progress);
        List<class_2561> siblings = fullComponent.method_10855();

        class_5250 result = class_2561.method_43470("");
        List<class_2561> allComponents = new ArrayList<>();
        // The root goes first, as its own text in its own style (getString() would also hold the
        // siblings' text), then its direct siblings.
        allComponents.add(fullComponent.method_27662().method_10862(fullComponent.method_10866()));
        allComponents.addAll(siblings);

        int totalLength = 0;
        for (class_2561 comp : allComponents) {
            totalLength += comp.getString().length();
        }

        // The cap matters when an overshooting curve pushes eased above 1. Below 0, as
        // EASE_IN_BACK does early on, charsToShow goes negative and the loop returns an empty
        // component.
        int charsToShow = Math.min(Math.round(lerp(0f, totalLength, eased)), totalLength);

        int shown = 0;
        for (class_2561 comp : allComponents) {
            String text = comp.getString();
            int remaining = charsToShow - shown;

            // Once the budget is spent, the remaining components are left out entirely.
            if (remaining <= 0) {
                break;
            }

            String visible = text.length() <= remaining ? text : text.substring(0, remaining);
            shown += visible.length();

            // The revealed slice keeps the style of the component it came from.
            class_5250 sub = class_2561.method_43470(visible).method_10862(comp.method_10866());
            result.method_10852(sub);
        }
        return result;
    }

    /**
     * Animates a progress bar value (e.g. health bar) from start to end using an easing function.
     * Allows optional overshoot before easing back to final target.
     *
     * @param startLevel Starting value (e.g. 1.0 for full HP)
     * @param endLevel Target value (e.g. 0.3 for 30% HP)
     * @param easing The easing type
     * @param progress Progress from 0.0 to 1.0
     * @param overshoot If true, allows the animation to go below endLevel before easing back
     * @return Eased progress bar level
     */
    public static float easeProgressBar(float startLevel, float endLevel, EasingType easing, float progress, boolean overshoot) {
        // There is no range to animate, so the result is endLevel for any progress.
        if (startLevel == endLevel) {
            return endLevel;
        }

        boolean isDecreasing = startLevel > endLevel;
        float levelRange = Math.abs(endLevel - startLevel);
        float easedT = getEasedT(easing, progress);

        // getEasedT clamps progress, so the overshoot wave is the only way progress beyond 1 has
        // any effect. At progress 1.125, sin(0.5π) = 1 and the decay factor is 0.875, giving a
        // bounce of 0.0875. The decay factor reaches 0 at overshootProgress 1, where the wave
        // dies out at the target.
        if (overshoot && progress > 1.0f) {
            // Apply decaying sine wave for overshoot (bounce effect)
            float overshootProgress = progress - 1.0f;
            float bounce = 0.1f * (float)Math.sin(overshootProgress * Math.PI * 4) * (1.0f - Math.min(overshootProgress, 1.0f));
            easedT += isDecreasing ? -bounce : bounce;
        }

        float eased;
        if (isDecreasing) {
            eased = startLevel - (easedT * levelRange);
        } else {
            eased = startLevel + (easedT * levelRange);
        }

        // Only the endLevel side is clamped. A curve that first moves away from the target, such
        // as EASE_IN_BACK, can still go past startLevel.
        if (!overshoot) {
            // Clamp only if we don't want the overshoot effect
            if (isDecreasing) {
                eased = Math.max(eased, endLevel);
            } else {
                eased = Math.min(eased, endLevel);
            }
        }

        return eased;
    }

    /**
     * Computes the eased t-value using the specified easing curve type
     *
     * @param type eased curve type
     * @param t progress value
     * @return eased t value
     */
    public static float getEasedT(EasingType type, float t) {
        // NaN passes through Math.min and Math.max unchanged, so a NaN progress yields NaN.
        t = Math.min(Math.max(t, 0f), 1f);
        return switch (type) {
            case LINEAR -> t;
            case EASE_IN -> t * t;
            // At t = 0.5 this gives 0.75.
            case EASE_OUT -> t * (2f - t);
            // Both branches give 0.5 at t = 0.5, so the curve has no jump at the midpoint.
            case EASE_IN_OUT -> t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
            case EASE_IN_ELASTIC -> easeInElastic(t);
            case EASE_OUT_ELASTIC -> easeOutElastic(t);
            case EASE_IN_OUT_ELASTIC -> easeInOutElastic(t);
            case EASE_OUT_BOUNCE -> easeOutBounce(t);
            // This mirrors the out curve: f(t) = 1 - out(1 - t).
            case EASE_IN_BOUNCE -> 1f - easeOutBounce(1f - t);
            case EASE_IN_OUT_BOUNCE ->
                    t < 0.5f
                            ? (1f - easeOutBounce(1f - 2f * t)) * 0.5f
                            : (1f + easeOutBounce(2f * t - 1f)) * 0.5f;
            // With s = 1.70158, the curve dips to about -0.1 near t = 0.42 before rising to 1.
            case EASE_IN_BACK -> {
                float s = 1.70158f;
                yield t * t * ((s + 1f) * t - s);
            }
            case EASE_OUT_BACK -> {
                float s = 1.70158f;
                float u = t - 1f;
                yield u * u * ((s + 1f) * u + s) + 1f;
            }
            case EASE_IN_OUT_BACK -> {
                // The scaled s keeps the overshoot proportional on each half. Both halves meet at
                // 0.5 when t = 0.5, and the end points stay at 0 and 1.
                float s = 1.70158f * 1.525f;
                yield t < 0.5f
                        ? (t * 2f) * (t * 2f) * ((s + 1f) * (t * 2f) - s) * 0.5f
                        : ((t * 2f - 2f) * (t * 2f - 2f) * ((s + 1f) * (t * 2f - 2f) + s) + 2f) * 0.5f;
            }
        };
    }

    private static float easeInElastic(float t) {
        // The end points are returned directly, so they are exact despite float rounding.
        if (t == 0f || t == 1f) {
            return t;
        }
        float c4 = 20.94395f;
        return -(float)Math.pow(2, 10 * (t - 1f)) * (float)Math.sin((t - 1.075f) * c4);
    }

    private static float easeOutElastic(float t) {
        // The end points are returned directly, so they are exact despite float rounding.
        if (t == 0f || t == 1f) {
            return t;
        }
        float c4 = 20.94395f;
        return (float)Math.pow(2, -10 * t) * (float)Math.sin((t - 0.075f) * c4) + 1f;
    }

    private static float easeInOutElastic(float t) {
        // The end points are pinned so the curve starts and ends exactly at 0 and 1.
        if (t == 0f || t == 1f) {
            return t;
        }
        float c5 = 1.3962634f;
        if (t < 0.5f) {
            return -0.5f * (float)Math.pow(2, 20 * t - 10) * (float)Math.sin((20 * t - 11.125f) * c5);
        } else {
            return (float)Math.pow(2, -20 * t + 10) * (float)Math.sin((20 * t - 11.125f) * c5) * 0.5f + 1f;
        }
    }

    /**
     * These are four parabolas with a scale of 7.5625 = 2.75². Adjacent pieces meet where the
     * branches change, for example both give 1 at t = 1/2.75. At t = 1 the last piece gives
     * 0.015625 + 0.984375 = 1.
     */
    private static float easeOutBounce(float t) {
        if (t < 1f / 2.75f) {
            return 7.5625f * t * t;
        } else if (t < 2f / 2.75f) {
            t -= 1.5f / 2.75f;
            return 7.5625f * t * t + 0.75f;
        } else if (t < 2.5f / 2.75f) {
            t -= 2.25f / 2.75f;
            return 7.5625f * t * t + 0.9375f;
        } else {
            t -= 2.625f / 2.75f;
            return 7.5625f * t * t + 0.984375f;
        }
    }

    /**
     * Linear interpolation between two floats.
     *
     * @param a start value
     * @param b end value
     * @param t progress
     * @return interpolated float
     */
    public static float lerp(float a, float b, float t) {
        // t is not clamped, so values outside 0..1 extrapolate past a or b.
        return a + (b - a) * t;
    }
}
