/*
 * Creates and migrates the local SQLite database worshipRecord.db at schema version 6, holding one
 * worshiprecord table indexed on time. A fresh install gets every column at once in onCreate.
 * onUpgrade instead adds the columns introduced by versions 5 and 6 to older databases.
 */
package yiqi.bazi.ui.qifu;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WorshipRecordDBOpenHelper extends SQLiteOpenHelper {
    public WorshipRecordDBOpenHelper(Context context) {
        // Raising this version number is what makes installed copies run onUpgrade.
        super(context, "worshipRecord.db", null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Dropping first lets onCreate rebuild the table even if an old one is left behind.
        db.execSQL("DROP TABLE IF EXISTS worshiprecord;");
        db.execSQL("CREATE TABLE worshiprecord" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "guirenid INTEGER NOT NULL," +
                "time LONG," +
                "upload INTEGER,"+
                "serverId INTEGER,"+
        		"upShangXiang INTEGER,"+
        		"Duration INTEGER"+
                ");");
        db.execSQL("CREATE INDEX timeIndex ON worshiprecord (time);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Adds each column missing from the installed version; existing rows get 0 in each added
        // column.
        if (oldVersion < 5) {
                db.execSQL("alter table worshiprecord ADD COLUMN upload INTEGER DEFAULT 0");
        }
        if (oldVersion < 6) {
                db.execSQL("alter table worshiprecord ADD COLUMN serverId INTEGER DEFAULT 0");
                db.execSQL("alter table worshiprecord ADD COLUMN upShangXiang INTEGER DEFAULT 0");
                db.execSQL("alter table worshiprecord ADD COLUMN Duration INTEGER DEFAULT 0");
        }
    }
}
