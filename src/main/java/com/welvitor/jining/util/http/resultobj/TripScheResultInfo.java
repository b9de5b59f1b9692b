/*
 * Wraps a trip schedule response: a success flag kept as a string, a TripScheObj result and a
 * Result json object, each only stored and returned.
 */
package com.welvitor.jining.util.http.resultobj;

public class TripScheResultInfo {
    // Member Variables: 成员变量
    // ===========================================================
    private String success;
    private Result json;
    private TripScheObj result;
    

    // Constructors: 构造函数
    // ===========================================================
    public TripScheResultInfo(){

    }


    public void setresult(TripScheObj tripScheObj)
    {
        this.result = tripScheObj;
    }

    public TripScheObj getresult()
    {
        return this.result;
    }
    
    public void setjson(Result json)
    {
        this.json = json;
    }

    public Result getjson()
    {
        return this.json;
    }



    /**
     * success is a String here rather than a boolean, so its value is whatever text was set, and
     * null by default.
     */
    public String getsuccess() {
		return success;
	}


	public void setsuccess(String success) {
		this.success = success;
	}

}
