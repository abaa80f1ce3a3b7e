package net.minecraft;

/** Stand-in for the game's render layer; the renderer is not rebuilt. */
public class class_1921 {
    public static class_1921 method_51784() {
        return new class_1921();
    }
}
