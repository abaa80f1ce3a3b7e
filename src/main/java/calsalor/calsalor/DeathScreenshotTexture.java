/*
 * Turns a PNG file into a registered texture id under the mod namespace. A static map, shared by
 * every instance, records which file maps to which id, so building a new wrapper for an already
 * loaded file costs no disk read. clearCache releases every recorded texture and empties the map.
 */
package calsalor.calsalor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_2960;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class DeathScreenshotTexture {
    private final File screenshotFile;
    private static final Map<File, class_2960> TEXTURE_CACHE = new HashMap<>();

    public DeathScreenshotTexture(File screenshotFile) {
        this.screenshotFile = screenshotFile;
    }

    public class_2960 getTexture() {
        // Only successful loads are stored, so a file that fails to load is read again on every
        // call.
        if (TEXTURE_CACHE.containsKey(screenshotFile)) {
            return TEXTURE_CACHE.get(screenshotFile);
        }

        try (FileInputStream inputStream = new FileInputStream(screenshotFile)) {
            class_1011 image = class_1011.method_4309(inputStream);

            if (image != null) {
                System.out.println("Successfully loaded image: " + screenshotFile.getName());
            } else {
                System.out.println("Failed to load image: " + screenshotFile.getName());
                return null;
            }

            class_1043 texture = new class_1043(image);
            // The id is built from the file name's hash code, so the same name always gets the
            // same id.
            class_2960 textureId = class_2960.method_60655(Calsalor.MOD_ID, "death_screenshot_" + screenshotFile.getName().hashCode());

            // Registration is queued onto the client thread, but the id is cached and returned at
            // once.
            class_310.method_1551().execute(() -> {
                class_310.method_1551().method_1531().method_4616(textureId, texture);
            });

            TEXTURE_CACHE.put(screenshotFile, textureId);
            return textureId;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Releases each cached texture from the texture manager before clearing the map, so no
     * registered texture stays behind.
     */
    public static void clearCache() {
        class_1060 textureManager = class_310.method_1551().method_1531();
        for (class_2960 textureId : TEXTURE_CACHE.values()) {
            textureManager.method_4615(textureId);
        }
        TEXTURE_CACHE.clear();
    }
}
