package net.minecraft;

import java.util.function.Function;

/** Stand-in for the game's draw context: drawing a texture prints its id, place and size. */
public class class_332 {
    private boolean blurred;

    /** As the game does, the background blur may run only once a frame. */
    void blur() {
        if (blurred) throw new IllegalStateException("Can only blur once per frame");
        blurred = true;
    }

    public void method_25290(Function<class_2960, class_1921> renderLayers, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        renderLayers.apply(texture);
        System.out.println("Texture " + texture + " at " + x + "," + y + " size " + width + "x" + height);
    }
}
