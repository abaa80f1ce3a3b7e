package net.minecraft;

/** Stand-in for the game's damage source: only its damage type. */
public class class_1282 {
    private final class_8110 type;

    public class_1282(class_8110 type) {
        this.type = type;
    }

    public class_8110 method_48792() {
        return type;
    }
}
