/*
 * Stores and reads fate_data rows through one writable connection, opened from FateDataDB by the
 * Context constructor. Rows are identified by the userString and otherUserString pair. addUserFate
 * checks for that pair and either inserts a new row or raises its flags through upFateShare.
 * queryUserFate reads rows back by the same pair, and closeDb ends use of the connection.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import yiqi.bazi.ben.FateData;

public class FateDataManage {

    private SQLiteDatabase db;

    private FateDataDB fateDataDB;

    /**
     * Every other method uses db, so instances must come from this constructor; the no-argument
     * one leaves db unset.
     */
    public FateDataManage(Context context) {
        fateDataDB = new FateDataDB(context);
        db = fateDataDB.getWritableDatabase();
    }


    public FateDataManage() {

    }

    /**
     * 添加记录,已存在时更新标志位
     *
     * @param fateData
     */
    public void addUserFate(FateData fateData) {

        boolean isCheck = queryUserFate(fateData);

        if (isCheck) {
            //如果查询有数据 就更新标志位
            upFateShare(fateData);
        } else {
            db.beginTransaction();
            try {
                // Passing null lets AUTOINCREMENT assign _id, and the five values follow the
                // create statement's column order. If execSQL throws, setTransactionSuccessful is
                // skipped and endTransaction rolls the insert back.
                db.execSQL("INSERT INTO fate_data VALUES(null, ?,?,?,?,?)",
                        new Object[]{fateData.getUserString(), fateData.getOtherUserString(),
                                fateData.getJsonData(), fateData.getIsRelationship(), fateData.getIsGueiRn()});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    public ArrayList<FateData> queryUserFate(String userString, String otherUserString) {
        ArrayList<FateData> fateLists = new ArrayList<FateData>();
        Cursor cursor = db.query("fate_data", null, "userString = ? and otherUserString=?",
                new String[]{userString, otherUserString}, null, null, null);
        // Columns are looked up by name and _id is not read. When nothing matches, the result is
        // an empty list.
        while (cursor.moveToNext()) {
            FateData person = new FateData();
            person.setJsonData(cursor.getString(cursor.getColumnIndex("jsonData")));
            person.setIsGueiRn(cursor.getInt(cursor.getColumnIndex("isGueiRn")));
            person.setIsRelationship(cursor.getInt(cursor.getColumnIndex("isRelationship")));
            person.setUserString(cursor.getString(cursor.getColumnIndex("userString")));
            person.setOtherUserString(cursor.getString(cursor.getColumnIndex("otherUserString")));
            fateLists.add(person);
        }
        cursor.close();
        return fateLists;
    }

    public boolean queryUserFate(FateData fateData) {
        Cursor cursor = db.query("fate_data", null, "userString = ? and otherUserString=?",
                new String[]{fateData.getUserString(), fateData.getOtherUserString()}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    public void upFateShare(FateData fateData) {
        ContentValues cv = new ContentValues();
        // Flags only go from unset to 1. For example, a FateData with isRelationship 1 and
        // isGueiRn 0 sets isRelationship on the stored row and leaves its isGueiRn as it was.
        if (fateData.getIsRelationship() == 1) {
            cv.put("isRelationship", 1);
        }
        if (fateData.getIsGueiRn() == 1) {
            cv.put("isGueiRn", 1);
        }
        // 没有需要更新的标志位时不执行更新
        if (cv.size() == 0) {
            return;
        }
        String[] args = {fateData.getUserString(), fateData.getOtherUserString()};
        db.update("fate_data", cv, "userString = ? and otherUserString=?", args);
    }

    /**
     * 删除所有的记录
     */
    public void deleteAll() {
        db.delete("fate_data", null, null);
    }

    public void closeDb() {
        db.close();
    }
}
