package com.example.calsalor;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_4185;
import net.minecraft.class_433;

import calsalor.calsalor.DeathScreenshotsScreen;
import calsalor.calsalor.mixin.client.ScreenAccessor;

@Environment(EnvType.CLIENT)
public class CalsaLorClient implements ModInitializer {
    /**
     * Starts true so a player already dead when first seen does not trigger a screenshot; only a
     * living-to-dead change counts.
     */
    private static boolean wasAlive = true;
    /**
     * Resolved once at class load from the client's run directory, so the client instance must
     * already exist.
     */
    private static final File CALSALOR_DIR = new File(class_310.method_1551().field_1697, "calsalor");

    @Override
    public void onInitialize() {
        // Create calsalor folder if it doesn't exist
        if (!CALSALOR_DIR.exists()) {
            CALSALOR_DIR.mkdir();
        }

        // Register tick event to check player death
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_1657 player = client.field_1724;
            if (player != null) {
                // Health at or below zero is treated as dead, checked once per client tick.
                boolean isAlive = player.method_6032() > 0;
                if (wasAlive && !isAlive) {
                    takeDeathScreenshot(client);
                }
                // Updated only while a player exists, so the flag keeps its last value across a
                // disconnect.
                wasAlive = isAlive;
            }
        });

        // Add button after GameMenuScreen is initialized
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Only this screen type gets the button.
            if (screen instanceof class_433) {
                // Create the death screenshots button with client binding
                class_4185 deathScreenshotsButton = class_4185.method_46430(class_2561.method_43470("Death Screenshots"), button -> {
                            // Use client directly to open the screen
                            client.method_1507(new DeathScreenshotsScreen(screen));
                        })
                        .method_46434((screen.field_22789 - 204) / 2, screen.field_22790 / 4 + 72 + 12, 204, 20)
                        .method_46431();

                // Add the button to the screen's drawables and children, so it is drawn and pressed
                ((ScreenAccessor) screen).invokeAddDrawableChild(deathScreenshotsButton);
            }
        });
    }

    /**
     * The timestamp is taken now on the tick thread, but the capture runs later through the
     * client's task queue.
     */
    private void takeDeathScreenshot(class_310 client) {
        // Get current time
        LocalDateTime now = LocalDateTime.now();
        // Second resolution, so two deaths within one second share a file name.
        String timestamp = now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss"));

        // Take the screenshot
        client.execute(() -> {
            class_318.method_22690(
                    CALSALOR_DIR,
                    "death_" + timestamp + ".png",
                    client.method_1522(),
                    (message) -> {}
            );
        });
    }
}
