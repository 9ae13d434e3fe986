/*
 * Caches wuxing and shouyong strings per userInfo key in the xiyong table through one writable
 * handle opened by the Context constructor. Both addUserInfo overloads check queryIsUserInfo first
 * and either insert a new row or hand off to upUserInfo, so each key normally has one row. The
 * lookup methods read the shouyong column.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 
 * 描述:喜用神 数据库操作
 */
public class XiYongManage {
	private XiYongHelper DBHelper;
	private SQLiteDatabase db;

	public XiYongManage() {

	}
	
	public XiYongManage(Context context) {
		DBHelper = new XiYongHelper(context);
		db = DBHelper.getWritableDatabase();
	}

	/**
	 * 添加喜用神，已存在则更新
	 * 
	 * @param userInfo
	 * @param wuxing
	 */
	public void addUserInfo(String userInfo, String wuxing) {
		if (!queryIsUserInfo(userInfo)) {
			db.beginTransaction();
			try {
				// VALUES is positional, so it depends on the table having exactly _id, userInfo,
				// wuxing, shouyong in that order; null _id lets AUTOINCREMENT assign it and
				// shouyong stays null.
				db.execSQL("INSERT INTO xiyong VALUES(null, ?,?,null)",
						new Object[] { userInfo, wuxing });
				db.setTransactionSuccessful();
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		} else {
			// For an existing key this path sets shouyong to an empty string, while a new key from
			// this overload gets null.
			upUserInfo(userInfo, wuxing,"");
		}
	}

	/**
	 * 添加喜用神和仇神，已存在则更新
	 * 
	 * @param userInfo
	 * @param wuxing
	 * @param shouyong
	 */
	public void addUserInfo(String userInfo, String wuxing, String shouyong) {
		if (!queryIsUserInfo(userInfo)) {
			db.beginTransaction();
			try {
				db.execSQL("INSERT INTO xiyong VALUES(null, ?,?,?)",
						new Object[] { userInfo, wuxing, shouyong });
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		} else {
			upUserInfo(userInfo, wuxing,shouyong);
		}
	}

	/**
	 * 查询喜用神，结果与 queryShouDong 相同
	 * 
	 * @param userInfo
	 * @return
	 */
	public String queryWuXiong(String userInfo) {
		return queryShouDong(userInfo);
	}

	/**
	 * 查询仇神
	 * 
	 * @param userInfo
	 * @return
	 */
	public String queryShouDong(String userInfo) {
		String str = "";
		if (userInfo != null && !"".equals(userInfo)) {

			Cursor cursor = db.query("xiyong", null, "userInfo = ?",
					new String[] { userInfo }, null, null, null);
			// The loop keeps the value from the last matching row; a null or empty key, or no
			// match, returns the empty string.
			while (cursor.moveToNext()) {
				str = cursor.getString(cursor.getColumnIndex("shouyong"));
			}
			cursor.close();
		}
		return str;
	}

	/**
	 * 判断是否存在出生时间，为false 就是不存在，需要插入 为true，存在，需要更新数据
	 * 
	 * @param userInfo
	 * @return
	 */
	public boolean queryIsUserInfo(String userInfo) {
		boolean isTure = false;
		Cursor cursor = db.query("xiyong", null, "userInfo = ?",
				new String[] { userInfo }, null, null, null);
		if (cursor.getCount() > 0) {
			isTure = true;
			cursor.close();
		}else{
			cursor.close();
		}
		return isTure;
	}

	/**
	 * 更新喜用神
	 * 
	 * @param userInfo
	 * @param wuxing
	 * @param shouyong
	 */
	public void upUserInfo(String userInfo, String wuxing,String shouyong) {
		ContentValues values = new ContentValues();
		values.put("wuxing", wuxing);
		values.put("shouyong", shouyong);
		// Rewrites both columns on every row with this userInfo; a missing key changes nothing.
		db.update("xiyong", values, "userInfo = ?", new String[] { userInfo });
	}
	
	/**
	 * 删除数据
	 * 
	 * @param userInfo
	 */
	public void delUserInfo(String userInfo) {
		db.delete("xiyong", "userInfo = ?", new String[] { userInfo });
	}

	/**
	 * 关闭数据库
	 */
	public void closeDb() {
		db.close();
	}
}
