/*
 * Defines selnovio_order.db at version 5, holding five order tables (car, hehun, resolve, gua and
 * wealth), each tagged with a memberId. New files get the full current schema from onCreate. Files
 * from older versions are brought forward in onUpgrade by guarded steps chosen from oldVersion.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OrderDBHelper extends SQLiteOpenHelper {

    /**
     * Raising this triggers onUpgrade on existing files, so each new column or table must appear
     * both in onCreate and as a guarded step in onUpgrade.
     */
    private static final int DATABASE_VERSION = 5;
    private static final String DATABASE_NAME = "selnovio_order.db";

    public OrderDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // car_order already has memberId and year here, because onUpgrade runs only for files that
        // existed before.
        db.execSQL("CREATE TABLE IF NOT EXISTS car_order(_id INTEGER PRIMARY KEY AUTOINCREMENT, memberId VARCHAR,name VARCHAR,payNo VARCHAR,CarId VARCHAR,packages VARCHAR,year VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS hehun_order(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "memberId VARCHAR, name VARCHAR,payNo VARCHAR,HehunId VARCHAR,rate VARCHAR,rateString VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS resolve_order(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "memberId VARCHAR, rid INTEGER,huaJie VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS gua_order(_id INTEGER PRIMARY KEY AUTOINCREMENT, memberId VARCHAR, guaArray VARCHAR,thingId INTEGER,type VARCHAR,time INTEGER, payNo INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS wealth_order(_id INTEGER PRIMARY KEY AUTOINCREMENT, memberId VARCHAR, name VARCHAR,payNo VARCHAR,time VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each step runs for files created before the version that introduced its change, so an
        // old file gets every step it is missing.
        if (oldVersion < 2) {
            // DEFAULT 0 fills the new column for rows already present.
            db.execSQL("ALTER TABLE car_order ADD COLUMN memberId VARCHAR DEFAULT 0;");
            db.execSQL("ALTER TABLE hehun_order ADD COLUMN memberId VARCHAR DEFAULT 0;");
            db.execSQL("ALTER TABLE resolve_order ADD COLUMN memberId VARCHAR DEFAULT 0;");
        }
        // The guards touch different tables, so their order doesn't matter: a version 3 file gets
        // the year column and both new tables, while a version 4 file gets only the year column.
        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE car_order ADD COLUMN year VARCHAR DEFAULT 0;");
        }
        if (oldVersion < 4) {
            // IF NOT EXISTS keeps these from failing when the tables are already present.
            db.execSQL("CREATE TABLE IF NOT EXISTS gua_order(_id INTEGER PRIMARY KEY AUTOINCREMENT, memberId VARCHAR, guaArray VARCHAR,thingId INTEGER,type VARCHAR,time INTEGER, payNo INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS wealth_order(_id INTEGER PRIMARY KEY AUTOINCREMENT, memberId VARCHAR,name VARCHAR, payNo VARCHAR,time VARCHAR)");
        }
    }

}
