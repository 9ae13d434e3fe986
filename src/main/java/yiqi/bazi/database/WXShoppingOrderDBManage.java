/*
 * Stores, looks up, updates and deletes WeChat Pay order rows keyed by outTradeNo through one
 * writable handle, opened in the Context constructor and shared by every method until closeDb.
 * addWXOrder calls query first so a trade number is stored once, queryWXOrder rebuilds a
 * WXPayContent from the first matching row, and setWXOrderPay rewrites typeId in place.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import yiqi.bazi.ben.WXPayContent;

public class WXShoppingOrderDBManage {

	private WXShoppingOrderDBHelper scDBHelper;
	private SQLiteDatabase db;

	/**
	 * Leaves both fields null, so only the Context constructor gives a manager whose methods can
	 * run.
	 */
	public WXShoppingOrderDBManage() {}
	
	public WXShoppingOrderDBManage(Context context) {
		scDBHelper = new WXShoppingOrderDBHelper(context);
		db = scDBHelper.getWritableDatabase();
	}

	/**
	 * 添加微信支付数据
	 * @param wxOrder
	 */
	public void addWXOrder(WXPayContent wxOrder){
		// A trade number already present makes the call a no-op, so the existing row's values are
		// kept rather than replaced.
		if (query(wxOrder.getOutTradeNo())) {
			return;
		}
		db.beginTransaction();
		try {
			// The columns are named, so a file upgraded with the extra other column still takes
			// the row; null lets AUTOINCREMENT assign _id.
			db.execSQL("INSERT INTO wx_shopping_order(_id,outTradeNo,nonceStr,timesTamp,prepayId,sign,orderTime,typeId) VALUES(null, ?,?,?,?,?,?,?)", 
				new Object[]{
						wxOrder.getOutTradeNo(),
						wxOrder.getNonceStr(),
						wxOrder.getTimesTamp(),
						wxOrder.getPrepayId(),
						wxOrder.getSign(),
						wxOrder.getOrderTime(),
						wxOrder.getTypeId()
				});
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// Errors are printed and swallowed; without setTransactionSuccessful the insert is
			// rolled back and the caller is not told.
			e.printStackTrace();
		}finally {
			db.endTransaction();
		}
	}
	
	/**
	 * 查询微信支付数据
	 * @param TradeNo
	 */
	public WXPayContent queryWXOrder(String TradeNo) {

		WXPayContent wxOrder = null;
			Cursor cursor = db.query("wx_shopping_order", null, "outTradeNo = ?",
					new String[] { TradeNo }, null,
					null, null);
			// Only the first matching row is read; with no match the method returns null.
			if (cursor.moveToNext()) {
				wxOrder = new WXPayContent();
				wxOrder.setOutTradeNo(cursor.getString(cursor
						.getColumnIndex("outTradeNo")));
				wxOrder.setNonceStr(cursor.getString(cursor
						.getColumnIndex("nonceStr")));
				wxOrder.setTimesTamp(cursor.getString(cursor
						.getColumnIndex("timesTamp")));
				wxOrder.setPrepayId(cursor.getString(cursor
						.getColumnIndex("prepayId")));
				wxOrder.setSign(cursor.getString(cursor.getColumnIndex("sign")));
				wxOrder.setOrderTime(cursor.getLong(cursor.getColumnIndex("orderTime")));
				wxOrder.setTypeId(cursor.getInt(cursor.getColumnIndex("typeId")));
			}
			cursor.close();
		return wxOrder;
	}
	
	/**
	 * 删除微信支付订单
	 * @param TradeNo
	 */
	public void delWXOrder(String TradeNo) {
		db.delete("wx_shopping_order", "outTradeNo = ?",
				new String[] { TradeNo });
	}
	
	/**
	 * 查询是否已经下单了
	 */
	public boolean query(String TradeNo) {

		boolean isgt = false;
		Cursor cursor = db.query("wx_shopping_order", null, "outTradeNo = ? ",
				new String[] { TradeNo }, null, null, null);
		if (cursor.getCount() > 0) {
			isgt = true;
		}
		cursor.close();
		return isgt;
	}
	
	public void setWXOrderPay(String TradeNo, int typeId) {
		ContentValues cv = new ContentValues();
		cv.put("typeId", typeId);
		// Changes typeId on every row with this trade number; an unknown number updates nothing
		// and raises no error.
		db.update("wx_shopping_order", cv, 
				 "outTradeNo = ?" ,
				new String[] { TradeNo });
	}
	
	/**
	 * 关闭数据库
	 */
	public void closeDb(){
		db.close();
	}
}
