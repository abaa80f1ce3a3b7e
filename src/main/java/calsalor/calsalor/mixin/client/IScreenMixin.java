/*
 * Abstract mixin onto class_437 that declares invokeAddDrawableChild for an element that must be a
 * class_364, class_4068 and class_6379 at once. Unlike ScreenAccessor, it carries no @Invoker
 * annotation.
 */
package calsalor.calsalor.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public abstract class IScreenMixin {
    public abstract <T extends class_364 & class_4068 & class_6379> T invokeAddDrawableChild(T element);
}
