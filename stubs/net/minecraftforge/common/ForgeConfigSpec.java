// Stand-in for Forge's ForgeConfigSpec: the values the Builder defines, loaded from a TOML file with night-config;
// a missing, mistyped or out-of-range value is written back with its default and comment.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    @Override
    public void load(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                if (!value.valid.test(config.get(value.path))) {
                    config.set(value.path, value.defaultValue);
                    config.setComment(value.path, value.comment);
                }
                value.value = config.get(value.path);
            }
            config.save();
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> sections = new ArrayList<>();
        /**
         * The comment is kept after each define, so a value defined without its own comment reuses
         * the last one, whereas Forge clears it after each define.
         */
        String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, comment, v -> v instanceof Boolean);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue, comment + "\nRange: " + min + " ~ " + max,
                v -> v instanceof Integer i && i >= min && i <= max);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }

        private <V extends ConfigValue<?>> V add(V value, String name, Object defaultValue, String comment, Predicate<Object> valid) {
            value.path = String.join(".", sections) + "." + name;
            value.defaultValue = defaultValue;
            value.comment = comment;
            value.valid = valid;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        String path;
        String comment;
        Object defaultValue;
        Predicate<Object> valid;
        Object value;

        @SuppressWarnings("unchecked")
        public T get() {
            return (T) value;
        }

        /**
         * This only changes the value in memory; Forge's set also writes the value into the loaded
         * config.
         */
        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }
}
