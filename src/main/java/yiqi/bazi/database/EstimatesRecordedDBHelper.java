package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens selnovio.db with the person table. The isSave column appears both in the create statement
 * and in the upgrade.
 */
public class EstimatesRecordedDBHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "selnovio.db";

    public EstimatesRecordedDBHelper(Context context) {
        // CursorFactory设置为null,使用默认值
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // 数据库第一次被创建时onCreate会被调用
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "person" + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, mydata1 VARCHAR, mydata2 VARCHAR, create_date VARCHAR, activity_index INTEGER,isSave INTEGER)");
    }

    // 如果DATABASE_VERSION值被改为2,系统发现现有数据库版本不同,即会调用onUpgrade
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs on every upgrade, whatever oldVersion is, so a version 1 database gains isSave
        // here.
        db.execSQL("ALTER TABLE " + "person" + " ADD " + "isSave" + " INTEGER");
    }
}
