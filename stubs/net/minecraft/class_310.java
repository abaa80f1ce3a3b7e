package net.minecraft;

import java.io.File;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

/** Stand-in for the game's client: its folder, world, player, server and screen, set by the stand-in game. */
public class class_310 {
    /** The scaled size of the stand-in's 854x480 window at GUI scale 2. */
    public static final int SCALED_WIDTH = 427, SCALED_HEIGHT = 240;
    private static class_310 instance;
    public final File field_1697;
    public class_638 field_1687;
    public class_1657 field_1724;
    public class_642 serverEntry;
    public class_1132 integratedServer;
    public class_437 screen;
    private final class_276 framebuffer = new class_276(854, 480);
    private final class_1060 textureManager = new class_1060();

    public class_310(File runDirectory) {
        this.field_1697 = runDirectory;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_642 method_1558() {
        return serverEntry;
    }

    public boolean method_1542() {
        return integratedServer != null;
    }

    public class_1132 method_1576() {
        return integratedServer;
    }

    /** The stand-in has one thread, the client thread, so the task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public void method_1507(class_437 newScreen) {
        if (screen != null) {
            screen.method_25432();
        }
        screen = newScreen;
        if (newScreen != null) {
            newScreen.init(this, SCALED_WIDTH, SCALED_HEIGHT);
            ScreenEvents.AFTER_INIT.invoker().afterInit(this, newScreen, SCALED_WIDTH, SCALED_HEIGHT);
        }
    }
}
