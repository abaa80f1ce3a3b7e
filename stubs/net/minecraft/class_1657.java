package net.minecraft;

/** Stand-in for the game's player: health, block position, last damage and inventory, set by the stand-in game. */
public class class_1657 {
    public float health = 20;
    public class_2338 position = new class_2338(0, 64, 0);
    public class_1282 recentDamage;
    private final class_1661 inventory = new class_1661();

    public float method_6032() {
        return health;
    }

    public class_2338 method_24515() {
        return position;
    }

    public class_1282 method_6081() {
        return recentDamage;
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
