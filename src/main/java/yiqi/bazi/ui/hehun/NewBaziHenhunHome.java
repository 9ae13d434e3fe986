/*
 * Collects two people's names and birth data for a marriage-compatibility reading, then sends them
 * to the server. On open, the screen pre-fills from an intent string, from the pair saved last
 * time, or from the user's own profile. Each side's birth data is kept both as a seven-field pipe
 * string in its TextView tag and as a UsingBean that the calendar dialog edits. Either start
 * button validates the input and asks the server whether the member service applies. Members go
 * straight to the result screen; everyone else has the pair saved to preferences and the local
 * cache, then opens the example screen.
 */
package yiqi.bazi.ui.hehun;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imageloader.core.ImageLoader;

import java.util.HashMap;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.MemberVo;

import yiqi.bazi.R;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.MyScrollView3;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.utils.AnimationUtils;
import yiqi.bazi.utils.MyDate;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.db.CacheDBManage;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class NewBaziHenhunHome extends BaseActivity implements View.OnClickListener, ShowCalendarDialog.ICallback {
    /**
     * Extra key forwarded to the next screen. setUpViewAndData reads the same key through a string
     * literal, so both spellings must stay equal.
     */
    public static final String CLICK_SOURCE = "clickSource";
    /**
     * Static, so it is loaded from resources once and then shared by every instance. It is indexed
     * by the hour field of the pipe strings, so a stored hour index must lie within the array.
     */
    static String[] dizhis;
    ShowCalendarDialog caDialog;
    /**
     * Holds the "boyName", "girlName", "boyBazi" and "girlBazi" keys. All four are written
     * together in the non-member branch of getMarriageMemberRight.
     */
    SharedPreferences mHehunInformation;
    /**
     * Keeps its last value across requests, because a response whose status is not 1 does not
     * reset it.
     */
    boolean memberServiceStatus;
    MyScrollView3 scroll_view;
    private TextView tv_boy_bazi, tv_girl_bazi;
    private EditText ed_boy, ed_girl;
    private InputMethodManager imm;
    /**
     * Defaults to 0 when the launching intent has no extra; it is passed on unchanged to the
     * example screen.
     */
    private int clickSource;
    /**
     * Set before the calendar dialog opens, so getTimeStr knows which side's bean to replace.
     */
    private boolean isClickBoy = true;  //判断时间是点击了男方还是女方
    /**
     * Built from the pre-fill data and replaced by the dialog callback. A side that was pre-filled
     * with the current time has no bean built here.
     */
    private UsingBean boyBean,girlBean;
    /**
     * The oldy value at the moment the bottom button last changed state. Scroll distance is
     * measured from this value, not from the previous event.
     */
    int scrollOldY = 0;
    /**
     * Set as soon as the hide animation starts, while the button may still report VISIBLE.
     */
    private boolean isViewGONE = false;


    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bazi_hehun);
        MobclickAgent.onEvent(this, "OpenBzhhInput");
        setTitleText("八字合婚");
        // Read before setView runs, because setInfo and later navigation depend on this activity's
        // intent.
        clickSource = this.getIntent().getIntExtra("clickSource", 0);
        imm = (InputMethodManager) getSystemService(NewBaziHenhunHome.INPUT_METHOD_SERVICE);
        mHehunInformation = getSharedPreferences("hehun", Context.MODE_PRIVATE);
        caDialog = new ShowCalendarDialog(true);
        // Only the first instance loads the array; later instances reuse the static copy.
        if (dizhis == null) {
            dizhis = getResources().getStringArray(R.array.hehun_dizhis);
        }
        // setView fills the name and birth fields, and setInfo needs dizhis for that, so dizhis
        // must be loaded before this call.
        setView();
        setProgressVisibility(View.GONE);
    }

    private void setView() {
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_history).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_bottom).setOnClickListener(this);
        ImageView ivTop = (ImageView) ViewUtls.find(this, R.id.iv_top);
        ImageView ivTop2 = (ImageView) ViewUtls.find(this, R.id.iv_top2);
        ImageView ivmiddle = (ImageView) ViewUtls.find(this, R.id.iv_middle);
        ImageView iv_middle2 = (ImageView) ViewUtls.find(this, R.id.iv_middle2);
        ImageView iv_middle3 = (ImageView) ViewUtls.find(this, R.id.iv_middle3);
        ImageView iv_middle4 = (ImageView) ViewUtls.find(this, R.id.iv_middle4);
        ImageView iv_middle5 = (ImageView) ViewUtls.find(this, R.id.iv_middle5);
        ImageView iv_middle6 = (ImageView) ViewUtls.find(this, R.id.iv_middle6);
        ImageView iv_middle7 = (ImageView) ViewUtls.find(this, R.id.iv_middle7);
        ImageView iv_middle8 = (ImageView) ViewUtls.find(this, R.id.iv_middle8);
        ImageView ivSee = (ImageView) ViewUtls.find(this, R.id.iv_see);
        ivSee.setOnClickListener(this);
        // Each image is stretched to the full device width, and its height is that width times the
        // given ratio.
        setBackground(ivTop, R.mipmap.bzhh_01, 0.77f);
        setBackground(ivTop2, R.mipmap.bzhh_bbbb, 0.83f);
        // Remote images go through the URL overload, which caches to disk; bundled mipmaps use the
        // resource overload.
        setBackground(ivmiddle, "http://img.sample-app.example/Images/App/Android/Hehun/bzhh_04.png", 0.74f);
        setBackground(iv_middle2, "http://img.sample-app.example/Images/App/Android/Hehun/bzhh_05.png", 1.31f);
        setBackground(iv_middle3, "http://img.sample-app.example/Images/App/Android/Hehun/bzhh_06.png", 1.24f);
        setBackground(iv_middle4, "http://img.sample-app.example/Images/App/Android/Hehun/bzhh_07.png", 1.09f);
        setBackground(iv_middle5, "http://img.sample-app.example/Images/App/Android/Hehun/bzhh_08.png", 1.26f);
        setBackground(iv_middle6, "http://img.sample-app.example/Images/App/Android/Hehun/bzhh_09.png", 1.05f);
        setBackground(iv_middle7, "http://img.sample-app.example/Images/App/Android/Hehun/bzhh_10.png", 0.84f);
        setBackground(iv_middle8, "http://img.sample-app.example/Images/App/Android/Hehun/bzhh_11.png", 0.84f);
        setBackground(ivSee, R.mipmap.bzhh_an1, 0.16f);

        ed_boy = (EditText) ViewUtls.find(this, R.id.ed_boy);
        ed_girl = (EditText) ViewUtls.find(this, R.id.ed_girl);
        tv_boy_bazi = (TextView) ViewUtls.find(this, R.id.tv_boy_bazi);
        tv_girl_bazi = (TextView) ViewUtls.find(this, R.id.tv_girl_bazi);
        tv_boy_bazi.setOnClickListener(this);
        tv_girl_bazi.setOnClickListener(this);

        final ImageView ivBottom = (ImageView) ViewUtls.find(this, R.id.iv_bottom);
        // The floating bottom button is also a start button, and the scroll listener below shows
        // and hides it.
        setBackground(ivBottom, R.mipmap.bzhh_anhp, 0.13f);

        scroll_view = (MyScrollView3) ViewUtls.find(this, R.id.scroll_view);
        // A 50-pixel threshold filters out small scrolls. Example: scrollOldY 0 and oldy 120 give
        // 120 > 50, so the button hides and scrollOldY becomes 120; a later oldy of 60 gives -60 <
        // -50, so it shows again.
        scroll_view.setScrollViewListener(new MyScrollView3.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView3 scrollView, int x,int y, int oldx, int oldy) {
                if (oldy - scrollOldY > 50) {  //向下滚动
                    scrollOldY = oldy;
                    // Checking both visibility and the flag stops the hide animation from
                    // restarting on every scroll event while it is still running.
                    if (ivBottom.getVisibility() == View.VISIBLE && !isViewGONE) {
                        isViewGONE = true;  //isViewGONE的作用是让他不重复调用动画
                        AnimationUtils.HideBottonAnimation(ivBottom);
                    }
                } else if (oldy - scrollOldY < -50 || y == 0) {  //向上滚动 || 当y轴坐标回到了最顶部，设置为显示按钮
                    scrollOldY = oldy;
                    // Only a GONE button is animated back in, so repeated upward events do nothing
                    // once it is visible.
                    if (ivBottom.getVisibility() == View.GONE) {
                        isViewGONE = false;
                        AnimationUtils.showViewAnimation(ivBottom);
                    }
                }
            }

            //滚动到底部
            @Override
            public void onScrollBotton(boolean isBotton) {
                // Reaching the bottom restores the button even without an upward scroll. Clearing
                // the flag lets a later downward scroll hide it again.
                if (isBotton && ivBottom.getVisibility() == View.GONE) {
                    isViewGONE = false;
                    AnimationUtils.showViewAnimation(ivBottom);
                }
            }
        });

        setInfo();
    }

    //设置默认的生辰信息
    private void setInfo() {
        // Expected layout: name|sex|calendar|year|month|day|hourIndex|field7|leap. Fields 2 to 8
        // become the seven-field tag, and field 6 indexes dizhis.
        String nameInfo = getIntent().getStringExtra("nameInfo");
        if (nameInfo != null) {
            String[] str = nameInfo.split("\\|");
            String name = str[0].toString();
            String sex = str[1].toString();
            // Example: year "1990", month "5", day "12", hour "3" gives the calendar field +
            // "1990年5月12日" + dizhis[3] + "时". A non-numeric hour throws NumberFormatException.
            String birthString = str[2] + str[3] + "年" + str[4] + "月" + str[5] + "日" + dizhis[Integer.parseInt(str[6])] + "时";
            if ("男".equals(sex)) {
                ed_boy.setText(name);
                tv_boy_bazi.setText(birthString);
                // The tag is what start() later sends, so it must keep all seven fields in this
                // order.
                String tag = str[2] + "|" + str[3] + "|" + str[4] + "|" + str[5] + "|" + str[6] + "|" + str[7] + "|" + str[8];
                tv_boy_bazi.setTag(tag);
                setBoyBean(str);

                //默认设置当前时间为女方的信息
                String timeNow = MyDate.getStringNowNianYueRiShi2();
                tv_girl_bazi.setText(timeNow);
                // The other side only gets the current time as display text and tag; its bean is
                // left as it is.
                String tempTime = MyDate.getTimeForServer();
                tv_girl_bazi.setTag(tempTime);

            } else {
                ed_girl.setText(name);
                tv_girl_bazi.setText(birthString);
                String tag = str[2] + "|" + str[3] + "|" + str[4] + "|" + str[5] + "|" + str[6] + "|" + str[7] + "|" + str[8];
                tv_girl_bazi.setTag(tag);
                setGirlBean(str);

                //默认设置当前时间为男方的信息
                String timeNow = MyDate.getStringNowNianYueRiShi2();
                tv_boy_bazi.setText(timeNow);
                String tempTime = MyDate.getTimeForServer();
                tv_boy_bazi.setTag(tempTime);

            }
        } else { //正常数据
            SharedPreferences userInformation = getSharedPreferences("userInformation", Context.MODE_PRIVATE);
            String info = userInformation.getString("userInfo", null);
            String tempInfo1 = mHehunInformation.getString("boyName", null);

            // Saved pairs are shown only when a saved boy name is non-blank and a user profile
            // also exists. Without a profile, the saved pair is ignored and the fields stay empty.
            if (tempInfo1 != null && !"".equals(tempInfo1.trim()) && !StringUtils.isEmpty(info)) {   //显示上次保存的合婚信息
                String girlName = mHehunInformation.getString("girlName", null);
                String tempInfo3 = mHehunInformation.getString("girlBazi", null);
                String tempInfo4 = mHehunInformation.getString("boyBazi", null);
                // girlBazi and boyBazi are assumed present because they are always written
                // together with boyName. Their fields are the tag layout:
                // calendar|year|month|day|hour|field5|leap.
                String[] girlinfo = tempInfo3.split("\\|");
                String[] boyinfo = tempInfo4.split("\\|");
                String girlbirth = girlinfo[0] + girlinfo[1] + "年" + girlinfo[2] + "月" + girlinfo[3] + "日" + dizhis[Integer.parseInt(girlinfo[4])] + "时";
                String girlbirth2 = girlinfo[0] + "|" + girlinfo[1] + "|" + girlinfo[2] + "|" + girlinfo[3] + "|" + girlinfo[4] + "|" + girlinfo[5] + "|" + girlinfo[6];
                String boybirth = boyinfo[0] + boyinfo[1] + "年" + boyinfo[2] + "月" + boyinfo[3] + "日" + dizhis[Integer.parseInt(boyinfo[4])] + "时";
                String boybirth2 = boyinfo[0] + "|" + boyinfo[1] + "|" + boyinfo[2] + "|" + boyinfo[3] + "|" + boyinfo[4] + "|" + boyinfo[5] + "|" + boyinfo[6];

                ed_boy.setText(tempInfo1);
                tv_boy_bazi.setText(boybirth);
                tv_boy_bazi.setTag(boybirth2);

                ed_girl.setText(girlName);
                tv_girl_bazi.setText(girlbirth);
                tv_girl_bazi.setTag(girlbirth2);

                // Tag indices here are the intent indices shifted down by two, because the saved
                // strings have no name and sex fields.
                if (boyBean == null) {
                    boyBean = new UsingBean();
                }
                boyBean.setSex("男");
                boyBean.setYear(Integer.parseInt(boyinfo[1]));
                boyBean.setMonth(Integer.parseInt(boyinfo[2]));
                boyBean.setDay(Integer.parseInt(boyinfo[3]));
                boyBean.setHour(Integer.parseInt(boyinfo[4]));
                // Any value other than "否", including an empty field, marks the date as leap.
                boyBean.setLeap("否".equals(boyinfo[6]) ? false : true);
                boyBean.setCal(boyinfo[0]);

                if (girlBean == null) {
                    girlBean = new UsingBean();
                }
                girlBean.setSex("女");
                girlBean.setYear(Integer.parseInt(girlinfo[1]));
                girlBean.setMonth(Integer.parseInt(girlinfo[2]));
                girlBean.setDay(Integer.parseInt(girlinfo[3]));
                girlBean.setHour(Integer.parseInt(girlinfo[4]));
                girlBean.setLeap("否".equals(girlinfo[6]) ? false : true);
                girlBean.setCal(girlinfo[0]);

            } else if (!StringUtils.isEmpty(info)) {
                String[] str = info.split("\\|");    //用户生辰
                String name = str[0].toString();
                String sex = str[1].toString();
                String birthString = str[2] + str[3] + "年" + str[4] + "月" + str[5] + "日" + dizhis[Integer.parseInt(str[6])] + "时";
                String tag = str[2] + "|" + str[3] + "|" + str[4] + "|" + str[5] + "|" + str[6] + "|" + str[7] + "|" + str[8];
                String timeNow = MyDate.getStringNowNianYueRiShi2();
                String timeNow2 = MyDate.getTimeForServer();

                //设置生辰信息
                if ("男".equals(sex)) {
                    // A name equal to the placeholder "未输入" leaves the name field empty, so
                    // start() will then ask for it.
                    if (!"未输入".equals(name)) {
                        ed_boy.setText(name);
                    }
                    tv_boy_bazi.setText(birthString);
                    tv_girl_bazi.setText(timeNow);
                    tv_boy_bazi.setTag(tag);
                    tv_girl_bazi.setTag(timeNow2);
                    setBoyBean(str);
                } else {
                    if (!"未输入".equals(name)) {
                        ed_girl.setText(name);
                    }
                    tv_girl_bazi.setText(birthString);
                    tv_boy_bazi.setText(timeNow);
                    tv_girl_bazi.setTag(tag);
                    tv_boy_bazi.setTag(timeNow2);
                    setGirlBean(str);
                }
            }
        }
    }

    /**
     * Takes the full intent or profile array, not the seven-field tag, which is why the indices
     * start at 2.
     */
    private void setGirlBean(String[] str) {
        if (girlBean == null) {
            girlBean = new UsingBean();
        }
        girlBean.setSex("女");
        girlBean.setYear(Integer.parseInt(str[3]));
        girlBean.setMonth(Integer.parseInt(str[4]));
        girlBean.setDay(Integer.parseInt(str[5]));
        girlBean.setHour(Integer.parseInt(str[6]));
        girlBean.setLeap("否".equals(str[8]) ? false : true);
        girlBean.setCal(str[2]);
    }

    /**
     * Same mapping as setGirlBean. It reuses an existing bean, so repeated calls overwrite its
     * fields instead of allocating a new one.
     */
    private void setBoyBean(String[] str) {
        if (boyBean == null) {
            boyBean = new UsingBean();
        }
        boyBean.setSex("男");
        boyBean.setYear(Integer.parseInt(str[3]));
        boyBean.setMonth(Integer.parseInt(str[4]));
        boyBean.setDay(Integer.parseInt(str[5]));
        boyBean.setHour(Integer.parseInt(str[6]));
        boyBean.setLeap("否".equals(str[8]) ? false : true);
        boyBean.setCal(str[2]);
    }

    private void setBackground(ImageView view, int resouce, float rate) {
        int width = UnitConverterUtils.getDeviceWidth(this);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        // The cast truncates rather than rounds the scaled height.
        int height = (int) (width * rate);
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        ImageLoader.getInstance().displayImage("drawable://" + resouce, view, iconOptions);
    }

    /**
     * URL overload: same sizing, but it uses options, which show a loading icon and cache both in
     * memory and on disk.
     */
    private void setBackground(ImageView view, String url, float rate) {
        int width = UnitConverterUtils.getDeviceWidth(this);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        int height = (int) (width * rate);
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the inline button and the floating bottom button run the same validation and
            // request.
            case R.id.iv_see:
            case R.id.iv_bottom:
                start();
                break;

            case R.id.activity_return01:
                onBackPressed();
                break;

            case R.id.tv_boy_bazi:
                isClickBoy = true;
                // Passing the current bean lets the dialog open on the side's existing date; a
                // null bean is passed through as it is.
                caDialog.initView(this, tv_boy_bazi, boyBean, false);
                break;

            case R.id.tv_girl_bazi:
                isClickBoy = false;
                caDialog.initView(this, tv_girl_bazi, girlBean, false);
                break;

            case R.id.tv_history:
                // Login is required to view past orders; otherwise login starts with the
                // "hehun_order" tag.
                if (UserUtils.isLanded(this)) {
                    Intent intent = new Intent();
                    intent.setClass(NewBaziHenhunHome.this, OrderActivity.class);
                    // Type 4 is passed as-is to the order screen to select which orders it lists.
                    intent.putExtra("type", 4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    UserUtils.startChooseLanding(this, "hehun_order");
                }
                break;
        }
    }

    /**
     * Checks, in order, boy name, girl name, boy tag and girl tag, and stops at the first failure.
     */
    void start() {
        MobclickAgent.onEvent(this, "BzhhInput_mesuare");
        String boyName = ed_boy.getText().toString();
        String girlName = ed_girl.getText().toString();

        if ("".equals(boyName.trim())) {
            ToastUtil.showShortToast(getString(R.string.man_input_tip));
            // Scrolls near the top so the empty name field comes into view. The tag checks below
            // do not scroll.
            scroll_view.scrollTo(0, UnitConverterUtils.dip2px(this, 30));
            return;
        }
        if ("".equals(girlName.trim())) {
            ToastUtil.showShortToast(getString(R.string.girl_input_tip));
            scroll_view.scrollTo(0, UnitConverterUtils.dip2px(this, 30));
            return;
        }

        if (tv_boy_bazi.getTag() == null || StringUtils.isEmpty(tv_boy_bazi.getTag().toString())) {
            ToastUtil.showShortToast(getString(R.string.man_input_tip));
            return;
        }

        if (tv_girl_bazi.getTag() == null || StringUtils.isEmpty(tv_girl_bazi.getTag().toString())) {
            ToastUtil.showShortToast(getString(R.string.girl_input_tip));
            return;
        }

        // Tags are passed as strings; the names are passed untrimmed, exactly as typed.
        getMarriageMemberRight(tv_boy_bazi.getTag().toString(), tv_girl_bazi.getTag().toString(), girlName, boyName);

    }

    public void getMarriageMemberRight(String manTag, String womanTag, String girlName, String boyName) {
        // Base request parameters come from the application context. The two person strings are
        // added, and the whole map is encrypted before sending.
        HashMap<String, String> params = ApiHelper.getAndroidParams(getApplication());
        if (StringUtils.isEmpty(manTag)) {
            ToastUtils.showShort("请输入男方姓名");
            return;
        }
        if (StringUtils.isEmpty(womanTag)) {
            ToastUtils.showShort("请输入女方姓名");
            return;
        }
        // Each person string is name|sex|seven-field tag. The same strings are passed to the
        // result screen when the member service applies.
        final String manString = boyName + "|男|" + manTag;
        final String womanString = girlName + "|女|" + womanTag;
        params.put("manString", manString);
        params.put("womanString", womanString);
        // The network call runs on the IO scheduler, and the callbacks run on the main thread, so
        // views and navigation can be touched inside them.
        ApiHelper.getAndroidSoftApi().getMarriageMemberRight(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<BaseVo<MemberVo>>() {
                    @Override
                    protected void onSuccess(BaseVo<MemberVo> data) {
                        try {
                            // The catch also covers a null getData(). In either case
                            // memberServiceStatus keeps its previous value, which is false on the
                            // first request.
                            if (data != null && 1 == data.getStatus()) {
                                memberServiceStatus = data.getData().isMemberServiceStatus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (memberServiceStatus) {
                            NewHehunResultActivity.start(NewBaziHenhunHome.this, memberServiceStatus, manString, womanString);
                        } else {
                            // commit() writes synchronously, so the saved pair is in place before
                            // the next screen starts. setInfo reads it back on the next visit.
                            SharedPreferences.Editor editor = mHehunInformation.edit();
                            editor.putString("boyName", boyName);
                            editor.putString("girlName", girlName);
                            editor.putString("boyBazi", tv_boy_bazi.getTag().toString());
                            editor.putString("girlBazi", tv_girl_bazi.getTag().toString());
                            editor.commit();
                            // Built again from the tags, giving the same strings as manString and
                            // womanString.
                            String tempboy = boyName + "|" + "男" + "|" + tv_boy_bazi.getTag().toString();  //男
                            String tempgirl = girlName + "|" + "女" + "|" + tv_girl_bazi.getTag().toString(); //女
                            Application app = getApplication();
                            // The pair is joined with "#". The database is opened per call and
                            // closed right after the query.
                            CacheDBManage cacheDBManage = new CacheDBManage(app);
                            cacheDBManage.queryHeHunUserinfo(tempboy + "#" + tempgirl);
                            cacheDBManage.closeDb();

                            Intent intent = new Intent(NewBaziHenhunHome.this, NewBaziHehunExample.class);
                            intent.putExtra(CLICK_SOURCE, clickSource);
                            // The example screen receives the same "#"-joined pair that went to
                            // the cache.
                            intent.putExtra("nameInfo", tempboy + "#" + tempgirl);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        }
                    }

                    // Failures are silent: no message is shown, and the screen stays as it is.
                    @Override
                    protected void onError(String msg) {
                    }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is started here and ended in onPause, so each visible period is counted
        // once.
        MobclickAgent.onPageStart("OpenBzhhInput");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenBzhhInput");
        MobclickAgent.onPause(this);
    }

    /**
     * Field initializers run at construction, before setUpViewAndData, so both option sets exist
     * when setBackground is first called. These options skip disk caching and fall back to the
     * default head image.
     */
    DisplayImageOptions iconOptions = new DisplayImageOptions.Builder().showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head).showImageOnFail(R.mipmap.ic_yiwen_default_head).cacheInMemory(true)
            .cacheOnDisc(false)  //当数据获取失败或为空时，加载默认图片
            .build();

    /**
     * Used for remote images: a loading placeholder while fetching, cached in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.load_icon).cacheInMemory(true)
            .cacheOnDisk(true).build();


    @Override
    public void getTimeStr(UsingBean boyBean) {
        if (isClickBoy) {
            if (this.boyBean == null) {
                this.boyBean = new UsingBean();
            }
            // The side's field now refers to the dialog's bean, replacing the one built in
            // setInfo.
            this.boyBean = boyBean;
        } else {
            if (girlBean == null) {
                girlBean = new UsingBean();
            }
            girlBean = boyBean;
        }
    }

    @Override
    public void canel() {
    }
}
