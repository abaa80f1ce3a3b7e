package net.minecraft;

/** Stand-in for the game's save properties: only the level name. */
public interface class_5219 {
    String method_150();
}
