/*
 * Builds the home screen: a profile form with name, sex and birth date, a "start" button, a
 * history entry, and fifteen tiles that each open a feature screen. On resume, the form is filled
 * from a pipe-separated profile string in the "userInformation" preferences. Most launches first
 * write the form back to that string through putUserInfo, so the screen that opens can read the
 * current profile. Two kinds of work go through one Handler: GIF bytes posted on EventBus, and a
 * delayed reveal of the host activity's history view. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy, where it also drops any messages still queued.
 */
package yiqi.bazi.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.ben.GifEvent;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.ui.appbusiness.LookActivity;
import yiqi.bazi.ui.boat.FortuBoatResult;
import yiqi.bazi.ui.call.NewTemperamentCall;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.dream.DreamActivity;
import yiqi.bazi.ui.gua.GuaRound;
import yiqi.bazi.ui.health.NewHealthResultActivity;
import yiqi.bazi.ui.hehun.NewBaziHenhunHome;
import yiqi.bazi.ui.huangli.HuangLiActivity;
import yiqi.bazi.ui.marriage.MarriageHomeActivity;
import yiqi.bazi.ui.mingge.MinggeChooseActivity;
import yiqi.bazi.ui.minghancesuan.NameActivity;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;
import yiqi.bazi.ui.zeji.ZeJi;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.QiFuUtils;
import yiqi.bazi.widgets.BounceScrollView;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * Receives clicks for the form fields, the history entry and all fifteen tiles, then routes each
 * by view id in onClick.
 */
public class MainFragmentNew extends Fragment implements View.OnClickListener{
    ShowCalendarDialog caDialog;
    InputMethodManager inputManager;
    private LinearLayout main_host_layout;
    private RelativeLayout main_title;
    private Button main_start;
    private RelativeLayout main_input_layout;
    private LinearLayout main_input_history;
    private EditText main_input_name;
    private TextView main_input_sex;
    private TextView main_birth;
    private GifImageView new_year_icon;
    /**
     * Built only when a saved profile exists; otherwise it stays as it was and goes to the
     * calendar dialog unchanged.
     */
    private UsingBean bean;//历法使用数据

    private ImageView main_item00;
    private ImageView main_item01;
    private ImageView main_item02;
    private ImageView main_item03;
    private ImageView main_item04;
    private ImageView main_item05;
    private LinearLayout main_item06;
    private LinearLayout main_item07;
    private LinearLayout main_item08;
    private LinearLayout main_item09;
    private LinearLayout main_item10;
    private LinearLayout main_item11;
    private LinearLayout main_item12;
    private LinearLayout main_item13;
    private LinearLayout main_item14;
    private LinearLayout main_layout01, main_layout02;
    private ScrollView main_scrollview;
    /**
     * Only its length is read: it sets the tile loop count of 15, which must match imageId and
     * bitmaps.
     */
    private static ImageView[] mainItemBGs = new ImageView[15];

    /**
     * Tile background view ids; position i pairs with bitmaps[i].
     */
    private static int[] imageId = new int[]{
            R.id.main_item_bg00, R.id.main_item_bg01, R.id.main_item_bg02, R.id.main_item_bg03
            , R.id.main_item_bg04, R.id.main_item_bg05, R.id.main_item_bg06, R.id.main_item_bg07
            , R.id.main_item_bg08, R.id.main_item_bg09, R.id.main_item_bg10, R.id.main_item_bg11
            , R.id.main_item_bg12, R.id.main_item_bg13, R.id.main_item_bg14
    };

