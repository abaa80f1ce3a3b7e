package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/** Stand-in for the game's screenshot recorder: as in the game it writes dir/screenshots/name; the image is blank. */
public class class_318 {
    public static void method_22690(File dir, String name, class_276 framebuffer, Consumer<class_2561> messages) {
        File file = new File(new File(dir, "screenshots"), name);
        file.getParentFile().mkdirs();
        try {
            ImageIO.write(new BufferedImage(framebuffer.width, framebuffer.height, BufferedImage.TYPE_INT_RGB), "png", file);
            messages.accept(class_2561.method_43470("Saved screenshot as " + file.getName()));
        } catch (IOException e) {
            messages.accept(class_2561.method_43470("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
