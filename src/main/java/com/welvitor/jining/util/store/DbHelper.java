/*
 * Opens an SQLite database and builds its schema by running SQL scripts stored as raw resources.
 * On first creation it runs db_create. On a version upgrade it runs db_clean and then the create
 * step, and after that it sets three app preference flags. Each run happens inside a transaction,
 * and any error is logged and rethrown as a RuntimeException, so opening the database fails.
 */
package com.welvitor.jining.util.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.welvitor.jining.AppPrefs;
import com.welvitor.jining.R;
import com.welvitor.jining.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 数据库帮助类
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String TAG = "DBHelper";
    private static final String DEFAULT_DB_NAME = "DEFAULT.db";
    /**
     * When a version higher than the one on disk is passed in, SQLiteOpenHelper calls onUpgrade.
     */
    private static final int DEFAULT_VERSION = 1;

    private Context context;

    public DbHelper(Context mContext) {
        super(mContext, DEFAULT_DB_NAME, null, DEFAULT_VERSION);
        this.context = mContext;
    }

    /**
     * Lets the caller choose the file name and version; raising the version later triggers
     * onUpgrade.
     */
    public DbHelper(Context mContext, String dbName, int dbVersion) {
        super(mContext, dbName, null, dbVersion);
        this.context = mContext;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // If a statement throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back every statement already run.
            db.beginTransaction();
            executeScript(db, R.raw.db_create);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(getClass().getName(), "", e);
            throw new RuntimeException(
                    "Database create error! Please contact the support or developer.",
                    e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs a script one statement at a time. Lines are gathered until one ends with ';' after
     * trimming, and then all the gathered text runs as one statement. For example, "CREATE TABLE T
     * (", "A TEXT", ");" runs once, when the third line is read.
     */
    private void executeScript(SQLiteDatabase db, int sqlResourceId)
            throws IOException {
        InputStream tmpIS = this.context.getResources().openRawResource(
                sqlResourceId);
        InputStreamReader tmpReader = new InputStreamReader(tmpIS);
        BufferedReader tmpBuf = new BufferedReader(tmpReader);

        String tmpStr;
        StringBuffer sql = new StringBuffer();

        while ((tmpStr = tmpBuf.readLine()) != null) {
            // Each line keeps its newline, so statements that span several lines, and "--"
            // comments, stay apart from the next line.
            sql.append(tmpStr).append('\n');
            // A ';' that is not at the end of a line does not split the statement, and any text
            // after the last ending ';' never runs.
            if (tmpStr.trim().endsWith(";")) {
                db.execSQL(sql.toString());
                sql = new StringBuffer();
            }
        }
        tmpBuf.close();
        tmpReader.close();
        tmpIS.close();

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.beginTransaction();
            executeScript(db, R.raw.db_clean);
            // onCreate's transaction nests inside this one, so a failure in either script rolls
            // back the whole upgrade.
            onCreate(db);
            db.setTransactionSuccessful();
            // These lines are reached only after both scripts have run without an exception.
            AppPrefs.getInstance().setFirstIn(true);
            AppPrefs.getInstance().setTimingUpdate(true);
            AppPrefs.getInstance().setBusCollectionHelpFlag(true);
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
            throw new RuntimeException(
                    "Database upgrade error! Please contact the support or developer.",
                    e);
        } finally {
            db.endTransaction();
        }
    }
}
