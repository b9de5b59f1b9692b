/*
 * Stand-in server, not part of the app: it answers for the app's own bus server (every api/...json
 * endpoint the app calls, matched by path suffix so any base URL prefix works) and for the map
 * provider's LBS nearby geosearch (path suffix geosearch/v2/nearby), neither of which can be had here.
 * Answers are computed from the request and the data set in standin/busdata.json (BusData); collected
 * stations, saved roads, saved addresses and feedback are kept in memory. Every answer is HTTP 200 with
 * a JSON object. Bus positions are a fixed snapshot; the clock for planned departures is the system
 * property standin.time (HH:mm) when set, else the local time in Asia/Shanghai.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final BusData data = BusData.get();
	private final HttpServer server;

	/** 内存中的收藏站点、收藏道路、家/公司地址（按 roadType）和意见反馈 */
	public final List<Map<String, String>> collected = new ArrayList<Map<String, String>>();
	public final List<Map<String, String>> roads = new ArrayList<Map<String, String>>();
	public final Map<String, Map<String, String>> addresses = new LinkedHashMap<String, Map<String, String>>();
	public final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
	private int nextCollectId, nextRoadId;

	private BackendServer(int port) throws IOException {
		for (Map<String, String> c : data.collected) {
			collected.add(new LinkedHashMap<String, String>(c));
		}
		nextCollectId = collected.size() + 1;
		nextRoadId = 1;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** port 0 取空闲端口 */
	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(s.baseUrl());
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		Object answer;
		try {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> p = new LinkedHashMap<String, String>();
			parseForm(ex.getRequestURI().getRawQuery(), p);
			if (body.trim().startsWith("{")) {
				for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
					JsonElement v = e.getValue();
					p.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
				}
			} else {
				parseForm(body, p);
			}
			answer = answer(ex.getRequestURI().getPath(), p);
		} catch (RuntimeException e) {
			answer = result(false, "请求错误: " + e);
		}
		byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static void parseForm(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private Object answer(String path, Map<String, String> p) {
		if (path.endsWith("geosearch/v2/nearby")) return nearby(p);
		if (path.endsWith("BusInfoService/queryBusLines.json")) return queryBusLines(p.get("BUS_LINE_NAME"));
		if (path.endsWith("BusInfoService/queryBusStations.json")) return queryBusStations(p.get("STATION_NAME"));
		if (path.endsWith("ComprehensiveController/queryBusLineNamesByStationNames.json")) return lineNamesByStations(p.get("stationName"));
		if (path.endsWith("ComprehensiveController/queryBusLinesByStationName.json")) return linesAtNearby(p.get("stationName"));
		if (path.endsWith("BusInfoService/queryBusLinesByStationName.json")) return stationDetail(p.get("STATION_NAME"));
		if (path.endsWith("BusInfoService/queryBusLineInfo.json")) return lineInfo(p.get("BUS_LINE_ID"), p.get("BUS_LINE_NAME"), toInt(p.get("FLAG"), 1));
		if (path.endsWith("BusInfoService/getBusLineVehiclePosDes.json")) return vehiclePos(p.get("busLineId"), p.get("busLineName"), toInt(p.get("flag"), 1));
		if (path.endsWith("BusInfoService/getEstimatedTime.json")) return estimatedTime(p);
		if (path.endsWith("collect/saveBusSta.json")) return saveBusSta(p);
		if (path.endsWith("collect/deleteBusSta.json")) return deleteBusSta(p.get("coltStaId"));
		if (path.endsWith("collect/findBusLine.json")) return findBusLine(p.get("busLineId"), p.get("oriFlag"));
		if (path.endsWith("findTrafficAlets.json")) return trafficAlerts(toInt(p.get("pageIndex"), 1), toInt(p.get("pageSize"), 10));
		if (path.endsWith("ComprehensiveController/queryBicyclePoint.json")) return bicyclePoint(p);
		if (path.endsWith("collect/saveRoad.json")) return saveRoad(p);
		if (path.endsWith("collect/coltroad.json")) return coltroad(p);
		if (path.endsWith("ideaBack/submit.json")) return submitFeedback(p);
		return result(false, "未知接口: " + path);
	}

	// ---- 线路与站点查询 ----

	private Object queryBusLines(String name) {
		String q = name == null ? "" : name.trim().toLowerCase();
		List<Object> r = new ArrayList<Object>();
		for (BusData.Line l : data.lines) {
			if (l.name.toLowerCase().contains(q)) r.add(obj("busLineName", l.name, "busLineId", l.id));
		}
		return obj("busLines", r);
	}

	private Object queryBusStations(String name) {
		String q = name == null ? "" : name.trim();
		List<Object> r = new ArrayList<Object>();
		for (BusData.Station s : data.stations) {
			if (s.name.contains(q)) r.add(obj("stationName", s.name, "stationId", s.id));
		}
		return obj("message", r.isEmpty() ? "没有找到相关站点" : "ok", "stations", r);
	}

	/**
	 * This stub never checks or uses ak or geotable_id and always searches the BusData points,
	 * whereas the map provider's geosearch requires both and searches the given table.
	 */
	private Object nearby(Map<String, String> p) {
		double lat, lng;
		try {
			String[] loc = p.get("location").split(",");
			lng = Double.parseDouble(loc[0].trim());
			lat = Double.parseDouble(loc[1].trim());
		} catch (RuntimeException e) {
			return obj("status", 2, "message", "location 参数错误", "total", 0, "size", 0, "contents", new ArrayList<Object>());
		}
		double radius = toDouble(p.get("radius"), 0);
		if (radius <= 0) radius = 1000;
		int pageSize = toInt(p.get("page_size"), 10), pageIndex = Math.max(0, toInt(p.get("page_index"), 0));
		String q = p.get("q") == null ? "" : p.get("q").trim();
		final Map<BusData.Nearby, Long> dist = new LinkedHashMap<BusData.Nearby, Long>();
		for (BusData.Nearby n : data.nearby) {
			double d = BusData.distance(lat, lng, n.lat, n.lng);
			if (d <= radius && n.title.contains(q)) dist.put(n, Math.round(d));
		}
		List<BusData.Nearby> hits = new ArrayList<BusData.Nearby>(dist.keySet());
		hits.sort(Comparator.comparing(dist::get));
		List<Object> contents = new ArrayList<Object>();
		for (int i = pageIndex * pageSize; i < hits.size() && i < (pageIndex + 1) * pageSize; i++) {
			BusData.Nearby n = hits.get(i);
			contents.add(obj("uid", n.uid, "title", n.title, "address", data.city + data.district, "province", data.province,
					"city", data.city, "district", data.district, "location", new double[] { n.lng, n.lat }, "coord_type", 3,
					"distance", dist.get(n)));
		}
		return obj("status", 0, "message", "ok", "total", hits.size(), "size", contents.size(), "contents", contents);
	}

	private Object lineNamesByStations(String names) {
		List<Object> r = new ArrayList<Object>();
		for (String n : (names == null ? "" : names).split(",")) {
			n = n.trim();
			if (n.isEmpty()) continue;
			if (data.station(n) == null) {
				r.add(obj("SUCCESS", false, "stationName", n));
				continue;
			}
			List<Object> lines = new ArrayList<Object>();
			for (BusData.Line l : data.lines) {
				if (!BusData.stopsAt(l, n).isEmpty()) lines.add(obj("busLineName", l.name, "busLineId", l.id));
			}
			r.add(obj("SUCCESS", true, "stationName", n, "buslines", lines));
		}
		return obj("success", true, "stations", r);
	}

	private Object linesAtNearby(String name) {
		List<Object> r = new ArrayList<Object>();
		for (BusData.Line l : data.lines) {
			for (int[] fs : BusData.stopsAt(l, name)) {
				List<String> stops = l.stops(fs[0]);
				r.add(obj("busLineId", l.id, "busLineName", l.name, "flag", "" + fs[0], "startStation", stops.get(0),
						"endStation", stops.get(stops.size() - 1), "startTime", l.startTime(fs[0]), "endTime", l.endTime(fs[0]),
						"strank", "" + fs[1], "stationName", name));
			}
		}
		return obj("SUCCESS", data.station(name) != null, "stationName", name, "buslines", r);
	}

	private Object stationDetail(String name) {
		BusData.Station s = data.station(name);
		List<Object> r = new ArrayList<Object>();
		for (BusData.Line l : data.lines) {
			for (int[] fs : BusData.stopsAt(l, name)) {
				List<String> stops = l.stops(fs[0]);
				List<int[]> est = estimates(l, fs[0], fs[1]);
				int[] first = est.isEmpty() ? new int[] { -1, -1 } : est.get(0);
				r.add(obj("busLineId", l.id, "busLineName", l.name, "flag", "" + fs[0], "stationName", name,
						"stationId", s == null ? null : s.id, "startStation", stops.get(0), "endStation", stops.get(stops.size() - 1),
						"strank", fs[1], "stations", first[0], "dura", first[1]));
			}
		}
		return obj("stations", r);
	}

	// ---- 实时公交 ----

	private BusData.Line findLine(String id, String name) {
		BusData.Line l = id == null ? null : data.line(id);
		return l != null ? l : name == null ? null : data.line(name);
	}

	private Object lineInfo(String id, String name, int flag) {
		BusData.Line l = findLine(id, name);
		if (l == null) return obj("busLine", null);
		List<String> stops = l.stops(flag);
		List<Object> st = new ArrayList<Object>();
		for (int i = 0; i < stops.size(); i++) {
			BusData.Station s = data.station(stops.get(i));
			st.add(obj("stationId", s.id, "stationName", s.name, "strank", i, "geoLat", s.wgsLat, "geoLon", s.wgsLng));
		}
		String start = stops.isEmpty() ? null : stops.get(0), end = stops.isEmpty() ? null : stops.get(stops.size() - 1);
		return obj("busLine", obj("busLineName", l.name, "busLineId", l.id, "flag", flag, "startStation", start, "endStation", end,
				"startTime", l.startTime(flag), "endTime", l.endTime(flag), "stations", st), "originName", start, "teminalName", end);
	}

	private Object vehiclePos(String id, String name, int flag) {
		BusData.Line l = findLine(id, name);
		List<Object> r = new ArrayList<Object>();
		if (l != null) {
			for (BusData.Vehicle v : data.vehicles) {
				if (v.line.equals(l.id) && v.flag == flag) {
					r.add(obj("carId", v.carId, "strank", v.strank, "position", v.position, "flag", v.flag,
							"stationName", l.stops(flag).get(v.strank)));
				}
			}
		}
		return obj("success", l != null, "vehiclePos", r);
	}

	/** 到站预估：每项 {剩余站数, 秒}，按时间升序 */
	private List<int[]> estimates(BusData.Line l, int flag, int strank) {
		List<int[]> r = new ArrayList<int[]>();
		for (BusData.Vehicle v : data.vehicles) {
			if (v.line.equals(l.id) && v.flag == flag && v.strank <= strank) {
				int n = strank - v.strank;
				r.add(new int[] { n, n * data.secondsPerStop + (v.position == 0 ? data.secondsPerStop / 2 : 0) });
			}
		}
		r.sort(Comparator.comparingInt(a -> a[1]));
		return r;
	}

	private Object estimatedTime(Map<String, String> p) {
		BusData.Line l = findLine(p.get("BUS_LINE_ID"), p.get("BUS_LINE_NAME"));
		int flag = toInt(p.get("FLAG"), 1), strank = toInt(p.get("STRANK"), -1);
		List<Object> duras = new ArrayList<Object>();
		if (l != null && strank == 0) {
			LocalTime now = now(), t = parseTime(l.startTime(flag)), end = parseTime(l.endTime(flag));
			while (t != null && end != null && !t.isAfter(end) && t.isBefore(now)) {
				t = t.plusMinutes(data.headwayMinutes);
			}
			for (int i = 0; i < 2; i++, t = t == null ? null : t.plusMinutes(data.headwayMinutes)) {
				boolean runs = t != null && end != null && !t.isAfter(end) && !t.isBefore(now);
				duras.add(obj("planTime1", runs ? String.format("%02d:%02d", t.getHour(), t.getMinute()) : "-1"));
			}
		} else if (l != null && strank > 0) {
			List<int[]> est = estimates(l, flag, strank);
			for (int i = 0; i < est.size() && i < 2; i++) {
				duras.add(obj("stations", est.get(i)[0], "dura", est.get(i)[1]));
			}
		}
		return obj("success", l != null && strank >= 0 && strank < l.stops(flag).size(), "stationName", p.get("STATION_NAME"),
				"busLineName", l == null ? p.get("BUS_LINE_NAME") : l.name, "strank", p.get("STRANK"), "duras", duras);
	}

	private LocalTime now() {
		String t = System.getProperty("standin.time");
		return t != null ? parseTime(t) : LocalTime.now(ZoneId.of("Asia/Shanghai")).withSecond(0).withNano(0);
	}

	private static LocalTime parseTime(String hhmm) {
		return hhmm == null ? null : LocalTime.parse(hhmm.trim().length() == 4 ? "0" + hhmm.trim() : hhmm.trim());
	}

	// ---- 收藏 ----

	private Object saveBusSta(Map<String, String> p) {
		for (Map<String, String> c : collected) {
			if (eq(c.get("busLineId"), p.get("busLineId")) && eq(c.get("flag"), p.get("flag")) && eq(c.get("strank"), p.get("strank"))) {
				return obj("success", false, "timeout", false, "message", "该站点已收藏");
			}
		}
		String id = String.format("C%04d", nextCollectId++);
		Map<String, String> c = new LinkedHashMap<String, String>();
		c.put("coltStaId", id);
		for (String k : new String[] { "busLineId", "busLineName", "flag", "strank", "stationId", "busStaName", "originStaName", "teminalStaName" }) {
			c.put(k, p.get(k));
		}
		collected.add(c);
		return obj("success", true, "timeout", false, "message", "收藏成功", "coltBusId", id, "jsonVo", obj("success", true, "message", "收藏成功"));
	}

	private Object deleteBusSta(String id) {
		for (Map<String, String> c : collected) {
			if (c.get("coltStaId").equals(id)) {
				collected.remove(c);
				return result(true, "已取消收藏");
			}
		}
		return result(false, "未找到该收藏");
	}

	private Object findBusLine(String lineId, String flag) {
		List<Object> r = new ArrayList<Object>();
		for (Map<String, String> c : collected) {
			if (eq(c.get("busLineId"), lineId) && eq(c.get("flag"), flag)) r.add(c);
		}
		return obj("success", true, "timeout", false, "message", "ok", "jsonVo", obj("success", true, "message", "ok"), "busLines", r);
	}

	// ---- 路况 ----

	private Object trafficAlerts(int pageIndex, int pageSize) {
		List<Map<String, String>> all = new ArrayList<Map<String, String>>(data.alerts);
		all.sort(Comparator.comparing((Map<String, String> a) -> a.get("updateDate")).reversed());
		int from = (Math.max(pageIndex, 1) - 1) * Math.max(pageSize, 1);
		if (from >= all.size()) return obj("success", false, "message", "没有更多路况信息", "dataList", new ArrayList<Object>());
		return obj("success", true, "message", "ok", "dataList", all.subList(from, Math.min(all.size(), from + Math.max(pageSize, 1))));
	}

	// ---- 换乘 ----

	private Object bicyclePoint(Map<String, String> p) {
		String sLat = p.get("startPointLat"), sLng = p.get("startPointLng"), eLat = p.get("endPointLat"), eLng = p.get("endPointLng");
		Map<String, Object> r = obj("startPoint", obj("name", nullText(p.get("startPointName")), "lat", sLat, "lng", sLng),
				"endPoint", obj("name", nullText(p.get("endPointName")), "lat", eLat, "lng", eLng));
		double sa, sn, ea, en;
		try {
			sa = Double.parseDouble(sLat);
			sn = Double.parseDouble(sLng);
			ea = Double.parseDouble(eLat);
			en = Double.parseDouble(eLng);
		} catch (RuntimeException e) {
			return r;
		}
		double walk = walkDistance(p.get("distance"), BusData.distance(sa, sn, ea, en));
		if (walk < data.bicycleRadius) return r;
		BusData.Bicycle from = nearestBicycle(sa, sn), to = nearestBicycle(ea, en);
		if (from != null && to != null && from != to) {
			r.put("startBicycle", obj("name", from.name, "lat", "" + from.lat, "lng", "" + from.lng));
			r.put("endBicycle", obj("name", to.name, "lat", "" + to.lat, "lng", "" + to.lng));
		}
		return r;
	}

	/** “520米”、“1.2公里” 转为米；无法解析时用两点间距离 */
	private static double walkDistance(String text, double fallback) {
		if (text == null) return fallback;
		String t = text.trim();
		double unit = t.endsWith("公里") ? 1000 : 1;
		try {
			return Double.parseDouble(t.replace("公里", "").replace("米", "").trim()) * unit;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private BusData.Bicycle nearestBicycle(double lat, double lng) {
		BusData.Bicycle best = null;
		double bestD = data.bicycleRadius;
		for (BusData.Bicycle b : data.bicycles) {
			double d = BusData.distance(lat, lng, b.lat, b.lng);
			if (d <= bestD) {
				best = b;
				bestD = d;
			}
		}
		return best;
	}

	private Object saveRoad(Map<String, String> p) {
		int n = 0;
		String json = p.get("ROADS_JSON");
		if (json != null && json.trim().startsWith("[")) {
			for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
				JsonObject o = e.getAsJsonObject();
				if (o.has("state") && !"1".equals(o.get("state").getAsString())) continue;
				Map<String, String> road = new LinkedHashMap<String, String>();
				road.put("roadType", p.get("roadType"));
				for (Map.Entry<String, JsonElement> f : o.entrySet()) {
					road.put(f.getKey(), f.getValue().isJsonNull() ? null : f.getValue().getAsString());
				}
				roads.add(road);
				n++;
			}
		}
		return n > 0 ? result(true, "收藏成功，共" + n + "条道路") : result(false, "请选择要收藏的道路");
	}

	// ---- 家/公司地址 ----

	private Object coltroad(Map<String, String> p) {
		String type = p.get("roadType");
		try {
			Double.parseDouble(p.get("geoLat"));
			Double.parseDouble(p.get("geoLon"));
		} catch (RuntimeException e) {
			return obj("success", false, "timeout", false, "message", "地址坐标无效");
		}
		if (type == null || type.isEmpty()) return obj("success", false, "timeout", false, "message", "地址类型为空");
		Map<String, String> old = addresses.get(type);
		Map<String, String> r = new LinkedHashMap<String, String>();
		r.put("coltRoadId", old != null ? old.get("coltRoadId") : String.format("R%04d", nextRoadId++));
		for (String k : new String[] { "roadType", "provinceName", "cityName", "districtName", "roadName", "geoLat", "geoLon" }) {
			r.put(k, p.get(k));
		}
		addresses.put(type, r);
		return obj("success", true, "timeout", false, "message", "保存成功", "result", r, "json", obj("success", true, "message", "保存成功"));
	}

	// ---- 意见反馈 ----

	private Object submitFeedback(Map<String, String> p) {
		String content = p.get("content");
		if (content == null || content.trim().isEmpty()) return result(false, "反馈内容不能为空");
		feedback.add(new LinkedHashMap<String, String>(p));
		return result(true, "提交成功");
	}

	// ---- 工具 ----

	private static Map<String, Object> result(boolean success, String message) {
		return obj("success", success, "timeout", false, "message", message);
	}

	private static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static boolean eq(String a, String b) {
		return a != null && a.equals(b);
	}

	/** 客户端把 Java null 作为文字 "null" 发送 */
	private static String nullText(String s) {
		return s == null || s.equals("null") ? null : s;
	}

	private static int toInt(String s, int dflt) {
		try {
			return s == null ? dflt : (int) Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	private static double toDouble(String s, double dflt) {
		try {
			return s == null ? dflt : Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}
}
