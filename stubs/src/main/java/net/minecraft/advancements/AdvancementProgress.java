// Stand-in for Minecraft's AdvancementProgress.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdvancementProgress {
    private final Map<String, Boolean> criteria = new LinkedHashMap<>();

    public AdvancementProgress(Advancement advancement) { advancement.criteria.forEach(name -> criteria.put(name, false)); }
    public boolean grantProgress(String name) { return criteria.replace(name, false, true); }
    /**
     * Needs every criterion here, while Minecraft needs only one criterion per requirement group.
     */
    public boolean m_8193_() { return !criteria.isEmpty() && !criteria.containsValue(false); }

    public Iterable<String> m_8219_() {
        List<String> remaining = new ArrayList<>();
        criteria.forEach((name, done) -> {
            if (!done)
                remaining.add(name);
        });
        return remaining;
    }
}
