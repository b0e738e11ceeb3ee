// Stand-in for Create's TooltipModifier: adds lines to an item's tooltip; REGISTRY maps items to theirs.
package com.simibubi.create.foundation.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public interface TooltipModifier {
    Registry REGISTRY = new Registry();

    class Registry {
        private final Map<Item, TooltipModifier> modifiers = new HashMap<>();

        public void register(Item item, TooltipModifier modifier) {
            modifiers.put(item, modifier);
        }

        public TooltipModifier get(Item item) {
            return modifiers.get(item);
        }
    }
}
