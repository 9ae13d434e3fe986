/*
 * Looks up annotation text by name in the xiong_shen table of the database opened by
 * XiongShenDBHelper.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class XiongShenDBManage {
	private SQLiteDatabase db;

	public XiongShenDBManage(Context context) {
		db = XiongShenDBHelper.openDatabase(context);

	}

	/**
	 * 查询凶神注解
	 * 
	 * @param name
	 * @return
	 */
	public String queryXiongShenAnnotation(String name) {
		String str = "";
		Cursor cursor = db.query("xiong_shen", null, "name = ?",
				new String[] { name }, null, null, null);
		// Keeps the last matching row's annotation; no match returns the empty string.
		while (cursor.moveToNext()) {
			str = cursor.getString(cursor.getColumnIndex("annotation"));
		}
		cursor.close();
		return str;
	}

	/**
	 * 关闭数据库
	 */
	public void closeDb() {
		db.close();
	}
}
