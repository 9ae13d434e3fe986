/*
 * Stores lamp-lighting records in user_lamp_record_table of the database opened by LampDBHelper,
 * with each row tagged by the member it belongs to. A Context constructor opens one writable
 * connection that all methods use until closeDb. Records are added one at a time, read back per
 * member as LampBean objects, or wiped for every member with clear.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.ben.LampBean;

/**
 * 用户点灯记录数据库
 */
public class UserLampDbManager {

    private static final String TABLE = "user_lamp_record_table";
    private LampDBHelper erDBHelper;
    /**
     * Null after the no-argument constructor, so only instances built with a Context can run
     * queries.
     */
    private SQLiteDatabase db;

    public UserLampDbManager() {
    }

    public UserLampDbManager(Context context) {
        erDBHelper = new LampDBHelper(context);
        db = erDBHelper.getWritableDatabase();
    }

    /**
     * 点灯记录新增
     *
     * @param lampBean 点灯记录详情
     */
    public void addUserLampRecord(LampBean lampBean, String memberId) {
        db.beginTransaction();
        try {
            // Values are positional, with a leading null for the first column, so their order must
            // follow the table's column order. The bean's Id is read back later from the LampId
            // column and payId from PayId. An exception rolls the insert back and is printed
            // without reaching the caller.
            db.execSQL("INSERT INTO user_lamp_record_table" + " VALUES(null,"
                            + " ?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{lampBean.Id, memberId, lampBean.LampName, lampBean.StartTime, lampBean.EndTime, lampBean.Wish, lampBean.WishUserName, lampBean.WishUserSex, lampBean.WishForUser, lampBean.Status, lampBean.payId});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * 查询用户的全部点灯记录
     */
    public List<LampBean> queryAllLampList(String memberId) {
        List<LampBean> lampLists = new ArrayList<>();
        // Filters on MemberId, so other members' records never appear; an unknown id gives an
        // empty list.
        Cursor mCursor = db.query(TABLE, null, "MemberId=?", new String[]{memberId}, null, null, null);
        while (mCursor.moveToNext()) {
            LampBean lampBean = new LampBean();
            lampBean.Id = mCursor.getInt(mCursor.getColumnIndex("LampId"));
            lampBean.LampName = mCursor.getString(mCursor.getColumnIndex("LampName"));
            lampBean.StartTime = mCursor.getString(mCursor.getColumnIndex("StartTime"));
            lampBean.EndTime = mCursor.getString(mCursor.getColumnIndex("EndTime"));
            lampBean.Wish = mCursor.getString(mCursor.getColumnIndex("Wish"));
            lampBean.WishUserName = mCursor.getString(mCursor.getColumnIndex("WishUserName"));
            lampBean.WishUserSex = mCursor.getString(mCursor.getColumnIndex("WishUserSex"));
            lampBean.WishForUser = mCursor.getString(mCursor.getColumnIndex("WishForUser"));
            lampBean.Status = mCursor.getInt(mCursor.getColumnIndex("Status"));
            lampBean.payId = mCursor.getString(mCursor.getColumnIndex("PayId"));
            lampLists.add(lampBean);
        }
        mCursor.close();
        return lampLists;
    }

    /**
     * 清除点灯记录表
     */
    public void clear() {
        // Deletes the records of every member, not just one, and runs outside any transaction.
        db.execSQL("delete from " + TABLE);
    }

    /*    关闭数据库*/
    public void closeDb() {
        db.close();
    }
}
