package com.mojang.blaze3d.systems;

import net.minecraft.class_2960;

/** Stand-in for the game's render state; the renderer is not rebuilt, so these do nothing. */
public class RenderSystem {
    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void setShaderTexture(int slot, class_2960 texture) {
    }
}
