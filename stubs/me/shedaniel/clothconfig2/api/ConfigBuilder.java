// Stand-in for Cloth Config's ConfigBuilder; whoever opens the screen handles its parent.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class ConfigBuilder {
    private final ConfigScreen screen = new ConfigScreen();

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    /**
     * The parent is ignored in this stub, while Cloth Config keeps it as the screen to return to
     * when its own screen closes.
     */
    public ConfigBuilder setParentScreen(class_437 parent) { return this; }

    public ConfigBuilder setTitle(class_2561 title) {
        screen.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        screen.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }

    public ConfigCategory getOrCreateCategory(class_2561 name) {
        return screen.categories.computeIfAbsent(name.toString(), key -> new ConfigCategory());
    }

    public class_437 build() { return screen; }
}
