/*
 * Creates guiRenRecordDB, whose rows carry a local _id and a serverId alongside guiRenId, member,
 * duration, location, time and status fields.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens selnovio_guiRen_record.db, which is still at version 1.
 */
public class GuiRenRecordDBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "selnovio_guiRen_record.db";
    private static final int DATABASE_VERSION = 1;

    public GuiRenRecordDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS guiRenRecordDB(_id INTEGER PRIMARY KEY AUTOINCREMENT,serverId INTEGER, guiRenId INTEGER,MemberId VARCHAR,"
        		+ "Duration INTEGER,Location INTEGER,AddTime VARCHAR,recordId VARCHAR,shangxiangTime VARCHAR,Status VARCHAR,complete INTEGER)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs whenever DATABASE_VERSION is raised above the stored version. It appends an "other"
        // column whatever oldVersion and newVersion are.
        String sql = "ALTER TABLE guiRenRecordDB ADD COLUMN other STRING";  
        db.execSQL(sql);
    }
}
