/*
 * Shows one altar page with two GuiRen slots (onPage on the left, onPage + 1 on the right), five
 * tribute slots (huaping, two panzi, chahu, xianglu), a lamp and a bag icon, and keeps them in
 * step with local databases, per-page SharedPreferences and web calls. onCreateView binds the
 * views and loads the GuiRen slots and today's tribute records. onResume reloads that state,
 * clears the daily flags when the day has changed, restarts the xianglu countdown, and refreshes
 * lamp and bag data. Each web call runs as a Runnable on ThreadPoolManager and posts its reply
 * string to the handler, which parses it on the handler's thread by msg.what. Items are chosen in
 * child activities started for a result; onActivityResult switches on the resultCode to mark slots
 * done, stop their blink loops and, for the xianglu, start the countdown and calWorshipDays, whose
 * completion markers ShowCompleteDialog later reads.
 */
package yiqi.bazi.ui.qifu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.GongFengBen;
import yiqi.bazi.ben.GuiRen;
import yiqi.bazi.ben.GuiRenBen;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.ben.ShongXiang;
import yiqi.bazi.ben.Tribute;
import yiqi.bazi.ben.WealthTreeBag;
import yiqi.bazi.database.GuiRenDBManage;
import yiqi.bazi.database.GuiRenRecordDBManage;
import yiqi.bazi.database.XiongDBManage;
import yiqi.bazi.ui.luckybag.MyBagActivity;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.utils.AnimateUtil;
import yiqi.bazi.utils.CommonBroadcastReceiver;
import yiqi.bazi.utils.Device;
import yiqi.bazi.utils.FoUtis;
import yiqi.bazi.utils.QiFuUtils;

import selnovio.com.mylibrary.common.ActivityUtils;
import selnovio.com.mylibrary.common.LightView;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.ui.smoke.MyFrameAnimationView;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 *道家
 */
