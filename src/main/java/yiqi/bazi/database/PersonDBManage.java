/*
 * Saves and lists person records in the person table of the database opened through
 * EstimatesRecordedDBHelper. addPerson inserts five values in a transaction that prints and
 * swallows errors, query returns all rows newest first, and delPerson removes rows by creation
 * date.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import yiqi.bazi.ben.Person;

public class PersonDBManage {

	private SQLiteDatabase db;
	private EstimatesRecordedDBHelper erDBHelper;

	// 構造函數
	public PersonDBManage() {

	}

	public PersonDBManage(Context context) {
		erDBHelper = new EstimatesRecordedDBHelper(context);
		db = erDBHelper.getWritableDatabase();
	}

	// 添加数据
	public void addPerson(Person person) {
		db.beginTransaction(); // 手动设置开始事务
		try {
			// The values go to columns by position after the null first column, so their order
			// must follow the person table's layout.
			String sql = "INSERT INTO person VALUES(null, ?, ?, ?, ? , ?)";
			Object[] args = new Object[] { person.mydata1, person.mydata2,
					person.create_date, person.activityIndes , person.isSave};
			db.execSQL(sql, args);
			
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction(); // 处理完成
		}
	}

	public void delPerson(String macaddress) {
		// Deletes every row whose create_date equals the argument, so records that share a date
		// are removed together.
		db.delete("person", "create_date=?", new String[] { macaddress });
	}

	// 查询所有
	public ArrayList<Person> query() {
		ArrayList<Person> persons = new ArrayList<Person>();
		Cursor c = queryTheCursor("person");
		while (c.moveToNext()) {
			Person person = new Person();
			person._id = c.getInt(c.getColumnIndex("_id"));
			person.mydata1 = c.getString(c.getColumnIndex("mydata1"));
			person.mydata2 = c.getString(c.getColumnIndex("mydata2"));
			person.create_date = c.getString(c.getColumnIndex("create_date"));
			// isSave is written by addPerson but is not read back here.
			person.activityIndes = c.getInt(c.getColumnIndex("activity_index"));
			persons.add(person);
		}
		c.close();
		return persons;
	}

	private Cursor queryTheCursor(String tableName) {
		// The table name is concatenated into the SQL, so only fixed names such as "person" should
		// be passed.
		Cursor c = db.rawQuery("SELECT * FROM " +tableName+" order by _id desc", null);
		return c;
	}

	/**
	 * 關閉數據庫
	 */
	public void closeDb() {
		db.close();
	}

}
