// Stand-in for Cloth Config's ConfigCategory.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

public final class ConfigCategory {
    public final List<FieldBuilder<?>> entries = new ArrayList<>();

    /**
     * Cloth Config takes built entries here, not their builders.
     */
    public ConfigCategory addEntry(FieldBuilder<?> entry) {
        entries.add(entry);
        return this;
    }
}
