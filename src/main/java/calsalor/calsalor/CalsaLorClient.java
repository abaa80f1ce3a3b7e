/*
 * Each client tick checks the local player's health and, on the first tick it drops to zero, saves
 * a screenshot, plus an optional text report, into a dated folder under the game's run directory,
 * picked by server address or local world name. After a screen initializes, it adds buttons:
 * class_433 screens get buttons to open that folder, toggle and save the death-log setting, and
 * open the in-game gallery; class_442 screens get one button that opens the folder. The static
 * wasAlive flag carries state from one tick to the next, and the config must be loaded before the
 * handlers read it.
 */
package calsalor.calsalor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_442;

import calsalor.calsalor.config.CalsaLorConfig;
import calsalor.calsalor.mixin.client.ScreenAccessor;

@Environment(EnvType.CLIENT)
public class CalsaLorClient implements ClientModInitializer {
    /**
     * Starts true, so even the first tick that finds a player already at zero health counts as a
     * death.
     */
    private static boolean wasAlive = true;
    /**
     * Built once when the class loads, under the client's field_1697 directory.
     */
    private static final File CALSALOR_DIR = new File(class_310.method_1551().field_1697, "calsalor");
    private static final CalsaLorConfig CONFIG = CalsaLorConfig.INSTANCE;
    // Characters that a folder name may not hold on Windows
    private static final String NOT_IN_FOLDER_NAME = "[\\\\/:*?\"<>|]";

    // Per-server or per-world folder, split by date
    static File getScreenshotDirectory(class_310 client) {
        LocalDateTime now = LocalDateTime.now();
        // Year-month-day order makes folder names sort in date order.
        String dateFolder = now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        
        File baseDir = CALSALOR_DIR;
        // A server address takes priority over a local world; with neither, dated folders sit
        // directly in the root folder.
        if (client.method_1558() != null) {
            // A port's colon and other characters a folder name may not hold become "_".
            String serverAddress = client.method_1558().field_3761.replaceAll(NOT_IN_FOLDER_NAME, "_");
            baseDir = new File(CALSALOR_DIR, "servers/" + serverAddress);
        } else if (client.field_1687 != null && client.method_1542()) {
            // The world name is cleaned the same way, so a name with a slash cannot add extra
            // folder levels.
            String worldName = client.method_1576().method_27728().method_150().replaceAll(NOT_IN_FOLDER_NAME, "_");
            baseDir = new File(CALSALOR_DIR, "worlds/" + worldName);
        }

        File dateDir = new File(baseDir, dateFolder);
        // Runs on every call, so even opening the folder creates today's folder if it is missing.
        dateDir.mkdirs();
        return dateDir;
    }

    private void takeDeathScreenshot(class_310 client) {
        // Folder and timestamp are fixed here, before the task is queued, so the image and its
        // report share one name stem.
        File screenshotDir = getScreenshotDirectory(client);
        LocalDateTime now = LocalDateTime.now();
        String timestamp = now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss"));
        
        // Queued onto the client thread, which captures the framebuffer from method_1522 and
        // writes the PNG.
        client.execute(() -> {
            class_318.method_22690(
                screenshotDir,
                "death_" + timestamp + ".png",
                client.method_1522(),
                (message) -> {}
            );

            // The player is checked again inside the task because it may be gone by the time the
            // task runs.
            if (CONFIG.saveDeathMetadata && client.field_1724 != null) {
                DeathMetadata metadata = new DeathMetadata(
                    client.field_1724.method_24515(),
                    client.field_1724.method_6081(),
                    client.field_1724.method_31548().field_7547,
                    client.field_1687.method_27983().method_29177().toString()
                );

                try {
                    // Same stem as the PNG, with a .txt extension, so each report sits next to its
                    // image.
                    File metadataFile = new File(screenshotDir, "death_" + timestamp + ".txt");
                    Files.writeString(metadataFile.toPath(), metadata.toString());
                } catch (IOException e) {
                    // A failed report is only printed; the screenshot from above is kept.
                    e.printStackTrace();
                }
            }
        });
    }

    private void openScreenshotsFolder(class_310 client) {
        // Hands today's folder for the current server or world to the platform helper, which opens
        // it.
        class_156.method_668().method_672(getScreenshotDirectory(client));
    }

    @Override
    public void onInitializeClient() {
        // Loaded first, so the death-log toggle and the tick handler read the saved setting.
        CalsaLorConfig.load();

        if (!CALSALOR_DIR.exists()) {
            CALSALOR_DIR.mkdirs();
        }

        // Detects the alive-to-dead edge, so a screenshot is taken once per death and not on every
        // tick at zero health.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_1657 player = client.field_1724;
            if (player != null) {
                boolean isAlive = player.method_6032() > 0;
                if (wasAlive && !isAlive) {
                    takeDeathScreenshot(client);
                }
                // Updated only while a player exists, so ticks with no player leave the last state
                // unchanged.
                wasAlive = isAlive;
            }
        });

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (screen instanceof class_433) {
                // A 20×20 button placed 30 px in from the screen's right edge.
                class_4185 button = class_4185.method_46430(class_2561.method_43470("\ud83d\udcf8"), btn -> openScreenshotsFolder(client))
                    .method_46434(screen.field_22789 - 30, 10, 20, 20)
                    .method_46431();
                ((ScreenAccessor)screen).invokeAddDrawableChild(button);

                // Add config button
                class_4185 configButton = class_4185.method_46430(
                    class_2561.method_43470("Death Log: " + (CONFIG.saveDeathMetadata ? "ON" : "OFF")),
                    btn -> {
                        // Flips the setting, relabels this same button, then saves, so the choice
                        // lasts past a restart.
                        CONFIG.saveDeathMetadata = !CONFIG.saveDeathMetadata;
                        btn.method_25355(class_2561.method_43470("Death Log: " + (CONFIG.saveDeathMetadata ? "ON" : "OFF")));
                        CONFIG.save();
                    }
                ).method_46434(10, 10, 80, 20).method_46431();
                ((ScreenAccessor)screen).invokeAddDrawableChild(configButton);

                // The current screen is passed in as the parent, so the gallery's Back button
                // returns here.
                class_4185 deathScreenshotsButton = class_4185.method_46430(class_2561.method_43470("Death Screenshots"), btn -> client.method_1507(new DeathScreenshotsScreen(screen)))
                    .method_46434((screen.field_22789 - 204) / 2, screen.field_22790 / 4 + 72 + 12, 204, 20)
                    .method_46431();
                ((ScreenAccessor)screen).invokeAddDrawableChild(deathScreenshotsButton);
            }
            else if (screen instanceof class_442) {
                // This button opens the folder itself, not the gallery.
                class_4185 button = class_4185.method_46430(
                    class_2561.method_43470("Death Screenshots"), 
                    btn -> openScreenshotsFolder(client)
                ).method_46434(
                    (screen.field_22789 / 2) - 75,     // Center horizontally
                    (screen.field_22790 / 4 + 48 + 96) + 12, // Below all other buttons
                    150, 20                     // Width and Height
                ).method_46431();
                
                ((ScreenAccessor)screen).invokeAddDrawableChild(button);
            }
        });
    }
}
