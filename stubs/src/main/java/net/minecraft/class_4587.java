// Stand-in for the game (Minecraft 1.20.1): PoseStack, translate and scale only. Not the game's code.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<float[]> stack = new ArrayDeque<>();
    private float[] pose = {0, 0, 0, 1, 1, 1};

    public void method_22903() {
        stack.push(pose.clone());
    }

    public void method_22909() {
        pose = stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        pose[0] += x * pose[3];
        pose[1] += y * pose[4];
        pose[2] += z * pose[5];
    }

    public void method_22905(float x, float y, float z) {
        pose[3] *= x;
        pose[4] *= y;
        pose[5] *= z;
    }

    /** "" for the identity, else "[translate x,y scale s] ". */
    @Override
    public String toString() {
        if (pose[0] == 0 && pose[1] == 0 && pose[3] == 1 && pose[4] == 1) return "";
        return "[translate " + pose[0] + "," + pose[1] + " scale " + pose[3] + "] ";
    }
}
