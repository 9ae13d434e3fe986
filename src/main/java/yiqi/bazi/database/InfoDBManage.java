/*
 * Adds, checks and deletes article ids in the infoDB table that InfoDBHelper defines. The Context
 * constructor opens one writable connection, used by every method until closeDb. The no-argument
 * constructor opens nothing and leaves db null.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class InfoDBManage {
    private InfoDBHelper erDBHelper;
    private SQLiteDatabase db;

    public InfoDBManage() {
    }

    public InfoDBManage(Context context) {
        erDBHelper = new InfoDBHelper(context);
        db = erDBHelper.getWritableDatabase();
    }


    public void addAticleId(String articleId) {
        db.beginTransaction(); //开始事务
        try {
            // A null _id lets SQLite assign the next key; an id already stored is inserted again,
            // so duplicates are allowed. On failure the exception is printed and the transaction
            // ends without success, which rolls the insert back.
            db.execSQL("INSERT INTO infoDB VALUES(null, ?)", new Object[]{
                    articleId});

            db.setTransactionSuccessful(); //设置事务成功完成
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction(); //结束事务
        }
    }

    public boolean queryArticleId(String articleId) {
        boolean isExist = false;
        Cursor cursor = db.query("infoDB", null, "articleId = ?",
                new String[]{
                        articleId
                }, null, null, null);
        // True when at least one row holds exactly this articleId.
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return isExist;

    }

    public void delAddress(String id) {
        // Deletes by the row's _id key, not by articleId.
        db.delete("infoDB", "_id=?", new String[]{
                id
        });
    }

    public void closeDb() {
        db.close();
    }

}
