/*
 * Opens selnovio_car.db at schema version 2 and defines two tables. The shopping_cart table holds
 * cart items and, once they are ordered, order lines told apart by typeid and payNo. The
 * shopping_collection table holds saved items.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ShoppingCartDBHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "selnovio_car.db";

    public ShoppingCartDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Most goods fields are VARCHAR, price included; only typeid and number are INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS shopping_cart"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR,TypeName VARCHAR,mascot_id VARCHAR,head VARCHAR,typeid INTEGER,payNo VARCHAR,price VARCHAR,number INTEGER, Material VARCHAR,size VARCHAR,Sold VARCHAR,FoJia VARCHAR,Introduce VARCHAR,Affect VARCHAR,Principle VARCHAR,date VARCHAR,payWay VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS shopping_collection"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR,mascot_id VARCHAR,head VARCHAR, price VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when an existing database has a version below 2 and adds a column named other to
        // each table; it does not look at oldVersion or newVersion.
        db.execSQL("ALTER TABLE shopping_cart ADD COLUMN other STRING");
        db.execSQL("ALTER TABLE shopping_collection ADD COLUMN other STRING");
    }
}
