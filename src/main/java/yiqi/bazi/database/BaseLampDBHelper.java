/*
 * Defines the single-table BaseLamp.db schema for lamp records, which SQLiteOpenHelper creates on
 * first open.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BaseLampDBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "BaseLamp.db";
    private static final int DATABASE_VERSION = 1;

    public BaseLampDBHelper(Context c) {
        super(c, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS base_lamp_info(_id INTEGER PRIMARY KEY AUTOINCREMENT, LampId INTEGER, LampName VARCHAR, Descn VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Runs only when a stored database has a version below DATABASE_VERSION, so at version 1
        // it is not reached; it adds LampId as a VARCHAR column defaulting to 0.
        db.execSQL("ALTER TABLE base_lamp_info ADD COLUMN LampId VARCHAR DEFAULT 0;");

    }
}
