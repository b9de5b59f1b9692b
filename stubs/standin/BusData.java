/*
 * Stand-in data: the one small data set (standin/busdata.json) behind the stand-ins for the app's own
 * server (BackendServer) and the map provider's search stand-ins in stubs/com/baidu. Not part of the app.
 * Coordinates are BD09 unless named wgs (WGS-84).
 */
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusData {

	private static BusData instance;

	public String province, city, district;
	public double centerLat, centerLng;
	/** 车辆行驶一站的秒数；发车间隔（分钟）；自行车点搜索半径（米） */
	public int secondsPerStop, headwayMinutes, bicycleRadius;
	public List<Station> stations;
	public List<Line> lines;
	public List<Vehicle> vehicles;
	/** LBS 周边检索的数据行（同一站点可有多个站台） */
	public List<Nearby> nearby;
	public List<Bicycle> bicycles;
	public List<Place> places;
	/** 路况信息：atcTypeName, fontCol, atcContent, updateDate */
	public List<Map<String, String>> alerts;
	/** 预置的收藏站点（QueryUserStationObj 的字段） */
	public List<Map<String, String>> collected;

	public static class Station {
		public String id, name;
		public double lat, lng, wgsLat, wgsLng;
	}

	public static class Line {
		public String id, name;
		/** 按行驶顺序的站名，下标即 strank；空表示该方向不运营 */
		public List<String> up, down;
		public String upStart, upEnd, downStart, downEnd;

		/** flag 2 为下行（返程），其余为上行 */
		public List<String> stops(int flag) {
			List<String> s = flag == 2 ? down : up;
			return s == null ? new ArrayList<String>() : s;
		}

		public String startTime(int flag) {
			return flag == 2 ? downStart : upStart;
		}

		public String endTime(int flag) {
			return flag == 2 ? downEnd : upEnd;
		}
	}

	public static class Vehicle {
		public String carId, line;
		/** position: 0 在途（驶向 strank 站），2 已到站 */
		public int flag, strank, position;
	}

	public static class Nearby {
		public String uid, title;
		public double lat, lng;
	}

	public static class Bicycle {
		public String name;
		public double lat, lng;
	}

	public static class Place {
		public String name, address, province, city, district, street, streetNumber;
		public double lat, lng;
	}

	public static synchronized BusData get() {
		if (instance == null) {
			try (InputStream in = BusData.class.getResourceAsStream("/standin/busdata.json")) {
				if (in == null) {
					throw new IllegalStateException("/standin/busdata.json is not on the class path");
				}
				BusData d = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), BusData.class);
				for (Place p : d.places) {
					if (p.province == null) p.province = d.province;
					if (p.city == null) p.city = d.city;
					if (p.district == null) p.district = d.district;
				}
				instance = d;
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return instance;
	}

	public Station station(String name) {
		for (Station s : stations) {
			if (s.name.equals(name)) return s;
		}
		return null;
	}

	public Line line(String idOrName) {
		for (Line l : lines) {
			if (l.id.equals(idOrName)) return l;
		}
		for (Line l : lines) {
			if (l.name.equals(idOrName)) return l;
		}
		return null;
	}

	/** 线路所有经过该站的方向：每项为 {flag, strank} */
	public static List<int[]> stopsAt(Line l, String stationName) {
		List<int[]> r = new ArrayList<int[]>();
		for (int flag = 1; flag <= 2; flag++) {
			int i = l.stops(flag).indexOf(stationName);
			if (i >= 0) r.add(new int[] { flag, i });
		}
		return r;
	}

	/** 大圆距离，单位米 */
	public static double distance(double lat1, double lng1, double lat2, double lng2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
