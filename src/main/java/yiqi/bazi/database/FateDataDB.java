/*
 * Opens selnovio_fate.db and creates its fate_data table, with one row per pair of user strings
 * holding a JSON payload and two integer flags.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FateDataDB extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "selnovio_fate.db";

    public FateDataDB(Context context) {
        // CursorFactory设置为null,使用默认值
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // 数据库第一次被创建时onCreate会被调用
    @Override
    public void onCreate(SQLiteDatabase db) {
        // FateDataManage inserts by position, so after _id the columns must stay in this order:
        // userString, otherUserString, jsonData, isRelationship, isGueiRn.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "fate_data" + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ", " + "userString" + " VARCHAR" + ","
                + "otherUserString" + " VARCHAR" + ","
                + "jsonData" + " VARCHAR" + ","
                + "isRelationship" + " INTEGER" + ","
                + "isGueiRn" + " INTEGER" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("ALTER TABLE car_order ADD COLUMN memberId VARCHAR DEFAULT 0;");
    }
}
