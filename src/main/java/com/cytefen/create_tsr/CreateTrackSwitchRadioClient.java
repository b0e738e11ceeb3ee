/*
 * Client-only entry point for the same mod id, and it runs alongside the common constructor that
 * owns the item registration read here. It offers NeoForge's generic configuration screen for the
 * mod's configs and hooks the radio's key mappings and HUD layer into their registration events.
 * During client setup it attaches Create's standard-palette item description tooltip to the radio
 * item.
 */
package com.cytefen.create_tsr;

import com.cytefen.create_tsr.client.RadioKeybindings;
import com.cytefen.create_tsr.client.RadioSwitchHud;
import com.simibubi.create.foundation.item.ItemDescription;
import com.simibubi.create.foundation.item.TooltipModifier;

import net.createmod.catnip.lang.FontHelper;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = CreateTrackSwitchRadio.MODID, dist = Dist.CLIENT)
public class CreateTrackSwitchRadioClient {

    public CreateTrackSwitchRadioClient(ModContainer container, IEventBus modEventBus) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        modEventBus.addListener(RadioKeybindings::registerKeys);
        modEventBus.addListener(RadioSwitchHud::register);
        // Client setup runs after the registries are filled, so the deferred item can be resolved
        // here without failing.
        modEventBus.addListener(FMLClientSetupEvent.class, (FMLClientSetupEvent event) -> {
            TooltipModifier.REGISTRY.register(
                    CreateTrackSwitchRadio.TRACK_SWITCH_RADIO.get(),
                    new ItemDescription.Modifier(CreateTrackSwitchRadio.TRACK_SWITCH_RADIO.get(),
                            FontHelper.Palette.STANDARD_CREATE)
            );
        });
    }
}
