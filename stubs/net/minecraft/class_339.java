package net.minecraft;

/** Stand-in for the game's clickable widget: a label, a place and a size; drawing prints them. */
public abstract class class_339 implements class_364, class_4068, class_6379 {
    private final int x, y, width, height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        System.out.println("Button \"" + message.getString() + "\" at " + x + "," + y + " size " + width + "x" + height);
    }
}
