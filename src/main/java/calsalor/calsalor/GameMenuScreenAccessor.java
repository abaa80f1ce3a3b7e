/*
 * Mixin accessor on class_437 that exposes its "drawables" field as a list of class_339 through
 * getButtons.
 */
package calsalor.calsalor;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_339;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@SuppressWarnings("unused")
@Mixin(class_437.class)
public interface GameMenuScreenAccessor {
    @Accessor("drawables")
    List<class_339> getButtons();
}
