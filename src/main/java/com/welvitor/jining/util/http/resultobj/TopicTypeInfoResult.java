package com.welvitor.jining.util.http.resultobj;

import java.util.ArrayList;

/**
 * Result wrapper with a success flag, a timeout string and a list of TopicTypeInfo entries.
 * setresult stores the list reference itself, and getresult hands back that same list, or null if
 * it was never set.
 */
public class TopicTypeInfoResult
{
    // Member Variables: 成员变量
    // ===========================================================
    /** 返回结果
     */
    private boolean success;

    /**返回时间
     */
    private String timeout;

    private ArrayList<TopicTypeInfo> result;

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

    /** 设置 <p/> timeout  返回时间
     */
    public void settimeout(String timeoutObj)
    {
        this.timeout = timeoutObj;
    }

    /** 返回时间
     */
    public String gettimeout()
    {
        return this.timeout;
    }

    /** 设置 <p/> result
     */
    public void setresult(ArrayList<TopicTypeInfo> resultObj)
    {
        this.result = resultObj;
    }

    public ArrayList<TopicTypeInfo> getresult()
    {
        return this.result;
    }

}
