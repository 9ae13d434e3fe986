/*
 * Replaces and reads the locally cached GuiRen list in guiRenDB. addGuiRenList wipes the table,
 * then writes the given list in one transaction. queryGuiRen returns the stored rows ordered by
 * guiRenId, so the cache holds only the last list written.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.ben.GuiRen;

public class GuiRenDBManage {
	
	private GuiRenDBHelper erDBHelper;
	private SQLiteDatabase db;

	public GuiRenDBManage() {
	}

	public GuiRenDBManage(Context context) {
        erDBHelper = new GuiRenDBHelper(context);
        db = erDBHelper.getWritableDatabase();
	}
	
	public void addGuiRenList(List<GuiRen> list) {
		// The delete runs before the transaction begins, so it commits on its own. If an insert
		// then fails, the inserts roll back and the table is left empty. An empty list simply
		// clears the table.
		db.delete("guiRenDB", null, null); //先删除，再插入
		db.beginTransaction(); 
		try {
			for (int i = 0; i < list.size(); i++) {
				GuiRen guiRen = list.get(i);
				// Ten placeholders follow _id in GuiRenDBHelper's column order. guiRen.getId()
				// goes into guiRenId, not into _id.
				String sql = "INSERT INTO guiRenDB VALUES(null, ?,?,?,?,?,?,?,?,?,?)";  
			    db.execSQL(sql, new Object[] {guiRen.getId(), guiRen.getName(), guiRen.getFunc(),guiRen.getDescn(),guiRen.getDuration(),
			    		guiRen.getCompleteDescn(), guiRen.IsShowSale, guiRen.SaleDescn, guiRen.SaleUrl, guiRen.SaleTitle});
			}
			db.setTransactionSuccessful();
			System.out.println("事务成功完成");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}
	
	public List<GuiRen> queryGuiRen() {
		List<GuiRen> list = new ArrayList<GuiRen>();
		Cursor cursor = db.rawQuery("select * from guiRenDB order by guiRenId asc", null);
		GuiRen guiRen = null;
		while (cursor.moveToNext()) {
			guiRen = new GuiRen();
			// The local _id is not read. The object's id comes from guiRenId, the same column
			// addGuiRenList stored it in.
			guiRen.setId(cursor.getInt(cursor.getColumnIndex("guiRenId")));
			guiRen.setName(cursor.getString(cursor.getColumnIndex("Name")));
			guiRen.setFunc(cursor.getString(cursor.getColumnIndex("Func")));
			guiRen.setDescn(cursor.getString(cursor.getColumnIndex("Descn")));
			guiRen.setDuration(cursor.getInt(cursor.getColumnIndex("Duration")));
			guiRen.setCompleteDescn(cursor.getString(cursor.getColumnIndex("CompleteDescn")));
			guiRen.IsShowSale = cursor.getInt(cursor.getColumnIndex("IsShowSale"));
			guiRen.SaleDescn = cursor.getString(cursor.getColumnIndex("SaleDescn"));
			guiRen.SaleUrl = cursor.getString(cursor.getColumnIndex("SaleUrl"));
			guiRen.SaleTitle = cursor.getString(cursor.getColumnIndex("SaleTitle"));
			list.add(guiRen);
		}
		cursor.close();
		return list;
	}
	
	public void closeDb() {
		db.close();
	}
}
