/*
 * Creates and migrates the baziDB table in bazi_db.db through SQLiteOpenHelper, now at schema
 * version 4.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BaziDBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "bazi_db.db";
    private static final int DATABASE_VERSION = 4;

    public BaziDBHelper(Context c) {
        super(c, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh install gets every version-4 column here, so onUpgrade is never called for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS baziDB(_id INTEGER PRIMARY KEY AUTOINCREMENT, baziId INTEGER, MemberId VARCHAR, name VARCHAR, UserString VARCHAR, AddTime VARCHAR,Remark VARCHAR,appId VARCHAR,baziType VARCHAR,baziStatus INTEGER ,lastUpdateTime INTEGER,pinyin VARCHAR,friendStatus INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each case adds all the columns missing between that old version and 4, so the breaks
        // must stay: falling through would add a column a second time, and SQLite rejects a
        // duplicate column. For example, a version-2 database gets pinyin and friendStatus and
        // then stops.
        switch (oldVersion) {
            case 1:
                db.execSQL("ALTER TABLE baziDB ADD COLUMN appId VARCHAR DEFAULT 0");
                db.execSQL("ALTER TABLE baziDB ADD COLUMN baziType VARCHAR");
                db.execSQL("ALTER TABLE baziDB ADD COLUMN pinyin VARCHAR");
                db.execSQL("ALTER TABLE baziDB ADD COLUMN baziStatus INTEGER  DEFAULT 0");
                db.execSQL("ALTER TABLE baziDB ADD COLUMN lastUpdateTime INTEGER  DEFAULT 0");
                db.execSQL("ALTER TABLE baziDB ADD COLUMN friendStatus INTEGER");
                break;
            case 2:
                db.execSQL("ALTER TABLE baziDB ADD COLUMN pinyin VARCHAR");
                db.execSQL("ALTER TABLE baziDB ADD COLUMN friendStatus INTEGER");
                break;
            case 3:
                db.execSQL("ALTER TABLE baziDB ADD COLUMN friendStatus INTEGER");
                break;
        }
    }

}
