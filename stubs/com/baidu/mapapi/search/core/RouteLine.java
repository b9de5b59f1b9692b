// Stand-in for the map provider's search SDK (not available here): a route from a start to an end in steps.
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T extends RouteStep> {

	private final RouteNode starting;
	private final RouteNode terminal;
	private final List<T> steps;

	public RouteLine(RouteNode starting, RouteNode terminal, List<T> steps) {
		this.starting = starting;
		this.terminal = terminal;
		this.steps = steps;
	}

	public List<T> getAllStep() {
		return steps;
	}

	public RouteNode getStarting() {
		return starting;
	}

	public RouteNode getTerminal() {
		return terminal;
	}

	/** 各步距离之和（米） */
	public int getDistance() {
		int sum = 0;
		for (T step : steps) {
			sum += step.getDistance();
		}
		return sum;
	}

	/** 各步用时之和（秒） */
	public int getDuration() {
		int sum = 0;
		for (T step : steps) {
			sum += step.duration;
		}
		return sum;
	}
}