    private static int[] bitmaps = new int[]{
            R.mipmap.main_tile_00, R.mipmap.main_tile_01, R.mipmap.main_tile_02, R.mipmap.main_tile_03
            , R.mipmap.main_tile_04, R.mipmap.main_tile_05, R.mipmap.main_tile_06, R.mipmap.main_tile_07
            , R.mipmap.main_tile_08, R.mipmap.main_tile_09, R.mipmap.main_tile_10, R.mipmap.main_tile_11
            , R.mipmap.main_tile_12, R.mipmap.main_tile_13, R.mipmap.main_tile_14
    };
    /**
     * Target screen for each tile index; startActivity(i) reads classArray[i], so order must
     * follow main_item00 to main_item14.
     */
    private static Class[] classArray = new Class[]{
            BazipaipanResult.class,
            GonFengDao.class,
            LuckMainActivity.class,
            GuaRound.class,
            FortuCarResult.class,
            HuangLiActivity.class,
            MinggeChooseActivity.class,
            MarriageHomeActivity.class,
            NameActivity.class,
            FortuBoatResult.class,
            NewTemperamentCall.class,
            NewHealthResultActivity.class,
            NewBaziHenhunHome.class,
            DreamActivity.class,
            ZeJi.class
    };

    /**
     * 用来存取用户输入信息的
     */
    SharedPreferences UserInformation;
    SharedPreferences gridviewShare;
    /**
     * Profile string as read on the last resume; putUserInfo compares against it to skip writes
     * when nothing changed.
     */
    String userInfo = null;

    /**
     * Message code for GIF delivery; it must differ from 1, the code for the delayed history
     * reveal.
     */
    private static final int GIF = 2;

