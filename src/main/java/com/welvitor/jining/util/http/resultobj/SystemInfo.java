/*
 * Holds one named parameter as three strings, paramName, currentValue and mask, with a getter and
 * a setter for each and no other logic.
 */
package com.welvitor.jining.util.http.resultobj;

public class SystemInfo {
		
	    /**
	     * Each of these fields stays null until its setter runs, and the getters return the stored
	     * reference as it stands.
	     */
	    private String paramName;
	    private String currentValue;
	    private String mask;
	    
	    public void setparamName(String value){
	    	this.paramName = value;
	    }
	    public String getparamName(){
	    	return this.paramName;
	    }
	    
	    public void setcurrentValue(String value){
	    	this.currentValue = value;
	    }
	    public String getcurrentValue(){
	    	return this.currentValue;
	    }
	    
	    public void setmask(String mask){
	    	this.mask = mask;
	    }
	    public String getmask(){
	    	return this.mask;
	    }
}
