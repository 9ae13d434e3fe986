/*
 * Keeps a local SQLite table of bazi records (baziDB) and provides inserts, lookups, paged
 * listings, searches, status and sync updates, and deletes over it. One writable database handle
 * is opened in the Context constructor and shared by every method, so that constructor must be
 * used and closeDb must be the last call. Rows are matched in three ways: by the _id key, by appId
 * (where "0" marks a record with no appId yet), or by MemberId plus UserString. The integer
 * baziStatus column drives visibility: status 3 rows are left out of listings, paging counts and
 * duplicate checks, while statuses 0, 1 and 2 select rows for the separate sync queries. upDataAll
 * routes an incoming record to either the MemberId/UserString path or the appId path, and each
 * path inserts or updates depending on whether a match exists.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.ben.SortModel;

public class BaziDBManage {


    /**
     * Used only in the Context constructor to obtain db.
     */
    private BaziDBHelper erDBHelper;
    /**
     * Single writable handle used by every query and update; it is opened once and stays open
     * until closeDb.
     */
    private SQLiteDatabase db;

    public BaziDBManage(Context context) {
        erDBHelper = new BaziDBHelper(context);
        // Opening the handle here lets every later call reuse the same connection instead of
        // reopening it.
        db = erDBHelper.getWritableDatabase();
    }

    /**
     * Opens no database; the query and update methods all need db, which only the Context
     * constructor sets.
     */
    public BaziDBManage() {
    }

    /**
     * 1 成功 2 数据库已有 0 失败
     *
     * @param sortModel
     * @return
     */
    public int addSortModel(SortModel sortModel) {
        // ok stays 0 if the duplicate check itself throws, because the outer catch only logs and
        // falls through to the return.
        int ok = 0;
        try {
            //判断数据库是否已有相同的八字
            boolean sortModeIsExist = querySortModel(sortModel.getMemberId(), sortModel.getUserString());
            if (!sortModeIsExist) {
                db.beginTransaction();
                try {

                    // The leading null lets SQLite assign _id, and the twelve positional values
                    // must follow the table's column order because no column list is given. In
                    // this path the tenth and twelfth values are literal 0, whereas
                    // UpAddSortModelByAppId passes lastUpdateTime and friendStatus in those
                    // positions.
                    db.execSQL("INSERT INTO baziDB VALUES(null, ?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{sortModel.getId(), sortModel.getMemberId(), sortModel.getName(), sortModel.getUserString(), sortModel.getAddTime(), sortModel.getRemark(), sortModel.getAppId(), sortModel.getType(), sortModel.getStatus(), 0, sortModel.getSortLetters(), 0});

                    // setTransactionSuccessful must come before endTransaction or the insert is
                    // rolled back; if execSQL throws, this line is skipped and endTransaction
                    // discards the insert.
                    db.setTransactionSuccessful();
                    ok = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    ok = 0;
                } finally {
                    // endTransaction in finally closes the transaction on both paths, so the
                    // shared handle is not left inside an open transaction.
                    db.endTransaction();
                }

            } else {
                // 2 means a non-deleted row with the same MemberId and UserString already exists;
                // nothing is written.
                ok = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }

    /**
     * Insert-or-update keyed on MemberId and UserString, reached from upDataAll for records whose
     * appId is "0"; failures are only logged and nothing is reported to the caller.
     */
    private void UpAddSortModel(SortModel sortModel) {
        try {
            //判断数据库是否已有相同的八字
            boolean sortModeIsExist = querySortModel(sortModel.getMemberId(), sortModel.getUserString());
            if (!sortModeIsExist) {
                db.beginTransaction();
                try {
                    db.execSQL("INSERT INTO baziDB VALUES(null, ?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{sortModel.getId(), sortModel.getMemberId(), sortModel.getName(), sortModel.getUserString(), sortModel.getAddTime(), sortModel.getRemark(), sortModel.getAppId(), sortModel.getType(), sortModel.getStatus(), 0, sortModel.getSortLetters(), 0});
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }

            } else {
                // An existing match goes to upBazi, which writes only when querySortModelTime
                // reports a newer incoming lastUpdateTime or an empty stored pinyin. The time
                // check finds rows by appId, while the update targets MemberId and UserString.
                upBazi(sortModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过AppId 修改
     * 1 新增成功 0 失败或已有
     *
     * @param sortModel
     * @return
     */
    private int UpAddSortModelByAppId(SortModel sortModel) {
        // Returns 1 only when a new row was inserted; updating an existing row and skipping it
        // both leave flag at 0.
        int flag = 0;

        try {
            //判断数据库是否已有该AppId
            boolean sortModeIsExist = querySortModelByAppId(sortModel.getAppId());

            if (!sortModeIsExist) {
                db.beginTransaction();
                try {
                    // Unlike addSortModel, this insert carries the incoming lastUpdateTime and
                    // friendStatus, so later querySortModelTime comparisons start from that time.
                    db.execSQL("INSERT INTO baziDB VALUES(null, ?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{sortModel.getId(), sortModel.getMemberId(), sortModel.getName(), sortModel.getUserString(), sortModel.getAddTime(), sortModel.getRemark(), sortModel.getAppId(), sortModel.getType(), sortModel.getStatus(), sortModel.getLastUpdateTime(), sortModel.getSortLetters(), sortModel.getFriendStatus()});

                    db.setTransactionSuccessful();
                    flag = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    flag = 0;
                } finally {
                    db.endTransaction();
                }


            } else {


                // Updates only when the incoming lastUpdateTime is non-zero and newer than a
                // stored row with this appId, or when a stored row has no pinyin. For example,
                // stored 100 with incoming 150 updates, while stored 200 with incoming 150 and
                // pinyin present does not.
                if (querySortModelTime(sortModel.getAppId(), sortModel.getLastUpdateTime())) {
                    ContentValues values = new ContentValues();
                    //如果服务器返回的时间大于当前数据库里的时间;
                    values.put("Remark", sortModel.getRemark());
                    values.put("UserString", sortModel.getUserString());
                    values.put("baziType", sortModel.getType());
                    values.put("baziStatus", sortModel.getStatus());
                    values.put("lastUpdateTime", sortModel.getLastUpdateTime());
                    values.put("pinyin", sortModel.getSortLetters());
                    // Keyed by appId; name, MemberId and friendStatus are not in values, so they
                    // keep their stored contents.
                    db.update("baziDB", values, "appId =?",
                            new String[]{sortModel.getAppId()});
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 用AppId查询八字
     *
     * @param sortModelappId
     * @return
     */
    public SortModel querySortModel(String sortModelappId) {

        // Rows are ordered by _id and each one overwrites the same object, so with several matches
        // the fields come from the row with the highest _id.
        Cursor cursor = db.query("baziDB", null, "appId = ?",
                new String[]{sortModelappId}, null, null, "_id");
        // With no match the method returns this blank SortModel rather than null, so callers must
        // inspect its fields to detect absence. Only _id, appId, baziId, MemberId, name,
        // UserString and Remark are filled.
        SortModel sortModel = new SortModel();
        while (cursor.moveToNext()) {

            sortModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            sortModel.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
            sortModel.setBaziId(cursor.getInt(cursor.getColumnIndex("baziId")));
            sortModel.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
            sortModel.setName(cursor.getString(cursor.getColumnIndex("name")));
            sortModel.setUserString(cursor.getString(cursor.getColumnIndex("UserString")));
            sortModel.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
        }
        cursor.close();
        return sortModel;
    }


    /**
     * 用AppId查询是否存在
     *
     * @param sortModelappId
     * @return
     */
    public boolean queryAppIdIsExist(String sortModelappId) {
        // Counts every row with this appId, deleted ones included, and does not exclude "0",
        // unlike querySortModelByAppId.
        Cursor cursor = db.query("baziDB", null, "appId = ?",
                new String[]{sortModelappId}, null, null, "_id");
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * 用ID区查询是否有八字
     *
     * @param id
     * @return
     */
    public SortModel querySortModelTo_id(int id) {
        Cursor cursor = db.query("baziDB", null, "_id = ?",
                new String[]{id + ""}, null, null, null);
        // Returns an empty SortModel when no row has this _id; only _id, UserString, appId,
        // baziType and Remark are read.
        SortModel sortModel = new SortModel();
        while (cursor.moveToNext()) {

            sortModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            sortModel.setUserString(cursor.getString(cursor.getColumnIndex("UserString")));
            sortModel.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
            System.out.println("拿到八字： " + cursor.getString(cursor.getColumnIndex("baziType")));
            sortModel.setType(cursor.getString(cursor.getColumnIndex("baziType")));
            sortModel.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
        }
        cursor.close();
        return sortModel;
    }

    /**
     * The appId argument is compared with the UserString column. The method returns the _id of the
     * last matching non-deleted row in cursor order, or -1 when there is none.
     */
    public int querySortModelToBazi(String appId, String userMenberId) {
        Cursor cursor = db.query("baziDB", null, "UserString = ? and MemberId = ? and baziStatus != ?",
                new String[]{appId, userMenberId, 3 + ""}, null, null, null);
        int baziNumber = -1;
        while (cursor.moveToNext()) {
            baziNumber = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();

        return baziNumber;
    }


    /**
     * 查询是否有MemberId为空的--如果有则把0变成 数据库里的Memberid
     * <p/>
     * 第一个：是否有带有memberId的--0 为没有0
     */
    public boolean queryMemberId() {
        // MemberId "0" marks rows saved without a member; true means at least one such row exists
        // for upMemberId(String) to reassign.
        Cursor cursor = db.query("baziDB", null, "MemberId = ? ",
                new String[]{"0"}, null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            return true;

        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * 查询是否有MemberId为空的--如果有则把0变成 数据库里的Memberid
     * <p/>
     * 第二个：是否有带有memberId的--0 为所有的
     */
    public List<SortModel> queryMemberIdNUllALL() {
        // Only _id is filled in each SortModel; every other field keeps the model's defaults.
        Cursor cursor = db.query("baziDB", null, "MemberId = ? ",
                new String[]{"0"}, null, null, null);
        List<SortModel> list = new ArrayList<SortModel>();
        while (cursor.moveToNext()) {
            SortModel sortModel = new SortModel();
            sortModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            list.add(sortModel);
        }
        cursor.close();
        return list;
    }


    public List<SortModel> queryAppIdNUllALL(String memberId) {
        // Returns at most ten of the member's rows that still have appId "0", filling only _id;
        // the last argument to query is the LIMIT clause.
        Cursor cursor = db.query("baziDB", null, "MemberId = ? and appId = ? ",
                new String[]{memberId,"0"}, null, null, null,"10");
        List<SortModel> list = new ArrayList<SortModel>();
        while (cursor.moveToNext()) {
            SortModel sortModel = new SortModel();
            sortModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            list.add(sortModel);
        }
        cursor.close();
        return list;
    }


    /**
     * 查询该MemberId的八字数量
     */
    public long queryCount(String memberId) {
        long num = 0;

        // String.valueOf on a null memberId yields the text "null", which is bound as a string
        // rather than SQL NULL.
        Cursor cursor = db.rawQuery("select count(*)from baziDB" + " where MemberId = ?", new String[]{String.valueOf(memberId)});

        // count(*) always yields exactly one row, so moveToFirst succeeds and getLong(0) reads 0
        // when nothing matches. This count includes status 3 rows, unlike queryTotalCount.
        cursor.moveToFirst();
        num = cursor.getLong(0);
        cursor.close();
        return num;

    }

    /**
     * 查询已修改(baziStatus = 2)且有appId的八字
     *
     * @param userMemberId
     * @return
     */
    public List<SortModel> querySortModelBySet(String userMemberId) {
        List<SortModel> list = new ArrayList<SortModel>();
        // Selects edited rows (status 2) that already have an appId, with no limit or ordering.
        Cursor cursor = db.query("baziDB", null, "MemberId = ? and baziStatus = ? and appId != ?",
                new String[]{userMemberId, 2 + "", "0"}, null, null, null);

        while (cursor.moveToNext()) {
            SortModel sortModel = new SortModel();

            sortModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            sortModel.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
            sortModel.setName(cursor.getString(cursor.getColumnIndex("name")));
            sortModel.setUserString(cursor.getString(cursor.getColumnIndex("UserString")));
            sortModel.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
            sortModel.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
            sortModel.setType(cursor.getString(cursor.getColumnIndex("baziType")));
            sortModel.setStatus(cursor.getInt(cursor.getColumnIndex("baziStatus")));

            list.add(sortModel);
        }
        cursor.close();
        return list;

    }

    /**
     * 把数据库的八字导入
     *
     * @return
     */
    public List<SortModel> queryAll() {

        List<SortModel> list = new ArrayList<SortModel>();
        // An empty selection means no WHERE clause, so every row of every member is returned,
        // deleted ones included. This is the only reader that fills lastUpdateTime, sortLetters
        // and AddTime.
        Cursor cursor = db.query("baziDB", null, "", null, null, null, null);

        while (cursor.moveToNext()) {
            SortModel sortModel = new SortModel();
            sortModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            sortModel.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
            sortModel.setName(cursor.getString(cursor.getColumnIndex("name")));
            sortModel.setUserString(cursor.getString(cursor.getColumnIndex("UserString")));
            sortModel.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
            sortModel.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
            sortModel.setType(cursor.getString(cursor.getColumnIndex("baziType")));
            sortModel.setStatus(cursor.getInt(cursor.getColumnIndex("baziStatus")));
            sortModel.setLastUpdateTime(cursor.getLong(cursor.getColumnIndex("lastUpdateTime")));
            sortModel.setSortLetters(cursor.getString(cursor.getColumnIndex("pinyin")));
            sortModel.setAddTime(cursor.getString(cursor.getColumnIndex("AddTime")));
            sortModel.setFriendStatus(cursor.getInt(cursor.getColumnIndex("friendStatus")));
            list.add(sortModel);

        }
        cursor.close();
        return list;

    }


    /**
     * 查询数据表每一页中的八字
     */
    public List<SortModel> querySortModels(String userMemberId, int pageIndex, int pageSize) {
        List<SortModel> list = new ArrayList<SortModel>();
        // The count uses the same filter as the page query, so a page past the end returns an
        // empty list without running that query.
        int count = queryTotalCount(userMemberId);

        // total is the row offset. With 25 matching rows and pageSize 10, page 0 gives limit
        // "0,10", page 2 gives "20,10" and yields 5 rows, and page 3 gives offset 30, which is not
        // below 25, so the empty list returns early.
        int total = pageIndex * pageSize;

        if (total >= count) {
            return list;
        }

        // SQLite reads "offset,count" in a LIMIT clause as: skip offset rows, then take count
        // rows.
        String limit = total + "," + pageSize + "";
        System.out.println("limit: " + limit);

        // Newest rows come first by descending _id; the status below 3 filter hides deleted rows.
        Cursor cursor = db.query("baziDB", null, "MemberId = ? and baziStatus < ?",
                new String[]{userMemberId, 3 + ""}, null, null, "_id desc", limit);

        while (cursor.moveToNext()) {

            SortModel sortModel = new SortModel();
            sortModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            sortModel.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
            sortModel.setName(cursor.getString(cursor.getColumnIndex("name")));
            sortModel.setUserString(cursor.getString(cursor.getColumnIndex("UserString")));
            sortModel.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
            sortModel.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
            sortModel.setType(cursor.getString(cursor.getColumnIndex("baziType")));
            sortModel.setStatus(cursor.getInt(cursor.getColumnIndex("baziStatus")));

            list.add(sortModel);


        }
        cursor.close();
        return list;

    }


    /**
     * 查询数据表每一页中的八字
     */
    public List<SortModel> querySortModels(String userMemberId, String type, int pageIndex, int pageSize) {
        List<SortModel> list = new ArrayList<SortModel>();

        // Counting with the same member, type and status filter keeps the early exit in step with
        // this page query.
        int count = queryTotalCount(userMemberId, type);
        int total = pageIndex * pageSize;

        if (total >= count) {
            return list;
        }
        String limit = total + "," + pageSize + "";
        Cursor cursor = db.query("baziDB", null, "MemberId = ? and baziType = ? and baziStatus < ?",
                new String[]{userMemberId, type, 3 + ""}, null, null, "_id desc", limit);

        while (cursor.moveToNext()) {
            SortModel sortModel = new SortModel();
            sortModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            sortModel.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
            sortModel.setName(cursor.getString(cursor.getColumnIndex("name")));
            sortModel.setUserString(cursor.getString(cursor.getColumnIndex("UserString")));
            sortModel.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
            sortModel.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
            sortModel.setType(cursor.getString(cursor.getColumnIndex("baziType")));
            sortModel.setStatus(cursor.getInt(cursor.getColumnIndex("baziStatus")));
            // Apart from queryAll, this is the only listing that also reads friendStatus.
            sortModel.setFriendStatus(cursor.getInt(cursor.getColumnIndex("friendStatus")));
            list.add(sortModel);

        }
        cursor.close();
        return list;
    }

    /**
     * 查询搜索
     *
     * @param userMemberId
     * @param Str
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public List<SortModel> searchSortModels(String userMemberId, String Str, int pageIndex, int pageSize) {

        List<SortModel> list = new ArrayList<SortModel>();

        // Same offset arithmetic as querySortModels, in "limit n offset m" form. No count check
        // runs first, so a page past the end runs the query and returns an empty list.
        String limit = "limit " + pageSize + " offset " + pageIndex * pageSize;

        // Results here are ordered by ascending _id, the reverse of the non-search listings.
        String sql = "select * from baziDB " + "where ( name like ? or " + " pinyin like ?" +
                ") and  MemberId = ? and baziStatus < 3 " +
                " order by _id asc " + limit;


        System.out.println("sql: " + sql);
        // Str is wrapped in % on both sides for a substring match on name or pinyin. Any % or _
        // inside Str also acts as a LIKE wildcard, and SQLite's LIKE ignores case only for ASCII
        // letters.
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + Str + "%", "%" + Str + "%", String.valueOf(userMemberId)});

        System.out.println("开始搜索到了几条数据： " + cursor.getCount());
        while (cursor.moveToNext()) {

            SortModel sortModel = new SortModel();
            sortModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            sortModel.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
            sortModel.setName(cursor.getString(cursor.getColumnIndex("name")));
            sortModel.setUserString(cursor.getString(cursor.getColumnIndex("UserString")));
            sortModel.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
            sortModel.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
            sortModel.setType(cursor.getString(cursor.getColumnIndex("baziType")));
            sortModel.setStatus(cursor.getInt(cursor.getColumnIndex("baziStatus")));

            list.add(sortModel);
        }
        cursor.close();


        return list;


    }


    /**
     * 按类型查询搜索
     */
    public List<SortModel> searchSortModels(String userMemberId, String Str, String type, int pageIndex, int pageSize) {
        List<SortModel> list = new ArrayList<SortModel>();

        // For example, pageIndex 2 with pageSize 20 produces "limit 20 offset 40".
        String limit = "limit " + pageSize + " offset " + pageIndex * pageSize;

        String sql = "select * from baziDB " + "where ( name like ? or " + " pinyin like ?" +
                ") and  MemberId = ? and baziStatus < 3 " +
                "and baziType = ?" + "  order by _id asc " + limit;


        System.out.println("sql: " + sql);
        // The bind order must match the placeholders: two LIKE patterns, then MemberId, then
        // baziType.
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + Str + "%", "%" + Str + "%", String.valueOf(userMemberId), String.valueOf(type)});

        System.out.println("开始搜索到了几条数据： " + cursor.getCount());
        while (cursor.moveToNext()) {
            SortModel sortModel = new SortModel();
            sortModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            sortModel.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
            sortModel.setName(cursor.getString(cursor.getColumnIndex("name")));
            sortModel.setUserString(cursor.getString(cursor.getColumnIndex("UserString")));
            sortModel.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
            sortModel.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
            sortModel.setType(cursor.getString(cursor.getColumnIndex("baziType")));
            sortModel.setStatus(cursor.getInt(cursor.getColumnIndex("baziStatus")));

            list.add(sortModel);
        }

        cursor.close();
        return list;

    }


    // 查询当前表的总数
    private int queryTotalCount(String userMemberId) {

        // Counts the member's non-deleted rows; the early exit in querySortModels relies on this
        // filter matching its own.
        Cursor cursor = db.query("baziDB", null, "MemberId = ? and baziStatus < ?",
                new String[]{userMemberId, 3 + ""}, null, null, "_id");
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    // 查询当前表的总数
    private int queryTotalCount(String userMemberId, String type) {
        Cursor cursor = db.query("baziDB", null, "MemberId = ? and baziType = ? and baziStatus < ?",
                new String[]{userMemberId, type, 3 + ""}, null, null, "_id");
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * 查询baziStatus = 0且有appId的八字，最多10条
     *
     * @param userMemberId
     * @return
     */
    public List<SortModel> querySortModels(String userMemberId) {

        List<SortModel> list = new ArrayList<SortModel>();
        // Picks up to ten status 0 rows that already have an appId; with no ORDER BY, SQLite
        // decides which ten are returned.
        Cursor cursor = db.query("baziDB", null, "MemberId = ? and baziStatus = ? and appId != ? "
                , new String[]{userMemberId, 0 + "", 0 + ""}, null, null, null, "10");


        while (cursor.moveToNext()) {
            SortModel sortModel = new SortModel();
            sortModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            sortModel.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
            sortModel.setName(cursor.getString(cursor.getColumnIndex("name")));
            sortModel.setUserString(cursor.getString(cursor.getColumnIndex("UserString")));
            sortModel.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
            sortModel.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
            sortModel.setType(cursor.getString(cursor.getColumnIndex("baziType")));
            sortModel.setStatus(cursor.getInt(cursor.getColumnIndex("baziStatus")));
            list.add(sortModel);
        }
        cursor.close();
        return list;
    }


    /**
     * 查询已经删除的八字
     * baziStatus = 3
     *
     * @param userMemberId
     * @return
     */
    public List<SortModel> querySortModelDel(String userMemberId) {

        List<SortModel> list = new ArrayList<SortModel>();
        // Returns the member's rows marked deleted (status 3), lowest _id first, with no limit.
        Cursor cursor = db.query("baziDB", null, "MemberId = ? and baziStatus = ?", new String[]{
                userMemberId, 3 + ""}, null, null, "_id");

        while (cursor.moveToNext()) {
            SortModel sortModel = new SortModel();
            sortModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            sortModel.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
            sortModel.setName(cursor.getString(cursor.getColumnIndex("name")));
            sortModel.setUserString(cursor.getString(cursor.getColumnIndex("UserString")));
            sortModel.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
            sortModel.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
            sortModel.setType(cursor.getString(cursor.getColumnIndex("baziType")));
            sortModel.setStatus(cursor.getInt(cursor.getColumnIndex("baziStatus")));
            list.add(sortModel);

        }
        cursor.close();
        return list;
    }


    /**
     * 查询没有appid的八字
     * baziStatus = 1
     * 最多五条
     *
     * @return
     */
    public List<SortModel> querySortModelByAppIdList(String userMeibrId) {

        List<SortModel> list = new ArrayList<SortModel>();
        // At most five rows with status 1 and appId "0", lowest _id first; the last query argument
        // is the LIMIT.
        Cursor cursor = db.query("baziDB", null, "MemberId = ? and appId = ? and baziStatus = 1", new String[]{userMeibrId, 0 + ""}, null, null, "_id", "5");

        while (cursor.moveToNext()) {
            SortModel sortModel = new SortModel();
            sortModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            sortModel.setMemberId(cursor.getString(cursor.getColumnIndex("MemberId")));
            sortModel.setName(cursor.getString(cursor.getColumnIndex("name")));
            sortModel.setUserString(cursor.getString(cursor.getColumnIndex("UserString")));
            sortModel.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
            sortModel.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
            sortModel.setType(cursor.getString(cursor.getColumnIndex("baziType")));
            sortModel.setStatus(cursor.getInt(cursor.getColumnIndex("baziStatus")));
            list.add(sortModel);
            System.out.println("没有appId的数据： " + sortModel.getId());
        }
        cursor.close();
        return list;
    }

    /**
     * 用AppId查询是否存在(appId不为0)
     *
     * @return
     */
    public boolean querySortModelByAppId(String appId) {
        // The second condition makes the result false for "0" whatever rows exist, so records
        // without an appId never count as present.
        Cursor cursor = db.query("baziDB", null, "appId=? and appId != ?", new String[]{appId, 0 + ""}, null, null, null);

        int num = cursor.getCount();
        cursor.close();
        if (num > 0) {
            return true;
        } else {

            return false;
        }

    }

    /**
     * 用MemberId和UserString查询是否有相同的八字
     * false sql没有数据  true sql有数据
     *
     * @param memberId
     * @param userString
     * @return
     */
    public boolean querySortModel(String memberId, String userString) {
        // Rows with status 3 are ignored, so a deleted row does not block re-adding the same
        // MemberId and UserString.
        Cursor cursor = db.query("baziDB", null, "MemberId=? and UserString=? and baziStatus != ?", new String[]{memberId, userString, 3 + ""}, null, null, null);
        int num = cursor.getCount();
        cursor.close();
        if (num > 0) {
            //有相同的数据 不用添加
            return true;
        } else {
            return false;
        }

    }

    /**
     * appid是否得时间更新
     * false 没更新 true 更新
     *
     * @return
     */
    public boolean querySortModelTime(String sortModelappId, long AppIdLastTime) {

        // An incoming time of 0 never triggers an update, even when the stored pinyin is empty.
        if (AppIdLastTime == 0) {
            return false;
        } else {
            boolean upDate = false;

            Cursor cursor = db.query("baziDB", null, "appId=?", new String[]{sortModelappId}, null, null, null);


            // Every row with this appId is checked, and any one of them can set upDate. Stored
            // lastUpdateTime 100 with incoming 150 gives true; stored 200 with incoming 150 gives
            // true only if that row's pinyin is null or empty. With no matching row the result is
            // false.
            while (cursor.moveToNext()) {
                long lastUpdateTime = cursor.getLong(cursor.getColumnIndex("lastUpdateTime"));

                if (lastUpdateTime < AppIdLastTime) {
                    upDate = true;

                }

                String pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
                if (pinyin == null || "".equals(pinyin)) {
                    upDate = true;
                }

            }
            cursor.close();
            return upDate;
        }

    }

    /**
     * 修改数据库表的信息
     *
     * @param sortModel
     */
    public void upBazi(SortModel sortModel) {

        // Only the keys put below are written; name, MemberId, UserString and friendStatus keep
        // their stored values.
        if (querySortModelTime(sortModel.getAppId(), sortModel.getLastUpdateTime())) {//返回结果为true执行

            ContentValues values = new ContentValues();
            //如果服务器返回的时间大于当前数据库里的时间;
            values.put("Remark", sortModel.getRemark());
            values.put("appId", sortModel.getAppId());
            values.put("baziType", sortModel.getType());
            values.put("baziStatus", sortModel.getStatus());
            values.put("lastUpdateTime", sortModel.getLastUpdateTime());
            values.put("pinyin", sortModel.getSortLetters());
            // The update targets every row with this MemberId and UserString, deleted ones
            // included, while the time check above looked up rows by appId.
            db.update("baziDB", values, "MemberId=? and UserString=?",
                    new String[]{sortModel.getMemberId(), sortModel.getUserString()});

        }
    }

    /**
     * 修改数据库所有memberId ==0的修改为现在的MemberId
     *
     * @param MemberId
     */
    public void upMemberId(String MemberId) {
        // Moves every row with MemberId "0" to the given member in a single update, with no
        // transaction or return value.
        ContentValues values = new ContentValues();
        values.put("MemberId", MemberId);
        db.update("baziDB", values, "MemberId=? ",
                new String[]{"0"});

    }

    /**
     * Sets MemberId and appId together on the one row chosen by _id.
     */
    public void upMemberId(int id, String MemberId, String appid) {
        ContentValues values = new ContentValues();
        values.put("MemberId", MemberId);
        values.put("appId", appid);
        db.update("baziDB", values, "_id=? ",
                new String[]{id + ""});

    }

    /**
     * 修改ID主要修改BaziStatus ：1上传到服务器
     *
     * @param appId
     * @param lastUpdateTime
     */
    public void upBaziId(String appId, long lastUpdateTime) {
        ContentValues values = new ContentValues();
        // Marks every row with this appId as status 1 and stamps the new time, so later
        // querySortModelTime calls compare against it.
        values.put("baziStatus", 1);
        values.put("lastUpdateTime", lastUpdateTime);
        db.update("baziDB", values, "appId =?",
                new String[]{appId});
    }

    /**
     * Same status change as above, but keyed by _id, so a row that still has appId "0" receives
     * its new appId in the same update.
     */
    public void upBaziId(String appId, long lastUpdateTime, int id) {
        ContentValues values = new ContentValues();
        values.put("appId", appId);
        values.put("baziStatus", 1);
        values.put("lastUpdateTime", lastUpdateTime);
        db.update("baziDB", values, "_id = ?",
                new String[]{id + ""});
    }


    /**
     * 修改ID主要修改BaziStatus;id 为想要修改的id;
     *
     * @param id
     * @param status
     */
    public void upBaziId(String id, int status) {
        // Writes any status value without checking it; passing 3 hides the row from listings and
        // duplicate checks without removing it.
        ContentValues values = new ContentValues();
        values.put("baziStatus", status);
        db.update("baziDB", values, "_id=?", new String[]{id});
    }

    /**
     * 把之前添加都appid=0 然后添加成功后又返回一个appId
     *
     * @param id
     * @param appid
     */
    public void upBaziAppId(String id, String appid) {
        ContentValues values = new ContentValues();

        // Replaces the appId of the one row chosen by _id; baziStatus and lastUpdateTime are left
        // unchanged.
        values.put("appId", appid);
        db.update("baziDB", values, "_id=?", new String[]{id});
    }

    /**
     * 修改ID主要修改BaziStatus ：2已更改 sortModel
     * 修改数据库的名字
     *
     * @param id
     */
    public void upBaziId(int id, String baziName, String userString, String remark,
                         String baziType, String pingyin) {

        ContentValues values = new ContentValues();
        // Status 2 puts the row in the querySortModelBySet results, provided its appId is not "0".
        values.put("baziStatus", 2);
        values.put("name", baziName);
        values.put("UserString", userString);
        values.put("Remark", remark);
        values.put("baziType", baziType);
        values.put("pinyin", pingyin);
        db.update("baziDB", values, "_id=?", new String[]{"" + id});

    }

    public void upData(SortModel sortModel) {

        // Overwrites MemberId, UserString, name, Remark and pinyin by _id, leaving status and
        // appId unchanged; unlike upBaziId(int, ...), the row does not become status 2.
        ContentValues values = new ContentValues();
        values.put("MemberId", sortModel.getMemberId());
        values.put("UserString", sortModel.getUserString());
        values.put("name", sortModel.getName());
        values.put("Remark", sortModel.getRemark());
        values.put("pinyin", sortModel.getSortLetters());

        db.update("baziDB", values, "_id =?",
                new String[]{sortModel.getId() + ""});


    }

    public void upFriendStatus(String MemberId, String UserString, int friendStatus) {
        ContentValues values = new ContentValues();
        // Changes friendStatus on every row with this MemberId and UserString, deleted ones
        // included.
        values.put("friendStatus", friendStatus);
        db.update("baziDB", values, "MemberId = ? and UserString =?",
                new String[]{MemberId, UserString});

    }

    public void upFriendStatus(SortModel sortModel, int friendStatus) {

        ContentValues values = new ContentValues();
        values.put("friendStatus", friendStatus);
        // Only the model's _id is used to find the row; its other fields are ignored.
        db.update("baziDB", values, "_id =?",
                new String[]{sortModel.getId() + ""});


    }

    public void upDataAll(SortModel sortModel) {
        // appId "0" takes the MemberId/UserString path; any other value, including null, takes the
        // appId path.
        if ("0".equals(sortModel.getAppId())) {
            UpAddSortModel(sortModel);
        } else {
            UpAddSortModelByAppId(sortModel);
        }

    }


    /**
     * 删掉一条数据
     *
     * @param id
     */
    public void delSortModel(String id) {
        // Removes the row permanently, unlike status 3, which only hides it.
        db.delete("baziDB", "_id=?", new String[]{id});
    }

    public void delSortModelToAppid(String appId) {
        // SQLite column names are case-insensitive, so appid matches the appId column, and every
        // row with that value is removed.
        db.delete("baziDB", "appid=?", new String[]{appId});
    }


    /**
     * 关闭数据库
     */
    public void closeDb() {
        // Closes the shared handle; later calls on this instance throw, so a new manager must be
        // created afterwards.
        db.close();
    }

}
