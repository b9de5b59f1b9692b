/*
 * Holds one traffic information entry (text colour, category name, content and update time) as
 * plain strings, and defines equality so that two entries with the same content and update time
 * count as the same, whatever their colour or category.
 */
package com.welvitor.jining.util.http.resultobj;

public class TrafficInfoInfo
{
    // Member Variables: 成员变量
    // ===========================================================
    /**字体颜色
     */
    private String fontCol;
    /**分类名称
     */
    private String atcTypeName;
    /**内容
     */
    private String atcContent;
    /**时间
     */
    private String updateDate;

    // Getter & Setter: 访问器
    // ===========================================================
    /** 设置 <p/> fontCol
     */
    public void setfontCol(String fontColObj)
    {
        this.fontCol = fontColObj;
    }

    public String getfontCol()
    {
        return this.fontCol;
    }

    /** 设置 <p/> atcTypeName
     */
    public void setatcTypeName(String atcTypeNameObj)
    {
        this.atcTypeName = atcTypeNameObj;
    }

    public String getatcTypeName()
    {
        return this.atcTypeName;
    }

    /** 设置 <p/> atcContent
     */
    public void setatcContent(String atcContentObj)
    {
        this.atcContent = atcContentObj;
    }

    public String getatcContent()
    {
        return this.atcContent;
    }

    /** 设置 <p/> updateDate
     */
    public void setupdateDate(String updateDateObj)
    {
        this.updateDate = updateDateObj;
    }

    public String getupdateDate()
    {
        return this.updateDate;
    }

    // Override & Implements: 函数复写和接口实现
    // ===========================================================
    @Override
    public boolean equals(Object obj) {

		// Objects of any other type fall back to Object.equals, which compares references.
		if(obj instanceof TrafficInfoInfo)
		{
			TrafficInfoInfo u = (TrafficInfoInfo)obj;

			// Only content and update time decide equality, while fontCol and atcTypeName are
			// ignored. So the same message shown in a different colour still matches, and list
			// lookups such as contains treat the two as one entry.
			if(this.atcContent.equals(u.atcContent) && this.updateDate.equals(u.updateDate)){
				return true;
			}

			else
				return false;
		}
		else
			return super.equals(obj);
    }

    /** From the content and update time, the two fields equals compares.
     */
    @Override
    public int hashCode()
    {
        // String.valueOf turns a null field into the text "null", so hashing a null field does not
        // fail. For example, content "a" and date "b" give 31 * 97 + 98 = 3105.
        return 31 * String.valueOf(this.atcContent).hashCode() + String.valueOf(this.updateDate).hashCode();
    }
}
