/*
 * Stores rows linking GuiRen entries to records in one SQLite table, reached through the single
 * writable handle opened by the Context constructor. Two insert methods write a full row from
 * either a GuiRen or a GuiRenBen. Query methods select live rows (Status 1) by member, Location or
 * serverId and map each cursor row back into a GuiRen. Update and delete methods change one
 * column, keyed by serverId or recordId. A row's state lives in its columns: serverId is filled in
 * later by recordId, Status 2 marks it canceled, and complete 1 marks it finished so
 * delCompleteGuiRen can purge it.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.ben.GuiRen;
import yiqi.bazi.ben.GuiRenBen;

public class GuiRenRecordDBManage {
	//贵人与记录的关联表
	    private GuiRenRecordDBHelper erDBHelper;
	    /**
	     * Single writable handle shared by every method; only the Context constructor sets it, and
	     * closeDb releases it.
	     */
	    private SQLiteDatabase db;
	    
	    /**
	     * Table name, concatenated into the raw INSERT statements and passed to every query,
	     * update and delete call.
	     */
	    private static String DB="guiRenRecordDB";
	    /**
	     * Leaves db unset, so an instance built this way cannot run any of the database methods
	     * below.
	     */
	    public GuiRenRecordDBManage(){ }

	    public  GuiRenRecordDBManage(Context context) {
	        erDBHelper = new GuiRenRecordDBHelper(context);
	        //因为getWritableDatabase内部调用了mContext.openOrCreateDatabase(mName, 0, mFactory);
	        //所以要确保context已初始化,我们可以把实例化DBManager的步骤放在Activity的onCreate里
	        db = erDBHelper.getWritableDatabase();
	    }


	
	//贵人列表
	    public void addGuiRenList(GuiRen guiRen) {
	        // The transaction lets a failed insert roll back: if execSQL throws,
	        // setTransactionSuccessful is skipped and endTransaction discards the write.
	        db.beginTransaction();//开始事务
	        try {

	        // The first column takes null and the ten placeholders fill the rest by position, so
	        // the argument order must match the table's column order. The trailing 1 and 0 are
	        // fixed starting values for the last two columns.
	        db.execSQL("INSERT INTO "+DB+" VALUES(null, ?,?,?,?,?,?,?,?,?,?)",
	                 new Object[]{guiRen.getId(),guiRen.getGuiRenId(),
	                 guiRen.getMemberId(),guiRen.getDuration(),guiRen.getLocation(),guiRen.getAddTime(),
	                 guiRen.getRecordId(),guiRen.getShangxiangTime(),1,0});
	             db.setTransactionSuccessful();    //设置事务成功完成
	        } catch(Exception e){
	            // The exception is only printed, so callers get no signal that the row was not
	            // written.
	            e.printStackTrace();
	        } finally {
	             // Runs on both paths so the transaction is always ended, committing only when it
	             // was marked successful.
	             db.endTransaction();    //结束事务

	        }
	    }
	/**
	 * add a person
	 */
    public void addGuiRen(GuiRenBen guiRenBen) {
        db.beginTransaction();    //开始事务
        try {
        
        // Same column layout as addGuiRenList, except that the eighth placeholder comes from
        // getLastUpdateTime, where the GuiRen variant uses getShangxiangTime.
        db.execSQL("INSERT INTO "+DB+" VALUES(null, ?,?,?,?,?,?,?,?,?,?)",
                 new Object[]{guiRenBen.getId(),guiRenBen.getGuiRenId(),
                		 guiRenBen.getMemberId(),guiRenBen.getDuration(),guiRenBen.getLocation(),guiRenBen.getAddTime(),
                		 guiRenBen.getRecordId(),guiRenBen.getLastUpdateTime(),1,0});
             db.setTransactionSuccessful();    //设置事务成功完成
        } catch(Exception e){
            e.printStackTrace();
        } finally {
             db.endTransaction();    //结束事务
         
        }
    }
	    
	   
	    

	    /**
	     * query the latest person of a member at a location
	     */
	 
	    public GuiRen queryGuiRenToMemberIdByLeft(String memberId,int location) {
	    	// Ordering by AddTime desc with limit "0,1" (offset 0, count 1) returns only the
	    	// newest live row for this member and location. The loop therefore runs at most once,
	    	// and null is returned when nothing matches.
	    	Cursor c=db.query(DB, null, "MemberId = ? and Location = ? and Status = ? ",
	    			new String[]{memberId,""+location,"1"}, null, null, "AddTime desc", "0,1");
	    	   GuiRen guiRen=null;
	        while (c.moveToNext()) {
	        	guiRen=new GuiRen();
	        	guiRen.setId(c.getInt(c.getColumnIndex("serverId")));
	        	guiRen.setGuiRenId(c.getInt(c.getColumnIndex("guiRenId")));
	        	guiRen.setMemberId(c.getString(c.getColumnIndex("MemberId")));
	        	guiRen.setDuration(c.getInt(c.getColumnIndex("Duration")));
	        	guiRen.setLocation(c.getInt(c.getColumnIndex("Location")));
	        	guiRen.setStatus(c.getInt(c.getColumnIndex("Status")));
	        	guiRen.setRecordId(c.getString(c.getColumnIndex("recordId")));
	        	guiRen.setAddTime(c.getLong(c.getColumnIndex("AddTime")));
	        	guiRen.setShangxiangTime(c.getLong(c.getColumnIndex("shangxiangTime")));

		       }
		        c.close();
		        return guiRen;
	    }
	    public GuiRen queryGuiRenToMemberIdByRight(String memberId,int location) {
	    	// Same query as the Left variant; the mapping below differs only in not copying
	    	// Status.
	    	Cursor c=db.query(DB, null, "MemberId = ? and Location = ? and Status = ?",
	    			new String[]{memberId,""+location,"1"}, null, null, "AddTime desc", "0,1");
	    	   GuiRen guiRen=null;
	        while (c.moveToNext()) {
	        	guiRen=new GuiRen();
	        	guiRen.setId(c.getInt(c.getColumnIndex("serverId")));
	        	guiRen.setGuiRenId(c.getInt(c.getColumnIndex("guiRenId")));
	        	guiRen.setMemberId(c.getString(c.getColumnIndex("MemberId")));
	        	guiRen.setDuration(c.getInt(c.getColumnIndex("Duration")));
	        	guiRen.setLocation(c.getInt(c.getColumnIndex("Location")));
	        	guiRen.setRecordId(c.getString(c.getColumnIndex("recordId")));
	        	guiRen.setAddTime(c.getLong(c.getColumnIndex("AddTime")));
	        	guiRen.setShangxiangTime(c.getLong(c.getColumnIndex("shangxiangTime")));

		       }
		        c.close();
		        return guiRen;
	    }
	    
	    /**
	     * Builds one entry per Location 0 to 5, holding the guiRenId of the newest live row there,
	     * or -1 when that location has none; for example, if only Location 2 has a live row with
	     * guiRenId 7, the result is {-1,-1,7,-1,-1,-1}.
	     */
	    public int[] queryGuiRenAll(String memberId){
	    	int[] flag=new int[6];
	    	for(int i=0;i<6;i++){

		    	// One query per location, each limited to the newest row, so six cursors are
		    	// opened and closed in turn.
		    	Cursor c=db.query(DB, null, "MemberId = ? and Location = ? and Status = ? ",
		    			new String[]{memberId,""+i,"1"}, null, null, "AddTime desc", "0,1");
		    	  int id=-1;
		    	  while (c.moveToNext()) {
		    		  id=c.getInt(c.getColumnIndex("guiRenId"));
		    	  }
		    	  c.close();
		    	  flag[i]=id;
	    	}

	    	return flag;
	    	
	    }
	    /**
	     * query a left person
	     */
	  
	    public GuiRen queryGuiRenByLeft() {
	        // Not filtered by member: returns the newest live row at Location 0 across all
	        // members, or null.
	        Cursor c=db.query(DB, null, "Location = ? and Status = ?",
	        		new String[]{"0","1"}, null, null, "AddTime desc", "0,1");
	        GuiRen guiRen=null;
	        while (c.moveToNext()) {
	        	guiRen=new GuiRen();
	        	guiRen.setId(c.getInt(c.getColumnIndex("serverId")));
	        	guiRen.setGuiRenId(c.getInt(c.getColumnIndex("guiRenId")));
	        	guiRen.setMemberId(c.getString(c.getColumnIndex("MemberId")));
	        	guiRen.setDuration(c.getInt(c.getColumnIndex("Duration")));
	        	guiRen.setLocation(c.getInt(c.getColumnIndex("Location")));
	        	guiRen.setRecordId(c.getString(c.getColumnIndex("recordId")));
	        	guiRen.setAddTime(c.getLong(c.getColumnIndex("AddTime")));
	        	guiRen.setShangxiangTime(c.getLong(c.getColumnIndex("shangxiangTime")));
		       }
		       c.close();
		       return guiRen;
	    }
	    public GuiRen queryGuiRenRight() {
	        // Same as queryGuiRenByLeft, but for Location 1.
	        Cursor c=db.query(DB, null, "Location = ? and Status = ?",
	        		new String[]{"1","1"}, null, null, "AddTime desc", "0,1");
	        GuiRen guiRen=null;
	        while (c.moveToNext()) {
	        	guiRen=new GuiRen();
	        	guiRen.setId(c.getInt(c.getColumnIndex("serverId")));
	        	guiRen.setGuiRenId(c.getInt(c.getColumnIndex("guiRenId")));
	        	guiRen.setMemberId(c.getString(c.getColumnIndex("MemberId")));
	        	guiRen.setDuration(c.getInt(c.getColumnIndex("Duration")));
	        	guiRen.setLocation(c.getInt(c.getColumnIndex("Location")));
	        	guiRen.setRecordId(c.getString(c.getColumnIndex("recordId")));
	        	guiRen.setAddTime(c.getLong(c.getColumnIndex("AddTime")));
	        	guiRen.setShangxiangTime(c.getLong(c.getColumnIndex("shangxiangTime")));
		       }
		       c.close();
		       return guiRen;
	    }
	    
	    /**
	     * query a person by server id
	     */
	    public GuiRen queryGuiRenById(int id) {
	        // No limit is applied; if more than one row has this serverId, each pass overwrites
	        // guiRen and the last row read is returned.
	        Cursor c = db.query(DB, null, "serverId = ?", new String[]{id+""}, null, null, null,null);
		        GuiRen guiRen=null;
		        while (c.moveToNext()) {
		        	guiRen=new GuiRen();
		        	guiRen.setId(c.getInt(c.getColumnIndex("serverId")));
		        	guiRen.setStatus(c.getInt(c.getColumnIndex("Status")));
		        	guiRen.setGuiRenId(c.getInt(c.getColumnIndex("guiRenId")));
		        	guiRen.setMemberId(c.getString(c.getColumnIndex("MemberId")));
		        	guiRen.setDuration(c.getInt(c.getColumnIndex("Duration")));
		        	guiRen.setLocation(c.getInt(c.getColumnIndex("Location")));
		        	guiRen.setRecordId(c.getString(c.getColumnIndex("recordId")));
		        	guiRen.setAddTime(c.getLong(c.getColumnIndex("AddTime")));
		        	guiRen.setShangxiangTime(c.getLong(c.getColumnIndex("shangxiangTime")));

			       }
			       c.close();
			       return guiRen;
	    }
	   public List<GuiRen> queryGuiRenByServerId() {
		   List<GuiRen> dataList=new ArrayList<GuiRen>();
		   // Selects live, unfinished rows whose serverId is still 0 or an empty string, that is,
		   // rows not yet given a server id through upGuiRenServerId.
		   Cursor c = db.query(DB, null, "(serverId = ? or serverId = ?) and complete = ? and Status = ?", new String[]{"0","","0","1"}, null, null, null,null);
			        while (c.moveToNext()) {
			        	GuiRen guiRen=new GuiRen();
			        	guiRen.setId(c.getInt(c.getColumnIndex("serverId")));
			        	guiRen.setStatus(c.getInt(c.getColumnIndex("Status")));
			        	guiRen.setGuiRenId(c.getInt(c.getColumnIndex("guiRenId")));
			        	guiRen.setMemberId(c.getString(c.getColumnIndex("MemberId")));
			        	guiRen.setDuration(c.getInt(c.getColumnIndex("Duration")));
			        	guiRen.setLocation(c.getInt(c.getColumnIndex("Location")));
			        	guiRen.setRecordId(c.getString(c.getColumnIndex("recordId")));
			        	guiRen.setAddTime(c.getLong(c.getColumnIndex("AddTime")));
			        	guiRen.setShangxiangTime(c.getLong(c.getColumnIndex("shangxiangTime")));
			        	dataList.add(guiRen);
				       }
				       c.close();
				       return dataList;
	    }
	    public List<GuiRen> queryGuiRenByCancel(String memberId) {
		   List<GuiRen> dataList=new ArrayList<GuiRen>();
		   // Status 2 is the value written by cancelGuiRen, so this lists a member's canceled
		   // rows, which the live queries (Status 1) no longer return.
		   Cursor c = db.query(DB, null, "Status = ? and MemberId = ?", new String[]{"2",memberId}, null, null, null,null);
			        while (c.moveToNext()) {
			        	GuiRen guiRen=new GuiRen();
			        	guiRen.setId(c.getInt(c.getColumnIndex("serverId")));
			        	guiRen.setStatus(c.getInt(c.getColumnIndex("Status")));
			        	guiRen.setGuiRenId(c.getInt(c.getColumnIndex("guiRenId")));
			        	guiRen.setMemberId(c.getString(c.getColumnIndex("MemberId")));
			        	guiRen.setDuration(c.getInt(c.getColumnIndex("Duration")));
			        	guiRen.setLocation(c.getInt(c.getColumnIndex("Location")));
			        	guiRen.setRecordId(c.getString(c.getColumnIndex("recordId")));
			        	guiRen.setAddTime(c.getLong(c.getColumnIndex("AddTime")));
			        	guiRen.setShangxiangTime(c.getLong(c.getColumnIndex("shangxiangTime")));
			        	dataList.add(guiRen);
				       }
				       c.close();
				       return dataList;
	    }
	  //更新贵人为已取消
	    public void cancelGuiRen(int id){
	        ContentValues cv = new ContentValues();
	    	// Changes only Status; the row stays in the table and can still be found by
	    	// queryGuiRenById or queryGuiRenByCancel.
	    	cv.put("Status", 2);
	        db.update(DB, cv, "serverId=?", new String[]{id+""});

	    }
	  //更新贵人使用天数
	    public void upGuiRenByDuration(int id,int Duration){
	        ContentValues cv = new ContentValues();
	    	cv.put("Duration", Duration);
	        // Updates every row with this serverId, so passing 0 would also hit every row still
	        // without a server id.
	        db.update(DB, cv, "serverId=?", new String[]{id+""});

	    }
	  //更新贵人使用天数
	    public void upGuiRenByDuration(String guiRenRecordId,int Duration){
	        System.out.println("更新贵人的天数： "+Duration);

	        ContentValues cv = new ContentValues();
	    	cv.put("Duration", Duration);
	        // Keyed by recordId, which is set at insertion, so this works before a server id has
	        // been assigned.
	        db.update(DB, cv, "recordId=?", new String[]{guiRenRecordId+""});
	        
	    }
	  //更新贵人服务器id
	    public void upGuiRenServerId(String guiRenRecordId,int ServerId){
	        System.out.println("更新贵人服务器id:  recordId:"+guiRenRecordId+"|serverId: "+ServerId);
	        ContentValues cv = new ContentValues();
	    	cv.put("serverId", ServerId);
	        // Once the server id is set, the row no longer matches queryGuiRenByServerId and can
	        // be reached by the serverId-keyed methods.
	        db.update(DB, cv, "recordId=?", new String[]{guiRenRecordId});
	    }
	  //更新贵人完成
	    public void upGuiRenComplete(String guiRenRecordId){
	    	System.out.println("谁圆满了："+guiRenRecordId);
	        ContentValues cv = new ContentValues();
	    	// Setting complete to 1 drops the row from queryGuiRenByServerId results and marks it
	    	// for delCompleteGuiRen.
	    	cv.put("complete", 1);
	        db.update(DB, cv, "recordId=?", new String[]{guiRenRecordId});
	    }
	  //更新贵人会员id
	    public void upGuiRenMemberId(String memberId){
	        ContentValues cv = new ContentValues();
	    	cv.put("MemberId", memberId);
	        // Assigns the given member to every row whose MemberId is empty or "0", whichever
	        // record it belongs to; rows already owned by another member are untouched.
	        db.update(DB, cv, "MemberId=? or MemberId=? ", new String[]{"","0"});
	    }
	  //删除贵人
	    public void delGuiRen(int id){

	        // Hard delete of all rows with this serverId, unlike cancelGuiRen, which keeps the
	        // row.
	        db.delete(DB, "serverId=?", new String[]{id+""});
	    }
	  //根据recordId删除贵人
	    public void delGuiRenByRecordId(String guiRenRecordId){

	        db.delete(DB, "recordId=?", new String[]{guiRenRecordId+""});
	    }
	  //删除完成贵人
	    public void delCompleteGuiRen(){

	        // Removes every row flagged by upGuiRenComplete, across all members.
	        db.delete(DB, "complete=?", new String[]{"1"});
	    }
 
    /**
     * close database
     */
    public void closeDb() {
        // Closes the shared handle, so this manager cannot be used for further queries afterwards.
        db.close();
    }

}
