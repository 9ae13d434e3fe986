/*
 * Shows a health reading for one pipe-separated user record. Setup picks the record from the
 * intent or from stored user info and binds the views when handler message 2 fires. It then loads
 * a JSON result from CacheDBManage or, when nothing is cached, from WebServiceData on a worker
 * thread. parseData is called only from message 0, so it runs on the main thread; it fills images,
 * rings and labels and builds the goods and bads maps that showTipsDialog turns into rows. The
 * shared flags isGetData and isSaveCache steer reloads: a false isGetData makes onResume fetch
 * again, and a false isSaveCache makes parseData write the fresh response to the cache.
 */
package yiqi.bazi.ui.health;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.common.DescriptionActivity;
import yiqi.bazi.common.Input;
import yiqi.bazi.common.NewDetailedContents;
import yiqi.bazi.database.PersonDBManage;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.ui.user.login.EightWordActivity;
import yiqi.bazi.utils.Combine_Split_userInfo;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.ResolveString;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.CustomCircleProgressBar;
import yiqi.bazi.widgets.ToEightWordDialog;
import yiqi.bazi.widgets.dialog.ChangeEightWordDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.db.CacheDBManage;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Implements OnClickListener itself, so every tappable view bound in initionizeIds goes through
 * the one onClick switch.
 */
