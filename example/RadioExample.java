// The host's part: loads the mod as the client, builds a small world and drives the game as Minecraft would.
import com.cytefen.create_tsr.CreateTrackSwitchRadio;
import com.cytefen.create_tsr.client.RadioTargetTracker;
import com.railwayteam.railways.content.switches.TrackSwitch;
import com.railwayteam.railways.content.switches.TrackSwitchBlockEntity;
import com.railwayteam.railways.content.switches.TrackSwitchDebugVisualizer;
import com.railwayteam.railways.registry.CRBlocks;
import com.railwayteam.railways.registry.CREdgePointTypes;
import com.simibubi.create.AllSoundEvents;
import com.simibubi.create.CreateClient;
import com.simibubi.create.content.trains.graph.TrackGraph;

import java.util.UUID;

import net.createmod.catnip.outliner.Outliner;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

public class RadioExample {
    public static void main(String[] args) throws Exception {
        // Loads the mod for the client side from its package; the loader's gameBus, guiLayers and
        // keyMappings used below hold what the mod registered while loading.
        ModLoader loader = new ModLoader(Dist.CLIENT, "com.cytefen.create_tsr");

        // A plain block at (0, 1, 3) stands between the player at z 0.5 and the first switch at z
        // 6, so the radio has to find a switch behind a solid block.
        Level level = new Level(new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld")));
        level.setBlockAndUpdate(new BlockPos(0, 1, 3), new Block().defaultBlockState());
        // The unlocked switch gets the andesite block and the locked one the brass block; the
        // player turns toward the locked one at (5, 1, 5) later.
        TrackSwitch aimed = addSwitch(level, new BlockPos(0, 1, 6),
                CRBlocks.ANDESITE_SWITCH.get().defaultBlockState(), false);
        TrackSwitch locked = addSwitch(level, new BlockPos(5, 1, 5),
                CRBlocks.BRASS_SWITCH.get().defaultBlockState(), true);
        // Both switches go on one graph, registered in the client's railway networks under a
        // random id that is never read back here.
        TrackGraph graph = new TrackGraph();
        graph.addPoint(CREdgePointTypes.SWITCH, aimed);
        graph.addPoint(CREdgePointTypes.SWITCH, locked);
        CreateClient.RAILWAYS.trackNetworks.put(UUID.randomUUID(), graph);

        // The player stands at (0.5, 0, 0.5) holding the radio; PacketDistributor.serverPlayer is
        // set to the same object, so a payload the client sends is handled for this player.
        ServerPlayer player = new ServerPlayer(level);
        player.position = new Vec3(0.5, 0, 0.5);
        player.mainHand = new ItemStack(CreateTrackSwitchRadio.TRACK_SWITCH_RADIO.get());
        Minecraft mc = Minecraft.getInstance();
        mc.player = player;
        PacketDistributor.serverPlayer = player;

        // A client tick updates RadioTargetTracker; it keeps a squared distance, so the sqrt
        // prints about 6.18, from sqrt(1.5 * 1.5 + 6 * 6).
        loader.gameBus.post(new ClientTickEvent.Post());
        System.out.printf("tick: target %s, state %s, distance %.2f%n", RadioTargetTracker.getCurrentTarget(),
                RadioTargetTracker.getCurrentSwitchState(), Math.sqrt(RadioTargetTracker.getCurrentDistanceSqr()));

        // Only layers placed above the hotbar are rendered, each into a fresh GuiGraphics whose
        // recorded texts are printed.
        for (RegisterGuiLayersEvent.Entry layer : loader.guiLayers.layers) {
            if (!layer.above().equals(VanillaGuiLayers.HOTBAR)) continue;
            GuiGraphics graphics = new GuiGraphics();
            layer.layer().render(graphics, null);
            graphics.texts.forEach(text -> System.out.println("hud " + layer.id() + ": " + text));
        }

        // The outline and the shown exits come only at the AFTER_PARTICLES stage.
        loader.gameBus.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES));
        Outliner.getInstance().outlines.values().forEach(outline -> System.out.println("outline: " + outline.box));
        TrackSwitchDebugVisualizer.SHOWN_EXITS.forEach(
                sw -> System.out.println("exits shown for " + sw.getBlockEntityPos()));

        // Left then right on the aimed switch steps NORMAL to REVERSE_LEFT and back to NORMAL, and
        // each click event comes back cancelled.
        click(loader, GLFW.GLFW_MOUSE_BUTTON_LEFT, aimed);
        click(loader, GLFW.GLFW_MOUSE_BUTTON_RIGHT, aimed);
        // A unit vector halfway between +x and +z, pointing from the player toward the locked
        // switch; the tick below retargets to it.
        player.look = new Vec3(Math.sqrt(0.5), 0, Math.sqrt(0.5));
        loader.gameBus.post(new ClientTickEvent.Post());
        System.out.println("aiming at " + RadioTargetTracker.getCurrentTarget()
                + ", locked " + RadioTargetTracker.isTargetLocked());
        // Clicking the locked switch leaves it NORMAL and plays the deny sound.
        click(loader, GLFW.GLFW_MOUSE_BUTTON_LEFT, locked);

        KeyMapping zoom = loader.keyMappings.mappings.stream()
                .filter(mapping -> mapping.getName().equals("key.create_tsr.zoom")).findFirst().orElseThrow();
        // The zoom key is held for 20 frames, then released for 20, at 16 ms a frame; each tick
        // lets the mod see the key change before the frames compute the view from 70.
        for (boolean down : new boolean[]{true, false}) {
            zoom.setDown(down);
            loader.gameBus.post(new ClientTickEvent.Post());
            for (int frame = 0; frame < 20; frame++) {
                ViewportEvent.ComputeFov fov = loader.gameBus.post(new ViewportEvent.ComputeFov(70.0));
                System.out.printf("zoom key %s, frame %2d: fov %.1f, sensitivity %.3f%n", down ? "held" : "released",
                        frame, fov.getFOV(), mc.options.sensitivity().get());
                Thread.sleep(16);
            }
        }

        // Logging out puts the mouse sensitivity back to its value from before the zoom.
        loader.gameBus.post(new ClientPlayerNetworkEvent.LoggingOut());
        System.out.println("logged out: sensitivity " + mc.options.sensitivity().get());
    }

    /**
     * Places the block and a switch block entity at one position; the returned switch is the
     * object added to the graph and read for its state after clicks.
     */
    private static TrackSwitch addSwitch(Level level, BlockPos pos, BlockState block, boolean isLocked) {
        TrackSwitch trackSwitch = new TrackSwitch(pos, level.dimension(), isLocked);
        level.setBlockAndUpdate(pos, block);
        level.setBlockEntity(new TrackSwitchBlockEntity(trackSwitch));
        return trackSwitch;
    }

    /**
     * Prints the switch state with the newest sound; this needs at least one sound played so far,
     * since on an empty list get(-1) throws IndexOutOfBoundsException.
     */
    private static void click(ModLoader loader, int button, TrackSwitch target) {
        InputEvent.MouseButton.Pre event = loader.gameBus.post(new InputEvent.MouseButton.Pre(button, GLFW.GLFW_PRESS));
        String sound = AllSoundEvents.PLAYED.get(AllSoundEvents.PLAYED.size() - 1);
        System.out.println((button == GLFW.GLFW_MOUSE_BUTTON_LEFT ? "left" : "right") + " click: switch "
                + target.getSwitchState() + " on the server, sound " + sound + ", cancelled " + event.isCanceled());
    }
}
