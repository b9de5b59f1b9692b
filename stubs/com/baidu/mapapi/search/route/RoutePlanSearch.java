// Stand-in for the map provider's search SDK (not available here): route plans computed from the request.
// Walking and driving: a straight line. Transit: walk, one bus line of the shared data set (standin.BusData), walk,
// when the line stops within MAX_WALK of the start and later within MAX_WALK of the end. Results reach the
// listener on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep.TransitRouteStepType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import standin.BusData;

public class RoutePlanSearch {

	/** 步行、驾车速度（米/秒）；换乘时步行到站的最远距离（米） */
	private static final double WALK_SPEED = 1.2, DRIVE_SPEED = 10;
	private static final double MAX_WALK = 1000;

	private OnGetRoutePlanResultListener listener;
	private boolean destroyed;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		destroyed = true;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		if (destroyed) {
			return false;
		}
		final WalkingRouteResult result = new WalkingRouteResult();
		List<RouteStep> steps = straight(option.from, option.to, WALK_SPEED);
		if (steps == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.lines.add(new WalkingRouteLine(node("起点", option.from), node("终点", option.to), steps));
		}
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetWalkingRouteResult(result);
				}
			}
		});
		return true;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		if (destroyed) {
			return false;
		}
		final DrivingRouteResult result = new DrivingRouteResult();
		List<RouteStep> steps = straight(option.from, option.to, DRIVE_SPEED);
		if (steps == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.lines.add(new DrivingRouteLine(node("起点", option.from), node("终点", option.to), steps));
		}
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	/** 每条线路每个方向至多一个方案（两端步行之和最短的上下车站）；按 policy 排序；数据只有一个城市，city 不参与 */
	public boolean transitSearch(TransitRoutePlanOption option) {
		if (destroyed) {
			return false;
		}
		final TransitRouteResult result = new TransitRouteResult();
		if (option.from != null && option.to != null && option.from.location != null && option.to.location != null) {
			LatLng start = option.from.location, end = option.to.location;
			BusData data = BusData.get();
			for (BusData.Line line : data.lines) {
				// Each plan rides one line only; unlike the real service, no transfers are
				// combined, so a trip that needs two lines finds nothing.
				for (int flag = 1; flag <= 2; flag++) {
					List<String> stops = line.stops(flag);
					int on = -1, off = -1;
					double best = Double.MAX_VALUE;
					for (int i = 0; i < stops.size(); i++) {
						double walk1 = distance(start, at(data, stops.get(i)));
						for (int j = i + 1; j < stops.size() && walk1 <= MAX_WALK; j++) {
							double walk2 = distance(at(data, stops.get(j)), end);
							// Walks are measured in straight lines, and a stop counts only within
							// MAX_WALK metres, a cut-off of this stub.
							if (walk2 <= MAX_WALK && walk1 + walk2 < best) {
								best = walk1 + walk2;
								on = i;
								off = j;
							}
						}
					}
					if (on >= 0) {
						result.lines.add(transitLine(data, line, flag, stops.subList(on, off + 1), start, end));
					}
				}
			}
			Collections.sort(result.lines, order(option.policy));
		}
		if (result.lines.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetTransitRouteResult(result);
				}
			}
		});
		return true;
	}

	/** 同地图服务商一样每个方向一个 uid：上行为线路 id，下行为线路 id 加 "/2"（BusLineSearch 据此给出下行站点） */
	private static TransitRouteLine transitLine(BusData data, BusData.Line line, int flag, List<String> ride,
			LatLng start, LatLng end) {
		String first = ride.get(0), last = ride.get(ride.size() - 1);
		List<LatLng> points = new ArrayList<LatLng>();
		double busDistance = 0;
		for (String name : ride) {
			LatLng p = at(data, name);
			if (!points.isEmpty()) {
				busDistance += distance(points.get(points.size() - 1), p);
			}
			points.add(p);
		}
		int passed = ride.size() - 1;
		RouteNode starting = new RouteNode("起点", start), terminal = new RouteNode("终点", end);
		RouteNode boarding = new RouteNode(first, at(data, first)), alighting = new RouteNode(last, at(data, last));
		List<TransitStep> steps = new ArrayList<TransitStep>();
		steps.add(walk(starting, boarding));
		// Bus time is a flat secondsPerStop for each stop passed, and bus distance is the sum of
		// straight hops between the stations.
		steps.add(new TransitStep(TransitRouteStepType.BUSLINE, new VehicleInfo(line.name, flag == 2 ? line.id + "/2" : line.id, passed), boarding,
				alighting, "乘坐" + line.name + "，经过" + passed + "站，到达" + arrival(last), (int) Math.round(busDistance),
				passed * data.secondsPerStop, points));
		steps.add(walk(alighting, terminal));
		return new TransitRouteLine(starting, terminal, steps);
	}

	private static TransitStep walk(RouteNode from, RouteNode to) {
		int d = (int) Math.round(distance(from.getLocation(), to.getLocation()));
		return new TransitStep(TransitRouteStepType.WALKING, null, from, to, "步行" + d + "米，到达" + arrival(to.getTitle()),
				d, (int) (d / WALK_SPEED), Arrays.asList(from.getLocation(), to.getLocation()));
	}

	/** 指示中的站名都以“站”结尾，如“到达火车站”“到达鼓楼站”“到达终点站” */
	private static String arrival(String name) {
		return name.endsWith("站") ? name : name + "站";
	}

	/** 时间优先按用时，少步行按步行距离，少换乘按乘车段数再按用时 */
	private static Comparator<TransitRouteLine> order(final TransitRoutePlanOption.TransitPolicy policy) {
		return new Comparator<TransitRouteLine>() {
			@Override
			public int compare(TransitRouteLine a, TransitRouteLine b) {
				if (policy == TransitRoutePlanOption.TransitPolicy.EBUS_WALK_FIRST) {
					return Integer.compare(walking(a), walking(b));
				}
				// Every plan here has exactly one bus step, so rides never differ and
				// transfer-first sorts by duration like the default.
				if (policy == TransitRoutePlanOption.TransitPolicy.EBUS_TRANSFER_FIRST && rides(a) != rides(b)) {
					return Integer.compare(rides(a), rides(b));
				}
				return Integer.compare(a.getDuration(), b.getDuration());
			}
		};
	}

	private static int walking(TransitRouteLine line) {
		int sum = 0;
		for (TransitStep step : line.getAllStep()) {
			sum += step.getVehicleInfo() == null ? step.getDistance() : 0;
		}
		return sum;
	}

	private static int rides(TransitRouteLine line) {
		int n = 0;
		for (TransitStep step : line.getAllStep()) {
			n += step.getVehicleInfo() == null ? 0 : 1;
		}
		return n;
	}

	/** 起点到终点的一段直线；缺少端点时返回 null */
	private static List<RouteStep> straight(PlanNode from, PlanNode to, double speed) {
		if (from == null || to == null || from.location == null || to.location == null) {
			return null;
		}
		int d = (int) Math.round(distance(from.location, to.location));
		List<RouteStep> steps = new ArrayList<RouteStep>();
		// Durations come from fixed speeds over straight-line distance rather than roads or
		// traffic, e.g. a 1200 m walk gives (int)(1200 / 1.2) = 1000 s.
		steps.add(new RouteStep(d, (int) (d / speed), Arrays.asList(from.location, to.location)));
		return steps;
	}

	private static RouteNode node(String title, PlanNode node) {
		return new RouteNode(title, node.location);
	}

	private static LatLng at(BusData data, String stationName) {
		BusData.Station s = data.station(stationName);
		return new LatLng(s.lat, s.lng);
	}

	private static double distance(LatLng a, LatLng b) {
		return BusData.distance(a.latitude, a.longitude, b.latitude, b.longitude);
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
