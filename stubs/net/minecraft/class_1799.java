package net.minecraft;

/** Stand-in for the game's item stack: a count and a name. */
public class class_1799 {
    private final int count;
    private final String name;

    public class_1799(int count, String name) {
        this.count = count;
        this.name = name;
    }

    /**
     * Here only a count of zero or less makes a stack empty, whereas the game also treats an air
     * stack as empty.
     */
    public boolean method_7960() {
        return count <= 0;
    }

    public int method_7947() {
        return count;
    }

    public class_2561 method_7964() {
        return class_2561.method_43470(name);
    }
}
