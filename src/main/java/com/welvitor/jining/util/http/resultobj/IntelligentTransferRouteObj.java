/*
 * Holds one step of a transfer route built with the Baidu map SDK, with slots for a bicycle leg
 * (start and end bike station names and points), a walking leg (instruction and point) and a
 * transit leg (line name, start and end stations with points, number of stations passed), plus the
 * SDK's step type. Nothing links these groups, so the code filling a step decides which slots to
 * set, and the rest stay null or 0.
 */
package com.welvitor.jining.util.http.resultobj;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.TransitRouteLine;

public class IntelligentTransferRouteObj {
	/**
	 * flagx and passStationNum are ints that default to 0, so an unset value reads the same as a
	 * real 0.
	 */
	private int flagx;
	private String endBicycleName; // 结束自行车站名
	/**
	 * Points are Baidu LatLng objects kept by reference as given; each is null until its setter
	 * runs.
	 */
	private LatLng endBicyclePt; // 结束自行车站位置
	private String startBicycleName; // 起始车站名称
	private LatLng startBicyclePt; // 起始车站位置
	private String uid;
	private String walkInstruction; // 步行指示
	private LatLng walkPt; // 起始位置
	
	private String startStation; // 起始站
	private LatLng startStationPt; //起始站位置
	private String lineName; //线路名称
	private int passStationNum; //经过的站点数量
	private String endStation; //结束站
	private LatLng endStationPt; //结束站位置
	
	/**
	 * Uses the nested enum of Baidu's TransitRouteLine.TransitStep, so readers can switch on the
	 * SDK's own step kinds; null until setRouteStepType runs.
	 */
	private TransitRouteLine.TransitStep.TransitRouteStepType routeStepType; //步骤类型
	
	
    public void setflagx(int flag){
    	this.flagx = flag;
    }
    public int getflagx(){
    	return this.flagx;
    }
	public void setEndBicycleName(String name){
		this.endBicycleName = name;
	}
	
	public String getEndBicycleName(){
		return this.endBicycleName;
	}
	
	public void setEndBicyclePt(LatLng pt){
		this.endBicyclePt = pt;
	}
	
	public LatLng getEndBicyclePt(){
		return this.endBicyclePt;
	}
	
	public void setStartBicycleName(String name){
		this.startBicycleName = name;
	}
	
	public String getStartBicycleName(){
		return this.startBicycleName;
	}
	
	public void setStartBicyclePt(LatLng pt){
		this.startBicyclePt = pt;
	}
	
	public LatLng getStartBicyclePt(){
		return this.startBicyclePt;
	}
	
    public void setUid(String uid){
    	this.uid = uid;
    }
    
    public String getUid(){
    	return this.uid;
    }
    
    
	public void setWalkInstruction(String instruction){
		this.walkInstruction = instruction;
	}
	
	public String getWalkInstruction(){
		return this.walkInstruction;
	}
	
	public void setWalkPt(LatLng pt){
		this.walkPt = pt;
	}
	
	public LatLng getWalkPt(){
		return this.walkPt;
	}
	
	public void setStartStation(String station){
		this.startStation= station;
	}
	
	public String getStartStation(){
		return this.startStation;
	}
	
	public void setStartStationPt(LatLng pt){
		this.startStationPt = pt;
	}
	
	public LatLng getStartStationPt(){
		return this.startStationPt;
	}
	
	public void setLineName(String name){
		this.lineName = name;
	}
	
	public String getLineName(){
		return this.lineName;
	}
	
	public void setPassStationNum(int num){
		this.passStationNum = num;
	}
	
	public int getPassStationNum(){
		return this.passStationNum;
	}
	
	public void setEndStation(String station){
		this.endStation = station;
	}
	
	public String getEndStation(){
		return this.endStation;
	}
	
	public void setEndStationPt(LatLng pt){
		this.endStationPt = pt;
	}
	
	public LatLng getEndStationPt(){
		return this.endStationPt;
	}
	
	public void setRouteStepType(TransitRouteLine.TransitStep.TransitRouteStepType type){
		this.routeStepType = type;
	}
	public TransitRouteLine.TransitStep.TransitRouteStepType getRouteStepType(){
		return this.routeStepType;
	}
}
