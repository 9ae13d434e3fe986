/*
 * Provides a calendar SQLite database whose content comes from app assets instead of SQL.
 * createDataBase checks whether the file at DB_PATH + DB_NAME opens; if it does not, it creates an
 * empty database there and overwrites it with asset pieces joined by copyBigDataBase, while
 * copyDataBase copies a single asset instead. onCreate and onUpgrade are empty, so
 * SQLiteOpenHelper neither builds nor migrates a schema.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper {

    private static String DB_PATH = "/data/data/yiqi.database/databases/";
    private static String DB_NAME = "calendardata.db";
    private static String ASSETS_NAME = "calendardata.db";
    /**
     * The asset pieces run from suffix 101 to 109 inclusive, nine files in all.
     */
    private static final int ASSETS_SUFFIX_BEGIN = 101;
    private static final int ASSETS_SUFFIX_END = 109;
    private static final int DB_VERSION = 3;
    private final Context myContext;
    private SQLiteDatabase myDataBase = null;

    /**
     * 指定数据库名和版本的构造函数，不使用CursorFactory。
     */
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                    int version) {
        // The factory argument is not passed on; the superclass always gets null.
        super(context, name, null, version);
        myContext = context;
    }


    /**
     * 指定数据库名和版本的构造函数。
     */
    public DBHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }


    /**
     * 指定数据库名，版本使用默认的DB_VERSION。
     */
    public DBHelper(Context context, String name) {
        this(context, name, DB_VERSION);
    }

    /**
     * 使用默认的DB_PATH和DB_NAME构造。
     */
    public DBHelper(Context context) {
        // Passes the full path as the database name, with version DB_VERSION.
        this(context, DB_PATH + DB_NAME);
    }


    /**
     * 创建数据库。
     *
     * @throws IOException
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            try {
                File file = new File(DB_PATH);
                if (!file.exists()) {
                    file.mkdirs();
                }
                file = new File(DB_PATH + DB_NAME);
                if (file.exists()) {
                    file.delete();
                }
                try {
                    // Creates an empty database file first, so the path exists before
                    // copyBigDataBase truncates and refills it; a failure here is only printed.
                    SQLiteDatabase.openOrCreateDatabase(file, null).close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                copyBigDataBase();
            } catch (IOException e) {
                // An IOException from the copy becomes an Error, which callers do not have to
                // declare.
                throw new Error("数据库创建失败");
            }
        }
    }


    /**
     * 判断数据库是否存在。
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            // A read-only open serves as the existence test; the SQLiteException it throws for an
            // absent file leads to false.
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database doesn't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }


    /**
     * 复制数据库
     *
     * @throws IOException
     */
    public void copyDataBase() throws IOException {


        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(ASSETS_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length = 0;
        // Copies the single asset ASSETS_NAME in 1 KB chunks over any content already at the
        // target.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }


    /**
     * 复制大数据库，资源按编号分片存放，依次拼接到目标文件
     *
     * @throws IOException
     */

    public void copyBigDataBase() throws IOException {
        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // Order matters: pieces are appended in rising suffix order, so calendardata.db.101 forms
        // the start of the file. If a piece is absent, open throws IOException and the target
        // holds only the pieces written so far.
        for (int i = ASSETS_SUFFIX_BEGIN; i <= ASSETS_SUFFIX_END; i++) {
            // Open your local db as the input stream
            InputStream myInput = myContext.getAssets().open(
                    ASSETS_NAME + "." + i);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            // Close the streams
            myOutput.flush();
            myInput.close();
        }
        myOutput.close();
    }


    @Override
    public synchronized void close() {
        // myDataBase is closed only when it is set; super.close then closes the database that
        // SQLiteOpenHelper opened.
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }


    /**
     * Empty, so a database opened through this helper gets no tables from it; its tables come only
     * from the copied file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
