/*
 * Defines the LampRecord.db schema with two record tables that share lamp id, member, name, start
 * and end time, wish, wish-user, status and pay columns. Only lamp_record_table also has Descn.
 * onCreate builds both tables, and onUpgrade alters tables when DATABASE_VERSION changes.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LampDBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "LampRecord.db";
	private static final int DATABASE_VERSION = 1;

	public LampDBHelper(Context context) {
		//CursorFactory设置为null,使用默认值
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	//数据库第一次被创建时onCreate方法会被调用
	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS on both statements keeps a rerun from failing when the tables already
		// exist.
		db.execSQL("CREATE TABLE IF NOT EXISTS lamp_record_table("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "LampId INTEGER,"
				+ "MemberId VARCHAR,"
				+ "LampName VARCHAR,"
				+ "Descn VARCHAR,"
				+ "StartTime VARCHAR,"
				+ "EndTime VARCHAR,"
				+ "Wish VARCHAR,"
				+ "WishUserName VARCHAR,"
				+ "WishUserSex VARCHAR,"
				+ "WishForUser VARCHAR,"
				+ "Status INTEGER,"
				+ "PayId VARCHAR)");

		db.execSQL("CREATE TABLE IF NOT EXISTS user_lamp_record_table("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "LampId INTEGER,"
				+ "MemberId VARCHAR,"
				+ "LampName VARCHAR,"
				+ "StartTime VARCHAR,"
				+ "EndTime VARCHAR,"
				+ "Wish VARCHAR,"
				+ "WishUserName VARCHAR,"
				+ "WishUserSex VARCHAR,"
				+ "WishForUser VARCHAR,"
				+ "Status INTEGER,"
				+ "PayId VARCHAR)");
	}

	//如果DATABASE_VERSION值被改为2,系统发现现有数据库版本不同,即会调用onUpgrade
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs on any version change without checking oldVersion, and adds a memberId VARCHAR
		// column defaulting to 0 to each table named.
		db.execSQL("ALTER TABLE lamp_table ADD COLUMN memberId VARCHAR DEFAULT 0;");
		db.execSQL("ALTER TABLE user_lamp_record_table ADD COLUMN memberId VARCHAR DEFAULT 0;");
	}
}
