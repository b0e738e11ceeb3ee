/*
 * Loads the mod once for the client side and builds an overworld with a blocking block, three
 * switches on a track graph, a twin at AIMED's position in the nether and a switch whose chunk
 * holds no block. Each test then drives the mod only through the events it registered: client
 * ticks, mouse and key presses, GUI layer rendering, level render stages, field-of-view
 * computation and config reloads. The world, player and loader are static and shared, and reset()
 * restores the player's position, look and held item, the aimed switch, the cycle_left binding and
 * the config values before every test. Tests that read the target post a tick first, since
 * RadioTargetTracker is updated on ClientTickEvent.Post.
 */
package com.cytefen.create_tsr;

import com.cytefen.create_tsr.client.RadioTargetTracker;
import com.cytefen.create_tsr.mixin.MixinTrackSwitchDebugVisualizer;
import com.cytefen.create_tsr.network.SwitchStatePayload;
import com.mojang.blaze3d.platform.InputConstants;
import com.railwayteam.railways.content.switches.TrackSwitch;
import com.railwayteam.railways.content.switches.TrackSwitchBlockEntity;
import com.railwayteam.railways.content.switches.TrackSwitchDebugVisualizer;
import com.railwayteam.railways.registry.CRBlocks;
import com.railwayteam.railways.registry.CREdgePointTypes;
import com.simibubi.create.AllSoundEvents;
import com.simibubi.create.CreateClient;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.foundation.item.ItemDescription;
import com.simibubi.create.foundation.item.TooltipModifier;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import net.createmod.catnip.outliner.Outliner;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Text;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.railwayteam.railways.content.switches.TrackSwitchBlock.SwitchState.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

/** The mod loaded once as the client, then driven through the events and parts it registered. */
class RadioJobsTest {
    /**
     * The player stands at (0.5, 0, 0.5) looking +z, so AIMED lies 6 blocks ahead and FAR about 20
     * blocks behind.
     */
    static final BlockPos AIMED = new BlockPos(0, 1, 6), FAR = new BlockPos(0, 1, -20);
    static final Vec3 AHEAD = new Vec3(0, 0, 1), UP = new Vec3(0, 1, 0);
    /**
     * Unit vector halfway between +x and +z, pointing from the player toward the locked switch at
     * (5, 1, 5).
     */
    static final Vec3 TO_LOCKED = new Vec3(Math.sqrt(0.5), 0, Math.sqrt(0.5));
    static final Minecraft MC = Minecraft.getInstance();
    static ModLoader loader;
    static Level level;
    static TrackSwitch aimed, locked, far, unloaded;
    static ServerPlayer player;

