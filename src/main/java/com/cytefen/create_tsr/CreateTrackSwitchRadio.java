/*
 * Common entry point for the mod. It registers the radio item as a single-stack item, a creative
 * tab that lists only that item, the server and client configs with their load and reload
 * listeners, and one client-to-server payload that asks for a switch change. Everything is
 * attached to the mod event bus in the constructor, and the deferred entries resolve only when the
 * registries fire. For that reason this class reads TRACK_SWITCH_RADIO.get() only inside lambdas
 * that run after registration.
 */
package com.cytefen.create_tsr;

import com.cytefen.create_tsr.item.TrackSwitchRadioItem;
import com.cytefen.create_tsr.network.SwitchStatePayload;
import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(CreateTrackSwitchRadio.MODID)
public class CreateTrackSwitchRadio {
    public static final String MODID = "create_tsr";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * The supplier runs when the item registry fires. stacksTo(1) keeps each radio in its own
     * slot.
     */
    public static final DeferredItem<TrackSwitchRadioItem> TRACK_SWITCH_RADIO =
            ITEMS.register("track_switch_radio",
                    () -> new TrackSwitchRadioItem(new Item.Properties().stacksTo(1)));

    public CreateTrackSwitchRadio(IEventBus modEventBus, ModContainer modContainer) {
        ITEMS.register(modEventBus);

        CREATIVE_TABS.register(modEventBus);
        // Adding an entry after the register has been attached to the bus still works, because
        // deferred entries are collected until the registration event fires.
        CREATIVE_TABS.register("main", () -> CreativeModeTab.builder()
                .title(Component.translatable("itemGroup." + MODID))
                .icon(() -> new ItemStack(TRACK_SWITCH_RADIO.get()))
                .displayItems((parameters, output) -> output.accept(TRACK_SWITCH_RADIO.get()))
                .build());

        // The server spec carries maxReach and the client spec carries the display and zoom
        // settings. Config.syncConfig tells the two apart by these same instances.
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SERVER_SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_SPEC);
        modEventBus.addListener(Config::onLoad);
        modEventBus.addListener(Config::onReload);

        modEventBus.addListener(this::registerPayloads);

        LOGGER.info("Create: Track Switch Radio loaded!");
    }

    private void registerPayloads(final RegisterPayloadHandlersEvent event) {
        // Both sides use this version string for the channel. optional() lets a connection go
        // ahead when the other side lacks the channel.
        PayloadRegistrar registrar = event.registrar(MODID)
                .versioned("1.0.0")
                .optional();

        // Only a server handler is bound. Clients send the payload from RadioInputHandler with the
        // targeted switch position and a flag that is true for the left cycle action.
        registrar.playToServer(
                SwitchStatePayload.TYPE,
                SwitchStatePayload.STREAM_CODEC,
                SwitchStatePayload::handleServer
        );
    }
}
