/*
 * Process-wide holder for one Context, one SQLiteDatabase and the DAOs built on them. setContext
 * and setDatabase must be called before the first get...Dao call. Each DAO is created once from
 * the context and database held at that moment, then cached and returned on every later call. A
 * later setDatabase or closeDatabase does not rebuild DAOs already handed out, so they keep the
 * handle they were given.
 */
package com.welvitor.jining.util.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
    private Context context;
    private static DatabaseManager instance;
    private SQLiteDatabase database;
    private FunctionDao functionDao;
    private HomeCompanyDao homeCompanyDao;
    private LineHistoryDao lineHistoryDao;
    private StationHistoryDao stationHistoryDao;
    private TransferHistoryDao transferHistoryDao;

    private DatabaseManager() {

    }

    /**
     * Creates the instance on first call and returns that same object afterwards.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public void setContext(Context mContext) {
        context = mContext;
    }

    public void setDatabase(SQLiteDatabase db) {
        database = db;
    }

    /**
     * True whenever a database has been set and closeDatabase has not cleared it since; it does
     * not ask the handle itself.
     */
    public boolean isOpen() {
        return database != null;
    }

    /**
     * Clearing the field after closing makes a second call do nothing.
     */
    public void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * If the database is still null on the first call, the cached DAO keeps that null.
     */
    public FunctionDao getFunctionDao() {
        if (functionDao == null) {
            functionDao = new FunctionDao(context, database);
        }
        return functionDao;
    }

    public HomeCompanyDao getHomeCompanyDao() {
        if (homeCompanyDao == null) {
            homeCompanyDao = new HomeCompanyDao(context, database);
        }
        return homeCompanyDao;
    }

    public LineHistoryDao getLineHistoryDao() {
        if (lineHistoryDao == null) {
            lineHistoryDao = new LineHistoryDao(context, database);
        }
        return lineHistoryDao;
    }

    public StationHistoryDao getStationHistoryDao() {
        if (stationHistoryDao == null) {
            stationHistoryDao = new StationHistoryDao(context, database);
        }
        return stationHistoryDao;
    }

    public TransferHistoryDao getTransferHistoryDao() {
        if (transferHistoryDao == null) {
            transferHistoryDao = new TransferHistoryDao(context, database);
        }
        return transferHistoryDao;
    }
}
