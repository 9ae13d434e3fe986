/*
 * Shows the almanac details for one day, read from a local database, plus a compass rose whose
 * direction labels are set from that day's data. The date comes from the "gongLi" intent extra or,
 * when absent, from today, and is zero-padded into the database key. setUpViewAndData posts a
 * delayed message whose handler runs infoView, which binds every view, fills all sections, calls
 * viewRotationAngle to place the compass labels and optionally scrolls to the section chosen by
 * the "position" extra. The orientation sensor is registered in onResume and removed in onPause,
 * and each reading rotates the whole compass layout.
 */
package yiqi.bazi.ui.huangli;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;

import yiqi.bazi.R;
import yiqi.bazi.ben.HuangLiBean;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.database.XiongShenDBManage;
import yiqi.bazi.utils.CalendarDealer;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.UnitConverterUtils;

/**
 * Listens to the orientation sensor for the compass and to clicks on the title's return button;
 * nearly all fields are bound and filled only in infoView.
 */
public class HuangLiXianDaiWen extends BaseActivity implements SensorEventListener, View.OnClickListener {
    private ImageView xian_dai_wen_title_return; //title的返回按钮
    private TextView xian_dai_wen_title_gongli;
    private TextView xian_dai_wen_jiaZiShengXiao;
    private TextView xian_dai_wen_nongli;
    private TextView xian_dai_wen_week;
    private TextView xian_dai_wen_ShengXiaoTitle;
    private TextView xian_dai_wen_ShengXiaoContent;
    private TextView xian_dai_wen_yi;
    private TextView xian_dai_wen_ji;
    private TextView xian_dai_wen_bazi01;
    private TextView xian_dai_wen_bazi02;
    private TextView xian_dai_wen_bazi03;
    private TextView xian_dai_wen_bazi04;
    private TextView xian_dai_wen_jiShenFangWei;   //吉神方位
    private RelativeLayout luopan_layout;       // 罗盘
    /**
     * Four direction labels on the compass, bound from luopanTextId at the same index; there are
     * exactly four because at most four entries (财神, 喜神, 福神, 生门) can each need a label.
     */
    private TextView[] luopanTextView = new TextView[4];
    private int[] luopanTextId = new int[]{R.id.luopan_text01, R.id.luopan_text02, R.id.luopan_text03, R.id.luopan_text04};

    /**
     * Nine cells of the palace grid; cell i receives element i of the array returned by
     * Travels.getJiuGongFeiXingShuZi.
     */
    private static int[] jiuGongFeiXingId = new int[]{R.id.xian_dai_wen_jiuGongFeiXing01, R.id.xian_dai_wen_jiuGongFeiXing02, R.id.xian_dai_wen_jiuGongFeiXing03,
            R.id.xian_dai_wen_jiuGongFeiXing04, R.id.xian_dai_wen_jiuGongFeiXing05, R.id.xian_dai_wen_jiuGongFeiXing06,
            R.id.xian_dai_wen_jiuGongFeiXing07, R.id.xian_dai_wen_jiuGongFeiXing08, R.id.xian_dai_wen_jiuGongFeiXing09
    };
    private TextView[] jiuGongFeiXingView = new TextView[9];
    private TextView xian_dai_wen_jiuGongFeXingConent;

    private TextView xian_dai_wen_tiaShenTitle;
    private TextView xian_dai_wen_tiaShenConent;
    private TextView xian_dai_wen_jiShenTitle;
    private TextView xian_dai_wen_jiShenContent;
    private TextView xian_dai_wen_xiongShenTitle;
    private TextView xian_dai_wen_xiongShenConent;
    private TextView xian_dai_wen_zheReXingShenTitle;
    private TextView xian_dai_wen_zheReXingShenConent;

    /**
     * Section rows used as scroll targets; the "position" extra values 1 to 4 select
     * viewPosition[position - 1].
     */
    private static int[] viewPositionId = new int[]{R.id.xian_dai_wen_yijiLayout, R.id.xian_dai_wen_baZiLayout, R.id.xian_dai_wen_luopanLayout, R.id.xian_dai_wen_juiGongLayout,
            R.id.xian_dai_wen_taiShenLayout, R.id.xian_dai_wen_jieShenLayout, R.id.xian_dai_wen_xiongShenLayout, R.id.xian_dai_wen_zhiRiLayout};
    private View[] viewPosition = new View[8];    //存放各View的位置
    private ScrollView xian_dai_wen_scrollview;

