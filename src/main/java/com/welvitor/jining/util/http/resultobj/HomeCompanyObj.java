/*
 * Describes a place record with road id and type, province, city, district, road name, user id and
 * coordinates, plus schedule and title fields, and lets Android pass it between components as a
 * Parcelable. The constructor sets the first nine fields, and writeToParcel and
 * CREATOR.createFromParcel move exactly those nine in the same order. The other five, startTime,
 * TITLE, CTYPE, tripSche and tripScheId, are not written to the parcel and come back null after a
 * round trip.
 */
package com.welvitor.jining.util.http.resultobj;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeCompanyObj implements Parcelable{
	private String coltRoadId;
	private String roadType;
	private String provinceName;
	private String cityName;
	private String districtName;
	private String roadName;
	private String pubUserId;
	/**
	 * Latitude and longitude are Strings, not numbers, so they travel through the parcel as text
	 * and callers convert them before use.
	 */
	private String geoLat;
	private String geoLon;
    private String startTime;
    private String TITLE;
	private String CTYPE;
	private String tripSche;
	private String tripScheId;
	
	
	
	public HomeCompanyObj(String roadId,String roadType,String province,String city,String district,String roadName,String userId,String lat,String lon){
		this.coltRoadId = roadId;
		this.roadType = roadType;
		this.provinceName = province;
		this.cityName = city;
		this.districtName = district;
		this.roadName = roadName;
		this.pubUserId = userId;
		this.geoLat = lat;
		this.geoLon = lon;
	}
	public void settripScheId(String id){
    	this.tripScheId = id;
    }
    public String gettripScheId(){
    	return this.tripScheId;
    }
	public void setcoltRoadId(String id){
		this.coltRoadId = id;
	}
	public String getcoltRoadId(){
		return this.coltRoadId;
	}
	public void setCTYPE(String type){
    	this.CTYPE = type;
    }
    public String getCTYPE(){
    	return this.CTYPE;
    }
    public void setgeoLon(String lng){
    	this.geoLon = lng;
    }
    public String getgeoLon(){
    	return this.geoLon;
    }
    public void setgeoLat(String lat){
    	this.geoLat = lat;
    }
    public String getgeoLat(){
    	return this.geoLat;
    }
    public void settripSche(String ts){
    	this.tripSche = ts;
    }
    public String gettripSche(){
    	return this.tripSche;
    }
    
    public void setstartTime(String time){
    	this.startTime = time;
    }
    public String getstartTime(){
    	return this.startTime;
    }
    public void setpubUserId(String id){
		  this.pubUserId=id;
	  }
	  
	  public String getpubUserId(){
		  return this.pubUserId;
	  }
	  public void setroadName(String road){
		  this.roadName = road;
	  }
	  
	  public String getroadName(){
		  return this.roadName;
	  }
	  public void setdistrictName(String county){
		  this.districtName = county;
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
	  public void setroadType(String type){
		  this.roadType = type;
	  }
	  
	  public String getroadType(){
		  return this.roadType;
	  }


		public void setTITLE(String title){
	    	this.TITLE = title;
	    }
	    public String getTITLE(){
	    	return this.TITLE;
	    }
	/**
	 * 0 tells Android the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// The order of these writes is the parcel layout: createFromParcel reads the same nine
		// strings in this order, so adding, removing or reordering a field must be done in both
		// places, or values land in the wrong fields.
		dest.writeString(coltRoadId);
		dest.writeString(roadType);
		dest.writeString(provinceName);
		dest.writeString(cityName);
		dest.writeString(districtName);
		dest.writeString(roadName);
		dest.writeString(pubUserId);
		dest.writeString(geoLat);
		dest.writeString(geoLon);
	}
	
	public static final Parcelable.Creator<HomeCompanyObj> CREATOR
	= new Parcelable.Creator<HomeCompanyObj>() {

		@Override
		public HomeCompanyObj[] newArray(int size) {
			// Android calls this to build typed arrays when reading arrays or lists of this class
			// from a parcel.
			return new HomeCompanyObj[size];
		}

		@Override
		public HomeCompanyObj 
		           createFromParcel(Parcel source) {
			// The constructor needs nine arguments, so empty strings are passed and each is
			// overwritten by the reads below; a null written to the parcel reads back as null, not
			// as an empty string.
			HomeCompanyObj homeCompany = new HomeCompanyObj("","","","","","","","","");
			homeCompany.coltRoadId = source.readString();
			homeCompany.roadType = source.readString();
			homeCompany.provinceName = source.readString();
			homeCompany.cityName = source.readString();
			homeCompany.districtName = source.readString();
			homeCompany.roadName = source.readString();
			homeCompany.pubUserId = source.readString();
			homeCompany.geoLat = source.readString();
			homeCompany.geoLon = source.readString();
			return homeCompany;
		}

	};
}
