/*
 * Stores and reads four local SQLite tables, FoDB, TributeDB, QifuDB and GongFengDB, through one
 * writable connection that the Context constructor opens and every method shares until closeDb.
 * The FoDB and TributeDB lists are replaced wholesale. QifuDB and GongFengDB rows are appended one
 * at a time, each under a clock-based localId from getLocalId, and get server ids through
 * upQiFuByServerId or upGongFengByServerId. Recording a GongFengDB row for a non-free Tribute also
 * lowers that item's stored count in the same transaction. QifuDB rows are never deleted: delQiFu
 * sets Status to -1, which the list queries exclude.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.ben.FoBase;
import yiqi.bazi.ben.GongFengBase;
import yiqi.bazi.ben.QifuBase;
import yiqi.bazi.ben.Tribute;

import selnovio.com.mylibrary.urils.TimeUtil;

public class FoDBManage {
	private FoDBHelper mFoDBHelper;
	/**
	 * The one connection used by every method; it stays null after the no-argument constructor, so
	 * any query or update then throws a NullPointerException.
	 */
	private SQLiteDatabase db;
	/** 上一次分配的本地ID */
	private long lastLocalId;
	/** 佛数据库名称*/
	private static final String DB_NAME="FoDB";
	/** 功平数据库名称*/
	private static final String TRIBUTE_DB="TributeDB";
	/** 祈福数据库名称*/
	private static final String QIFI_DB="QifuDB";
	/** 供奉数据库名称*/
	private static final String GONG_FENG_DB="GongFengDB";
	/**
	 * Opens no database, so an instance built this way cannot call any query or update method.
	 */
	public FoDBManage(){
		
	}
    /**
     * The writable database is opened once here and stays open until closeDb is called.
     */
    public FoDBManage(Context context) {
    	mFoDBHelper = new FoDBHelper(context);
    	db = mFoDBHelper.getWritableDatabase();
	}


    /**
     * Replaces the whole FoDB table with the given list: every row is deleted first, then all
     * items are inserted in one transaction so they commit together. If any insert throws, the
     * exception is only printed, none of the new rows are kept and the caller is not told.
     */
    public void addFoList(List<FoBase> foBases){
		// 删除无用数据
    	db.delete(DB_NAME, null, null);
		
		db.beginTransaction();  //手动设置开始事务
        //批量插入保存佛数据
        try {  
        	 for (int i=0;i<foBases.size();i++) { 
        		 FoBase f=foBases.get(i);

        		// The VALUES list is positional: the first column receives null and the twelve
        		// placeholders must follow the table's column order, so adding a field means
        		// changing both this list and the table.
        		db.execSQL(
        				"INSERT INTO "
        						+ DB_NAME
        						+ " VALUES(null, ?,?,?,?,?,?,?,?,?,?,?,?)",
        				new Object[] {
        						f.getId(), f.getName(), f.getType(),
        						f.getLabel(), f.getDescn(), f.getDuration(),
        						f.getCompleteDescn(), f.getSort(),f.IsShowSale,f.SaleDescn,
								f.SaleUrl,f.SaleTitle});
              }//end for  
            db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交  
        } catch (Exception e) {
        	e.printStackTrace();
		}finally{  
        	db.endTransaction();        //处理完成  
        }  
	}
	
	/***
	 * 查询所有佛数据
	 * @return List<FoBase>
	 */
	public List<FoBase> queryFoAll(){
		// Reads every catalog row ordered by Sort ascending and copies each column by name into a
		// new FoBase; an empty table gives an empty list, never null.
		List<FoBase> fos=new ArrayList<FoBase>();
		Cursor cut = db.rawQuery("select * from "+DB_NAME+" order by Sort asc",null);
		while (cut.moveToNext()) {
			FoBase f=new FoBase();
			f.setId(cut.getInt(cut.getColumnIndex("foId")));
			f.setName(cut.getString(cut.getColumnIndex("Name")));
			f.setType(cut.getString(cut.getColumnIndex("Type")));
			f.setLabel(cut.getString(cut.getColumnIndex("Label")));
			f.setDescn(cut.getString(cut.getColumnIndex("Descn")));
			f.setDuration(cut.getInt(cut.getColumnIndex("Duration")));
			f.setCompleteDescn(cut.getString(cut.getColumnIndex("CompleteDescn")));
			f.setSort(cut.getInt(cut.getColumnIndex("Sort")));
			f.IsShowSale=cut.getInt(cut.getColumnIndex("IsShowSale"));
			f.SaleDescn=cut.getString(cut.getColumnIndex("SaleDescn"));
			f.SaleUrl=cut.getString(cut.getColumnIndex("SaleUrl"));
			f.SaleTitle=cut.getString(cut.getColumnIndex("SaleTitle"));
			fos.add(f);
		}
		cut.close();
		return fos;
	} 
	
	/***
	 * 根据类型查询佛数据
	 * @param type String
	 * @return List<FoBase>
	 */
	public List<FoBase> queryFoByType(String type){
		List<FoBase> fos=new ArrayList<FoBase>();
		// Same mapping as queryFoAll but limited to rows whose Type equals the argument, ordered
		// by Sort; the type is bound as a parameter rather than spliced into the SQL.
		Cursor cut = db.query(DB_NAME, null, "Type = ?", new String[] { type }, null, null, "Sort");
		while (cut.moveToNext()) {
			FoBase f=new FoBase();
			f.setId(cut.getInt(cut.getColumnIndex("foId")));
			f.setName(cut.getString(cut.getColumnIndex("Name")));
			f.setType(cut.getString(cut.getColumnIndex("Type")));
			f.setLabel(cut.getString(cut.getColumnIndex("Label")));
			f.setDescn(cut.getString(cut.getColumnIndex("Descn")));
			f.setDuration(cut.getInt(cut.getColumnIndex("Duration")));
			f.setCompleteDescn(cut.getString(cut.getColumnIndex("CompleteDescn")));
			f.setSort(cut.getInt(cut.getColumnIndex("Sort")));
			f.IsShowSale=cut.getInt(cut.getColumnIndex("IsShowSale"));
			f.SaleDescn=cut.getString(cut.getColumnIndex("SaleDescn"));
			f.SaleUrl=cut.getString(cut.getColumnIndex("SaleUrl"));
			f.SaleTitle=cut.getString(cut.getColumnIndex("SaleTitle"));
			fos.add(f);
		}
		cut.close();
		return fos;
	} 
	
	/**
	 * 根据佛ID查询佛时长
	 * @param foId
	 * @return
	 */
	public int queryFoByDuration(int foId){
		// Returns 0 when no row has this foId; if several rows match, the loop keeps the Duration
		// of the last one read.
		int duration=0;
		Cursor  cursor = db.query(DB_NAME,null,"foId = ?",new String[]{foId+""},null,null,null);
		while (cursor.moveToNext()) {
			duration=cursor.getInt(cursor.getColumnIndex("Duration"));
		}
		cursor.close();
		return duration;
	}
	/**
	 * 根据佛ID查询佛名称
	 * @param foId
	 * @return
	 */
	public String queryFoByName(int foId){
		// Returns an empty string when nothing matches, and the last row's Name if the foId occurs
		// more than once.
		String foName="";
		Cursor  cursor = db.query(DB_NAME,null,"foId = ?",new String[]{foId+""},null,null,null);
		while (cursor.moveToNext()) {
			foName=cursor.getString(cursor.getColumnIndex("Name"));
		}
		cursor.close();
		return foName;
	}
	/**
	 * 根据ID查询
	 * @param foId int
	 */
	public FoBase queryFoById(int foId){
		// Stays null when no row matches, so callers must check the result; with duplicate foIds
		// the last row read wins.
		FoBase fo=null;
		Cursor  cursor = db.query(DB_NAME,null,"foId = ?",new String[]{foId+""},null,null,null);
		while (cursor.moveToNext()) {
			fo=new FoBase();
			fo.setId(cursor.getInt(cursor.getColumnIndex("foId")));
			fo.setName(cursor.getString(cursor.getColumnIndex("Name")));
			fo.setType(cursor.getString(cursor.getColumnIndex("Type")));
			fo.setLabel(cursor.getString(cursor.getColumnIndex("Label")));
			fo.setDescn(cursor.getString(cursor.getColumnIndex("Descn")));
			fo.setDuration(cursor.getInt(cursor.getColumnIndex("Duration")));
			fo.setCompleteDescn(cursor.getString(cursor.getColumnIndex("CompleteDescn")));
			fo.setSort(cursor.getInt(cursor.getColumnIndex("Sort")));
			fo.IsShowSale=cursor.getInt(cursor.getColumnIndex("IsShowSale"));
			fo.SaleDescn=cursor.getString(cursor.getColumnIndex("SaleDescn"));
			fo.SaleUrl=cursor.getString(cursor.getColumnIndex("SaleUrl"));
			fo.SaleTitle=cursor.getString(cursor.getColumnIndex("SaleTitle"));
		}
		cursor.close();
		return fo;
	}
	
	/***
	 * 保存功平
	 * @param Tributes List<Tribute>
	 */
	public void addTributeList(List<Tribute> Tributes){
		// 删除无用数据
		db.delete(TRIBUTE_DB, null, null);
		// Same replace-all pattern as addFoList: every TributeDB row is deleted, then the list is
		// inserted in one transaction whose failure is only printed.
		db.beginTransaction();  //手动设置开始事务
        //批量插入保存功平数据
        try {
        	 for (int i=0;i<Tributes.size();i++) { 
        		 Tribute f=Tributes.get(i);

        		// Eleven positional values follow the leading null; the tenth is always the
        		// literal 0 rather than a field of the Tribute, so every reloaded item starts with
        		// that column at zero.
        		db.execSQL(
        				"INSERT INTO "
        						+ TRIBUTE_DB
        						+ " VALUES(null, ?,?,?,?,?,?,?,?,?,?,?)",
        				new Object[] {
        						f.getId(), f.getName2(), f.getType(),f.getLabel(), f.getDescn(), f.getDuration(),
        						f.getIsFree(),f.getCredit(),f.getQuantity(),0,f.getSort()
        						});
              }//end for
            db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交  
        } catch (Exception e) {
        	e.printStackTrace();
		}finally{  
        	db.endTransaction();        //处理完成  
        }  
	}
	
	/***
	 * 根据类型查询功平
	 * @param type String
	 * @return List<Tribute>
	 */
	public List<Tribute> queryTributeByType(String type){
		List<Tribute> Tributes=new ArrayList<Tribute>();
		// Rows of one Type ordered by Sort; the Name column goes into name2, and hasQuantity is
		// read back into the item, the count that upTributeByQuantity and addGongFeng change.
		Cursor cut = db.query(TRIBUTE_DB, null, "Type = ?", new String[] {type }, null, null, "Sort");
		while (cut.moveToNext()) {
			Tribute f=new Tribute();
			f.setId(cut.getInt(cut.getColumnIndex("tributeId")));
			f.setName2(cut.getString(cut.getColumnIndex("Name")));
			f.setType(cut.getString(cut.getColumnIndex("Type")));
			f.setLabel(cut.getString(cut.getColumnIndex("Label")));
			f.setDescn(cut.getString(cut.getColumnIndex("Descn")));
			f.setDuration(cut.getInt(cut.getColumnIndex("Duration")));
			f.setIsFree(cut.getInt(cut.getColumnIndex("IsFree")));
			f.setCredit(cut.getInt(cut.getColumnIndex("Credit")));
			f.setQuantity(cut.getInt(cut.getColumnIndex("Quantity")));
			f.setHasQuantity(cut.getInt(cut.getColumnIndex("hasQuantity")));
			f.setSort(cut.getInt(cut.getColumnIndex("Sort")));
			Tributes.add(f);
		}
		cut.close();
		return Tributes;
	}

	/**
	 * 将所有功平的已有数量清零
	 */
	public void upTributeByQuantityIfno() {
		// With no where clause, every row's hasQuantity becomes 0; an empty table is left
		// unchanged.
		ContentValues values = new ContentValues();
		values.put("hasQuantity", 0);
		db.update(TRIBUTE_DB, values, null, null);
	}
	/**
	 * 更新功平的已有数量
	 * @param tributeId
	 * @param quantity
	 */
	public void upTributeByQuantity(int tributeId,int quantity ) {
		// Sets, rather than adds to, hasQuantity for the one tributeId; an id with no row updates
		// nothing and raises no error.
		ContentValues values = new ContentValues();
		values.put("hasQuantity", quantity);
		db.update(TRIBUTE_DB, values, "tributeId = ?", new String[] { tributeId+"" });
	}
	
	/**
	 * 保存祈福
	 * @param memberId
	 * @param serverKey
	 * @param buddhaId
	 * @param wish
	 * @param qifuDate
	 * @return 本地ID，已存在或失败时为null
	 */
	public String addQifu(String memberId,String serverKey,int buddhaId,String wish,long qifuDate) {
		// 防止重复保存该祈福
		if (!queryQiFuByIng(memberId,serverKey)) {
			// Reached only when queryQiFuByIng finds no row with this memberId and serverKey.
			try {
				db.beginTransaction();	//把当前事物标记为开启状态
				// The local id comes from the current time in milliseconds, stored as a string.
				long lastId=getLocalId();
				// The sixth value is a fixed 0 here, where the list version of addQifu writes the
				// item's Duration.
				db.execSQL("INSERT INTO "+QIFI_DB+" VALUES(null, ?,?,?,?,?,?,?,?,?)",
						new Object[] {lastId+"",serverKey,memberId,buddhaId,wish,0,0,qifuDate,0});
				db.setTransactionSuccessful();	// 设置后，在下一个EndTransaction调用时事务将被事务提交。
				// Returned only after setTransactionSuccessful, so the finally block commits
				// before the caller gets the id; if getLocalId gives 5000, the row holds "5000"
				// and that string is returned.
				return lastId+"";
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				/** 结束事物，此方法会事先判定该事物是否执行成功，再结束*/
				db.endTransaction();
			}
		}
		// Reached when the duplicate check found an existing row or the insert threw.
		return null;
	}
	/**
	 * 保存祈福
	 * @param memberId
	 * @param qifuBases
	 */
	public void addQifu(String memberId,List<QifuBase> qifuBases) {
			// Inserts every listed prayer not already stored for memberId, using each QifuBase id
			// as the serverKey. All inserts share one transaction, so an exception in any of them
			// rolls back the whole batch and is only printed.
			try {
				db.beginTransaction();	//把当前事物标记为开启状态
		        for (int i=0;i<qifuBases.size();i++) { 
		        	 // The duplicate check runs on the same connection inside this transaction, so
		        	 // it sees rows inserted earlier in the loop, and an id repeated within the
		        	 // list is stored once.
		        	 QifuBase qifuBase=qifuBases.get(i);
		 			// 防止重复保存该祈福
					if (!queryQiFuByIng(memberId,qifuBase.getId())) {
						// Ids come from the clock, moved past the last one handed out, so each
						// item gets its own localId.
						long lastId=getLocalId();
						db.execSQL("INSERT INTO "+QIFI_DB+" VALUES(null, ?,?,?,?,?,?,?,?,?)",
								new Object[] {lastId+"",qifuBase.getId(),memberId,qifuBase.getBuddhaId(),qifuBase.getWish(),qifuBase.getDuration(),0,qifuBase.getQifuDate(),0});
					}
		        }  
				db.setTransactionSuccessful();	// 设置后，在下一个EndTransaction调用时事务将被事务提交。
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				/** 结束事物，此方法会事先判定该事物是否执行成功，再结束*/
				db.endTransaction();
			}
	}
	/**
	 * 分页查询祈福，每页10条
	 * @param memberId
	 * @param IsPerfect
	 * @param p 页码
	 * @return List<QifuBase>
	 */
	public List<QifuBase> queryQiFuAll(String memberId,int IsPerfect,int p) {
		List<QifuBase> Qifus = new ArrayList<QifuBase>();
		 Cursor cursor ;
		 // p is 1-based and becomes an offset of (p-1)*10 in the limit string: page 1 gives "0,10"
		 // and page 3 gives "20,10", the 21st to 30th rows in _id order.
		 p=p-1;
		 // An IsPerfect of 1 or more selects Status 1 and above; any other value, negatives
		 // included, selects Status 0 only. Rows set to -1 by delQiFu fall in neither set.
		 if (IsPerfect>=1) {
			 cursor = db.query(QIFI_DB, null, "MemberId = ? and Status >= ?", new String[] { memberId,"1"}, null, null, "_id",p*10+",10");
		} else {
			 cursor = db.query(QIFI_DB, null, "MemberId = ? and Status = ?", new String[] { memberId,"0"}, null, null, "_id",p*10+",10");
		}
		while (cursor.moveToNext()) {
			QifuBase fo = new QifuBase();
			fo.setLocalId(cursor.getString(cursor.getColumnIndex("localId")));
			fo.setId(cursor.getString(cursor.getColumnIndex("serverId")));
			fo.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
			fo.setBuddhaId(cursor.getInt(cursor.getColumnIndex("foId")));
			fo.setWish(cursor.getString(cursor.getColumnIndex("xinYuan")));
			fo.setDuration(cursor.getInt(cursor.getColumnIndex("Duration")));
			fo.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
			fo.setQifuDate(cursor.getLong(cursor.getColumnIndex("QifuDate")));
			fo.setWorshipDate(cursor.getLong(cursor.getColumnIndex("WorshipDate")));
			// AddTime and WorshipTime are not read from the row; every result gets "0".
			fo.setAddTime("0");
			fo.setWorshipTime("0");
			Qifus.add(fo);
		}
		cursor.close();
		return Qifus;
	}
	
	/**
	 * 返回正在供奉的佛
	 * @param memberId
	 * @return List<QifuBase>
	 */
	public List<QifuBase> queryQiFuByIng(String memberId) {
		System.out.println("还回正在供奉的佛_MemberId:"+memberId);
		List<QifuBase> Qifus = new ArrayList<QifuBase>();
		// Status must lie strictly between -1 and 2, i.e. 0 or 1 for integer statuses, so rows
		// marked -1 are skipped; results are ordered by _id.
		Cursor cursor = db.query(QIFI_DB, null, "MemberId = ? and Status < ? and Status > ?", new String[] {memberId,"2","-1"},null,null,"_id");
		while (cursor.moveToNext()) {
			QifuBase fo = new QifuBase();
			fo.setLocalId(cursor.getString(cursor.getColumnIndex("localId")));
			fo.setId(cursor.getString(cursor.getColumnIndex("serverId")));
			fo.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
			fo.setBuddhaId(cursor.getInt(cursor.getColumnIndex("foId")));
			fo.setWish(cursor.getString(cursor.getColumnIndex("xinYuan")));
			fo.setDuration(cursor.getInt(cursor.getColumnIndex("Duration")));
			fo.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
			fo.setQifuDate(cursor.getLong(cursor.getColumnIndex("QifuDate")));
			fo.setWorshipDate(cursor.getLong(cursor.getColumnIndex("WorshipDate")));
			fo.setAddTime("0");
			fo.setWorshipTime("0");
			Qifus.add(fo);
		}
		cursor.close();
		return Qifus;
	}
	/**
	 * 判断该祈福是否保存了
	 * @param memberId
	 * @param serverKey
	 * @return boolean
	 */
	public boolean queryQiFuByIng(String memberId,String serverKey) {
		// A memberId of "0" with an empty serverKey is always reported as not saved, so addQifu
		// inserts such prayers every time instead of treating them as duplicates.
		if ("0".equals(memberId) && "".equals(serverKey)) {
			return false;
		}
		// No Status filter, so a prayer marked -1 by delQiFu still counts and blocks re-adding the
		// same memberId and serverKey.
		Cursor cursor = db.query(QIFI_DB, null, "MemberId = ? and serverId = ?", new String[] {memberId,serverKey},null,null,"_id");
		if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}
	
	
	/**
	 * 根据本地ID查询祈福
	 * @param localId
	 * @return QifuBase
	 */
	public QifuBase queryQiFuByLocalId(String localId){
		QifuBase fo=null;
		// A null localId returns null before any query; otherwise the result is null when nothing
		// matches, and the last row read when several do.
		if (localId==null) {
			return null;
		}
		Cursor cursor = db.query(QIFI_DB, null, "localId = ?", new String[] {localId},null,null,null);
		while (cursor.moveToNext()) {
			fo =  new QifuBase();
			fo.setLocalId(cursor.getString(cursor.getColumnIndex("localId")));
			fo.setId(cursor.getString(cursor.getColumnIndex("serverId")));
			fo.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
			fo.setBuddhaId(cursor.getInt(cursor.getColumnIndex("foId")));
			fo.setWish(cursor.getString(cursor.getColumnIndex("xinYuan")));
			fo.setDuration(cursor.getInt(cursor.getColumnIndex("Duration")));
			fo.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
			fo.setQifuDate(cursor.getLong(cursor.getColumnIndex("QifuDate")));
			fo.setWorshipDate(cursor.getLong(cursor.getColumnIndex("WorshipDate")));
			fo.setAddTime("0");
			fo.setWorshipTime("0");
		}
		cursor.close();
		return fo;
	}
	
	/**
	 * 根据本地ID，查询该佛的SERVER_KEY
	 * @param localId
	 * @return serverId
	 */
	public String queryServerByLocalId(String localId){
		String serverId=null;
		// Returns null when no row has this localId.
		Cursor cursor = db.query(QIFI_DB, null, "localId = ?", new String[] {localId},null,null,null);
		while (cursor.moveToNext()) {
			serverId = cursor.getString(cursor.getColumnIndex("serverId"));
		}
		cursor.close();
		return serverId;
	}
	/** 
	 * 更新Sever_Key
	 * @param localId
	 * @param serverId
	 */
	public void upQiFuByServerId(String localId,int serverId) {
		// serverId is stored from an int here, while upGongFengByServerId stores a String.
		ContentValues values = new ContentValues();
		values.put("serverId", serverId);
		db.update(QIFI_DB, values, "localId = ?", new String[] { localId });
	}
	
	
	/** 
	 * 更新Sever_Key和MemberId
	 * @param localId
	 * @param memberId
	 * @param serverId
	 */
	public void upQiFuByMemberIdAndServerId(String localId,String memberId,int serverId) {
		// Changes both the owner and the server id of the one prayer matched by localId; no match
		// updates nothing.
		ContentValues values = new ContentValues();
		values.put("serverId", serverId);
		values.put("MemberId", memberId);
		db.update(QIFI_DB, values, "localId = ?", new String[] { localId });
	}
	
	/**
	 * 更新祈福
	 * @param serverId
	 * @param Duration int
	 */
	public void upQiFuByDuration(String serverId, int Duration) {
		// The argument is matched against the localId column, so it must be a prayer's localId.
		ContentValues values = new ContentValues();
		values.put("Duration", Duration);
		db.update(QIFI_DB, values, "localId = ?", new String[] { serverId });
	}
	/**
	 * 更新祈福
	 * @param serverId
	 * @param Duration int
	 * @param WorshipDate
	 */
	public void upQiFuByDuration(String serverId,int Duration,long WorshipDate) {
		// Also matched by localId; Duration and WorshipDate change together in a single update.
		ContentValues values = new ContentValues();
		values.put("Duration", Duration);
		values.put("WorshipDate", WorshipDate);
		db.update(QIFI_DB, values, "localId = ?", new String[] { serverId });
	}
	/**
	 * 	更新祈福
	 * @param localId
	 * @param Status int
	 */
	public void upQiFuByIsPerfect(String localId, int Status) {
		// Status decides where the prayer is listed: 0 shows on queryQiFuAll pages with IsPerfect
		// below 1, 1 or more on pages with IsPerfect 1 or more, and 0 or 1 in
		// queryQiFuByIng(memberId).
		ContentValues values = new ContentValues();
		values.put("Status", Status);
		db.update(QIFI_DB, values, "localId = ?", new String[] { localId });
	}
	
	/**
	 * 删除祈福
	 * @param localId
	 */
	public void delQiFu(String localId) {
		// Marks the row with Status -1 instead of deleting it; the paged and in-progress queries
		// skip it, but queryQiFuByLocalId and the duplicate check still find it.
		ContentValues values = new ContentValues();
		values.put("Status", -1);
		db.update(QIFI_DB, values, "localId = ?", new String[] { localId });
	}
	
	/**
	 * 返回时间戳，本地ID
	 * @return
	 */
	private long getLocalId() {
		// Local ids follow the clock but never repeat within this instance.
		lastLocalId = Math.max(System.currentTimeMillis(), lastLocalId + 1);
		// Example: with lastLocalId at 0 and the clock at 5000 the result is 5000, and a second
		// call still at 5000 gives max(5000, 5001) = 5001. The counter belongs to this instance
		// and starts at 0, so two FoDBManage objects can hand out the same id.
		return lastLocalId;
	}
	
	/**保存供奉
	 * @param memberId		用户ID
	 * @param qifuLocalId	祈福本地ID
	 * @param foServerKey	佛ID
	 * @param foRealName	佛名称
	 * @param gongPing Tribute
	 * @param chiUsing 消耗类型
	 * @param GongFengDate	供奉时间戳
	 */
	public void addGongFeng(String memberId,String qifuLocalId,String foServerKey,int foRealName,Tribute gongPing,String chiUsing,long GongFengDate) {
		// The offering insert and the item count change share one transaction: both commit, or if
		// either throws (a null gongPing included) neither is kept and the exception is only
		// printed.
		db.beginTransaction();	//把当前事物标记为开启状态
		try {
			long lastId=getLocalId();//供奉本地ID
			// Ten positional values follow the null and must match the table's column order; the
			// ninth is always 0 and the last is the GongFengDate timestamp.
			db.execSQL("INSERT INTO "+GONG_FENG_DB+" VALUES(null, ?,?,?,?,?,?,?,?,?,?)",new Object[] {lastId+"",qifuLocalId,memberId,foServerKey,foRealName,gongPing.getId(),gongPing.getName2(),chiUsing,0,GongFengDate});
			//判断是否是收费功平
			if (gongPing.getIsFree()==0) {
				// Only items with IsFree 0 are counted down. The new count is the hasQuantity held
				// in the passed Tribute minus one, not a value re-read from the table, so an
				// object holding 3 writes 2.
				upTributeByQuantity(gongPing.getId(), gongPing.getHasQuantity()-1);//更新功平
			}
			db.setTransactionSuccessful();	// 设置后，在下一个EndTransaction调用时事务将被事务提交。
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			/** 结束事物，此方法会事先判定该事物是否执行成功，再结束*/
			db.endTransaction();
		}
	}
	/**
	 * 查询所有供奉
	 * @param memberId		用户ID
	 * @param qifuKey	佛ID			     
	 * @return List<GongFengBase>
	 */
	public List<GongFengBase> queryGongFengAll(String memberId, String qifuKey) {
		// Returns every offering of this member for the given key in _id order, without paging.
		System.out.println("MemberId: "+memberId);
		System.out.println("foLocalId: "+qifuKey);
		List<GongFengBase> gongFeng = new ArrayList<GongFengBase>();
		Cursor cursor;
			cursor = db.query(GONG_FENG_DB, null, "MemberId = ? and foLocalId = ?", new String[] {memberId,qifuKey }, null, null,"_id");
		while (cursor.moveToNext()) {
			GongFengBase gongFengBase = new GongFengBase();
			gongFengBase.setLocalId(cursor.getString(cursor.getColumnIndex("localId")));
			gongFengBase.setId(cursor.getInt(cursor.getColumnIndex("serverId")));
			gongFengBase.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
			gongFengBase.setFoLocalId(cursor.getString(cursor.getColumnIndex("foLocalId")));
			gongFengBase.setFoId(cursor.getInt(cursor.getColumnIndex("foId")));
			gongFengBase.setTributeId(cursor.getInt(cursor.getColumnIndex("gongPingId")));
			gongFengBase.setName(cursor.getString(cursor.getColumnIndex("Name")));
			gongFengBase.setType(cursor.getString(cursor.getColumnIndex("Type")));
			gongFengBase.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
			gongFengBase.setGongFengDate(cursor.getLong(cursor.getColumnIndex("gongFengDate")));
			gongFeng.add(gongFengBase);
		}
		cursor.close();
		return gongFeng;
	}
	/**
	 * 查询所有供奉
	 * @param memberId		用户ID
	 * @param qifuKey	佛ID	
	 * @param p			页码			     
	 * @return List<GongFengBase>
	 */
	public List<GongFengBase> queryGongFengAll(String memberId, String qifuKey,int p) {
		List<GongFengBase> gongFeng = new ArrayList<GongFengBase>();
		System.out.println("MemberId: "+memberId);
		System.out.println("foLocalId: "+qifuKey);
		 Cursor cursor;
		// Page p is 1-based: the limit string is (p-1)*10 then 10, so page 2 reads from offset 10,
		// the 11th to 20th rows.
		cursor = db.query(GONG_FENG_DB, null, "MemberId = ? and foLocalId = ?", new String[] {memberId,qifuKey }, null, null,"_id",(p-1)*10+",10");
		while (cursor.moveToNext()) {
			GongFengBase gongFengBase = new GongFengBase();
			gongFengBase.setLocalId(cursor.getString(cursor.getColumnIndex("localId")));
			gongFengBase.setId(cursor.getInt(cursor.getColumnIndex("serverId")));
			gongFengBase.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
			gongFengBase.setFoLocalId(cursor.getString(cursor.getColumnIndex("foLocalId")));
			gongFengBase.setFoId(cursor.getInt(cursor.getColumnIndex("foId")));
			gongFengBase.setTributeId(cursor.getInt(cursor.getColumnIndex("gongPingId")));
			gongFengBase.setName(cursor.getString(cursor.getColumnIndex("Name")));
			gongFengBase.setType(cursor.getString(cursor.getColumnIndex("Type")));
			gongFengBase.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
			gongFengBase.setGongFengDate(cursor.getLong(cursor.getColumnIndex("gongFengDate")));
			gongFeng.add(gongFengBase);
		}
		cursor.close();
		return gongFeng;
	}
	
	/**
	 * 查询当天的供奉，非当天的供奉状态更新为1
	 * @param memberId
	 * @param foKey
	 * @return List<GongFengBase>
	 */
	public List<GongFengBase> queryGongFengByToDay(String memberId,String foKey) {
		List<GongFengBase> Todays = new ArrayList<GongFengBase>();
		List<GongFengBase> Histories = new ArrayList<GongFengBase>();
		// Reads only Status 0 offerings, then splits them on TimeUtil.isToday for gongFengDate:
		// today's rows are returned and the rest are switched to Status 1. This read therefore
		// also writes, and a later call no longer returns those older rows.
		Cursor cursor = db.query(GONG_FENG_DB, null, "MemberId = ? and foLocalId = ? and Status = ?", 
				new String[] {memberId,foKey,"0" }, null, null,"_id");
		while (cursor.moveToNext()) {
			GongFengBase gongFengBase = new GongFengBase();
			gongFengBase.setLocalId(cursor.getString(cursor.getColumnIndex("localId")));
			gongFengBase.setId(cursor.getInt(cursor.getColumnIndex("serverId")));
			gongFengBase.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
			gongFengBase.setFoLocalId(cursor.getString(cursor.getColumnIndex("foLocalId")));
			gongFengBase.setFoId(cursor.getInt(cursor.getColumnIndex("foId")));
			gongFengBase.setTributeId(cursor.getInt(cursor.getColumnIndex("gongPingId")));
			gongFengBase.setName(cursor.getString(cursor.getColumnIndex("Name")));
			gongFengBase.setType(cursor.getString(cursor.getColumnIndex("Type")));
			gongFengBase.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
			long GongFengDate = cursor.getLong(cursor.getColumnIndex("gongFengDate"));
			gongFengBase.setGongFengDate(GongFengDate);
			if (TimeUtil.isToday(GongFengDate)) {
				Todays.add(gongFengBase);
			} else {
				Histories.add(gongFengBase);
			}
		}
		cursor.close();
		// Runs after the cursor is closed; each older row gets its own update, outside any
		// transaction.
		upGongFengByStatus(Histories);
		return Todays;
	}
	/**
	 * 将供奉状态更新为1
	 * @param Histories List<GongFengBase >
	 */
	private void upGongFengByStatus(List<GongFengBase> Histories) {
		System.out.println("更新了几条数据:"+Histories.size());
		// An empty list makes no updates.
		for (int i = 0; i < Histories.size(); i++) {
			GongFengBase gf =Histories.get(i);
			ContentValues values = new ContentValues();
			values.put("Status", 1);
			db.update(GONG_FENG_DB, values, "localId = ?", new String[] { gf.getLocalId() });
		}
	}
	/**
	 * 更新serverID
	 * @param localId
	 * @param serverId
	 */
	public void upGongFengByServerId(String localId, String serverId) {
		// Changes only the offering with this localId; no match updates nothing.
		ContentValues values = new ContentValues();
		values.put("serverId", serverId);
		db.update(GONG_FENG_DB, values, "localId = ?", new String[] { localId });
	}
	
	
	
	/**
	 * 关闭连接
	 */
	public void closeDb(){
		// The connection is not reopened, so every later call on this instance fails.
		db.close();
	}
}
