/*
 * Defines the SQLite file for WeChat Pay order rows; getting a writable handle runs onCreate on a
 * new file or onUpgrade on an older one.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 
 * 描述:微信支付订单数据库
 */
public class WXShoppingOrderDBHelper extends SQLiteOpenHelper {

	// 版本号
	private static final int DATABASE_VERSION = 2;
	// 数据库名
	private static final String DATABASE_NAME = "WXShoppingOrder.db";

	public WXShoppingOrderDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建微信支付订单表
		db.execSQL("CREATE TABLE IF NOT EXISTS wx_shopping_order (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "outTradeNo VARCHAR,"
				+ "nonceStr VARCHAR,"
				+ "timesTamp VARCHAR,"
				+ "prepayId VARCHAR,"
				+ "sign VARCHAR,"
				+ "orderTime VARCHAR,"
				+ "typeId INTEGER)");
	}

	/**
	 * 数据库升级
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs on every version step, so only files created before version 2 gain the other
		// column; a file created fresh has none.
		db.execSQL("ALTER TABLE wx_shopping_order ADD COLUMN other STRING");
	}
}
