/*
 * Defines the schema of selnovio_Fo.db. FoDB and TributeDB rows are keyed by foId and tributeId.
 * QifuDB and GongFengDB rows carry MemberId, a localId/serverId pair, integer dates and foId,
 * foLocalId or gongPingId columns. onCreate builds the current schema in one pass, and onUpgrade
 * brings an existing version-1 database up to the same FoDB columns.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Four tables live in selnovio_Fo.db: FoDB, TributeDB, QifuDB and GongFengDB.
 */
public class FoDBHelper extends SQLiteOpenHelper {
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on existing databases, with
     * newVersion set to the new value. Fresh installs run only onCreate.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "selnovio_Fo.db";

    public FoDBHelper(Context context){
        // CursorFactory设置为null,使用默认值
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * @Title onCreate
     * @Description 创建表，数据库第一次被创建时onCreate会被调用
     * @param db
     * @return void
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // onUpgrade also adds the four sale columns at the end, so a fresh table and an upgraded
        // version-1 table end up with the same FoDB columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS FoDB"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"    //供奉表
                + "foId INTEGER, "
                + "Name VARCHAR,"
                + "Type VARCHAR,"
                + "Label VARCHAR,"
                + "Descn VARCHAR,"
                + "Duration INTEGER,"
                + "CompleteDescn VARCHAR,"
                + "Sort INTEGER, "
                + "IsShowSale INTEGER default(0), "
                + "SaleDescn VARCHAR, "
                + "SaleUrl VARCHAR, "
                + "SaleTitle VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS TributeDB"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"    //供品表
                + "tributeId INTEGER, "
                + "Name VARCHAR,"
                + "Type VARCHAR,"
                + "Label VARCHAR,"
                + "Descn VARCHAR,"
                + "Duration INTEGER,"
                + "IsFree INTEGER,"
                + "Credit INTEGER,"
                + "Quantity INTEGER,"
                + "hasQuantity INTEGER,"
                + "Sort INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QifuDB"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"    //供奉记录表
                + "localId VARCHAR,"
                + "serverId VARCHAR,"
                + "MemberId VARCHAR,"
                + "foId INTEGER, "
                + "xinYuan VARCHAR,"
                + "Duration INTEGER,"
                + "Status INTEGER,"
                + "QifuDate INTEGER,"
                + "WorshipDate INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS GongFengDB"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"    //上香记录表
                + "localId VARCHAR,"
                + "serverId VARCHAR,"
                + "MemberId VARCHAR,"
                + "foLocalId VARCHAR,"
                + "foId INTEGER,"
                + "gongPingId INTEGER,"
                + "Name VARCHAR,"
                + "Type VARCHAR,"
                + "Status INTEGER,"
                + "gongFengDate INTEGER)");
    }

    /**
     * @Title onUpgrade
     * @Description 如果DATABASE_VERSION值改为2时，系统发现现有数据库版本不同，即会调用onUpgrade
     * @param db
     * @param oldVersion
     * @param newVersion
     * @return void
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper passes the constructor's version as newVersion, so while
        // DATABASE_VERSION is 2 this is the branch taken. Each ALTER adds only one column, because
        // SQLite's ALTER TABLE adds one column per statement.
        if (newVersion == 2) {
            // The default(0) matches onCreate, so rows that already exist read 0 for IsShowSale.
            db.execSQL("ALTER TABLE " + "FoDB" + " ADD COLUMN " + "IsShowSale" + " INTEGER default(0)");
            db.execSQL("ALTER TABLE " + "FoDB" + " ADD COLUMN " + "SaleDescn" + " VARCHAR");
            db.execSQL("ALTER TABLE " + "FoDB" + " ADD COLUMN " + "SaleUrl" + " VARCHAR");
            db.execSQL("ALTER TABLE " + "FoDB" + " ADD COLUMN " + "SaleTitle" + " VARCHAR");
        } else {
            db.execSQL("ALTER TABLE " + "FoDB" + " ADD COLUMN " + "other" + " STRING");
            db.execSQL("ALTER TABLE " + "FoDB" + " ADD COLUMN " + "other" + " TributeDB");
        }
        //	提供“后向”即数据库版本的升级
        String sql = "ALTER TABLE " + "QifuDB" + " ADD COLUMN " + "other" + " STRING";
        // Runs after either branch, so every upgrade also adds an other column to QifuDB and
        // GongFengDB.
        db.execSQL(sql);
        //	提供“后向”即数据库版本的升级
        String sql2 = "ALTER TABLE " + "GongFengDB" + " ADD COLUMN " + "other" + " STRING";
        db.execSQL(sql2);
    }
}
