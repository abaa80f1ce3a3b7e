package net.minecraft;

/** Stand-in for the game's integrated (singleplayer) server: only its save properties. */
public class class_1132 {
    private final class_5219 saveProperties;

    public class_1132(String levelName) {
        this.saveProperties = () -> levelName;
    }

    public class_5219 method_27728() {
        return saveProperties;
    }
}
