/*
 * Keeps a local copy of a ShongXiang list in the XiongDB table. addXiongList replaces the whole
 * table, the query methods rebuild ShongXiang objects from rows filtered by TributeType, Type or
 * both, and the upTributeByQuantity methods record in hasQuantity how many of each item is held.
 * Every method uses the single writable handle opened by the Context constructor, so an instance
 * must be built with a Context and used before closeDb. hasQuantity is written as 0 on each insert
 * and changes afterwards only through the update methods, matched on xiongId.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.ben.IncenseBean;
import yiqi.bazi.ben.ShongXiang;

/**
 * 
 * 描述:
 * 凶神 数据库操作
 */
public class XiongDBManage {
	private XiongDBHelper erDBHelper;
	private SQLiteDatabase db;

	/**
	 * Leaves both fields null; methods only work on an instance from the Context constructor.
	 */
	public XiongDBManage() {

	}
	public XiongDBManage(Context context) {
		erDBHelper = new XiongDBHelper(context);
		db = erDBHelper.getWritableDatabase();
	}
	
	/**
	 * 插入完整的凶神列表信息
	 * @param list
	 */
	public void addXiongList(List<ShongXiang> list) {
		// The delete runs outside the transaction, so it stays in effect even when an insert below
		// fails and is rolled back, leaving the table empty.
		db.delete("XiongDB", null, null);
		db.beginTransaction();
		try {
			for (int i = 0; i < list.size(); i++) {
				
				ShongXiang shengXiang = list.get(i);
				
				// The ten placeholders plus null _id fill the eleven columns in their CREATE
				// order; the last value sets hasQuantity to 0 for each new row.
				db.execSQL("INSERT INTO XiongDB VALUES(null, ?,?,?,?,?,?,?,?,?,?)",
					new Object[] { shengXiang.getId(),shengXiang.getName2() , 
							shengXiang.getDuration(), shengXiang.getType(), 
							shengXiang.getPrice(), shengXiang.getTributeType(),
							shengXiang.getLabel(),shengXiang.getDescn(),
							shengXiang.getQuantity(),0
							});
			}
			db.setTransactionSuccessful();
			System.out.println("添加数据成功完成");
		} catch (Exception e) {
			// A failure is only printed; the caller can't tell that the inserts of this
			// transaction were discarded.
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 查询凶神列表
	 * @return
	 */
	public List<ShongXiang> queryXiongAll(){
		List<ShongXiang> xiangList = new ArrayList<ShongXiang>();
		// Descending _id returns rows newest first: after inserting [A, B, C] this yields C, B, A,
		// while the filtered queries order by _id ascending and yield A, B, C.
		Cursor cursor = db.rawQuery("select * from XiongDB order by _id desc",
				null);
		while (cursor.moveToNext()) {
			ShongXiang shong = new ShongXiang();
			shong.setId(cursor.getInt(cursor.
					getColumnIndex("xiongId")));//凶神id
			
			shong.setName2(cursor.getString(cursor.
					getColumnIndex("Name")));//凶神名称
			
			shong.setDuration(cursor.getInt(cursor.
					getColumnIndex("Duration")));//有效时长
			
			shong.setType(cursor.getInt(cursor.
					getColumnIndex("Type")));//凶神类型（0：年 1：月 2：日 3：时）
			
			shong.setPrice(cursor.getInt(cursor.
					getColumnIndex("price")));//价格（分）
			
			shong.setTributeType(cursor.getString(cursor.
					getColumnIndex("TributeType")));
			shong.setLabel(cursor.getString(cursor.
					getColumnIndex("Label")));
			shong.setDescn(cursor.getString(cursor.
					getColumnIndex("Descn")));

			shong.setQuantity(cursor.getInt(cursor.
					getColumnIndex("Quantity")));
			shong.setHasQuantity(cursor.getInt(cursor.
					getColumnIndex("hasQuantity")));
			
			xiangList.add(shong);
		}
		cursor.close();
		return xiangList;
	}
	
	/**
	 * 重置所有凶神的拥有状态为 0
	 */
	public void upTributeByQuantityIfno() {
		ContentValues cvalue = new ContentValues();
		cvalue.put("hasQuantity", 0);
		// A null where clause makes this touch every row, including ones the list-based update
		// would leave alone.
		db.update("XiongDB", cvalue,
				null, null);
	}
	/**
	 * 更改 凶神 的拥有状态
	 * @param xiongId  凶神Id
	 * @param ishas  拥有数量
	 */
	public void upTributeByQuantity(int  xiongId,int ishas) {
		ContentValues cvalue = new ContentValues();
		cvalue.put("hasQuantity", ishas);
		// The id is bound as text; SQLite applies the column's INTEGER affinity, so "7" matches
		// xiongId 7. Rows with other ids are untouched.
		db.update("XiongDB", cvalue,
				"xiongId = ?", new String[]{"" + xiongId});
	}
	
	/**
	 * Copies each bean's quantity into hasQuantity of the row whose xiongId equals its incenseId.
	 * Each update commits on its own with no transaction; rows whose id isn't in the list keep
	 * their old value, and beans without a row change nothing.
	 */
	public void upTributeByQuantity(List<IncenseBean> beanList) {
		for (int i = 0; i < beanList.size(); i++) {
			IncenseBean bean = beanList.get(i);
			ContentValues cvalue = new ContentValues();
			cvalue.put("hasQuantity", bean.getQuantity());
			db.update("XiongDB", cvalue,
					"xiongId = ?", new String[]{"" + bean.getIncenseId()});
		}
		
	}
	
	/**
	 * 查询类型
	 * @param TributeType  查詢的類型 
	 * @return
	 */
	public List<ShongXiang> queryXiongByTributeType(String TributeType){
		List<ShongXiang> xiangList = new ArrayList<ShongXiang>();
		
		// "" + TributeType turns a null argument into the text "null", so it matches only rows
		// holding that text, not SQL NULL values.
		Cursor cursor = db.query("XiongDB", null, "TributeType = ?", 
				new String[]{""+TributeType}, null, null, "_id");
		while (cursor.moveToNext()) {
			ShongXiang shong = new ShongXiang();
			shong.setId(cursor.getInt(cursor.
					getColumnIndex("xiongId")));//凶神id
			
			shong.setName2(cursor.getString(cursor.
					getColumnIndex("Name")));//凶神名称
			
			shong.setDuration(cursor.getInt(cursor.
					getColumnIndex("Duration")));//有效时长
			
			shong.setType(cursor.getInt(cursor.
					getColumnIndex("Type")));//凶神类型（0：年 1：月 2：日 3：时）
			
			shong.setPrice(cursor.getInt(cursor.
					getColumnIndex("price")));//价格（分）
			
			shong.setTributeType(cursor.getString(cursor.
					getColumnIndex("TributeType")));
			shong.setLabel(cursor.getString(cursor.
					getColumnIndex("Label")));
			shong.setDescn(cursor.getString(cursor.
					getColumnIndex("Descn")));

			shong.setQuantity(cursor.getInt(cursor.
					getColumnIndex("Quantity")));
			
			shong.setHasQuantity(cursor.getInt(cursor.
					getColumnIndex("hasQuantity")));
			
			xiangList.add(shong);
		}
		cursor.close();
		return xiangList;
	}
	
	/**
	 * 按類型和凶神类型查询
	 * @param TributeType 查詢的類型
	 * @param hasOut  凶神类型（0：年 1：月 2：日 3：时）
	 * @return
	 */
	public List<ShongXiang> queryXiongByTributeType(String TributeType,int hasOut){
		List<ShongXiang> xiangList = new ArrayList<ShongXiang>();
		
		// Both filters must match; hasOut is bound as text and compared with Type under the
		// column's INTEGER affinity, as in the id updates.
		Cursor cursor = db.query("XiongDB", null, "TributeType = ? and Type = ?", 
				new String[]{""+TributeType,hasOut+""}, null, null, "_id");
		while (cursor.moveToNext()) {
			ShongXiang shong = new ShongXiang();
			shong.setId(cursor.getInt(cursor.
					getColumnIndex("xiongId")));//凶神id
			
			shong.setName2(cursor.getString(cursor.
					getColumnIndex("Name")));//凶神名称
			
			shong.setDuration(cursor.getInt(cursor.
					getColumnIndex("Duration")));//有效时长
			
			shong.setType(cursor.getInt(cursor.
					getColumnIndex("Type")));//凶神类型（0：年 1：月 2：日 3：时）
			
			shong.setPrice(cursor.getInt(cursor.
					getColumnIndex("price")));//价格（分）
			
			shong.setTributeType(cursor.getString(cursor.
					getColumnIndex("TributeType")));
			shong.setLabel(cursor.getString(cursor.
					getColumnIndex("Label")));
			shong.setDescn(cursor.getString(cursor.
					getColumnIndex("Descn")));

			shong.setQuantity(cursor.getInt(cursor.
					getColumnIndex("Quantity")));
			
			shong.setHasQuantity(cursor.getInt(cursor.
					getColumnIndex("hasQuantity")));
			xiangList.add(shong);
		}
		cursor.close();
		return xiangList;
	}

	/**
	 * 查詢年\月\日\时 的凶神
	 * @param type  凶神类型（0：年 1：月 2：日 3：时）
	 * @return
	 */
	public List<ShongXiang> queryXiongByType(int type){
		List<ShongXiang> xiangList = new ArrayList<ShongXiang>();
		
		// A type value absent from every row yields an empty list, never null.
		Cursor cursor = db.query("XiongDB", null, "Type = ?", 
				new String[]{""+type}, null, null, "_id");
		while (cursor.moveToNext()) {
			ShongXiang shong = new ShongXiang();
			shong.setId(cursor.getInt(cursor.
					getColumnIndex("xiongId")));//凶神id
			
			shong.setName2(cursor.getString(cursor.
					getColumnIndex("Name")));//凶神名称
			
			shong.setDuration(cursor.getInt(cursor.
					getColumnIndex("Duration")));//有效时长
			
			shong.setType(cursor.getInt(cursor.
					getColumnIndex("Type")));//凶神类型（0：年 1：月 2：日 3：时）
			
			shong.setPrice(cursor.getInt(cursor.
					getColumnIndex("price")));//价格（分）
			
			shong.setTributeType(cursor.getString(cursor.
					getColumnIndex("TributeType")));
			shong.setLabel(cursor.getString(cursor.
					getColumnIndex("Label")));
			shong.setDescn(cursor.getString(cursor.
					getColumnIndex("Descn")));

			shong.setQuantity(cursor.getInt(cursor.
					getColumnIndex("Quantity")));
			
			shong.setHasQuantity(cursor.getInt(cursor.
					getColumnIndex("hasQuantity")));
			xiangList.add(shong);
		}
		cursor.close();
		return xiangList;
	}	
	
	
	

	/**
	 * 关闭数据库
	 */
	public void closeDb(){
		// Closes the handle shared by every method; calls after this fail, so a new manager is
		// needed.
		db.close();
	}
}