    /**
     * Indexed by jiuXingZhiRi - 1, so the bean's star number must lie in 1..9; for example 5
     * selects "五黄" and the fifth text in jiuGongfaxing.
     */
    private static String[] jiuGong_name = new String[]{"一白", "二黑", "三碧", "四绿", "五黄", "六白", "七赤", "八白", "九紫"};

    private static final String[] jiuGongfaxing = new String[]{
            "一白值日，大吉，旺桃花、感情、财运，宜动土、喜庆之事。",
            "二黑值日，不吉之星，忌动土，主疾病、祸乱、灾煞",
            "三碧值日，小凶之星，主损伤、动荡、事非。",
            "四绿值日，中平之星，主文昌、桃花，才艺，易招酒色之乱。",
            "五黄值日，大凶之星，大事不宜，忌动土、装修，代表疾病、破财。",
            "六白值日，小吉之星，主权贵，宜见贵求功名，旺财运。",
            "七赤值日，小凶之星，利口艺江湖之人，主事非、战争、酒色。",
            "八白值日，大吉之星，当旺财星，大事皆宜，结婚、动土、远行皆无禁忌",
            "九紫值日，大吉之星，一级喜庆星与爱情星，代表桃花人缘及贵人，利置业、交易、求婚。",};

    SensorManager mSensorManager;  // 方向传感器
    /**
     * Last rotation applied to the compass layout, used as the start angle of the next animation
     * so each turn continues from where the previous one ended.
     */
    private float currentDegree = 0.0f;      // 角度

