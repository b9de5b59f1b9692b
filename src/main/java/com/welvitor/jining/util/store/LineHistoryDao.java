/*
 * Reads and writes the bus line history table, using SQL text kept in string resources and a
 * database passed in by the caller. loadAll turns the NAME of each row into a NameSourceModel with
 * the sort label "历"; insertAll adds one row per model and deleteAll empties the table.
 * loadHotLines does not use the database and returns a fixed list of nine names with the sort
 * label "热".
 */
package com.welvitor.jining.util.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvitor.jining.R;
import com.welvitor.jining.util.http.resultobj.NameSourceModel;

import java.util.ArrayList;

public class LineHistoryDao {
    /**
     * The SQL used here comes from string resources, not from this constant, so both must refer to
     * the same table.
     */
    public static final String TABLE_NAME = "BUS_LINE_HISTORY";
    SQLiteDatabase database = null;
    Context context = null;

    /**
     * This class neither opens nor closes the database, so its lifetime belongs to the caller.
     */
    public LineHistoryDao(Context context, SQLiteDatabase database) {
        this.database = database;
        this.context = context;
    }

    public ArrayList<NameSourceModel> loadAll() {
        String sql = this.context.getResources().getString(R.string.SQL_LOAD_ALL_FROM_BUS_LINE_HISTORY);
        Cursor cursor = database.rawQuery(sql, null);
        return cursorToList(cursor);
    }

    public void deleteAll() {
        String sql = context.getResources().getString(R.string.SQL_DELETE_ALL_FROM_BUS_LINE_HISTORY);
        database.execSQL(sql);
    }

    /**
     * Each name is inserted with its own execSQL call and bound as the only parameter. Without a
     * transaction around them, a failure partway keeps the rows already inserted. The list must
     * not be null.
     */
    public void insertAll(ArrayList<NameSourceModel> temps) {
        String sql = context.getResources().getString(R.string.SQL_INSERT_BUS_LINE_HISTORY);
        for (NameSourceModel temp : temps) {
            database.execSQL(sql, new String[]{temp.getName()});
        }

    }

    /**
     * Returns null, not an empty list, when the query has no rows. The cursor is closed in every
     * case.
     */
    private ArrayList<NameSourceModel> cursorToList(Cursor cursor) {
        ArrayList<NameSourceModel> temps = null;
        int resultCounts = cursor.getCount();
        if (resultCounts != 0) {
            if (cursor.moveToFirst()) {
                temps = new ArrayList<NameSourceModel>();
                // The loop runs getCount times and moves forward one row each time, so three rows
                // give three models, in query order.
                for (int i = 0; i < resultCounts; i++) {
                    NameSourceModel obj = new NameSourceModel();
                    obj.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    obj.setNameSort("历");
                    temps.add(obj);
                    cursor.moveToNext();
                }
            }
        }
        cursor.close();
        return temps;
    }

    /**
     * A new list is built on each call, so a caller may change it without affecting later calls.
     */
    public ArrayList<NameSourceModel> loadHotLines() {
        ArrayList<NameSourceModel> temps = new ArrayList<NameSourceModel>();

        NameSourceModel source = new NameSourceModel();
        source.setName("541路");
        source.setNameSort("热");
        temps.add(source);
        NameSourceModel source1 = new NameSourceModel();
        source1.setName("12路");
        source1.setNameSort("热");
        temps.add(source1);
        NameSourceModel source2 = new NameSourceModel();
        source2.setName("501路");
        source2.setNameSort("热");
        temps.add(source2);
        NameSourceModel source3 = new NameSourceModel();
        source3.setName("397路");
        source3.setNameSort("热");
        temps.add(source3);
        NameSourceModel source4 = new NameSourceModel();
        source4.setName("821路");
        source4.setNameSort("热");
        temps.add(source4);
        NameSourceModel source5 = new NameSourceModel();
        source5.setName("15路");
        source5.setNameSort("热");
        temps.add(source5);
        NameSourceModel source6 = new NameSourceModel();
        source6.setName("1路");
        source6.setNameSort("热");
        temps.add(source6);
        NameSourceModel source7 = new NameSourceModel();
        source7.setName("大站");
        source7.setNameSort("热");
        temps.add(source7);
        NameSourceModel source8 = new NameSourceModel();
        source8.setName("区间");
        source8.setNameSort("热");
        temps.add(source8);

        return temps;
    }
}
