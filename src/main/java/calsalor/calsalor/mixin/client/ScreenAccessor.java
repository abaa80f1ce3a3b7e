/*
 * Exposes class_437's addDrawableChild through an @Invoker. Code can cast a screen to this
 * interface to add any class_364 element, getting a result typed as T.
 */
package calsalor.calsalor.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_364;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public interface ScreenAccessor {
    @Invoker("addDrawableChild")
    <T extends class_364> T invokeAddDrawableChild(T element);
}
