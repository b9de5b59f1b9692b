package com.welvitor.jining.util.http.resultobj;

/**
 * One emergency type entry, holding a type code and its display name. Both fields start null and
 * are only set through the setters.
 */
public class TopicTypeInfo {
    // Member Variables: 成员变量
    // ===========================================================
    /** 紧急情况类型
     */
    private String topicType;

    /**紧急情况类型名称
     */
    private String topicTypeName;

    // Getter & Setter: 访问器
    // ===========================================================
    /** 设置 <p/> topicType  紧急情况类型
     */
    public void settopicType(String topicTypeObj)
    {
        this.topicType = topicTypeObj;
    }

    /** 返回紧急情况类型
     */
    public String gettopicType()
    {
        return this.topicType;
    }


    /** 设置 <p/> topicTypeName 紧急情况类型名称
     */
    public void settopicTypeName(String topicTypeNameObj)
    {
        this.topicTypeName = topicTypeNameObj;
    }

    /** 返回topicTypeName 紧急情况类型名称
     */
    public String gettopicTypeName()
    {
        return this.topicTypeName;
    }

}
