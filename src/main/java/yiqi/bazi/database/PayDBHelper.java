/*
 * Defines the SQLite database file for payment records, with a single pay table that holds a
 * member id, an out-trade number and an integer pay status.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 支付记录数据库
 * 
 */
public class PayDBHelper extends SQLiteOpenHelper {

    private final static String DATABASE_NAME = "selnovio_pay.db";
    private final static int DATABASE_VERSION = 1;

    public PayDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {//onCreate只在数据库第一次创建的时候调用
        db.execSQL("CREATE TABLE IF NOT EXISTS pay(_id INTEGER PRIMARY KEY AUTOINCREMENT,MemberId VARCHAR,outTradeNo VARCHAR,payStatus INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int j) {//onUpgrade当数据库升级是才进行次调用。
        // Ignores both version numbers and adds the other column; with the version constant at 1,
        // this runs only once that constant is raised.
        db.execSQL("ALTER TABLE pay ADD COLUMN other STRING");//添加一列
    }
}
