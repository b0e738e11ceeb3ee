/*
 * Each frame, after particles render, draws a white selection box around the switch block the
 * radio currently targets. When switch hints are enabled, it also asks the Railway debug
 * visualizer to draw that switch's exit indicators. It finds the switch by scanning every client
 * track graph for a switch edge point. The point must have a block entity at the target position
 * and be in the player's current dimension.
 */
package com.cytefen.create_tsr.client;

import com.cytefen.create_tsr.Config;
import com.railwayteam.railways.content.switches.TrackSwitch;
import com.railwayteam.railways.content.switches.TrackSwitchDebugVisualizer;
import com.railwayteam.railways.registry.CREdgePointTypes;
import com.simibubi.create.AllSpecialTextures;
import com.simibubi.create.CreateClient;
import com.simibubi.create.content.trains.graph.TrackGraph;

import java.util.Objects;

import net.createmod.catnip.outliner.Outliner;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

@EventBusSubscriber(value = Dist.CLIENT)
public class RadioOutlineRenderer {

    /**
     * A single fixed key means every frame refreshes the same outline entry instead of adding
     * another one.
     */
    private static final Object OUTLINE_KEY = new Object();

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The event fires once per render stage, so this filter keeps the work to one pass per
        // frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        BlockPos target = RadioTargetTracker.getCurrentTarget();
        Minecraft mc = Minecraft.getInstance();

        if (target == null || mc.player == null) {
            return;
        }

        Outliner.getInstance()
                .showAABB(OUTLINE_KEY, new AABB(target))
                .colored(0xFFFFFF)
                .lineWidth(0.0625f)
                .withFaceTexture(AllSpecialTextures.SELECTION);

        if (Config.showSwitchHints) {
            for (TrackGraph graph : CreateClient.RAILWAYS.trackNetworks.values()) {
                for (TrackSwitch sw : graph.getPoints(CREdgePointTypes.SWITCH)) {
                    // The dimension check stops a switch at the same coordinates in another
                    // dimension from matching. The break leaves only the inner loop, so the
                    // remaining graphs are still scanned.
                    if (target.equals(sw.getBlockEntityPos())
                            && Objects.equals(sw.getBlockEntityDimension(), mc.player.level().dimension())) {
                        TrackSwitchDebugVisualizer.visualizeSwitchExits(sw);
                        break;
                    }
                }
            }
        }
    }
}
