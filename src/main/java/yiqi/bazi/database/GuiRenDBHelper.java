/*
 * Creates the guiRenDB table that GuiRenDBManage fills and reads, and brings version 1 databases
 * up to the current set of columns.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens selnovio_guiRen.db. Version 2 added the four sale columns.
 */
public class GuiRenDBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "selnovio_guiRen.db";
    private static final int DATABASE_VERSION = 2;

    public GuiRenDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters. GuiRenDBManage inserts by position, with ten values after _id,
        // from guiRenId through SaleTitle.
        db.execSQL("CREATE TABLE IF NOT EXISTS guiRenDB(_id INTEGER PRIMARY KEY AUTOINCREMENT,guiRenId INTEGER, Name VARCHAR,"
        		+ "Func VARCHAR,Descn VARCHAR,Duration INTEGER,CompleteDescn VARCHAR, IsShowSale INTEGER default(0),"
        		+ "SaleDescn VARCHAR, SaleUrl VARCHAR, SaleTitle VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// ALTER TABLE appends columns at the end, and these four are added in the same order
    	// onCreate declares them. Upgraded and fresh tables therefore share one layout for the
    	// positional INSERT.
    	if(oldVersion == 1){
    		db.execSQL("ALTER TABLE guiRenDB ADD COLUMN IsShowSale INTEGER default(0)");
    		db.execSQL("ALTER TABLE guiRenDB ADD COLUMN SaleDescn VARCHAR");
    		db.execSQL("ALTER TABLE guiRenDB ADD COLUMN SaleUrl VARCHAR");
    		db.execSQL("ALTER TABLE guiRenDB ADD COLUMN SaleTitle VARCHAR");
    	} 
    }
}
