/*
 * Opens the gt_message.db SQLite file at schema version 1 and creates its single tc_message table
 * with an auto-increment key, an integer type and two text columns.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GTMessageDBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "gt_message.db";
	private static final int DATABASE_VERSION = 1;



	public GTMessageDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS tc_message(_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER,trime VARCHAR, content VARCHAR)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version increase adds an other column to tc_message.
		db.execSQL("ALTER TABLE tc_message ADD COLUMN other STRING");
	}





}
