/*
 * Stores incense offering records in the "xiangrecord" table and worship records in the
 * "worshiprecord" table, each through its own open helper created in the constructor. Rows carry
 * an upload flag (0 pending, 1 sent) and a serverId. Records pulled from the server are written
 * with upload 1 after a duplicate check, while locally made ones can be read back as pending lists
 * or cursors and later flagged as uploaded by time, serverId or member. Each method fetches the
 * database itself and many close it before returning, while methods that return a Cursor leave it
 * open for the caller.
 */
package yiqi.bazi.ui.qifu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.ben.GongFengBen;
import yiqi.bazi.ben.GuiRen;
import yiqi.bazi.ben.ShongXiang;

public class RecordDBOperator {

    private QifuRecordDBOpenHelper xiang_dbHelper;
    private WorshipRecordDBOpenHelper worship_dbHelper;
    /**
     * Table name used by the insert, save and duplicate-check methods; the read and update methods
     * spell the same name "xiangrecord" literally.
     */
    private static String DB = "xiangrecord";

    public RecordDBOperator(Context context) {
        xiang_dbHelper = new QifuRecordDBOpenHelper(context);
        worship_dbHelper = new WorshipRecordDBOpenHelper(context);
    }

    public void insertXiangRecord(String memberid, int serverId, int incenseId, long time, int xiangtime, String describe,
                                  String recordIdL, String recordIdR, int location, int dateInt, String type, int upload) {
        // Null left and right record ids are stored as the string "0" rather than as SQL null.
        if (recordIdL == null) {
            recordIdL = "0";
        }
        if (recordIdR == null) {
            recordIdR = "0";
        }
        SQLiteDatabase db = xiang_dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("xiangid", incenseId);
        values.put("serverId", serverId);
        values.put("time", time);
        values.put("data", xiangtime);
        // Every newly inserted row starts with a repeat count of 1; nothing in this class changes
        // it afterwards.
        values.put("times", 1); //重复上香的次数
        values.put("content", describe); //上香时的内容
        values.put("upload", upload); //是否上传到服务器 0代表未上传 1代表已上传
        values.put("recordIdL", recordIdL); //内爻上香的记录id
        values.put("recordIdR", recordIdR); //外爻上香的记录id
        values.put("location", location);
        values.put("dateInt", dateInt);
        values.put("MemberId", memberid);
        values.put("TributeType", type);
        db.insert(DB, null, values);

    }

    /**
     * Saves each server record in list order through saveGongFengData, so duplicates are skipped
     * one by one and the database is opened and closed for every element.
     */
    public void upShangXiaong(List<GongFengBen> addressList) {
        for (int i = 0; i < addressList.size(); i++) {
            saveGongFengData(addressList.get(i));
        }
    }


    /**
     * Inserts a record that came from the server, so upload is forced to 1. Nothing is written
     * when queryGongFengByTime reports an existing row. That check closes the database before
     * returning, which is why a fresh writable handle is fetched here.
     */
    public void saveGongFengData(GongFengBen recordAll) {
        boolean isQuery = queryGongFengByTime(recordAll);
        if (!isQuery) {
            SQLiteDatabase db = xiang_dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("xiangid", recordAll.getTributeId());
            values.put("serverId", recordAll.getId());
            values.put("time", recordAll.getTime());
            values.put("data", recordAll.getData());
            values.put("times", 1); //重复上香的次数
            values.put("content", recordAll.getContent()); //上香时的内容
            values.put("upload", 1); //是否上传到服务器 0代表未上传 1代表已上传
            values.put("recordIdL", recordAll.getRecordIdL()); //内爻上香的记录id
            values.put("recordIdR", recordAll.getRecordIdR()); //外爻上香的记录id
            values.put("location", recordAll.getLocation());
            values.put("dateInt", recordAll.getDateInt());
            values.put("MemberId", recordAll.getMemberId());
            values.put("TributeType", recordAll.getType());
            db.insert(DB, null, values);
            db.close();
        }
    }


