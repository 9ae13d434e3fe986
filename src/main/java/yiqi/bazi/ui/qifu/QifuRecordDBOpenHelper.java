/*
 * Opens the local record database at schema version 7, which holds one table of offering records.
 * A fresh install gets the full table and a time index from onCreate. An older database is brought
 * to version 7 by onUpgrade, which adds the missing columns.
 */
package yiqi.bazi.ui.qifu;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class QifuRecordDBOpenHelper extends SQLiteOpenHelper {

	/**
	 * SQLiteOpenHelper calls onUpgrade only when the stored version is lower than the 7 given
	 * here, so this number must match the last upgrade step.
	 */
	public QifuRecordDBOpenHelper(Context context) {

		// CursorFactory设置为null,使用默认值
		super(context, "record.db", null, 7);
		
	}

	//数据库第一次被创建时onCreate会被调用 
	public void onCreate(SQLiteDatabase db) {
		
		// Dropping first lets onCreate build the table from scratch even when one already exists.
		db.execSQL("DROP TABLE IF EXISTS xiangrecord;");
		
		db.execSQL("CREATE TABLE " + "xiangrecord" + "("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "xiangid" + " INTEGER NOT NULL,"
				+ "time" + " LONG,"
				+ "data" + " INTEGER,"
				+ "times" + " INTEGER,"
				+ "upload" + " INTEGER,"
				+ "content" + " VARCHAR,"
				+ "recordIdL" + " VARCHAR,"
				+ "recordIdR" + " VARCHAR,"
				+ "location" + " INTEGER,"
				+ "dateInt" + " INTEGER,"
				+ "MemberId" + " VARCHAR,"
				+ "TributeType" + " VARCHAR,"
				+ "serverId" + " INTEGER"
				+ ");");
		
		// Indexes the time column so lookups by time need not scan the whole table.
		db.execSQL("CREATE INDEX " + "timeIndex" + " ON "
				+ "xiangrecord" + " (" + "time" + ");");
		
	}

	//数据库版本号升高时会调用onUpgrade
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Keyed on oldVersion, and cases fall through. Each case adds the columns of the next
		// version, e.g. moving from 6 to 7 adds location, dateInt, MemberId, TributeType and
		// serverId.
		switch (oldVersion) {
		// Only old versions 4, 5 and 6 are handled; any other old version matches no case and the
		// table is left as it is.
		case 4:
			db.execSQL("alter table xiangrecord add upload INTEGER");
			db.execSQL("alter table xiangrecord add content VARCHAR");

		case 5:

			db.execSQL("alter table xiangrecord add recordIdL VARCHAR");
			db.execSQL("alter table xiangrecord add recordIdR VARCHAR");

		case 6:
			
			// The defaults fill existing rows: location, dateInt and serverId become 0, MemberId
			// becomes '0' and TributeType becomes '香'.
			db.execSQL("alter table xiangrecord add location INTEGER DEFAULT 0");
			db.execSQL("alter table xiangrecord add dateInt INTEGER DEFAULT 0"); 
			db.execSQL("alter table xiangrecord add MemberId VARCHAR DEFAULT '0'"); 
			db.execSQL("alter table xiangrecord add TributeType VARCHAR DEFAULT '香'"); 
			db.execSQL("alter table xiangrecord add serverId INTEGER DEFAULT 0"); 

			break;
		}
	}

}
