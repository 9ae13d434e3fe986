/*
 * Keeps per-member records in the renji table of renjidb.db, each tied to a slot position and
 * carrying a head image URL, profile text (the bazi field, stored as userInfo), a type, an add
 * time and an unlock flag. A Context constructor opens one writable connection that all methods
 * share until closeDb. addData uses queryDataExist to choose between insert and update, and
 * updateData in turn checks the slot with queryDataExist3 before it writes. Reads map rows back to
 * RenjiBean and turn the integer unLock column into a boolean.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import selnovio.com.mylibrary.ben.RenjiBean;

public class RenjiDBManager {

    private RenjiDbHelper dBHelper;
    /**
     * Null after the no-argument constructor, so only instances built with a Context can run
     * queries.
     */
    private SQLiteDatabase db;

    public RenjiDBManager() {
    }

    public RenjiDBManager(Context context) {
        dBHelper = new RenjiDbHelper(context);
        db = dBHelper.getWritableDatabase();
    }

    /**
     * 添加
     */
    public void addData(String memberId, RenjiBean renjiBean) {
        // A row counts as existing only when memberId, position and userInfo all match. The write
        // then becomes an update keyed by memberId and position alone.
        if (queryDataExist(memberId, renjiBean)) {
            updateData(memberId, renjiBean);
            return;
        }

        db.beginTransaction();
        try {
            // The column is INTEGER, so the flag is stored as 1 or 0; the readers below treat only
            // 1 as true.
            int unLockInt = 0;
            if (renjiBean.unLock) {
                unLockInt = 1;
            }
            // This insert runs whenever the three-way match fails, including when a new profile
            // arrives for a position that already has a row.
            db.execSQL("INSERT INTO renji" + "(_id, memberId, mId,position, headUrl, userInfo, type, addTime, unLock)"
                            + " VALUES(null,"
                            + " ?,?,?,?,?,?,?,?)",
                    new Object[]{memberId, renjiBean.id, renjiBean.position, renjiBean.headUrl, renjiBean.bazi, renjiBean.type, renjiBean.addTime, unLockInt});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The insert is rolled back and the exception printed; the caller is not told.
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 根据position和个人信息查询是否存在
     */
    public boolean queryDataExist(String memberId, RenjiBean renjiBean) {
        Cursor cursor = db.query("renji", null, "memberId = ? and position = ? and userInfo = ?", new String[]{memberId, renjiBean.position + "", renjiBean.bazi}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * 根据个人信息查询是否存在
     */
    public boolean queryDataExist2(String memberId, RenjiBean renjiBean) {
        // The same check as queryDataExist without position, so it tells whether this profile is
        // stored at any position for the member.
        Cursor cursor = db.query("renji", null, "memberId = ? and userInfo = ?", new String[]{memberId, renjiBean.bazi}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * 根据Position查询是否存在
     */
    public boolean queryDataExist3(String memberId, int position) {
        // Checks only whether the slot is occupied, whatever profile it holds.
        Cursor cursor = db.query("renji", null, "memberId = ? and position = ?", new String[]{memberId, position + ""}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * 查询全部
     */
    public ArrayList<RenjiBean> queryAllData(String memberId) {
        ArrayList<RenjiBean> listdata = new ArrayList<RenjiBean>();
        // Rows of other members are never returned, and with no ORDER BY the order is whatever
        // SQLite yields.
        Cursor cursor = db.rawQuery("SELECT * FROM renji where memberId=?", new String[]{memberId});
        RenjiBean renjiBean;
        while (cursor.moveToNext()) {
            renjiBean = new RenjiBean();
            renjiBean.id = cursor.getInt(cursor.getColumnIndex("mId"));
            renjiBean.position = cursor.getInt(cursor.getColumnIndex("position"));
            renjiBean.headUrl = cursor.getString(cursor.getColumnIndex("headUrl"));
            renjiBean.bazi = cursor.getString(cursor.getColumnIndex("userInfo"));
            renjiBean.type = cursor.getString(cursor.getColumnIndex("type"));
            renjiBean.addTime = cursor.getString(cursor.getColumnIndex("addTime"));
            int uLock = cursor.getInt(cursor.getColumnIndex("unLock"));

            // Any stored value other than 1, including 0 and NULL (read as 0), maps to false.
            if (uLock == 1) {
                renjiBean.unLock = true;
            } else {
                renjiBean.unLock = false;
            }

            listdata.add(renjiBean);
        }
        cursor.close();
        return listdata;
    }


    /**
     * updateData
     */
    public void updateData(String memberId, RenjiBean renjiBean) {
        if (renjiBean == null) {
            return;
        }

        // Nothing is written unless a row already exists at this position, so updating an empty
        // slot does nothing rather than creating it.
        if (!queryDataExist3(memberId, renjiBean.position)) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("headUrl", renjiBean.headUrl);
        values.put("addTime", renjiBean.addTime);
        values.put("mId", renjiBean.id);
        values.put("userInfo", renjiBean.bazi);
        values.put("type", renjiBean.type);
        // Every update clears the unlock flag, whatever renjiBean.unLock holds.
        values.put("unLock", false);

        // Position is not among the values, so the row stays in its slot while the rest of its
        // content is replaced; every row of this member at that position is changed.
        db.update("renji", values, "memberId = ? and position=?", new String[]{memberId, renjiBean.position + ""});
    }

    /**
     * 查询一条数据
     */
    public RenjiBean queryOneData(String memberId, int position) {
        Cursor cursor = db.rawQuery("SELECT * FROM renji where memberId=? and position=?", new String[]{memberId, position + ""});
        RenjiBean renjiBean = null;
        // The method loops instead of moving once, so when several rows share the position the
        // last one read is returned; null comes back when none match.
        while (cursor.moveToNext()) {
            renjiBean = new RenjiBean();
            renjiBean.id = cursor.getInt(cursor.getColumnIndex("mId"));
            renjiBean.position = cursor.getInt(cursor.getColumnIndex("position"));
            renjiBean.headUrl = cursor.getString(cursor.getColumnIndex("headUrl"));
            renjiBean.bazi = cursor.getString(cursor.getColumnIndex("userInfo"));
            renjiBean.type = cursor.getString(cursor.getColumnIndex("type"));
            renjiBean.addTime = cursor.getString(cursor.getColumnIndex("addTime"));
            int uLock = cursor.getInt(cursor.getColumnIndex("unLock"));

            if (uLock == 1) {
                renjiBean.unLock = true;
            } else {
                renjiBean.unLock = false;
            }
        }
        cursor.close();
        return renjiBean;
    }

    /**
     * 根据position删除
     */
    public void delete(String memberId, int position) {
        // Removes every row of this member at that position and leaves other members untouched.
        db.delete("renji", "memberId=? and position=?", new String[]{memberId, position + ""});
    }

    /*    关闭数据库*/
    public void closeDb() {
        // Closes the shared connection; this instance cannot be used afterwards.
        db.close();
    }
}
