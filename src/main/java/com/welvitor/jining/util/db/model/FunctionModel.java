/*
 * Holds one row of the function table as strings: id, name, package, class name, app id, file,
 * state and visibility. FunctionDao builds it with the no-argument constructor and fills it
 * through the setters when reading rows. Its getters supply the bound values when FunctionDao
 * inserts, updates or deletes rows.
 */
package com.welvitor.jining.util.db.model;

public class FunctionModel {
    private String id;
    private String name;
    private String packageName;
    private String className;
    private String appId;
    private String file;
    private String state;
    /**
     * FunctionDao treats "A" as visible in isVisible, and lists both "A" and "B" in
     * getVisibleFunctions.
     */
    private String visibility;

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String flag) {
        this.visibility = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String app_id) {
        this.appId = app_id;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public FunctionModel() {

    }

    /**
     * Arguments map to fields in declared order, with app_id stored as appId.
     */
    public FunctionModel(String id, String name, String packageName, String className, String app_id, String file, String state, String visibility) {
        this.id = id;
        this.name = name;
        this.packageName = packageName;
        this.className = className;
        this.appId = app_id;
        this.file = file;
        this.state = state;
        this.visibility = visibility;
    }
}
