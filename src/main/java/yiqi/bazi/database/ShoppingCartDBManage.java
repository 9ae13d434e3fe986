/*
 * Manages a shopping cart, its orders and a collection of saved items in the two tables of
 * selnovio_car.db. One writable connection, opened by the Context constructor, is shared until
 * closeDb. Cart items and order lines live in the same shopping_cart table: addMascot inserts rows
 * with typeid 1, which is what every cart query, update and delete filters on, and setCarTypeid
 * moves such rows into an order by giving them a payNo and a new typeid. Order queries then group
 * rows by payNo, and setOrderTypeid and delOrder act on all lines of one order together. The
 * collection table is separate and is matched by mascot_id only.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import yiqi.bazi.ben.Mascot;
import yiqi.bazi.ben.Order;

import selnovio.com.mylibrary.ben.MallMascot;

public class ShoppingCartDBManage {

    private ShoppingCartDBHelper scDBHelper;
    /**
     * Null after the no-argument constructor, so only instances built with a Context can run
     * queries.
     */
    private SQLiteDatabase db;

    public ShoppingCartDBManage() {
    }

    public ShoppingCartDBManage(Context context) {
        scDBHelper = new ShoppingCartDBHelper(context);
        db = scDBHelper.getWritableDatabase();
    }

    /**
     * 添加到购物车
     */
    public void addMascot(MallMascot mascot) {
        db.beginTransaction();
        try {

            // The columns are named, so each value must match the column listed at its position.
            // Each call adds a new row with typeid 1 and number 1, and payNo and payWay null, even
            // when the mascot is already in the cart.
            db.execSQL("INSERT INTO shopping_cart(_id, name, TypeName, mascot_id, head, typeid, payNo, price, number,"
                            + " Material, size, Sold, FoJia, Introduce, Affect, Principle, date, payWay)" + " VALUES(null,"
                            + " ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{mascot.getName(), mascot.getTypeName(), mascot.getMascotId(), mascot.getHead(), 1, null, mascot.getPrice(), 1, mascot.getMaterial(), mascot.getSize(), mascot.getSold(), mascot.getFoJia(), mascot.getIntroduce(), mascot.getAffect(), mascot.getPrinciple(), mascot.getDate(), null});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The insert is rolled back and the exception printed without reaching the caller.
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 添加收藏
     */
    public void addCollection(MallMascot mascot) {
        db.beginTransaction();
        try {
            // Adds a row even when the mascot is already collected; queryCollection(String) is the
            // check a caller can make first.
            db.execSQL("INSERT INTO shopping_collection(_id, name, mascot_id, head, price)" + " VALUES(null,"
                            + " ?,?,?,?)",
                    new Object[]{mascot.getName(), mascot.getMascotId(), mascot.getHead(), mascot.getPrice()});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 查询收藏
     */
    public ArrayList<Mascot> queryCollection() {
        ArrayList<Mascot> mascots = new ArrayList<>();
        // Rows come back newest first, because AUTOINCREMENT gives each insert a larger _id.
        Cursor cursor = db.rawQuery("SELECT * FROM shopping_collection order by _id desc", null);
        while (cursor.moveToNext()) {
            Mascot mascot = new Mascot();
            mascot.setName(cursor.getString(cursor.getColumnIndex("name")));
            mascot.setMascotId(cursor.getString(cursor.getColumnIndex("mascot_id")));
            mascot.setHead(cursor.getString(cursor.getColumnIndex("head")));
            mascot.setPrice(cursor.getString(cursor.getColumnIndex("price")));
            mascots.add(mascot);
        }
        cursor.close();
        return mascots;
    }

    /**
     * 删除收藏
     */
    public void delCollection(String mascot_id) {
        // Removes every collection row with this id, so duplicate rows go together.
        db.delete("shopping_collection", "mascot_id = ?", new String[]{mascot_id});
    }


    /**
     * 查询购物车商品
     */
    public ArrayList<MallMascot> queryCar() {
        ArrayList<MallMascot> malMs = new ArrayList<>();
        // Only rows still in the cart (typeid 1) are returned; rows moved into an order are left
        // out.
        Cursor cursor = db.rawQuery("SELECT * FROM shopping_cart where typeid = 1", null);
        while (cursor.moveToNext()) {
            MallMascot mallM = new MallMascot();
            mallM.setName(cursor.getString(cursor.getColumnIndex("name")));
            mallM.setTypeName(cursor.getString(cursor.getColumnIndex("TypeName")));
            mallM.setMascotId(cursor.getString(cursor.getColumnIndex("mascot_id")));
            mallM.setHead(cursor.getString(cursor.getColumnIndex("head")));
            // Price is stored as text, and getDouble has SQLite convert it, so "12.5" reads as
            // 12.5.
            mallM.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
            mallM.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
            mallM.setMaterial(cursor.getString(cursor.getColumnIndex("Material")));
            mallM.setSize(cursor.getString(cursor.getColumnIndex("size")));
            mallM.setSold(cursor.getString(cursor.getColumnIndex("Sold")));
            mallM.setFoJia(cursor.getString(cursor.getColumnIndex("FoJia")));
            mallM.setIntroduce(cursor.getString(cursor.getColumnIndex("Introduce")));
            mallM.setAffect(cursor.getString(cursor.getColumnIndex("Affect")));
            mallM.setPrinciple(cursor.getString(cursor.getColumnIndex("Principle")));
            malMs.add(mallM);
        }
        cursor.close();
        return malMs;
    }

    /**
     * 查询订单，每个payNo取一条
     */
    public ArrayList<Order> queryPayNos() {
        ArrayList<Order> orders = new ArrayList<>();
        // For each payNo, only the row with the smallest _id passes the NOT EXISTS test. For
        // example, with rows 3, 5 and 7 sharing payNo "A", rows 5 and 7 each find row 3 below them
        // and are dropped, leaving one Order built from row 3's date, typeid and payWay. A null
        // payNo never equals anything, so such rows are not merged.
        Cursor cursor = db.rawQuery("select * from shopping_cart a where typeid >= 2 and not exists(select 1 from shopping_cart where a.payNo = payNo and a._id > _id)", null);
        while (cursor.moveToNext()) {
            Order order = new Order();
            order.setOrdreNumber(cursor.getString(cursor.getColumnIndex("payNo")));
            order.setDate(cursor.getString(cursor.getColumnIndex("date")));
            order.setTypeid(cursor.getInt(cursor.getColumnIndex("typeid")));
            order.setPayWay(cursor.getString(cursor.getColumnIndex("payWay")));
            orders.add(order);
        }
        cursor.close();
        return orders;
    }

    /**
     * 查询订单详情
     */
    public ArrayList<MallMascot> queryPayOrder(String payNo) {
        ArrayList<MallMascot> malMs = new ArrayList<>();
        // Returns every line of the order whatever its typeid, and fills fewer fields than
        // queryCar.
        Cursor cursor = db.query("shopping_cart", null, "payNo = ?", new String[]{payNo}, null, null, null);
        while (cursor.moveToNext()) {
            MallMascot mallM = new MallMascot();
            mallM.setName(cursor.getString(cursor.getColumnIndex("name")));
            mallM.setMascotId(cursor.getString(cursor.getColumnIndex("mascot_id")));
            mallM.setHead(cursor.getString(cursor.getColumnIndex("head")));
            mallM.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
            mallM.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
            mallM.setMaterial(cursor.getString(cursor.getColumnIndex("Material")));
            malMs.add(mallM);
        }
        cursor.close();
        return malMs;
    }

    /**
     * 查询是否在购物车
     */
    public boolean query(String mascot_Id) {
        // Only rows still in the cart count, so an item that has only been ordered reads as not in
        // the cart.
        Cursor cursor = db.query("shopping_cart", null, "mascot_id = ? and typeid = ?", new String[]{mascot_Id, "1"}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * 查询是否收藏了
     */
    public boolean queryCollection(String mascot_Id) {
        Cursor cursor = db.query("shopping_collection", null, "mascot_id = ?", new String[]{mascot_Id}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * 更新购物车吉祥物数量
     */
    public void setCarMascotNumber(String mascot_id, int num) {
        ContentValues cv = new ContentValues();
        cv.put("number", num);
        // Changes the quantity of every cart row with this id and leaves ordered rows of the same
        // item alone.
        db.update("shopping_cart", cv, "mascot_id = ? and typeid = ?", new String[]{mascot_id, "1"});
    }

    /**
     * 加入订单
     */
    public void setCarTypeid(String mascot_id, String payNo, int typeid, int num, String payWay, String date) {
        // Turns the cart rows of this item into order lines by writing typeid, payNo, quantity,
        // payment way and date together. Because the filter requires typeid 1, a row already in an
        // order is not touched. Calling this once per item with the same payNo builds one order,
        // which queryPayNos then reports once.
        ContentValues cv = new ContentValues();
        cv.put("payNo", payNo);
        cv.put("typeid", typeid);
        cv.put("number", num);
        cv.put("payWay", payWay);
        cv.put("date", date);
        db.update("shopping_cart", cv, "mascot_id = ? and typeid = ?", new String[]{mascot_id, "1"});
    }

    /**
     * 获取订单时间
     */
    public String queryOrderTime(String payNo) {
        Cursor cursor = db.query("shopping_cart", null, "payNo = ?", new String[]{payNo}, null, null, null);
        String date = null;
        // Keeps the date of the last row read, so an order whose lines carry different dates
        // reports whichever row comes last; null when payNo matches nothing.
        while (cursor.moveToNext()) {
            date = cursor.getString(cursor.getColumnIndex("date"));
        }
        cursor.close();
        return date;
    }

    /**
     * 更改订单信息
     */
    public void setOrderTypeid(String payNo, int typeid) {
        ContentValues cv = new ContentValues();
        cv.put("typeid", typeid);
        // Changes the status of every line of the order together.
        db.update("shopping_cart", cv, "payNo = ?", new String[]{payNo});
    }

    /**
     * 删除购物车商品
     */
    public void delCat(String mascot_id) {
        // Deletes only cart rows; ordered rows of the same item are kept.
        db.delete("shopping_cart", "mascot_id = ? and typeid = ?", new String[]{mascot_id, "1"});
    }

    /**
     * 删除订单商品
     */
    public void delOrder(String payNo) {
        // Removes every line of the order in one statement.
        db.delete("shopping_cart", "payNo = ?", new String[]{payNo});
    }

    /*    关闭数据库*/
    public void closeDb() {
        // Closes the shared connection; this instance cannot be used afterwards.
        db.close();
    }
}
