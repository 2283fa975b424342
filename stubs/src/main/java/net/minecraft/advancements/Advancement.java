// Stand-in for Minecraft's Advancement.
package net.minecraft.advancements;

import java.util.List;

/**
 * Keeps only criterion names; Minecraft's Advancement also holds an id, display and rewards.
 */
public class Advancement {
    final List<String> criteria;

    public Advancement(List<String> criteria) {
        this.criteria = criteria;
    }
}
