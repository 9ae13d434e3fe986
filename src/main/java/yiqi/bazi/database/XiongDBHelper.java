package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 
 * 描述:
 *	凶神 数据表 XiongDB
 *	含 类型 （TributeType）
 *		标签 （Label）
 *		功能 （Descn）
 *		库存 （Quantity）
 */
public class XiongDBHelper extends SQLiteOpenHelper {

	// 版本号
	private static final int DATABASE_VERSION = 2;

	// 数据库名
	private static final String DATABASE_NAME = "selnovio_Xiong.db";

	public XiongDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建凶神信息表
		db.execSQL("CREATE TABLE IF NOT EXISTS XiongDB("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "xiongId INTEGER,"// 凶神id
				+ "Name VARCHAR," // 凶神名称
				+ "Duration INTEGER,"// 有效时长
				+ "Type INTEGER," //凶神类型（0：年 1：月 2：日 3：时）
				+ "price INTEGER,"// 价格（分）
				+ "TributeType VARCHAR,"//類型
				+ "Label VARCHAR,"//標籤
				+ "Descn VARCHAR,"//功能
				+ "Quantity INTEGER,"//庫存
				+ "hasQuantity INTEGER"//擁有
				+ ")");
	}

	/**
	 * 数据库升级
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only an upgrade to version 2 adds the tribute columns. They are appended, so the column
		// order matches onCreate.
		if (newVersion == 2) {
			db.execSQL("ALTER TABLE XiongDB ADD COLUMN TributeType VARCHAR");
			db.execSQL("ALTER TABLE XiongDB ADD COLUMN Label VARCHAR");
			db.execSQL("ALTER TABLE XiongDB ADD COLUMN Descn VARCHAR");
			db.execSQL("ALTER TABLE XiongDB ADD COLUMN Quantity INTEGER DEFAULT 0");
			// Rows that existed before the upgrade get 0 in Quantity and hasQuantity.
			db.execSQL("ALTER TABLE XiongDB ADD COLUMN hasQuantity INTEGER DEFAULT 0");
		}else{
			db.execSQL("ALTER TABLE XiongDB ADD COLUMN other STRING");
		}
		
		
	}

}
