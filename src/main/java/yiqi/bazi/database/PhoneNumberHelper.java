/*
 * Defines the SQLite file for stored phone contacts, with one Phone_Number table whose rows hold a
 * contact id, number, name, status, photo id, sort letters and member id.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 电话号码数据库
 * 
 */
public class PhoneNumberHelper extends SQLiteOpenHelper {

    private final static String DATABASE_NAME = "bazi_phone_number.db";
    private final static int DATABASE_VERSION = 1;

    public PhoneNumberHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {//onCreate只在数据库第一次创建的时候调用
        db.execSQL("CREATE TABLE IF NOT EXISTS Phone_Number(_id INTEGER PRIMARY KEY AUTOINCREMENT, contactid INTEGER,phoneNumber VARCHAR,contactName VARCHAR, status INTEGER,photoid INTEGER,sortLetters VARCHAR,MemberId VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int j) {//onUpgrade当数据库升级是才进行次调用。
        // Runs only after the version constant rises above 1, and then adds the other column
        // without checking the old version.
        db.execSQL("ALTER TABLE Phone_Number ADD COLUMN other STRING");//添加一列
    }
}
