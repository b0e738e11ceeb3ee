// Stand-in for Steam 'n' Rails' CREdgePointTypes: the edge point type of switches.
package com.railwayteam.railways.registry;

import com.railwayteam.railways.content.switches.TrackSwitch;
import com.simibubi.create.content.trains.graph.EdgePointType;

public class CREdgePointTypes {
    public static final EdgePointType<TrackSwitch> SWITCH = new EdgePointType<>();
}
