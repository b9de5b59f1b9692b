/*
 * Records one place on a path as province, city, district, road name, a state string and String
 * coordinates, and makes it Parcelable so Android can pass it between components. The constructor
 * sets all seven fields, and writeToParcel and createFromParcel move the same seven in the same
 * order, so a round trip returns every field.
 */
package com.welvitor.jining.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

public class PathObj implements Parcelable{

	private String provinceName;
	private String cityName;
	private String districtName;
	private String roadName;
	private String state;
	private String geoLat;
	private String geoLon;
	/**
	 * The parameter county fills districtName and roadname fills roadName; arguments go in the
	 * order province, city, county, road, state, latitude, longitude.
	 */
	public PathObj(String province,String city,String county,String roadname,String state,String geoLat,String geoLon){
		this.provinceName = province;
		this.cityName = city;
		this.districtName = county;
		this.roadName = roadname;
		this.state = state;
		this.geoLat = geoLat;
		this.geoLon = geoLon;
	}
	public void setGeoLat(String lat){
		this.geoLat = lat;
	}
	public String getGeoLat(){
		return this.geoLat;
	}
	public void setGeoLon(String lon){
		this.geoLon = lon;
	}
	public String getGeoLon(){
		return this.geoLon;
	}
	  public void setstate(String state){
		  this.state = state;
	  }
	  
	  public String getstate(){
		  return this.state;
	  }
	  public void setroadName(String street){
		  this.roadName = street;
	  }
	  
	  public String getroadName(){
		  return this.roadName;
	  }
	  public void setdistrictName(String district){
		  this.districtName = district;
	  }
	  
	  public String getdistrictName(){
		  return this.districtName;
	  }
	  public void setcityName(String city){
		  this.cityName = city;
	  }
	  
	  public String getcityName(){
		  return this.cityName;
	  }
	  public void setprovinceName(String province){
		  this.provinceName = province;
	  }
	  
	  public String getprovinceName(){
		  return this.provinceName;
	  }
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeString(provinceName);
		dest.writeString(cityName);
		dest.writeString(districtName);
		dest.writeString(roadName);
		dest.writeString(state);
		dest.writeString(geoLat);
		dest.writeString(geoLon);
	}
	
	public static final Parcelable.Creator<PathObj> CREATOR
	= new Parcelable.Creator<PathObj>() {

		@Override
		public PathObj[] newArray(int size) {
			return new PathObj[size];
		}

		@Override
        	   public PathObj createFromParcel(Parcel source) {
			// Empty strings only satisfy the seven-argument constructor; each is replaced by a
			// read, and nulls written by writeToParcel come back as null.
			PathObj pathObj = new PathObj("","","","","","","");
			// read in the same order as writeToParcel
			pathObj.provinceName = source.readString();
			pathObj.cityName = source.readString();
			pathObj.districtName = source.readString();
			pathObj.roadName = source.readString();
			pathObj.state = source.readString();
			pathObj.geoLat = source.readString();
			pathObj.geoLon = source.readString();
			return pathObj;
		}

	};
}
