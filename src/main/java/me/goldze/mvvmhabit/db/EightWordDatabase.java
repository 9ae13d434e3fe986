/*
 * Owns the local SQLite file, with one helper per process created on the first getDatabase call
 * from the application context. The first time the file is opened, it creates both tables. It
 * hands out two DAOs bound to itself. The DAOs open the database lazily through this helper, so no
 * disk work happens until the first query or write.
 */
package me.goldze.mvvmhabit.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local 八字库 database: the member's saved birth records (eight_word, see EightWordDao) and
 * the history of charts viewed (eight_history, see EightWordHistoryDao).
 */
public class EightWordDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "eight_word.db";
    /**
     * Raising this number makes the next open call onUpgrade, which discards all stored data.
     */
    private static final int DB_VERSION = 1;
    static final String TABLE_WORD = "eight_word";
    static final String TABLE_HISTORY = "eight_history";

    /**
     * volatile, so the double-checked lock in getDatabase never hands another thread a half-built
     * instance.
     */
    private static volatile EightWordDatabase instance;
    private final EightWordDao userDao = new EightWordDao(this);
    private final EightWordHistoryDao historyDao = new EightWordHistoryDao(this);

    private EightWordDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static EightWordDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (EightWordDatabase.class) {
                if (instance == null) {
                    // Only the application context is kept, so the singleton holds no Activity
                    // alive.
                    instance = new EightWordDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public EightWordDao userDao() {
        return userDao;
    }

    public EightWordHistoryDao historyDao() {
        return historyDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The record itself is kept whole as JSON in Data; the other columns are copies of the
        // fields the queries select and sort on.
        db.execSQL("CREATE TABLE " + TABLE_WORD + " ("
                + "AppId TEXT PRIMARY KEY, "
                + "MemberId TEXT, "
                + "UserString TEXT, "
                + "Name TEXT, "
                + "LongLetters TEXT, "
                + "GroupLogo INTEGER, "
                + "UpStatus INTEGER, "
                + "LastUpdateTime INTEGER, "
                + "CurGongLiBir INTEGER, "
                + "CurNongLiBir INTEGER, "
                + "Data TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "userString TEXT, "
                + "addTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops both tables and rebuilds them empty, so saved records and history are lost on any
        // version change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WORD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
        onCreate(db);
    }
}
