/*
 * Stores lamp-lighting records in one SQLite table, where a row is found by the pair of member id
 * and pay id, through a LampDBHelper opened in the Context constructor. addLampRecord inserts a
 * new row, or when that pair already exists it hands off to updateOneData2 so that only the status
 * changes. The readers load every row for a member, a 20-row page filtered by status group, or the
 * single row for a pair, and each maps the same columns into LampBean. All methods share the one
 * writable handle, so closeDb must come after the last call.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.ben.LampBean;

/**
 * 点灯记录
 */
public class LampDBManager {
    private LampDBHelper erDBHelper;
    /**
     * Set only by the Context constructor; after the no-argument constructor it stays null, yet
     * every method uses it.
     */
    private SQLiteDatabase db;
    private static final String TABLE = "lamp_record_table";

    public LampDBManager() {

    }

    public LampDBManager(Context context) {
        erDBHelper = new LampDBHelper(context);
        db = erDBHelper.getWritableDatabase();
    }

    /**
     * When a row for this member and pay id exists, only its Status is synced and no other field
     * of bean is written; otherwise a new row is inserted. A failed insert is printed and
     * swallowed, so callers get no signal.
     */
    public void addLampRecord(LampBean bean, String memberId) {
        if (queryLampExist(memberId, bean.payId)) {
            updateOneData2(memberId, bean.payId, bean.Status);
            return;
        }
        db.beginTransaction();
        try {
            // The insert names no columns, so the twelve values must follow the table's column
            // order; the leading null fills the first column.
            db.execSQL(
                    "INSERT INTO " + TABLE
                            + " VALUES(null, ?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{bean.Id, memberId, bean.LampName, bean.Descn, bean.StartTime, bean.EndTime, bean.Wish, bean.WishUserName,
                            bean.WishUserSex, bean.WishForUser, bean.Status, bean.payId});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public boolean queryLampExist(String user_id, String payId) {
        Cursor cursor = db.query(TABLE, null, "MemberId = ? and PayId=?", new String[]{user_id, payId}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Returns an empty list, never null, when the member has no rows; no ORDER BY is given, so row
     * order is whatever SQLite yields.
     */
    public List<LampBean> queryAllLampList(String user_id) {
        List<LampBean> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE, null, "MemberId=?", new String[]{user_id}, null, null, null);
        while (cursor.moveToNext()) {
            LampBean bean = new LampBean();
            // The bean's Id comes from the LampId column; memberId is not copied back into the
            // bean.
            bean.Id = cursor.getInt(cursor.getColumnIndex("LampId"));
            bean.LampName = cursor.getString(cursor.getColumnIndex("LampName"));
            bean.Descn = cursor.getString(cursor.getColumnIndex("Descn"));
            bean.StartTime = cursor.getString(cursor.getColumnIndex("StartTime"));
            bean.EndTime = cursor.getString(cursor.getColumnIndex("EndTime"));
            bean.Wish = cursor.getString(cursor.getColumnIndex("Wish"));
            bean.WishUserName = cursor.getString(cursor.getColumnIndex("WishUserName"));
            bean.WishUserSex = cursor.getString(cursor.getColumnIndex("WishUserSex"));
            bean.WishForUser = cursor.getString(cursor.getColumnIndex("WishForUser"));
            bean.Status = cursor.getInt(cursor.getColumnIndex("Status"));
            bean.payId = cursor.getString(cursor.getColumnIndex("PayId"));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    /**
     * Pages of 20 records; type 0 and 1 filter by status groups, anything else returns all.
     */
    public List<LampBean> queryLampList(String user_id, int page, int type) {
        List<LampBean> list = new ArrayList<>();
        Cursor cursor;
        // The limit string is offset,count with a zero-based page: page 2 gives "40,20", rows 41
        // to 60 of the matching set.
        if (type == 0) {
            cursor = db.query(TABLE, null, "MemberId=? and (Status=0 or Status=1)", new String[]{user_id}, null, null, null, (page * 20) + ",20");
        } else if (type == 1) {
            // Status values other than 0, 1, -1, 2 and 3 match neither filter and appear only for
            // other type values.
            cursor = db.query(TABLE, null, "MemberId=? and (Status=-1 or Status=2 or Status=3)", new String[]{user_id}, null, null, null, (page * 20) + ",20");
        } else {
            cursor = db.query(TABLE, null, "MemberId=?", new String[]{user_id}, null, null, null, (page * 20) + ",20");
        }
        while (cursor.moveToNext()) {
            LampBean bean = new LampBean();
            bean.Id = cursor.getInt(cursor.getColumnIndex("LampId"));
            bean.LampName = cursor.getString(cursor.getColumnIndex("LampName"));
            bean.Descn = cursor.getString(cursor.getColumnIndex("Descn"));
            bean.StartTime = cursor.getString(cursor.getColumnIndex("StartTime"));
            bean.EndTime = cursor.getString(cursor.getColumnIndex("EndTime"));
            bean.Wish = cursor.getString(cursor.getColumnIndex("Wish"));
            bean.WishUserName = cursor.getString(cursor.getColumnIndex("WishUserName"));
            bean.WishUserSex = cursor.getString(cursor.getColumnIndex("WishUserSex"));
            bean.WishForUser = cursor.getString(cursor.getColumnIndex("WishForUser"));
            bean.Status = cursor.getInt(cursor.getColumnIndex("Status"));
            bean.payId = cursor.getString(cursor.getColumnIndex("PayId"));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    public LampBean queryOneData(String user_id, String payId) {
        Cursor cursor = db.query(TABLE, null, "MemberId=? and PayId=?", new String[]{user_id, payId}, null, null, null);
        LampBean bean = null;
        // If several rows share the pair, each pass overwrites bean, so the last row returned
        // wins; null means no match.
        while (cursor.moveToNext()) {
            bean = new LampBean();
            bean.Id = cursor.getInt(cursor.getColumnIndex("LampId"));
            bean.LampName = cursor.getString(cursor.getColumnIndex("LampName"));
            bean.Descn = cursor.getString(cursor.getColumnIndex("Descn"));
            bean.StartTime = cursor.getString(cursor.getColumnIndex("StartTime"));
            bean.EndTime = cursor.getString(cursor.getColumnIndex("EndTime"));
            bean.Wish = cursor.getString(cursor.getColumnIndex("Wish"));
            bean.WishUserName = cursor.getString(cursor.getColumnIndex("WishUserName"));
            bean.WishUserSex = cursor.getString(cursor.getColumnIndex("WishUserSex"));
            bean.WishForUser = cursor.getString(cursor.getColumnIndex("WishForUser"));
            bean.Status = cursor.getInt(cursor.getColumnIndex("Status"));
            bean.payId = cursor.getString(cursor.getColumnIndex("PayId"));
        }
        cursor.close();
        return bean;
    }

    /**
     * Returns true whenever the row existed, even when the status was already the same; the value
     * is put as text, e.g. 3 becomes "3".
     */
    public boolean updateOneData(String user_id, String payId, int status) {
        LampBean bean = queryOneData(user_id, payId);
        if (bean == null) {
            return false;
        }
        ContentValues cv = new ContentValues();
        cv.put("Status", status + "");
        db.update(TABLE, cv,
                "MemberId = ? and PayId=?", new String[]{user_id, payId});
        return true;
    }

    /**
     * Writes only on a real change and returns true then; returns false both when no row matches
     * and when the stored status already equals status, e.g. stored 1 and status 1.
     */
    public boolean updateOneData2(String user_id, String payId, int status) {
        LampBean bean = queryOneData(user_id, payId);
        if (bean == null) {
            return false;
        }
        if (bean.Status != status) {
            ContentValues cv = new ContentValues();
            cv.put("Status", status);
            db.update(TABLE, cv, "MemberId = ? and PayId=?", new String[]{user_id, payId});
            return true;
        }
        return false;
    }

    /**
     * Removes every row for the pair; no effect when none match.
     */
    public void delLamp(String user_id, String payId) {
        db.delete(TABLE, "MemberId=? and PayId=?", new String[]{user_id, payId});
    }

    /**
     * Closes the shared handle; nothing reopens it, so later calls on this instance fail.
     */
    public void closeDb() {
        db.close();
    }
}
