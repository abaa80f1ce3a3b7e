package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's player inventory: only the main list of stacks. */
public class class_1661 {
    public final List<class_1799> field_7547 = new ArrayList<>();
}
