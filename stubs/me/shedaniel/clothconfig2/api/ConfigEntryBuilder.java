// Stand-in for Cloth Config's ConfigEntryBuilder.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public final class ConfigEntryBuilder {
    public FieldBuilder<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new FieldBuilder<>(name, value, Boolean::parseBoolean);
    }

    public FieldBuilder<String> startStrField(class_2561 name, String value) { return new FieldBuilder<>(name, value, text -> text); }
}
