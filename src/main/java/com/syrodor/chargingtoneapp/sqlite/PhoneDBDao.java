/*
 * Reads, adds and deletes rows of the phone table through the database that DBMaster opened, where
 * each row carries its slot number in vodel. Queries filter by slot and sort by id, which grows
 * with each insert, so rows come back in the order they were saved.
 */
package com.syrodor.chargingtoneapp.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrodor.chargingtoneapp.sqlite.model.PhoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved tones of the three slots.
 */
public class PhoneDBDao {
    static final String TABLE = "phone";
    static final String SQL_CREATE = "CREATE TABLE " + TABLE + " ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "title TEXT, thumb TEXT, url TEXT, vodel INTEGER)";

    private final SQLiteDatabase mDatabase;

    /**
     * Package-private, so only code in the sqlite package, such as DBMaster, creates it.
     */
    PhoneDBDao(SQLiteDatabase database) {
        mDatabase = database;
    }

    /**
     * The rows of one slot in the order they were saved; an empty list when there are none.
     */
    public List<PhoneBean> queryData(int vodel) {
        List<PhoneBean> list = new ArrayList<>();
        // vodel is bound as text, but the column's INTEGER affinity makes SQLite compare it as a
        // number.
        Cursor cursor = mDatabase.query(TABLE, new String[]{"title", "thumb", "url", "vodel"},
                "vodel = ?", new String[]{String.valueOf(vodel)}, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                PhoneBean bean = new PhoneBean();
                bean.title = cursor.getString(0);
                bean.thumb = cursor.getString(1);
                bean.url = cursor.getString(2);
                // The column indexes follow the projection order above, not the order of the
                // table's columns.
                bean.vodel = cursor.getInt(3);
                list.add(bean);
            }
        } finally {
            // The cursor is closed even if a read throws.
            cursor.close();
        }
        return list;
    }

    public void insertData(PhoneBean bean) {
        ContentValues values = new ContentValues();
        values.put("title", bean.title);
        values.put("thumb", bean.thumb);
        values.put("url", bean.url);
        values.put("vodel", bean.vodel);
        // Nothing checks for duplicates: saving the same tone twice to one slot gives two rows.
        mDatabase.insert(TABLE, null, values);
    }

    /**
     * Deletes the rows of one slot with this audio id.
     */
    public void deleteData(int thumb, int vodel) {
        // thumb holds the audio id as text, so the int is turned into text. Example: thumb 12 and
        // vodel 2 remove every slot-2 row whose thumb is "12".
        mDatabase.delete(TABLE, "thumb = ? AND vodel = ?", new String[]{String.valueOf(thumb), String.valueOf(vodel)});
    }
}
