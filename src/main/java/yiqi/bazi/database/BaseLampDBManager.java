/*
 * Reads and writes lamp records in BaseLamp.db, keyed by the LampId column rather than by the row
 * _id. The Context constructor opens one writable database that every method shares, addLamp uses
 * queryLampExist to choose between an update and an insert, and closeDb ends use of the instance.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.ben.LampBean;

public class BaseLampDBManager {
    private BaseLampDBHelper dbHelper;
    private SQLiteDatabase db;

    /**
     * Leaves db null; every other method needs the Context constructor.
     */
    public BaseLampDBManager() {

    }

    public BaseLampDBManager(Context context) {
        dbHelper = new BaseLampDBHelper(context);
        db = dbHelper.getWritableDatabase();
    }

    public void addLamp(LampBean bean) {
        //已存在则更新信息，否则添加
        boolean exist = queryLampExist(bean.Id);
        if (exist) {
            changeLammpInfo(bean);
        } else {
            db.beginTransaction();
            try {
                // Positional insert that relies on the column order _id, LampId, LampName, Descn;
                // the null _id lets AUTOINCREMENT assign it.
                db.execSQL("INSERT INTO base_lamp_info VALUES(null, ?,?,?)", new Object[]{
                        bean.Id,
                        bean.LampName,
                        bean.Descn,

                });
                // Marks the transaction for commit only if execSQL did not throw; endTransaction
                // then commits, or rolls back after a printed exception that the caller never
                // sees.
                db.setTransactionSuccessful();
            } catch (Exception e) {

                e.printStackTrace();
            } finally {

                db.endTransaction();
            }
        }
    }

    private void changeLammpInfo(LampBean bean) {
        db.beginTransaction();
        try {
            String uppateSQL = "update base_lamp_info set LampName=?, Descn=? where LampId=?";
            // Updates every row with this LampId and leaves LampId itself unchanged.
            db.execSQL(uppateSQL, new Object[]{bean.LampName, bean.Descn, bean.Id});
            db.setTransactionSuccessful();
        } catch (Exception e) {

            e.printStackTrace();
        } finally {

            db.endTransaction();
        }
    }

    public boolean queryLampExist(int baziId) {
        // The int id is bound as text because selection arguments are strings.
        Cursor cursor = db.query("base_lamp_info", null, "LampId=?", new String[]{baziId + ""}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public List<LampBean> queryAllLampList() {
        List<LampBean> lampBeans = new ArrayList<>();
        LampBean bean;
        Cursor cursor = db.query("base_lamp_info", null, null, null, null, null, null);
        // With no ORDER BY, rows come in whatever order SQLite returns them; bean.Id is filled
        // from LampId, not from _id.
        while (cursor.moveToNext()) {
            bean = new LampBean();
            bean.Id = cursor.getInt(cursor.getColumnIndex("LampId"));
            bean.LampName = cursor.getString(cursor.getColumnIndex("LampName"));
            bean.Descn = cursor.getString(cursor.getColumnIndex("Descn"));
            lampBeans.add(bean);
        }
        cursor.close();
        return lampBeans;
    }

    public LampBean queryLampById(int baziId) {
        // SQLite column names ignore case, so lampId matches the LampId column.
        Cursor c = db.query("base_lamp_info", null, "lampId = ?", new String[]{baziId + ""}, null, null, null);
        LampBean bean = null;
        // If several rows share the id, the last one read wins; with no match the result is null.
        while (c.moveToNext()) {
            bean = new LampBean();
            bean.Id = c.getInt(c.getColumnIndex("LampId"));
            bean.LampName = c.getString(c.getColumnIndex("LampName"));
            bean.Descn = c.getString(c.getColumnIndex("Descn"));
        }
        c.close();
        return bean;
    }

    public void delLamp(int baziId) {
        // Removes every row with this LampId; nothing happens when none exists.
        db.delete("base_lamp_info", "lampId=?", new String[]{baziId + ""});
    }

    public void closeDb() {
        db.close();
    }
}
