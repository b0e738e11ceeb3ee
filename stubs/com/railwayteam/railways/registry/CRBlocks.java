// Stand-in for Steam 'n' Rails' CRBlocks: the two switch blocks.
package com.railwayteam.railways.registry;

import com.railwayteam.railways.content.switches.TrackSwitchBlock;

import java.util.function.Supplier;

public class CRBlocks {
    private static final TrackSwitchBlock ANDESITE = new TrackSwitchBlock();
    private static final TrackSwitchBlock BRASS = new TrackSwitchBlock();
    /**
     * Plain suppliers of fixed, unregistered blocks; Steam 'n' Rails registers them.
     */
    public static final Supplier<TrackSwitchBlock> ANDESITE_SWITCH = () -> ANDESITE;
    public static final Supplier<TrackSwitchBlock> BRASS_SWITCH = () -> BRASS;
}
