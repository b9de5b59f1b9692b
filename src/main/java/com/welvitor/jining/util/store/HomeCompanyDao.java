/*
 * Stores saved places keyed by a type string, with all SQL taken from string resources.
 * saveHomeCompany replaces the row for a type by deleting and then inserting. When the new object
 * has no road name, it first copies the stored one. getAll and findByType rebuild HomeCompanyObj
 * values from rows: each is created with nine empty strings, then filled through seven setters.
 */
package com.welvitor.jining.util.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvitor.jining.R;
import com.welvitor.jining.util.http.resultobj.HomeCompanyObj;

import java.util.ArrayList;

public class HomeCompanyDao {

    SQLiteDatabase database;
    Context context;

    public HomeCompanyDao(Context context, SQLiteDatabase db) {
        this.database = db;
        this.context = context;
    }

    /*
     * 存储Home Company string value
     */
    public void saveHomeCompany(HomeCompanyObj obj) {
        // The lookup must run before deleteByType, which removes the row it reads. Example: the
        // stored row has road name "X" and the new object has null, so the object gets "X". A
        // stored null becomes "". With no stored row, the name stays null and is bound as null.
        if (obj.getroadName() == null) {
            HomeCompanyObj data = findByType(obj.getroadType());
            if (data != null) {
                String roadName = data.getroadName();
                obj.setroadName(roadName != null ? roadName : "");
            }
        }
        // Deleting and then inserting leaves one new row for this type, whether or not one
        // existed.
        deleteByType(obj.getroadType());
        String sql = context.getResources().getString(
                R.string.SQL_INSERT_MY_HOME_COMPANY_HISTORY);
        // Binding order is type, longitude, latitude, province, city, district, road name; it must
        // match the insert statement's placeholders.
        database.execSQL(sql, new String[]{obj.getroadType(),
                obj.getgeoLon(), obj.getgeoLat(), obj.getprovinceName(),
                obj.getcityName(), obj.getdistrictName(), obj.getroadName()});
    }

    /**
     * 删除某一个
     */
    public void deleteByType(String type) {
        String sql = context.getResources()
                .getString(R.string.SQL_DELETE_KEY_FROM_MY_HOME_COMPANY_HISTORY);
        database.execSQL(sql, new String[]{type});
    }

    /**
     * Returns an empty list when there are no rows, unlike findByType, which returns null.
     */
    public ArrayList<HomeCompanyObj> getAll() {
        ArrayList<HomeCompanyObj> list = new ArrayList<HomeCompanyObj>();
        String sql = context.getResources().getString(
                R.string.SQL_QURY_ALL_FROM_MY_HOME_COMPANY_HISTORY);
        HomeCompanyObj obj;
        Cursor cursor = database.rawQuery(sql, null);
        // The cursor starts before the first row, so moveToNext visits every row, and none when
        // the result is empty.
        while (cursor.moveToNext()) {
            // Any value the seven setters below do not touch keeps what this nine-empty-string
            // constructor gave it.
            obj = new HomeCompanyObj("", "", "", "", "", "", "", "", "");
            obj.setroadType(cursor.getString(cursor.getColumnIndex("TYPE")));
            obj.setgeoLon(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
            obj.setgeoLat(cursor.getString(cursor.getColumnIndex("LATITUDE")));
            obj.setprovinceName(cursor.getString(cursor.getColumnIndex("PROVINCE")));
            obj.setcityName(cursor.getString(cursor.getColumnIndex("CITY")));
            obj.setdistrictName(cursor.getString(cursor.getColumnIndex("COUNTY")));
            obj.setroadName(cursor.getString(cursor.getColumnIndex("STRADDR")));
            list.add(obj);
        }
        cursor.close();
        return list;
    }

    /**
     * Returns null when no row matches the type; otherwise only the first row is used.
     */
    public HomeCompanyObj findByType(String type) {
        String sql = context.getResources().getString(
                R.string.SQL_QURY_KEY_FROM_MY_HOME_COMPANY_HISTORY);
        Cursor cur = database.rawQuery(sql, new String[]{type});
        int resultCounts = cur.getCount();
        HomeCompanyObj obj = null;
        if (resultCounts == 0 || !cur.moveToFirst()) {
            cur.close();
            return null;
        } else {
            obj = new HomeCompanyObj("", "", "", "", "", "", "", "", "");
            obj.setroadType(cur.getString(cur.getColumnIndex("type")));
            obj.setgeoLon(cur.getString(cur.getColumnIndex("longitude")));
            obj.setgeoLat(cur.getString(cur.getColumnIndex("latitude")));
            obj.setprovinceName(cur.getString(cur.getColumnIndex("province")));
            obj.setcityName(cur.getString(cur.getColumnIndex("city")));
            obj.setdistrictName(cur.getString(cur.getColumnIndex("county")));
            obj.setroadName(cur.getString(cur.getColumnIndex("strAddr")));
        }
        cur.close();
        return obj;
    }

    /**
     * Runs the resource statement with no arguments.
     */
    public void clearAll() {
        String sql = context.getResources().getString(
                R.string.SQL_DELETE_ALL_FROM_MY_HOME_COMPANY_HISTORY);
        database.execSQL(sql);
    }
}
