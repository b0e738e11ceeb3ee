// Stand-in for Steam 'n' Rails' TrackSwitchDebugVisualizer: records the switches whose exits it was asked to draw.
package com.railwayteam.railways.content.switches;

import java.util.ArrayList;
import java.util.List;

public class TrackSwitchDebugVisualizer {
    public static final List<TrackSwitch> SHOWN_EXITS = new ArrayList<>();

    public static void visualizeSwitchExits(TrackSwitch trackSwitch) {
        // Only records the switch; the real visualizer draws its exits.
        SHOWN_EXITS.add(trackSwitch);
    }
}
