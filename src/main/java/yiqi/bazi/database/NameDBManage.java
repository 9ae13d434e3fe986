/*
 * Keeps search history, favourites and records for the naming features in selnovio_name.db through
 * one writable handle. name_estimates holds four lists told apart by typeid 1 to 4, and each add
 * method removes an equal row first, so a name appears once per type. Person entries, plates,
 * collected names and records go to their own tables. Plates and records are also replaced on
 * re-add, which refreshes their time stamp so that the time-ordered readers list them first. The
 * handle comes only from the Context constructor and must be closed last with closeDb.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import yiqi.bazi.ben.CemingBean;
import yiqi.bazi.ben.NameData;

public class NameDBManage {
    private NameDBHelper erDBHelper;
    /**
     * Null after the no-argument constructor, though every method uses it.
     */
    private SQLiteDatabase db;

    public NameDBManage() {

    }

    public NameDBManage(Context context) {
        erDBHelper = new NameDBHelper(context);
        db = erDBHelper.getWritableDatabase();
    }

    /**
     * Re-adding a name deletes the old row first, so each name is stored once under typeid 1; a
     * failed insert is only printed.
     */
    public void addName(String name) {
        if (queryDataExist(name, "1")) {
            delOneData(name, "1");
        }
        db.beginTransaction();
        try {
            db.execSQL(
                    "INSERT INTO name_estimates(_id, name, typeid) VALUES(null, ?,?)",
                    new Object[]{name, 1});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same delete-then-insert pattern as addName, under typeid 2.
     */
    public void addCompany(String name) {
        if (queryDataExist(name, "2")) {
            delOneData(name, "2");
        }
        db.beginTransaction();
        try {
            db.execSQL(
                    "INSERT INTO name_estimates(_id, name, typeid) VALUES(null, ?,?)",
                    new Object[]{name, 2});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same pattern under typeid 3.
     */
    public void addNumber(String name) {
        if (queryDataExist(name, "3")) {
            delOneData(name, "3");
        }
        db.beginTransaction();
        try {
            db.execSQL(
                    "INSERT INTO name_estimates(_id, name, typeid) VALUES(null, ?,?)",
                    new Object[]{name, 3});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes typeid 4 in name_estimates; the three-argument overload below writes plate_estimates
     * instead.
     */
    public void addPlate(String name) {
        if (queryDataExist(name, "4")) {
            delOneData(name, "4");
        }
        db.beginTransaction();
        try {
            db.execSQL(
                    "INSERT INTO name_estimates(_id, name, typeid) VALUES(null, ?,?)",
                    new Object[]{name, 4});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * typeid is bound as text; SQLite converts it to compare with the INTEGER column, so "1"
     * matches 1.
     */
    public boolean queryDataExist(String name, String typeid) {
        Cursor cursor = db.query("name_estimates", null, "name = ? and typeid=?", new String[]{name, typeid}, null, null,
                null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Returns typeid 1 names in the order SQLite yields them, as no ORDER BY is given; empty list
     * when none.
     */
    public ArrayList<String> queryNames() {
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM name_estimates where typeid = 1",
                null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            names.add(name);
        }
        cursor.close();
        return names;
    }

    public ArrayList<String> queryCompany() {
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM name_estimates where typeid = 2",
                null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            names.add(name);
        }
        cursor.close();
        return names;
    }

    public ArrayList<String> queryNubmer() {
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM name_estimates where typeid = 3",
                null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            names.add(name);
        }
        cursor.close();
        return names;
    }

    public ArrayList<String> queryPlate() {
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM name_estimates where typeid = 4",
                null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            names.add(name);
        }
        cursor.close();
        return names;
    }

    /**
     * Matches the name under any typeid, so a company entry with the same text also returns true.
     */
    public boolean queryName(String inputName) {
        Cursor cursor = db.query("name_estimates", null, "name=?", new String[]{inputName}, null,
                null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * No duplicate check here; callers can first test queryPersonExist, which compares all four
     * fields.
     */
    public void addPerson(String name, String surname, String sex, String birth) {
        db.beginTransaction();
        try {
            db.execSQL(
                    "INSERT INTO user_name_estimates(_id,name,surname,sex,birth) VALUES(null, ?,?,?,?)",
                    new Object[]{name, surname, sex, birth});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public boolean queryPersonExist(String name, String surname, String sex, String birth) {
        Cursor cursor = db.query("user_name_estimates", null, "name=? and surname=? and sex=? and birth=?",
                new String[]{name, surname, sex, birth}, null, null,
                null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Returns every person row, unordered, with no filter.
     */
    public ArrayList<NameData> queryNameData() {
        ArrayList<NameData> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM user_name_estimates",
                null);
        while (cursor.moveToNext()) {
            NameData data = new NameData();
            data.name = cursor.getString(cursor.getColumnIndex("name"));
            data.surname = cursor.getString(cursor.getColumnIndex("surname"));
            data.sex = cursor.getString(cursor.getColumnIndex("sex"));
            data.birth = cursor.getString(cursor.getColumnIndex("birth"));
            list.add(data);
        }
        cursor.close();
        return list;
    }

    /**
     * Delete then insert gives the row a fresh time default, so a repeated plate moves to the
     * front of queryPlateData.
     */
    public void addPlate(String area, String english, String name) {
        if (queryPlateExist(area, english, name)) {
            delPlateData(area, english, name);
        }
        db.beginTransaction();
        try {
            db.execSQL(
                    "INSERT INTO plate_estimates(_id,area,englist,name) VALUES(null, ?,?,?)",
                    new Object[]{area, english, name});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public boolean queryPlateExist(String area, String english, String name) {
        Cursor cursor = db.query("plate_estimates", null, "area=? and englist=? and name=?",
                new String[]{area, english, name}, null, null,
                null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    public ArrayList<String> queryPlateData() {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM plate_estimates ORDER BY time DESC",
                null);
        while (cursor.moveToNext()) {
            String area = cursor.getString(cursor.getColumnIndex("area"));
            String english = cursor.getString(cursor.getColumnIndex("englist"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            // The three parts are joined with no separator, e.g. area "A", english "B" and name
            // "12345" give "AB12345".
            list.add(area + english + name);
        }
        cursor.close();
        return list;
    }

    /**
     * Deletes every person row with that name, whatever its surname, sex or birth.
     */
    public void delNameData(String name) {
        db.delete("user_name_estimates", "name = ?",
                new String[]{name});
    }

    public void delOneData(String name, String typeid) {
        db.delete("name_estimates", "name=? and typeid=?",
                new String[]{name, typeid});
    }

    public void delPlateData(String area, String english, String name) {
        db.delete("plate_estimates", "area=? and englist=? and name=?",
                new String[]{area, english, name});
    }


    /**
     * 收藏名称
     *
     * @param name
     * @param typeid
     */
    public void addCollecyData(String name, String typeid) {
        // Unlike the other add methods there is no existence check, so repeated calls store
        // duplicates, and cancelCollect then removes all of them at once.
        db.beginTransaction();
        try {
            db.execSQL(
                    "INSERT INTO collect_estimates(_id, name, typeid) VALUES(null, ?,?)",
                    new Object[]{name, typeid});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public void cancelCollect(String name, String typeid) {
        db.delete("collect_estimates", "name=? and typeid=?",
                new String[]{name, typeid});
    }

    public ArrayList<String> queryCollectData(String typeid) {
        ArrayList<String> list = new ArrayList<>();
        // time has one-second resolution, so rows added within the same second have no defined
        // order between them.
        Cursor cursor = db.rawQuery("SELECT * FROM collect_estimates where typeid=? ORDER BY time DESC",
                new String[]{typeid});
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            list.add(name);
        }
        cursor.close();
        return list;
    }

    public boolean queryCollectExist(String name, String typeid) {
        // typeId differs only in case from the column typeid; SQLite column names are
        // case-insensitive, so it still matches.
        Cursor cursor = db.query("collect_estimates", null, "name=? and typeId=?",
                new String[]{name, typeid}, null, null,
                null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * 记录名称
     *
     * @param name
     * @param typeid
     */
    public void addRecordData(String name, String typeid) {
        // Removing an existing pair first refreshes its time stamp, moving it to the top of
        // queryRecordData.
        if (queryRecordExist(name, typeid)) {
            cancelRecord(name, typeid);
        }
        db.beginTransaction();
        try {
            db.execSQL(
                    "INSERT INTO record_estimates(_id, name, typeid) VALUES(null, ?,?)",
                    new Object[]{name, typeid});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public void cancelRecord(String name, String typeid) {
        db.delete("record_estimates", "name=? and typeid=?",
                new String[]{name, typeid});
    }

    public ArrayList<CemingBean> queryRecordData() {
        ArrayList<CemingBean> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM record_estimates ORDER BY time DESC",
                null);
        while (cursor.moveToNext()) {
            CemingBean bean = new CemingBean();
            bean.name = cursor.getString(cursor.getColumnIndex("name"));
            // typeid was inserted as text but is read as int; INTEGER affinity stores numeric text
            // such as "2" as the number 2.
            bean.typeId = cursor.getInt(cursor.getColumnIndex("typeid"));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    public boolean queryRecordExist(String name, String typeid) {
        Cursor cursor = db.query("record_estimates", null, "name=? and typeId=?",
                new String[]{name, typeid}, null, null,
                null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Rebuilds the text typeid from bean.typeId, e.g. 2 becomes "2", so it matches rows written by
     * addRecordData.
     */
    public void delectRecord(CemingBean bean) {
        db.delete("record_estimates", "name=? and typeid=?",
                new String[]{bean.name, bean.typeId + ""});
    }

    /**
     * Closes the handle; later calls on this instance fail.
     */
    public void closeDb() {
        db.close();
    }
}
