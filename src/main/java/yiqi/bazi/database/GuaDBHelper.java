/*
 * Creates the yiqi_gua table that GuaDBManage uses, one gua record per row with a local upload
 * flag, and upgrades older databases.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens selnovio_gua.db. Version 2 added the uploaded column that GuaDBManage filters on.
 */
public class GuaDBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "selnovio_gua.db";
    private static final int DATABASE_VERSION = 2;

    public GuaDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The uploaded column comes last, where ALTER TABLE appends it, so GuaDBManage's
        // positional INSERT fits both fresh and upgraded tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS yiqi_gua(_id INTEGER PRIMARY KEY AUTOINCREMENT, guaArray VARCHAR,thingId INTEGER,type VARCHAR,time INTEGER, uploaded INTEGER default(0))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // While DATABASE_VERSION is 2, newVersion is always 2 here, so only the first branch runs.
        if(newVersion == 2){
            String sql = "ALTER TABLE yiqi_gua ADD COLUMN uploaded INTEGER default(0)";
            db.execSQL(sql);
        }else{
            String sql = "ALTER TABLE yiqi_gua ADD COLUMN other STRING";  
            db.execSQL(sql);
        }

    }
}
