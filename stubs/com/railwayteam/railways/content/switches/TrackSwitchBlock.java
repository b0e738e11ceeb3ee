// Stand-in for Steam 'n' Rails' TrackSwitchBlock: a switch block and its states.
package com.railwayteam.railways.content.switches;

import net.minecraft.world.level.block.Block;

public class TrackSwitchBlock extends Block {
    public enum SwitchConstraint {
        TO_LEFT,
        TO_RIGHT
    }

    public enum SwitchState {
        NORMAL,
        REVERSE_LEFT,
        REVERSE_RIGHT;

        /** One step in the order REVERSE_LEFT, NORMAL, REVERSE_RIGHT toward the side asked. */
        public SwitchState nextStateFor(TrackSwitch trackSwitch, SwitchConstraint constraint) {
            boolean left = constraint == SwitchConstraint.TO_LEFT;
            return switch (this) {
                case NORMAL -> left ? REVERSE_LEFT : REVERSE_RIGHT;
                case REVERSE_LEFT -> left ? this : NORMAL;
                case REVERSE_RIGHT -> left ? NORMAL : this;
            };
        }
    }
}
