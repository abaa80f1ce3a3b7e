package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's screen: a title, its children (pressable) and drawables, set up on init. */
public abstract class class_437 implements class_364, class_4068 {
    public final class_2561 title;
    public class_310 field_22787;
    public int field_22789, field_22790;
    public final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** As the game does on setScreen: size set, children cleared, then method_25426. */
    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        drawables.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    /** As the game does: the background first, then the drawables. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 drawable : drawables) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.blur();
    }

    /**
     * The game also adds the child to its selectables; this stub keeps only drawables and
     * children.
     */
    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
        drawables.add(child);
        children.add(child);
        return child;
    }

    public boolean method_25422() {
        return true;
    }

    public void method_25432() {
    }
}
