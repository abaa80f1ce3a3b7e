package net.minecraft;

import java.io.File;

/** Stand-in for the game's utilities: the operating system, which here prints the folder it would open. */
public class class_156 {
    public static class_158 method_668() {
        return new class_158();
    }

    public static class class_158 {
        public void method_672(File file) {
            System.out.println("Opening " + file.getAbsolutePath());
        }
    }
}