    // 已有同一服务器id或同一时间的记录时返回true；按时间匹配时补写服务器id
    private boolean queryGongFengByTime(GongFengBen recordAll) {
        boolean isQuery = false;
        SQLiteDatabase db = xiang_dbHelper.getReadableDatabase();
        // The server id is checked first; the time match below is only tried when no row carries
        // this serverId.
        String whereStr = "serverId = ?";
        String[] selectionArgs = {recordAll.getId() + ""};
        Cursor cursor = db.query(DB, null, whereStr, selectionArgs, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();

        if (count > 0) {
            db.close();
            isQuery = true;
        } else {
            // Example: a row saved offline with serverId 0 and time T, then a server record with
            // id 57 and time T arrives. The serverId lookup finds nothing, the time lookup finds
            // the row, the update writes 57 into every row with time T, and true is returned so no
            // second copy is inserted.
            String wheretwoStr = "time = ?";
            String[] selectionTwoArgs = {recordAll.getTime() + ""};
            Cursor twocursor = db.query(DB, null, wheretwoStr, selectionTwoArgs, null, null, null, null);
            int twoCount = twocursor.getCount();
            twocursor.close();

            if (twoCount > 0) {

                ContentValues values = new ContentValues();
                values.put("serverId", recordAll.getId());
                db.update(DB, values, "time = ?", new String[]{recordAll.getTime() + ""});
                db.close();
                isQuery = true;
            } else {
                db.close();
            }

        }
        return isQuery;
    }

    /**
     * Lists one member's records newest first, filling only id, time and content, so fields such
     * as TributeType are not set on these beans.
     */
    public List<ShongXiang> getXiangRecord(String memberId) {
        List<ShongXiang> list = new ArrayList<ShongXiang>();
        SQLiteDatabase db = xiang_dbHelper.getReadableDatabase();
        Cursor cursor = db.query("xiangrecord", null, "MemberId = ?", new String[]{memberId}, null, null, "time desc");
        while (cursor.moveToNext()) {
            ShongXiang mBean = new ShongXiang();
            int id = cursor.getInt(cursor.getColumnIndex("xiangid"));  //香id
            mBean.setId(id);
            long addTime = cursor.getLong(cursor.getColumnIndex("time")); //上香的时间
            mBean.setAddTime(addTime);
            int icontent = cursor.getColumnIndex("content");
            if (icontent > 0) {
                String content = cursor.getString(icontent);
                mBean.setContent(content);
            }
            list.add(mBean);
        }
        cursor.close();
        return list;
    }


    public List<ShongXiang> getXiangRecord(String memberId, int dateInt, int location) {
        List<ShongXiang> list = new ArrayList<ShongXiang>();
        SQLiteDatabase db = xiang_dbHelper.getReadableDatabase();
        // The numeric filters are passed as strings through the selection arguments, and rows come
        // back oldest first.
        Cursor cursor = db.query("xiangrecord", null, "MemberId = ? and dateInt = ? and location = ?", new String[]{memberId, dateInt + "", location + ""}, null, null, "time asc");
        while (cursor.moveToNext()) {
            ShongXiang mBean = new ShongXiang();
            int id = cursor.getInt(cursor.getColumnIndex("xiangid"));  //香id
            mBean.setId(id);
            String type = cursor.getString(cursor.getColumnIndex("TributeType"));
            mBean.setTributeType(type);
            long addTime = cursor.getLong(cursor.getColumnIndex("time")); //上香的时间
            mBean.setAddTime(addTime);
            int dateInt1 = cursor.getInt(cursor.getColumnIndex("dateInt"));
            list.add(mBean);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns the member's not-yet-uploaded rows (upload = 0) newest first, with only tribute id,
     * time and location filled in.
     */
    public List<GongFengBen> getUploadShangXiang(String memberId) {
        List<GongFengBen> list = new ArrayList<GongFengBen>();
        SQLiteDatabase db = xiang_dbHelper.getReadableDatabase();
        Cursor cursor = db.query("xiangrecord", null, "MemberId = ? and upload = ?", new String[]{memberId, "0"}, null, null, "time desc");
        while (cursor.moveToNext()) {

            GongFengBen recordAll = new GongFengBen();
            int xiangid = cursor.getInt(cursor.getColumnIndex("xiangid"));
            long time = cursor.getLong(cursor.getColumnIndex("time"));
            int location = cursor.getInt(cursor.getColumnIndex("location"));
            recordAll.setTributeId(xiangid);
            recordAll.setTime(time);
            recordAll.setLocation(location);
            list.add(recordAll);
        }
        cursor.close();
        return list;
    }

    public Cursor getUploadShangXiangToLeft(String recordIdL) {
        SQLiteDatabase db = xiang_dbHelper.getReadableDatabase();
        // Matches rows that are either pending upload or carry the given left record id, sorted by
        // time ascending; the caller owns the returned cursor and must close it.
        Cursor cursor = db.query("xiangrecord", null, "upload = ? or recordIdL = ?", new String[]{"0", recordIdL}, null, null, "time");
        return cursor;
    }

    public Cursor getUploadShangXiangRight(String recordIdR) {
        SQLiteDatabase db = xiang_dbHelper.getReadableDatabase();
        // Same as the left-side query but matches on recordIdR; the returned cursor is also left
        // for the caller to close.
        return db.query("xiangrecord", null, "upload = ? or recordIdR = ?", new String[]{"0", recordIdR}, null, null, "time");
    }


    public void UpShangXiangAll(String memberid) {
        ContentValues values = new ContentValues();
        values.put("upload", 1);
        SQLiteDatabase db = xiang_dbHelper.getReadableDatabase();
        // Marks every pending row of the given member as uploaded in one statement.
        db.update("xiangrecord", values, "upload = ? and MemberId = ?", new String[]{"0", memberid});
        db.close();
    }

    public void UpShangXiang(String recordIdL) {
        ContentValues values = new ContentValues();
        values.put("upload", 1);
        SQLiteDatabase db = xiang_dbHelper.getReadableDatabase();
        // The argument is compared with the time column, so it must be the record's time value
        // written as a string; every row with that time is flagged.
        db.update("xiangrecord", values, "time = ?", new String[]{recordIdL});
        db.close();
    }


    public void upShangXiaongByMemberId(String phone) {
        SQLiteDatabase db = xiang_dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("MemberId", phone);
        // Rows whose MemberId is either the empty string or "0" are reassigned to the given value,
        // which attaches records kept without a member to that member.
        String whereStr = "MemberId=? or MemberId=? ";
        String[] arr = {"", "0"};
        db.update(DB, values, whereStr, arr);
        db.close();
    }


    public void delXiangRecord(int id) {
        SQLiteDatabase db = xiang_dbHelper.getWritableDatabase();
        // The local _id is concatenated into the where clause; because it is an int, only a number
        // can end up there.
        db.delete("xiangrecord", "_id = " + id, null);
    }

    public void insertWorshiRecord(
            int guirenId,
            long data,
            int saveGuiRen,
            int upShangXiang,
            int duration,
            int upload) {
        SQLiteDatabase db = worship_dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("guirenid", guirenId);
        values.put("time", data);
        values.put("upload", upload);
        // The saveGuiRen argument goes into the serverId column and the data argument into time,
        // so the parameter names do not match the columns.
        values.put("serverId", saveGuiRen);
        values.put("upShangXiang", upShangXiang);
        values.put("Duration", duration);
        db.insert("worshiprecord", null, values);
        db.close();
    }

    /**
     * Inserts each worship record whose server id (getId) is not yet stored, with upShangXiang 0
     * and upload 1. Each isRecord call opens and closes the database separately.
     */
    public void insertWorshiRecord(List<GuiRen> addressList) {
        for (int i = 0; i < addressList.size(); i++) {
            GuiRen r = addressList.get(i);
            boolean query = isRecord(r);
            if (!query) {
                insertWorshiRecord(r.getGuiRenId(), r.getAddTime(), r.getId(), 0, r.getDuration(), 1);
            }
        }
    }

    /**
     * Returns true when at least one worship row has a serverId equal to the bean's id; an empty
     * table gives false.
     */
    public boolean isRecord(GuiRen ren) {
        SQLiteDatabase db = worship_dbHelper.getWritableDatabase();
        String whereStr = "serverId = ?";
        String[] selectionArgs = {ren.getId() + ""};
        Cursor cursor = db.query("worshiprecord", null, whereStr, selectionArgs, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        if (count > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Lists all worship rows newest first; setId receives the local _id, not the serverId.
     */
    public List<GuiRen> getWorshipRecord() {
        List<GuiRen> list = new ArrayList<GuiRen>();
        SQLiteDatabase db = worship_dbHelper.getReadableDatabase();
        Cursor cursor = db.query("worshiprecord", null, null, null, null, null, "time desc");
        while (cursor.moveToNext()) {
            GuiRen mBean = new GuiRen();
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            mBean.setId(id);
            int guirenid = cursor.getInt(cursor.getColumnIndex("guirenid"));
            mBean.setGuiRenId(guirenid);
            long addTime = cursor.getLong(cursor.getColumnIndex("time"));
            mBean.setAddTime(addTime);
            list.add(mBean);
        }
        cursor.close();
        return list;
    }

    public List<GuiRen> getWorshipRecordUP() {
        List<GuiRen> list = new ArrayList<GuiRen>();
        SQLiteDatabase db = worship_dbHelper.getReadableDatabase();
        // Same mapping as getWorshipRecord, restricted to rows still marked upload = 0.
        Cursor cursor = db.query("worshiprecord", null, "upload = ? ", new String[]{"0"}, null, null, "time desc");
        while (cursor.moveToNext()) {
            GuiRen mBean = new GuiRen();
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            mBean.setId(id);
            int guirenid = cursor.getInt(cursor.getColumnIndex("guirenid"));
            mBean.setGuiRenId(guirenid);
            long addTime = cursor.getLong(cursor.getColumnIndex("time"));
            mBean.setAddTime(addTime);
            list.add(mBean);
        }
        cursor.close();
        return list;
    }

    /**
     * 查询未上传到服务器的上香记录
     */
    public Cursor getupShangXiang() {

        SQLiteDatabase db = worship_dbHelper.getReadableDatabase();
        // Selects rows with upShangXiang 0 that already have a nonzero serverId; the caller must
        // close the returned cursor.
        return db.query("worshiprecord", null, "upShangXiang = ? and serverId != ?  ", new String[]{"0", "0"}, null, null, "time desc");
    }

    public void UpWorshipRecord(String timeString) {
        ContentValues values = new ContentValues();
        values.put("upload", 1);
        SQLiteDatabase db = worship_dbHelper.getReadableDatabase();
        // Rows are matched by their time value given as a string, so every row with that exact
        // time is flagged uploaded.
        db.update("worshiprecord", values, "time = ?", new String[]{timeString});
        db.close();
    }

    //修改已上传上香的状态
    public void UpShangXiangStatus(String serverId) {
        ContentValues values = new ContentValues();
        values.put("upShangXiang", 1);
        SQLiteDatabase db = worship_dbHelper.getReadableDatabase();
        // Every row with this serverId gets upShangXiang 1, which removes it from
        // getupShangXiang's results.
        db.update("worshiprecord", values, "serverId = ?", new String[]{serverId});
        db.close();
    }

    public void UpWorshipRecordAll() {
        ContentValues values = new ContentValues();
        values.put("upload", 1);
        SQLiteDatabase db = worship_dbHelper.getReadableDatabase();
        // Flags all pending worship rows as uploaded, with no member filter.
        db.update("worshiprecord", values, "upload = ?", new String[]{"0"});
    }


    public void delWorshipRecord(int id) {
        SQLiteDatabase db = worship_dbHelper.getWritableDatabase();
        // Deletes by the local _id, the value getWorshipRecord puts into setId.
        db.delete("worshiprecord", "_id = " + id, null);
        db.close();
    }

}
