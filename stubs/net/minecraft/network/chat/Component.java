// Stand-in for Minecraft's Component: text that is translated when it is read.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class Component {
    private final String key;
    private final Object[] args;

    private Component(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component empty() {
        return new Component(null);
    }

    public String getString() {
        // String.format honors any specifier; Minecraft's translation accepts only %s and %n$s.
        return key == null ? "" : String.format(Language.getInstance().getOrDefault(key), args);
    }

    @Override
    public String toString() {
        return getString();
    }
}
