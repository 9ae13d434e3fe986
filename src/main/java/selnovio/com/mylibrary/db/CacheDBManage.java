/*
 * Caches JSON strings per userInfo in eight SQLite tables, and also keeps a list of search entries
 * and a table of login users. Each cache table has the same pair of methods: an add that drops the
 * oldest row once more than ten exist and then inserts, and a query that returns the json of the
 * last matching row by _id unless TimeUtil reports that row as expired. All methods share one
 * writable database handle opened in the constructor. The clearing methods and closeDb close that
 * handle, so no other method of the same instance should run after them.
 */
package selnovio.com.mylibrary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import selnovio.com.mylibrary.ben.LoginUser;
import selnovio.com.mylibrary.ben.SearchBen;
import selnovio.com.mylibrary.urils.TimeUtil;

public class CacheDBManage {
    private CacheDBHelper erDBHelper;
    private SQLiteDatabase db;

    // 表名
    private static final String LOGIN_USER = "LoginUser";
    /**
     * Only LoginUser and SearchDB are reached through these constants. The cache tables are named
     * inline in every SQL string, so renaming one of them means editing each statement that uses
     * it.
     */
    private static final String SEARCH_DB = "SearchDB";

    public CacheDBManage(Context context) {
        erDBHelper = new CacheDBHelper(context);
        // The handle is taken once here and reused by every method below. It stays open until
        // closeDb, deleteAll, deleteSearchAll or deleteFortucar closes it, and after that a new
        // CacheDBManage is needed.
        db = erDBHelper.getWritableDatabase();
    }