    /**
     * 当月份或者日数为一位数时：需要在左边+0，例：1月，01.
     */
    private String gongLi;
    /**
     * 0 means no scrolling; 1 to 4 scroll to the matching section row; values of 5 or more scroll
     * to the bottom.
     */
    private int position = 0;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "HuangLiXianDaiWen_open");
        setContentView(R.layout.huang_li_xian_dai_wen);
        gongLi = getIntent().getStringExtra("gongLi");
        if (gongLi == null || "".equals(gongLi)) {
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the + 1; parts are not padded here, so month 3
            // and day 7 give a string ending "-3-7", and infoView pads them later.
            gongLi = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
        }
        position = getIntent().getIntExtra("position", 0);
        setEditButtonVisibility(View.GONE);
        setShareButtonVisibility(View.GONE);
        luopan_layout = (RelativeLayout) findViewById(R.id.luopan_layout);
        // infoView runs from a message delivered 50 ms later rather than inline, so this method
        // returns before the views are bound and filled.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        handler.sendMessageDelayed(msg, 50);

        //方向传感器
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    /**
     * Created on the thread that constructs the activity, so handleMessage and the view work in
     * infoView run on that looper; only what == 1 is acted on.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                infoView();
            }
        }
    };

    /**
     * 找控件，赋值
     */
    private void infoView() {
        // Any exception while binding or filling is printed and the progress indicator is still
        // hidden; views not reached by then keep their layout defaults.
        try {
            xian_dai_wen_title_return = (ImageView) findViewById(R.id.activity_return01);
            xian_dai_wen_scrollview = (ScrollView) findViewById(R.id.xian_dai_wen_scrollview);
            xian_dai_wen_title_gongli = (TextView) findViewById(R.id.xian_dai_wen_title_gongli);
            xian_dai_wen_jiaZiShengXiao = (TextView) findViewById(R.id.xian_dai_wen_jiaZiShengXiao);
            xian_dai_wen_nongli = (TextView) findViewById(R.id.xian_dai_wen_nongli);
            xian_dai_wen_week = (TextView) findViewById(R.id.xian_dai_wen_week);
            xian_dai_wen_ShengXiaoTitle = (TextView) findViewById(R.id.xian_dai_wen_ShengXiaoTitle);
            xian_dai_wen_ShengXiaoContent = (TextView) findViewById(R.id.xian_dai_wen_ShengXiaoContent);
            xian_dai_wen_yi = (TextView) findViewById(R.id.xian_dai_wen_yi);
            xian_dai_wen_ji = (TextView) findViewById(R.id.xian_dai_wen_ji);
            xian_dai_wen_bazi01 = (TextView) findViewById(R.id.xian_dai_wen_bazi01);
            xian_dai_wen_bazi02 = (TextView) findViewById(R.id.xian_dai_wen_bazi02);
            xian_dai_wen_bazi03 = (TextView) findViewById(R.id.xian_dai_wen_bazi03);
            xian_dai_wen_bazi04 = (TextView) findViewById(R.id.xian_dai_wen_bazi04);
            xian_dai_wen_jiShenFangWei = (TextView) findViewById(R.id.xian_dai_wen_jiShenFangWei);
            for (int i = 0; i < luopanTextId.length; i++) {
                luopanTextView[i] = (TextView) findViewById(luopanTextId[i]);
            }
            for (int i = 0; i < jiuGongFeiXingId.length; i++) {
                jiuGongFeiXingView[i] = (TextView) findViewById(jiuGongFeiXingId[i]);
            }
            xian_dai_wen_jiuGongFeXingConent = (TextView) findViewById(R.id.xian_dai_wen_jiuGongFeXingConent);
            xian_dai_wen_tiaShenTitle = (TextView) findViewById(R.id.xian_dai_wen_tiaShenTitle);
            xian_dai_wen_tiaShenConent = (TextView) findViewById(R.id.xian_dai_wen_tiaShenConent);
            xian_dai_wen_jiShenTitle = (TextView) findViewById(R.id.xian_dai_wen_jiShenTitle);
            xian_dai_wen_jiShenContent = (TextView) findViewById(R.id.xian_dai_wen_jiShenContent);
            xian_dai_wen_xiongShenTitle = (TextView) findViewById(R.id.xian_dai_wen_xiongShenTitle);
            xian_dai_wen_xiongShenConent = (TextView) findViewById(R.id.xian_dai_wen_xiongShenConent);
            xian_dai_wen_zheReXingShenTitle = (TextView) findViewById(R.id.xian_dai_wen_zheReXingShenTitle);
            xian_dai_wen_zheReXingShenConent = (TextView) findViewById(R.id.xian_dai_wen_zheReXingShenConent);

            // Each section id must resolve to a TableRow in the layout, otherwise the cast throws
            // and control goes to the catch block.
            for (int i = 0; i < viewPositionId.length; i++) {
                viewPosition[i] = (TableRow) findViewById(viewPositionId[i]);
            }

            xian_dai_wen_title_return.setOnClickListener(this);
            // gongLi is expected as year-month-day; month and day are padded to two digits for the
            // database key, e.g. "-3-7" becomes "-03-07", while the titles below keep the unpadded
            // parts.
            String[] spl = gongLi.split("\\-");
            String month = spl[1];
            String day = spl[2];
            if (month.length() == 1) {
                month = "0" + month;
            }
            if (day.length() == 1) {
                day = "0" + day;
            }
            String date = spl[0] + "-" + month + "-" + day;
            // The database is queried and closed before any field of the bean is read, so the bean
            // is used only as returned data.
            HuangLiDBManage dm = new HuangLiDBManage(this);
            HuangLiBean huangLiBean = dm.queryHuangLiBean(date);
            dm.closeDb();

            setTitleText(spl[0] + "年" + spl[1] + "月" + spl[2] + "日");
            xian_dai_wen_title_gongli.setText(spl[0] + "年" + spl[1] + "月" + spl[2] + "日");
            xian_dai_wen_jiaZiShengXiao.setText(huangLiBean.getJiaZiShengXiao());
            String nongli = huangLiBean.getNongli();
            if (nongli != null && !"".equals(nongli)) {
                // Keeps the text after the first "年"; if there is none, indexOf gives -1 and + 1
                // makes the substring start at 0, so the whole string is shown.
                xian_dai_wen_nongli.setText("农历"+nongli.substring(nongli.indexOf("年")+1));
            }
            xian_dai_wen_week.setText(huangLiBean.getWeek());
            String dangRiShenXiao = huangLiBean.getDangRiShenXiao();
            String beiChongShengXiao = huangLiBean.getBeiChongShengXiao();
            String xiongShaFangWei = huangLiBean.getXiongShaFangWei();
            // The clash title is set only when all three values are non-empty, producing text of
            // the form "X日冲Y(…相冲)Z".
            if (dangRiShenXiao != null && !"".equals(dangRiShenXiao) && beiChongShengXiao != null && !"".equals(beiChongShengXiao)
                    && xiongShaFangWei != null && !"".equals(xiongShaFangWei)) {
                xian_dai_wen_ShengXiaoTitle.setText(dangRiShenXiao + "日冲" + beiChongShengXiao + "(" + Travels.getDiZhiXiaogChong(dangRiShenXiao, beiChongShengXiao) + "相冲)" + xiongShaFangWei);
            }
            xian_dai_wen_ShengXiaoContent.setText(Travels.getZhengChongShuoMing(dangRiShenXiao, beiChongShengXiao));
            xian_dai_wen_yi.setText(huangLiBean.getYi());
            xian_dai_wen_ji.setText(huangLiBean.getJi());

            String weiNianZhu = null;
            String yueZhu = null;

            // jinRiBaZi holds at least three "|" separated pillars; each is shown as its first
            // character above the rest, e.g. "甲子" becomes "甲\n子". The third pillar's halves are
            // also kept for the 胎神 lookup and stay null when jinRiBaZi is empty.
            String jinRiBaZi = huangLiBean.getJinRiBaZi();
            if (jinRiBaZi != null && !"".equals(jinRiBaZi)) {
                String[] sss = jinRiBaZi.split("\\|");
                xian_dai_wen_bazi01.setText(sss[0].substring(0, 1) + "\n" + sss[0].substring(1));
                xian_dai_wen_bazi02.setText(sss[1].substring(0, 1) + "\n" + sss[1].substring(1));
                weiNianZhu = sss[2].substring(0, 1);
                yueZhu = sss[2].substring(1);
                xian_dai_wen_bazi03.setText(weiNianZhu+"\n"+yueZhu);
            }

            // riShangQiShi is a "|" separated list indexed by the hour slot that
            // CalendarDealer.getHour derives from the device's current hour, whatever date gongLi
            // names.
            String riShangQiShi = huangLiBean.getRiShangQiShi();
            String[] shi = riShangQiShi.split("\\|");

            int shiChen = CalendarDealer.getHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

            //时柱
            xian_dai_wen_bazi04.setText(Travels.takeApartString(shi[shiChen].trim()));

            //吉神方位
            String caiShen = huangLiBean.getCaiShen();
            String xiShen = huangLiBean.getXiShen();
            String fuShen = huangLiBean.getFuShen();
            String shengMen = huangLiBean.getShengMen();
            // The same four direction values are passed to viewRotationAngle after all text is
            // set.
            xian_dai_wen_jiShenFangWei.setText("财神-" + huangLiBean.getCaiShen() + "  喜神-" + xiShen + "  福神-" + fuShen + "  生门-" + shengMen);

            //九宫飞星
            int jiuXingZhiRi = huangLiBean.getJiuXingZhiRi();
            // The loop is bounded by the returned array, which must not be longer than the nine
            // grid cells.
            int[] jiuGongFeiXingShuZi = Travels.getJiuGongFeiXingShuZi(jiuXingZhiRi);
            for (int i = 0; i < jiuGongFeiXingShuZi.length; i++) {
                jiuGongFeiXingView[i].setText(jiuGongFeiXingShuZi[i] + "");
            }
            String jianXingZhiRi = huangLiBean.getJianXingZhiRi();
            String xingSuZhiRi = huangLiBean.getXingSuZhiRi();
            // Combines the star name and description chosen by jiuXingZhiRi - 1 with the 建星 and 星宿
            // values, separated by blank lines.
            String jiuGongfaxingConent = "九星值日为： " + jiuGong_name[jiuXingZhiRi - 1] + "\n\n" + jiuGongfaxing[jiuXingZhiRi - 1]
                    + "\n\n建星值日： " + jianXingZhiRi + "\n\n星宿值日： " + xingSuZhiRi;
            xian_dai_wen_jiuGongFeXingConent.setText(jiuGongfaxingConent);

            //胎神
            xian_dai_wen_tiaShenTitle.setText("今日胎神：" + huangLiBean.getTaiShen());
            // Receives the two halves of the third pillar, or two nulls when jinRiBaZi was empty.
            String taiShenShuoMing = Travels.getTaiShenShuoMing(weiNianZhu, yueZhu);
            xian_dai_wen_tiaShenConent.setText(taiShenShuoMing);

            // One manager serves both the 吉神 and 凶神 annotation lookups below.
            XiongShenDBManage xdm = new XiongShenDBManage(this);
            // 吉神
            String jiShen = huangLiBean.getJiShen();
            if (jiShen != null && !"".equals(jiShen)) {
                xian_dai_wen_jiShenTitle.setText("今日吉神：" + jiShen);
                // A value of at most two characters after trimming is looked up as a single name;
                // a longer one is split on single spaces and each part appended as "name:
                // annotation" plus a blank line, e.g. "天德 月德" gives two lookups and two
                // paragraphs.
                if (jiShen.trim().length() <= 2) {
                    xian_dai_wen_jiShenContent.setText(xdm.queryXiongShenAnnotation(jiShen.trim()));
                } else {
                    String[] jiShens = jiShen.split(" ");
                    String jiShenMing = "";
                    for (int i = 0; i < jiShens.length; i++) {
                        String jiShenMingChen = xdm.queryXiongShenAnnotation(jiShens[i].trim());
                        jiShenMing += jiShens[i] + ": " + jiShenMingChen + "\n\n";
                    }
                    xian_dai_wen_jiShenContent.setText(jiShenMing);
                }
            }
            // 凶神
            String xiongSha = huangLiBean.getXiongSha();
            if (xiongSha != null && !"".equals(xiongSha)) {
                xian_dai_wen_xiongShenTitle.setText("今日凶神：" + xiongSha);
                // Same rule as for 吉神: up to two characters is one lookup, longer text is split on
                // spaces and annotated part by part.
                if (xiongSha.trim().length() <= 2) {
                    xian_dai_wen_xiongShenConent.setText(xdm.queryXiongShenAnnotation(xiongSha.trim()));
                } else {
                    String[] xiongShas = xiongSha.split(" ");
                    String xiongShaMing = "";
                    for (int i = 0; i < xiongShas.length; i++) {
                        String xiongShaMingChen = xdm.queryXiongShenAnnotation(xiongShas[i].trim());
                        xiongShaMing += xiongShas[i] + ": " + xiongShaMingChen + "\n\n";
                    }
                    xian_dai_wen_xiongShenConent.setText(xiongShaMing);
                }

            }
            //值日星神
            String zhiRiXingShen = huangLiBean.getZhiRiXingShen();
            xian_dai_wen_zheReXingShenTitle.setText("值日星神：" + huangLiBean.getZhiRiXingShen());
            String zheRiXiongShenShuoMing = Travels.getZhiRiXiongShenShuoMing(zhiRiXingShen);
            xian_dai_wen_zheReXingShenConent.setText(zheRiXiongShenShuoMing);

            // Compass labels are placed only after every text section is filled.
            viewRotationAngle(caiShen, xiShen, fuShen, shengMen);

            if (position != 0) {
                // Delayed by 300 ms, then scrolls relative to the current position; for 1 to 4 the
                // row's on-screen y minus 70 dp is the scroll distance, which leaves a margin
                // above the row.
                xian_dai_wen_scrollview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (position < 5) {
                            //当 position为1,2,3,4时，滚动到相应自定view位置的上方
                            int[] xy = new int[2];
                            viewPosition[position - 1].getLocationOnScreen(xy);
                            int newY = xy[1] - UnitConverterUtils.dip2px(HuangLiXianDaiWen.this, 70);
                            xian_dai_wen_scrollview.scrollBy(0, newY);
                        } else {
                            //当 position为5,6,7,8时，都滚动到底部
                            xian_dai_wen_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }
                }, 300);
            }
            // Reached only when every step above succeeded.
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
            return;
        }
    }

    /**
     * 设置罗盘指针动画
     */
    private void viewRotationAngle(String caiShen, String xiShen, String fuShen, String shengMen) {
        // Groups the four entries by equal direction strings and gives each group one or two
        // labels: two names sit 10 degrees either side of the group angle, three share one label
        // built from their first characters, four use "财福" and "喜生" at ±10. Groups are taken in
        // order 财神, 喜神, 福神, 生门; angleIndex is the next free label and aSize the number to animate.
        // Example: 财神 = 喜神 = A and 福神 = 生门 = B give labels 0 and 1 at angle(A) ∓ 10 and labels 2
        // and 3 at angle(B) ∓ 10.
        System.out.println(caiShen + "," + xiShen + "," + fuShen + "," + shengMen);
        int count01 = 0;    // 与财神同方向的数量
        int count02 = 0;    // 与喜神同方向的数量
        // Each flag is true once its entry has been placed in a group; false means a later block
        // must still place it.
        boolean b02 = true;    // 喜神已显示
        boolean b03 = true;    // 福神已显示
        boolean b04 = true;    // 生门已显示
        ArrayList<String> names = new ArrayList<String>();
        int[] angle = new int[]{0, 0, 0, 0};
        int angleIndex = 0; //angle的索引
        //先找出所有应该指向同一方向的
        names.add("财神");
        // 财神 always starts the first group, so count01 is at least 1 and the switch below always
        // hits a case.
        count01 = count01 + 1;
        if (xiShen.equals(caiShen)) {
            count01 = count01 + 1;
            names.add("喜神");
        } else {
            // 喜神 differs from 财神, so it opens the second group with a count of 1 and b02 marks it
            // as unplaced.
            count02 = count02 + 1;
            b02 = false;
        }
        if (fuShen.equals(caiShen)) {
            count01 = count01 + 1;
            names.add("福神");
        } else {
            b03 = false;
        }
        if (shengMen.equals(caiShen)) {
            count01 = count01 + 1;
            names.add("生门");
        } else {
            b04 = false;
        }
        //要设置角度的TextView数量
        int aSize = 0;
        // All names in the first group share the angle derived from 财神's direction.
        int angle01 = Travels.getRotationAngle(caiShen);
        System.out.println("angle1: " + angle01);
        // TextView 各种情况赋值
        switch (count01) {
            case 1:
                aSize = 1;
                luopanTextView[0].setText(names.get(0));
                angle[angleIndex] = angle01;    //角度
                angleIndex++;
                break;
            case 2:
                aSize = 2;
                luopanTextView[0].setText(names.get(0));
                luopanTextView[1].setText(names.get(1));
                angle[angleIndex] = angle01 - 10;    //角度
                angleIndex++;
                angle[angleIndex] = angle01 + 10;
                angleIndex++;
                break;
            case 3:
                aSize = 1;
                luopanTextView[0].setText(names.get(0).substring(0, 1) + names.get(1).substring(0, 1) + names.get(2).substring(0, 1));
                angle[angleIndex] = angle01;    //角度
                angleIndex++;
                break;
            case 4:
                aSize = 2;
                luopanTextView[0].setText("财福");
                luopanTextView[1].setText("喜生");
                angle[angleIndex] = angle01 - 10;    //角度
                angleIndex++;
                angle[angleIndex] = angle01 + 10;
                angleIndex++;
                break;
            default:
                break;
        }

        // Runs only when 喜神 has its own direction; 福神 and 生门 join this group when they match it
        // and are then marked placed.
        if (!b02) {
            int angle02 = Travels.getRotationAngle(xiShen);
            System.out.println("angle02: " + angle02);
            // Clears the list so names.get(0) is 喜神 for this group.
            names.removeAll(names);
            names.add("喜神");
            if (fuShen.equals(xiShen)) {
                count02 = count02 + 1;
                names.add("福神");
                b03 = true;
            }
            if (shengMen.equals(xiShen)) {
                count02 = count02 + 1;
                names.add("生门");
                b04 = true;
            }

            switch (count02) {
                case 1:
                    aSize = aSize + 1;
                    luopanTextView[angleIndex].setText(names.get(0));
                    angle[angleIndex] = angle02;    //角度
                    angleIndex++;
                    break;
                case 2:
                    aSize = aSize + 2;
                    luopanTextView[angleIndex].setText(names.get(0));
                    angle[angleIndex] = angle02 - 10;    //角度
                    angleIndex++;
                    luopanTextView[angleIndex].setText(names.get(1));
                    angle[angleIndex] = angle02 + 10;
                    angleIndex++;
                    break;
                case 3:
                    aSize = aSize + 1;
                    luopanTextView[angleIndex].setText(names.get(0).substring(0, 1) + names.get(1).substring(0, 1) + names.get(2).substring(0, 1));
                    angle[angleIndex] = angle02;    //角度
                    angleIndex++;
                    break;
                default:
                    break;
            }
        }
        // 福神 is still unplaced here only if it matched neither 财神 nor 喜神; if 生门 shares its
        // direction they form a pair at ±10 and 生门 is marked placed.
        if (!b03) {
            int angle03 = Travels.getRotationAngle(fuShen);
            System.out.println("angle03: " + angle03);
            if (fuShen.equals(shengMen)) {
                aSize = aSize + 2;
                luopanTextView[angleIndex].setText("福神");
                angle[angleIndex] = angle03 - 10;    //角度
                angleIndex++;
                luopanTextView[angleIndex].setText("生门");
                angle[angleIndex] = angle03 + 10;
                angleIndex++;
                b04 = true;
            } else {
                aSize = aSize + 1;
                luopanTextView[angleIndex].setText("福神");
                angle[angleIndex] = angle03;    //角度
                angleIndex++;
            }
        }
        // 生门 left over here has a direction of its own and gets the last free label.
        if (!b04) {
            int angle04 = Travels.getRotationAngle(shengMen);
            System.out.println("angle04: " + angle04);
            aSize = aSize + 1;
            luopanTextView[angleIndex].setText("生门");
            angle[angleIndex] = angle04;    //角度
            angleIndex++;
        }
        // Label i is rotated from 0 to angle[i] over 50 ms; only the first aSize labels are
        // animated.
        AnimatorSet animatorSet = new AnimatorSet();
        for (int i = 0; i < aSize; i++) {
            int ss = angle[i];
            System.out.println("度数：" + ss);
            ObjectAnimator anim = ObjectAnimator.ofFloat(luopanTextView[i], "rotation", 0, ss);
            animatorSet.play(anim);
            animatorSet.setDuration(50);
            animatorSet.start();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        switch (sensorType) {
            case Sensor.TYPE_ORIENTATION:
                // values[0] of the orientation sensor is the heading in degrees; the layout is
                // turned by the negative heading so the rose counter-rotates as the device turns,
                // for example a heading of 90 gives -90.
                float degree = event.values[0];
                degree = -degree;
                // Pivots on the layout's own centre and starts from currentDegree, so consecutive
                // readings animate continuously.
                RotateAnimation ra = new RotateAnimation(currentDegree, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                ra.setDuration(200);
                luopan_layout.startAnimation(ra);
                currentDegree = degree;
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onClick(View view) {
        // Only the title return button is registered with this listener.
        switch (view.getId()) {
            case R.id.activity_return01:
                this.onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Readings arrive at the SENSOR_DELAY_GAME rate only while the activity is resumed; the
        // page analytics start is paired with the end in onPause.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        MobclickAgent.onPageStart("HuangLiXianDaiWen_open");
        MobclickAgent.onResume(HuangLiXianDaiWen.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sensor updates while the activity is not in the foreground, matching the
        // registration in onResume.
        mSensorManager.unregisterListener(this);
        MobclickAgent.onPageEnd("HuangLiXianDaiWen_open");
        MobclickAgent.onPause(HuangLiXianDaiWen.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit transition with the given animations after the activity
        // finishes.
        overridePendingTransition(R.anim.activity_return_down_anim03, R.anim.activity_up_anim);
    }
}
