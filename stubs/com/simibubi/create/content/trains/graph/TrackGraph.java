// Stand-in for Create's TrackGraph: one track network and the points on it.
package com.simibubi.create.content.trains.graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackGraph {
    private final Map<EdgePointType<?>, List<Object>> points = new HashMap<>();

    public <T> void addPoint(EdgePointType<T> type, T point) {
        points.computeIfAbsent(type, t -> new ArrayList<>()).add(point);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getPoints(EdgePointType<T> type) {
        return (List<T>) points.getOrDefault(type, List.of());
    }
}
