// Stand-in for Steam 'n' Rails' TrackSwitchBlockEntity: the block entity that holds a switch.
package com.railwayteam.railways.content.switches;

import net.minecraft.world.level.block.entity.BlockEntity;

public class TrackSwitchBlockEntity extends BlockEntity {
    private final TrackSwitch trackSwitch;

    public TrackSwitchBlockEntity(TrackSwitch trackSwitch) {
        super(trackSwitch.getBlockEntityPos());
        this.trackSwitch = trackSwitch;
    }

    public TrackSwitch getSwitch() {
        return trackSwitch;
    }

    public TrackSwitchBlock.SwitchState getState() {
        return trackSwitch.getSwitchState();
    }

    public boolean isLocked() {
        return trackSwitch.isLocked();
    }
}
