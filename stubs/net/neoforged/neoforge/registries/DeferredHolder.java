// Stand-in for NeoForge's DeferredHolder: a registry entry that is there only after the RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    Object value;

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        if (value == null) throw new IllegalStateException("Registry entry not present yet");
        return (T) value;
    }
}
