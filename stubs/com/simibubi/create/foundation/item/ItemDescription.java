// Stand-in for Create's ItemDescription: the tooltip built from an item's lang keys.
package com.simibubi.create.foundation.item;

import net.createmod.catnip.lang.FontHelper;
import net.minecraft.world.item.Item;

public class ItemDescription {
    public static class Modifier implements TooltipModifier {
        /**
         * Ignores both arguments and adds no lines, unlike Create.
         */
        public Modifier(Item item, FontHelper.Palette palette) {
        }
    }
}
