package net.minecraft;

/** Stand-in for the game's framebuffer: only its size, as nothing is rendered into it. */
public class class_276 {
    public final int width, height;

    public class_276(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
