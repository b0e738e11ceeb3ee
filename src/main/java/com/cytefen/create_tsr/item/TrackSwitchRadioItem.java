package com.cytefen.create_tsr.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Track Switch Radio - allows remote toggling of track switches from a distance.
 */
public class TrackSwitchRadioItem extends Item {

    public TrackSwitchRadioItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns true if the player is holding a radio item (main hand).
     * Made public static for use by mixins and other classes.
     */
    public static boolean isPlayerHolding(Player player) {
        // Only the main hand is checked, so a radio held in the off hand does not count.
        return player.getMainHandItem().getItem() instanceof TrackSwitchRadioItem;
    }

    /**
     * Prevent block breaking when using the radio.
     */
    @Override
    public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) {
        // Returning false stops left-click from breaking blocks while the radio is held. The
        // attack input can then be used for the radio instead.
        return false;
    }
}
