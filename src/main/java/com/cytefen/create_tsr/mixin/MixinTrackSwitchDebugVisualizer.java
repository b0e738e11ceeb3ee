package com.cytefen.create_tsr.mixin;

import com.cytefen.create_tsr.Config;
import com.cytefen.create_tsr.client.RadioTargetTracker;
import com.cytefen.create_tsr.item.TrackSwitchRadioItem;
import com.railwayteam.railways.content.switches.TrackSwitchDebugVisualizer;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Mixin adjusting hint display when the Track Switch Radio is targeting.
 * <p>
 * Targets the {@code visualizePotentialLocations()} method and modifies
 * the first stored boolean local ({@code skipHints}) when the radio is active
 * and targeting a switch.
 *
 * @see RadioTargetTracker for target tracking logic
 */
@Mixin(value = TrackSwitchDebugVisualizer.class, remap = false)
public class MixinTrackSwitchDebugVisualizer {

    /**
     * Modifies the {@code skipHints} variable when it is stored.
     * <p>
     * When {@code skipHints} is true, showSwitchHints is enabled, the player is
     * holding the radio AND targeting a switch, {@code skipHints} is overridden
     * to false.
     */
    @ModifyVariable(
            method = "visualizePotentialLocations",
            at = @At("STORE"),
            ordinal = 0
    )
    private static boolean create_tsr$radioSkipHints(boolean skipHints) {
        // Hints are forced on only when they are already being skipped and the config allows them.
        // Every other case passes the original value through.
        if (skipHints && Config.showSwitchHints) {
            Minecraft mc = Minecraft.getInstance();
            // The player is null while no world is loaded, and the holding check repeats here
            // because the tracker state may be a tick old.
            if (mc.player != null &&
                TrackSwitchRadioItem.isPlayerHolding(mc.player) &&
                RadioTargetTracker.hasValidTarget()) {
                // Override when radio is targeting
                return false;
            }
        }
        // Otherwise, return original value
        return skipHints;
    }

}
