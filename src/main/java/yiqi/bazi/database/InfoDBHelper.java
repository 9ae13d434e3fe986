/*
 * Builds the schema behind InfoDBManage: onCreate makes infoDB with an autoincrement _id and a
 * VARCHAR articleId, and onUpgrade adds one column when the version changes.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of article ids in selnovio_info.db, one row per insert.
 */
public class InfoDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "selnovio_info.db";
    private static final int DATABASE_VERSION = 1;

    public InfoDBHelper(Context context) {
        //CursorFactory设置为null,使用默认值
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //数据库第一次被创建时onCreate方法会被调用
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run against a file that already has the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS infoDB("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "articleId VARCHAR)");
    }

    //如果DATABASE_VERSION值被改为2,系统发现现有数据库版本不同,即会调用onUpgrade
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs on any version change without checking oldVersion, adding the column other to
        // infoDB.
        db.execSQL("ALTER TABLE infoDB ADD COLUMN other STRING");
    }
}