    /******************************************************************
     *******************bazipaipan*************************************
     *******************************************************************/
    /**
     * add data, dropping the oldest row when more than 10 are cached
     */
    public void addData(String userInfo, String json, long tiem) {
        db.beginTransaction();
        try {
            // The count check runs before the insert and removes at most one row. With 11 rows
            // cached, one is dropped and one is added, leaving 11. With 10 rows, nothing is
            // dropped and the insert makes 11. So the table settles at eleven rows, not ten.
            if (DatabaseUtils.queryNumEntries(db, "bazipaipan")>10){
                // The smallest _id is taken as the oldest row, which holds only while ids grow
                // with each insert.
                db.execSQL("delete from bazipaipan where _id in(select _id from bazipaipan order by _id limit 1)");
            }
            // Values bind by position: null into the first column, then userInfo, json and the
            // time. Their order must follow the table's column order.
            db.execSQL("INSERT INTO bazipaipan VALUES(null, ?,?,?)", new Object[]{userInfo, json,tiem});
            // This line is reached only when both statements succeed. On an exception the catch
            // skips it and endTransaction rolls back, so neither the trim nor the insert is kept.
            // The caller gets no error, only a printed stack trace.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * search data by userInfo
     *
     * @return the json of the newest row, or null if that row is expired
     */
    public String queryUserinfo(String userInfo) {
        String strJson = null;
        // Rows come back oldest first by _id, and each pass overwrites strJson. So only the last
        // matching row decides the result.
        Cursor c = db.query("bazipaipan", null, "userInfo = ?", new String[]{userInfo},
                null, null, "_id");
        while (c.moveToNext()) {
            strJson = c.getString(c.getColumnIndex("json"));
            long time = c.getLong(c.getColumnIndex("time"));
            // Expiry is checked per row, but only the last row's check survives. If rows A and
            // then B match and B is expired, null is returned even when A is fresh. No matching
            // row also gives null.
            if (TimeUtil.isExpired(time)){
                strJson = null;
            }
        }
        c.close();
        return strJson;
    }

    /******************************************************************
     *******************Marriage*************************************
     *******************************************************************/
    /**
     * add data, dropping the oldest row when more than 10 are cached
     */
    public void addMarriageData(String userInfo, String json, long tiem) {
        db.beginTransaction();
        try {
            // This follows the same trim-then-insert pattern as addData, on the Marriage table. A
            // call on an 11-row table keeps it at 11.
            if (DatabaseUtils.queryNumEntries(db, "Marriage")>10){
                db.execSQL("delete from Marriage where _id in(select _id from Marriage order by _id limit 1)");
            }
            // Column order is null, userInfo, json, time, matching the positional binding used by
            // the other three-value caches.
            db.execSQL("INSERT INTO Marriage VALUES(null, ?,?,?)", new Object[]{userInfo, json,tiem});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * search data by userInfo
     *
     * @return the json of the newest row, or null if that row is expired
     */
    public String queryMarriageUserinfo(String userInfo) {
        String strJson = null;
        // As in queryUserinfo, the newest matching row by _id alone decides whether json or null
        // comes back.
        Cursor c = db.query("Marriage", null, "userInfo = ?", new String[]{userInfo},
                null, null, "_id");
        while (c.moveToNext()) {
            strJson = c.getString(c.getColumnIndex("json"));
            long time = c.getLong(c.getColumnIndex("time"));
            if (TimeUtil.isExpired(time)){
                strJson = null;
            }
        }
        c.close();
        return strJson;
    }


    /******************************************************************
     *******************FortuCar*************************************
     *******************************************************************/
    /**
     * add data, dropping the oldest row when more than 10 are cached
     */
    public void addFortuCarData(String userInfo, String json, long tiem,String CarYear) {
        db.beginTransaction();
        try {
            // The cap counts every row in FortuCar, whatever its CarYear. Entries for different
            // years of one user share the same eleven slots.
            if (DatabaseUtils.queryNumEntries(db, "FortuCar")>10){
                db.execSQL("delete from FortuCar where _id in(select _id from FortuCar order by _id limit 1)");
            }
            // CarYear is a fifth value after the time, so this table has one column more than the
            // other caches.
            db.execSQL("INSERT INTO FortuCar VALUES(null, ?,?,?,?)", new Object[]{userInfo, json,tiem,CarYear});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * search data by userInfo and CarYear
     *
     * @return the json of the newest row, or null if that row is expired
     */
    public String queryFortuCarUserinfo(String userInfo,String CarYear) {
        String strJson = null;
        try {
            // Both userInfo and CarYear must match exactly, so each year of one user is cached as
            // a separate entry.
            Cursor c = db.query("FortuCar", null, "userInfo = ? and CarYear = ?", new String[]{userInfo,CarYear},
                    null, null, "_id");
            while (c.moveToNext()) {
                strJson = c.getString(c.getColumnIndex("json"));
                long time = c.getLong(c.getColumnIndex("time"));
                if (TimeUtil.isExpired(time)){
                    strJson = null;
                }
            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return strJson;
    }

    /******************************************************************
     *******************FortuBoat*************************************
     *******************************************************************/
    /**
     * add data, dropping the oldest row when more than 10 are cached
     */
    public void addFortuBoatData(String userInfo, String json, long tiem) {
        db.beginTransaction();
        try {
            // This is the same cap as the other caches: more than ten rows triggers removal of the
            // single lowest _id before the insert.
            if (DatabaseUtils.queryNumEntries(db, "FortuBoat")>10){
                db.execSQL("delete from FortuBoat where _id in(select _id from FortuBoat order by _id limit 1)");
            }
            db.execSQL("INSERT INTO FortuBoat VALUES(null, ?,?,?)", new Object[]{userInfo, json,tiem});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * search data by userInfo
     *
     * @return the json of the newest row, or null if that row is expired
     */
    public String queryFortuBoatUserinfo(String userInfo) {
        String strJson = null;
        // The newest matching row wins, and its expiry alone decides between json and null.
        Cursor c = db.query("FortuBoat", null, "userInfo = ?", new String[]{userInfo},
                null, null, "_id");
        while (c.moveToNext()) {
            strJson = c.getString(c.getColumnIndex("json"));
            long time = c.getLong(c.getColumnIndex("time"));
            if (TimeUtil.isExpired(time)){
                strJson = null;
            }
        }
        c.close();
        return strJson;
    }

    /******************************************************************
     *******************Health*************************************
     *******************************************************************/
    /**
     * add data, dropping the oldest row when more than 10 are cached
     */
    public void addHealthData(String userInfo, String json, long tiem) {
        db.beginTransaction();
        try {
            // Health uses the same trim, insert and rollback-on-failure sequence as addData.
            if (DatabaseUtils.queryNumEntries(db, "Health")>10){
                db.execSQL("delete from Health where _id in(select _id from Health order by _id limit 1)");
            }
            db.execSQL("INSERT INTO Health VALUES(null, ?,?,?)", new Object[]{userInfo, json,tiem});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * search data by userInfo
     *
     * @return the json of the newest row, or null if that row is expired
     */
    public String queryHealthUserinfo(String userInfo) {
        String strJson = null;
        // Matching is exact on userInfo. A different spelling of the same user info is a separate
        // cache entry.
        Cursor c = db.query("Health", null, "userInfo = ?", new String[]{userInfo},
                null, null, "_id");
        while (c.moveToNext()) {
            strJson = c.getString(c.getColumnIndex("json"));
            long time = c.getLong(c.getColumnIndex("time"));
            if (TimeUtil.isExpired(time)){
                strJson = null;
            }
        }
        c.close();
        return strJson;
    }

    /******************************************************************
     *******************call*************************************
     *******************************************************************/
    /**
     * add data, dropping the oldest row when more than 10 are cached
     */
    public void addCallData(String userInfo, String json, long tiem) {
        db.beginTransaction();
        try {
            // The table name call is used as written in the trim, the insert and the query.
            if (DatabaseUtils.queryNumEntries(db, "call")>10){
                db.execSQL("delete from call where _id in(select _id from call order by _id limit 1)");
            }
            db.execSQL("INSERT INTO call VALUES(null, ?,?,?)", new Object[]{userInfo, json,tiem});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * search data by userInfo
     *
     * @return the json of the newest row, or null if that row is expired
     */
    public String queryCallUserinfo(String userInfo) {
        String strJson = null;
        // Rows are read oldest first, so the last row overwrites earlier ones before the expiry
        // check.
        Cursor c = db.query("call", null, "userInfo = ?", new String[]{userInfo},
                null, null, "_id");
        while (c.moveToNext()) {
            strJson = c.getString(c.getColumnIndex("json"));
            long time = c.getLong(c.getColumnIndex("time"));
            if (TimeUtil.isExpired(time)){
                strJson = null;
            }
        }
        c.close();
        return strJson;
    }


    /******************************************************************
     *******************heHun*************************************
     *******************************************************************/
    /**
     * add data, dropping the oldest row when more than 10 are cached
     */
    public void addHeHunData(String userInfo, String json, long tiem) {
        db.beginTransaction();
        try {
            // heHun follows the same eleven-row steady state as the other caches.
            if (DatabaseUtils.queryNumEntries(db, "heHun")>10){
                db.execSQL("delete from heHun where _id in(select _id from heHun order by _id limit 1)");
            }
            db.execSQL("INSERT INTO heHun VALUES(null, ?,?,?)", new Object[]{userInfo, json,tiem});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * search data by userInfo
     *
     * @return the json of the newest row, or null if that row is expired
     */
    public String queryHeHunUserinfo(String userInfo) {
        String strJson = null;
        // A null result means either no match or an expired newest row; callers cannot tell which.
        Cursor c = db.query("heHun", null, "userInfo = ?", new String[]{userInfo},
                null, null, "_id");
        while (c.moveToNext()) {
            strJson = c.getString(c.getColumnIndex("json"));
            long time = c.getLong(c.getColumnIndex("time"));
            if (TimeUtil.isExpired(time)){
                strJson = null;
            }
        }
        c.close();
        return strJson;
    }

    /******************************************************************
     *******************yuShi*************************************
     *******************************************************************/
    /**
     * add data, dropping the oldest row when more than 10 are cached
     */
    public void addYuShiData(String userInfo, String json, String date) {
        db.beginTransaction();
        try {
            // The cap here counts rows across all users and dates together.
            if (DatabaseUtils.queryNumEntries(db, "yuShi")>10){
                db .execSQL("delete from yuShi where _id in(select _id from yuShi order by _id limit 1)");
            }
            // The third value is the date string. It lands in the time column, which
            // queryYuShiData filters on.
            db.execSQL("INSERT INTO yuShi VALUES(null, ?,?,?)", new Object[]{userInfo, json,date});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * search data by userInfo and date
     *
     * @return the json of the newest row, or null if that row is expired
     */
    public String queryYuShiData(String userInfo, String date) {
        String strJson = null;
        // The time column must equal the date string exactly. An entry is found only for the same
        // userInfo and the same date text.
        Cursor c = db.query("yuShi", null, "userInfo = ? and time = ?", new String[]{userInfo,date},
                null, null, "_id");
        while (c.moveToNext()) {
            strJson = c.getString(c.getColumnIndex("json"));
            // The stored date text is read back with getLong before the expiry check, so the
            // result depends on how SQLite converts that text to a number.
            long time = c.getLong(c.getColumnIndex("time"));
            if (TimeUtil.isExpired(time)){
                strJson = null;
            }
        }
        c.close();
        return strJson;
    }


    /******************************************************************
     *******************SearchBen*************************************
     *******************************************************************/
    /**
     * add the entries whose title is not stored yet
     */
    public void addDataBySearch(List<SearchBen> mLsit) {
        try {
            db.beginTransaction();
            // A null list throws inside the try and is only printed. An empty list commits an
            // empty transaction.
            for (int i = 0; i <mLsit.size(); i++) {
                SearchBen mSaveUserBen=mLsit.get(i);
                // The existence check runs on the same handle inside the open transaction, so it
                // sees rows inserted earlier in this loop. A list holding the same title twice
                // stores it once. Titles already stored are skipped rather than updated, so a new
                // Target or TargetId for a known title is not saved.
                if (!querySearchData(mSaveUserBen.getTitle())) {
                    // Positional binding puts null first, then Target, TargetId and Title.
                    db.execSQL("INSERT INTO SearchDB VALUES(null, ?,?,?)", new Object[]{mSaveUserBen.getTarget(), mSaveUserBen.getTargetId(),mSaveUserBen.getTitle()});
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * check the data exist or not
     *
     * @param Title
     *            the title
     * @return ture:exist;false:not exist
     */
    public boolean querySearchData(String Title) {
        // Matching is exact on Title, and only the row count is used, not the row contents.
        Cursor c = db.query(SEARCH_DB, null, "Title = ?", new String[] { Title },null,null,null);
        if (c.getCount() > 0) {
            c.close();
            return true;
        }
        c.close();
        return false;
    }

    /**
     * Query all the data
     *
     * @return list<SearchBen>
     */
    public List<SearchBen> querySearchDataAll() {
        List<SearchBen> list = new ArrayList<SearchBen>();
        SearchBen mSaveUsBen;
        // Ordering by _id returns entries in the order they were inserted.
        Cursor c = db.query(SEARCH_DB, null, null, null, null, null, "_id");
        while (c.moveToNext()) {
            mSaveUsBen = new SearchBen();
            mSaveUsBen.setTarget(c.getString(c.getColumnIndex("Target")));
            mSaveUsBen.setTargetId(c.getString(c.getColumnIndex("TargetId")));
            mSaveUsBen.setTitle(c.getString(c.getColumnIndex("Title")));
            list.add(mSaveUsBen);
        }
        c.close();
        return list;
    }



    /**
     * search data by Title, skipping empty titles and titles containing "祈福"
     */
    public List<SearchBen> querySearchDataAll(String Title) {
        String Sql;
        List<SearchBen> list = new ArrayList<SearchBen>();
        SearchBen mServerLoginBen;
        try {
            Sql="select * from "+ SEARCH_DB+" where Title like ? order by _id asc";
            // Title is wrapped in % wildcards, so any stored title containing it matches. A % or _
            // inside Title also acts as a wildcard. A null Title becomes the text null through
            // string concatenation, so it matches only titles containing that text.
            Cursor c = db.rawQuery(Sql, new String[]{"%" + Title + "%"});
            while (c.moveToNext()) {
                mServerLoginBen = new SearchBen();
                mServerLoginBen.setTarget(c.getString(c.getColumnIndex("Target")));
                mServerLoginBen.setTargetId(c.getString(c.getColumnIndex("TargetId")));
                mServerLoginBen.setTitle(c.getString(c.getColumnIndex("Title")));
                // Rows with an empty title, or one containing the fixed text shown, are left out
                // of the result but stay in the table.
                if (!StringUtils.isEmpty(mServerLoginBen.getTitle()) && !mServerLoginBen.getTitle().contains("祈福")) {
                    list.add(mServerLoginBen);
                }
            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }
    /**
     * delete the data
     */
    public void deleteSearchAll() {
        // SearchDB is emptied outside any transaction.
        db.execSQL("delete from SearchDB");
        // Closing the shared handle here means this instance cannot run further queries; a new
        // CacheDBManage is needed.
        db.close();
    }


    /******************************************************************
     *******************LoginUser*************************************
     *******************************************************************/
    /**
     * insert the user, or update it if the MemberId already exists
     */
    public void addDataByUser(LoginUser mLoginUser) {
        try {
            db.beginTransaction();
            // The check and the write share one transaction, so insert-or-update for one MemberId
            // happens as a unit. A failure in either part rolls back and is only printed.
            if (!queryUserData(mLoginUser.getMemberId())) {
                // Six values follow the null in this order: MemberId, Appavatar, LoginStatus,
                // Account, Password, LoginTokenExpire. They must match the LoginUser column order.
                db.execSQL("INSERT INTO LoginUser VALUES(null, ?,?,?,?,?,?)", new Object[]{mLoginUser.getMemberId(), mLoginUser.getAppavatar(),mLoginUser.getLoginStatus(),mLoginUser.getAccount(),mLoginUser.getPassword(),mLoginUser.getLoginTokenExpire()});
            }else {
                upUserData(mLoginUser);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    //update data by MemberId
    private void upUserData(LoginUser mLoginUser) {
        ContentValues values = new ContentValues();
        values.put("Appavatar", mLoginUser.getAppavatar());
        values.put("LoginStatus", mLoginUser.getLoginStatus());
        values.put("Account", mLoginUser.getAccount());
        values.put("Password",mLoginUser.getPassword());
        values.put("LoginTokenExpire",mLoginUser.getLoginTokenExpire());
        // This updates every row with this MemberId and leaves MemberId and _id unchanged. Called
        // from addDataByUser, it runs inside that caller's transaction.
        db.update(LOGIN_USER, values, "MemberId=?", new String[]{mLoginUser.getMemberId()});
    }

    /**
     * check the data exist or not
     *
     * @param MemberId
     *            the member id
     * @return ture:exist;false:not exist
     */
    public boolean queryUserData(String MemberId) {
        // This is the same exact-match existence test as querySearchData, keyed on MemberId.
        Cursor c = db.query(LOGIN_USER, null, "MemberId = ?", new String[] { MemberId },null,null,null);
        if (c.getCount() > 0) {
            c.close();
            return true;
        }
        c.close();
        return false;
    }

    /**
     * Query all the data
     *
     * @return list<LoginUser>
     */
    public List<LoginUser> queryUserDataAll() {
        List<LoginUser> list = new ArrayList<LoginUser>();
        LoginUser mLoginUser;
        // Rows come in insertion order. LoginStatus is read as an int, and the other fields as
        // strings.
        Cursor c = db.query(LOGIN_USER, null, null, null, null, null, "_id");
        while (c.moveToNext()) {
            mLoginUser = new LoginUser();
            mLoginUser.setMemberId(c.getString(c.getColumnIndex("MemberId")));
            mLoginUser.setAppavatar(c.getString(c.getColumnIndex("Appavatar")));
            mLoginUser.setLoginStatus(c.getInt(c.getColumnIndex("LoginStatus")));
            mLoginUser.setAccount(c.getString(c.getColumnIndex("Account")));
            mLoginUser.setPassword(c.getString(c.getColumnIndex("Password")));
            mLoginUser.setLoginTokenExpire(c.getString(c.getColumnIndex("LoginTokenExpire")));
            list.add(mLoginUser);
        }
        c.close();
        return list;
    }

    /**
     * delete the data by id
     */
    public void delUser(String MemberId) {
        // Every row with this MemberId is removed. If none match, nothing changes and no error is
        // raised.
        db.delete(LOGIN_USER, "MemberId=?", new String[] { MemberId });
    }




    /**
     * delete the data all
     */
    public void deleteAll() {
        // Only the eight cache tables are cleared; LoginUser and SearchDB rows remain. There is no
        // transaction, so a failure part-way leaves the earlier tables already empty.
        db.execSQL("delete from bazipaipan");
        db.execSQL("delete from Marriage");
        db.execSQL("delete from FortuCar");
        db.execSQL("delete from FortuBoat");
        db.execSQL("delete from Health");
        db.execSQL("delete from call");
        db.execSQL("delete from yuShi");
        db.execSQL("delete from heHun");
        // Closing here ends this instance's use of the database, as in deleteSearchAll.
        db.close();
    }

    public void deleteFortucar(){
        // Only FortuCar is emptied, and then the shared handle is closed as in deleteAll.
        db.execSQL("delete from FortuCar");
        db.close();
    }

    /**
     * close db
     */
    public void closeDb() {
        db.close(); // close the db
    }

}
