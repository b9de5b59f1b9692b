package com.welvitor.jining.util.http.resultobj;

/**
 * Result wrapper pairing a success flag with one SystemInfo payload. result stays null until
 * setresult is called.
 */
public class SystemInfoResult
{
    // Member Variables: 成员变量
    // ===========================================================
    /** 是否成功
     */
    private boolean success;

    private SystemInfo result;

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


    /** 设置 <p/> result
     */
    public void setresult(SystemInfo resultObj)
    {
        this.result = resultObj;
    }

    public SystemInfo getresult()
    {
        return this.result;
    }
}