    public static final Fragment newInstance() {
        return new MainFragmentNew();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so onEvent can receive events for the whole life
        // of the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned view.
        View v = inflater.inflate(R.layout.main_fragment_new, null);
        // These two views come from the host activity's layout, not from this fragment's view.
        main_title = getActivity().findViewById(R.id.main_title);
        main_host_layout = getActivity().findViewById(R.id.main_host_layout);
        this.viewInfo(v);
        caDialog = new ShowCalendarDialog();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a profile saved by another screen shows when the user returns.
        userDataInfo();
        // Undoes the reveal scheduled by the history click, so the view is hidden again after
        // LookActivity closes.
        getActivity().findViewById(R.id.history_view).setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private int scrollviewType = 0;

    /**
     * Binds all views, loads the tile images and sets every listener; called once from
     * onCreateView.
     */
    private void viewInfo(View v) {
        this.main_input_layout = (RelativeLayout) v.findViewById(R.id.main_input_layout);
        this.main_input_history = (LinearLayout) v.findViewById(R.id.main_input_history);
        this.main_input_name = (EditText) v.findViewById(R.id.main_input_name);
        this.main_input_sex = (TextView) v.findViewById(R.id.main_input_sex);
        this.main_birth = (TextView) v.findViewById(R.id.main_input_birth);
        this.main_start = (Button) v.findViewById(R.id.main_input_start);
        this.new_year_icon = v.findViewById(R.id.new_year_icon);
        this.main_item00 = v.findViewById(R.id.main_item00);
        this.main_item01 = v.findViewById(R.id.main_item01);
        this.main_item02 = v.findViewById(R.id.main_item02);
        this.main_item03 = v.findViewById(R.id.main_item03);
        this.main_item04 = v.findViewById(R.id.main_item04);
        this.main_item05 = v.findViewById(R.id.main_item05);
        this.main_item06 = v.findViewById(R.id.main_item06);
        this.main_item07 = v.findViewById(R.id.main_item07);
        this.main_item08 = v.findViewById(R.id.main_item08);
        this.main_item09 = v.findViewById(R.id.main_item09);
        this.main_item10 = v.findViewById(R.id.main_item10);
        this.main_item11 = v.findViewById(R.id.main_item11);
        this.main_item12 = v.findViewById(R.id.main_item12);
        this.main_item13 = v.findViewById(R.id.main_item13);
        this.main_item14 = v.findViewById(R.id.main_item14);
        this.main_scrollview = (BounceScrollView) v.findViewById(R.id.main_scrollview);
        this.main_layout01 = v.findViewById(R.id.main_layout01);
        this.main_layout02 = v.findViewById(R.id.main_layout02);

        // Tile 4 uses a different image when "CarYear" is "2020"; the default is also "2020", so a
        // missing key gives the same result.
        SharedPreferences share = getActivity().getSharedPreferences("shareCar", Context.MODE_PRIVATE);
        String year = share.getString("CarYear", "2020");


        // Tile i is bound to imageId[i] and shown with bitmaps[i], for i from 0 to 14.
        int len = mainItemBGs.length;
        for (int i = 0; i < len; i++) {
            ImageView iv = v.findViewById(imageId[i]);
            ImageLoader.getInstance().displayImage("drawable://" + bitmaps[i], iv);

            // The tile-4 default is loaded first and then this second call replaces it on the same
            // view.
            if (i == 4 && "2020".equals(year)) ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_041a, iv);
        }
        System.gc();
        //设置监听事件
        this.main_start.setOnClickListener(this);
        this.main_birth.setOnClickListener(this);
        this.main_input_sex.setOnClickListener(this);
        this.main_item00.setOnClickListener(this);
        this.main_item01.setOnClickListener(this);
        this.main_item02.setOnClickListener(this);
        this.main_item03.setOnClickListener(this);
        this.main_item04.setOnClickListener(this);
        this.main_item05.setOnClickListener(this);
        this.main_item06.setOnClickListener(this);
        this.main_item07.setOnClickListener(this);
        this.main_item08.setOnClickListener(this);
        this.main_item09.setOnClickListener(this);
        this.main_item10.setOnClickListener(this);
        this.main_item11.setOnClickListener(this);
        this.main_item12.setOnClickListener(this);
        this.main_item13.setOnClickListener(this);
        this.main_item14.setOnClickListener(this);
        this.main_input_history.setOnClickListener(this);

        // Each touch wipes the name and raises the keyboard by hand.
        this.main_input_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                main_input_name.selectAll();
                main_input_name.setText("");
                inputManager = (InputMethodManager) main_input_name
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(main_input_name, 0);// 显示软键盘
                // Consuming the touch stops the EditText's own handling, which is why the keyboard
                // is requested explicitly above.
                return true;
            }
        });
    }

    /**
     * Fills the form from the saved profile, or from the current time when none is saved, then
     * gives focus to the name field.
     */
    private void userDataInfo()
    {
        UserUtils.putUserInfo(getActivity());
        UserInformation = getActivity().getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        userInfo = UserInformation.getString("userInfo", null);
        if (userInfo != null) {
            // Expected layout: 0 name, 1 sex, 2 calendar, 3 year, 4 month, 5 day, 6 hour index,
            // and two more fields at 7 and 8.
            String[] userArray = userInfo.split("\\|");
            String name = userArray[0].toString();
            String sex = userArray[1].toString();
            String str = "";
            // Hour is stored as an index into Constant.dizhis; for example "a|男|c|1990|5|12|3|x|y"
            // shows 1990年5月12日 followed by dizhis[3] and 时.
            str += userArray[3] + "年" + userArray[4] + "月" + userArray[5] + "日" + Constant.dizhis[Integer.parseInt(userArray[6])] + "时";
            // The placeholder that putUserInfo writes for a blank name is not shown back, which
            // keeps the field empty.
            if(name != null && !"未输入".equals(name))this.main_input_name.setText(name);
            this.main_birth.setText(str);
            // The tag holds fields 2 to 8 unchanged, so putUserInfo rebuilds the nine-field string
            // as name|sex|tag.
            this.main_birth.setTag(userArray[2] + "|" + userArray[3] + "|" + userArray[4] + "|" + userArray[5] + "|" + userArray[6]
                    + "|" + userArray[7] + "|" + userArray[8]);
            this.main_input_sex.setText(sex);

            //将参数转化后保存到对象中
            bean = new UsingBean();
            bean.setCal(userArray[2].toString());
            bean.setSex(sex);
            bean.setYear(Integer.parseInt((userArray[3]).toString()));
            bean.setMonth(Integer.parseInt(userArray[4].toString()));
            bean.setDay(Integer.parseInt(userArray[5].toString()));
            bean.setHour(Integer.parseInt(userArray[6].toString()));

        } else {
            // With no saved profile, the label shows the current time and the tag takes the
            // separate server-format time string.
            String curTime = MyDate.getStringNowNianYueRiShiTo();
            String curTimeForServer = MyDate.getTimeForServer();
            this.main_birth.setText(curTime);
            this.main_birth.setTag(curTimeForServer);
        }
        // Focus is requested on each resume, whichever branch ran.
        main_input_name.setFocusable(true);
        main_input_name.setFocusableInTouchMode(true);
        main_input_name.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // Tiles 00 to 14 map to startActivity(0) to (14); only tiles 00, 06 and the start button
        // log analytics events.
        int vid = v.getId();
        switch (vid) {
            case R.id.main_input_start: {
                MobclickAgent.onEvent(getActivity(), "main_Calculation");
                //保存用户数据
                putUserInfo();
                // Opens the same screen as classArray[0], but does so directly and skips the
                // network and login checks used for tiles.
                Intent intent = new Intent(getActivity(), BazipaipanResult.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            }
            case R.id.main_input_birth: {
                caDialog.initView(getActivity(), this.main_birth, this.bean, false, 1);
                break;
            }
            case R.id.main_input_sex: {
                // Switches between the two values; any other text becomes "男".
                if ("男".equals(this.main_input_sex.getText())) {
                    this.main_input_sex.setText("女");
                } else {
                    this.main_input_sex.setText("男");
                }
                break;
            }
            case R.id.main_input_history: {
                MobclickAgent.onEvent(getActivity(), "main_history");
                //历史记录
                Message msg = myHandler.obtainMessage();
                // Code 1 shows the history view after 500 ms, while LookActivity slides in;
                // onResume hides it again.
                msg.what = 1;
                myHandler.sendMessageDelayed(msg, 500);

                Intent intent = new Intent(getActivity(), LookActivity.class);
                // Started for a result, but this fragment does not override onActivityResult; the
                // form refreshes on the next onResume.
                startActivityForResult(intent, 0);
                //页面由下往上滑出效果
                getActivity().overridePendingTransition(R.anim.activity_return_down_anim,0);
                break;
            }
            case R.id.main_item00: {
                MobclickAgent.onEvent(getActivity(), "mainfragment_OpenBazi");
                this.startActivity(0);
                break;
            }
            case R.id.main_item01: {
                this.startActivity(1);
                break;
            }
            case R.id.main_item02: {
                // Tile 2 needs a logged-in user; otherwise the login screen opens and nothing else
                // happens.
                if(!UserUtils.isLanded(getActivity()))
                {
                    QuickLoginRegActivity.start(getActivity(),false);
                    return;
                }
                this.startActivity(2);
                break;
            }
            case R.id.main_item03: {
                this.startActivity(3);
                break;
            }
            case R.id.main_item04: {
                this.startActivity(4);
                break;
            }
            case R.id.main_item05: {
                this.startActivity(5);
                break;
            }
            case R.id.main_item06: {
                MobclickAgent.onEvent(getActivity(), "mainFragment_OpenMingGeInput");
                this.startActivity(6);
                break;
            }
            case R.id.main_item07: {
                this.startActivity(7);
                break;
            }
            case R.id.main_item08: {
                this.startActivity(8);
                break;
            }
            case R.id.main_item09: {
                this.startActivity(9);
                break;
            }
            case R.id.main_item10: {
                this.startActivity(10);
                break;
            }
            case R.id.main_item11: {
                this.startActivity(11);
                break;
            }
            case R.id.main_item12: {
                this.startActivity(12);
                break;
            }
            case R.id.main_item13: {
                this.startActivity(13);
                break;
            }
            case R.id.main_item14: {
                this.startActivity(14);
                break;
            }
        }
    }

    /**
     * Launches the screen for tile i, with extra checks for index 1 and for indexes 3, 6 and 13.
     */
    private void startActivity(int i) {
        if (i == 1) {
            // The saved type picks the screen for tile 1: -1, 1 and 2 open GongFengFo, 0 opens
            // classArray[1], and any other value opens nothing.
            int flag = SharedPreferencesUtil.getInt2(getActivity(), "open_qifu_type");
            //在加载之前需要判断是否拿的到数据
            QiFuUtils qiFuUtils = new QiFuUtils(getActivity());
            boolean qifustatus = qiFuUtils.getIsDataToGuiRen();
            boolean shenxiangstatus = qiFuUtils.getIsDataToIncense();

            // Blocks when the first data check fails, or when the second fails and there is no
            // network; this branch shows the network prompt and returns.
            if(!qifustatus || (!shenxiangstatus && !CheckNet.isNetworkConnected(getActivity()))) {
                CheckNet.showOpenNetwork(getActivity());
                return;
            }

            // Both cases pass "isNeedShowTip" as true; tile 1 never calls putUserInfo.
            switch (flag) {
                case -1:
                case 1:
                case 2:
                    Class clazz = GongFengFo.class;
                    Intent intent2 = new Intent(getActivity(), clazz);
                    intent2.putExtra("isNeedShowTip", true);
                    startActivity(intent2);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    break;

                case 0:
                    Intent intent = new Intent(getActivity(), classArray[i]);
                    intent.putExtra("isNeedShowTip", true);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    break;
            }

        } else if (i == 3 || i == 6 || i == 13) {
            // Tiles 3, 6 and 13 need a network connection before the profile is saved or any
            // screen opens.
            if (!CheckNet.isNetworkConnected(getActivity())) {
                CheckNet.showOpenNetwork(getActivity());
            } else {
                // Saved before launch so the target screen reads the current form values.
                putUserInfo();
                Intent intent = new Intent(getActivity(), classArray[i]);
                if (i == 3) {
                    // Only tile 3 in this group gets clickSource 1.
                    intent.putExtra("clickSource", 1);
                }
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        } else {
            // Covers indexes 0, 2, 4, 5, 7 to 12 and 14, with no network check.
            putUserInfo();
            Intent intent = new Intent(getActivity(), classArray[i]);
            // Tiles 4 and 12 get clickSource 1; the rest get no extra.
            if (i == 4 || i == 12) {
                intent.putExtra("clickSource", 1);
            }
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
    }

    /**
     * 调用方法，获取对象后调用put方法来存储数据
     */
    public void putUserInfo() {
        // A blank or whitespace-only name is saved as a fixed placeholder, which userDataInfo
        // later skips when filling the form.
        String name = this.main_input_name.getText().toString();
        if (name == null || "".equals(name.trim())) {
            name = "未输入";
        }
        // The birth tag must already be set; userDataInfo sets it on every resume, in either
        // branch.
        String thisInfo = name + "|" +
                this.main_input_sex.getText().toString() + "|" +
                this.main_birth.getTag().toString();
        // Writes only when the string differs from the one read on the last resume, using a
        // synchronous commit.
        if (thisInfo != null && !thisInfo.equals(userInfo)) {
            UserInformation = getActivity().getSharedPreferences("userInformation", Context.MODE_PRIVATE);
            UserInformation.edit().putString("userInfo", thisInfo).commit();
        }
    }

    @Subscribe
    public void onEvent(final Object event) {
        if (event instanceof GifEvent){
            Message msg = myHandler.obtainMessage(GIF);
            msg.obj = event;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Made with the no-argument constructor, so it is bound to the looper of the thread that
     * builds this fragment.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what)
            {
                case GIF: {
                    setGifImage(message);
                    break;
                }
                // Delayed reveal from the history click; onDestroy removes it if it is still
                // pending.
                case 1:
                    getActivity().findViewById(R.id.history_view).setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Decodes the event's bytes into a GifDrawable and shows it in new_year_icon only when the
     * event type is 30.
     */
    private void setGifImage(Message message) {
        Object object = message.obj;
        if (object instanceof  GifEvent){
            byte[] data = ((GifEvent) object).data;


            try {
                GifDrawable gifDrawable = new GifDrawable(data);/*Create a gif form for passed byte array*/
                // Events of any other type are decoded and then dropped.
                if (((GifEvent) object).type == 30){
                    new_year_icon.setImageDrawable(gifDrawable);
                    new_year_icon.setVisibility(View.VISIBLE);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery before the fragment goes away.
        EventBus.getDefault().unregister(this);
        if (myHandler != null){
            // Passing null removes every queued message, including a pending history reveal or GIF
            // update.
            myHandler.removeCallbacksAndMessages(null);
        }
    }
}
