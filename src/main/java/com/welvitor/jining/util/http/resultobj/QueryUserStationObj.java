/*
 * Holds one station a user follows: the line, its start and end stations, the station passed and
 * its order, the direction flag, and the ids of the station, the line and the followed record, all
 * as Strings with getters and setters.
 */
package com.welvitor.jining.util.http.resultobj;

public class QueryUserStationObj {
    private String teminalStaName; //终点站点名
    private String originStaName; //起始站点名
    private String busStaName; //经过站点名
    private String busLineName; //线路名称
    /**
     * strank is a String here, and comparing such values as text puts 10 before 9, so parse it
     * before sorting.
     */
    private String strank; //排位顺序
    private String flag; //上行或下行标识
    private String stationId; //经过站点ID
    private String busLineId; //线路ID
    private String coltStaId; //关注站点ID
	public void setteminalStaName(String name){
          this.teminalStaName = name;
	}
	public String getteminalStaName(){
          // Only this getter guards against null, returning an empty string, so callers can use
          // the end-station name directly; getoriginStaName and the others return null when unset.
          return (teminalStaName==null)?"":teminalStaName;
	}
	public void setoriginStaName(String name){
        this.originStaName = name;
    }
    public String getoriginStaName(){
        return this.originStaName;
    }
	public void setbusStaName(String name){
          this.busStaName = name;
	}
	
	public String getbusStaName(){
        return this.busStaName;
	}
	public void setbusLineName(String name){
          this.busLineName = name;
	}
	
	public String getbusLineName(){
        return this.busLineName;
	}
	public void setstrank(String sn){
        this.strank = sn;
	}
	
	public String getstrank(){
        return this.strank;
	}
	public void setflag(String flag){
          this.flag = flag;
	}
	
	public String getflag(){
		  return this.flag;
	}
	
	public void setstationId(String id){
        this.stationId = id;
	}
	
	public String getstationId(){
		  return this.stationId;
	}
	
	public void setbusLineId(String id){
        this.busLineId = id;
	}
	
	public String getbusLineId(){
		  return this.busLineId;
	}
	
	public void setcoltStaId(String id){
        this.coltStaId = id;
	}
	
	public String getcoltStaId(){
		  return this.coltStaId;
	}
}
