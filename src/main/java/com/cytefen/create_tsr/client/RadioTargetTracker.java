package com.cytefen.create_tsr.client;

import com.cytefen.create_tsr.item.TrackSwitchRadioItem;
import com.railwayteam.railways.content.switches.TrackSwitchBlock;
import com.railwayteam.railways.content.switches.TrackSwitchBlockEntity;
import com.railwayteam.railways.registry.CRBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Client-side tracker for radio targeting state.
 * <p>
 * Performs raycasting when the player holds the radio, tracking:
 * <ul>
 *   <li>Currently targeted track switch position</li>
 *   <li>Switch state of the target</li>
 *   <li>Distance to target</li>
 *   <li>Whether target is locked</li>
 * </ul>
 *
 * @see com.cytefen.create_tsr.mixin.MixinTrackSwitchDebugVisualizer
 */
public class RadioTargetTracker {

    // Current targeting state (null if not targeting a switch)
    private static BlockPos currentTarget = null;
    /**
     * Stays at its previous value when the hit position has no TrackSwitchBlockEntity, since
     * update() assigns it only inside the instanceof branch.
     */
    private static TrackSwitchBlock.SwitchState currentSwitchState = null;
    /**
     * Kept as a squared distance so callers can compare against a squared reach without a square
     * root.
     */
    private static double currentDistanceSqr = -1;
    private static boolean isTargetLocked = false;
    private static boolean hasValidTarget = false;

    /**
     * Updates targeting state based on player's current state.
     */
    public static void update(Player player, double maxReach) {
        if (!TrackSwitchRadioItem.isPlayerHolding(player)) {
            clearTarget();
            return;
        }

        Level level = player.level();
        Vec3 eyePos = player.getEyePosition(1.0f);
        Vec3 look = player.getLookAngle();

        // Cast ray looking for track switch blocks
        // We step along the ray manually to find the first switch block
        double step = 0.5;
        BlockPos lastPos = null;

        // Samples every 0.5 blocks, so a ray that only clips a block corner between two samples
        // can miss that block. With maxReach 5 the points run from 0 to 4.5.
        for (double i = 0; i < maxReach; i += step) {
            Vec3 point = eyePos.add(look.scale(i));
            BlockPos pos = BlockPos.containing(point);

            // Skip if same block as last check
            if (pos.equals(lastPos)) continue;
            // Consecutive samples often land in the same block, and this skip avoids fetching its
            // state twice.
            lastPos = pos;

            BlockState state = level.getBlockState(pos);
            // Only air is passed over. Any other block that is not a switch is also passed over,
            // so the ray continues through solid blocks.
            if (state.isAir()) continue;

            // Check if this is a track switch block
            if (isTrackSwitchBlock(state)) {
                currentTarget = pos;
                // Measured from the player's position to the block centre, not from the eye used
                // for the ray, so it can exceed the ray distance.
                currentDistanceSqr = player.distanceToSqr(pos.getCenter());

                // Get switch state and lock status
                BlockEntity be = level.getBlockEntity(pos);
                if (be instanceof TrackSwitchBlockEntity switchBE) {
                    currentSwitchState = switchBE.getState();
                    isTargetLocked = switchBE.isLocked();
                }

                // Set before returning so shouldSuppressOutline and the mixin see a target for
                // this tick.
                hasValidTarget = true;
                return;
            }
        }

        // No switch found
        clearTarget();
    }

    private static void clearTarget() {
        currentTarget = null;
        currentSwitchState = null;
        currentDistanceSqr = -1;
        isTargetLocked = false;
        hasValidTarget = false;
    }

    private static boolean isTrackSwitchBlock(BlockState state) {
        Block block = state.getBlock();
        // Only these two switch variants count as targets.
        return block == CRBlocks.ANDESITE_SWITCH.get() ||
               block == CRBlocks.BRASS_SWITCH.get();
    }

    // ========== Query Methods ==========

    /**
     * Returns the currently targeted switch position, or null if none.
     */
    public static BlockPos getCurrentTarget() {
        return currentTarget;
    }

    /**
     * Returns the current switch state of the target, or null if none.
     */
    public static TrackSwitchBlock.SwitchState getCurrentSwitchState() {
        return currentSwitchState;
    }

    /**
     * Returns squared distance to the current target, or -1 if none.
     */
    public static double getCurrentDistanceSqr() {
        return currentDistanceSqr;
    }

    /**
     * Returns true if the target switch is locked.
     */
    public static boolean isTargetLocked() {
        return isTargetLocked;
    }

    /**
     * Returns true if a valid switch target is found.
     */
    public static boolean hasValidTarget() {
        return hasValidTarget;
    }

    /**
     * Returns true if the given position is the current valid target.
     */
    public static boolean shouldSuppressOutline(BlockPos pos) {
        // The null check is redundant while hasValidTarget and currentTarget are set together, but
        // it keeps the method from throwing if they diverge.
        return hasValidTarget && currentTarget != null && currentTarget.equals(pos);
    }
}
