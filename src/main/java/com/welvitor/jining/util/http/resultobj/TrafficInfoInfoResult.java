package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

/**
 * Result wrapper for traffic messages: a success flag, an error message text and the message list.
 * The list is stored and returned as the same reference, and it is null until setdataList is
 * called.
 */
public class TrafficInfoInfoResult
{
    // Member Variables: 成员变量
    // ===========================================================
    /** 是否成功
     */
    private boolean success;

    /**错信息
     */
    private String message;

    /**消息列表
     */
    private ArrayList<TrafficInfoInfo> dataList;


    // Getter & Setter: 访问器
    // ===========================================================
    /** 设置 <p/> success  是否成功
     */
    public void setsuccess(boolean successObj)
    {
        this.success = successObj;
    }

    /** 返回是否成功
     */
    public boolean getsuccess()
    {
        return this.success;
    }

    /** 设置 <p/> message  错信息
     */
    public void setmessage(String messageObj)
    {
        this.message = messageObj;
    }

    /** 返回错信息
     */
    public String getmessage()
    {
        return this.message;
    }

    /** 设置 <p/> dataList  消息列表
     */
    public void setdataList(ArrayList<TrafficInfoInfo> dataListObj)
    {
        this.dataList = dataListObj;
    }

    /** 返回消息列表
     */
    public ArrayList<TrafficInfoInfo> getdataList()
    {
        return this.dataList;
    }

}
