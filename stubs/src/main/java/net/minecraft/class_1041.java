// Stand-in for the game (Minecraft 1.20.1): Window, a real GLFW window (X11 with DISPLAY, else GLFW's null platform). Not the game's code.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public final class class_1041 {
    private final long handle;
    private String title;

    public class_1041(int width, int height, String title) {
        if (System.getenv("DISPLAY") == null) GLFW.glfwInitHint(0x50003, 0x60005);
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, title, 0L, 0L);
        if (handle == 0L) throw new IllegalStateException("GLFW could not open the window");
    }

    public long method_4490() {
        return handle;
    }

    public void method_24286(String title) {
        this.title = title;
        GLFW.glfwSetWindowTitle(handle, title);
        System.out.println("Title: " + title);
    }

    /** Host: the title last set. */
    public String getTitle() {
        return title;
    }

    /** The size at GUI scale 2. */
    public int method_4486() {
        int[] w = new int[1], h = new int[1];
        GLFW.glfwGetWindowSize(handle, w, h);
        return w[0] / 2;
    }

    public int method_4502() {
        int[] w = new int[1], h = new int[1];
        GLFW.glfwGetWindowSize(handle, w, h);
        return h[0] / 2;
    }
}
