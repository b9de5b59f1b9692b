/*
 * Reads and writes the function table using SQL text held as string resources. Each method looks
 * up its statement through the context, then runs it on the shared database with positional
 * arguments. Queries that return lists pass their cursor to toFunctionList, which turns the rows
 * into FunctionModel objects and gives null, not an empty list, when nothing matches.
 * countFunctions and isVisible read their cursors directly and close them. Write methods bind
 * model getters in a fixed order that must match the placeholders in the resource statements.
 */
package com.welvitor.jining.util.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvitor.jining.R;
import com.welvitor.jining.util.db.model.FunctionModel;

import java.util.ArrayList;

public class FunctionDao {
    public static final String TABLE_NAME = "FUCTIONS";
    SQLiteDatabase database;
    Context context;
    public boolean initialized = false;

    public FunctionDao(Context context, SQLiteDatabase db) {
        this.database = db;
        this.context = context;
    }

    /**
     * 读取功能表中所有数据
     *
     * @return ArrayList<FunctionModel> 所有功能集合，无数据时为null
     */
    public ArrayList<FunctionModel> getAllFunctions() {
        // The resource query must return the column names that toFunctionList reads, or
        // getColumnIndex yields -1.
        String sql = context.getResources()
                .getString(R.string.SQL_LOAD_ALL_FROM_FUNCTIONS_TABLE);
        Cursor cursor = database.rawQuery(sql, null);
        return toFunctionList(cursor);
    }

    /**
     * 按排序读取功能表中所有数据
     *
     * @return ArrayList<FunctionModel> 所有功能集合，无数据时为null
     */
    public ArrayList<FunctionModel> getAllFunctionsBySort() {
        String sql = context.getResources().getString(R.string.SQL_LOAD_ALL_FROM_FUNCTIONS_TABLE_BY_SORT);
        Cursor cursor = database.rawQuery(sql, null);
        return toFunctionList(cursor);
    }

    /**
     * 读取可见性为A或B的功能
     *
     * @return 功能集合，无数据时为null
     */
    public ArrayList<FunctionModel> getVisibleFunctions() {
        String sql = context.getResources().getString(R.string.SQL_LOAD_ALL_FROM_FUNCTIONS_TABLE_BY_VISIBILITY);
        // The resource statement is expected to take exactly these two values, so rows with
        // visibility "A" or "B" are returned.
        Cursor cursor = database.rawQuery(sql, new String[]{"A", "B"});
        return toFunctionList(cursor);
    }

    /**
     * 获取功能数
     *
     * @return 功能数
     */
    public int countFunctions() {
        // Counts by loading the full select and taking the cursor's row count, so an empty table
        // gives 0.
        String sql = context.getResources()
                .getString(R.string.SQL_LOAD_ALL_FROM_FUNCTIONS_TABLE);
        Cursor cursor = database.rawQuery(sql, null);
        int count = 0;
        // Both the non-zero count and a successful moveToFirst are needed; otherwise count stays
        // 0.
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            count = cursor.getCount();
        }
        cursor.close();
        return count;
    }

    /**
     * 判断指定名称的功能是否可见
     *
     * @return 可见性为A时为true
     */
    public boolean isVisible(String modelName) {
        String sql = context.getResources()
                .getString(R.string.SQL_QUERY_SET_FUCTIONS_TABLE_BY_NAME);
        Cursor cursor = database.rawQuery(sql, new String[]{modelName});
        boolean visible = false;
        // Only the first matching row decides, so duplicate names beyond it are ignored.
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            String visibility = cursor.getString(cursor.getColumnIndex("VISIBILITY"));
            // Only an exact "A" counts; "B", which getVisibleFunctions still returns, gives false
            // here.
            if (visibility.equals("A")) {
                visible = true;
            }
        }
        cursor.close();
        return visible;
    }

    /**
     * Takes over the cursor and closes it on every path. It returns null for zero rows, so callers
     * must check for null. Example: three rows give a list of three models in cursor order.
     */
    private ArrayList<FunctionModel> toFunctionList(Cursor cur) {
        int resultCounts = cur.getCount();
        ArrayList<FunctionModel> temps = null;
        if (resultCounts == 0 || !cur.moveToFirst()) {
            cur.close();
            return null;
        }
        temps = new ArrayList<FunctionModel>();
        FunctionModel m = null;
        // The loop runs getCount times and steps with moveToNext, rather than testing the return
        // value of moveToNext.
        for (int i = 0; i < resultCounts; i++) {
            m = new FunctionModel();

            m.setId(cur.getString(cur.getColumnIndex("ID")));
            m.setName(cur.getString(cur.getColumnIndex("NAME")));
            m.setPackageName(cur.getString(cur.getColumnIndex("PACKAGE")));
            m.setClassName(cur.getString(cur.getColumnIndex("CLASSNAME")));
            m.setAppId(cur.getString(cur.getColumnIndex("APP_ID")));
            m.setFile(cur.getString(cur.getColumnIndex("FILE")));
            m.setState(cur.getString(cur.getColumnIndex("STATE")));

            m.setVisibility(cur.getString(cur.getColumnIndex("VISIBILITY")));
            temps.add(m);
            cur.moveToNext();
        }
        cur.close();
        return temps;
    }

    /**
     * 添加数据
     *
     * @param temp 要添加的功能
     */
    public void insertFunction(FunctionModel temp) {
        String sql = context.getResources()
                .getString(R.string.SQL_INSERT_TO_FUCTIONS_TABLE);
        // Order is id, name, package, class name, app id, file, state, visibility; it must match
        // the placeholders of the insert statement.
        database.execSQL(sql, new String[]{temp.getId(),
                temp.getName(), temp.getPackageName(), temp.getClassName(),
                temp.getAppId(), temp.getFile(), temp.getState(),
                temp.getVisibility()});
    }

    /**
     * 根据名称更新功能状态
     *
     * @param temp 功能
     */
    public void updateStateByName(FunctionModel temp) {
        String sql = context.getResources().getString(
                R.string.SQL_UPDATE_SET_FUCTIONS_TABLE_BY_NAME);
        // State comes first and name second, so the statement's placeholders must take the new
        // value before the name filter.
        database.execSQL(sql, new String[]{temp.getState(),
                temp.getName()});
    }

    /**
     * 根据APP ID 更新可见性和状态
     */
    public void updateVisibilityByAppId(FunctionModel temp) {
        String sql = context.getResources().getString(
                R.string.SQL_UPDATE_SET_FUCTIONS_TABLE_BY_APPID);
        // Binds visibility, then state, then app id as the filter.
        database.execSQL(sql, new String[]{temp.getVisibility(), temp.getState(), temp.getAppId()});
    }

    /**
     * 根据 appId 删除某一条功能
     */
    public void deleteByAppId(FunctionModel temp) {
        String sql = context.getResources().getString(
                R.string.SQL_DELETE_SET_FUCTIONS_TABLE_BY_APPID);
        // Removes whatever rows the resource statement matches for this model's app id; other
        // fields are ignored.
        database.execSQL(sql, new String[]{temp.getAppId()});
    }
}
