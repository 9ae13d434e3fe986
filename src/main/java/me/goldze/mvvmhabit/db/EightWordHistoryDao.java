/*
 * Adds and lists the viewed-chart history in eight_history through the shared helper, mapping rows
 * to and from EightHistoryVo column by column. The autoincrement id is what delete() matches on.
 */
package me.goldze.mvvmhabit.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of charts viewed, newest first.
 */
public class EightWordHistoryDao {

    private final EightWordDatabase helper;

    EightWordHistoryDao(EightWordDatabase helper) {
        this.helper = helper;
    }

    public void insert(EightHistoryVo vo) {
        ContentValues values = new ContentValues();
        values.put("userString", vo.getUserString());
        values.put("addTime", vo.getAddTime());
        // Writes the new row id back into vo so that a later delete(vo) finds it; a failed insert
        // gives -1.
        vo.setId(helper.getWritableDatabase().insert(EightWordDatabase.TABLE_HISTORY, null, values));
    }

    public List<EightHistoryVo> query() {
        List<EightHistoryVo> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query(EightWordDatabase.TABLE_HISTORY,
                new String[]{"id", "userString", "addTime"}, null, null, null, null, "addTime DESC, id DESC");
        try {
            while (c.moveToNext()) {
                list.add(new EightHistoryVo(c.getLong(0), c.getString(1), c.getLong(2)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void delete(EightHistoryVo vo) {
        helper.getWritableDatabase().delete(EightWordDatabase.TABLE_HISTORY, "id = ?",
                new String[]{String.valueOf(vo.getId())});
    }

    public void deleteALL() {
        // Passes no where clause, so every history row is removed.
        helper.getWritableDatabase().delete(EightWordDatabase.TABLE_HISTORY, null, null);
    }
}
