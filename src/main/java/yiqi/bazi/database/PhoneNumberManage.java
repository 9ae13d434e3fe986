/*
 * Stores a member's phone contacts in the Phone_Number table of the database opened by
 * PhoneNumberHelper, with each row scoped by MemberId and matched by contact name. A caller builds
 * the manager with a Context, which opens one writable connection shared by every method, and
 * calls closeDb when done. Bulk saves go through addPhoneSortModelByList, which upserts each
 * contact by name. Reads rebuild PhoneSortModel objects column by column. The status column is
 * changed only through its own methods, so re-saving an existing contact keeps its stored status.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.ben.PhoneSortModel;

public class PhoneNumberManage {

    /**
     * Names the table, not the database file; every statement in this class is built against it.
     */
    private static final String DB_NAME = "Phone_Number";
    private PhoneNumberHelper DBHelper;
    /**
     * Null after the no-argument constructor, so only instances built with a Context can run any
     * query here.
     */
    private SQLiteDatabase db;

    public PhoneNumberManage() {
    }

    public PhoneNumberManage(Context context) {
        DBHelper = new PhoneNumberHelper(context);
        // Opening for writing lets the helper create or upgrade the schema before the first query
        // runs.
        db = DBHelper.getWritableDatabase();
    }

    /**
     * 获取表中数据的总条数
     */
    public long allCaseNum() {
        // Counts the rows of every member, since no MemberId filter is applied; count(*) always
        // yields exactly one row, so moveToFirst succeeds even on an empty table and the result is
        // then 0.
        Cursor mCursor = db.rawQuery("select count(*) from " + DB_NAME, null);
        mCursor.moveToFirst();
        long result = mCursor.getLong(0);
        mCursor.close();
        return result;
    }


    /**
     * Upserts the whole list in one transaction. Any exception stops the loop and is printed and
     * swallowed. Because setTransactionSuccessful is then skipped, endTransaction rolls back every
     * row of the list, and the caller gets no error.
     */
    public void addPhoneSortModelByList(String MemberId, List<PhoneSortModel> PhoneSortModels) {
        db.beginTransaction();
        try {
            for (int i = 0; i < PhoneSortModels.size(); i++) {
                PhoneSortModel ps = PhoneSortModels.get(i);
                // Matching is by name only. If two entries in the list share a name, the first is
                // inserted and the second updates that row, which ends with the later entry's
                // number and ids but the first entry's status.
                if (queryContactName(MemberId, ps.getContactName())) {
                    upPhoneSortModelByPhone(MemberId, ps);
                } else {
                    // Values are positional with no column list, so their order must follow the
                    // table's column order; the leading null fills the first column.
                    db.execSQL("INSERT INTO " + DB_NAME + " VALUES(null,"
                                    + " ?,?,?,?,?,?,?)",
                            new Object[]{ps.getContactid(), ps.getPhoneNumber(), ps.getContactName(), ps.getStatus(), ps.getPhotoid(), ps.getSortLetters(), MemberId});
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 查询列表内全部信息
     */
    public List<PhoneSortModel> queryAll(String MemberId) {
        List<PhoneSortModel> psLists = new ArrayList<PhoneSortModel>();
        // No orderBy is given, so rows come back in SQLite's default order; an unknown MemberId
        // yields an empty list.
        Cursor cursor = db.query(DB_NAME, null, "MemberId = ?", new String[]{MemberId}, null, null, null);
        while (cursor.moveToNext()) {
            PhoneSortModel ps = new PhoneSortModel();
            ps.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
            ps.setContactid(cursor.getLong(cursor.getColumnIndex("contactid")));
            ps.setContactName(cursor.getString(cursor.getColumnIndex("contactName")));
            ps.setPhoneNumber(cursor.getString(cursor.getColumnIndex("phoneNumber")));
            ps.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            ps.setPhotoid(cursor.getLong(cursor.getColumnIndex("photoid")));
            ps.setSortLetters(cursor.getString(cursor.getColumnIndex("sortLetters")));
            psLists.add(ps);
        }
        cursor.close();
        return psLists;
    }

    /**
     * 查询status不大于指定值的信息
     */
    public List<PhoneSortModel> queryAll(String MemberId, int status) {

        List<PhoneSortModel> psLists = new ArrayList<PhoneSortModel>();

        // The int status is turned into text so it can sit in the String[] of bind arguments
        // alongside MemberId.
        Cursor cursor = db.query(DB_NAME, null, "status <= ? and MemberId = ?", new String[]{status + "", MemberId}, null, null, null);
        while (cursor.moveToNext()) {
            PhoneSortModel ps = new PhoneSortModel();
            ps.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
            ps.setContactid(cursor.getLong(cursor.getColumnIndex("contactid")));
            ps.setContactName(cursor.getString(cursor.getColumnIndex("contactName")));
            ps.setPhoneNumber(cursor.getString(cursor.getColumnIndex("phoneNumber")));
            ps.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            ps.setPhotoid(cursor.getLong(cursor.getColumnIndex("photoid")));
            ps.setSortLetters(cursor.getString(cursor.getColumnIndex("sortLetters")));
            psLists.add(ps);
        }
        cursor.close();
        return psLists;
    }

    /**
     * 根据联系人姓名查询是否存在
     */
    public boolean queryContactName(String MemberId, String contactName) {
        // Only the row count is used, so one or many matching rows both read as true.
        Cursor cursor = db.query(DB_NAME, null, "contactName = ? and MemberId = ?", new String[]{contactName, MemberId}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * 将全部status重置为0
     */
    public void upPhoneStatusAll(String MemberId) {
        ContentValues cv = new ContentValues();
        cv.put("status", 0);
        // Skipping rows already at 0 gives the same end state as setting every row, but writes
        // only the rows that change.
        db.update(DB_NAME, cv, "status != ? and MemberId = ?", new String[]{"0", MemberId});
    }

    /**
     * 根据联系人姓名修改status
     */
    public void upPhoneSortModelByStatus(String MemberId, String contactName, int status) {
        ContentValues cv = new ContentValues();
        cv.put("status", status);
        // Every row of this member with that name is changed, so rows with duplicate names share
        // one status.
        db.update(DB_NAME, cv, "contactName = ? and MemberId = ?", new String[]{contactName, MemberId});
    }

    /**
     * 根据联系人姓名修改电话实体PhoneSortModel
     */
    public void upPhoneSortModelByPhone(String MemberId, PhoneSortModel obj) {
        // Status is not put, so an update keeps the stored status; contactName is written back
        // with the same value it is matched on.
        ContentValues cv = new ContentValues();
        cv.put("contactid", obj.getContactid());
        cv.put("phoneNumber", obj.getPhoneNumber());
        cv.put("contactName", obj.getContactName());
        cv.put("photoid", obj.getPhotoid());
        cv.put("sortLetters", obj.getSortLetters());
        db.update(DB_NAME, cv, "contactName = ? and MemberId = ?", new String[]{obj.getContactName(), MemberId});
    }

    /**
     * 关闭数据库
     */
    public void closeDb() {
        // Closes the shared connection; any later call on this instance will fail.
        db.close();
    }
}
