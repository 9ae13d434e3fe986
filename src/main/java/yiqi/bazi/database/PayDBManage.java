/*
 * Records payment orders in the pay table opened through PayDBHelper and tracks their status.
 * addPayOrder inserts a row, queryOutTradeNo finds an order still at status 0, upPayStatus changes
 * the status of one member's order, and delPayOrder removes a row by _id. All calls share one
 * writable handle that is held until closeDb.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class PayDBManage {

    private SQLiteDatabase db;
    private PayDBHelper payDbHelper;

	// 構造函數
    public PayDBManage() {

    }

    public PayDBManage(Context context) {
        payDbHelper = new PayDBHelper(context);
        db = payDbHelper.getWritableDatabase();
    }

    //添加数据pay
    public void addPayOrder(String memberid, String outTradeNo,int status) {
        db.beginTransaction();  // 手动设置开始事务
        try {
        	// The leading null fills _id, which the table declares INTEGER PRIMARY KEY
        	// AUTOINCREMENT, so SQLite assigns it.
        	String sql = "INSERT INTO pay VALUES(null, ?,?,?)";
        	Object [] args = new Object[] { 
            		memberid,outTradeNo,status};
        	db.execSQL(sql, args);
        	
            db.setTransactionSuccessful();  // 设置事务处理成功，不设置会自动回滚不提交
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();    // 处理完成
        }
    }
  //查询 payStatus 为 0 的第一个订单号
  public String queryOutTradeNo(String memberid) {
	  	// The status is passed as the text "0". Without ORDER BY, the returned order number is
	  	// whichever matching row the cursor yields first, or null when no order is pending.
	  	Cursor cursor = db.query("pay", null, "MemberId=? and payStatus=?", new String[]{memberid,"0"}, null, null, null);
		List<String> contacts=new ArrayList<String>();
      while (cursor.moveToNext()) {
          contacts.add(cursor.getString(cursor.getColumnIndex("outTradeNo")));
      }
      cursor.close();
      if(contacts.size()>0) return contacts.get(0);
  		return null;
  }
  public void upPayStatus(String mac,String outTradeNo,int payStatus) {
      ContentValues values = new ContentValues();
      values.put("payStatus", payStatus);
      db.update("pay", values, "MemberId =? and outTradeNo =?", new String[] {mac,outTradeNo});
  }
  public void delPayOrder(String macaddress) {
  	// Matches on _id, so the argument must be the row id as text.
  	db.delete("pay", "_id=?", new String[]{macaddress});
  }
      

	/**
	 * 關閉數據庫
	 */
	public void closeDb() {
		db.close();
	}

}
