package net.minecraft;

/** Stand-in for the game's GUI element: the mouse wheel, which does nothing unless overridden. */
public interface class_364 {
    default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }
}
