/*
 * Stores and reads a user's paid records in one SQLite database opened through OrderDBHelper,
 * across five tables: car_order, hehun_order, resolve_order, wealth_order and gua_order. Each add
 * method except addCarOrder first calls its matching query method and returns early when a row
 * with the same member and key already exists. The insert then runs inside a transaction whose
 * exceptions are printed and swallowed, so callers never learn that an insert failed. The list
 * queries page with an "offset,count" limit, newest first, and copy each row into a bean. All
 * methods share one db handle, which stays open until closeDb.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import yiqi.bazi.ben.CarOrder;
import yiqi.bazi.ben.GuaBean;
import yiqi.bazi.ben.HeHunOrder;
import yiqi.bazi.ben.WealthOrder;
import yiqi.bazi.utils.Constant;

public class OrderDBManage {

    /**
     * Set only by the Context constructor, and every other method dereferences it, so an instance
     * built with the no-argument constructor cannot run any query.
     */
    private SQLiteDatabase db;
    private OrderDBHelper erDBHelper;


    /**
     * Table name used by the paged wealth query, the payNo lookup and the wealth delete; the
     * insert and the existence check spell the same name inline.
     */
    private static final String WEALTH_DB = "wealth_order";
	// 構造函數
    public OrderDBManage() {

    }

    /**
     * getWritableDatabase opens the database through the helper, or creates it, so the first
     * construction may run the helper's table creation.
     */
    public OrderDBManage(Context context) {
        erDBHelper = new OrderDBHelper(context);
        db = erDBHelper.getWritableDatabase();
    }

