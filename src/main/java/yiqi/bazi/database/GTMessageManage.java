/*
 * Stores and reads message rows in the tc_message table of the database opened by
 * GTMessageDBHelper, through one writable connection held for the manager's lifetime. Messages are
 * inserted one at a time, counted, paged newest first by trime, and deleted by _id; closeDb ends
 * use of that shared connection.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import yiqi.bazi.ben.TCMessage;

public class GTMessageManage {
    private SQLiteDatabase db;
	private GTMessageDBHelper erDBHelper;

	/**
	 * Leaves db null, so every other method needs an instance built with the Context constructor.
	 */
	public GTMessageManage() {
	}

	public GTMessageManage(Context context) {
        erDBHelper = new GTMessageDBHelper(context);
        db = erDBHelper.getWritableDatabase();
	}

	public void addMessage(TCMessage message) {
		db.beginTransaction(); 
		String sql = "INSERT INTO tc_message VALUES(null, ?,?,?)";  
		try {
			// The leading null lets SQLite assign _id, and the three values fill the remaining
			// columns in their declared order. If execSQL throws, setTransactionSuccessful is
			// skipped and endTransaction rolls back, so the error is only printed and the caller
			// sees no failure.
			db.execSQL(sql, new Object[] {message.getType(), message.getTrime(), message.getContent() });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * 查询消息的数量
	 * @return
	 */
	public int queryMessageNumber() {
		// Counts by opening a cursor over every row.
		Cursor cursor = db.query("tc_message", null,  null, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	/**
	 * 分页查询 order by time 和 limit
	 * @param page 页码，从0开始
	 * @param page_count 每页展示的数量
	 * @return
	 */
	public ArrayList<TCMessage> queryPerson(int page,int page_count,int number) {
		ArrayList<TCMessage> list = new ArrayList<TCMessage>();
		
		//查询的总数量
		int totalNumber = queryMessageNumber();
		
		//如果开始查询的序号大于等于查询数量返回null
		if(number>=totalNumber) return null;
		
		// A null result means number is at or past the row count. SQLite reads the limit as
		// "offset,count": page 2 with page_count 10 gives "20,10", which skips 20 rows and returns
		// up to 10. number only gates the null return and does not move the offset.
		String limit = (page*page_count) + ","	+ page_count;
		//按时间降序分页查询
		Cursor cursor = db.query("tc_message", null, null, null, null, null,  "trime desc", limit);
		TCMessage message = null;
		while (cursor.moveToNext()) {
			message = new TCMessage();
			message.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
			message.setType(cursor.getInt(cursor.getColumnIndex("type")));
			message.setTrime(cursor.getString(cursor.getColumnIndex("trime")));
			message.setContent(cursor.getString(cursor.getColumnIndex("content")));
			list.add(message);
		}
		cursor.close();
		return list;
	}
	
	public void delItemData(int id) {
		String sql = "_id = ?";
        db.delete("tc_message", sql, new String[]{id+""});
	}
	
	public void closeDb() {
		db.close();
	}
}
