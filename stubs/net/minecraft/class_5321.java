package net.minecraft;

/** Stand-in for the game's registry key: the id of the value it names. */
public class class_5321 {
    private final class_2960 value;

    public class_5321(class_2960 value) {
        this.value = value;
    }

    public class_2960 method_29177() {
        return value;
    }
}
