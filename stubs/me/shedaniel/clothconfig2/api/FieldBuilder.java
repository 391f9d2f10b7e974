// Stand-in for Cloth Config's field builders and the entries they build; default and tooltip only matter to its GUI.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.class_2561;

public final class FieldBuilder<T> {
    private final class_2561 name;
    private final Function<String, T> parser;
    private T value;
    private Consumer<T> saveConsumer;

    FieldBuilder(class_2561 name, T value, Function<String, T> parser) {
        this.name = name;
        this.value = value;
        this.parser = parser;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) { return this; }

    public FieldBuilder<T> setTooltip(class_2561 tooltip) { return this; }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    /**
     * Returns the same builder in this stub, while Cloth Config builds a separate entry object.
     */
    public FieldBuilder<T> build() { return this; }

    public void set(String typed) { value = parser.apply(typed); }

    void save() { saveConsumer.accept(value); }

    @Override
    public String toString() { return name + ": " + value; }
}
