// Stand-in for Cloth Config's settings screen.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class ConfigScreen extends class_437 {
    public class_2561 title;
    public final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    Runnable savingRunnable;

    public List<FieldBuilder<?>> entries() {
        return categories.values().stream().flatMap(category -> category.entries.stream()).toList();
    }

    public void save() {
        entries().forEach(FieldBuilder::save);
        savingRunnable.run();
    }
}