public class GonFengDaoFragment extends Fragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys written by newInstance and read back in onCreate; the int under ARG_PARAM1
     * becomes onPage, which decides the slot locations and which entries of the shenXianIcon,
     * shenNames and shenDescriptions arrays are shown.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Milliseconds in one day, 24 * 60 * 60 * 1000 = 86,400,000, which still fits in an int.
     * onResume adds TIME_ZONE_OFFSET to shangxiangTime and divides by this value to get a
     * whole-day count.
     */
    static final int DAY_LEN_IN_MM = 24 * 60 * 60 * 1000;
    /**
     * Offset of the default time zone at epoch 0, computed once when the class loads, so later
     * zone or daylight-saving changes are not seen. For a zone at UTC+8 it is 8 * 3,600,000 =
     * 28,800,000.
     */
    static final int TIME_ZONE_OFFSET = Calendar.getInstance().getTimeZone().getOffset(0);
    /**
     * Toast texts picked by flowPresentation(pos); pos is the isAndmin index of the slot that is
     * already done. The click handlers pass only 1 to 4, so the entries at 0, 5 and 6 are never
     * shown by them.
     */
    private static final String[] flowStr = {"先恭请贵人", "已献花", "已献果", "已上糕点", "已上茶", "已祈愿",
            "祈愿完成"};

    /**
     * Page index taken from the arguments. The left GuiRen slot uses it as its location and the
     * right slot uses onPage + 1; it also indexes the five-entry shenXianIcon, shenNames and
     * shenDescriptions arrays, so any value outside 0..4 throws there.
     */
    private int onPage;
    private String mParam2;
    /**
     * Member id read once in onCreate; it goes into every GuiRen database query and into the name
     * of the per-page preference file from QiFuUtils.getQifutaiPreference.
     */
    private String memberid;
    /**
     * How long the xianglu countdown lasts: 60 * 60 * 1000 = 3,600,000 ms, one hour after
     * shangxiangTime.
     */
    private static final int XIANG_LAST_TIME = 60 * 60 * 1000;
    /**
     * Host callback set in onAttach and cleared in onDetach; onButtonPressed checks it for null
     * before forwarding a Uri.
     */
    private OnFragmentInteractionListener mListener;
    private RelativeLayout activity_title;
    private ImageView shen_xian_icon;
    private RelativeLayout guang_layout;
    private ImageView guang_view03, guang_view01, guang_view02;
    private TextView text_ranxiang_tag, text_ranxiang_schedule;
    private ProgressBar ranxiangProgress;
    /**
     * Preference file for this member and page. It is first opened in getGruRneData, called from
     * onCreateView, so onResume and getActivityData depend on that call having run. Several
     * methods reopen it and replace editor along with it.
     */
    private SharedPreferences shared;
    private ImageView gui_ren_left, gui_ren_right, btn_gr_light, btn_gr_right;
    private RelativeLayout gui_ren_leftView, gui_ren_rightView;
    private ImageView gui_ren_left_bg1, gui_ren_left_bg2, gui_ren_right_bg1, gui_ren_right_bg2;
    private ImageView huaping_icon_right, huaping_left, huaping_right, huaping_icon_left, huaping_icon_left_bg, huaping_icon_right_bg;
    private RelativeLayout panzi_left_layout, panzi_right_layout;
    private ImageView panzi_letf, panzi_right, panzi_icon_letf_bg, panzi_icon_right_bg, panzi_icon_letf, panzi_icon_right;
    private View huaping_left_layout, huaping_right_layout;
    private ImageView xiang_icon, xianglu, xiang_icon_bg;
    private ImageView chahu_bg, chahu;
    private RelativeLayout chahu_layout;
    private ImageView img_teawater_01, img_teawater_02, img_teawater_03;
    private RelativeLayout xianglu_layout;

    private ImageView img_watering_01, img_watering_02, img_watering_03;
    /**
     * isFoGuang is true while the rotation set started by startFoGuangAnimator is meant to be
     * running; resultCode 4 in onActivityResult checks it so a running set is not started twice.
     */
    private boolean isRun, isFoGuang = false;
    // 蜡烛 蜡烛火
    private ImageView ivLamp;
    private ImageView lampLight;
    /**
     * Set once lampLight shows a lit lamp; nothing in this class clears it again.
     */
    private boolean isLightLamp = false;
    MyFrameAnimationView ivFire;
    LightView shiningStar;

    /**
     * GuiRen ids in the left and right slots, 0 meaning empty. They index guiren_pic_ids and
     * guiren_pic_host, which hold 17 entries, so only ids 0..16 can be drawn; index 0 is the
     * empty-slot image.
     */
    private int guirenNO_1 = 0, guirenNO_2 = 0;
    /**
     * Number of days counted for each slot, loaded from GuiRen.getDuration, raised by one per day
     * in calWorshipDays and compared there against the GuiRen's duration from guiRenList.
     */
    private int worshipTimes_1 = 0, worshipTimes_2 = 0;
    /**
     * Local record keys of the two slots. They start empty, become "0" when ShowCompleteDialog
     * clears a finished slot and null when closeGuiRen empties it; ChoiceGuiRenData uses them to
     * attach the server id.
     */
    private String recordId01 = "", recordId02 = "";
    private boolean isUpRun;
    /**
     * Blink loops for the empty GuiRen slots, the lamp glow and each tribute slot. Each set is
     * created on first use and is later handed to stopAnimator, whose end() call fires the
     * listeners that hide the views.
     */
    AnimatorSet mAnimatorSet = null, lAnimatorSet = null,
            huaPingAnimatorSet = null,
            panziAnimatorSet = null, panziRAnimatorSet = null,
            chahuAnimatorSet = null, xianluAnimatorSet = null;
    /**
     * Rotation set for guang_view01 and guang_view03; it is nulled after every stop so the next
     * start builds a fresh one.
     */
    private AnimatorSet mFoGuangAnimatorSet;
    private LinearLayout smoke_layout;
    //
    private ImageView bag_icon;
    /**
     * msg.what for the bag list reply; the number only has to differ from the other codes handled
     * in the handler switch.
     */
    private static final int GET_TREE_BAG = 32;// 获取摇钱树福袋
    /**
     * Runs on a pool thread: fetches the bag list, puts the raw string (possibly null) under
     * "result" and posts it with GET_TREE_BAG, so parsing and view updates happen on the handler's
     * thread.
     */
    Runnable WealthTreeBagRun = new Runnable() {

        @Override
        public void run() {
            String result = WebServiceData.getWealthTreeBagList(getActivity());
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.what = GET_TREE_BAG;
            msg.setData(data);
            handler.sendMessage(msg);
        }
    };

    /**
     * isShowXiang 是否显示燃香的状态
     */
    private boolean isShowXiang, isGongXiang, isRunning, isShowXiongToday;
    private String xiangContent;
    // 上次上香的时间
    private long shangxiangTime;
    private int xiang_index;
    /**
     * Day value from QiFuUtils.getCurrentData stored under "last_worship_day"; isNewDay compares
     * it with today's value to decide whether the daily flags must be cleared.
     */
    private int lastWorshipDay;

    // 表示当天的供奉是否完成了
    private boolean isWorship_1, isWorship_2;
    /**
     * A log id of 0 means the slot is not yet known to the server; getGruRneData and
     * MemberGuiRenParseData call ChoiceGuiRen for any occupied slot whose log id is still 0.
     */
    private int guiRenLog01, guiRenLog02; // guiRenLog即记录GuiRen表中的Id
    /**
     * When each GuiRen was added; FoGuangAnimator uses the host image only for a GuiRen added
     * before shangxiangTime.
     */
    private long guirenAddTime1, guirenAddTime2;

    /**
     * Message codes for the lamp replies; they only need to differ from the other msg.what values
     * in the handler switch.
     */
    private static final int GET_LAMB = 23;//获取勾选的灯
    private int errorNum;
    private static final int LAMP_FINISH = 24;//灯完成
    private static final int GET_USER_LAMB = 25;//获取用户所点灯
    private static final int REQUEST_LAMPRESULT = 301;
    /**
     * Lamp currently shown; filled from the server or, when offline, from the cached
     * "daoLampSetting" bean, and set to null when its Status is neither 0 nor 1.
     */
    private LampBean lampBean = null;
    /**
     * Comma-terminated list of the Ids whose Status is 2, built in parseUserLampData and sent by
     * lampFinishRun; it returns to "" once the finish call answers with Status 1.
     */
    String mPayId = "";//已熄灭的灯的id
    /**
     * Prefix of the Uri sent through onButtonPressed before a child activity is opened; the
     * callers append "true".
     */
    private static final String MUSIC_URL = "app://yiqi.bazi.ui.qifu/music?isStopMusic=";
    private CommonBroadcastReceiver mReciver = null;

    /**
     * A public no-argument constructor lets the framework recreate the fragment; newInstance is
     * the way to supply the page arguments.
     */
    public GonFengDaoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment using
     * the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GonFengDaoFragment.
     */
    public static GonFengDaoFragment newInstance(int param1, String param2) {
        // Stores the page index and the second parameter in the argument Bundle so they survive
        // recreation and are read back in onCreate.
        GonFengDaoFragment fragment = new GonFengDaoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments when present (onPage stays 0 otherwise) and the member id, both needed
     * before onCreateView builds the preference name and runs the database queries.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            onPage = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        memberid = UserUtils.getMemberId(getActivity());
    }

    /**
     * Order matters: viewInfo binds every view first, getGruRneData then opens shared and editor
     * and fills the GuiRen slots, and getGongGuoData applies today's records, writes through
     * editor and finally starts blink loops only for slots still undone.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gon_feng_dao, container,
                false);
        viewInfo(view);
        getGruRneData();
        getGongGuoData();
        return view;
    }

    /**
     * Runs on every return to the page, including after each child activity, so slot data and
     * preference state are reread here before the daily checks use them.
     */
    @Override
    public void onResume() {
        super.onResume();
        // getActivityData must come before FoGuangAnimator, because the latter reads
        // shangxiangTime and the GuiRen add times loaded here.
        getActivityData();
        FoGuangAnimator();
        // 如果是新的一天就恢复初始状态
        if (isNewDay(lastWorshipDay)) {
            isWorship_1 = false;
            isWorship_2 = false;
            shared.edit().putBoolean("is_worship_1", false)
                    .putBoolean("is_worship_2", false).commit();
            // 若两个鬼任都没有，启动无人的状态
            if (guirenNO_1 <= 0 && guirenNO_2 <= 0) {
                startAnimator(gui_ren_left_bg1, gui_ren_right_bg1,
                        gui_ren_left_bg2, gui_ren_right_bg2);
            }
        }

        // 若不是上香当天则隐藏上香的状态
        if (isNewDay((int) ((shangxiangTime + TIME_ZONE_OFFSET) / DAY_LEN_IN_MM))) {
            isGongXiang = false;
            isShowXiang = false;
            // Reopens the page's preference file and takes a new editor so the two flags below are
            // written to it.
            shared = getActivity()
                    .getSharedPreferences(
                            QiFuUtils.getQifutaiPreference(memberid, onPage),
                            0);
            editor = shared.edit();
            editor.putBoolean("need_show_ranxiang", isShowXiang);
            editor.putBoolean("is_shangxiang", isGongXiang);
            editor.commit();
            // Completion markers left by calWorshipDays are read only here, after the xianglu
            // flags for the earlier day have been cleared.
            ShowCompleteDialog();
        }
        // 若是上香的当天就显示上香的状态
        if (isShowXiang) {
            isRunning = true;
            handler.sendMessageDelayed(Message.obtain(handler, 4), 0);
        }
        // These three requests run on every resume, so lamp and bag changes made in other screens
        // appear on return.
        getLampList();
        getUserLampList();
        //获取福袋
        getWealthTreeBag();
    }

    /**
     * 获取点亮的灯
     */
    private void getUserLampList() {
        // Requests the user's own lamps only when a network is connected; offline nothing is
        // fetched and no message is shown.
        if (CheckNet.isNetworkConnected(getActivity())) {
            ThreadPoolManager.getsInstance().execute(userLampListRunFromNet);
        }
    }

    /**
     * Pool-thread fetch of the user's lamps, posted back under GET_USER_LAMB for
     * parseUserLampData.
     */
    Runnable userLampListRunFromNet = new Runnable() {
        @Override
        public void run() {
            String result = WebServiceData.getUserLampList(getActivity());
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.what = GET_USER_LAMB;
            msg.setData(data);
            handler.sendMessage(msg);
        }
    };

    /**
     * 如果返回的状态为2，说明该灯灭了
     *
     * @param result
     */
    private void parseUserLampData(String result) {
        // Collects the names and Ids of lamps with Status 2 and opens the dialog only if any were
        // found. Example: items A (Status 2) and B (Status 1) give name "A,", newName "A" and
        // mPayId "idA,". A missing field throws and the whole reply is dropped in the catch.
        if (result == null) {
            return;
        }
        System.out.print(result);
        try {
            JSONObject json = new JSONObject(result);
            JSONArray list = json.getJSONArray("List");
            int status;
            StringBuffer name = new StringBuffer();
            StringBuffer payName = new StringBuffer();
            String lampName, id;
            for (int i = 0; i < list.length(); i++) {
                JSONObject news = list.getJSONObject(i);
                status = news.getInt("Status");
                id = news.getString("Id");
                lampName = news.getString("LampName");
                if (status == 2) {
                    name.append(lampName);
                    name.append(",");
                    payName.append(id);
                    payName.append(",");
                }
            }
            mPayId = payName.toString();
            String newName = "";
            // Drops the trailing comma of the name list; a list of length 1 or less leaves newName
            // empty, and the dialog then shows its default name.
            if (name.length() > 1) {
                newName = name.substring(0, name.length() - 1);
            }
            // mPayId keeps its trailing comma; the dialog appears only when at least one Id was
            // collected.
            if (mPayId != null && !"".equals(mPayId)) {
                showTimeUpDialog(newName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 供的灯灭了，显示的dialog
     */
    public void showTimeUpDialog(String newName) {
        // Builds a full-width, centered dialog with 0.4 dimming that cannot be closed by back or
        // an outside touch, so the yes button is the only way out; pressing it sends mPayId
        // through lampFinishRun when a network is connected.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = Device.getWidth(getActivity());
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);
        View view = View.inflate(getActivity(),
                R.layout.dialog_lamps_timeup, null);
        TextView message = (TextView) ViewUtls.find(view, R.id.message);
        // A null or empty name falls back to a fixed label so the message and the span below
        // always have text to cover.
        if (null == newName || "".equals(newName)) {
            newName = "供灯";
        }
        message.setText("您供的" + newName + "已熄灭，您可以重新选择点亮供灯。");
        SpannableStringBuilder builder = new SpannableStringBuilder(
                message.getText().toString());
        ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);
        // The message starts with three fixed characters, so the red span from 3 to
        // newName.length() + 3 covers just the lamp names. Example: newName "AB" is colored over
        // indexes 3 to 5.
        builder.setSpan(red, 3, newName.length() + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setText(builder);
        ViewUtls.find(view, R.id.yes).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (CheckNet.isNetworkConnected(getActivity())) {
                            ThreadPoolManager.getsInstance().execute(
                                    lampFinishRun);
                        }
                    }
                });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Pool-thread call that reports the finished lamps in mPayId; the reply is handled by
     * lampFinishParse under LAMP_FINISH.
     */
    Runnable lampFinishRun = new Runnable() {

        @Override
        public void run() {
            String result = WebServiceData.lampFinish(getActivity(), mPayId);
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.what = LAMP_FINISH;
            msg.setData(data);
            handler.sendMessage(msg);
        }
    };

    /**
     * Clears mPayId only when the reply has Status 1; a null reply, another status or malformed
     * JSON keeps the Ids for a later report.
     */
    private void lampFinishParse(String result) {
        if (null == result) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            int status = json.getInt("Status");
            // 1表示成功,把字符串清空就不再走该接口了
            if (status == 1) {
                mPayId = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取勾过的灯
     */
    private void getLampList() {
        // Online, the lamp list is fetched on a pool thread; offline, a toast is shown and the
        // cached "daoLampSetting" bean is drawn if one was stored.
        if (CheckNet.isNetworkConnected(getActivity())) {
            ThreadPoolManager.getsInstance().execute(lampListRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接...");
            lampBean = (LampBean) SharedPreferencesUtil.getBean(getActivity(),
                    "daoLampSetting");
            if (null != lampBean) {
                lampLight();
            }
        }

    }

    /**
     * Pool-thread fetch of the member's hung lamps, handled by lampListParse under GET_LAMB.
     */
    Runnable lampListRun = new Runnable() {

        @Override
        public void run() {
            String result = WebServiceData
                    .getLampSuspensionListByMemberId(getActivity());
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.what = GET_LAMB;
            msg.setData(data);
            handler.sendMessage(msg);
        }
    };


    /**
     * Precondition: lampBean is not null. Status 0 or 1 shows the lamp image, fire, star and a
     * glow loop and caches the bean; any other status drops the bean, hides those views, stops the
     * glow and shows the default lamp drawable.
     */
    private void lampLight() {
        if (lampBean.Status == 1
                || lampBean.Status == 0) {
            isLightLamp = true;
            ImageLoader.getInstance().displayImage(lampBean.ImgUrl, ivLamp,
                    options);
            ivFire.setVisibility(View.VISIBLE);
            shiningStar.setVisibility(View.VISIBLE);
            lampLight.setVisibility(View.VISIBLE);
            // The glow set is created only when absent; stopSetAnimate nulls it, so a lamp lit
            // again later gets a new set.
            if (null == lAnimatorSet) {
                lAnimatorSet = new AnimatorSet();
            }
            AnimateUtil.startAnimator(lAnimatorSet, lampLight);
            SharedPreferencesUtil.saveBean(getActivity(), lampBean,
                    "daoLampSetting");
        } else {
            lampBean = null;
            ivFire.setVisibility(View.INVISIBLE);
            shiningStar.setVisibility(View.INVISIBLE);
            lampLight.setVisibility(View.INVISIBLE);
            stopSetAnimate();
            ImageLoader.getInstance().displayImage(
                    "drawable://" + R.mipmap.qifu_default_lamp, ivLamp,
                    options);
        }
    }

    /**
     * Images for the lamp, icons and bag are cached in memory only, not on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisc(false).build();

    /**
     * 取消光晕与蜡烛的动画
     */
    private void stopSetAnimate() {
        // end() and cancel() stop the glow, and nulling the field lets lampLight build a fresh set
        // next time.
        if (null != lAnimatorSet) {
            lAnimatorSet.end();
            lAnimatorSet.cancel();
            lAnimatorSet = null;
        }
    }

    /**
     * 获取勾选的灯结果
     *
     * @param result
     */
    private void lampListParse(String result) {
        // A null reply shows the unlit lamp but keeps lampBean and the cached bean as they were.
        if (null == result) {
            ivFire.setVisibility(View.INVISIBLE);
            shiningStar.setVisibility(View.INVISIBLE);
            lampLight.setVisibility(View.INVISIBLE);
            stopSetAnimate();
            ivLamp.setImageResource(R.mipmap.qifu_default_lamp);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            JSONObject topModel = null;
            // "TopModel" is optional: a missing key is swallowed and leaves topModel null. When
            // present it is applied first and the matching List items below are applied after it,
            // so the last one applied is the one shown.
            try {
                topModel = json.getJSONObject("TopModel");
            } catch (Exception e) {
            }
            if (null != topModel) {
                if (null == lampBean) {
                    lampBean = new LampBean();
                }
                lampBean.payId = topModel.getString("Id");
                setLampSuspension(topModel);
            }
            // getJSONArray throws when "List" is absent; TopModel, if any, has already been
            // applied by then.
            JSONArray list = json.getJSONArray("List");
            JSONObject item;
            for (int i = 0; i < list.length(); i++) {
                item = list.getJSONObject(i);
                if (null == item) {
                    continue;
                }
                // Only items with Position "dao" whose TargetId equals onPage belong to this page;
                // their LampLogId becomes the payId.
                if ("dao".equals(item.getString("Position"))
                        && item.getInt("TargetId") == onPage) {
                    if (null == lampBean) {
                        lampBean = new LampBean();
                    }
                    lampBean.payId = item.getString("LampLogId");
                    setLampSuspension(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定数据
     *
     * @param topModel
     * @throws JSONException
     */
    private void setLampSuspension(JSONObject topModel) throws JSONException {
        // Copies the reply fields into lampBean and redraws. A missing key throws before lampLight
        // runs, leaving lampBean partly updated and the view unchanged.
        lampBean.Id = topModel.getInt("LampId");
        lampBean.LampName = topModel.getString("LampName");
        lampBean.StartTime = topModel.getString("StartTime");
        lampBean.EndTime = topModel.getString("EndTime");
        lampBean.Status = topModel.getInt("Status");
        lampBean.Wish = topModel.getString("Wish");
        lampBean.WishUserName = topModel.getString("WishUserName");
        lampBean.WishUserSex = topModel.getString("WishUserSex");
        lampBean.WishForUser = topModel.getString("WishForUser");
        lampBean.ImgUrl = topModel.getString("ImgUrl");
        lampLight();
    }


    /**
     * 获取摇钱树福袋
     */
    private void getWealthTreeBag() {
        // Bag data is fetched only when online; offline only a toast is shown.
        if (CheckNet.isNetworkConnected(getActivity())) {
            ThreadPoolManager.getsInstance().execute(WealthTreeBagRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接...");
        }
    }

    /**
     * 解析摇钱树的福袋
     *
     * @param result
     */
    private void parseWealthTreeBag(String result) {
        // The reply's "List" array is turned into WealthTreeBag objects with Gson through a
        // TypeToken, because a raw List class would lose the element type. Any failure, including
        // an absent "List", ends in the catch and leaves bag_icon unchanged.
        if (result == null) {
            return;
        }
        try {
            System.out.println("获取悬挂的福袋列表: " + result);
            JSONObject json = new JSONObject(result);
            JSONArray array = json.optJSONArray("List");
            Gson gson = new Gson();
            Type type = new TypeToken<List<WealthTreeBag>>() {
            }.getType();
            List<WealthTreeBag> bags = (List<WealthTreeBag>) gson.fromJson(array.toString(), type);
            setWealthTreeBag(bags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示悬挂的福袋
     *
     * @param bags
     */
    private void setWealthTreeBag(List<WealthTreeBag> bags) {
        // Every bag with Position "dao" and TargetId equal to onPage sends its image to the same
        // bag_icon; bags that do not match are skipped.
        for (int i = 0; i < bags.size(); i++) {
            WealthTreeBag b = bags.get(i);
            if ("dao".equals(b.getPosition()) && b.getTargetId() == onPage) {
                ImageLoader.getInstance().displayImage(b.getListImg(), bag_icon);
            }
        }
    }


    private void getActivityData() {
        // Reloads both slots from the record database with locations onPage and onPage + 1. A
        // query that returns null leaves the fields from earlier loads in place, so an emptied
        // slot is not cleared here.
        lastWorshipDay = shared.getInt("last_worship_day", 0);
        GuiRenRecordDBManage db = new GuiRenRecordDBManage(getActivity());
        GuiRen guiRen_1 = db.queryGuiRenToMemberIdByLeft(memberid, onPage); // 获得默认地点的鬼仁数据;
        GuiRen guiRen_2 = db.queryGuiRenToMemberIdByRight(memberid,
                (onPage + 1)); // 获得默认地点的鬼仁数据;
        db.closeDb();
        if (null != guiRen_1) {
            guirenNO_1 = guiRen_1.getGuiRenId();
            recordId01 = guiRen_1.getRecordId();
            guiRenLog01 = guiRen_1.getId();
            worshipTimes_1 = guiRen_1.getDuration();
            guirenAddTime1 = guiRen_1.getAddTime();
            gui_ren_left.setImageResource(guiren_pic_ids[guirenNO_1]);
            // The right slot is taken only when its GuiRen id differs from the left one; if the
            // left query returns nothing, the right record is taken without that check.
            if (null != guiRen_2
                    && guiRen_2.getGuiRenId() != guiRen_1.getGuiRenId()) {
                guirenNO_2 = guiRen_2.getGuiRenId();
                recordId02 = guiRen_2.getRecordId();
                guiRenLog02 = guiRen_2.getId();
                worshipTimes_2 = guiRen_2.getDuration();
                guirenAddTime2 = guiRen_2.getAddTime();
                gui_ren_right.setImageResource(guiren_pic_ids[guirenNO_2]);
            }
        } else if (null != guiRen_2) {
            guirenNO_2 = guiRen_2.getGuiRenId();
            recordId02 = guiRen_2.getRecordId();
            guiRenLog02 = guiRen_2.getId();
            worshipTimes_2 = guiRen_2.getDuration();
            gui_ren_right.setImageResource(guiren_pic_ids[guirenNO_2]);
            guirenAddTime2 = guiRen_2.getAddTime();
        }

        // Restores the xianglu and daily flags from the preference file, so state set in child
        // activities or earlier sessions is used by the checks in onResume.
        isShowXiang = shared.getBoolean("need_show_ranxiang", false);
        shangxiangTime = shared.getLong("shangxiang_time", 0);
        isGongXiang = shared.getBoolean("is_shangxiang", false);
        isWorship_1 = shared.getBoolean("is_worship_1", false);
        isWorship_2 = shared.getBoolean("is_worship_2", false);
    }

    /**
     * Binds every view, points shen_xian_icon at this page's image and registers this fragment as
     * click listener on all tappable slots. activity_title comes from the host activity, not this
     * layout, and startTeaAnimation reads its height.
     */
    private void viewInfo(View view) {
        activity_title = (RelativeLayout) getActivity().findViewById(
                R.id.qifu_header_menu_cnt);
        shen_xian_icon = (ImageView) view.findViewById(R.id.shen_xian_icon);
        guang_layout = (RelativeLayout) view.findViewById(R.id.guang_layout);
        guang_view01 = (ImageView) view.findViewById(R.id.guang_view01);
        guang_view02 = (ImageView) view.findViewById(R.id.guang_view02);
        guang_view03 = (ImageView) view.findViewById(R.id.guang_view03);
        text_ranxiang_tag = (TextView) view.findViewById(R.id.text_ranxiang_tag);
        text_ranxiang_schedule = (TextView) view
                .findViewById(R.id.text_ranxiang_scheldule);
        ranxiangProgress = (ProgressBar) view
                .findViewById(R.id.progress_ranxiang_schedule);

        gui_ren_leftView = (RelativeLayout) view
                .findViewById(R.id.gui_ren_leftView);
        gui_ren_rightView = (RelativeLayout) view
                .findViewById(R.id.gui_ren_rightView);
        btn_gr_light = (ImageView) view.findViewById(R.id.btn_gr_light);
        gui_ren_left = (ImageView) view.findViewById(R.id.gui_ren_left);
        gui_ren_left_bg1 = (ImageView) view.findViewById(R.id.gui_ren_left_bg1);
        gui_ren_left_bg2 = (ImageView) view.findViewById(R.id.gui_ren_left_bg2);
        btn_gr_right = (ImageView) view.findViewById(R.id.btn_gr_right);
        gui_ren_right = (ImageView) view.findViewById(R.id.gui_ren_right);
        gui_ren_right_bg1 = (ImageView) view
                .findViewById(R.id.gui_ren_right_bg1);
        gui_ren_right_bg2 = (ImageView) view
                .findViewById(R.id.gui_ren_right_bg2);

        huaping_left_layout = view.findViewById(R.id.huaping_left_layout);
        huaping_left = (ImageView) view.findViewById(R.id.huaping_left);
        huaping_icon_left_bg = (ImageView) view
                .findViewById(R.id.huaping_icon_left_bg);
        huaping_right_layout = view.findViewById(R.id.huaping_right_layout);
        huaping_icon_left = (ImageView) view
                .findViewById(R.id.huaping_icon_left);
        huaping_right = (ImageView) view.findViewById(R.id.huaping_right);
        huaping_icon_right_bg = (ImageView) view
                .findViewById(R.id.huaping_icon_right_bg);
        huaping_icon_right = (ImageView) view
                .findViewById(R.id.huaping_icon_right);

        panzi_left_layout = (RelativeLayout) view
                .findViewById(R.id.panzi_letf_layout);
        panzi_letf = (ImageView) view.findViewById(R.id.panzi_letf);
        panzi_icon_letf_bg = (ImageView) view
                .findViewById(R.id.panzi_icon_letf_bg);
        panzi_icon_letf = (ImageView) view.findViewById(R.id.panzi_icon_letf);
        panzi_right_layout = (RelativeLayout) view
                .findViewById(R.id.panzi_right_layout);
        panzi_right = (ImageView) view.findViewById(R.id.panzi_right);
        panzi_icon_right_bg = (ImageView) view
                .findViewById(R.id.panzi_icon_right_bg);
        panzi_icon_right = (ImageView) view
                .findViewById(R.id.panzi_icon_right);
        //福袋图标
        bag_icon = (ImageView) view.findViewById(R.id.bag_icon);
        flames_image = (MyFrameAnimationView) view
                .findViewById(R.id.flames_image);

        chahu = (ImageView) view.findViewById(R.id.chahu);
        chahu_bg = (ImageView) view.findViewById(R.id.chahu_bg);
        chahu_layout = (RelativeLayout) view.findViewById(R.id.chahu_layout);
        img_teawater_01 = (ImageView) view.findViewById(R.id.img_teawater_01);
        img_teawater_02 = (ImageView) view.findViewById(R.id.img_teawater_02);
        img_teawater_03 = (ImageView) view.findViewById(R.id.img_teawater_03);
        img_watering_01 = (ImageView) view.findViewById(R.id.img_teawatering_01);
        img_watering_02 = (ImageView) view.findViewById(R.id.img_teawatering_02);
        img_watering_03 = (ImageView) view.findViewById(R.id.img_teawatering_03);

        xianglu_layout = (RelativeLayout) view.findViewById(R.id.xianglu_layout);
        xiang_icon = (ImageView) view.findViewById(R.id.xiang_icon);
        xiang_icon_bg = (ImageView) view.findViewById(R.id.xiang_icon_bg);
        xianglu = (ImageView) view.findViewById(R.id.xianglu);
        smoke_layout = (LinearLayout) view.findViewById(R.id.smoke_layout);
        ivLamp = (ImageView) view.findViewById(R.id.iv_lamp);
        lampLight = (ImageView) view.findViewById(R.id.lamp_light);
        ivFire = (MyFrameAnimationView) view.findViewById(R.id.iv_fire);
        shiningStar = (LightView) view.findViewById(R.id.shingstar);

        String s="drawable://"+shenXianIcon[onPage];
        ImageLoader.getInstance().displayImage(s.toLowerCase(),shen_xian_icon);
        addFlameView();

        shen_xian_icon.setOnClickListener(this);
        gui_ren_leftView.setOnClickListener(this);
        gui_ren_rightView.setOnClickListener(this);

        huaping_left_layout.setOnClickListener(this);
        huaping_right_layout.setOnClickListener(this);

        panzi_left_layout.setOnClickListener(this);
        panzi_right_layout.setOnClickListener(this);
        chahu_layout.setOnClickListener(this);
        xianglu_layout.setOnClickListener(this);

        ivLamp.setOnClickListener(this);
        bag_icon.setOnClickListener(this);
    }

    /**
     * The glow runs when the last offering lies between 5 minutes in the future and 72 hours in
     * the past (72 * 60 * 60 * 1000 = 259,200,000 ms). Inside that window a GuiRen added before
     * the offering gets its host image. Example: offering 2 hours ago and left GuiRen added 3 days
     * ago gives isNew01 true.
     */
    protected void FoGuangAnimator() {
        long now = System.currentTimeMillis();
        long fromWorship01 = now - shangxiangTime;
        boolean isNew01 = guirenAddTime1 - shangxiangTime < 0 ? true : false;
        boolean isNew02 = guirenAddTime2 - shangxiangTime < 0 ? true : false;
        if(fromWorship01 <= (72*60*60*1000) && fromWorship01 >= (-5*60*1000)){
            startFoGuangAnimator();
            if(guirenNO_1 > 0 && isNew01){
                gui_ren_left.setImageResource(guiren_pic_host[guirenNO_1]);
            }else {
                gui_ren_left.setImageResource(guiren_pic_ids[guirenNO_1]);
            }
            // An empty slot or a GuiRen added after the offering falls back to guiren_pic_ids; for
            // an empty slot that is entry 0.
            if(guirenNO_2 > 0 && isNew02){
                gui_ren_right.setImageResource(guiren_pic_host[guirenNO_2]);
            }else {
                gui_ren_right.setImageResource(guiren_pic_ids[guirenNO_2]);
            }
        }else{
            // Outside the window the glow stops and only occupied slots get their plain image
            // back.
            stopFoGuangAnimator();
            if(guirenNO_1 > 0){
                gui_ren_left.setImageResource(guiren_pic_ids[guirenNO_1]);
            }
            if(guirenNO_2 > 0){
                gui_ren_right.setImageResource(guiren_pic_ids[guirenNO_2]);
            }
        }
    }

    /**
     * Any running set is stopped first so two rotation sets never run together. Both views turn
     * for 15 s, forever, in reverse mode and linear speed; guang_layout is shown when the first
     * rotation starts and hidden when it ends, which happens through stopFoGuangAnimator.
     */
    private void startFoGuangAnimator() {
        if (null != mFoGuangAnimatorSet) {
            stopFoGuangAnimator();
        }
        isFoGuang = true;
        try {
            ObjectAnimator mAnimator01 = ObjectAnimator.ofFloat(guang_view01,
                    "rotation", 0.0f, 360f);
            ObjectAnimator mAnimator03 = ObjectAnimator.ofFloat(guang_view03,
                    "rotation", 360f, 0f);
            mAnimator01.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    guang_layout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    guang_layout.setVisibility(View.GONE);
                }
            });
            mAnimator01.setDuration(15000);
            mAnimator03.setDuration(15000);
            mAnimator01.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator01.setRepeatMode(ValueAnimator.REVERSE);
            mAnimator03.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator03.setRepeatMode(ValueAnimator.REVERSE);
            mAnimator01.setInterpolator(new LinearInterpolator());
            mAnimator03.setInterpolator(new LinearInterpolator());
            mFoGuangAnimatorSet = new AnimatorSet();
            mFoGuangAnimatorSet.play(mAnimator01).with(mAnimator03);
            mFoGuangAnimatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag first, then ends the set, which fires the listener that hides guang_layout,
     * and nulls the field for the next start.
     */
    private void stopFoGuangAnimator() {
        System.out.println("停止佛光动画---------------->>");
        isFoGuang = false;
        if (null != mFoGuangAnimatorSet) {
            mFoGuangAnimatorSet.end();
            mFoGuangAnimatorSet.cancel();
            mFoGuangAnimatorSet = null;
        }
    }


    /* ************************************************************* */
    private SharedPreferences.Editor editor;
    public XiongDBManage xiangDB;// 上香 贡果
    public GuiRenDBManage guiRenDB; // 鬼仁
    /**
     * Loaded in getGruRneData; calWorshipDays reads entry guirenNO - 1, so the list must be
     * ordered by GuiRen id starting at 1.
     */
    private List<GuiRen> guiRenList = new ArrayList<GuiRen>(); // 鬼仁的基本数据列表
    private List<ShongXiang> shaongXiangList = new ArrayList<ShongXiang>(); // 上香贡果的基本数据列表
    /**
     * Per-slot done flags: 0 a GuiRen is present, 1 huaping, 2 left panzi, 3 right panzi, 4 chahu,
     * 5 xianglu; index 6 is not used here. A true flag keeps the blink loop off and turns a click
     * into a flowPresentation toast.
     */
    private boolean[] isAndmin = {false, false, false, false, false, false,
            false};

    /**
     * Indexed by onPage; entries 1 and 3 are empty, so only pages 0, 2 and 4 have an image, name
     * and description.
     */
    private int[] shenXianIcon = {R.mipmap.daodetianzun1,
            0,
            R.mipmap.xunbaotianzun1, 0,
            R.mipmap.yuanshitianzun1};
    private String[] shenNames = { "道德天尊",
            "",
            "灵宝天尊","",
            "元始天尊"};
    private String[] shenDescriptions = {"道德天尊一般指太上老君（道教始祖）。太上老君者，大道之主宰，万教之宗元，" +
            "出乎太无之先，起乎无极之源，终乎无终，穷乎无穷者也。“道”无始无终，无形无名，无边无际，无师无上。" +
            "“道”者，虚无自然，难名之神，强名曰道，尊称太上。",
            "", "大罗灵宝天尊，又称上清大帝、上清高圣太上大道君等，全称“一炁化三清上清居禹馀天真登上清境元气所成日灵宝君灵宝天尊妙有上帝”由大道赤混太无元玄黄之气化生。",
            "","元始天尊，全称“青玄祖炁玉清元始天尊妙无上帝”，又名“玉清紫虚高妙太上元皇大道君”，是道教最高神三清之一，“玉清元始天尊“道场位于昆仑玉清境。"};

    /**
     * Slot images indexed by GuiRen id; entry 0 is the empty-slot image used when a slot is
     * cleared.
     */
    private int[] guiren_pic_ids = {R.mipmap.lianpeng, R.mipmap.btn_gr_01, R.mipmap.btn_gr_02,
            R.mipmap.btn_gr_03,
            R.mipmap.btn_gr_04, R.mipmap.btn_gr_05, R.mipmap.btn_gr_06,
            R.mipmap.btn_gr_07,
            R.mipmap.btn_gr_08, R.mipmap.btn_gr_09, R.mipmap.btn_gr_10,
            R.mipmap.btn_gr_11,
            R.mipmap.btn_gr_12, R.mipmap.btn_gr_13, R.mipmap.btn_gr_14,
            R.mipmap.btn_gr_15,
            R.mipmap.btn_gr_16};
    /**
     * Host variants in the same order as guiren_pic_ids, shown while the glow window from
     * FoGuangAnimator or an offering is active.
     */
    private int[] guiren_pic_host = {R.mipmap.lianpeng, R.mipmap.btn_gr_01_l,R.mipmap.btn_gr_02_l, R.mipmap.btn_gr_03_l,
            R.mipmap.btn_gr_04_l,R.mipmap.btn_gr_05_l, R.mipmap.btn_gr_06_l, R.mipmap.btn_gr_07_l,
            R.mipmap.btn_gr_08_l, R.mipmap.btn_gr_09_l,R.mipmap.btn_gr_10_l, R.mipmap.btn_gr_11_l,
            R.mipmap.btn_gr_12_l, R.mipmap.btn_gr_13_l,R.mipmap.btn_gr_14_l, R.mipmap.btn_gr_15_l,
            R.mipmap.btn_gr_16_l};


    private GrowUpActionRun mGrowUpActionRun;

    private BurnIncenseRun mBurnIncenseRun;

    private ShongXiang mShongXiang;// 保存数据于服务器

    private CancelGuiRenRun mCancelGuiRenRun;

    private ChoiceGuiRenRun mChoiceGuiRenRun;// 选择鬼仁同服务器交互

    private MemberGuiRen mMemberGuiRen;// 获取会员最后的祈愿记录

    /**
     * Every pool-thread reply comes here; the no-argument Handler uses the Looper of the thread
     * that creates the fragment, and each case reads the raw string under "result" and hands it to
     * its parser.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = null;
            switch (msg.what) {

                // Reply of BurnIncenseRun; that runnable never sets arg1, so tag is always 0 here.
                case 0:
                    data = msg.getData();
                    String result = data.getString("result");
                    String guiRenLog = data.getString("guiRenLogIds");
                    int tag = msg.arg1;
                    shangXiongParseData(result, guiRenLog, tag);
                    break;

                // Codes 2, 3 and 7 only read the result and discard it.
                case 2:
                    data = msg.getData();
                    data.getString("result");
                    break;

                case 3:
                    data = msg.getData();
                    data.getString("result");
                    break;

                // Countdown tick: while isRunning, the progress is redrawn and the next tick is
                // scheduled 60,000 ms later as long as updateRanXiangStatus keeps isShowXiang
                // true; when the window has passed, the loop ends and isRunning is cleared.
                case 4:// 上香完成倒计时
                    Message message;
                    if (isRunning) {
                        updateRanXiangStatus();
                        if (isShowXiang) {
                            message = Message.obtain(handler, 4);
                            handler.sendMessageDelayed(message, 60000);
                        } else {
                            isRunning = false;
                        }
                    }
                    break;

                case 5:
                    data = msg.getData();
                    result = data.getString("result");
                    MemberGuiRenParseData(result);
                    break;

                case 7:
                    data = msg.getData();
                    data.getString("result");
                    break;

                // arg1 carries the location sent by ChoiceGuiRenRun, so ChoiceGuiRenData knows
                // which slot's record gets the server id.
                case 8: // 选择鬼仁，得到的数据
                    data = msg.getData();
                    result = data.getString("result");
                    int location = msg.arg1;
                    ChoiceGuiRenData(result, location);
                    break;

                // arg1 is the log id that was cancelled and arg2 the type, both copied from
                // CancelGuiRenRun.
                case 13: // 取消供奉的返回
                    data = msg.getData();
                    result = data.getString("result");
                    int guiRenLogId = msg.arg1;
                    int type = msg.arg2;
                    cancelGongFong(result, guiRenLogId, type);
                    break;

                case 14:
                    data = msg.getData();
                    result = data.getString("result");
                    SycParseData(result);
                    break;
                case 16: // 提升功德
                    data = msg.getData();
                    result = data.getString("result");
                    growUpParse(result);
                    break;

                //获取悬挂的灯
                case GET_LAMB:
                    data = msg.getData();
                    String getLampResult = data.getString("result");
                    lampListParse(getLampResult);
                    break;
                //灯完成
                case LAMP_FINISH:
                    data = msg.getData();
                    String lampFinish = data.getString("result");
                    lampFinishParse(lampFinish);
                    break;
                //获取自己点亮的灯
                case GET_USER_LAMB:
                    data = msg.getData();
                    String userLamp = data.getString("result");
                    parseUserLampData(userLamp);
                    break;

                case GET_TREE_BAG:
                    data = msg.getData();
                    String wealthTree = data.getString("result");
                    parseWealthTreeBag(wealthTree);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 上传提升功德
     *
     * @param result
     */
    private void growUpParse(String result) {
        // The reply is XML-wrapped and is converted to JSON text first; only Status 1 updates the
        // stored practice values, and any parse failure is caught and printed.
        try {
            String resultStr = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(resultStr);
            int statu = json.optInt("Status");
            if (statu == 1) {
                int UserPractice = json.optInt("UserPractice");
                String PracticeLevel = json.optString("PracticeLevel");
                String PracticeLevel2 = json.optString("PracticeLevel2");
                boolean IsUpgrade = json.optBoolean("IsUpgrade");
                System.out.println("getActivity: GonFenDaoFragment");
                System.out.println("修改行值2: 5");
                UserUtils.setPractice(getActivity(), UserPractice, PracticeLevel,
                        PracticeLevel2, IsUpgrade, "GonFengDAoFragment");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each slot tap runs only when ActivityUtils.isFastClick() lets it through; the bag icon is
     * the one case without that check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.shen_xian_icon:
                if (ActivityUtils.isFastClick()) {
                    showGongFnDialog();
                }
                break;
            // An occupied slot opens its detail dialog; an empty one sends the music Uri and opens
            // GongFenActivity for location onPage with request 0, whose result comes back in
            // onActivityResult by resultCode.
            case R.id.gui_ren_leftView: // 左边的鬼仁
                if (ActivityUtils.isFastClick()) {
                    if (guirenNO_1 != 0) {
                        openWorshiDetailWindow(onPage);
                    } else { // 进入鬼仁选择的界面
                        onButtonPressed(Uri.parse(MUSIC_URL + "true"));
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), GongFenActivity.class);
                        intent.putExtra("fengTaiID", onPage);
                        startActivityForResult(intent, 0);
                    }
                }
                break;
            case R.id.gui_ren_rightView: // 右边的鬼仁
                if (ActivityUtils.isFastClick()) {
                    if (guirenNO_2 != 0) {
                        openWorshiDetailWindow(onPage + 1);
                    } else {// 进入鬼仁选择的界面
                        onButtonPressed(Uri.parse(MUSIC_URL + "true"));
                        Intent intent2 = new Intent();
                        intent2.setClass(getActivity(), GongFenActivity.class);
                        intent2.putExtra("fengTaiID", onPage + 1);
                        startActivityForResult(intent2, 0);
                    }
                }
                break;
            // Both vases share done flag 1, so either one opens the same picker or shows the same
            // toast.
            case R.id.huaping_left_layout: // 左边的花瓶
                if (ActivityUtils.isFastClick()) {
                    if (!isAndmin[1]) {
                        selectHuaping();
                    } else {
                        flowPresentation(1);
                    }
                }
                break;
            case R.id.huaping_right_layout: // 右边的花瓶
                if (ActivityUtils.isFastClick()) {
                    if (!isAndmin[1]) {
                        selectHuaping();
                    } else {
                        flowPresentation(1);
                    }
                }
                break;
            // The left dish uses flag 2 and sends type 0, the right dish flag 3 and type 1, to the
            // same picker.
            case R.id.panzi_letf_layout: // 左边的盘子
                if (ActivityUtils.isFastClick()) {
                    if (!isAndmin[2]) {
                        selectPanZi(0);
                    } else {
                        flowPresentation(2);
                    }
                }
                break;
            case R.id.panzi_right_layout: // 右边的盘子
                if (ActivityUtils.isFastClick()) {
                    if (!isAndmin[3]) {
                        selectPanZi(1);
                    } else {
                        flowPresentation(3);
                    }
                }
                break;
            case R.id.chahu_layout:
                if (ActivityUtils.isFastClick()) {
                    // The chahu offering is built here with fixed id 44. Signed in, it goes to
                    // saveServer and the pour animation starts only after a Status 1 reply; not
                    // signed in, it is stored locally with upload flag 0 and animated at once.
                    if (!isAndmin[4]) {
                        mShongXiang = new ShongXiang();
                        mShongXiang.setId(44);
                        mShongXiang.setName2("茶");
                        mShongXiang.setType(0);
                        mShongXiang.setTributeType("茶");
                        mShongXiang.setAddTime(System.currentTimeMillis());
                        mShongXiang.setDescn("");
                        mShongXiang.setLabel("");
                        if (UserUtils.isLanded(getActivity())) {
                            saveServer(mShongXiang);
                        } else {

                            String memberId = UserUtils.getMemberId(getActivity());
                            RecordDBOperator operator = new RecordDBOperator(getActivity());
                            // dateInt is the TimeUtil date string parsed as an int; a non-numeric
                            // string would throw NumberFormatException.
                            int data = QiFuUtils.getCurrentData(mShongXiang.getAddTime());
                            String dateInt = TimeUtil.getToDate(mShongXiang.getAddTime());
                            operator.insertXiangRecord(memberId, 0,
                                    mShongXiang.getId(), mShongXiang.getAddTime(),
                                    data, "", recordId01, recordId02, onPage,
                                    Integer.parseInt(dateInt), mShongXiang.getTributeType(), 0);
                            startTeaAnimation();
                        }
                        Tribute shongXiang2 = new Tribute();
                        shongXiang2.setId(25);
                        shongXiang2.setName2("茶");
                        shongXiang2.setType("茶");
                    } else {
                        flowPresentation(4);
                    }
                }
                break;
            case R.id.xianglu_layout:
                if (ActivityUtils.isFastClick()) {
                    // While the countdown shows, the xianglu cannot be chosen again and only a
                    // toast appears.
                    if (!isShowXiang) {
                        selectXiongLu();
                    } else {
                        Toast.makeText(getActivity(), "许愿已完成",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.iv_lamp:// 首页的灯光
                if (ActivityUtils.isFastClick()) {
                    startActivity(new Intent(getActivity(),
                            SishingLampMainActivity.class));
                }
                break;
            case R.id.bag_icon:
                startActivity(new Intent(getActivity(), MyBagActivity.class));
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            default:
                break;
        }
    }

    private MyFrameAnimationView flames_image;

    private void addFlameView() {
        flames_image.setVisibility(View.VISIBLE);
    }

    private void removeFlameView() {
        flames_image.setVisibility(View.GONE);
    }


    /**
     * Passes both record keys, the QiFuUtils log and day lists and the page location to
     * DaoHuaPingActivity with request 1; the picker's result code 2 is handled in
     * onActivityResult.
     */
    private void selectHuaping() {
        try {
            onButtonPressed(Uri.parse(MUSIC_URL + "true"));
            Intent intent1 = new Intent(getActivity(), DaoHuaPingActivity.class);
            intent1.putExtra("recordId01", recordId01);
            intent1.putExtra("recordId02", recordId02);
            intent1.putExtra("guiRenLogList", QiFuUtils.getGuiRenLogList(guirenNO_1, guiRenLog01,
                    guirenNO_2, guiRenLog02));
            intent1.putExtra("daylist", QiFuUtils.getDaylist(guirenNO_1, guiRenLog01, worshipTimes_1,
                    guirenNO_2, guiRenLog02, worshipTimes_2));
            intent1.putExtra("location", onPage);
            startActivityForResult(intent1, 1);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the vases done, stops their blink (which hides the blinking views) and sets the icon
     * for the chosen tribute on both vases.
     */
    private void setHuaping(ShongXiang shongXiang) {
        isAndmin[1] = true;
        stopAnimator(huaPingAnimatorSet, huaping_left, huaping_icon_left_bg,
                huaping_right, huaping_icon_right_bg);
        int id = FoUtis.getTributeIconByDao(shongXiang.getId());
        huaping_icon_left.setBackgroundResource(id);
        huaping_icon_right.setBackgroundResource(id);
    }

    // 选盘子
    private void selectPanZi(int type) {
        // Same extras as the vase picker plus type, 0 for the left dish and 1 for the right; the
        // result comes back as code 3.
        try {
            onButtonPressed(Uri.parse(MUSIC_URL + "true"));
            Intent intent11 = new Intent(getActivity(),GongGuoDaoActivity.class);
            intent11.putExtra("type", type);
            intent11.putExtra("recordId01", recordId01);
            intent11.putExtra("recordId02", recordId02);
            intent11.putExtra("guiRenLogList", QiFuUtils.getGuiRenLogList(guirenNO_1, guiRenLog01,
                    guirenNO_2, guiRenLog02));
            intent11.putExtra("daylist", QiFuUtils.getDaylist(guirenNO_1, guiRenLog01, worshipTimes_1,
                    guirenNO_2, guiRenLog02, worshipTimes_2));
            intent11.putExtra("location", onPage);
            startActivityForResult(intent11, 1);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the left dish done, stops its blink and shows the chosen tribute's icon.
     */
    private void setShuiGuo(ShongXiang shongXiang) {
        isAndmin[2] = true;
        stopAnimator(panziAnimatorSet, panzi_letf, panzi_icon_letf_bg);
        int id = FoUtis.getTributeIconByDao(shongXiang.getId());
        panzi_icon_letf.setBackgroundResource(id);
    }

    /**
     * Same as setShuiGuo for the right dish, using flag 3 and panziRAnimatorSet.
     */
    private void setGaoDian(ShongXiang shongXiang) {
        isAndmin[3] = true;
        stopAnimator(panziRAnimatorSet, panzi_right, panzi_icon_right_bg);
        int id = FoUtis.getTributeIconByDao(shongXiang.getId());
        panzi_icon_right.setBackgroundResource(id);
    }

    /**
     * Moves chahu_layout over each of the three img_watering views in turn, tilts it, grows the
     * matching img_teawater view, then returns it home and calls selectChaHu. Screen positions are
     * read at call time, so the layout must already be measured.
     */
    private void startTeaAnimation() {
        // top is the title height plus the status bar; it is subtracted from screen y values to
        // get positions relative to the container below them.
        int top = ViewUtls.getHeight(activity_title)
                + ViewUtls.getStatusBarHeight(getActivity());
        UnitConverterUtils.dip2px(getActivity(), 40);
        UnitConverterUtils.dip2px(getActivity(), 5);
        // p is a 10 dp inset used in the x and y targets below.
        int p = UnitConverterUtils.dip2px(getActivity(), 10);

        float w_cha = ViewUtls.getHeight(chahu_layout);// 茶壶的高度
        float w_cha_m = ViewUtls.getWidth(chahu_layout);
        System.out.println("茶壶大小：" + w_cha_m + "|" + w_cha);
        int[] c_chahu = new int[2];
        chahu_layout.getLocationOnScreen(c_chahu);
        float xchahu = c_chahu[0];
        float ychahu = c_chahu[1];
        System.out.println("茶壶座标：" + xchahu + "|" + ychahu);
        int[] firstLocal = new int[2];
        img_watering_01.getLocationOnScreen(firstLocal);
        float xzuo_1 = firstLocal[0];
        float yzuo_1 = firstLocal[1];
        float watering_1_w = ViewUtls.getWidth(img_watering_01);
        float watering_1_h = ViewUtls.getHeight(img_watering_01);
        System.out.println("流水的座标：" + xzuo_1 + "|" + yzuo_1);
        System.out.println("流水大小：" + watering_1_w + "|" + watering_1_h);
        int[] secondLocal = new int[2];
        img_watering_02.getLocationOnScreen(secondLocal);
        float xzuo_2 = secondLocal[0];
        int[] thirdLocal = new int[2];
        img_watering_03.getLocationOnScreen(thirdLocal);
        float xzuo_3 = thirdLocal[0];

        // Each x target puts the pot's left edge at the water view's right edge minus p. Example:
        // xzuo_1 = 100, width 40, p = 30 gives 110.
        float f_1_x_end = xzuo_1 + watering_1_w - p;
        float f_2_x_end = xzuo_2 + watering_1_w - p;
        float f_3_x_end = xzuo_3 + watering_1_w - p;
        // The y target lifts the pot above the first stream by its own height. Example: yzuo_1 =
        // 800, w_cha = 120, p = 30, top = 200 gives 800 - 120 + 30 - 200 = 510.
        float f_y_end1 = yzuo_1 - w_cha + p-top;
        System.out.println("第一个动画的位置" + f_1_x_end + "|" + f_1_x_end);
        // 第一道
        ObjectAnimator mAnimator1_first1 = ObjectAnimator.ofFloat(chahu_layout, "X",
                f_1_x_end);
        ObjectAnimator mAnimator1_first2 = ObjectAnimator.ofFloat(chahu_layout, "Y",
                f_y_end1);
        ObjectAnimator mAnimator1_first5 = ObjectAnimator.ofFloat(chahu_layout, "rotation",
                360f, 315f);
        ObjectAnimator mAnimator1_second3 = ObjectAnimator.ofFloat(img_teawater_01, "scaleX",
                0.0f, 1.0f);
        ObjectAnimator mAnimator1_second4 = ObjectAnimator.ofFloat(img_teawater_01, "scaleY",
                0.0f, 1.0f);
        ObjectAnimator mAnimator1_first6 = ObjectAnimator.ofFloat(chahu_layout, "rotation",
                315f, 360f);
        // 第二道
        ObjectAnimator mAnimator2_first1 = ObjectAnimator.ofFloat(chahu_layout, "X",
                f_2_x_end);
        ObjectAnimator mAnimator2_first2 = ObjectAnimator.ofFloat(chahu_layout, "rotation",
                360f, 315f);
        ObjectAnimator mAnimator2_first3 = ObjectAnimator.ofFloat(img_teawater_02, "scaleX",
                0.0f, 1.0f);
        ObjectAnimator mAnimator2_first4 = ObjectAnimator.ofFloat(img_teawater_02, "scaleY",
                0.0f, 1.0f);
        ObjectAnimator mAnimator2_first5 = ObjectAnimator.ofFloat(chahu_layout, "rotation",
                315f, 360f);
        // 第三道
        ObjectAnimator mAnimator3_first1 = ObjectAnimator.ofFloat(chahu_layout, "X",
                f_3_x_end);
        ObjectAnimator mAnimator3_first2 = ObjectAnimator.ofFloat(chahu_layout, "rotation",
                360f, 315f);
        ObjectAnimator mAnimator3_first3 = ObjectAnimator.ofFloat(img_teawater_03, "scaleX",
                0.0f, 1.0f);
        ObjectAnimator mAnimator3_first4 = ObjectAnimator.ofFloat(img_teawater_03, "scaleY",
                0.0f, 1.0f);
        ObjectAnimator mAnimator3_first5 = ObjectAnimator.ofFloat(chahu_layout, "rotation",
                315f, 360f);
        // 茶壶回到原位
        ObjectAnimator mAnimatorStart = ObjectAnimator.ofFloat(chahu_layout, "x",
                xchahu);
        ObjectAnimator mAnimatorStartY = ObjectAnimator.ofFloat(chahu_layout, "Y",
                ychahu-top);

        mAnimator1_first1.setDuration(2000);
        mAnimator1_first2.setDuration(2000);
        mAnimator1_first5.setDuration(700);
        mAnimator1_second3.setDuration(1000);
        mAnimator1_second4.setDuration(1000);
        mAnimator1_first6.setDuration(700);

        mAnimator2_first1.setDuration(700);
        mAnimator2_first2.setDuration(700);
        mAnimator2_first3.setDuration(1000);
        mAnimator2_first4.setDuration(1000);
        mAnimator2_first5.setDuration(700);

        mAnimator3_first1.setDuration(700);
        mAnimator3_first2.setDuration(700);
        mAnimator3_first3.setDuration(1000);
        mAnimator3_first4.setDuration(1000);
        mAnimator3_first5.setDuration(700);

        mAnimatorStart.setDuration(1000);
        mAnimatorStartY.setDuration(1000);

        // Each pour's stream appears when its tilt ends and disappears when its scale ends; the
        // grown img_teawater view stays visible.
        mAnimator1_first5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                img_watering_01.setVisibility(View.VISIBLE);
                img_teawater_01.setVisibility(View.VISIBLE);
            }

        });

        mAnimator1_second4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                img_watering_01.setVisibility(View.INVISIBLE);
            }

        });

        mAnimator2_first2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                img_watering_02.setVisibility(View.VISIBLE);
                img_teawater_02.setVisibility(View.VISIBLE);
            }

        });

        mAnimator2_first4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                img_watering_02.setVisibility(View.INVISIBLE);
            }

        });

        mAnimator3_first2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                img_watering_03.setVisibility(View.VISIBLE);
                img_teawater_03.setVisibility(View.VISIBLE);
            }

        });

        mAnimator3_first4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                img_watering_03.setVisibility(View.INVISIBLE);
            }

        });

        // The end of the return move is the point where the offering counts as done in the UI.
        mAnimatorStart.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);
                selectChaHu();
            }

        });

        // Timeline: first pour 2000 + 700 + 1000 + 700 = 4400 ms, second and third 700 + 700 +
        // 1000 + 700 = 3100 ms each, return 1000 ms, 11,600 ms in all. The second and third pours
        // move only X, keeping the first pour's Y.
        AnimatorSet set = new AnimatorSet();
        set.play(mAnimator1_first1).with(mAnimator1_first2);
        set.play(mAnimator1_first5).after(mAnimator1_first2);
        set.play(mAnimator1_second3).after(mAnimator1_first5);
        set.play(mAnimator1_second3).with(mAnimator1_second4);
        set.play(mAnimator1_first6).after(mAnimator1_second4);
        // 第二个动作
        set.play(mAnimator2_first1).after(mAnimator1_first6);
        set.play(mAnimator2_first2).after(mAnimator2_first1);
        set.play(mAnimator2_first3).after(mAnimator2_first2);
        set.play(mAnimator2_first3).with(mAnimator2_first4);
        set.play(mAnimator2_first5).after(mAnimator2_first4);
        // 第三个动作
        set.play(mAnimator3_first1).after(mAnimator2_first5);
        set.play(mAnimator3_first2).after(mAnimator3_first1);
        set.play(mAnimator3_first3).after(mAnimator3_first2);
        set.play(mAnimator3_first3).with(mAnimator3_first4);
        set.play(mAnimator3_first5).after(mAnimator3_first4);
        // 返回
        set.play(mAnimatorStart).after(mAnimator3_first5);
        set.play(mAnimatorStart).with(mAnimatorStartY);
        set.start();
    }

    /**
     * 选茶壶回调
     */
    private void selectChaHu() {
        // Sends the analytics event, marks the chahu done and stops its blink loop.
        MobclickAgent.onEvent(getActivity(), "select_tea");
        isAndmin[4] = true;
        stopAnimator(chahuAnimatorSet, chahu, chahu_bg);
    }

    /**
     * Unlike the other pickers, the day list sent here adds one to each slot's count.
     */
    private void selectXiongLu() {
        try {
            onButtonPressed(Uri.parse(MUSIC_URL + "true"));
            Intent intent4 = new Intent(getActivity(), XiangLuDaoActivity.class);
            intent4.putExtra("recordId01", recordId01);
            intent4.putExtra("recordId02", recordId02);
            intent4.putExtra("guiRenLogList", QiFuUtils.getGuiRenLogList(guirenNO_1, guiRenLog01,
                    guirenNO_2, guiRenLog02));
            intent4.putExtra("daylist", QiFuUtils.getDaylist(guirenNO_1, guiRenLog01,
                    worshipTimes_1 + 1, guirenNO_2, guiRenLog02, worshipTimes_2 + 1));
            intent4.putExtra("location", onPage);
            startActivityForResult(intent4, 1);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the refresh string on EventBus, marks the xianglu done, shows the chosen icon and
     * smoke, and sets shangxiangTime to the offering's add time; the earlier assignment to the
     * current time is overwritten. It then starts the countdown and calWorshipDays.
     */
    private void setXiongLu(ShongXiang shongXiang) {
        //刷新发愿树的任务列表
        EventBus.getDefault().post("yiqi.bazi.UP_Wishing_Tree_TaskList");
        isAndmin[5] = true;
        stopAnimator(xianluAnimatorSet, xianglu, xiang_icon_bg);
        shangxiangTime = System.currentTimeMillis();
        int id = FoUtis.getTributeIconByDao(shongXiang.getId());
        xiang_icon.setBackgroundResource(id);
        startSmokeAnimator();
        shangxiangTime = shongXiang.getAddTime();
        isShowXiang = true;
        isRunning = true;
        isGongXiang = true;
        handler.sendMessageDelayed(Message.obtain(handler, 4), 0);
        calWorshipDays();
    }

    /**
     * 计算供奉天数
     */
    private void calWorshipDays() {
        // Counts the day for each occupied slot not yet counted today, only when isGongXiang is
        // true, and writes completion markers once a count reaches the GuiRen's duration. The
        // closing block then always rewrites the xianglu fields.
        if (isGongXiang) {
            if (guirenNO_1 != 0 && !isWorship_1) {
                worshipTimes_1++;
                GuiRenRecordDBManage db_1 = new GuiRenRecordDBManage(
                        getActivity());
                // 更新鬼仁的日推数据
                db_1.upGuiRenByDuration(recordId01, worshipTimes_1);
                isWorship_1 = true;
                editor.putBoolean("is_worship_1", true);
                editor.commit();
                // Duration comes from guiRenList entry guirenNO_1 - 1; completion uses >= so a
                // count past the duration still completes.
                int duration = guiRenList.get(guirenNO_1 - 1).getDuration();
                if (worshipTimes_1 >= duration) {
                    db_1.upGuiRenComplete(recordId01);
                    db_1.closeDb();
                    // 供奉完成就显示祈愿完成动画
                    editor.putBoolean("isComplete", true)
                            .putString("CompletePosition", "0")
                            .putString("CompleteId", guirenNO_1 + "")
                            .putString("CompleteRecordId", recordId01);
                    editor.commit();
                    // "shangxiang_time" still holds the value from before this call, since the new
                    // time is written only at the end of this method.
                    long guiRenAddTime = shared.getLong("shangxiang_time", 0);
                    RecordDBOperator operator = new RecordDBOperator(
                            getActivity());
                    operator.insertWorshiRecord(guirenNO_1, guiRenAddTime,
                            guiRenLog01, 0, duration, 0);
                    // Signed in and online, the records still to upload are sent;
                    // MemberGuiRenLogSyc requires a non-empty list, which the size check ensures.
                    if (UserUtils.isLanded(getActivity())
                            && CheckNet.isNetworkConnected(getActivity())) {
                        List<GuiRen> list = operator.getWorshipRecordUP();
                        if (list.size() > 0) {
                            MemberGuiRenLogSyc(list);
                        }
                    }
                } else {
                    db_1.closeDb();
                }
            }
            if (guirenNO_2 != 0 && !isWorship_2) {
                worshipTimes_2++;
                GuiRenRecordDBManage db_2 = new GuiRenRecordDBManage(
                        getActivity());
                db_2.upGuiRenByDuration(recordId02, worshipTimes_2);
                isWorship_2 = true;
                editor.putBoolean("is_worship_2", true);
                editor.commit();

                int duration = guiRenList.get(guirenNO_2 - 1).getDuration();
                if (worshipTimes_2 >= duration) {
                    db_2.upGuiRenComplete(recordId02);
                    db_2.closeDb();
                    // 供奉完成就显示祈愿完成动画
                    //若是两个鬼任都完成了，则都显示出来
                    if (shared.getBoolean("isComplete", false)) {
                        String guiRenNO = shared.getString("CompleteId", "0");
                        String recoId = shared.getString("CompleteRecordId", "0");
                        editor.putBoolean("isComplete", true).putString(
                                "CompletePosition", "0,1");
                        editor.putString("CompleteId", guiRenNO + "," + guirenNO_2)
                                .putString("CompleteRecordId",
                                        recoId + "," + recordId02);
                        editor.commit();
                    } else {
                        editor.putBoolean("isComplete", true).putString(
                                "CompletePosition", "1");
                        editor.putString("CompleteId", guirenNO_2 + "")
                                .putString("CompleteRecordId", recordId02);
                        editor.commit();
                    }
                    long guiRenAddTime = shared.getLong("shangxiang_time", 0);
                    RecordDBOperator operator = new RecordDBOperator(
                            getActivity());
                    operator.insertWorshiRecord(guirenNO_2, guiRenAddTime,
                            guiRenLog02, 0, duration, 0);
                    if (UserUtils.isLanded(getActivity())
                            && CheckNet.isNetworkConnected(getActivity())) {
                        List<GuiRen> list = operator.getWorshipRecordUP();
                        if (list.size() > 0) {
                            MemberGuiRenLogSyc(list);
                        }
                    }
                } else {
                    db_2.closeDb();
                }
            }
            // Storing today's day value makes isNewDay false until tomorrow, so the daily flags
            // survive later resumes today.
            int data = QiFuUtils.getCurrentData(System.currentTimeMillis());
            editor.putInt("last_worship_day", data).commit();
        }
        // Reopens the preference file and stores the offering time and both xianglu flags, whether
        // or not a day was counted.
        shared = getActivity().getSharedPreferences(
                QiFuUtils.getQifutaiPreference(memberid, onPage), 0);
        editor = shared.edit();
        editor.putLong("shangxiang_time", shangxiangTime)
                .putBoolean("is_shangxiang", isGongXiang)
                .putBoolean("need_show_ranxiang", isShowXiang).commit();
        editor.commit();
    }

    /**
     * Consumes the completion markers once by clearing isComplete first, deletes completed GuiRen
     * records, empties the slots whose record key matches, and opens CompleteGongFengActivity.
     * Example: position "0,1" with both keys matching clears both slots and sends guiren_index 3.
     */
    private void ShowCompleteDialog() {
        if (shared.getBoolean("isComplete", false)) {
            editor.putBoolean("isComplete", false);
            editor.commit();
            String position = shared.getString("CompletePosition", "0");
            String guiRenNO = shared.getString("CompleteId", "0");
            String recoId = shared.getString("CompleteRecordId", "0");
            GuiRenRecordDBManage db = new GuiRenRecordDBManage(getActivity());
            db.delCompleteGuiRen();
            db.closeDb();
            // guiren_index stays 1 for position "0"; position "1" gives 2 when recordId02 is not
            // null and 0 otherwise.
            int grNo = 1;
            if (position.contains(",")) {
                // The record keys are split on commas and compared with the current slot keys, so
                // a slot that changed since the markers were written is left alone.
                String[] recos = recoId.split("\\,");
                if (recos[0].equals(recordId01)) {
                    gui_ren_left.setImageResource(guiren_pic_ids[0]);
                    editor.putBoolean("is_worship_1", false);
                    editor.commit();
                    guirenNO_1 = 0;
                    recordId01 = "0";
                    guiRenLog01 = 0;
                    worshipTimes_1 = 0;
                }
                if (recos[1].equals(recordId02)) {
                    gui_ren_right.setImageResource(guiren_pic_ids[0]);
                    editor.putBoolean("is_worship_2", false);
                    editor.commit();
                    guirenNO_2 = 0;
                    recordId02 = "0";
                    guiRenLog02 = 0;
                    worshipTimes_2 = 0;
                }
                grNo = 3;
            } else if ("0".equals(position) && null != recordId01) {
                if (recordId01.equals(recoId)) {
                    gui_ren_left.setImageResource(guiren_pic_ids[0]);
                    editor.putBoolean("is_worship_1", false);
                    editor.commit();
                    guirenNO_1 = 0;
                    recordId01 = "0";
                    guiRenLog01 = 0;
                    worshipTimes_1 = 0;
                }
            } else {
                if (null != recordId02) {
                    if (recordId02.equals(recoId)) {
                        gui_ren_right.setImageResource(guiren_pic_ids[0]);
                        editor.putBoolean("is_worship_2", false);
                        editor.commit();
                        guirenNO_2 = 0;
                        recordId02 = "0";
                        guiRenLog02 = 0;
                        worshipTimes_2 = 0;
                    }
                    grNo = 2;
                } else {
                    grNo = 0;
                }
            }
            Intent intent = new Intent(getActivity(),
                    CompleteGongFengActivity.class);
            intent.putExtra("guiren_id", guiRenNO);
            intent.putExtra("guiren_index", grNo);
            intent.putExtra("worshipTime",
                    shared.getLong("shangxiang_time", 0));
            startActivityForResult(intent, 0);
        }
    }

    /***********************************************************************************/


    /**
     * 将实体对象保存到服务器
     *
     * @param shongXiang
     */
    private void saveServer(ShongXiang shongXiang) {
        // Online, builds the log and day lists from the current slots and sends the offering
        // through BurnIncenseRun with empty content; offline, QiFu's network prompt is shown and
        // nothing is stored.
        if (CheckNet.isNetworkConnected(getActivity())) {
            String guiRenlogIds = QiFuUtils.getGuiRenLogList(guirenNO_1,
                    guiRenLog01, guirenNO_2, guiRenLog02);
            String daylist = QiFuUtils.getDaylist(guirenNO_1, guiRenLog01,
                    worshipTimes_1, guirenNO_2, guiRenLog02, worshipTimes_2);
            mBurnIncenseRun = new BurnIncenseRun(memberid, shongXiang.getId()
                    + "", onPage, guiRenlogIds, daylist,
                    shongXiang.getAddTime() + "", "");
            ThreadPoolManager.getsInstance().execute(mBurnIncenseRun);
        } else {
            CheckNet.showOpenNetwork(getActivity());
        }
    }

    /**
     * 线程： 将实体对象保存到服务器
     */
    class BurnIncenseRun implements Runnable {

        /**
         * Holds copies of the values taken when the offering was made, so later slot changes do
         * not alter the request.
         */
        private String memberId, incenseId;
        private String guiRenList, daylist, content, addtime;
        private int location;

        BurnIncenseRun(String memberId, String incenseId, int location,
                       String gueRenList, String daylist, String addtime,
                       String content) {
            this.memberId = memberId;
            this.location = location;
            this.incenseId = incenseId;
            this.guiRenList = gueRenList;
            this.daylist = daylist;
            this.addtime = addtime;
            this.content = content;
        }

        @Override
        public void run() {
            // The reply and the log id list are posted under code 0, which shangXiongParseData
            // handles.
            String result = WebServiceData.BurnIncense(getActivity(), memberId,
                    location, incenseId, guiRenList, daylist, addtime, content);
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            data.putString("guiRenLogIds", guiRenList);
            msg.setData(data);
            msg.what = 0;
            handler.sendMessage(msg);

        }
    }

    /**
     * 会员所有的鬼仁同步
     *
     * @param list
     */
    private void MemberGuiRenLogSyc(List<GuiRen> list) {
        // Joins the GuiRen ids into a comma list and trims the last comma, which needs a non-empty
        // list. The request runs on a plain Thread, not the pool, so onDetach cannot cancel it;
        // the progress shown here is hidden in SycParseData.
        StringBuffer gibf = new StringBuffer();
        StringBuffer addTimebf = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            GuiRen ren = list.get(i);
            int guiId = ren.getGuiRenId();
            long time = ren.getAddTime();
            gibf.append(guiId + ",");
            addTimebf.append(time + ",");
        }
        String guiRenIdList = gibf.toString().substring(0, gibf.length() - 1);
        MemberGuiRenLogSycRun run = new MemberGuiRenLogSycRun(memberid,
                guiRenIdList);
        new Thread(run).start();
        mListener
                .onFragmentInteraction(Uri
                        .parse("content://com.talvirio.calendar.ui.memo/showProgress"));
    }

    /**
     * 线程：祈愿记录同步到服务器
     */
    class MemberGuiRenLogSycRun implements Runnable {

        /**
         * Posts the reply under code 14 for SycParseData.
         */
        private String memberId, guiRenIdList;

        MemberGuiRenLogSycRun(String memberId, String guiRenIdList) {
            this.memberId = memberId;
            this.guiRenIdList = guiRenIdList;
        }

        @Override
        public void run() {
            String result = WebServiceData.MemberGuiRenLogSyc(memberId,
                    guiRenIdList);
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            msg.what = 14;
            handler.sendMessage(msg);
        }
    }

    /**
     * Hides the progress indicator on every path. Status 1 marks all local worship records as
     * uploaded, using the application context so the database can be reached even if the fragment
     * has detached.
     */
    protected void SycParseData(String result) {
        if (result == null) {
            onButtonPressed(Uri
                            .parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }
        System.out.println("用户同步贵人记录: " + result);
        try {
            JSONObject json = new JSONObject(result);
            int status = json.optInt("Status");
            if (status == 1) {
                // The reply may arrive after the fragment has detached, so the application
                // context is used.
                RecordDBOperator ro = new RecordDBOperator(Utils.getApp());
                ro.UpWorshipRecordAll();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onButtonPressed(Uri
                        .parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
    }

    /**
     * 点击鬼仁显示的弹出框
     *
     * @param fengtaiId
     */
    private void openWorshiDetailWindow(final int fengtaiId) {
        // fengtaiId equal to onPage shows the left slot's image and details, anything else the
        // right slot's. The close icon and continue button only dismiss; btn_cancelgf empties the
        // slot through closeGuiRen.
        final Dialog d = new Dialog(getActivity(), R.style.car_order_dialog);
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.gongfengstate, null);
        TextView gongFengTitle = (TextView) view
                .findViewById(R.id.gong_feng_title);
        ImageView cancelgf = (ImageView) view.findViewById(R.id.gong_feng_close);
        Button btn_cancelgf = (Button) view.findViewById(R.id.btn_cancelgf);//left
        Button btn_continuegf = (Button) view.findViewById(R.id.btn_continuegf);//right
        ImageView img_grstate = (ImageView) view.findViewById(R.id.img_grstate);
        TextView text_grstate_ifo = (TextView) view
                .findViewById(R.id.text_grstate_ifo);
        TextView tv_sale_des = (TextView) ViewUtls.find(view,
                R.id.tv_sale_des);

        String tips = "";
        if (fengtaiId == onPage) {
            img_grstate.setBackgroundResource(guiren_pic_ids[guirenNO_1]);
            tips = QiFuUtils.getWorshiDetailStr(getActivity(), guirenNO_1,
                    worshipTimes_1, gongFengTitle, tv_sale_des);
        } else {
            img_grstate.setBackgroundResource(guiren_pic_ids[guirenNO_2]);
            tips = QiFuUtils.getWorshiDetailStr(getActivity(), guirenNO_2,
                    worshipTimes_2, gongFengTitle, tv_sale_des);
        }
        text_grstate_ifo.setText(tips);
        cancelgf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                d.dismiss();
            }
        });
        btn_continuegf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                d.dismiss();
            }
        });
        btn_cancelgf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeGuiRen(fengtaiId);
                d.dismiss();
            }
        });
        d.setContentView(view);
        d.show();
    }

    /**
     * 取消供奉鬼仁
     *
     * @param fengtaiId
     */
    private void closeGuiRen(int fengtaiId) {
        // A slot with a server log id is cancelled locally and, when signed in and online, on the
        // server; one without is deleted from the local database. Either way the slot fields are
        // cleared and recordId becomes null.
        if (fengtaiId == onPage) {
            if (guiRenLog01 > 0) {
                GuiRenRecordDBManage db = new GuiRenRecordDBManage(getActivity());
                db.cancelGuiRen(guiRenLog01);
                db.closeDb();
                if (UserUtils.isLanded(getActivity())
                        && CheckNet.isNetworkConnected(getActivity())) {
                    CancelGuiRen(guiRenLog01, 0);
                }
            } else {
                GuiRenRecordDBManage db = new GuiRenRecordDBManage(getActivity());
                db.delGuiRenByRecordId(recordId01);
                db.closeDb();
            }
            guirenNO_1 = 0;
            guiRenLog01 = 0;
            worshipTimes_1 = 0;
            recordId01 = null;
            gui_ren_left.setImageResource(guiren_pic_ids[0]);
        } else {
            if (guiRenLog02 > 0) {
                GuiRenRecordDBManage db = new GuiRenRecordDBManage(getActivity());
                db.cancelGuiRen(guiRenLog02);
                db.closeDb();
                if (UserUtils.isLanded(getActivity())
                        && CheckNet.isNetworkConnected(getActivity())) {
                    CancelGuiRen(guiRenLog02, 0);
                }
            } else {
                GuiRenRecordDBManage db = new GuiRenRecordDBManage(getActivity());
                db.delGuiRenByRecordId(recordId02);
                db.closeDb();
            }
            guirenNO_2 = 0;
            guiRenLog02 = 0;
            worshipTimes_2 = 0;
            recordId02 = null;
            gui_ren_right.setImageResource(guiren_pic_ids[0]);
        }
    }

    /**
     * 更新鬼仁数据并播放选中动画
     *
     * @param ren
     */
    private void saveGuiRen(GuiRen ren) {
        // Updates the slot fields through InfoQiFu, then pulses the matching slot's button. Each
        // pass takes 1000 ms; repeat count 4 in reverse mode gives five passes, about 5 s, with
        // the button shown only while it runs. A location that matches neither slot gets no pulse.
        InfoQiFu(ren);
        if (ren.getLocation() == onPage) {
            ObjectAnimator anim01 = ObjectAnimator.ofFloat(btn_gr_light,
                    "scaleX", 0.8f, 1.0f);
            ObjectAnimator anim02 = ObjectAnimator.ofFloat(btn_gr_light,
                    "scaleY", 0.8f, 1.0f);
            anim01.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    btn_gr_light.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    btn_gr_light.setVisibility(View.INVISIBLE);
                }
            });
            anim01.setRepeatCount(4);
            anim02.setRepeatCount(4);
            anim01.setRepeatMode(ValueAnimator.REVERSE);
            anim02.setRepeatMode(ValueAnimator.REVERSE);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(1000);
            animatorSet.playTogether(anim01, anim02);
            animatorSet.start();
        } else if (ren.getLocation() == (onPage + 1)) {
            ObjectAnimator anim01 = ObjectAnimator.ofFloat(btn_gr_right,
                    "scaleX", 0.8f, 1.0f);
            ObjectAnimator anim02 = ObjectAnimator.ofFloat(btn_gr_right,
                    "scaleY", 0.8f, 1.0f);
            anim01.setRepeatCount(4);
            anim02.setRepeatCount(4);
            anim01.setRepeatMode(ValueAnimator.REVERSE);
            anim02.setRepeatMode(ValueAnimator.REVERSE);
            anim01.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    btn_gr_right.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    btn_gr_right.setVisibility(View.INVISIBLE);
                }
            });
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(1000);
            animatorSet.playTogether(anim01, anim02);
            animatorSet.start();
        }
    }

    /**
     * 上传祈愿鬼仁
     *
     * @param location  地点
     * @param guiRenNO  鬼仁编号
     * @param guiendDay 持续天数
     */
    private void ChoiceGuiRen(int location, int guiRenNO, int guiendDay) {
        // Sends the slot to the server only when online and signed in; otherwise the log id stays
        // 0 and the sync is tried again on the next load.
        if (CheckNet.isNetworkConnected(getActivity())
                && UserUtils.isLanded(getActivity())) {
            mChoiceGuiRenRun = new ChoiceGuiRenRun(location, guiRenNO,
                    guiendDay);
            ThreadPoolManager.getsInstance().execute(mChoiceGuiRenRun);
        }
    }

    /**
     * Runs GrowUpActionRun on the pool when online; its reply is handled under code 16.
     */
    private void GrowUpAction(String code, String rid, String sid) {
        if (CheckNet.isNetworkConnected(getActivity())) {
            mGrowUpActionRun = new GrowUpActionRun(code, rid, sid);
            ThreadPoolManager.getsInstance().execute(mGrowUpActionRun);
        }
    }

    /**
     * Posts under code 8 with the location in arg1 so the reply can be matched to its slot.
     */
    class ChoiceGuiRenRun implements Runnable {
        int location, guiRenId, day;

        ChoiceGuiRenRun(int location, int guiRenId, int day) {
            this.location = location;
            this.guiRenId = guiRenId;
            this.day = day;
        }

        @Override
        public void run() {
            String result = WebServiceData.ChoiceGuiRen(getActivity(),
                    location, guiRenId, day);
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            msg.what = 8;
            msg.arg1 = location;
            handler.sendMessage(msg);
        }
    }

    class GrowUpActionRun implements Runnable {
        private String action, rid, sid;

        GrowUpActionRun(String code, String rid, String sid) {
            this.rid = rid;
            this.sid = sid;
            this.action = code;
        }

        @Override
        public void run() {
            String result = SharedWebServerData.GrowUpAction(getActivity(),
                    action, rid, sid);
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            msg.what = 16;
            handler.sendMessage(msg);
        }
    }

    /**
     * On Status 1, updates the practice values and stores the returned Id against the record key
     * of the slot given by location (onPage means left, anything else right).
     */
    protected void ChoiceGuiRenData(String result, int location) {// 选择鬼仁返回的结果
        if (result == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            int status = json.optInt("Status");
            if (status == 1) {
                int ReturnId = json.optInt("Id");

                int UserPractice = json.optInt("UserPractice");
                String PracticeLevel = json.optString("PracticeLevel");
                String PracticeLevel2 = json.optString("PracticeLevel2");
                boolean IsUpgrade = json.optBoolean("IsUpgrade");
                System.out.println("修改行值2: 6");
                UserUtils.setPractice(getActivity(), UserPractice, PracticeLevel,
                        PracticeLevel2, IsUpgrade, "GonFengDaoFragment");

                String logId = location == onPage ? recordId01 : recordId02;
                GuiRenRecordDBManage db = new GuiRenRecordDBManage(getActivity());
                db.upGuiRenServerId(logId, ReturnId);
                db.closeDb();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消供奉传上去
     *
     * @param guiRenLogId
     * @param type        类型
     */
    protected void CancelGuiRen(int guiRenLogId, int type) {
        // Sends the cancel on the pool; the reply returns under code 13 with the log id and type.
        mCancelGuiRenRun = new CancelGuiRenRun(memberid, guiRenLogId, type);
        ThreadPoolManager.getsInstance().execute(mCancelGuiRenRun);
    }

    /**
     * On Status 1, updates practice values, deletes the local record for guiRenLogId and fetches
     * the member's GuiRen records again.
     */
    protected void cancelGongFong(String result, int guiRenLogId, int type) {
        System.out.println("取消供奉: " + result);
        if (result == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            int status = json.optInt("Status");
            if (status == 1) {

                int UserPractice = json.optInt("UserPractice");
                String PracticeLevel = json.optString("PracticeLevel");
                String PracticeLevel2 = json.optString("PracticeLevel2");
                boolean IsUpgrad = json.optBoolean("IsUpgrade");
                System.out.println("修改行值2: 7");
                UserUtils.setPractice(getActivity(), UserPractice, PracticeLevel,
                        PracticeLevel2, IsUpgrad, "GonFengDAoFragment");
                GuiRenRecordDBManage db = new GuiRenRecordDBManage(getActivity());
                db.delGuiRen(guiRenLogId);
                db.closeDb();
                getMemberGuiRen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class CancelGuiRenRun implements Runnable {
        private String memberId;
        private int guiRenLogId, type;

        CancelGuiRenRun(String memberId, int guiRenLogId, int type) {
            this.memberId = memberId;
            this.guiRenLogId = guiRenLogId;
            this.type = type;
        }

        @Override
        public void run() {
            String result = WebServiceData.CancelGuiRen(getActivity(), memberId,
                    guiRenLogId + "");
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            msg.what = 13; // 取消供奉同步服务器
            msg.arg1 = guiRenLogId;
            msg.arg2 = type;
            handler.sendMessage(msg);
        }
    }

    /**
     * Fetches the member's latest GuiRen records and posts them under code 5.
     */
    class MemberGuiRen implements Runnable {
        private String memberId;

        MemberGuiRen(String memberId) {
            this.memberId = memberId;
        }

        @Override
        public void run() {
            String result = WebServiceData.MemberLastGuiRen(getActivity());
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            msg.what = 5;
            handler.sendMessage(msg);
        }
    }

    /**
     * Shows the progress indicator through mListener; MemberGuiRenParseData hides it on every
     * path.
     */
    private void getMemberGuiRen() {
        mMemberGuiRen = new MemberGuiRen(memberid);
        ThreadPoolManager.getsInstance().execute(mMemberGuiRen);
        mListener
                .onFragmentInteraction(Uri
                        .parse("content://com.talvirio.calendar.ui.memo/showProgress"));
    }

    /**
     * Reads an array of items with Location, Left, Right and TributeLogList. Each present side is
     * stored with QiFuUtils.upGuiRen; tribute logs get location, day, upload flag 1, side GuiRen
     * ids, date and member id before storage. Then the slots are reloaded and unsynced slots sent.
     */
    protected void MemberGuiRenParseData(String result) {
        System.out.println("拿到贵人供奉记录: " + result);
        if (result == null) {
            onButtonPressed(Uri
                            .parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }
        JSONArray array = null;
        try {
            array = new JSONArray(result);
            // An empty array skips storage but still reloads the slots below.
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    int location = item.optInt("Location");
                    JSONObject oneObj = item.optJSONObject("Left");
                    JSONObject twoObj = item.optJSONObject("Right");
                    Gson gson = new Gson();
                    GuiRenBen bean01 = null;
                    GuiRenBen bean02 = null;

                    if (null != oneObj && oneObj.length() > 0) {
                        bean01 = gson.fromJson(oneObj.toString(),
                                GuiRenBen.class);
                        QiFuUtils.upGuiRen(getActivity(), bean01);
                    }
                    if (null != twoObj && twoObj.length() > 0) {
                        bean02 = gson.fromJson(twoObj.toString(),
                                GuiRenBen.class);
                        QiFuUtils.upGuiRen(getActivity(), bean02);
                    }
                    JSONArray arr = item.optJSONArray("TributeLogList");
                    if (null != arr && arr.length() > 0) {
                        Gson gs = new Gson();
                        Type type = new TypeToken<List<GongFengBen>>() {
                        }.getType();
                        List<GongFengBen> list = (List<GongFengBen>) gs.fromJson(
                                arr.toString(), type);
                        GongFengBen ben;
                        for (int ii = 0; ii < list.size(); ii++) {
                            ben = list.get(ii);
                            ben.setLocation(location);
                            ben.setData(QiFuUtils.getCurrentData(
                                    ben.getTime()));
                            ben.setUpload(1);
                            ben.setRecordIdL(null != bean01 ? bean01.getGuiRenId() : 0);
                            ben.setRecordIdR(null != bean02 ? bean02.getGuiRenId() : 0);
                            // Integer.parseInt needs a numeric date string; otherwise the outer
                            // catch drops the rest of the reply.
                            ben.setDateInt(Integer.parseInt(TimeUtil.getToDate(ben.getTime())));
                            ben.setMemberId(memberid);
                        }
                        if(list.size() > 0) {
                            RecordDBOperator db = new RecordDBOperator(getActivity());
                            db.upShangXiaong(list);
                        }
                    }
                }
            }
            getGruRneData();

            // 修改数据
            if (guirenNO_1 > 0 && guiRenLog01 == 0) {
                ChoiceGuiRen(onPage, guirenNO_1, worshipTimes_1);
            }
            if (guirenNO_2 > 0 && guiRenLog02 == 0) {
                ChoiceGuiRen(onPage + 1, guirenNO_2, worshipTimes_2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onButtonPressed(Uri
                        .parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
    }

    /**
     * 上香上传后，返回数据
     *
     * @param result
     * @param guiRenLogIds
     * @param tag
     */
    protected void shangXiongParseData(String result, String guiRenLogIds, int tag) {
        // On Status 1, updates practice values and stores the chahu offering from mShongXiang with
        // the returned id and upload flag 1, then starts the pour animation. guiRenLogIds and tag
        // are not used.
        System.out.println("上香上传: " + result);
        if (result == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            int status = json.optInt("Status");
            if (status == 1) {

                int UserPractice = json.optInt("UserPractice");
                String PracticeLevel = json.optString("PracticeLevel");
                String PracticeLevel2 = json.optString("PracticeLevel2");
                boolean IsUpgrade = json.optBoolean("IsUpgrade");
                System.out.println("修改行值2: 8");
                UserUtils.setPractice(getActivity(), UserPractice, PracticeLevel,
                        PracticeLevel2, IsUpgrade, "GonFengDaoFragment");
                int ReturnId = json.optInt("ReturnId");

                String memberId = UserUtils.getMemberId(getActivity());
                RecordDBOperator operator = new RecordDBOperator(getActivity());
                int data = QiFuUtils
                        .getCurrentData(mShongXiang.getAddTime());
                String dateInt = TimeUtil.getToDate(mShongXiang.getAddTime());
                operator.insertXiangRecord(memberId, ReturnId,
                        mShongXiang.getId(), mShongXiang.getAddTime(), data, "", recordId01, recordId02,
                        onPage, Integer.parseInt(dateInt), mShongXiang.getTributeType(), 1);
                startTeaAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据鬼仁信息更新界面和缓存
     */
    private void InfoQiFu(GuiRen ren) {
        // Clears isGongXiang and the chosen slot's day guard, then fills that slot from the
        // GuiRen. Location onPage is the left slot; any other value goes to the right.
        isGongXiang = false;
        if (ren.getLocation() == onPage) {
            int guiRenNO = ren.getGuiRenId();
            gui_ren_left.setImageResource(guiren_pic_ids[guiRenNO]);
            isWorship_1 = false;
            worshipTimes_1 = ren.getDuration();
            guiRenLog01 = ren.getId();

            guirenNO_1 = guiRenNO;
            guiRenLog01 = ren.getId();
            recordId01 = ren.getRecordId();
        } else {
            int guiRenNO = ren.getGuiRenId();
            gui_ren_right.setImageResource(guiren_pic_ids[guiRenNO]);
            isWorship_2 = false;
            worshipTimes_2 = ren.getDuration();
            guiRenLog02 = ren.getId();

            guirenNO_2 = guiRenNO;
            guiRenLog02 = ren.getId();
            recordId02 = ren.getRecordId();
        }

    }

    private void getGruRneData() {
        // Opens the per-page preference file and editor that the rest of the class writes through.
        shared = getActivity().getSharedPreferences(
                QiFuUtils.getQifutaiPreference(memberid, onPage), 0);
        editor = shared.edit();
        guiRenDB = new GuiRenDBManage(getActivity());
        // Loads all GuiRen base entries; calWorshipDays reads durations from this list.
        guiRenList = guiRenDB.queryGuiRen(); // 获得所有鬼仁数据(本地)
        guiRenDB.closeDb();

        GuiRenRecordDBManage db3 = new GuiRenRecordDBManage(getActivity());
        // 从本地数据库中获取当前位置供奉的鬼仁信息
        GuiRen guiRen_left = db3.queryGuiRenToMemberIdByLeft(memberid, onPage);
        GuiRen guiRen_right = db3.queryGuiRenToMemberIdByRight(memberid, (onPage + 1));
        db3.closeDb();

        if (null != guiRen_left) {
            guirenNO_1 = guiRen_left.getGuiRenId();
            recordId01 = guiRen_left.getRecordId();
            guiRenLog01 = guiRen_left.getId();
            worshipTimes_1 = guiRen_left.getDuration();
            gui_ren_left.setImageResource(guiren_pic_ids[guirenNO_1]);
        }
        if (null != guiRen_right) {
            guirenNO_2 = guiRen_right.getGuiRenId();
            recordId02 = guiRen_right.getRecordId();
            guiRenLog02 = guiRen_right.getId();
            worshipTimes_2 = guiRen_right.getDuration();
            gui_ren_right.setImageResource(guiren_pic_ids[guirenNO_2]);
        }

        // Flag 0 is set when either slot is occupied; with both empty the slot blink starts
        // instead.
        if (guirenNO_1 > 0 || guirenNO_2 > 0) {
            isAndmin[0] = true;
        } else {
            startAnimator(gui_ren_left_bg1, gui_ren_right_bg1, gui_ren_left_bg2, gui_ren_right_bg2);
        }

        // 同步贵人供奉的记录到网络
        if (guirenNO_1 > 0 && guiRenLog01 == 0) {
            ChoiceGuiRen(onPage, guirenNO_1, worshipTimes_1);
        }

        if (guirenNO_2 > 0 && guiRenLog02 == 0) {
            ChoiceGuiRen(onPage + 1, guirenNO_2, worshipTimes_2);
        }
    }

    /**
     * Applies each of today's records for this page, then starts blink loops only for slots not
     * marked done by them.
     */
    private void getGongGuoData() {
        // 获取今天的供奉记录
        RecordDBOperator db = new RecordDBOperator(getActivity());
        int date = Integer.parseInt(TimeUtil.getToDate(System.currentTimeMillis()));
        List<ShongXiang> list = db.getXiangRecord(memberid,
                date, onPage);
        if (null != list) {
            for (int j = 0; j < list.size(); j++) {// 修改花瓶盘子图标
                ShongXiang shongXiang = list.get(j);
                setGongFengBase(shongXiang);
            }
        }
        setAnimator();
    }

    /**
     * Each undone slot gets its own blink loop; slots marked done by today's records stay still.
     */
    private void setAnimator() {
        if (!isAndmin[1]) {
            startAnimatorByHuaPing(huaping_left, huaping_right, huaping_icon_left_bg, huaping_icon_right_bg);
        }
        if (!isAndmin[2]) {
            startAnimatorByPanzi(panzi_letf, panzi_icon_letf_bg);
        }
        if (!isAndmin[3]) {
            startAnimatorByPanziRight(panzi_right, panzi_icon_right_bg);
        }
        if (!isAndmin[4]) {
            startAnimatorChahu(chahu, chahu_bg);
        }
        if (!isAndmin[5]) {
            startAnimatorXianlu(xianglu, xiang_icon_bg);
        }
    }

    /**
     * 传入数据刷新界面动画
     *
     * @param shongXiang
     */
    private void setGongFengBase(ShongXiang shongXiang) {
        // Id 44 leaves the icon id 0, so the chahu record shows its streams but sets no icon. Each
        // type marks its slot done; "香" also restores shangxiangTime and "last_worship_day" and
        // decides whether the countdown is still running.
        int id = 0;
        String type = shongXiang.getTributeType();
        if (shongXiang.getId() != 44) {
            id = FoUtis.getTributeIconByDao(shongXiang.getId());
        }
        if ("花".equals(type)) {
            huaping_icon_left.setBackgroundResource(id);
            huaping_icon_right.setBackgroundResource(id);
            isAndmin[1] = true;
        } else if ("水果".equals(type)) {
            panzi_icon_letf.setBackgroundResource(id);
            isAndmin[2] = true;
        } else if ("糕点".equals(type.trim())) {
            panzi_icon_right.setBackgroundResource(id);
            isAndmin[3] = true;
        } else if ("茶".equals(type)) {
            img_teawater_01.setVisibility(View.VISIBLE);
            img_teawater_02.setVisibility(View.VISIBLE);
            img_teawater_03.setVisibility(View.VISIBLE);
            isAndmin[4] = true;
        } else if ("香".equals(type)) {
            isShowXiongToday = true;
            shangxiangTime = shongXiang.getAddTime();
            // 获取香的时间
            shared = getActivity().getSharedPreferences(
                    QiFuUtils.getQifutaiPreference(memberid, onPage), 0);
            editor = shared.edit();
            int data = QiFuUtils.getCurrentData(shangxiangTime);
            editor.putInt("last_worship_day", data).putLong("shangxiang_time",
                    shangxiangTime).commit();
            // 若香还在燃烧就显示上香的状态
            if ((System.currentTimeMillis() - shangxiangTime) < XIANG_LAST_TIME && (System.currentTimeMillis() - shangxiangTime) > -5 * 60 * 1000) {
                System.out.println("今天有上香: " + onPage);
                isShowXiang = true;
                xiang_icon.setBackgroundResource(id);
                startSmokeAnimator();
                isRunning = true;
                handler.sendMessageDelayed(Message.obtain(handler, 4), 0);
            } else {
                isShowXiang = false;
            }
            // The xianglu is marked done for today even if the countdown has ended, and the
            // current isShowXiang is saved.
            isAndmin[5] = true;
            shared = getActivity().getSharedPreferences(
                    QiFuUtils.getQifutaiPreference(memberid, onPage), 0);
            editor = shared.edit();
            editor.putBoolean("need_show_ranxiang", isShowXiang);
            editor.commit();
        }
    }

    // 水果动画
    private void startAnimatorByPanzi(final ImageView mTargetView,
                                      final ImageView bgTargtView) {
        // Fades the dish from 1 to 0 and back in 600 ms passes. The views appear when the loop
        // starts and are hidden when it ends, which happens only through stopAnimator's end()
        // call.
        ObjectAnimator anim01 = ObjectAnimator.ofFloat(mTargetView, "alpha",
                1f, 0f);
        anim01.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mTargetView.setVisibility(View.GONE);
                bgTargtView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mTargetView.setVisibility(View.VISIBLE);
                bgTargtView.setVisibility(View.VISIBLE);
            }
        });
        // The blink ends only through stopAnimator.
        anim01.setRepeatCount(ValueAnimator.INFINITE);
        anim01.setRepeatMode(ValueAnimator.REVERSE);

        // The set is created once and reused; each call adds the new fade to it with playTogether
        // before starting it.
        if (null == panziAnimatorSet) {
            panziAnimatorSet = new AnimatorSet();
        }
        panziAnimatorSet.setDuration(600);
        panziAnimatorSet.playTogether(anim01);
        panziAnimatorSet.start();
    }

    // 糕点动画
    private void startAnimatorByPanziRight(final ImageView mTargetView,
                                           final ImageView bgTargtView) {
        // Same blink as the left dish, driven by panziRAnimatorSet.
        ObjectAnimator anim01 = ObjectAnimator.ofFloat(mTargetView, "alpha",
                1f, 0f);
        anim01.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mTargetView.setVisibility(View.GONE);
                bgTargtView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mTargetView.setVisibility(View.VISIBLE);
                bgTargtView.setVisibility(View.VISIBLE);
            }
        });
        anim01.setRepeatCount(ValueAnimator.INFINITE);
        anim01.setRepeatMode(ValueAnimator.REVERSE);

        if (null == panziRAnimatorSet) {
            panziRAnimatorSet = new AnimatorSet();
        }
        panziRAnimatorSet.setDuration(600);
        panziRAnimatorSet.playTogether(anim01);
        panziRAnimatorSet.start();
    }

    // 茶壶动画
    private void startAnimatorChahu(final ImageView mTargetView,
                                    final ImageView bgTargtView) {
        // Same blink for the chahu, driven by chahuAnimatorSet.
        ObjectAnimator anim01 = ObjectAnimator.ofFloat(mTargetView, "alpha",
                1f, 0f);
        anim01.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mTargetView.setVisibility(View.GONE);
                bgTargtView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mTargetView.setVisibility(View.VISIBLE);
                bgTargtView.setVisibility(View.VISIBLE);
            }
        });
        anim01.setRepeatCount(ValueAnimator.INFINITE);
        anim01.setRepeatMode(ValueAnimator.REVERSE);

        if (null == chahuAnimatorSet) {
            chahuAnimatorSet = new AnimatorSet();
        }
        chahuAnimatorSet.setDuration(600);
        chahuAnimatorSet.playTogether(anim01);
        chahuAnimatorSet.start();
    }

    // 香炉动画
    private void startAnimatorXianlu(final ImageView mTargetView,
                                     final ImageView bgTargtView) {
        // Same blink for the xianglu, driven by xianluAnimatorSet.
        ObjectAnimator anim01 = ObjectAnimator.ofFloat(mTargetView, "alpha",
                1f, 0f);
        anim01.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mTargetView.setVisibility(View.GONE);
                bgTargtView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mTargetView.setVisibility(View.VISIBLE);
                bgTargtView.setVisibility(View.VISIBLE);
            }
        });
        anim01.setRepeatCount(ValueAnimator.INFINITE);
        anim01.setRepeatMode(ValueAnimator.REVERSE);

        if (null == xianluAnimatorSet) {
            xianluAnimatorSet = new AnimatorSet();
        }
        xianluAnimatorSet.setDuration(600);
        xianluAnimatorSet.playTogether(anim01);
        xianluAnimatorSet.start();
    }

    /************************************************************************************/
    /**
     * 左右两个鬼仁位置的闪烁动画
     */
    private void startAnimator(final ImageView mTargetView01,
                               final ImageView btTargtView02, final ImageView mTargetView03,
                               final ImageView btTargtView04) {
        // Only the first two views fade; the other two only follow the visibility changes in the
        // listener. Any exception is caught and printed.
        try {
            ObjectAnimator anim01 = ObjectAnimator.ofFloat(mTargetView01,
                    "alpha", 1f, 0f);
            anim01.setRepeatCount(ValueAnimator.INFINITE);
            anim01.setRepeatMode(ValueAnimator.REVERSE);

            ObjectAnimator anim02 = ObjectAnimator.ofFloat(btTargtView02,
                    "alpha", 1f, 0f);
            anim02.setRepeatCount(ValueAnimator.INFINITE);
            anim02.setRepeatMode(ValueAnimator.REVERSE);

            anim01.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mTargetView01.setVisibility(View.GONE);
                    btTargtView02.setVisibility(View.GONE);
                    mTargetView03.setVisibility(View.GONE);
                    btTargtView04.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mTargetView01.setVisibility(View.VISIBLE);
                    btTargtView02.setVisibility(View.VISIBLE);
                    mTargetView03.setVisibility(View.VISIBLE);
                    btTargtView04.setVisibility(View.VISIBLE);
                }
            });
            if (null == mAnimatorSet) {
                mAnimatorSet = new AnimatorSet();
            }
            mAnimatorSet.setDuration(600);
            mAnimatorSet.playTogether(anim01, anim02);
            mAnimatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 左右两个花瓶的闪烁动画
     */
    private void startAnimatorByHuaPing(final ImageView mTargetView01,
                                        final ImageView btTargtView02, final ImageView mTargetView03,
                                        final ImageView btTargtView04) {
        // Same pattern as startAnimator for the vases, with 400 ms passes.
        try {
            ObjectAnimator anim01 = ObjectAnimator.ofFloat(mTargetView01,
                    "alpha", 1f, 0f);
            anim01.setRepeatCount(ValueAnimator.INFINITE);
            anim01.setRepeatMode(ValueAnimator.REVERSE);

            ObjectAnimator anim02 = ObjectAnimator.ofFloat(btTargtView02,
                    "alpha", 1f, 0f);
            anim02.setRepeatCount(ValueAnimator.INFINITE);
            anim02.setRepeatMode(ValueAnimator.REVERSE);

            anim01.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mTargetView01.setVisibility(View.GONE);
                    btTargtView02.setVisibility(View.GONE);
                    mTargetView03.setVisibility(View.GONE);
                    btTargtView04.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mTargetView01.setVisibility(View.VISIBLE);
                    btTargtView02.setVisibility(View.VISIBLE);
                    mTargetView03.setVisibility(View.VISIBLE);
                    btTargtView04.setVisibility(View.VISIBLE);
                }
            });
            if (null == huaPingAnimatorSet) {
                huaPingAnimatorSet = new AnimatorSet();
            }
            huaPingAnimatorSet.setDuration(400);
            huaPingAnimatorSet.playTogether(anim01, anim02);
            huaPingAnimatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * end() fires the loop's end listener, which hides the views; the views are then set to GONE
     * directly as well, so they are hidden even when set is null.
     */
    private void stopAnimator(AnimatorSet set, ImageView view01,
                              ImageView view02) {
        if (null != set) {
            set.end();
            set.cancel();
        }
        view01.clearAnimation();
        view02.clearAnimation();
        view01.setAnimation(null);
        view02.setAnimation(null);
        view01.setVisibility(View.GONE);
        view02.setVisibility(View.GONE);

    }

    /**
     * Four-view form of stopAnimator, used for the empty-slot and vase blinks.
     */
    private void stopAnimator(AnimatorSet set, ImageView view01,
                              ImageView view02, ImageView view03, ImageView view04) {
        if (null != set) {
            set.end();
            set.cancel();
        }
        view01.clearAnimation();
        view02.clearAnimation();
        view03.clearAnimation();
        view04.clearAnimation();
        view01.setAnimation(null);
        view02.setAnimation(null);
        view03.setAnimation(null);
        view04.setAnimation(null);
        view01.setVisibility(View.GONE);
        view02.setVisibility(View.GONE);
        view03.setVisibility(View.GONE);
        view04.setVisibility(View.GONE);
    }

    /**
     * The smoke is a view shown or hidden; no animation is started here.
     */
    private void startSmokeAnimator() {
        smoke_layout.setVisibility(View.VISIBLE);
    }

    private void stopSmokeAnimator() {
        smoke_layout.setVisibility(View.GONE);
    }

    /**
     * 上香显示
     */
    private void updateRanXiangStatus() {
        // Progress is the share of the hour left. Example: 15 minutes gone gives (3,600,000 -
        // 900,000) / 3,600,000 * 100 = 75. An offering up to 5 minutes ahead gives more than 100,
        // such as 101 at -60,000 ms. Outside the window the views hide and isShowXiang turns
        // false, ending the tick loop.
        try {
            long timeLen = System.currentTimeMillis() - shangxiangTime;
            if (timeLen < XIANG_LAST_TIME && timeLen > -5 * 60 * 1000) {
                ranxiangProgress.setProgress(((int) ((XIANG_LAST_TIME - timeLen) / (double) XIANG_LAST_TIME * 100)));

                text_ranxiang_schedule.setText(((int) ((XIANG_LAST_TIME - timeLen) / (double) XIANG_LAST_TIME * 100)) + "%");
                text_ranxiang_tag.setVisibility(View.VISIBLE);
                ranxiangProgress.setVisibility(View.VISIBLE);
                text_ranxiang_schedule.setVisibility(View.VISIBLE);
                isShowXiang = true;
            } else {
                text_ranxiang_tag.setVisibility(View.INVISIBLE);
                ranxiangProgress.setVisibility(View.INVISIBLE);
                text_ranxiang_schedule.setVisibility(View.INVISIBLE);
                isShowXiang = false;
                xiang_icon.setBackgroundResource(R.mipmap.dj_xianglu1);
                stopSmokeAnimator();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows this page's image, name and description from the onPage-indexed arrays; both close
     * controls only dismiss.
     */
    private void showGongFnDialog() {
        View shnDialogView = getActivity().getLayoutInflater().inflate(R.layout.dao_content_dialog, null);
        ImageView cancelgf = (ImageView) shnDialogView.findViewById(R.id.close_icon);
        ImageView foIcon = (ImageView) shnDialogView.findViewById(R.id.fo_icon);
        TextView foDuration = (TextView) shnDialogView.findViewById(R.id.fo_Duration);
        TextView foDescription = (TextView) shnDialogView.findViewById(R.id.fo_Description);
        Button btn_cancelgf = (Button) shnDialogView.findViewById(R.id.close_but);
        TextView tv_sale_des = (TextView) ViewUtls.find(shnDialogView, R.id.tv_sale_des);
        String s="drawable://"+shenXianIcon[onPage];
        ImageLoader.getInstance().displayImage(s.toLowerCase(),foIcon);
        foDuration.setText(shenNames[onPage]);
        foDescription.setText(shenDescriptions[onPage]);
        final Dialog subWShnDetailWindow = new Dialog(getActivity(), R.style.car_order_dialog);
        subWShnDetailWindow.setContentView(shnDialogView);
        subWShnDetailWindow.show();
        cancelgf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                subWShnDetailWindow.dismiss();
            }
        });
        btn_cancelgf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                subWShnDetailWindow.dismiss();
            }
        });
    }

    /**
     * pos must be 0..6, the range of flowStr.
     */
    private void flowPresentation(int pos) {
        Toast.makeText(getActivity(), flowStr[pos], Toast.LENGTH_SHORT).show();
    }

    /**
     * True when today's getCurrentData value differs from day.
     */
    private boolean isNewDay(int day) {
        return QiFuUtils.getCurrentData(System.currentTimeMillis()) != day;
    }

    /**
     * Dispatches on resultCode, not requestCode. Codes 1 to 6 read from data, so a child activity
     * returning them must pass an Intent; other codes, including the standard cancel and OK
     * values, do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GuiRen guiRen = null;
        ShongXiang shongXiang;
        switch (resultCode) {

            // A GuiRen was chosen: the slot is filled and pulsed, flag 0 is set and the empty-slot
            // blink stops.
            case 1:
                guiRen = (GuiRen) data.getSerializableExtra("GuiRen");
                saveGuiRen(guiRen);
                isAndmin[0] = true;
                stopAnimator(mAnimatorSet, gui_ren_left_bg1, gui_ren_right_bg1,
                        gui_ren_left_bg2, gui_ren_right_bg2);
                break;
            case 2:
                shongXiang = (ShongXiang) data.getSerializableExtra("ShongXiang");
                setHuaping(shongXiang);
                String huaping = "Tribute" + shongXiang.getId();
                MobclickAgent.onEvent(getActivity(), huaping);
                break;
            case 3: // 水果或糕点
                shongXiang = (ShongXiang) data.getSerializableExtra("ShongXiang");
                if ("水果".equals(shongXiang.getTributeType())) {
                    setShuiGuo(shongXiang);
                } else {
                    setGaoDian(shongXiang);
                }
                String panzi = "Tribute" + shongXiang.getId();
                MobclickAgent.onEvent(getActivity(), panzi);
                break;
            // Starts the glow unless it is already running and switches occupied slots to their
            // host images. The analytics id is at least 19. Example: id 7 sends "Tribute19".
            case 4: // 香炉
                shongXiang = (ShongXiang) data.getSerializableExtra("ShongXiang");
                setXiongLu(shongXiang);
                if (!isFoGuang) {
                    startFoGuangAnimator();
                    if(guirenNO_1 > 0){
                        gui_ren_left.setImageResource(guiren_pic_host[guirenNO_1]);
                    }
                    if(guirenNO_2 > 0){
                        gui_ren_right.setImageResource(guiren_pic_host[guirenNO_2]);
                    }
                }
                SharedPreferencesUtil.putInt(getActivity(), "open_qifu_type", 0);
                int id = shongXiang.getId();
                if (id < 19)
                    id = 19;
                String xianlu = "Tribute" + id;
                MobclickAgent.onEvent(getActivity(), xianlu);
                break;
            case 5: // 重新选择鬼仁

                // guiren_index defaults to 1, the left slot; any other value reopens the picker
                // for the right slot.
                int fengtaiId = data.getIntExtra("guiren_index", 1);
                Intent gongFengIntent = new Intent();
                gongFengIntent.setClass(getActivity(), GongFenActivity.class);
                gongFengIntent.setClass(getActivity(), GongFenActivity.class);
                if (fengtaiId == 1) {
                    gongFengIntent.putExtra("fengTaiID", onPage);
                } else {
                    gongFengIntent.putExtra("fengTaiID", (onPage + 1));
                }
                startActivityForResult(gongFengIntent, 0);
                break;
            case 6: // 获取贵人祈愿记录
                // Records are fetched only when at least one slot is empty and the user is signed
                // in and online.
                if (!((guirenNO_1 != 0) && (guirenNO_2 != 0))) {
                    if (UserUtils.isLanded(getActivity())
                            && CheckNet.isNetworkConnected(getActivity())) {
                        getMemberGuiRen();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Forwards a Uri to the host when attached; after onDetach it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host must implement OnFragmentInteractionListener, or attaching throws a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Cancels the pool tasks this class keeps references to before dropping the listener, so their
     * replies are not started after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        ThreadPoolManager.getsInstance().cancel(mChoiceGuiRenRun);
        ThreadPoolManager.getsInstance().cancel(mGrowUpActionRun);
        ThreadPoolManager.getsInstance().cancel(mCancelGuiRenRun);
        ThreadPoolManager.getsInstance().cancel(mMemberGuiRen);
        ThreadPoolManager.getsInstance().cancel(mBurnIncenseRun);
        ThreadPoolManager.getsInstance().cancel(lampListRun);
        ThreadPoolManager.getsInstance().cancel(lampFinishRun);
        ThreadPoolManager.getsInstance().cancel(userLampListRunFromNet);
        mListener = null;
    }
}
