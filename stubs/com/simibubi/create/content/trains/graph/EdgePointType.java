// Stand-in for Create's EdgePointType: a kind of point on a track edge.
package com.simibubi.create.content.trains.graph;

public class EdgePointType<T> {
}
