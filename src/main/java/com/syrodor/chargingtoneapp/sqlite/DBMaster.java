/*
 * Opens charging_tone.db at version 1, creates PhoneDBDao's table the first time the file is made,
 * and exposes that table through mPhoneDBDao.
 */
package com.syrodor.chargingtoneapp.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: one table of saved tones, reached through mPhoneDBDao.
 */
public class DBMaster extends SQLiteOpenHelper {
    private static final String DB_NAME = "charging_tone.db";
    private static final int DB_VERSION = 1;

    public PhoneDBDao mPhoneDBDao;

    public DBMaster(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // getWritableDatabase runs onCreate on the first open, so the table exists before the DAO
        // gets the database; the file is opened on the calling thread.
        mPhoneDBDao = new PhoneDBDao(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(PhoneDBDao.SQL_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
