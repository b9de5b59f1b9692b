/*
 * Turns a Baidu Maps transit plan into display data: step texts, a deduplicated list of station
 * names, distances and line titles, a JSON array of lat/lng map points, and one route-step object
 * per walk leg merged with the ride after it. buildRouteSteps first runs collectPlanData, which
 * refills the instruction list, then walks that list by index alongside the plan's steps.
 * Instructions are cleared on each collect, but coordinates, station names and route steps keep
 * growing if a second plan goes through the same builder.
 */
package com.welvitor.jining.bus.transfersearch;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.welvitor.jining.util.http.resultobj.IntelligentTransferRouteObj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferRouteBuilder {

	private ArrayList<String> instructions = null;
	private ArrayList<String> stationNames = null;
	private JSONArray coordinates = null;
	private ArrayList<IntelligentTransferRouteObj> routeSteps = null;
	
	/**
	 * The fields start as null, so each branch here takes the create path and the builder begins
	 * with four empty collections that the getters hand out directly.
	 */
	public TransferRouteBuilder(){
		if(instructions == null)
			instructions = new ArrayList<String>();
		else
			instructions.clear();
		
		if(stationNames == null)
			stationNames = new ArrayList<String>();
		else
			stationNames.clear();
		
		coordinates = null;
		if(coordinates == null)
			coordinates = new JSONArray();
		
		if(routeSteps == null)
			routeSteps = new ArrayList<IntelligentTransferRouteObj>();
		else
			routeSteps.clear();
	}

	public ArrayList<String> getInstructions() {
		return instructions;
	}

	/**
	 * Never null after construction; gives a string like [{"lat":..,"lng":..},...] with start,
	 * terminal, then each step's waypoints.
	 */
	public String getCoordinatesJson() {
		return coordinates != null ? coordinates.toString(): null;
	}

	public ArrayList<String> getStationNames() {
		return stationNames;
	}
	
	public ArrayList<IntelligentTransferRouteObj> getRouteSteps() {
		return routeSteps;
	}

	/**
	 * 获取所有的路线步骤
	 * @param plan
	 */
	public void buildRouteSteps(TransitRouteLine plan) {
		collectPlanData(plan);
		
		if(instructions != null){
			for (int i = 0; i < instructions.size(); i++) {
				IntelligentTransferRouteObj routeStepObj = new IntelligentTransferRouteObj();
				// 获取步骤 
				String instruction = instructions.get(i);
				// Only walk steps start an entry; a ride that does not directly follow a walk,
				// such as one right after another ride, gets no entry of its own.
				if (instruction.contains("步行")) {
						// The text is cut before 到达 with one more character dropped: for 步行X，到达B站
						// the 到达 index is 4, so substring(0,3) keeps 步行X.
						routeStepObj.setWalkInstruction(instruction.indexOf("到达") > 0 ? instruction.substring(0, instruction.indexOf("到达") -1) : instruction);
						// For "…到达B站" the result is "B站"; see arrivalName for texts without them.
						routeStepObj.setStartStation(arrivalName(instruction));
						
						// Relies on instruction i having come from step i of the same plan.
						TransitStep step = plan.getAllStep().get(i);
						if(step != null){
							routeStepObj.setWalkPt(step.getEntrace().getLocation());//设置入口location 为出发点坐标
							routeStepObj.setStartStationPt(step.getExit().getLocation());//上车站点坐标 
						}
						
						if((i+1) == instructions.size()){
							routeSteps.add(routeStepObj);
							break;
						} else {
							// 下一步骤与步行合并处理，外层循环跳过该步骤
							instruction = instructions.get(++i);
							// The ride step is found again by comparing text, ignoring case, and
							// the first match is used; if none matches, or the match has no
							// vehicle info, the entry is still added with only its walk fields
							// set.
							for (int j=0; j<plan.getAllStep().size();j++) {
								TransitStep step2 = plan.getAllStep().get(j);
								
								//判断是否相同步骤信息
								if(instruction.equalsIgnoreCase(step2.getInstructions())) {
									
									if(null!= step2.getVehicleInfo()){
										routeStepObj.setLineName(step2.getVehicleInfo().getTitle());
										routeStepObj.setPassStationNum(step2.getVehicleInfo().getPassStationNum());
										routeStepObj.setRouteStepType(step2.getStepType());
										routeStepObj.setEndStation(arrivalName(instruction));
										routeStepObj.setEndStationPt(step2.getExit().getLocation());
										routeStepObj.setUid(step2.getVehicleInfo().getUid());
									}
									break;
								}
							}
							
							routeSteps.add(routeStepObj);
						}
				} 
			}
		}
	}
	
	/**
	 * 获取每段路线信息
	 * 
	 * @param plan
	 */
	public void collectPlanData(TransitRouteLine plan) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("lat",plan.getStarting().getLocation().latitude);
			obj.put("lng",plan.getStarting().getLocation().longitude);
			// Start and terminal are put first, so the terminal sits at index 1 rather than at the
			// end of the array.
			coordinates.put(obj);
			
			JSONObject terminal = new JSONObject();
			terminal.put("lat",plan.getTerminal().getLocation().latitude);
			terminal.put("lng",plan.getTerminal().getLocation().longitude);
			coordinates.put(terminal);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		if (instructions != null) {
			// Clearing here keeps instruction positions equal to this plan's step positions for
			// buildRouteSteps.
			instructions.clear();
		}

		for (int j = 0; j < plan.getAllStep().size(); j++) {
			TransitStep step = plan.getAllStep().get(j);
			if (step != null) {
				// 建议说明
				instructions.add(step.getInstructions());

				// 站名
				String subStr = arrivalName(step.getInstructions());
				// A text such as 到达终点站 comes out as 终点站 and adds no station.
				if (!subStr.contains("终点站")) {
					addStationName(subStr);
				}
				
				// 行进距离
				addStationName(String.valueOf(step.getDistance()));

				if (null != step.getVehicleInfo()) {
					// 车辆信息
					addStationName(step.getVehicleInfo().getTitle());
				}

				// Steps with no waypoints add no map points.
				if (step.getWayPoints() == null
						|| step.getWayPoints().size() == 0) {

				} else {
					if (step.getWayPoints() != null) {
						// 设置最后一个途经点
						JSONObject obj = new JSONObject();
						try {
								if (step.getWayPoints() != null) {
									obj.put("lat",step.getWayPoints().get(step.getWayPoints().size() - 1).latitude);
									obj.put("lng",step.getWayPoints().get(step.getWayPoints().size() - 1).longitude);
									coordinates.put(obj);

								}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					// 设置中间点
					JSONObject middlePoint = new JSONObject();

					// Sizes 1 and 2 have no point between the ends and add none. Size 3 gives
					// index 1, size 4 index 2.
					int middle = step.getWayPoints().size() / 2;
					if (middle < step.getWayPoints().size() - 1) {
						try {
							if (step.getWayPoints() != null) {
								middlePoint.put("lat", step.getWayPoints().get(middle).latitude);
								middlePoint.put("lng",step.getWayPoints().get(middle).longitude);
								coordinates.put(middlePoint);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

			}

		}

	}
	
	/**
	 * 指示中“到达”后的站名，到最后一个“站”字为止；其后没有“站”字时取到句末，没有“到达”时取整句
	 */
	private static String arrivalName(String instruction) {
		int begin = instruction.contains("到达") ? instruction.indexOf("到达") + 2 : 0;
		int end = instruction.lastIndexOf("站") + 1;
		return instruction.substring(begin, end > begin ? end : instruction.length());
	}
	
	/**
	 * 判断站名是否存在，若不存在则添加到列表stationNames
	 * @param stationName
	 */
	private void addStationName(String stationName){
		if (!this.stationNames.contains(stationName))
			this.stationNames.add(stationName);
	}
	
	
}
