/*
 * Holds one death's details and renders them as the plain-text report stored beside a death
 * screenshot: position with dimension, cause, and one line per non-empty item stack.
 */
package calsalor.calsalor;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

@Environment(EnvType.CLIENT)
public class DeathMetadata {
    public final class_2338 position;
    public final String cause;
    public final List<String> items;
    public final String dimension;

    public DeathMetadata(class_2338 pos, class_1282 source, List<class_1799> lostItems, String dim) {
        this.position = pos;
        // A null damage source gives the cause "Unknown".
        this.cause = source != null ? source.method_48792().toString() : "Unknown";
        // Empty stacks are dropped; each remaining stack becomes "count x name", for example "16x
        // " followed by the item's display name.
        this.items = lostItems.stream()
                .filter(item -> !item.method_7960())
                .map(item -> item.method_7947() + "x " + item.method_7964().getString())
                .toList();
        this.dimension = dim;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The first line reads like "Death Location: 10, 64, -5 (dim)", with the dimension text
        // exactly as the caller passed it.
        sb.append("Death Location: ").append(position.method_10263()).append(", ")
                .append(position.method_10264()).append(", ").append(position.method_10260())
                .append(" (").append(dimension).append(")\n");
        sb.append("Cause of Death: ").append(cause).append("\n");
        sb.append("Lost Items:\n");
        items.forEach(item -> sb.append("- ").append(item).append("\n"));
        return sb.toString();
    }
}
