// Stand-in for the map provider's search SDK (not available here): a transit route in walking and bus steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

	TransitRouteLine(RouteNode starting, RouteNode terminal, List<TransitStep> steps) {
		super(starting, terminal, steps);
	}

	public static class TransitStep extends RouteStep {

		public enum TransitRouteStepType {
			BUSLINE, SUBWAY, WALKING
		}

		private final TransitRouteStepType stepType;
		private final VehicleInfo vehicleInfo;
		private final RouteNode entrance;
		private final RouteNode exit;
		private final String instructions;

		TransitStep(TransitRouteStepType stepType, VehicleInfo vehicleInfo, RouteNode entrance, RouteNode exit,
				String instructions, int distance, int duration, List<LatLng> wayPoints) {
			super(distance, duration, wayPoints);
			this.stepType = stepType;
			this.vehicleInfo = vehicleInfo;
			this.entrance = entrance;
			this.exit = exit;
			this.instructions = instructions;
		}

		public TransitRouteStepType getStepType() {
			return stepType;
		}

		/** 步行段为 null */
		public VehicleInfo getVehicleInfo() {
			return vehicleInfo;
		}

		public RouteNode getEntrace() {
			return entrance;
		}

		public RouteNode getExit() {
			return exit;
		}

		public String getInstructions() {
			return instructions;
		}
	}
}
