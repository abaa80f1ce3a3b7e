package net.minecraft;

/** Stand-in for the game's damage type, a record like the game's: only its message id. */
public record class_8110(String msgId) {
}
