/*
 * Stores each saved birth record as a row of eight_word. The whole object is kept as Gson JSON in
 * Data, and some of its fields are copied into their own columns for filtering and sorting. Every
 * write builds its row through values(), which fills Data and the copied columns. Every read goes
 * through query(), which fetches only Data and rebuilds the objects. The copied columns therefore
 * decide which rows come back and in what order, but never the field values returned.
 */
package me.goldze.mvvmhabit.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's saved birth records (八字库), keyed by AppId.
 */
public class EightWordDao {

    private static final String TABLE = EightWordDatabase.TABLE_WORD;
    private final EightWordDatabase helper;
    /**
     * One Gson instance writes Data in values() and parses it back in query(), so the JSON format
     * matches both ways.
     */
    private final Gson gson = new Gson();

    EightWordDao(EightWordDatabase helper) {
        this.helper = helper;
    }

    private ContentValues values(EightWord w) {
        ContentValues v = new ContentValues();
        v.put("AppId", w.getAppId());
        v.put("MemberId", w.getMemberId());
        v.put("UserString", w.getUserString());
        v.put("Name", w.getName());
        v.put("LongLetters", w.getLongLetters());
        v.put("GroupLogo", w.getGroupLogo());
        v.put("UpStatus", w.getUpStatus());
        v.put("LastUpdateTime", w.getLastUpdateTime());
        v.put("CurGongLiBir", w.getCurGongLiBir());
        v.put("CurNongLiBir", w.getCurNongLiBir());
        // Serialised from the same object as the copied columns, so Data and those columns
        // describe one state of the record.
        v.put("Data", gson.toJson(w));
        return v;
    }

    private List<EightWord> query(String selection, String[] args, String orderBy) {
        List<EightWord> list = new ArrayList<>();
        // Only the Data column is fetched; a null selection means no WHERE clause, and a null
        // orderBy means SQLite's own order.
        Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"Data"}, selection, args,
                null, null, orderBy);
        try {
            while (c.moveToNext()) {
                list.add(gson.fromJson(c.getString(0), EightWord.class));
            }
        } finally {
            // Closed in finally, so a Gson parse failure in the middle of the loop still releases
            // the cursor.
            c.close();
        }
        return list;
    }

    private EightWord first(String selection, String[] args) {
        List<EightWord> list = query(selection, args, null);
        // Fetches every match and keeps the first; with no ORDER BY, which one is first among
        // several is up to SQLite.
        return list.isEmpty() ? null : list.get(0);
    }

    /** Adds the record (replacing one with the same AppId). */
    public void insert(EightWord eightWord) {
        // AppId is the primary key, so inserting a second record with the same AppId removes the
        // old row and writes this one.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values(eightWord),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Rewrites the record with the same AppId. */
    public void update(EightWord eightWord) {
        // A record with no AppId is skipped without error, since no row could be matched.
        if (eightWord.getAppId() != null) {
            helper.getWritableDatabase().update(TABLE, values(eightWord), "AppId = ?",
                    new String[]{eightWord.getAppId()});
        }
    }

    public void updateAll(List<EightWord> eightWords) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Each update() in the loop gets the same database from the helper, so all rows are
        // written inside this one transaction.
        db.beginTransaction();
        try {
            for (EightWord w : eightWords) {
                update(w);
            }
            db.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, as when an update throws,
            // endTransaction rolls back every row the loop wrote.
            db.endTransaction();
        }
    }

    public void delete(EightWord eightWord) {
        if (eightWord.getAppId() != null) {
            helper.getWritableDatabase().delete(TABLE, "AppId = ?", new String[]{eightWord.getAppId()});
        }
    }

    public void deleteByMemberId(String memberId) {
        helper.getWritableDatabase().delete(TABLE, "MemberId = ?", new String[]{orEmpty(memberId)});
    }

    public EightWord getById(String appId) {
        return appId == null ? null : first("AppId = ?", new String[]{appId});
    }

    public List<EightWord> getByIds(String[] appIds) {
        // A null or empty array returns a new empty list without opening the database.
        if (appIds == null || appIds.length == 0) {
            return new ArrayList<>();
        }
        // Adds one placeholder per id, e.g. three ids give "?,?,?", so the ids are bound as
        // arguments and never pasted into the SQL.
        StringBuilder in = new StringBuilder();
        for (int i = 0; i < appIds.length; i++) {
            in.append(i == 0 ? "?" : ",?");
        }
        return query("AppId IN (" + in + ")", appIds, null);
    }

    /** The member's record with exactly this user string, or null. */
    public EightWord getByUserString(String userString, String memberId) {
        return userString == null ? null
                : first("UserString = ? AND MemberId = ?", new String[]{userString, orEmpty(memberId)});
    }

    public List<EightWord> getAll(String memberId) {
        return query("MemberId = ?", new String[]{orEmpty(memberId)}, null);
    }

    public int getCount(String memberId) {
        Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + TABLE + " WHERE MemberId = ?", new String[]{orEmpty(memberId)});
        try {
            // COUNT(*) always yields one row; the 0 fallback only covers a cursor with no row.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** The member's records, last changed first. */
    public List<EightWord> getRecent(String memberId) {
        return query("MemberId = ?", new String[]{orEmpty(memberId)}, "LastUpdateTime DESC");
    }

    /** The member's records by this year's gregorian birthday, soonest first. */
    public List<EightWord> getByGongLi(String memberId) {
        return query("MemberId = ?", new String[]{orEmpty(memberId)}, "CurGongLiBir ASC");
    }

    /** The member's records by this year's lunar birthday, soonest first. */
    public List<EightWord> getByNongLi(String memberId) {
        return query("MemberId = ?", new String[]{orEmpty(memberId)}, "CurNongLiBir ASC");
    }

    /** The member's records of one group. */
    public List<EightWord> getByGroup2(String memberId, int groupLogo) {
        // groupLogo is bound as text; the INTEGER affinity of the column lets "3" match a stored
        // 3.
        return query("MemberId = ? AND GroupLogo = ?", new String[]{orEmpty(memberId), String.valueOf(groupLogo)}, null);
    }

    public List<EightWord> getByGroupLogo(String groupLogo) {
        return query("GroupLogo = ?", new String[]{orEmpty(groupLogo)}, null);
    }

    /** Records whose upload status is upStatus (0: not yet sent to the server). */
    public List<EightWord> getByStatus(int upStatus) {
        // Not limited to one member: returns matching records of every member in the table.
        return query("UpStatus = ?", new String[]{String.valueOf(upStatus)}, null);
    }

    /** The member's records whose name, pinyin or user string contains the text. */
    public List<EightWord> search(String text, String memberId) {
        // Turns the text into a contains-pattern, e.g. "li" gives "%li%"; a % or _ in the text
        // acts as a wildcard.
        String like = "%" + orEmpty(text) + "%";
        // LongLetters is matched against the upper-cased pattern ("%LI%" for "li"), while Name and
        // UserString get the pattern as typed.
        return query("MemberId = ? AND (Name LIKE ? OR LongLetters LIKE ? OR UserString LIKE ?)",
                new String[]{orEmpty(memberId), like, like.toUpperCase(), like}, null);
    }

    /** SQLite takes no null argument; a missing member id matches no row. */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
