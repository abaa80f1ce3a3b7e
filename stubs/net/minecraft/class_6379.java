package net.minecraft;

/** Stand-in for the game's selectable (narratable) element; nothing is narrated here. */
public interface class_6379 {
}
