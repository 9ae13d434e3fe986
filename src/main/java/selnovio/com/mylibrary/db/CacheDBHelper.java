/*
 * Creates and versions a local SQLite cache database through Android's SQLiteOpenHelper. The
 * helper calls onCreate when the file is first made and onUpgrade when the stored version is below
 * DATABASE_VERSION. Eight tables share one layout: a user-info string, a JSON payload and a time
 * string, with FortuCar adding a CarYear integer. SearchDB holds target, target id and title
 * strings, and LoginUser holds member, avatar, login-status, account, password and token-expiry
 * fields.
 */
package selnovio.com.mylibrary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "selnovio_cache02.db";
    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade on existing files, while new installs run
     * only onCreate at the current version.
     */
    private static final int DATABASE_VERSION = 1;


    public CacheDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onCreate run against a file that already holds some of these tables
        // without failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS bazipaipan (_id INTEGER PRIMARY KEY AUTOINCREMENT, userInfo VARCHAR,json VARCHAR,time VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Marriage (_id INTEGER PRIMARY KEY AUTOINCREMENT, userInfo VARCHAR,json VARCHAR,time VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS FortuCar (_id INTEGER PRIMARY KEY AUTOINCREMENT, userInfo VARCHAR,json VARCHAR,time VARCHAR,CarYear INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS FortuBoat (_id INTEGER PRIMARY KEY AUTOINCREMENT, userInfo VARCHAR,json VARCHAR,time VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Health (_id INTEGER PRIMARY KEY AUTOINCREMENT, userInfo VARCHAR,json VARCHAR,time VARCHAR)");

        db.execSQL("CREATE TABLE IF NOT EXISTS call (_id INTEGER PRIMARY KEY AUTOINCREMENT, userInfo VARCHAR,json VARCHAR,time VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS yuShi (_id INTEGER PRIMARY KEY AUTOINCREMENT, userInfo VARCHAR,json VARCHAR,time VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS heHun (_id INTEGER PRIMARY KEY AUTOINCREMENT, userInfo VARCHAR,json VARCHAR,time VARCHAR)");

        // Uses its own layout rather than the shared cache columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS SearchDB (_id INTEGER PRIMARY KEY AUTOINCREMENT, Target VARCHAR,TargetId VARCHAR,Title VARCHAR)");


        db.execSQL("CREATE TABLE IF NOT EXISTS LoginUser (_id INTEGER PRIMARY KEY AUTOINCREMENT, MemberId VARCHAR,Appavatar VARCHAR,LoginStatus INTEGER,Account VARCHAR,Password VARCHAR,LoginTokenExpire VARCHAR)");


    }

    /**
     * Ignores both version numbers and adds an other column to all ten tables, so it describes one
     * step up from version 1; SQLite fills that column with null in existing rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL("ALTER TABLE bazipaipan ADD COLUMN other STRING");
        db.execSQL("ALTER TABLE Marriage ADD COLUMN other STRING");
        db.execSQL("ALTER TABLE FortuCar ADD COLUMN other STRING");
        db.execSQL("ALTER TABLE FortuBoat ADD COLUMN other STRING");
        db.execSQL("ALTER TABLE Health ADD COLUMN other STRING");

        db.execSQL("ALTER TABLE call ADD COLUMN other STRING");
        db.execSQL("ALTER TABLE yuShi ADD COLUMN other STRING");
        db.execSQL("ALTER TABLE heHun ADD COLUMN other STRING");
        db.execSQL("ALTER TABLE SearchDB ADD COLUMN other STRING");

        db.execSQL("ALTER TABLE LoginUser ADD COLUMN other STRING");
    }


}