public class NewHealthResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pipe-separated record that is shown and analysed. It is the key for the cache lookup, the
     * cache write and the web request. Null means no record yet, which makes initionizeIds send
     * message 1 to open Input.
     */
    String userInfoInputed = null;
    private int width;
    private int height;
    /**
     * Read from the "save" extra only when "nameInfo" is present. When false, initionizeIds does
     * not add the record to PersonDBManage.
     */
    private boolean saveUser = true;

    private ImageView health_result_head,
            health_result_head_host,
            health_result_dantian_host,
            health_result_tou,
            health_result_eye,
            health_result_face,
            health_result_bozi,
            health_result_jian,
            health_result_shou,
            health_result_jian2,
            health_result_shou2,
            health_result_fubu,
            health_result_foot_left,
            health_result_foot_left2,
            health_result_foot_right,
            health_result_foot_right2,
            health_result_left,
            health_result_right,
            health_result_body;
    private ImageView health_help;
    private TextView health_result_info;
    private TextView tvYouli, tvBuli;

    private View line1, line2, line3, line4, line5;
    private TextView text1, text2, text3, text4, text5;

    private CustomCircleProgressBar am_progressbar_jin, am_progressbar_mu, am_progressbar_shui,
            am_progressbar_huo, am_progressbar_tu;
    private TextView tvJin, tvMu, tvShui, tvHuo, tvTu;

    /**
     * Read and then inverted by setViewVisibility: false means the next call hides the overlay
     * views, true means it shows them.
     */
    private boolean viewVisibility = false;
    /**
     * Values from the last parsed response. Head is used as head[Head - 1], so it must be 1 to 6.
     * ZaoQi and ShiQi index ten-entry arrays, so each must be 0 to 9.
     */
    private int Head, Jin, Mu, Shui, Huo, Tu, ZaoQi, ShiQi;
    /**
     * Detail texts from the response. Each stays null until a response carrying it is parsed, and
     * onClick opens a detail screen only for non-null text.
     */
    private String HuoText, TuText, JinText, MuText, ShuiText,
            ZaoQiText, ShiQiText;
    private String BodyText = null;
    private String DanTianText = null;
    private String DanTian, HongShangText;
    /**
     * Count of entries equal to 1 in the HongShang list, reset on each setHongShangVisibility
     * call. parseData adds a bads row when it exceeds 6.
     */
    private int hongShanIndex = 0;
    /**
     * Indexed by Head - 1 for the head image: Head 1 uses the first entry and Head 6 the last.
     */
    private static int[] head = {
            R.mipmap.rty_lrnv,
            R.mipmap.rty_nlr,
            R.mipmap.rty_nzr,
            R.mipmap.rty_znnv,
            R.mipmap.rty_nxh,
            R.mipmap.rty_xhnv
    };
    /**
     * Maps the DanTian value from the response to its indicator image. It is filled in
     * initionizeIds, which must run before parseData, because a missing key unboxes null and
     * throws.
     */
    HashMap<String, Integer> danTian02 = new HashMap<String, Integer>();
    /**
     * Set true when the shown data came from CacheDBManage, so parseData does not write it back.
     * It is set false before a network fetch and on a parse failure.
     */
    private boolean isSaveCache = false;//是否已有缓存
    /**
     * A false value makes onResume start a new fetch. It turns false on an empty response, a parse
     * failure or a missing network.
     */
    private boolean isGetData = false;//是否加载成功

    /**
     * Icons for the Head-based rows: goods use entries 0 and 1 for Head 1 and 2, and bads use
     * entries 4 and 5 for Head 5 and 6.
     */
    private static int[] head_bzfx = {
            R.mipmap.ic_rty_lnrr,
            R.mipmap.ic_rty_lnr,
            R.mipmap.health_result_sliding03,
            R.mipmap.health_result_sliding04,
            R.mipmap.ic_rty_xh,
            R.mipmap.ic_rty_xvh
    };

    /**
     * Icons keyed into goods and bads. Index 0 is for red and 1 for yellow; 4 is used when all
     * five values are at least 5. Index 3 is for blue and 2 for black, 6 for ZaoQi above zero and
     * 5 for ShiQi above zero.
     */
    private static int[] wuxings = {
            R.mipmap.ic_rty_hs1s, R.mipmap.ic_rty_hs, R.mipmap.ic_rty_hhs,
            R.mipmap.ic_rty_ls, R.mipmap.ic_rty_wx, R.mipmap.ic_rty_sq, R.mipmap.ic_rty_zq
    };

    /**
     * Ten images picked by ZaoQi, so entry n is shown for a value of n.
     */
    private static int[] zaoqis = {
            R.mipmap.rty_ff1, R.mipmap.rty_ff2, R.mipmap.rty_ff3, R.mipmap.rty_ff4, R.mipmap.rty_ff5,
            R.mipmap.rty_ff6, R.mipmap.rty_ff7, R.mipmap.rty_ff8, R.mipmap.rty_ff9, R.mipmap.rty_ff10
    };

    /**
     * Same scheme as zaoqis, picked by ShiQi for the right-hand image.
     */
    private static int[] shiqis = {
            R.mipmap.rty_l1, R.mipmap.rty_l2, R.mipmap.rty_l3, R.mipmap.rty_l4, R.mipmap.rty_l5, R.mipmap.rty_l6,
            R.mipmap.rty_l7, R.mipmap.rty_l8, R.mipmap.rty_l9, R.mipmap.rty_l10
    };

    /**
     * Shared by the main thread and the worker running run. getDataInfo sets it before starting
     * the thread; the worker, onBackPressed and onDestroy clear it.
     */
    private boolean isRun = false;

    /**
     * Keyed by drawable id, so two rows with the same icon would collapse into one. Key -1 marks
     * the placeholder row without an icon, and HashMap order decides the row order in
     * showTipsDialog.
     */
    private HashMap<Integer, String> goods = new HashMap<>();       //有利item图标，文本
    private HashMap<Integer, String> bads = new HashMap<>();        //不利item图标，文本

    /**
     * Filled from the response and passed to ShareUtils by message 3, so they stay null until a
     * response has been parsed.
     */
    private String ShareUrl;
    private String ShareTitle;
    private String ShareDescn;

    /**
     * Worker body started by getDataInfo. It reads an index from XiYongManage for the current
     * record, calls the web service, and hands the raw result to the main thread as message 0
     * under the key "result". It clears isRun at the end of its body, so each start makes one
     * request unless isRun is set again in the meantime.
     */
    Runnable run = new Runnable() {
        public void run() {
            while (isRun) {
                XiYongManage xym = new XiYongManage(NewHealthResultActivity.this);

                String index = xym.queryWuXiong(userInfoInputed);
                xym.closeDb();

                // A null from the query is replaced, so the web call never gets a null index.
                if (StringUtils.isEmpty(index)) {
                    index = "";
                }
                String user_reseved2;
                if (UserUtils.isPass(NewHealthResultActivity.this)) {//高级解析
                    user_reseved2 = "2";//高级解析
                } else {
                    user_reseved2 = "0";//普通解析
                }
                // Synchronous call that returns the response text, which is why it runs off the
                // main thread. A null or blank result is treated by parseData as a failed load.
                String resultStr = WebServiceData.GetManByShouDong(NewHealthResultActivity.this, userInfoInputed, index, user_reseved2);

                // Data crosses threads only through this message. obtainMessage ties it to
                // handler, whose looper is the main one because the field is created with the
                // activity on the main thread.
                Message message = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", resultStr);
                message.setData(b);
                message.what = 0;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    };

    /**
     * Runs work on the main thread: 0 parses a result, 1 opens Input to set a record, 2 binds the
     * views, 3 opens the share dialog and 5 closes the screen. Returning false lets Handler's own
     * handleMessage run too, which has no override here.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0://取得数据
                    String temdata1 = msg.getData().getString("result");
                    parseData(temdata1);

                    break;
                case 1://设置八字
                    // Request code 0; onActivityResult reacts only to result code 1.
                    Intent intent = new Intent(NewHealthResultActivity.this, Input.class);
                    intent.putExtra("activity", 0);
                    intent.putExtra("from", "测健康");
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    break;
                case 2:
                    // Runs 50 ms after setUpViewAndData, so every view field is null until then.
                    initionizeIds();
                    break;


                case 3:
                    new ShareUtils(NewHealthResultActivity.this).showShareDialog(ShareTitle, ShareDescn, ShareUrl);
                    // Hides the progress view that the share click showed.
                    setProgressVisibility(View.GONE);
                    break;

                case 5://获取从设置中返回,而且userInfoInputed还是空的

                    finish();
                    break;
            }
            return false;
        }
    });

    PersonDBManage erdbM;

    Dialog dialog = null;

    /**
     * Applies one JSON response to the views and the goods/bads maps, then caches it when it came
     * from the network. Blank input only marks the load as failed. Any exception from bad JSON,
     * Head outside 1 to 6, ZaoQi or ShiQi outside 0 to 9, an unknown DanTian or a short HongShang
     * list leaves the screen partly filled. The catch block then resets both flags so onResume
     * fetches again.
     */
    protected void parseData(String datas) {
        setProgressVisibility(View.GONE);

        // Blank or missing text counts as a failed load; isGetData false makes onResume retry.
        if (datas == null || "".equals(datas.trim())) {
            isGetData = false;
            return;
        } else {
            isGetData = true;
        }

        try {

            JSONObject json = new JSONObject(datas);
            int userPractice = json.optInt("UserPractice");
            String w = json.optString("PracticeLevel");
            String w2 = json.optString("PracticeLevel2");
            boolean isUpgrade = json.optBoolean("IsUpgrade");//等级是否提升

            System.out.println("修改行值2: 14");
            UserUtils.setPractice(this, userPractice, w, w2, isUpgrade, "HealthResult");

            Head = json.optInt("Head", 0);
            // Head parity picks the body image: Head 4 gives rty_nrrrr and Head 3 gives
            // rty_nrrrrn2.
            if (Head % 2 == 0) {//双数
                Bitmap bitmap = BitmapUtil.CreateBitamp(getResources(), R.mipmap.rty_nrrrr, 1);
                health_result_body.setImageBitmap(bitmap);
            } else {//单数
                Bitmap bitmap = BitmapUtil.CreateBitamp(getResources(), R.mipmap.rty_nrrrrn2, 1);
                health_result_body.setImageBitmap(bitmap);
            }

            // Head - 1 indexes head, so Head 3 shows rty_nzr. A missing Head defaults to 0, so
            // head[-1] throws and the catch block marks the load failed.
            Bitmap head01 = BitmapUtil.CreateBitamp(getResources(), head[Head - 1], 1);
            health_result_head.setImageBitmap(head01);

            int Body = json.optInt("Body", 0);
            // Only 1, 2 and 3 set text1; any other value leaves its previous text.
            if (Body == 1) {
                text1.setText("元气旺盛");
            } else if (Body == 2) {
                text1.setText("元气适中");
            } else if (Body == 3) {
                text1.setText("元气衰落");
            }

            String BodyText = json.optString("BodyText", null);
            this.BodyText = BodyText;

            // Defaults to "red" when absent. The value picks the image from danTian02 and the
            // text5 label, and later decides the goods or bads rows.
            DanTian = json.optString("DanTian", "red");
            DanTianText = json.optString("DanTianText", null);
            health_result_dantian_host.setBackgroundResource(danTian02.get(DanTian));

            if ("red".equals(DanTian)) {
                text5.setText("健康最佳");
            } else if ("yellow".equals(DanTian)) {
                text5.setText("健康较佳");
            } else if ("white".equals(DanTian)) {
                text5.setText("健康适中");
            } else if ("blue".equals(DanTian)) {
                text5.setText("健康较差");
            } else if ("black".equals(DanTian)) {
                text5.setText("健康最差");
            }

            // Each of the five values drives a ring and a percent label, so Jin 35 shows 35%. The
            // texts are kept for onClick.
            Jin = json.optInt("Jin", 0);
            String JinText = json.optString("JinText", null);
            this.JinText = JinText;
            am_progressbar_jin.setProgress(Jin);
            tvJin.setText(Jin + "%");

            Mu = json.optInt("Mu", 0);
            String MuText = json.optString("MuText", null);
            this.MuText = MuText;
            am_progressbar_mu.setProgress(Mu);
            tvMu.setText(Mu + "%");


            Shui = json.optInt("Shui", 0);
            String ShuiText = json.optString("ShuiText", null);
            this.ShuiText = ShuiText;
            am_progressbar_shui.setProgress(Shui);
            tvShui.setText(Shui + "%");

            Huo = json.optInt("Huo", 0);
            String HuoText = json.optString("HuoText", null);
            this.HuoText = HuoText;
            am_progressbar_huo.setProgress(Huo);
            tvHuo.setText(Huo + "%");

            Tu = json.optInt("Tu", 0);
            String TuText = json.optString("TuText", null);
            this.TuText = TuText;
            am_progressbar_tu.setProgress(Tu);
            tvTu.setText(Tu + "%");

            ZaoQi = json.optInt("ZaoQi", 0);
            String ZaoQiText = json.optString("ZaoQiText", null);
            this.ZaoQiText = ZaoQiText;
            // The label appends a literal 0 after the value, so ZaoQi 3 reads as 30% and the range
            // 0 to 9 covers 0% to 90%.
            text3.setText("燥热之气" + ZaoQi + "0%");
            // zaoqis has ten entries, so ZaoQi must be 0 to 9.
            Bitmap bitmap = BitmapUtil.CreateBitamp(getResources(), zaoqis[ZaoQi], 1);
            health_result_left.setImageBitmap(bitmap);

            ShiQi = json.optInt("ShiQi", 0);
            String ShiQiText = json.optString("ShiQiText", null);
            this.ShiQiText = ShiQiText;
            // Same scheme as the ZaoQi label, so ShiQi 7 reads as 70%.
            text4.setText("湿寒之气" + ShiQi + "0%");
            Bitmap bitmapShi = BitmapUtil.CreateBitamp(getResources(), shiqis[ShiQi], 1);
            health_result_right.setImageBitmap(bitmapShi);

            // When the key is absent, optString returns an empty string. substring(1, -1) in
            // setHongShangVisibility then throws, and the load ends in the catch block.
            String Hongshang = json.optString("HongShang");
            HongShangText = json.optString("HongShangText", null);

            // Must run before the bads rows below, because it recomputes hongShanIndex for this
            // response.
            setHongShangVisibility(Hongshang);

            ShareTitle = json.optString("ShareTitle");
            ShareDescn = json.optString("ShareDescn");
            ShareUrl = json.optString("ShareUrl");

            // Cleared so that a reload for a new record does not keep rows from the previous one.
            goods.clear();
            bads.clear();


            // Each condition appends its sentence to tvYouli and adds a row to goods. A comma is
            // put before the sentence once goods already holds an entry. For example, Head 1 with
            // red and all five values at least 5 gives three sentences and three rows.
            tvYouli.setText("有利条件：");

            if (Head == 1 || Head == 2) {
                tvYouli.append("老者格局，人长寿象，运程得助有可能寿至百岁");
                goods.put(head_bzfx[Head - 1],"老者格局，人长寿象，运程得助有可能寿至百岁");
            }
            // Red and yellow give the same sentence; only the icon differs, wuxings[0] or
            // wuxings[1].
            if ("red".equals(DanTian) || "yellow".equals(DanTian)) {

                if (goods == null || goods.size() == 0) {
                    tvYouli.append("元气深厚，体健少病，多可化险为夷");
                } else {
                    tvYouli.append(",元气深厚，体健少病，多可化险为夷");
                }
                if ("red".equals(DanTian)) {
                    goods.put(wuxings[0], "元气深厚，体健少病，多可化险为夷");
                } else {
                    goods.put(wuxings[1], "元气深厚，体健少病，多可化险为夷");
                }
            }
            // All five values must be at least 5; a single value of 4 drops this row.
            if (Huo >= 5 && Jin >= 5 && Mu >= 5 && Shui >= 5 && Tu >= 5) {
                if (goods == null || goods.size() == 0) {
                    tvYouli.append("五行不缺，不易得慢性疾病");
                } else {
                    tvYouli.append(",五行不缺，不易得慢性疾病");
                }
                goods.put(wuxings[4], "五行不缺，不易得慢性疾病");
            }
            // When no condition is met, one placeholder row keyed -1 is stored, which
            // showTipsDialog shows without an icon.
            if (goods == null || goods.size() == 0) {
                tvYouli.append("无");
                goods.put(-1, "无");
            }


            // Built the same way as the goods list. The conditions are Head 5 or 6, blue or black,
            // more than six flagged HongShang entries, and ZaoQi or ShiQi above zero.
            tvBuli.setText("不利条件：");

            if (Head == 5 || Head == 6) {
                tvBuli.append("少者衰弱之格，体弱多疾或运藏凶险");
                bads.put(head_bzfx[Head - 1], "少者衰弱之格，体弱多疾或运藏凶险");
            }

            if ("blue".equals(DanTian) || "black".equals(DanTian)) {
                if (bads == null || bads.size() == 0) {
                    tvBuli.append("元气虚弱，体弱多疾或常受伤病困扰");
                } else {
                    tvBuli.append(",元气虚弱，体弱多疾或常受伤病困扰");
                }
                if ("blue".equals(DanTian)) {
                    bads.put(wuxings[3], "元气虚弱，体弱多疾或常受伤病困扰");
                } else {
                    bads.put(wuxings[2], "元气虚弱，体弱多疾或常受伤病困扰");
                }

            }
            // Needs at least seven of the nine entries set, so seven 1s give hongShanIndex 7.
            if (hongShanIndex > 6) {
                if (bads == null || bads.size() == 0) {
                    tvBuli.append("伤疤出现之处，注意外伤或伤痛");
                } else {
                    tvBuli.append(",伤疤出现之处，注意外伤或伤痛");
                }
                bads.put(R.mipmap.ic_rty_shang, "伤疤出现之处，注意外伤或伤痛");
            }
            if (ZaoQi > 0) {
                if (bads == null || bads.size() == 0) {
                    tvBuli.append("体质之气过燥，多有燥热之症");
                } else {
                    tvBuli.append(",体质之气过燥，多有燥热之症");
                }
                bads.put(wuxings[6], "体质之气过燥，多有燥热之症");
            }
            if (ShiQi > 0) {
                if (bads == null || bads.size() == 0) {
                    tvBuli.append("体质之气过湿，多有寒湿之病");
                } else {
                    tvBuli.append(",体质之气过湿，多有寒湿之病");
                }
                bads.put(wuxings[5], "体质之气过湿，多有寒湿之病");
            }
            if (bads == null || bads.size() == 0) {
                tvBuli.append("无");
                bads.put(-1, "无");
            }

            // Only network results are stored; data that came from the cache has isSaveCache true
            // and is not written back. The row is keyed by userInfoInputed and stamped with the
            // current time.
            if (!isSaveCache) {//保存缓存
                CacheDBManage c = new CacheDBManage(NewHealthResultActivity.this);
                c.addHealthData(userInfoInputed, datas, System.currentTimeMillis());
                c.closeDb();
            }

            System.gc();
            // The result layout becomes visible only after all fields are applied; an exception
            // above skips this line.
            ViewUtls.find(this, R.id.linearLayout).setVisibility(View.VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
            isGetData = false;
            isSaveCache = false;
        }
        setProgressVisibility(View.GONE);

    }

    /**
     * Turns a list of nine comma-separated flags into marker visibility. The first and last
     * characters are dropped first, so "[1,0,0,0,1,0,0,0,0]" yields nine entries. Each entry must
     * parse as an integer and only 1 counts. A list shorter than nine throws at the first missing
     * index.
     */
    private void setHongShangVisibility(String a) {
        hongShanIndex = 0;

        String temp = a.substring(1, a.length() - 1);

        String[] b = temp.split("\\,");

        // All markers are hidden first, so a marker from an earlier response does not stay
        // visible.
        health_result_tou.setVisibility(View.GONE);
        health_result_eye.setVisibility(View.GONE);
        health_result_face.setVisibility(View.GONE);
        health_result_bozi.setVisibility(View.GONE);
        health_result_jian.setVisibility(View.GONE);
        health_result_shou.setVisibility(View.GONE);
        health_result_jian2.setVisibility(View.GONE);
        health_result_shou2.setVisibility(View.GONE);
        health_result_fubu.setVisibility(View.GONE);
        health_result_foot_left.setVisibility(View.GONE);
        health_result_foot_left2.setVisibility(View.GONE);
        health_result_foot_right.setVisibility(View.GONE);
        health_result_foot_right2.setVisibility(View.GONE);

        if (Integer.parseInt(b[0].toString()) == 1) {
            health_result_tou.setVisibility(View.VISIBLE);
            hongShanIndex++;
        }

        if (Integer.parseInt(b[1].toString()) == 1) {
            health_result_eye.setVisibility(View.VISIBLE);
            hongShanIndex++;
        }
        if (Integer.parseInt(b[2].toString()) == 1) {
            health_result_face.setVisibility(View.VISIBLE);
            hongShanIndex++;
        }
        if (Integer.parseInt(b[3].toString()) == 1) {
            health_result_bozi.setVisibility(View.VISIBLE);
            hongShanIndex++;
        }
        // Index 4 shows two views but adds only one to hongShanIndex, as do indexes 5, 7 and 8.
        if (Integer.parseInt(b[4].toString()) == 1) {
            health_result_jian.setVisibility(View.VISIBLE);
            health_result_shou.setVisibility(View.VISIBLE);
            hongShanIndex++;
        }

        if (Integer.parseInt(b[5].toString()) == 1) {
            health_result_jian2.setVisibility(View.VISIBLE);
            health_result_shou2.setVisibility(View.VISIBLE);
            hongShanIndex++;
        }

        if (Integer.parseInt(b[6].toString()) == 1) {
            health_result_fubu.setVisibility(View.VISIBLE);
            hongShanIndex++;
        }
        if (Integer.parseInt(b[7].toString()) == 1) {
            health_result_foot_left.setVisibility(View.VISIBLE);
            health_result_foot_left2.setVisibility(View.VISIBLE);
            hongShanIndex++;
        }

        if (Integer.parseInt(b[8].toString()) == 1) {
            health_result_foot_right.setVisibility(View.VISIBLE);
            health_result_foot_right2.setVisibility(View.VISIBLE);
            hongShanIndex++;
        }

        // The text2 label and line2 appear only when at least one entry is flagged.
        if (hongShanIndex == 0) {
            text2.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else {
            text2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Picks the record, shows one-time dialogs and schedules view binding. The load itself starts
     * in initionizeIds when message 2 fires.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_health_result);
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(this, "OpenRty");
        Intent intent = getIntent();

        // An explicit record from the caller wins; otherwise the stored user info is used and
        // saveUser stays true.
        String s = intent.getStringExtra("nameInfo");
        if (s != null) {
            userInfoInputed = s;
            saveUser = intent.getBooleanExtra("save", true);
        } else {
            userInfoInputed = UserUtils.getUserInfo(this);
        }

        // Fires only when logged in and the stored change date equals today's date in
        // Constants.dayFormat. updata stores a date one day ahead when it switches to a record
        // that differs from the account's own. The date is cleared after showing, so the dialog
        // appears once.
        if (UserUtils.isLanded(this) && !StringUtils.isEmpty(SPUtil.getChangeEightWordTime())
                && TimeUtils.getNowString(Constants.dayFormat).equals(SPUtil.getChangeEightWordTime())) {
            ChangeEightWordDialog dialog = new ChangeEightWordDialog(this).build();
            dialog.setDialogCallback(new ChangeEightWordDialog.DialogCallBack() {
                @Override
                public void onSure(String tag) {
                    // Confirming puts the account's own record back as the user info, then
                    // updata(null) reloads from it.
                    UserUtils.putUserInfo(NewHealthResultActivity.this, UserUtils.getUserstring(NewHealthResultActivity.this));
                    updata(null);
                }
            });
            dialog.show();
            SPUtil.setChangeEightWordTime("");
        }

        //默认八字且未进行过八字设置时，直接弹出八字设置
        boolean isSetBazi = SharedPreferencesUtil.getBoolean(this, "isSetBazi", false);
        // Compared against one fixed record string; the editor opens only while the isSetBazi
        // preference is still false.
        if ("输入姓名|男|公历|1980|6|15|12|0|否".equals(userInfoInputed) && !isSetBazi) {
            Constant.showBaZiEdit(this, userInfoInputed);
        }

        setTitleText(UserUtils.isPass(this) ? "测健康" : "健康分析");

        // Both flags start true so that onResume does not start a fetch. initionizeIds chooses
        // between cache and network once the views exist.
        isSaveCache = true;
        isGetData = true;

        // View lookups are deferred to message 2, 50 ms later.
        handler.sendEmptyMessageDelayed(2, 50);
    }

    /**
     * Binds every view and click listener, fills danTian02, then starts the first load. It must
     * run before parseData, which writes to these fields and reads danTian02. The cache result is
     * posted from here, and the network result arrives only after getDataInfo starts the worker.
     */
    private void initionizeIds() {
        Display display = this.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        ((ImageView) findViewById(R.id.iv_power)).setImageDrawable(ContextCompat.getDrawable(
                this, UserUtils.isPass(this) ? R.mipmap.rty_wx : R.mipmap.rty_wx_green));
        health_help = (ImageView) findViewById(R.id.health_help);
        health_help.setVisibility(UserUtils.isPass(this) ? View.VISIBLE : View.GONE);
        health_result_info = (TextView) findViewById(R.id.health_result_info);
        health_result_head = (ImageView) findViewById(R.id.health_result_head);

        health_result_body = (ImageView) findViewById(R.id.health_result_body);

        health_result_head_host = (ImageView) findViewById(R.id.health_result_head_host);
        health_result_dantian_host = (ImageView) findViewById(R.id.health_result_dantian_host);

        health_result_jian = (ImageView) findViewById(R.id.health_result_jian);
        health_result_jian2 = (ImageView) findViewById(R.id.health_result_jian2);

        health_result_tou = (ImageView) findViewById(R.id.health_result_tou);
        health_result_eye = (ImageView) findViewById(R.id.health_result_eye);
        health_result_face = (ImageView) findViewById(R.id.health_result_face);
        health_result_bozi = (ImageView) findViewById(R.id.health_result_bozi);
        health_result_shou = (ImageView) findViewById(R.id.health_result_shou);
        health_result_shou2 = (ImageView) findViewById(R.id.health_result_shou2);
        health_result_fubu = (ImageView) findViewById(R.id.health_result_fubu);
        health_result_foot_left = (ImageView) findViewById(R.id.health_result_foot_left);
        health_result_foot_left2 = (ImageView) findViewById(R.id.health_result_foot_left2);
        health_result_foot_right = (ImageView) findViewById(R.id.health_result_foot_right);
        health_result_foot_right2 = (ImageView) findViewById(R.id.health_result_foot_right2);

        line1 = ViewUtls.find(this, R.id.line1);
        line2 = ViewUtls.find(this, R.id.line2);
        line3 = ViewUtls.find(this, R.id.line3);
        line4 = ViewUtls.find(this, R.id.line4);
        line5 = ViewUtls.find(this, R.id.line5);

        text1 = (TextView) ViewUtls.find(this, R.id.text1);
        text2 = (TextView) ViewUtls.find(this, R.id.text2);
        // The label text depends on isPass, like the title and the help icon.
        text2.setText(UserUtils.isPass(this) ? "命盘中出现刑冲" : "格局中出现刑冲");
        text3 = (TextView) ViewUtls.find(this, R.id.text3);
        text4 = (TextView) ViewUtls.find(this, R.id.text4);
        text5 = (TextView) ViewUtls.find(this, R.id.text5);

        am_progressbar_huo = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_huo);
        am_progressbar_jin = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_jin);
        am_progressbar_mu = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_mu);
        am_progressbar_shui = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_shui);
        am_progressbar_tu = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_tu);
        tvHuo = (TextView) ViewUtls.find(this, R.id.tv_huo);
        tvJin = (TextView) ViewUtls.find(this, R.id.tv_jin);
        tvMu = (TextView) ViewUtls.find(this, R.id.tv_mu);
        tvShui = (TextView) ViewUtls.find(this, R.id.tv_shui);
        tvTu = (TextView) ViewUtls.find(this, R.id.tv_tu);

        health_result_left = (ImageView) findViewById(R.id.health_result_left);
        health_result_right = (ImageView) findViewById(R.id.health_result_right);

        tvYouli = (TextView) findViewById(R.id.tv_youli);
        tvBuli = (TextView) findViewById(R.id.tv_buli);

        ViewUtls.find(this, R.id.health_result_layout).setOnClickListener(this);

        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ImageView ivEdit = (ImageView) ViewUtls.find(this, R.id.activity_edit01);
        ivEdit.setImageResource(R.mipmap.topbj2);
        ivEdit.setOnClickListener(this);
        ImageView ivShare = (ImageView) ViewUtls.find(this, R.id.activity_share);
        ivShare.setImageResource(R.mipmap.topfx2);
        ivShare.setOnClickListener(this);

        ViewUtls.find(this, R.id.iv_fdc).setOnClickListener(this);
        ViewUtls.find(this, R.id.am_progressbar_jin).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_gd).setOnClickListener(this);
        ViewUtls.find(this, R.id.am_progressbar_mu).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_spg).setOnClickListener(this);
        ViewUtls.find(this, R.id.am_progressbar_shui).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_xxc).setOnClickListener(this);
        ViewUtls.find(this, R.id.am_progressbar_huo).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_wp).setOnClickListener(this);
        ViewUtls.find(this, R.id.am_progressbar_tu).setOnClickListener(this);
        ViewUtls.find(this, R.id.rl_info).setOnClickListener(this);


        health_result_info.setOnClickListener(this);
        health_help.setOnClickListener(this);
        text2.setOnClickListener(this);

        health_result_jian.setOnClickListener(this);
        health_result_jian2.setOnClickListener(this);

        health_result_tou.setOnClickListener(this);
        health_result_eye.setOnClickListener(this);
        health_result_face.setOnClickListener(this);
        health_result_bozi.setOnClickListener(this);
        health_result_shou.setOnClickListener(this);
        health_result_shou2.setOnClickListener(this);
        health_result_fubu.setOnClickListener(this);
        health_result_foot_left.setOnClickListener(this);
        health_result_foot_left2.setOnClickListener(this);
        health_result_foot_right.setOnClickListener(this);
        health_result_foot_right2.setOnClickListener(this);

        health_result_head_host.setOnClickListener(this);

        ViewUtls.find(this, R.id.text1).setOnClickListener(this);

        health_result_right.setOnClickListener(this);
        ViewUtls.find(this, R.id.text4).setOnClickListener(this);

        health_result_left.setOnClickListener(this);
        ViewUtls.find(this, R.id.text3).setOnClickListener(this);

        health_result_dantian_host.setOnClickListener(this);
        ViewUtls.find(this, R.id.text5).setOnClickListener(this);

        // Filled before the first load below starts.
        danTian02.put("red", R.mipmap.rty_red);
        danTian02.put("blue", R.mipmap.rty_lan);
        danTian02.put("black", R.mipmap.black);
        danTian02.put("yellow", R.mipmap.rty_yellow);
        danTian02.put("white", R.mipmap.rty_white);

        erdbM = new PersonDBManage(this);


        // No record: message 1 opens Input after 300 ms, and no load is started.
        if (userInfoInputed == null) {
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessageDelayed(message, 300);
        } else {

            if (saveUser) {
                erdbM.addPerson(ResolveString.baZiResolve(userInfoInputed, 10));//保存八字记录
            }

            health_result_info.setText(Combine_Split_userInfo.combineToShowInText(userInfoInputed));


            //得到缓存信息
            CacheDBManage cache = new CacheDBManage(NewHealthResultActivity.this);
            String str = cache.queryHealthUserinfo(userInfoInputed);
            cache.closeDb();
            //若原用户以前有过记录,取以前数据
            if (str != null) {
                // Cache hit: both flags are set true and the stored text goes through message 0
                // like a network result, so parseData runs after this method returns.
                isSaveCache = true;
                isGetData = true;
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", str);
                msg.setData(b);
                msg.what = 0;
                handler.sendMessage(msg);
            } else {
                // Cache miss: isSaveCache false makes parseData store the response.
                isSaveCache = false;
                getDataInfo();
            }
        }
        System.gc();

        // The account string is preferred, with the stored user info as the fallback.
        String u = UserUtils.getUserstring(this);
        if (StringUtils.isEmpty(u)) {
            u = UserUtils.getUserInfo(this);
        }
        // Keeps everything from the first '|', dropping the name, so "abc|男|公历|..." becomes
        // "|男|公历|...". u must contain '|', or substring(-1) throws.
        u = u.substring(u.indexOf('|'));

        // Shows the prompt only on the first visit, since setHealth(1) follows right after, and
        // only while the fields after the name equal the fixed tail.
        if (SPUtil.getHealth() < 1
                && "|男|公历|1980|6|15|12|0|否".equals(u)) {
            ToEightWordDialog toEightWordDialog = new ToEightWordDialog(NewHealthResultActivity.this);
            toEightWordDialog.setDialogCallback(new ToEightWordDialog.DialogCallBack() {
                @Override
                public void onSure() {
                    EightWordActivity.start(NewHealthResultActivity.this, "", "",
                            "", false, false, true);
                }
            });
            toEightWordDialog.build().show();
        }
        SPUtil.setHealth(1);

    }

    /**
     * Starts the worker when a network is available. Otherwise it marks the load failed, so the
     * next onResume retries, and asks the user to turn on the network.
     */
    private void getDataInfo() {
        if (CheckNet.isNetworkConnected(this)) {
            // Set before start so that the worker's loop body runs.
            isRun = true;
            new Thread(run).start();
        } else {
            setProgressVisibility(View.GONE);
            isGetData = false;
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Tapping an organ icon or its ring, a body marker, a label or a host image opens a detail
     * screen with the matching text stored by parseData. Nothing opens before that text exists.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_wp://胃脾
            case R.id.am_progressbar_tu:
                //胃脾
                String tu = TuText;
                if (tu != null) {
                    showPopupWindowDetail("胃 脾", tu, Color.parseColor("#998469"), R.mipmap.rty_ww);
                }
                break;
            case R.id.iv_spg://肾膀胱
            case R.id.am_progressbar_shui:
                //肾膀胱
                String shui = ShuiText;
                if (shui != null) {
                    showPopupWindowDetail("肾 膀胱", shui, Color.parseColor("#5C89D7"), R.mipmap.rty_s);
                }
                break;
            case R.id.iv_gd://肝胆
            case R.id.am_progressbar_mu:
                //肝胆
                String mu = MuText;
                if (mu != null) {
                    showPopupWindowDetail("肝 胆", mu, Color.parseColor("#95D2B2"), R.mipmap.rty_92);
                }
                break;
            case R.id.iv_fdc://肺大肠
            case R.id.am_progressbar_jin:
                //肺大肠
                String jin = JinText;
                if (jin != null) {
                    showPopupWindowDetail("肺 大肠", jin, Color.parseColor("#E5BF14"), R.mipmap.rty_c);
                }
                break;
            case R.id.iv_xxc://心小肠
            case R.id.am_progressbar_huo:
                //心小肠
                String huo = HuoText;
                if (huo != null) {
                    showPopupWindowDetail("心 小肠", huo, Color.parseColor("#EC4E38"), R.mipmap.rty_ss);
                }
                break;
            case R.id.activity_edit01:
                intent = new Intent(this, Input.class);
                intent.putExtra("activity", 10);
                intent.putExtra("from", "测健康");
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.activity_return_down_anim, 0);
                break;

            case R.id.health_result_info:
                intent = new Intent(this, Input.class);
                intent.putExtra("activity", 10);
                intent.putExtra("from", "测健康");
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.activity_return_down_anim, 0);
                break;
            case R.id.rl_info:
                showTipsDialog();
                break;
            // These body markers fall through to text2 and open the same HongShangText screen; tou
            // and bozi are handled in the next case.
            case R.id.health_result_jian:
            case R.id.health_result_jian2:


            case R.id.health_result_eye:
            case R.id.health_result_face:


            case R.id.health_result_foot_left:
            case R.id.health_result_foot_left2:

            case R.id.health_result_foot_right:
            case R.id.health_result_foot_right2:
            case R.id.health_result_fubu:

            case R.id.health_result_shou:
            case R.id.health_result_shou2:


            case R.id.text2:
                String hongshang = HongShangText;
                if (hongshang != null) {
                    showPopupWindowDetail("红伤", hongshang, Color.parseColor("#EF3232"), -1);
                }
                break;
            // Same action as the text2 case above, reached by its own ids.
            case R.id.health_result_tou:
            case R.id.health_result_bozi:

            case R.id.health_result_hong_shang:
                //红伤
                String hs = HongShangText;
                if (hs != null) {
                    showPopupWindowDetail("红伤", hs, Color.parseColor("#EF3232"), -1);
                }
                break;
            case R.id.health_result_right:
            case R.id.text4:
                //湿气
                String sq = ShiQiText;
                if (sq != null) {
                    showPopupWindowDetail("湿气", sq, Color.parseColor("#49AFD5"), -1);
                }
                break;
            case R.id.health_result_left:
            case R.id.text3:
                //燥气
                String zq = ZaoQiText;
                if (zq != null) {
                    showPopupWindowDetail("燥气", zq, Color.parseColor("#E95287"), -1);
                }
                break;
            case R.id.text1:
            case R.id.health_result_head_host:
                //生命形象
                String sm = BodyText;
                if (sm != null) {
                    showPopupWindowDetail("生命形象", sm, Color.parseColor("#7FD2A6"), -1);
                }
                break;
            case R.id.health_result_dantian_host:
            case R.id.text5:
                //元气
                String danTian = DanTianText;
                if (danTian != null) {
                    showPopupWindowDetail("元气", danTian, Color.parseColor("#EF3232"), -1);
                }
                break;
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.health_help:
                MobclickAgent.onEvent(this, "health_help");
                showHealthHelpDialog();
                break;

            // The dialog is shown by message 3, which also hides this progress view.
            case R.id.activity_share:
                setProgressVisibility(View.VISIBLE);
                handler.sendEmptyMessage(3);
                break;

        }
    }

    /**
     * Opens NewDetailedContents for one section with the current record. The organ cases pass an
     * icon resource as titleDrawable and the other cases pass -1.
     */
    protected void showPopupWindowDetail(String title, String text, int titleColor, int titleDrawable) {
        Intent intent = new Intent(this, NewDetailedContents.class);
        intent.putExtra("questionType", "man");
        intent.putExtra("userString", userInfoInputed);
        intent.putExtra("title", title);
        intent.putExtra("resid", 0);
        intent.putExtra("text", text);
        intent.putExtra("url", "");
        intent.putExtra("video_url", "");
        intent.putExtra("srchStr", "人体元");
        intent.putExtra("titleColor", titleColor);
        intent.putExtra("titleDrawable", titleDrawable);
        startActivity(intent);
        overridePendingTransition(R.anim.day_scale_01, 0);
    }

    private void showHealthHelpDialog() {
        Intent intent = new Intent(this, DescriptionActivity.class);
        intent.putExtra("type", 3);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Only result code 1 is handled. A change reloads from stored user info. No change while there
     * is no record closes the screen through message 5 after 200 ms.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) { //从输入界面返回
            MobclickAgent.onEvent(this, "health_setBazi");
            boolean change = data.getBooleanExtra("change", false);
            if (change) {
                updata(null);

            } else if (userInfoInputed == null) {

                Message message = handler.obtainMessage();
                message.what = 5;
                handler.sendMessageDelayed(message, 200);
            }
        }
    }

    /**
     * Switches to a record and reloads it. A non-null argument is used as given; null reads the
     * stored user info and adds it to PersonDBManage. When logged in, a record other than the
     * account's own stores the next day's date so setUpViewAndData shows ChangeEightWordDialog
     * that day. The account's own record clears that date.
     */
    public void updata(String Bazi) {
        if (Bazi != null) {
            userInfoInputed = Bazi;
        } else {
            userInfoInputed = UserUtils.getUserInfo(this);
            erdbM.addPerson(ResolveString.baZiResolve(userInfoInputed, 1));//保存八字记录
        }

        if (UserUtils.isLanded(this)) {
            if (!UserUtils.getUserstring(this).equals(userInfoInputed)) {
                String time = TimeUtils.getString(TimeUtils.getNowString(Constants.dayFormat), Constants.dayFormat, 1,
                        86400000);
                SPUtil.setChangeEightWordTime(time);
            } else {
                SPUtil.setChangeEightWordTime("");
            }
        }
        health_result_info.setText(Combine_Split_userInfo.combineToShowInText(userInfoInputed));//显示用户信息

        //得到缓存信息
        CacheDBManage cache = new CacheDBManage(NewHealthResultActivity.this);
        String str = cache.queryHealthUserinfo(userInfoInputed);
        cache.closeDb();
        //若原用户以前有过记录,取以前数据
        if (str != null) {
            isSaveCache = true;
            isGetData = true;
            Message msg = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", str);
            msg.setData(b);
            msg.what = 0;
            handler.sendMessage(msg);
        } else {
            isSaveCache = false;
            setProgressVisibility(View.VISIBLE);
            getDataInfo();
        }
    }

    /**
     * Retries the load whenever the last attempt failed, such as after the user returns from
     * turning on the network.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenRty");
        MobclickAgent.onResume(this);
        if (!isGetData) {
            setProgressVisibility(View.VISIBLE);
            getDataInfo();
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. Event "5" reloads with the account
     * record when logged in, or with SPUtil.getLockUserStr() when not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        switch (event) {
            case "5":
                if (UserUtils.isLanded(this)) {
                    updata(UserUtils.getUserstring(this));
                } else {
                    updata(SPUtil.getLockUserStr());
                }
                break;
        }
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. Tag 6 with a
     * non-empty message reloads that record.
     */
    @Subscribe
    public void onEvent(EventMessage msg) {
        switch (msg.getTag()) {
            case 6://解锁后改变记录
                if (!StringUtils.isEmpty(msg.getMessage())) {
                    updata(msg.getMessage());
                }
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenRty");
        MobclickAgent.onPause(this);
    }

    /**
     * The back key first closes an open tips dialog; only a further press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            super.onBackPressed();
            // Clearing isRun keeps the worker's loop from repeating; a request already in progress
            // still completes.
            if (isRun) {
                isRun = false;
            }
            overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
            this.finish();
            System.gc();
        }
    }

    /**
     * Unregisters from EventBus and drops every message already queued on handler, so pending
     * binds, loads or dialogs do not run against a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        isRun = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    /**
     * Flips the overlay between hidden and shown. Each call reads viewVisibility and then inverts
     * it, so the first call hides.
     */
    private void setViewVisibility() {
        if (viewVisibility) {
            health_result_head.setVisibility(View.GONE);
            health_result_dantian_host.setVisibility(View.GONE);
            ViewUtls.find(this, R.id.iv_ye).setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            text3.setVisibility(View.GONE);
            text4.setVisibility(View.GONE);
            text5.setVisibility(View.GONE);
            health_result_jian.setVisibility(View.GONE);
        } else {
            health_result_head.setVisibility(View.VISIBLE);
            health_result_dantian_host.setVisibility(View.VISIBLE);
            ViewUtls.find(this, R.id.iv_ye).setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            line5.setVisibility(View.VISIBLE);
            text1.setVisibility(View.VISIBLE);
            text2.setVisibility(View.VISIBLE);
            text3.setVisibility(View.VISIBLE);
            text4.setVisibility(View.VISIBLE);
            text5.setVisibility(View.VISIBLE);
            health_result_jian.setVisibility(View.VISIBLE);
        }
        viewVisibility = !viewVisibility;
    }

    /**
     * Returns the top part of a drawable, percent tenths of its height: percent 4 on a 200-pixel
     * image keeps 80 rows. percent must be 1 to 10, since a zero height makes createBitmap throw
     * and more than 10 exceeds the source.
     */
    private Bitmap getBitmap(int vItemResId, int percent) {
        Bitmap mCenterBit = BitmapFactory.decodeResource(getResources(), vItemResId);
        return Bitmap.createBitmap(mCenterBit, 0, 0, mCenterBit.getWidth(), (int) ((float) percent / (float) 10 * mCenterBit.getHeight()));
    }

    /**
     * Builds the tips dialog from goods and bads, with one inflated row per map entry. Each row
     * shows the entry's icon as its background, or no icon for key -1. Two headers switch between
     * the lists, and the dialog is kept in the dialog field so back and the close icon can dismiss
     * it.
     */
    private void showTipsDialog() {
        //有利条件，不利条件
        View view = View.inflate(this, R.layout.dialog_ren_ti_yuan, null);
        final TextView text = (TextView) ViewUtls.find(view, R.id.text);
        // This local text2 hides the activity's text2 field; inside this method it is the dialog's
        // second header.
        final TextView text2 = (TextView) ViewUtls.find(view, R.id.text2);
        final LinearLayout llContent = (LinearLayout) ViewUtls.find(view, R.id.ll_content);
        final LinearLayout llContent2 = (LinearLayout) ViewUtls.find(view, R.id.ll_content2);
        final View view1 = ViewUtls.find(view, R.id.view1);
        final View view2 = ViewUtls.find(view, R.id.view2);

        // HashMap order, not insertion order, decides the row order.
        Iterator<Integer> iterator = goods.keySet().iterator();
        while (iterator.hasNext()) {
            int id = iterator.next();
            View view3 = View.inflate(this, R.layout.layout_ren_ti_yuan_youli, null);
            ImageView imageView = (ImageView) ViewUtls.find(view3, R.id.imageview);
            TextView tvContent = (TextView) ViewUtls.find(view3, R.id.tv_content);
            tvContent.setText(goods.get(id));
            if (id == -1) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setBackgroundResource(id);
            }
            llContent.addView(view3);
        }
        Iterator<Integer> iterator2 = bads.keySet().iterator();
        while (iterator2.hasNext()) {
            int id = iterator2.next();
            View view3 = View.inflate(this, R.layout.layout_ren_ti_yuan_youli, null);
            ImageView imageView = (ImageView) ViewUtls.find(view3, R.id.imageview);
            TextView tvContent = (TextView) ViewUtls.find(view3, R.id.tv_content);
            tvContent.setText(bads.get(id));
            if (id == -1) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setBackgroundResource(id);
            }
            llContent2.addView(view3);
        }
        ViewUtls.find(view, R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });


        // Selecting the first header darkens it and shows its underline and list. It hides the
        // second list with INVISIBLE, which keeps its space in the layout.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text.setTextColor(Color.parseColor("#222222"));
                text2.setTextColor(Color.parseColor("#444444"));
                view1.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.VISIBLE);
                llContent2.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.GONE);
            }
        };
        text.setOnClickListener(listener);
        // Mirror of the first header's listener, for the bads list.
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text2.setTextColor(Color.parseColor("#222222"));
                text.setTextColor(Color.parseColor("#444444"));
                view2.setVisibility(View.VISIBLE);
                view1.setVisibility(View.GONE);
                llContent2.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.INVISIBLE);
            }
        });
        dialog = DialogUtils.showDialog(this, view, R.style.alert_dialog);
        // Touching outside the dialog also closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
