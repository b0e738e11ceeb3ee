// Stand-in for NeoForge's ModConfigSpec: typed config values that start at their defaults.
package net.neoforged.neoforge.common;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    public static class Builder {
        public Builder comment(String... comment) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return withDefault(new BooleanValue(), defaultValue);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            // Here and in the double overload, bounds are ignored; NeoForge corrects out-of-range
            // values when the file loads.
            return withDefault(new IntValue(), defaultValue);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return withDefault(new DoubleValue(), defaultValue);
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String path, E defaultValue) {
            return withDefault(new EnumValue<>(), defaultValue);
        }

        private static <T, V extends ConfigValue<T>> V withDefault(V value, T defaultValue) {
            value.set(defaultValue);
            return value;
        }

        public ModConfigSpec build() {
            // Values stay unlinked to this spec; only set changes them.
            return new ModConfigSpec();
        }
    }

    public static class ConfigValue<T> {
        private T value;

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
    }
}
