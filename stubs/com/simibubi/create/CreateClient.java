// Stand-in for Create's CreateClient: the client's copy of the railway networks.
package com.simibubi.create;

import com.simibubi.create.content.trains.GlobalRailwayManager;

public class CreateClient {
    public static final GlobalRailwayManager RAILWAYS = new GlobalRailwayManager();
}
