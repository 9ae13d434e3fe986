/*
 * Keeps locally recorded gua results in yiqi_gua and tracks which ones have been uploaded. addGua
 * writes each row with uploaded 0, and queryAddressUnUpload returns the rows still at 0. update
 * sets a row to 1, so a caller can pull pending rows, send them, then mark each one by its _id.
 * Every query returns rows newest first by time. All methods share the writable connection opened
 * in the Context constructor.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.ben.GuaBean;

public class GuaDBManage {
	
	private GuaDBHelper erDBHelper;
	private SQLiteDatabase db;

	public GuaDBManage() {
	}

	public GuaDBManage(Context context) {
        erDBHelper = new GuaDBHelper(context);
        db = erDBHelper.getWritableDatabase();
	}

	public void addGua(GuaBean gua) {
		db.beginTransaction(); 
		// Values follow GuaDBHelper's column order. null lets SQLite assign _id, the four
		// placeholders fill guaArray, thingId, type and time, and the literal 0 marks the row as
		// not yet uploaded. A failed insert rolls back and is only printed.
		String sql = "INSERT INTO yiqi_gua VALUES(null, ?,?,?,?,0)";  
		try {
			db.execSQL(sql, new Object[] {gua.getGuaArray(), gua.getThingId(), gua.getType(),gua.getTime()});
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Returns every row. The cursor is copied into GuaBean objects before it is closed.
	 */
	public List<GuaBean> queryAddress() {
		List<GuaBean> list = new ArrayList<GuaBean>();
		String oderBy = "time desc";//根据时间降序排列
		Cursor cursor = db.query("yiqi_gua", null, null, null, null, null, oderBy);
		GuaBean gua = null;
		while (cursor.moveToNext()) {
			gua = new GuaBean();
			gua.setGuaId(cursor.getInt(cursor.getColumnIndex("_id")));
			gua.setGuaArray(cursor.getString(cursor.getColumnIndex("guaArray")));
			gua.setThingId(cursor.getInt(cursor.getColumnIndex("thingId")));
			gua.setType(cursor.getString(cursor.getColumnIndex("type")));
			gua.setTime(cursor.getLong(cursor.getColumnIndex("time")));
			list.add(gua);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * thingId is bound as its decimal string, so 7 becomes "7". An id with no rows gives an empty
	 * list.
	 */
	public List<GuaBean> queryAddress(int thingId) {
		List<GuaBean> list = new ArrayList<GuaBean>();
		String oderBy = "time desc";//根据时间降序排列
		String sql = "thingId = ? ";
		Cursor cursor = db.query("yiqi_gua", null, sql, new String[]{thingId +""}, null, null, oderBy);
		GuaBean gua = null;
		while (cursor.moveToNext()) {
			gua = new GuaBean();
			gua.setGuaId(cursor.getInt(cursor.getColumnIndex("_id")));
			gua.setGuaArray(cursor.getString(cursor.getColumnIndex("guaArray")));
			gua.setThingId(cursor.getInt(cursor.getColumnIndex("thingId")));
			gua.setType(cursor.getString(cursor.getColumnIndex("type")));
			gua.setTime(cursor.getLong(cursor.getColumnIndex("time")));
			list.add(gua);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Deleting an id that has no row changes nothing.
	 */
	public void delGua(int id) {
        db.delete("yiqi_gua", "_id=?", new String[]{id+""});
	}
	
	public void closeDb() {
		db.close();
	}
	public List<GuaBean> queryAddressUnUpload() {
		List<GuaBean> list = new ArrayList<GuaBean>();
		String oderBy = "time desc";//根据时间降序排列
		String sql = "uploaded=?";
		Cursor cursor = db.query("yiqi_gua", null, sql, new String[]{"0"}, null, null, oderBy);
		GuaBean gua = null;
		while (cursor.moveToNext()) {
			gua = new GuaBean();
			gua.setGuaId(cursor.getInt(cursor.getColumnIndex("_id")));
			gua.setGuaArray(cursor.getString(cursor.getColumnIndex("guaArray")));
			gua.setThingId(cursor.getInt(cursor.getColumnIndex("thingId")));
			gua.setType(cursor.getString(cursor.getColumnIndex("type")));
			gua.setTime(cursor.getLong(cursor.getColumnIndex("time")));
			list.add(gua);
		}
		cursor.close();
		return list;
	}
	/**
	 * Under the column's INTEGER affinity the string "1" is stored as the integer 1, so the
	 * uploaded=? filter with "0" stops matching the row. Returns false when no row has this id.
	 */
	public boolean update(int id){
		ContentValues values = new ContentValues();
		values.put("uploaded", "1");
		return db.update("yiqi_gua", values, "_id=?", new String[]{id + ""}) > 0;
	}
}
