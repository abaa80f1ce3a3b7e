package net.minecraft;

/** Stand-in for the game's text: literal strings only. */
public interface class_2561 {
    String getString();

    static class_2561 method_43470(String string) {
        return () -> string;
    }
}