//添加数据
    public void addCarOrder(String memberId, CarOrder order) {
        // Unlike the other add methods, this one has no duplicate check, so repeated calls store
        // repeated rows; queryExperienceCarOrder later drops repeats by payNo, but only within one
        // page.
        db.beginTransaction();  // 手动设置开始事务

        try {
        	// The leading null fills the first column and the other six values go to the following
        	// columns by position, so their order must follow the table's column order.
        	String sql = "INSERT INTO car_order VALUES(null, ?,?,?,?,?,?)";
        	Object [] args = new Object[] { 
            		memberId,order.user,order.payNo, order.CarId, order.packages, order.Year};
        	db.execSQL(sql, args);
        	
            db.setTransactionSuccessful();  // 设置事务处理成功，不设置会自动回滚不提交
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();    // 处理完成
            // This sits in finally, so the flag is set whether or not the insert succeeded.
            Constant.isManiCar=true;
        }
    }
    /**
     * Skips the insert when this member already has a row with the same name, so name acts as the
     * per-member key.
     */
    public void addHeHunOrder(String memberId, HeHunOrder order) {

        if(queryUserHeHunOrder(memberId, order.name)){
        	return;
        }
        db.beginTransaction();  // 手动设置开始事务

        try {
        	String sql = "INSERT INTO hehun_order VALUES(null, ?,?,?,?,?,?)";
        	Object [] args = new Object[] { 
            		memberId,order.name,order.payNo, order.HehunId, order.rate, order.RateString};
        	db.execSQL(sql, args);
        	
            db.setTransactionSuccessful();  // 设置事务处理成功，不设置会自动回滚不提交
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();    // 处理完成
        }
    }
    
    /**
     * rid is turned into a string for the existence check, so a second call with the same member
     * and rid keeps the first huaJie instead of replacing it.
     */
    public void addResolveOrder(String memberId, int rid,String huaJie) {
    	if(queryIsData(memberId, rid+"")){
    		return;
    	}
        db.beginTransaction();  // 手动设置开始事务
        try {
        	String sql = "INSERT INTO resolve_order VALUES(null, ?,?,?)";
        	Object [] args = new Object[] { 
            		memberId,rid,huaJie};
        	db.execSQL(sql, args);
        	
            db.setTransactionSuccessful();  // 设置事务处理成功，不设置会自动回滚不提交
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();    // 处理完成
        }
    }
    /**
     * 预测财富的历史记录
     */
    public void addWealthrder(String memberId, WealthOrder order) {
        // Keyed on the user string: a second wealth order for the same member and user string is
        // dropped, even if its payNo differs.
        if(queryUserWealthOrder(memberId, order.getUserString())){
        	return;
        }
        db.beginTransaction();  // 手动设置开始事务
        try {
        	String sql = "INSERT INTO wealth_order VALUES(null, ?,?,?,?)";
        	Object [] args = new Object[] { 
            		memberId,order.getUserString(),order.getPayon(),order.getAddTime()};
        	db.execSQL(sql, args);
            db.setTransactionSuccessful();  // 设置事务处理成功，不设置会自动回滚不提交
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();    // 处理完成
            // Same flag as in addCarOrder, and it is also set whether or not the insert succeeded.
            Constant.isManiCar=true;
        }
    }

	/**
	 * pageNum is zero-based. With pageNum 2 and pageSize 10 the limit is "20,10", which gives rows
	 * 21 to 30 in descending _id order. Only rows whose packages value is ten or all are returned.
	 */
	public ArrayList<CarOrder> queryExperienceCarOrder(String memberId,
			int pageNum, int pageSize) {
		ArrayList<CarOrder> persons = new ArrayList<CarOrder>();
        int offset = pageNum*pageSize;
        String limitStr =   offset+","+pageSize;
		Cursor c = db.query("car_order", null, " memberId = ? and packages IN('ten','all')", new String[]{memberId}, null, null, "_id desc", limitStr);
        while (c.moveToNext()) {
        	CarOrder order = new CarOrder();
        	order.user = c.getString(c.getColumnIndex("name"));
        	order.payNo= c.getString(c.getColumnIndex("payNo"));
        	order.CarId=c.getString(c.getColumnIndex("CarId"));
        	order.packages= c.getString(c.getColumnIndex("packages"));
        	order.Year= c.getString(c.getColumnIndex("year"));
    		// Keeps only the first row seen for each payNo on this page, which is the one with the
    		// highest _id. Duplicates spread across two pages are not merged, and a row with a
    		// null payNo is always added.
    		boolean hasThis=false;
    		for (CarOrder c1:persons) {
    			if(c1==null)
					continue;
				if(c1.payNo==null)
					continue;
				if(c1.payNo.equals(order.payNo)) {
					hasThis = true;
				}
			}
    		if(!hasThis) {
				persons.add(order);
			}
        }
        c.close();
        return persons;
	}
	
	/**
	 * Prints the substring from the first '|' onward, the same cut that queryUserCarOrderPayNO
	 * applies; here the '|' is at index 0, so the whole string prints.
	 */
	public static void main(String args[]) {
		String name = "|男|公历|2000|3|30|2|0|否";
		System.out.println(name.substring(name.indexOf('|')));
		
	}
	
	public ArrayList<CarOrder> queryUserCarOrderPayNO(String memberId,String name0,String name1) {
		ArrayList<CarOrder> persons = new ArrayList<CarOrder>();

		String sql="select * from car_order where memberId= ? and (name like ? or name like ?)";
		// Drops everything before the first '|' and wraps the rest in % wildcards, so
		// "X|男|公历|2000" matches any stored name that contains "|男|公历|2000", whatever comes before
		// it. Any % or _ in the input also acts as a LIKE wildcard.
		String like0 = "%"+name0.substring(name0.indexOf('|'))+"%";
		String like1 = "%"+name1.substring(name1.indexOf('|'))+"%";
		// a null memberId never matches a row
		if (memberId == null) {
			return persons;
		}
        Cursor c = db.rawQuery(sql, new String[]{memberId, like0, like1});
        while (c.moveToNext()) {
        	CarOrder order = new CarOrder();
        	c.getString(c.getColumnIndex("memberId"));
        	order.user = c.getString(c.getColumnIndex("name"));
        	order.payNo= c.getString(c.getColumnIndex("payNo"));
        	order.CarId=c.getString(c.getColumnIndex("CarId"));
        	order.packages= c.getString(c.getColumnIndex("packages"));
        	order.Year= c.getString(c.getColumnIndex("year"));
        	persons.add(order);
        }
        c.close();
        return persons;
	}

	/**
	 * True when at least one row matches the member, the name and the package together.
	 */
	public boolean queryUserCarOrder(String memberId, String name, String packageName) {
        Cursor c = db.query("car_order", null, "memberId = ? and name=? and packages = ?", new String[]{memberId,name,packageName}, null, null, null);
        if (c.getCount()>0) {
        	c.close();
        	return true;
        }
        c.close();
		return false;
	}
	/**
	 * Removes every car order with this payNo, for all members.
	 */
	public void DelCarOrder(String yearWealth) {	
		db.delete("car_order", "payNo = ?", new String[] {yearWealth});
	}
	
	/**
	 * Uses the same paging as queryExperienceCarOrder, newest first, but with no package filter
	 * and no payNo de-duplication.
	 */
	public ArrayList<HeHunOrder> queryHeHunOrder(String memberId, int pageNum,
			int pageSize) {
		ArrayList<HeHunOrder> persons = new ArrayList<HeHunOrder>();
        int offset = pageNum*pageSize;
        String limitStr =   offset+","+pageSize;
        Cursor c = db.query("hehun_order", null, "memberId = ?", new String[]{memberId}, null, null, "_id desc",limitStr);
        while (c.moveToNext()) {
        	HeHunOrder order = new HeHunOrder();
        	order.name = c.getString(c.getColumnIndex("name"));
        	order.payNo= c.getString(c.getColumnIndex("payNo"));
        	order.HehunId=c.getString(c.getColumnIndex("HehunId"));
        	order.rate= c.getString(c.getColumnIndex("rate"));
        	order.RateString=c.getString(c.getColumnIndex("rateString"));
        	persons.add(order);
        }
        c.close();
        return persons;
	}
	/**
	 * Despite the parameter names, both values are compared with the name column, and rows
	 * matching either one are returned in the cursor's order.
	 */
	public ArrayList<HeHunOrder> queryUserHeHunOrderPayNo(String memberId,String payNo,String payNo1) {
		ArrayList<HeHunOrder> persons = new ArrayList<HeHunOrder>();
		Cursor c = db.query("hehun_order", null, "memberId = ? and (name=? or name = ? )", new String[]{memberId,payNo,payNo1}, null, null, null);
        while (c.moveToNext()) {
        	HeHunOrder order = new HeHunOrder();
        	order.name = c.getString(c.getColumnIndex("name"));
        	order.payNo= c.getString(c.getColumnIndex("payNo"));
        	order.HehunId=c.getString(c.getColumnIndex("HehunId"));
        	order.rate= c.getString(c.getColumnIndex("rate"));
        	order.RateString=c.getString(c.getColumnIndex("rateString"));
        	persons.add(order);
        }
        c.close();
        return persons;
	}
	public boolean queryUserHeHunOrder(String memberId, String name) {
        Cursor c = db.query("hehun_order", null, "memberId = ? and name=?", new String[]{memberId,name}, null, null, null);
        if(c.getCount() > 0) {
        	c.close();
            return true;
        }
        c.close();
        return false;
	}
	public void DelHeHunOrder(String yearHun) {	
		db.delete("hehun_order", "payNo = ?", new String[] {yearHun});
	}

	
	/**
	 * With no ORDER BY, the loop leaves the huaJie of the last row the cursor returns; the result
	 * is null when the member has none.
	 */
	public String queryResolve(String memberId) {
		ArrayList<HeHunOrder> persons = new ArrayList<HeHunOrder>();
		Cursor c = db.query("resolve_order", null, "memberId=?", new String[]{memberId}, null, null, "");
		String huaJie = null;
		while (c.moveToNext()) {
			huaJie = c.getString(c.getColumnIndex("huaJie"));
		}
		c.close();
		return huaJie;
	}
	
	/**
	 * Returns the huaJie of the last matching row, or null; addResolveOrder adds no second row for
	 * the same member and rid.
	 */
	public String queryResolve(String memberId,String rid) {
		Cursor c = db.query("resolve_order", null, "memberId=? and rid=?", new String[]{memberId,rid}, null, null, null);
		String huaJie = null;
		while (c.moveToNext()) {
			huaJie = c.getString(c.getColumnIndex("huaJie"));
		}
		c.close();
		return huaJie;
	}
	public boolean queryIsData(String memberId,String rid) {
        Cursor c = db.query("resolve_order", null, "memberId=? and rid=?", new String[]{memberId,rid}, null, null, null);
        if(c.getCount() > 0) {
        	c.close();
            return true;
        }
        c.close();
        return false;
	}
	
	/**
	 * Deletes rows with this rid for every member, not just one.
	 */
	public void DelDreamOrder(String rid) {	
		db.delete("resolve_order", "rid = ?", new String[] {rid});
	}
	
	public boolean queryUserWealthOrder(String memberId, String name) {
        Cursor c = db.query("wealth_order", null, "memberId = ? and name=?", new String[]{memberId,name}, null, null, null);
        if(c.getCount() > 0) {
        	c.close();
        	return true;
        }
        c.close();
		return false;
	}
    /**
     * Same offset and limit arithmetic as queryExperienceCarOrder; this one also copies _id and
     * time into the bean.
     */
    public ArrayList<WealthOrder> queryWealthOrder(String memberId, int pageNum,
			int pageSize) {
		ArrayList<WealthOrder> persons = new ArrayList<WealthOrder>();
        int offset = pageNum*pageSize;
        String limitStr =   offset+","+pageSize;
        Cursor c = db.query(WEALTH_DB, null, "memberId = ?", new String[]{memberId}, null, null, "_id desc",limitStr);
        while (c.moveToNext()) {
        	WealthOrder wealth = new WealthOrder();
        	wealth.setId(c.getInt(c.getColumnIndex("_id")));
        	wealth.setUserString(c.getString(c.getColumnIndex("name")));
        	wealth.setPayon(c.getString(c.getColumnIndex("payNo")));
        	wealth.setAddTime(c.getString(c.getColumnIndex("time")));
        	persons.add(wealth);
        }
        c.close();
        return persons;
	}
	
	/**
	 * Returns the payNo of the last matching row the cursor yields, or null when neither name
	 * matches.
	 */
	public String queryWealthOrderPayNO(String memberId, String name0,String name1 ) {
		Cursor c = db.query(WEALTH_DB, null, "memberId = ? and (name=? or name = ? )", new String[]{memberId,name0,name1}, null, null, null);
		String payNo = null;
        while (c.moveToNext()) {
        	payNo= c.getString(c.getColumnIndex("payNo"));
        }
        c.close();
        return payNo;
	}
	public void DelWealthOrder(String yearWealth) {	
		db.delete(WEALTH_DB, "payNo = ?", new String[] {yearWealth});
	}
	
	/**
	 * Matches on name alone, so every hehun row with that name is updated, across all members.
	 */
	public void upDataHeHun(String name,String rate,String rateString){
		ContentValues values = new ContentValues();
		values.put("rate",rate);
		values.put("rateString",rateString);
		db.update("hehun_order", values, "name=?", new String[] { name });
	}

	/**
	 * Empties the hehun_order and car_order tables for every member; the resolve, wealth and gua
	 * rows stay.
	 */
	public void DelHeCarOrder() {
		DelHeOrder();
		DelCarOrder();
	}
	private void DelHeOrder() {
		db.delete("hehun_order", null, null);
	}
  
	public void DelCarOrder() {
		db.delete("car_order", null, null);
	}
	
	/**
	 * 關閉數據庫
	 */
	public void closeDb() {
		// After this, any call on this instance works against a closed database.
		db.close();
	}
	
	
	/*gua*/
	public void addGuaOrder(String memberId, GuaBean istan){
		// The payNo column of gua_order holds guaId: the insert writes guaId last, and both
		// queryGua methods read payNo back into guaId.
		if(queryHasGua(memberId,istan.guaId+"")){
			return;
		}
		db.beginTransaction();
		try{
			// Six values follow the leading null and are matched to columns by position.
			String sql = "INSERT INTO gua_order VALUES(null,?,?,?,?,?,?)";
			Object [] args = new Object[] {
					memberId,istan.guaArray,istan.thingId,istan.type,istan.time,istan.guaId
			};
			db.execSQL(sql, args);
			
			db.setTransactionSuccessful();
			
		} catch (Exception e){
			e.printStackTrace();
		}finally{
			db.endTransaction();//处理完成
		}
	}
	
	public boolean queryHasGua(String memberId, String payNo){
		// payNo+"" on a String only changes a null into the text "null".
		Cursor c = db.query("gua_order", null, "memberId=? and payNo=?", new String[]{memberId,payNo+""}, null, null, null);
		
		if(c.getCount() > 0) {
        	c.close();
            return true;
        }
		
		
		c.close();
		
		return false;
	}
	
	/**
	 * Returns every gua row of the member, oldest first, with no paging, unlike the overload
	 * below.
	 */
	public ArrayList<GuaBean> queryGua(String memberId){
		ArrayList<GuaBean> istanList = new ArrayList<GuaBean>();
		
		String sql = "select * from gua_order where memberId=? order by _id asc";
		Cursor c = db.rawQuery(sql, new String[]{memberId});
		
		while(c.moveToNext()){
			GuaBean bean = new GuaBean();
			bean.guaArray = c.getString(c.getColumnIndex("guaArray"));
			bean.thingId = c.getInt(c.getColumnIndex("thingId"));
			bean.type = c.getString(c.getColumnIndex("type"));
			bean.guaId = c.getInt(c.getColumnIndex("payNo"));
			bean.time = c.getLong(c.getColumnIndex("time"));
			
			istanList.add(bean);
		}
		
		c.close();
		return istanList;
	}
	
	/**
	 * Newest first, with offset pageNum*pageSize as in the other paged queries.
	 */
	public ArrayList<GuaBean> queryGua(String memberId, int pageNum, int pageSize){
		ArrayList<GuaBean> istanList = new ArrayList<GuaBean>();
        int offset = pageNum*pageSize;
        String limitStr =   offset+","+pageSize;
		Cursor c = db.query("gua_order", null, "memberId = ?", new String[]{memberId}, null, null, "_id desc",limitStr);
		
		while(c.moveToNext()){
			GuaBean bean = new GuaBean();
			bean.guaArray = c.getString(c.getColumnIndex("guaArray"));
			bean.thingId = c.getInt(c.getColumnIndex("thingId"));
			bean.type = c.getString(c.getColumnIndex("type"));
			bean.guaId = c.getInt(c.getColumnIndex("payNo"));
			bean.time = c.getLong(c.getColumnIndex("time"));
			istanList.add(bean);
		}
		c.close();
		return istanList;
	}	
	
	/**
	 * The existence check and the delete are both per member, so only this member's rows with that
	 * guaId are removed.
	 */
	public void delGua(String memberId, String payNo){
		if(queryHasGua(memberId, payNo)){
			db.delete("gua_order", "memberId=? and payNo=?", new String[]{memberId, payNo+""});
		}
	}
	/**
	 * Clears gua_order for every member.
	 */
	private void DelGuaOrder() {
		db.delete("gua_order", null, null);
	}
}
