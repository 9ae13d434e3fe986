/*
 * Defines the SQLite file that caches wuxing and shouyong text per userInfo string; XiYongManage
 * opens it.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 
 * 描述:八字喜用神缓存数据库
 */
public class XiYongHelper extends SQLiteOpenHelper {

	// 版本号
	private static final int DATABASE_VERSION = 2;

	// 数据库名
	private static final String DATABASE_NAME = "bazi_xi_yong.db";

	public XiYongHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建八字喜用神缓存数据库
		db.execSQL("CREATE TABLE IF NOT EXISTS xiyong("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "userInfo VARCHAR,"// 存储的八字信息
				+ "wuxing VARCHAR"// 喜用神
		+ ")");
		// Adding shouyong right after CREATE gives a new file the columns _id, userInfo, wuxing,
		// shouyong in that order, which the positional INSERTs in XiYongManage rely on.
		db.execSQL("alter table xiyong add shouyong string");
	}

	/**
	 * 数据库升级：添加 shouyong 列并清空缓存
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("alter table xiyong add shouyong string");
		// Clearing every row drops entries cached before shouyong existed.
		db.execSQL("delete from  xiyong ");
	}

}
