/*
 * Stores bus transfer history records, each made of start and end names, their coordinates, and a
 * city. The SQL comes from string resources and runs on a database the caller provides. insertAll
 * writes seven bound values per record, deleteRecord removes the record matching a start and end
 * key, and loadAll rebuilds BusTransferInfo objects, turning each row's latitude and longitude
 * columns back into LatLng points.
 */
package com.welvitor.jining.util.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jining.R;
import com.welvitor.jining.util.http.resultobj.BusTransferInfo;

import java.util.ArrayList;

public class TransferHistoryDao {

    public static final String TABLE_NAME = "BUS_TRANSFER_HISTORY";

    SQLiteDatabase database = null;
    Context context = null;

    /**
     * The caller owns the database; this class only runs statements on it.
     */
    public TransferHistoryDao(Context context, SQLiteDatabase database) {
        this.database = database;
        this.context = context;
    }

    public ArrayList<BusTransferInfo> loadAll() {

        String sql = context.getResources().getString(R.string.SQL_LOAD_ALL_FROM_BUS_TRANSFER_HISTORY);
        Cursor cursor = database.rawQuery(sql, null);
        return cursorToList(cursor);
    }

    public void deleteAll() {
        String sql = context.getResources().getString(R.string.SQL_DELETE_ALL_FROM_BUS_TRANSFER_HISTORY);
        database.execSQL(sql);
    }

    public void deleteRecord(String startKey, String endKey) {
        String sql = context.getResources().getString(R.string.SQL_DELETE_RECORD_FROM_BUS_TRANSFER_HISTORY);
        // The start key and end key are bound in that order to the placeholders in the resource
        // SQL.
        database.execSQL(sql, new String[]{startKey, endKey});
    }

    public void insertAll(ArrayList<BusTransferInfo> temps) {
        // A null list is skipped, but each record inside it must have start and end points that
        // are not null, because their coordinates are read.
        if (temps != null) {
            String sql = context.getResources().getString(R.string.SQL_INSERT_BUS_TRANSFER_HISTORY);
            for (BusTransferInfo temp : temps) {
                // The values are in the order start name, start latitude and longitude, end name,
                // end latitude and longitude, city, which must match the placeholders in the
                // insert SQL.
                database.execSQL(
                        sql,
                        new Object[]{temp.getStartName(), temp.getSPt().latitude, temp.getSPt().longitude,
                                temp.getEndName(), temp.getEPt().latitude, temp.getEPt().longitude,
                                temp.getCityName()});
            }
        }

    }

    // COMMON TOOL METHOD

    private ArrayList<BusTransferInfo> cursorToList(Cursor cursor) {
        ArrayList<BusTransferInfo> temps = null;
        int resultCounts = cursor.getCount();
        if (resultCounts != 0) {
            if (cursor.moveToFirst()) {
                temps = new ArrayList<BusTransferInfo>();
                for (int i = 0; i < resultCounts; i++) {

                    // The constructor's order is not the column order: start key, end key and city
                    // come first, then the start and end LatLng built as latitude then longitude.
                    temps.add(new BusTransferInfo(cursor.getString(cursor
                            .getColumnIndex("StartKey")), cursor.getString(cursor
                            .getColumnIndex("EndKey")), cursor.getString(cursor
                            .getColumnIndex("City")), new LatLng(cursor.getDouble(cursor
                            .getColumnIndex("SLatitude")), cursor.getDouble(cursor
                            .getColumnIndex("SLongitude"))), new LatLng(cursor.getDouble(cursor
                            .getColumnIndex("ELatitude")), cursor.getDouble(cursor
                            .getColumnIndex("ELongitude")))));
                    cursor.moveToNext();
                }
            }
        }
        // Returns null when there are no rows; the cursor is closed either way.
        cursor.close();
        return temps;

    }

}
