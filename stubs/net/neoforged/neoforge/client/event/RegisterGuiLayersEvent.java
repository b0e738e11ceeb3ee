// Stand-in for NeoForge's RegisterGuiLayersEvent: collects HUD layers and where they stand.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
    public record Entry(ResourceLocation above, ResourceLocation id, LayeredDraw.Layer layer) {
    }

    public final List<Entry> layers = new ArrayList<>();

    public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
        // No duplicate or unknown-layer checks; NeoForge throws for both.
        layers.add(new Entry(other, id, layer));
    }
}
