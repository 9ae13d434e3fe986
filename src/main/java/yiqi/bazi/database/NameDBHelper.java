/*
 * Opens selnovio_name.db at schema version 2 and defines its five tables: typed names, person
 * entries, plates, collected names and recorded names, the last three stamped with their local
 * creation time. onUpgrade picks its branch from the target version rather than the old one.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NameDBHelper extends SQLiteOpenHelper {

    /**
     * Raising this number is what makes SQLiteOpenHelper call onUpgrade on existing files, and the
     * onUpgrade branches test this value.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "selnovio_name.db";

    public NameDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS name_estimates(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR,typeid INTEGER)");
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS user_name_estimates(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR,surname VARCHAR, sex VARCHAR, birth VARCHAR)");
        // The time default is local wall-clock text with one-second resolution; the manager's
        // ORDER BY time DESC queries depend on it.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS plate_estimates(_id INTEGER PRIMARY KEY AUTOINCREMENT, area VARCHAR,englist VARCHAR, name VARCHAR,time TIMESTAMP default(datetime('now', 'localtime')))");
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS collect_estimates(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR,typeid INTEGER,time TIMESTAMP default (datetime('now', 'localtime')))");
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS record_estimates(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR,typeid INTEGER,time TIMESTAMP default (datetime('now', 'localtime')))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading to 2 adds the three time-stamped tables; IF NOT EXISTS keeps this harmless
        // when they already exist.
        if (newVersion == 2) {
            db.execSQL("CREATE TABLE IF NOT EXISTS plate_estimates(_id INTEGER PRIMARY KEY AUTOINCREMENT, area VARCHAR,englist VARCHAR, name VARCHAR,time TIMESTAMP default (datetime('now', 'localtime')))");
            db.execSQL("CREATE TABLE IF NOT EXISTS collect_estimates(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR,typeid INTEGER,time TIMESTAMP default (datetime('now', 'localtime')))");
            db.execSQL("CREATE TABLE IF NOT EXISTS record_estimates(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR,typeid INTEGER,time TIMESTAMP default (datetime('now', 'localtime')))");
        } else {
            // Taken for any other target version; adds an other column to the two tables that were
            // there from the start.
            db.execSQL("ALTER TABLE name_estimates ADD COLUMN other STRING");
            db.execSQL("ALTER TABLE user_name_estimates ADD COLUMN other STRING");
        }
    }

}