    @BeforeAll
    static void load() throws Exception {
        loader = new ModLoader(Dist.CLIENT, "com.cytefen.create_tsr");
        level = new Level(new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld")));
        // This block between the player and AIMED is what
        // aimingFindsTheSwitchBehindABlockWithinReach must see past.
        level.setBlockAndUpdate(new BlockPos(0, 1, 3), new Block().defaultBlockState());
        TrackGraph graph = new TrackGraph();
        // A switch at the same position in another dimension, met first
        graph.addPoint(CREdgePointTypes.SWITCH, new TrackSwitch(AIMED,
                new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether")), false));
        aimed = addSwitch(graph, AIMED, false);
        locked = addSwitch(graph, new BlockPos(5, 1, 5), true);
        far = addSwitch(graph, FAR, false);
        CreateClient.RAILWAYS.trackNetworks.put(UUID.randomUUID(), graph);
        // A block entity with no block set in its chunk, so the chunk is not loaded
        unloaded = new TrackSwitch(new BlockPos(20, 1, 0), level.dimension(), false);
        level.setBlockEntity(new TrackSwitchBlockEntity(unloaded));
        player = new ServerPlayer(level);
    }

    /**
     * Locked switches get the brass block and unlocked ones the andesite block; each also gets its
     * block entity and a point on the given graph.
     */
    static TrackSwitch addSwitch(TrackGraph graph, BlockPos pos, boolean isLocked) {
        TrackSwitch trackSwitch = new TrackSwitch(pos, level.dimension(), isLocked);
        level.setBlockAndUpdate(pos,
                (isLocked ? CRBlocks.BRASS_SWITCH : CRBlocks.ANDESITE_SWITCH).get().defaultBlockState());
        level.setBlockEntity(new TrackSwitchBlockEntity(trackSwitch));
        graph.addPoint(CREdgePointTypes.SWITCH, trackSwitch);
        return trackSwitch;
    }

    @BeforeEach
    void reset() {
        // Client and server share one player, so a payload sent with sendToServer is checked
        // against the same position, look and held item the tracker reads.
        MC.player = PacketDistributor.serverPlayer = player;
        // A test may open a screen, and with one open the radio does not take clicks.
        MC.screen = null;
        player.position = new Vec3(0.5, 0, 0.5);
        player.look = AHEAD;
        player.mainHand = new ItemStack(CreateTrackSwitchRadio.TRACK_SWITCH_RADIO.get());
        // Click tests move this switch, and later asserts expect it to start NORMAL.
        aimed.setSwitchState(NORMAL);
        // Undoes the rebinding to Z made in aReboundKeyCyclesTheSwitch.
        key("cycle_left").setKey(new InputConstants.Key(InputConstants.Type.MOUSE, GLFW_MOUSE_BUTTON_LEFT));
        // These plain sets change only the spec values; the set call below reloads both configs,
        // which copies all of them into the Config fields together.
        Config.MAX_REACH.set(128);
        Config.ZOOM_MULTIPLIER.set(0.15);
        Config.SHOW_SWITCH_HINTS.set(true);
        Config.HUD_OFFSET_X.set(0);
        Config.HUD_OFFSET_Y.set(0);
        Config.HUD_ANCHOR.set(Config.HudAnchor.CROSSHAIR_LEFT);
        set(Config.SHOW_HUD, true);
    }

    /** Sets a config value and reloads both config files, as the game does when a file changes. */
    static <T> void set(ModConfigSpec.ConfigValue<T> value, T newValue) {
        // One ModConfigEvent.Reloading is posted per registered config;
        // configEventsCopyOnlyTheirOwnSpec checks that each event copies only its own spec.
        value.set(newValue);
        loader.container.configs.forEach(config -> loader.modBus.post(new ModConfigEvent.Reloading(config)));
    }

    /**
     * Mappings are named key.create_tsr. plus the name; orElseThrow fails the test if no such
     * mapping is registered.
     */
    static KeyMapping key(String name) {
        return loader.keyMappings.mappings.stream()
                .filter(m -> m.getName().equals("key.create_tsr." + name)).findFirst().orElseThrow();
    }

    static void tick() {
        loader.gameBus.post(new ClientTickEvent.Post());
    }

    /**
     * True when the mod cancelled the press, that is, took the click for the radio instead of
     * letting it through.
     */
    static boolean click(int button) {
        return loader.gameBus.post(new InputEvent.MouseButton.Pre(button, GLFW_PRESS)).isCanceled();
    }

    /**
     * PLAYED is shared by all tests and never cleared here, so only its newest entry is checked;
     * with nothing played yet, get(-1) throws.
     */
    static String lastSound() {
        return AllSoundEvents.PLAYED.get(AllSoundEvents.PLAYED.size() - 1);
    }

    static List<Text> renderHud() {
        GuiGraphics graphics = new GuiGraphics();
        // Renders only the first registered layer, which
        // loadingRegistersTheRadioAndEverythingAroundIt asserts sits above the hotbar.
        loader.guiLayers.layers.get(0).layer().render(graphics, null);
        return graphics.texts;
    }

    static void renderLevel(RenderLevelStageEvent.Stage stage) {
        loader.gameBus.post(new RenderLevelStageEvent(stage));
    }

    /**
     * Posts 40 FOV events 16 ms apart, about 640 ms, so an eased zoom can settle; the sleep also
     * runs after the last frame, and only the last FOV is returned.
     */
    static double frames() throws InterruptedException {
        double fov = 0;
        for (int i = 0; i < 40; i++, Thread.sleep(16)) {
            fov = loader.gameBus.post(new ViewportEvent.ComputeFov(70)).getFOV();
        }
        return fov;
    }

    @Test
    void loadingRegistersTheRadioAndEverythingAroundIt() {
        Item radio = CreateTrackSwitchRadio.TRACK_SWITCH_RADIO.get();
        assertEquals(1, radio.getDefaultMaxStackSize());
        assertFalse(radio.canAttackBlock(level.getBlockState(AIMED), level, AIMED, player));
        var tab = CreateTrackSwitchRadio.CREATIVE_TABS.getEntries().iterator().next().get();
        assertEquals("Create: Track Switch Radio", tab.getDisplayName().getString());
        assertEquals(List.of(radio), tab.getDisplayItems());
        // substring(15) drops the 15-character prefix key.create_tsr., leaving name, input type
        // and code: left mouse, right mouse and one keyboard key.
        assertEquals(List.of("cycle_left MOUSE 0", "cycle_right MOUSE 1", "zoom KEYSYM 340"),
                loader.keyMappings.mappings.stream()
                        .map(m -> m.getName().substring(15) + " " + m.getKey().getType() + " " + m.getKey().getValue())
                        .toList());
        assertEquals(VanillaGuiLayers.HOTBAR, loader.guiLayers.layers.get(0).above());
        assertInstanceOf(ConfigurationScreen.class, loader.container.getCustomExtension(IConfigScreenFactory.class)
                .orElseThrow().createScreen(loader.container, null));
        assertInstanceOf(ItemDescription.Modifier.class, TooltipModifier.REGISTRY.get(radio));
        // Server spec first, client second; the config tests rely on this order through
        // configs.get(0) and configs.get(1).
        assertEquals(List.of(Config.SERVER_SPEC, Config.CLIENT_SPEC),
                loader.container.configs.stream().map(ModConfig::getSpec).toList());
    }

    @Test
    void configEventsCopyOnlyTheirOwnSpec() {
        Config.MAX_REACH.set(64);
        Config.ZOOM_MULTIPLIER.set(0.3);
        // Loading the server config copies MAX_REACH as 64, while zoomMultiplier, from the client
        // spec, keeps its reset value 0.15.
        loader.modBus.post(new ModConfigEvent.Loading(loader.container.configs.get(0)));
        assertEquals(List.of(64, 0.15), List.of(Config.maxReach, Config.zoomMultiplier));

        Config.MAX_REACH.set(32);
        Config.SHOW_SWITCH_HINTS.set(false);
        Config.SHOW_HUD.set(false);
        Config.HUD_OFFSET_X.set(5);
        Config.HUD_OFFSET_Y.set(6);
        Config.HUD_ANCHOR.set(Config.HudAnchor.TOP_RIGHT);
        // Reloading the client config copies zoomMultiplier 0.3 and the HUD values, yet maxReach
        // stays 64 though its spec now holds 32.
        loader.modBus.post(new ModConfigEvent.Reloading(loader.container.configs.get(1)));
        assertEquals(List.of(64, 0.3, false, false, 5, 6, Config.HudAnchor.TOP_RIGHT),
                List.of(Config.maxReach, Config.zoomMultiplier, Config.showSwitchHints, Config.showHud,
                        Config.hudOffsetX, Config.hudOffsetY, Config.hudAnchor));

        // An event for a SERVER config built on another spec changes nothing: maxReach stays 64
        // rather than taking the 32 still in MAX_REACH.
        ModConfigSpec otherSpec = new ModConfigSpec.Builder().build();
        loader.modBus.post(new ModConfigEvent.Reloading(new ModConfig(ModConfig.Type.SERVER, otherSpec)));
        assertEquals(64, Config.maxReach);
    }

    @Test
    void aimingFindsTheSwitchBehindABlockWithinReach() {
        tick();
        assertEquals(AIMED, RadioTargetTracker.getCurrentTarget());
        assertEquals(NORMAL, RadioTargetTracker.getCurrentSwitchState());
        assertFalse(RadioTargetTracker.isTargetLocked());
        // From (0.5, 0, 0.5) to AIMED's centre (0.5, 1.5, 6.5) is 1.5 up and 6 ahead, so 2.25 + 36
        // = 38.25.
        assertEquals(1.5 * 1.5 + 6 * 6, RadioTargetTracker.getCurrentDistanceSqr());

        // Facing -z toward FAR, whose centre is sqrt(1.5 * 1.5 + 20 * 20) ≈ 20.06 away, beyond the
        // reach of 16, so nothing is targeted.
        player.look = new Vec3(0, 0, -1);
        set(Config.MAX_REACH, 16);
        tick();
        assertNull(RadioTargetTracker.getCurrentTarget());

        player.look = AHEAD;
        // Without the radio in the main hand there is no valid target even though AIMED is in
        // front.
        player.mainHand = ItemStack.EMPTY;
        tick();
        assertFalse(RadioTargetTracker.hasValidTarget());
    }

    @Test
    void clicksCycleTheAimedSwitchOnTheServer() {
        tick();
        // A targeted left click is cancelled and steps NORMAL to REVERSE_LEFT with a confirm
        // sound; the right click steps it back.
        assertTrue(click(GLFW_MOUSE_BUTTON_LEFT));
        assertEquals(REVERSE_LEFT, aimed.getSwitchState());
        assertTrue(lastSound().startsWith("confirm"));
        assertTrue(click(GLFW_MOUSE_BUTTON_RIGHT));
        assertEquals(NORMAL, aimed.getSwitchState());

        // The locked switch refuses the step, and a deny sound plays instead.
        player.look = TO_LOCKED;
        tick();
        click(GLFW_MOUSE_BUTTON_LEFT);
        assertEquals(NORMAL, locked.getSwitchState());
        assertTrue(lastSound().startsWith("deny"));

        // Looking up targets nothing, and with a screen open the click is not taken either; both
        // times the event passes through uncancelled and AIMED stays NORMAL.
        player.look = UP;
        tick();
        assertFalse(click(GLFW_MOUSE_BUTTON_LEFT));
        player.look = AHEAD;
        tick();
        MC.screen = new Screen();
        assertFalse(click(GLFW_MOUSE_BUTTON_LEFT));
        assertEquals(NORMAL, aimed.getSwitchState());
    }

    @Test
    void aReboundKeyCyclesTheSwitch() {
        // After cycle_left is rebound to the Z key, a keyboard press of Z does what a left click
        // did.
        key("cycle_left").setKey(new InputConstants.Key(InputConstants.Type.KEYSYM, GLFW_KEY_Z));
        tick();
        loader.gameBus.post(new InputEvent.Key(GLFW_KEY_Z, 0, GLFW_PRESS));
        assertEquals(REVERSE_LEFT, aimed.getSwitchState());
    }

    @Test
    void theServerIgnoresRequestsItCannotAllow() {
        // Three requests, each refused: no radio in hand, a switch whose chunk holds no block, and
        // FAR beyond the reach of 16 set just before it.
        player.mainHand = ItemStack.EMPTY;
        PacketDistributor.sendToServer(new SwitchStatePayload(AIMED, true));
        player.mainHand = new ItemStack(CreateTrackSwitchRadio.TRACK_SWITCH_RADIO.get());
        PacketDistributor.sendToServer(new SwitchStatePayload(unloaded.getBlockEntityPos(), true));
        set(Config.MAX_REACH, 16);
        PacketDistributor.sendToServer(new SwitchStatePayload(FAR, true));
        assertEquals(List.of(NORMAL, NORMAL, NORMAL),
                List.of(aimed.getSwitchState(), unloaded.getSwitchState(), far.getSwitchState()));

        // From REVERSE_LEFT, the same request leaves the switch unchanged.
        aimed.setSwitchState(REVERSE_LEFT);
        PacketDistributor.sendToServer(new SwitchStatePayload(AIMED, true));
        assertEquals(REVERSE_LEFT, aimed.getSwitchState());
    }

    @Test
    void zoomNarrowsTheViewAndSensitivityThenEasesBack() throws InterruptedException {
        double sensitivity = MC.options.sensitivity().get();
        key("zoom").setDown(true);
        tick();
        double fov = frames();
        // After 40 frames the view is near 70 * 0.15 = 10.5, within 0.7, and sensitivity is scaled
        // by the same fov / 70.
        assertEquals(70 * 0.15, fov, 0.7);
        assertEquals(sensitivity * fov / 70, MC.options.sensitivity().get(), 1e-9);

        key("zoom").setDown(false);
        tick();
        assertEquals(70, frames(), 0.7);
        // Releasing eases the view back toward 70 and restores exactly the starting sensitivity.
        assertEquals(sensitivity, MC.options.sensitivity().get());

        // A sensitivity changed in the options between zooms is the one scaled and restored
        MC.options.sensitivity().set(0.8);
        key("zoom").setDown(true);
        tick();
        assertEquals(0.8 * frames() / 70, MC.options.sensitivity().get(), 1e-9);
        // Logging out while zoomed also restores the sensitivity taken when this zoom began, 0.8.
        loader.gameBus.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertEquals(0.8, MC.options.sensitivity().get());
    }

    @Test
    void hudDrawsStateDistanceAndLockAtItsAnchor() {
        // With the crosshair at (240, 135), 240 - 28 + 10 - 8 * 6 = 174 places the 8-character
        // lines, and each further line is 11 px lower; only the last change uses set, whose reload
        // carries this plain set too.
        Config.HUD_OFFSET_X.set(10);
        set(Config.HUD_OFFSET_Y, 20);
        tick();
        // Window 480x270: anchor 28 px left of the crosshair, text right-aligned to it, 6 px a character
        assertEquals(List.of(new Text("Straight", 174, 144, 0xFFFFFFFF), new Text("6 blocks", 174, 155, 0xFFAAAAAA)),
                renderHud());

        // Again only the anchor change reloads, applying the zeroed offsets with it.
        Config.HUD_OFFSET_X.set(0);
        Config.HUD_OFFSET_Y.set(0);
        set(Config.HUD_ANCHOR, Config.HudAnchor.TOP_LEFT);
        player.look = TO_LOCKED;
        tick();
        // At TOP_LEFT with zero offsets lines start 4 px in; the locked switch is sqrt(25 + 2.25 +
        // 25) ≈ 7.23 away, shown as 7 blocks, and gets a third line.
        assertEquals(List.of(new Text("Straight", 4, 4, 0xFFFFFFFF), new Text("7 blocks", 4, 15, 0xFFAAAAAA),
                new Text("Locked", 4, 26, 0xFFFF5555)), renderHud());

        set(Config.SHOW_HUD, false);
        assertEquals(List.of(), renderHud());
    }

    @Test
    void outlineAndExitsOnlyAtTheirStageForTheSwitchInThisDimension() {
        // Both lists are shared across tests, so they are cleared to see only what this test adds.
        Outliner.getInstance().outlines.clear();
        TrackSwitchDebugVisualizer.SHOWN_EXITS.clear();
        tick();
        // AFTER_SKY draws nothing; only AFTER_PARTICLES outlines AIMED and shows its exits, and
        // not those of the nether switch at the same position.
        renderLevel(RenderLevelStageEvent.Stage.AFTER_SKY);
        assertTrue(Outliner.getInstance().outlines.isEmpty());
        renderLevel(RenderLevelStageEvent.Stage.AFTER_PARTICLES);
        assertEquals(new AABB(AIMED), Outliner.getInstance().outlines.values().iterator().next().box);
        assertEquals(List.of(aimed), TrackSwitchDebugVisualizer.SHOWN_EXITS);

        set(Config.SHOW_SWITCH_HINTS, false);
        // With hints off, another render adds no exits, so the list still holds only the entry
        // from before.
        renderLevel(RenderLevelStageEvent.Stage.AFTER_PARTICLES);
        assertEquals(List.of(aimed), TrackSwitchDebugVisualizer.SHOWN_EXITS);
    }

    @Test
    void mixinShowsHintsOnlyWhileTheRadioTargetsASwitch() throws Exception {
        // The handler is private to the mixin, so it is looked up by name and made accessible; it
        // is static, hence invoke(null, ...).
        Method handler = MixinTrackSwitchDebugVisualizer.class
                .getDeclaredMethod("create_tsr$radioSkipHints", boolean.class);
        handler.setAccessible(true);
        tick();
        // While the radio targets a switch and hints are on, it returns false for either argument.
        assertEquals(List.of(false, false), List.of(handler.invoke(null, true), handler.invoke(null, false)));
        set(Config.SHOW_SWITCH_HINTS, false);
        // In each other case tried here (hints off, no target, no radio) it returns true when
        // passed true.
        assertEquals(true, handler.invoke(null, true));
        set(Config.SHOW_SWITCH_HINTS, true);
        player.look = UP;
        tick();
        assertEquals(true, handler.invoke(null, true));
        player.look = AHEAD;
        tick();
        // No tick follows emptying the hand, so the handler must check the held item itself rather
        // than rely on the last tick's target.
        player.mainHand = ItemStack.EMPTY;
        assertEquals(true, handler.invoke(null, true));
    }
}
