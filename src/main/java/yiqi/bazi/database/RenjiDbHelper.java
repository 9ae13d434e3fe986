/*
 * Opens renjidb.db at schema version 1 and defines the renji table that RenjiDBManager reads and
 * writes.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RenjiDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "renjidb.db";

    public RenjiDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets the statement run again without error; unLock holds 1 or 0 for a
        // boolean.
        db.execSQL("CREATE TABLE IF NOT EXISTS renji"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,memberId VARCHAR, mId INTEGER, position INTEGER, headUrl VARCHAR,userInfo VARCHAR,type VARCHAR, addTime VARCHAR, unLock INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when the stored version is lower than DATABASE_VERSION and adds memberId with
        // a default of 0, whatever the two version numbers are.
        db.execSQL("ALTER TABLE renji ADD COLUMN memberId VARCHAR DEFAULT 0;");
    }
}
