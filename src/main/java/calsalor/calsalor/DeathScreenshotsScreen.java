/*
 * Gallery screen that lists the PNG files found when it is built and draws them as 64-pixel tiles
 * in a centred grid, starting from scrollOffset. Textures come from DeathScreenshotTexture and are
 * released when the screen is removed; a Back button reopens the parent screen.
 */
package calsalor.calsalor;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class DeathScreenshotsScreen extends class_437 {
    /**
     * The screen to return to, as passed by the button that opened this one.
     */
    private final class_437 parent;
    private final List<File> screenshots = new ArrayList<>();
    private final static int TILE_SIZE = 64;
    private final static int PADDING = 8;
    /**
     * Index of the first screenshot drawn; the mouse wheel moves it one file at a time.
     */
    private int scrollOffset = 0;

    public DeathScreenshotsScreen(class_437 parent) {
        super(class_2561.method_43470("Death Screenshots"));
        this.parent = parent;
        loadScreenshots();
    }

    private void loadScreenshots() {
        // Reads the "screenshots" subfolder of the current dated folder, where the capture writes.
        File screenshotsDir = new File(CalsaLorClient.getScreenshotDirectory(class_310.method_1551()), "screenshots");
        if (screenshotsDir.exists() && screenshotsDir.isDirectory()) {
            // Only names ending in ".png" are listed, and in whatever order the file system
            // returns them.
            File[] files = screenshotsDir.listFiles((dir, name) -> name.endsWith(".png"));
            if (files != null) {
                // Cleared before refilling, so a repeat load cannot add the same file twice.
                screenshots.clear();
                for (File file : files) {
                    screenshots.add(file);
                }
                System.out.println("Loaded " + screenshots.size() + " screenshots from " + screenshotsDir.getAbsolutePath());
            }
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Centred 200-pixel Back button, 30 px above the bottom edge.
        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Back"), button -> Objects.requireNonNull(this.field_22787).method_1507(parent))
                        .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 30, 200, 20)
                        .method_46431()
        );
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // Each tile takes 72 px including padding; at width 320, cols = 312 / 72 = 4 and xStart =
        // (320 − 288) / 2 = 16.
        int cols = (field_22789 - PADDING) / (TILE_SIZE + PADDING);
        int xStart = (field_22789 - (cols * (TILE_SIZE + PADDING))) / 2;
        int yStart = 40;

        for (int i = scrollOffset; i < screenshots.size(); i++) {
            int col = (i - scrollOffset) % cols;
            int row = (i - scrollOffset) / cols;

            // Stops once a row would begin below height − 80, keeping the bottom area clear for
            // the Back button.
            if (yStart + row * (TILE_SIZE + PADDING) > field_22790 - 80) break;

            int x = xStart + col * (TILE_SIZE + PADDING);
            int y = yStart + row * (TILE_SIZE + PADDING);

            renderTile(context, x, y, screenshots.get(i));
        }
    }

    private void renderTile(class_332 context, int x, int y, File screenshot) {
        // A new wrapper is made for every tile on every frame; the static cache keeps this to one
        // file read per screenshot.
        class_2960 texture = new DeathScreenshotTexture(screenshot).getTexture();
        if (texture != null) {
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            RenderSystem.setShaderTexture(0, texture);
            
            // Draws the whole texture scaled into a 64×64 square, whatever the screenshot's real
            // size.
            context.method_25290(
                    (class_2960 id) -> class_1921.method_51784(),
                    texture,
                    x, y,
                    0, 0,  // u, v
                    TILE_SIZE, TILE_SIZE,  // width, height
                    TILE_SIZE, TILE_SIZE   // texWidth, texHeight
            );
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double amount) {
        // Wheel up (positive amount) moves back one file; wheel down moves forward one.
        scrollOffset = scrollOffset - (amount > 0 ? 1 : -1);
        // Clamped to the range 0 to size − 1; with 5 screenshots the offset stays between 0 and 4,
        // and with none it stays at 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, Math.max(0, screenshots.size() - 1)));
        return true;
    }

    @Override
    public void method_25432() {
        // Releases every cached texture when the screen is removed, so the next visit loads them
        // again.
        DeathScreenshotTexture.clearCache();
    }

    @Override
    public boolean method_25422() {
        return true;
    }
}
