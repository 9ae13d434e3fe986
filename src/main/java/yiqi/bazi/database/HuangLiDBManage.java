/*
 * Reads and writes an almanac SQLite database whose wan_nian_li_new table has one row per day,
 * keyed by an eight-digit RiQi or matched on GongLi2, with diary columns kept on the same rows.
 * Queries map rows to HuangLiBean, HourBean or ZeJiBean, and derive extra fields from JinRiBaZi
 * through AlgorithmUtils; updates change the diary columns by day. One connection opened in the
 * constructor serves the instance methods, and UpDBData, both queryZeJiBean overloads and closeDb
 * close it, so they must come last. queryUpDBData returns exactly the RiQi and diary fields that
 * UpDBData writes, so rows can be copied between instances.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.HourBean;
import yiqi.bazi.ben.HuangLiBean;
import yiqi.bazi.ben.ZeJiBean;
import yiqi.bazi.utils.AlgorithmUtils;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;

public class HuangLiDBManage {
        /**
         * Null when opening failed. queryUpDBData and queryHuangLiBean check for that, while the
         * other methods use it as is.
         */
        private SQLiteDatabase db;
        private Context context;

        /**
         * Table name for the update and query calls; the raw SQL in queryHuangLiBean names the
         * same table directly.
         */
        private final String DBName = "wan_nian_li_new";

        public final static String historyDataBasename = "wannianli20210416_min.db";
        private final static String NewDataBasename = "wannianli20221205_min_android.db";//数据库名

        public HuangLiDBManage(Context context) {
            this.context = context;
            // Opens the named database file through HuangLiDBHelper, passing the raw resource of
            // the same name along with it.
            db = HuangLiDBHelper.openDatabase(context, NewDataBasename, R.raw.wannianli20221205_min_android);
        }

        public HuangLiDBManage(Context context, String DBName) {
            this.context = context;
            // The DBName parameter is a database file name handed to HuangLiDBHelper and shadows
            // the field of the same name; the field stays wan_nian_li_new for all table
            // operations.
            db = HuangLiDBHelper.openDatabase(DBName);
        }

        /**
         * 查询日记数据（日记ID、心情、是否已写、日记内容）
         */
        public List<HuangLiBean> queryUpDBData(Context context, String sql) {
            List<HuangLiBean> huangLiBeans = new ArrayList<HuangLiBean>();
            if (db != null) {
                // Runs the caller's SQL unchanged, and the result must carry RiQi, DiaryId, Mood,
                // IsWrite and DiaryText. Each row is mapped to exactly those five fields, the same
                // ones UpDBData writes back.
                Cursor cursor = db.rawQuery(sql, null);

                while (cursor.moveToNext()) {
                    HuangLiBean data = new HuangLiBean();
                    data.setRiQi(cursor.getString(cursor.getColumnIndex("RiQi")));
                    data.setDiaryId(cursor.getInt(cursor.getColumnIndex("DiaryId")));
                    data.setMood(cursor.getInt(cursor.getColumnIndex("Mood")));
                    data.setIsWrite(cursor.getInt(cursor.getColumnIndex("IsWrite")));
                    data.setDiaryText(cursor.getString(cursor.getColumnIndex("DiaryText")));
                    huangLiBeans.add(data);
                }
                cursor.close();
            } else {
                // With no database, this sets the same flag that UpDBData sets after writing, and
                // returns null rather than an empty list to show that nothing was read.
                SharedPreferencesUtil.putBoolean(context,"up_db_wannianli20221205_min_android",true);
                return null;
            }
            return huangLiBeans;
        }

        //更新日记
        public void UpDBData(List<HuangLiBean> huangLiBeans) {
            // Each bean updates the row whose RiQi equals its own; a bean with no matching row
            // changes nothing and raises no error.
            for (int i = 0; i < huangLiBeans.size(); i++) {
                HuangLiBean huangLiBean = huangLiBeans.get(i);
                ContentValues values = new ContentValues();
                values.put("DiaryId", huangLiBean.getDiaryId());
                values.put("Mood", huangLiBean.getMood());
                values.put("IsWrite", huangLiBean.getIsWrite());
                values.put("DiaryText", huangLiBean.getDiaryText());

                db.update(DBName,
                        values,
                        "RiQi=?",
                        new String[]{huangLiBean.getRiQi() + ""});
            }
            // Closes the shared connection, so this instance can run no further queries; the
            // preference flag is written only after every update has returned.
            db.close();
            SharedPreferencesUtil.putBoolean(context,"up_db_wannianli20221205_min_android",true);
        }

        /**
         * Looks up one day by the RiQi key built from a year-month-day string, and fills the bean
         * from the joined row. With no database or no matching row, a default bean comes back.
         */
        public HuangLiBean queryHuangLiBean(String gongli) {
            System.out.println("gongli: " + gongli);
            // Needs at least three dash-separated parts, otherwise Str[1] or Str[2] throws.
            String[] Str = gongli.split("\\-");
            String year = Str[0];
            String month = Str[1];
            String day = Str[2];
            // Pads one-digit month and day to match the eight-digit RiQi format, e.g. 2023-5-7
            // gives 2023, 05 and 07, so riqi is 20230507.
            if (month.length() == 1) {
                month = "0" + month;
            }
            if (day.length() == 1) {
                day = "0" + day;
            }
            String riqi = year + month + day;
            if (db == null) {
                Log.e("queryHuangLiBean", "null");
                return new HuangLiBean();
            }
            // The LEFT JOIN keeps the day even when calendar_yi_ji has no row for its yijiid; the
            // joined columns then read as null.
            Cursor cursor = db.rawQuery("SELECT * FROM wan_nian_li_new a \n" +
                    "LEFT JOIN calendar_yi_ji b on a.yijiid = b.id " +
                    "WHERE a.RiQi=?", new String[]{riqi});

            HuangLiBean bean = new HuangLiBean();
            // If several rows share the RiQi, the last one's values remain in the bean; no row
            // leaves it at its defaults.
            while (cursor.moveToNext()) {
                bean.setGongli(cursor.getString(cursor.getColumnIndex("GongLi2")));
                bean.setNongli(cursor.getString(cursor.getColumnIndex("NongLi")));
                bean.setJiaZiShengXiao(cursor.getString(cursor.getColumnIndex("ShengXiao")));
                bean.setWeek(cursor.getString(cursor.getColumnIndex("Week")));
                bean.setJieQi(cursor.getString(cursor.getColumnIndex("JieQi")));
                bean.setJieRi(cursor.getString(cursor.getColumnIndex("JieRi")));//重要节日
                bean.setJiaRi(cursor.getInt(cursor.getColumnIndex("JiaRi")));
                bean.setBeiChongShengXiao(cursor.getString(cursor.getColumnIndex("BeiChongShengXiao")));
                bean.setXiongShaFangWei(cursor.getString(cursor.getColumnIndex("XiongShaFangWei")));
                bean.setYi(cursor.getString(cursor.getColumnIndex("Yi")));
                bean.setJi(cursor.getString(cursor.getColumnIndex("Ji")));
                bean.setJinRiBaZi(cursor.getString(cursor.getColumnIndex("JinRiBaZi")));
                String jinRiBaZi = cursor.getString(cursor.getColumnIndex("JinRiBaZi"));//当日八字

                bean.setCaiShen(cursor.getString(cursor.getColumnIndex("CaiShen")));
                bean.setXiShen(cursor.getString(cursor.getColumnIndex("XiShen")));
                bean.setFuShen(cursor.getString(cursor.getColumnIndex("FuShen")));
                bean.setShengMen(cursor.getString(cursor.getColumnIndex("ShengMen")));
                // The derived fields come from the third |-separated part of JinRiBaZi: its first
                // character is passed as riZhu and its second as diZhi. For example, a|b|cd|e
                // gives riZhu c and diZhi d. A null or empty value, or fewer than four parts,
                // leaves these three fields unset.
                if (jinRiBaZi != null && jinRiBaZi.length() > 0) {
                    String[] jjzArrays = jinRiBaZi.split("\\|");
                    if (jjzArrays != null && jjzArrays.length > 3) {
                        String riZhu = jjzArrays[2].substring(0, 1);
                        bean.setRiShangQiShi(AlgorithmUtils.getRiShangQiShi(riZhu));
                        String diZhi = jjzArrays[2].substring(1, 2);
                        bean.setTaiShen(AlgorithmUtils.getTaiShen(riZhu, diZhi));
                        // Joins the two badOneHundred results with a newline, riZhu first and
                        // diZhi second.
                        bean.setPengZuBaiJi(AlgorithmUtils.badOneHundred(riZhu) + "\n" + AlgorithmUtils.badOneHundred(diZhi));
                    }

                }

                bean.setJiShen(cursor.getString(cursor.getColumnIndex("JiShen")));
                bean.setXiongSha(cursor.getString(cursor.getColumnIndex("XiongShen")));
                bean.setZhiRiXingShen(cursor.getString(cursor.getColumnIndex("ZhiRiXingShen")));
                bean.setJiuXingZhiRi(cursor.getInt(cursor.getColumnIndex("JiuXingZhiRi")));
                bean.setJianXingZhiRi(cursor.getString(cursor.getColumnIndex("JianXingZhiRi")));
                bean.setXingSuZhiRi(cursor.getString(cursor.getColumnIndex("XingSuZhiRi")));
                bean.setShiChenJiXiong(cursor.getString(cursor.getColumnIndex("ShiChenJiXiong")));
                bean.setDangRiShenXiao(cursor.getString(cursor.getColumnIndex("DangRiShengXiao")));
                bean.setDiaryId(cursor.getInt(cursor.getColumnIndex("DiaryId")));
                bean.setMood(cursor.getInt(cursor.getColumnIndex("Mood")));
                bean.setIsWrite(cursor.getInt(cursor.getColumnIndex("IsWrite")));
                bean.setDiaryText(cursor.getString(cursor.getColumnIndex("DiaryText")));
            }
            cursor
                    .close();
            return bean;
        }

        /**
         * Matches the GongLi2 column by exact string, not the RiQi key, so gongli must be in that
         * column's format. Returns 0 when no row matches, otherwise the Mood of the last matching
         * row.
         */
        public int queryMood(String gongli) {
            int Mood = 0;
            System.out.println("gongli: " + gongli);
            Cursor cursor = db.query(DBName,
                    null,
                    "GongLi2=?",
                    new String[]{gongli}, null, null, null);

            HuangLiBean bean = new HuangLiBean();
            while (cursor.moveToNext()) {
                Mood = cursor.getInt(cursor.getColumnIndex("Mood"));
            }
            cursor
                    .close();
            return Mood;
        }

        /**
         * Same lookup as queryMood but returns DiaryId; 0 also stands for no matching row, so a
         * stored 0 looks the same as a missing day.
         */
        public int queryDiaryId(String gongli) {
            int id = 0;
            System.out.println("gongli: " + gongli);
            Cursor cursor = db.query(DBName,
                    null,
                    "GongLi2=?",
                    new String[]{gongli}, null, null, null);

            HuangLiBean bean = new HuangLiBean();
            while (cursor.moveToNext()) {
                id = cursor.getInt(cursor.getColumnIndex("DiaryId"));
            }
            cursor
                    .close();
            return id;
        }

        /**
         * Looks up by GongLi2 like queryMood; with no match the HourBean keeps its defaults, and
         * with several matches the last row wins.
         */
        public HourBean queryHourBean(String gongli) {
            System.out.println("gongli: " + gongli);
            Cursor cursor = db.query(DBName,
                    null,
                    "GongLi2=?",
                    new String[]{gongli}, null, null, null);

            HourBean bean = new HourBean();
            while (cursor.moveToNext()) {
                bean.setGongli(cursor.getString(cursor.getColumnIndex("GongLi2")));
                bean.setLiuYunShiKe(cursor.getInt(cursor.getColumnIndex("liuYunShiKe")));
                bean.setMouShi(cursor.getInt(cursor.getColumnIndex("mouShi")));
                bean.setYanTiao(cursor.getInt(cursor.getColumnIndex("yanTiao")));
                // The hours' 吉/凶 are the text column ShiChenJiXiong ("吉|凶|…", 子 first), taken here
                // as a mask: bit i set when hour i is 吉.
                String[] jiXiong = cursor.getString(cursor.getColumnIndex("ShiChenJiXiong")).split("\\|");
                // For example, 吉|凶|吉 sets bits 0 and 2, giving mask 5; any part other than 吉 after
                // trimming leaves its bit at 0.
                int mask = 0;
                for (int i = 0; i < jiXiong.length; i++) {
                    mask |= "吉".equals(jiXiong[i].trim()) ? 1 << i : 0;
                }
                bean.setShiChenJiXiong(mask);
            }
            cursor
                    .close();
            return bean;
        }

        /**
         * Maps each row of the caller's SQL to a HuangLiBean, with the same columns and JinRiBaZi
         * derivation as queryHuangLiBean. Any exception stops reading and is printed, and the rows
         * read before it are still returned. The shared connection is closed afterwards.
         */
        public List<HuangLiBean> queryZeJiBean(String sql) {
            List<HuangLiBean> mList = new ArrayList<HuangLiBean>();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sql, null);

                while (cursor.moveToNext()) {
                    HuangLiBean bean = new HuangLiBean();
                    bean.setGongli(cursor.getString(cursor.getColumnIndex("GongLi2")));
                    bean.setNongli(cursor.getString(cursor.getColumnIndex("NongLi")));
                    bean.setJiaZiShengXiao(cursor.getString(cursor.getColumnIndex("ShengXiao")));
                    bean.setWeek(cursor.getString(cursor.getColumnIndex("Week")));
                    bean.setJieQi(cursor.getString(cursor.getColumnIndex("JieQi")));
                    bean.setJieRi(cursor.getString(cursor.getColumnIndex("JieRi")));//重要节日
                    bean.setJiaRi(cursor.getInt(cursor.getColumnIndex("JiaRi")));
                    bean.setBeiChongShengXiao(cursor.getString(cursor.getColumnIndex("BeiChongShengXiao")));
                    bean.setXiongShaFangWei(cursor.getString(cursor.getColumnIndex("XiongShaFangWei")));
                    bean.setYi(cursor.getString(cursor.getColumnIndex("Yi")));
                    bean.setJi(cursor.getString(cursor.getColumnIndex("Ji")));
                    bean.setJinRiBaZi(cursor.getString(cursor.getColumnIndex("JinRiBaZi")));
                    bean.setCaiShen(cursor.getString(cursor.getColumnIndex("CaiShen")));
                    bean.setXiShen(cursor.getString(cursor.getColumnIndex("XiShen")));
                    bean.setFuShen(cursor.getString(cursor.getColumnIndex("FuShen")));
                    bean.setShengMen(cursor.getString(cursor.getColumnIndex("ShengMen")));
                    String jinRiBaZi = cursor.getString(cursor.getColumnIndex("JinRiBaZi"));//当日八字
                    bean.setCaiShen(cursor.getString(cursor.getColumnIndex("CaiShen")));
                    bean.setXiShen(cursor.getString(cursor.getColumnIndex("XiShen")));
                    bean.setFuShen(cursor.getString(cursor.getColumnIndex("FuShen")));
                    bean.setShengMen(cursor.getString(cursor.getColumnIndex("ShengMen")));
                    if (jinRiBaZi != null && jinRiBaZi.length() > 0) {
                        String[] jjzArrays = jinRiBaZi.split("\\|");
                        if (jjzArrays != null && jjzArrays.length > 3) {
                            String riZhu = jjzArrays[2].substring(0, 1);
                            bean.setRiShangQiShi(AlgorithmUtils.getRiShangQiShi(riZhu));
                            String diZhi = jjzArrays[2].substring(1, 2);
                            bean.setTaiShen(AlgorithmUtils.getTaiShen(riZhu, diZhi));
                            bean.setPengZuBaiJi(AlgorithmUtils.badOneHundred(riZhu) + "\n" + AlgorithmUtils.badOneHundred(diZhi));

                        }

                    }
                    bean.setJiShen(cursor.getString(cursor.getColumnIndex("JiShen")));
                    bean.setXiongSha(cursor.getString(cursor.getColumnIndex("XiongShen")));
                    bean.setZhiRiXingShen(cursor.getString(cursor.getColumnIndex("ZhiRiXingShen")));
                    bean.setJiuXingZhiRi(cursor.getInt(cursor.getColumnIndex("JiuXingZhiRi")));
                    bean.setJianXingZhiRi(cursor.getString(cursor.getColumnIndex("JianXingZhiRi")));
                    bean.setXingSuZhiRi(cursor.getString(cursor.getColumnIndex("XingSuZhiRi")));
                    bean.setShiChenJiXiong(cursor.getString(cursor.getColumnIndex("ShiChenJiXiong")));
                    bean.setDangRiShenXiao(cursor.getString(cursor.getColumnIndex("DangRiShengXiao")));

                    bean.setDiaryId(cursor.getInt(cursor.getColumnIndex("DiaryId")));
                    bean.setMood(cursor.getInt(cursor.getColumnIndex("Mood")));
                    bean.setIsWrite(cursor.getInt(cursor.getColumnIndex("IsWrite")));
                    bean.setDiaryText(cursor.getString(cursor.getColumnIndex("DiaryText")));
                    mList.add(bean);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // cursor stays null if rawQuery threw, hence the check before closing.
            if (cursor != null) {
                cursor.close();
            }
            db.close();
            return mList;
        }

        /**
         * Has no where clause, so it resets DiaryId, Mood, IsWrite and DiaryText on every row of
         * the table at once.
         */
        public void diaryInfo() {
            ContentValues values = new ContentValues();
            values.put("DiaryId", 0);
            values.put("Mood", 0);
            values.put("IsWrite", 0);
            values.put("DiaryText", "");
            db.update(DBName,
                    values, null,
                    null);
        }


        /**
         * riqi matches the RiQi column because SQLite column names are case-insensitive. Only
         * IsWrite and DiaryText change; DiaryId and Mood keep their stored values.
         */
        public void upDiary(String riqi, int IsWrite, String DiaryText) {
            ContentValues values = new ContentValues();
            values.put("IsWrite", IsWrite);
            values.put("DiaryText", DiaryText);
            db.update(DBName,
                    values,
                    "riqi=?",
                    new String[]{riqi});
        }

        /**
         * Sets DiaryId and IsWrite for the day and leaves Mood and DiaryText as stored.
         */
        public void upDiary(String riqi, int DiaryId, int IsWrite) {
            ContentValues values = new ContentValues();
            values.put("DiaryId", DiaryId);
            values.put("IsWrite", IsWrite);
            db.update(DBName,
                    values,
                    "riqi=?",
                    new String[]{riqi});
        }


        /**
         * Writes all four diary columns for the day; an unmatched riqi updates nothing.
         */
        public void upDiary(String riqi, int DiaryId, int Mood, int IsWrite, String DiaryText) {
            ContentValues values = new ContentValues();
            values.put("DiaryId", DiaryId);
            values.put("Mood", Mood);
            values.put("IsWrite", IsWrite);
            values.put("DiaryText", DiaryText);
            db.update(DBName,
                    values,
                    "riqi=?",
                    new String[]{riqi});
        }

        /**
         * Changes only Mood, so a day's mood can be set without touching its diary text.
         */
        public void upMood(String riqi, int Mood) {
            ContentValues values = new ContentValues();
            values.put("Mood", Mood);
            db.update(DBName,
                    values,
                    "riqi=?",
                    new String[]{riqi});
        }

        /**
         * Clears the text and the written flag but keeps DiaryId and Mood, unlike diaryInfo, which
         * resets all four on every row.
         */
        public void delDiary(String riqi) {
            ContentValues values = new ContentValues();
            values.put("IsWrite", 0);
            values.put("DiaryText", "");
            db.update(DBName,
                    values,
                    "riqi=?",
                    new String[]{riqi});
        }

        /**
         * Maps each row of the caller's SQL to a ZeJiBean, adding the signed day count from riQi
         * to the yyyyMMdd date in column 0. An exception ends reading with the rows so far kept,
         * and the shared connection is closed afterwards.
         */
        public List<ZeJiBean> queryZeJiBean(String sql, String riQi) {
            List<ZeJiBean> mList = new ArrayList<ZeJiBean>();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sql, null);
                // On an empty result, moveToFirst leaves the cursor after the last row, so the
                // loop body never runs and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // The Cursor is now set to the right position
                    ZeJiBean bean = new ZeJiBean();
                    bean.setGongLi(cursor.getString(cursor.getColumnIndex("GongLi2")));
                    bean.setNongLi(cursor.getString(cursor.getColumnIndex("NongLi")));
                    bean.setNongLiDaXiao(cursor.getString(cursor.getColumnIndex("NongLiDaXiao")));
                    bean.setWeek(cursor.getString(cursor.getColumnIndex("Week")));
                    bean.setXingZuo(cursor.getString(cursor.getColumnIndex("XingZuo")));

                    String s = cursor.getString(0);
                    // Column 0 must parse as an integer; the round trip through int drops leading
                    // zeros. A non-number throws NumberFormatException, which ends the loop
                    // through the catch.
                    int a = Integer.parseInt(s);
                    s = a + "";
                    // For example, riQi 20230101 and a row value 20230110 give 9; an earlier row
                    // date gives a negative count.
                    bean.setDayNubller(getGapCount(riQi, s));
                    mList.add(bean);
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
            return mList;
        }


        /**
         * Joins column 0 of every row, each followed by a line break; no rows or an error yield an
         * empty string. Unlike the queryZeJiBean overloads, it leaves the connection open.
         */
        public String queryZiJi(String sql, String[] args) {
            String zi_jiStrs = "";
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sql, args);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    zi_jiStrs = zi_jiStrs + cursor.getString(0) + "\n";
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cursor != null) {
                cursor.close();
            }
            return zi_jiStrs;
        }


        /**
         * Both arguments must be yyyyMMdd strings of at least eight characters, or substring
         * throws. Returns whole days from init to now, positive when now is later.
         */
        public static int getGapCount(String init, String now) {
            //初期化日期：日期作为基准点
            Calendar initCalendar = Calendar.getInstance();
            String sinitCalendar = init;
            String year = sinitCalendar.substring(0, 4);
            String month = sinitCalendar.substring(4, 6);
            String day = sinitCalendar.substring(6, 8);
            //之前的日期：待计算日期
            String snow = now;
            String yearnow = snow.substring(0, 4);
            String monthnow = snow.substring(4, 6);
            String daynow = snow.substring(6, 8);
            //设置起始日期（Calendar 的月份从 0 开始）
            initCalendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
            //设置两个date:
            initCalendar.set(Calendar.HOUR_OF_DAY, 0);
            // Clearing hour through millisecond puts both values at local midnight, since
            // getInstance starts from the current time of day.
            initCalendar.set(Calendar.MINUTE, 0);
            initCalendar.set(Calendar.SECOND, 0);
            initCalendar.set(Calendar.MILLISECOND, 0);
            Calendar nextCalendar = Calendar.getInstance();
            //设置目标日期
            nextCalendar.set(Integer.parseInt(yearnow), Integer.parseInt(monthnow) - 1, Integer.parseInt(daynow));
            //设置两个date:
            nextCalendar.set(Calendar.HOUR_OF_DAY, 0);
            nextCalendar.set(Calendar.MINUTE, 0);
            nextCalendar.set(Calendar.SECOND, 0);
            nextCalendar.set(Calendar.MILLISECOND, 0);
            // 相差毫秒数
            long intervalMilli = nextCalendar.getTime().getTime() - initCalendar.getTime().getTime();
            // 日期相差天数
            int xcts = (int) Math.round(intervalMilli / (24 * 60 * 60 * 1000.0));
            // The millisecond gap is divided by one day and rounded rather than truncated, because
            // a day across a daylight-saving change lasts 23 or 25 hours. For example, 23 hours
            // gives 0.958, which rounds to 1.
            return xcts;
        }

        public void closeDb() {
            // The null check covers a database that failed to open in the constructor.
            if (db != null) {
                db.close();
            }
        }


    }
