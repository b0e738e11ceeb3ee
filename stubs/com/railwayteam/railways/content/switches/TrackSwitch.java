// Stand-in for Steam 'n' Rails' TrackSwitch: a switch on a track graph, its state and lock.
package com.railwayteam.railways.content.switches;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class TrackSwitch {
    private final BlockPos blockEntityPos;
    private final ResourceKey<Level> dimension;
    private final boolean locked;
    private TrackSwitchBlock.SwitchState state = TrackSwitchBlock.SwitchState.NORMAL;

    public TrackSwitch(BlockPos blockEntityPos, ResourceKey<Level> dimension, boolean locked) {
        this.blockEntityPos = blockEntityPos;
        this.dimension = dimension;
        this.locked = locked;
    }

    public BlockPos getBlockEntityPos() {
        return blockEntityPos;
    }

    public ResourceKey<Level> getBlockEntityDimension() {
        return dimension;
    }

    public boolean isLocked() {
        return locked;
    }

    public TrackSwitchBlock.SwitchState getSwitchState() {
        return state;
    }

    public void setSwitchState(TrackSwitchBlock.SwitchState state) {
        this.state = state;
    }
}
