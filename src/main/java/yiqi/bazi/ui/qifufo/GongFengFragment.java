/*
 * Runs one altar slot of the worship screen: it shows the chosen deity, then leads the user
 * through a fixed order of offerings (flowers, fruit, pastry, tea, incense), tracked by the flow
 * counter. Each step makes the next offering's icons blink, and a tap on any other offering only
 * shows a hint toast. Choices made in other screens come back through onActivityResult or an
 * EventBus FoBase event; they are drawn here and passed on to the host GongFengFo activity, which
 * gets all progress, tribute and removal calls. Network work runs on background threads that post
 * their results to the shared handler, keyed by message.what, so parsing and view updates happen
 * on the main thread. Logged-in users go through the server, while guests write to the local
 * FoDBManage database. A per-position timestamp in SharedPreferences decides whether the rotating
 * halo runs, and a one-hour incense window is re-checked every minute.
 */
package yiqi.bazi.ui.qifufo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.FoBase;
import yiqi.bazi.ben.GongFengBase;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.ben.QifuBase;
import yiqi.bazi.ben.Tribute;
import yiqi.bazi.ben.WealthTreeBag;
import yiqi.bazi.database.FoDBManage;
import yiqi.bazi.ui.luckybag.MyBagActivity;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.utils.AnimateUtil;
import yiqi.bazi.utils.CommonBroadcastReceiver;
import yiqi.bazi.utils.FoUtis;
import yiqi.bazi.utils.MxgsaTagHandler;

import selnovio.com.mylibrary.common.ActivityUtils;
import selnovio.com.mylibrary.common.LightView;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.ui.smoke.MyFrameAnimationView;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class GongFengFragment extends Fragment implements View.OnClickListener {
    private static final String tag = "GongFeng_Tag";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Hint texts indexed by flow. flowPresentation shows flowStr[flow] when the user taps an
     * offering out of turn, so index 0 asks for a deity first and index 6 reports that the prayer
     * is done. The order matches the flow values set by setFo (1) through setXiongLu (6).
     */
    private static final String[] flowStr = {"先恭请佛菩萨并许下愿望", "献花", "献果", "献上糕点", "上茶", "祈愿", "祈愿完成"};
    /**
     * One hour in milliseconds. Incense counts as burning while the time since it was lit is below
     * this, and the minutes left are reported as 60 minus the whole minutes elapsed.
     */
    private static final int XIANG_LAST_TIME = 60 * 60 * 1000;//上一次上香的时长，1小时
    /**
     * Name of the private SharedPreferences file opened in onCreate; it holds the halo timestamps.
     */
    public static final String FO_DATA = "fo_data";
    /**
     * Key prefix for the halo timestamp. The fragment's position is appended, so each altar slot
     * keeps its own value, for example "foGuangTime0" and "foGuangTime1".
     */
    public static final String FO_FUANG_TIME = "foGuangTime";
    /**
     * Key prefix, with position appended, under which the active incense is saved as
     * "tributeId||litMillis".
     */
    private static final String WHON_XIONG_CONTENT = "showXiongContent";
    /**
     * Request code that onActivityResult pairs with resultCode 0 to read a LampBean returned from
     * the lamp screen.
     */
    private static final int REQUEST_LAMPRESULT = 301;
    /**
     * Created once by localReceiverRegister and unregistered in onDestroy.
     */
    private CommonBroadcastReceiver mReciver = null;
    /**
     * Index of this slot in the host activity. It is appended to the preference keys and passed to
     * every host call (addTribute, upXiongTime, delQiFu, addQiFu), so it must stay stable for the
     * fragment's life.
     */
    private int position = 0;
    /**
     * Worship record for this slot; null until a deity is chosen. setFo replaces it with the
     * record reloaded from the local database.
     */
    private QifuBase mQifuBase;

    /**
     * Loop guard shared by AddTributeRun and CancelBuddhaRun. Each run loop sends one request and
     * then clears it; if closeeRun clears it before the thread reaches the loop, no request is
     * sent.
     */
    private boolean isRun;
    /**
     * Same one-shot guard, used only by UpdateBuddhaRun.
     */
    private boolean isUpRun;
    private RelativeLayout gong_feng_layout, guang_layout, fo_icon_layout, xianglu_layout, panzi_right_layout,
            panzi_left_layout, huaping_left_layout, huaping_right_layout, chahu_layout;
    private ImageView guang_view01, guang_view02, guang_view03, fo_icon, sy_fozhu, bag_icon, xiang_icon,
            xiang_icon_bg, xianglu, panzi_icon_letf_bg,
            panzi_letf, panzi_icon_letf, panzi_icon_right_bg, panzi_right, panzi_icon_right, huaping_left,
            huaping_icon_left_bg, huaping_icon_left, huaping_right, huaping_icon_right_bg, huaping_icon_right,
            chahu, chahu_bg, img_teawater_01, img_teawater_02, img_teawater_03,
            img_watering_01, img_watering_02, img_watering_03;
    MyFrameAnimationView ivFire;
    private MyFrameAnimationView flames_image;
    LightView shiningStar;//星星闪动
    private ImageView ivLamp;//蜡烛
    private ImageView lampLight;//光
    /**
     * True while the halo animator set exists. onActivityResult uses it so that a new incense
     * offering starts the halo only when none is running.
     */
    private boolean isFoGuang;


    private SharedPreferences preferences;
    /**
     * mAnimatorSet is shared by every blink; each stopAnimator variant ends and nulls it, so the
     * next startAnimator builds a fresh set. mFoGuangAnimatorSet holds only the halo rotation.
     */
    AnimatorSet mAnimatorSet, mFoGuangAnimatorSet;
    /**
     * Pulse animation on the lamp light, started through AnimateUtil and ended by stopSetAnimate.
     */
    private AnimatorSet mLampAnimte;
    /**
     * Title bar taken from the host activity's layout; its height is one part of the vertical
     * offset used by startTeaAnimation.
     */
    private LinearLayout activity_title;
    /**
     * Offering step: 0 no deity, 1 flowers, 2 fruit, 3 pastry, 4 tea, 5 incense, 6 done. onClick
     * lets an offering act only when flow matches its step.
     */
    private int flow = 0;
    /**
     * Counts taps on the wrong offering. flowPresentation resets it at 5 and then asks the host
     * for its process dialog.
     */
    private int errorNum;
    /**
     * Keeps the minute-by-minute incense check of handler message 4 alive; closeeRun clears it on
     * destroy.
     */
    private boolean isRunning;
    /**
     * True while the incense lit at shangxiangTime is inside its one-hour window. It blocks a
     * second incense and keeps the halo when message 6 arrives.
     */
    private boolean isShowXiong;
    /**
     * Set when the loaded log list holds an incense entry, or after the first incense offered
     * here. setXiongLu adds a worship day only while it is false.
     */
    private boolean isShowXiongToday;
    /**
     * Epoch millis at which the current incense was lit, taken from the log or from
     * System.currentTimeMillis.
     */
    private long shangxiangTime;
    /**
     * The "prayer complete" popup. It is kept until handler message 5 dismisses it and sets this
     * back to null.
     */
    private PopupWindow mpopuWindow = null;
    private LinearLayout smoke_layout;
    /**
     * message.what for lamp-list results; the GET_TREE_BAG value 16 is chosen so it does not clash
     * with codes 1 to 9.
     */
    private static final int GET_LAMB = 9; //获取心灯列表

    /**
     * True once tea has been poured, from a log entry or a new pour, so a second tap only shows a
     * toast.
     */
    private boolean isShowCha;
    /**
     * Lamp tied to this deity. It is null when there is no lamp or when lampLight finds a status
     * other than 0 or 1; that null steers the next broadcast to a full list reload.
     */
    private LampBean lampBean = null;

    /**
     * Memory cache only, no disk cache, for the lamp images.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(false).build();

    /**
     * Puts position and the Serializable QifuBase into the arguments, which onCreate reads back.
     * This lets both values survive the fragment being recreated.
     */
    public static final Fragment newInstance(int position, QifuBase qifuBase) {
        Fragment fragment = new GongFengFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PARAM1, position);
        bundle.putSerializable(ARG_PARAM2, qifuBase);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the preferences first because setFoContent, run later from onCreateView, writes the
     * halo time into them. It then registers the lamp receiver, reads the arguments, checks
     * completion with perfect, and registers for EventBus.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getActivity().getSharedPreferences(GongFengFragment.FO_DATA, Context.MODE_PRIVATE);
        localReceiverRegister();
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_PARAM1);
            mQifuBase = (QifuBase) getArguments().getSerializable(ARG_PARAM2);
            // Runs only when arguments were supplied; a slot with no record skips the completion
            // check.
            perfect();
        }
        // Paired with the unregister in onDestroy; onEvent receives FoBase events from the deity
        // picker.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the receiver once but registers it on every call. On a broadcast, a missing current
     * or incoming bean triggers a full getLampList reload. Otherwise only a broadcast whose payId
     * matches the current lamp copies its Status and redraws: status 0 or 1 lights the lamp, any
     * other status dims it and stops the light pulse.
     */
    private void localReceiverRegister() {
        if (mReciver == null) {
            mReciver = new CommonBroadcastReceiver(getActivity(), "lamp.change.broast", new CommonBroadcastReceiver.BdReceiveCallback() {
                @Override
                public void handleBdCallback(Intent intent) {
                    LampBean lampBean1 = (LampBean) intent.getSerializableExtra("lampBean");
                    if (lampBean == null || lampBean1 == null) {
                        getLampList();
                    } else {
                        // A broadcast for a different lamp (another payId) is ignored.
                        if (lampBean1.payId.equals(lampBean.payId)) {
                            lampBean.Status = lampBean1.Status;
                            if (lampBean.Status == 1 || lampBean.Status == 0) {
                                ImageLoader.getInstance().displayImage(lampBean.ImgUrl, ivLamp, options);
                                ivFire.setVisibility(View.VISIBLE);
                                shiningStar.setVisibility(View.VISIBLE);
                                lampLight.setVisibility(View.VISIBLE);
                                if (mLampAnimte == null) {
                                    mLampAnimte = new AnimatorSet();
                                }
                                AnimateUtil.startAnimator(mLampAnimte, lampLight);
                            } else {
                                ImageLoader.getInstance().displayImage(lampBean.ImgUrl, ivLamp, options);
                                ivFire.setVisibility(View.INVISIBLE);
                                shiningStar.setVisibility(View.INVISIBLE);
                                lampLight.setVisibility(View.INVISIBLE);
                                stopSetAnimate();
                            }
                        }
                    }
                }
            });
        }
        mReciver.registBdReceive();
    }

    /**
     * Without a network only a toast is shown. Otherwise WealthTreeBagRun runs on the shared
     * thread pool and its answer comes back as handler message GET_TREE_BAG.
     */
    private void getWealthTreeBag() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            ThreadPoolManager.getsInstance().execute(WealthTreeBagRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接...");
        }
    }

    /**
     * Runs off the main thread. The raw reply, which may be null, travels in the Bundle under
     * "result" because views may only be touched from the handler.
     */
    Runnable WealthTreeBagRun = new Runnable() {
        @Override
        public void run() {
            String msg = WebServiceData.getWealthTreeBagList(getActivity());
            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", msg);
            message.what = GET_TREE_BAG;
            message.setData(bundle);
            handler.sendMessage(message);
        }
    };

    /**
     * 获取心灯列表
     */
    private void getLampList() {
        if (mQifuBase != null) {
            if (CheckNet.isNetworkConnected(getActivity())) {
                ThreadPoolManager.getsInstance().execute(lampListRun);
            }
        } else {
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.qifu_default_lamp, ivLamp, options);
        }
    }

    /**
     * Fetches the member's lamp list on a worker thread and hands it to the handler as GET_LAMB.
     */
    Runnable lampListRun = new Runnable() {
        @Override
        public void run() {
            String msg = WebServiceData.getLampSuspensionListByMemberId(getActivity());
            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", msg);
            message.what = GET_LAMB;
            message.setData(bundle);
            handler.sendMessage(message);
        }
    };

    private static final int GET_TREE_BAG = 16;

    /**
     * Created with the no-argument constructor while the fragment is built, so it is bound to that
     * thread's looper; every worker result is therefore parsed on the main thread. The codes are 1
     * cancel, 2 add tea, 3 read update, 4 incense tick, 5 popup close, 6 halo stop, 7 growth
     * value, 9 lamp list, 16 bag list.
     */
    Handler handler = new Handler() {
        // Scratch field reused by every case; it holds only the latest message's payload.
        private String result;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://删除佛

                    result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case 2://添加供品

                    result = msg.getData().getString("result");
                    addTributeParseData(result);
                    break;
                case 3://更新供奉状态

                    result = msg.getData().getString("result");
                    updateBuddhaParseData(result);
                    break;
                case 4://更新奉香状态
                    // Ticks only while isRunning is set. The first tick is posted with zero delay,
                    // then one every 60 s while the incense is valid. For incense lit at 12:00,
                    // the ticks at 12:00 through 12:59 re-post; at 13:00 the elapsed time reaches
                    // 60 minutes, isShowXiong turns false and the chain stops.
                    if (isRunning) {
                        updateRanXiangStatus();
                        if (isShowXiong) {
                            sendMessageDelayed(Message.obtain(this, 4), 60 * 1000);
                        } else {
                            isRunning = false;
                        }
                    }
                    break;
                case 5://关闭提示框
                    // getActivity and isFinishing are checked so dismiss is not called on a window
                    // whose activity is gone.
                    if (getActivity() != null &&
                            !getActivity().isFinishing() &&
                            mpopuWindow != null) {
                        mpopuWindow.dismiss();
                        mpopuWindow = null;
                    }
                    // 继续执行停止佛光动画的判断
                case 6://停止佛光动画
                    // Reached from case 5 as well as case 6. While incense is burning the halo
                    // keeps running, so the 60-second stop scheduled by FoGuangAnimator does
                    // nothing in that case.
                    if (!isShowXiong) {
                        stopFoGuangAnimator();
                    }

                    break;
                case 7://添加成长值

                    result = msg.getData().getString("result");
                    growUpParse(result);
                    break;
                case GET_LAMB://获取到心灯列表
                    result = msg.getData().getString("result");
                    lampListParse(result);
                    break;
                case GET_TREE_BAG:
                    result = msg.getData().getString("result");
                    parseWealthTreeBag(result);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A null reply clears all lamp effects and, only while the fragment is attached, shows the
     * default lamp. Otherwise TopModel, the seated lamp, is applied first, then each List entry
     * placed at "fo" whose TargetId equals this record's id. A later match overwrites an earlier
     * one, so the last matching entry wins.
     */
    private void lampListParse(String result) {
        if (result == null) {
            ivFire.setVisibility(View.INVISIBLE);
            shiningStar.setVisibility(View.INVISIBLE);
            lampLight.setVisibility(View.INVISIBLE);
            stopSetAnimate();
            // isAdded guards getResources, which needs an attached fragment; the reply may arrive
            // after detach.
            if (isAdded()) {
                ivLamp.setImageDrawable(getResources().getDrawable(R.mipmap.qifu_default_lamp));
            }
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject TopModel = null;
            // getJSONObject throws when TopModel is missing or is not an object; the empty catch
            // treats that as "no seated lamp".
            try {
                TopModel = jsonObject.getJSONObject("TopModel");
            } catch (Exception e) {
            }
            if (TopModel != null) {//上座的心灯
                if (lampBean == null) {
                    lampBean = new LampBean();
                }
                // The seated lamp is keyed by its Id, while List entries are keyed by LampLogId;
                // the receiver compares broadcasts against whichever value was stored.
                lampBean.payId = TopModel.getString("Id");
                setLampSuspension(TopModel);
            }

            // getJSONArray throws when List is missing, which ends parsing in the outer catch
            // after TopModel has already been applied.
            JSONArray list = jsonObject.getJSONArray("List");
            for (int i = 0; i < list.length(); i++) {
                JSONObject jo = list.getJSONObject(i);
                if (jo == null) {
                    continue;
                }
                if ("fo".equals(jo.getString("Position"))) {
                    int targetId = jo.getInt("TargetId");
                    // TargetId is an int and is compared as text with the record id, for example
                    // 123 becomes "123". mQifuBase is set here because getLampList starts the
                    // request only when it is non-null.
                    if (mQifuBase.getId().equals(targetId + "")) {
                        if (lampBean == null) {
                            lampBean = new LampBean();
                        }
                        lampBean.payId = jo.getString("LampLogId");
                        setLampSuspension(jo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the lamp fields from either a TopModel or a List entry and redraws the lamp. Any
     * missing key throws JSONException to lampListParse, which stops handling the remaining
     * entries.
     */
    private void setLampSuspension(JSONObject jo) throws JSONException {
        lampBean.Id = jo.getInt("LampId");
        lampBean.LampName = jo.getString("LampName");
        lampBean.StartTime = jo.getString("StartTime");
        lampBean.EndTime = jo.getString("EndTime");
        lampBean.Status = jo.getInt("Status");
        lampBean.Wish = jo.getString("Wish");
        lampBean.WishUserName = jo.getString("WishUserName");
        lampBean.WishUserSex = jo.getString("WishUserSex");
        lampBean.WishForUser = jo.getString("WishForUser");
        lampBean.ImgUrl = jo.getString("ImgUrl");
        lampLight();
    }

    /**
     * Status 0 or 1 shows the lamp image, flame, stars and pulsing light, and stores the bean in
     * preferences under "daoLampSetting". Any other status clears lampBean, hides the effects and
     * shows the default image.
     */
    private void lampLight() {
        if (lampBean.Status == 1 || lampBean.Status == 0) {
            //上座了或在支付中

            ImageLoader.getInstance().displayImage(lampBean.ImgUrl, ivLamp, options);
            ivFire.setVisibility(View.VISIBLE);
            shiningStar.setVisibility(View.VISIBLE);
            lampLight.setVisibility(View.VISIBLE);
            if (mLampAnimte == null) {
                mLampAnimte = new AnimatorSet();
            }
            AnimateUtil.startAnimator(mLampAnimte, lampLight);
            //缓存起来作用他用
            if (getActivity() != null) {
                // Skipped once the fragment has lost its activity, since saveBean needs a context.
                SharedPreferencesUtil.saveBean(getActivity(), lampBean, "daoLampSetting");
            }
        } else {
            lampBean = null;
            ivFire.setVisibility(View.INVISIBLE);
            shiningStar.setVisibility(View.INVISIBLE);
            lampLight.setVisibility(View.INVISIBLE);
            stopSetAnimate();
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.qifu_default_lamp, ivLamp, options);
        }
    }

    /**
     * Returns quietly on a null reply. optJSONArray yields null when List is absent, and the
     * resulting failure lands in the generic catch, so the bag icon keeps whatever it showed.
     */
    private void parseWealthTreeBag(String result) {
        if (result == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            // optJSONArray is used instead of getJSONArray, so a missing key gives null rather
            // than throwing at this line.
            JSONArray list = object.optJSONArray("List");
            Gson gson = new Gson();
            Type type = new TypeToken<List<WealthTreeBag>>() {
            }.getType();
            setWealthTreeBag((List<WealthTreeBag>) gson.fromJson(list.toString(), type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows in bag_icon the list image of every bag placed at "fo" whose target id matches this
     * record; with several matches the last one loaded wins. Nothing happens while mQifuBase is
     * null.
     */
    private void setWealthTreeBag(List<WealthTreeBag> list) {
        for (int i = 0; i < list.size(); i++) {
            WealthTreeBag bag = list.get(i);
            if ("fo".equals(bag.getPosition())) {
                if (mQifuBase != null && mQifuBase.getId().equals(bag.getTargetId() + "")) {
                    ImageLoader.getInstance().displayImage(bag.getListImg(), bag_icon);
                }
            }
        }
    }

    /**
     * The reply arrives as XML-wrapped text and is turned into JSON first. Only Status 1 passes
     * the new practice total, level names and upgrade flag to UserUtils; failures are only
     * printed.
     */
    private void growUpParse(String result) {
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(result);
            if (object.optInt("Status") == 1) {//成功
                int userPractice = object.optInt("UserPractice");
                String PracticeLevel = object.optString("PracticeLevel");
                String PracticeLevel2 = object.optString("PracticeLevel2");
                boolean IsUpgrade = object.optBoolean("IsUpgrade");
                System.out.println("修改行值2: 10");
                UserUtils.setPractice(getActivity(), userPractice, PracticeLevel, PracticeLevel2, IsUpgrade, "GongFengFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * viewInfo must run before setFoContent because it binds every view field that setFoContent
     * and its helpers use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's own root parameters are not applied against
        // the container.
        View view = inflater.inflate(R.layout.gong_feng_fragment, null);
        viewInfo(view);
        setFoContent();
        return view;
    }

    /**
     * Reloads the lamp and bag lists on every resume, so changes made in the lamp or bag screens
     * show up when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        getLampList();
        getWealthTreeBag();//获取福袋列表
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Binds all altar views and attaches this fragment as click listener to the seven offering
     * layouts plus the lamp and bag icons. The title bar is looked up in the activity's view tree,
     * not in the fragment's.
     */
    private void viewInfo(View view) {
        activity_title = (LinearLayout) getActivity().findViewById(R.id.activity_title);
        gong_feng_layout = (RelativeLayout) view.findViewById(R.id.gong_feng_layout);
        guang_layout = (RelativeLayout) view.findViewById(R.id.guang_layout);
        guang_view01 = (ImageView) view.findViewById(R.id.guang_view01);
        guang_view02 = (ImageView) view.findViewById(R.id.guang_view02);
        guang_view03 = (ImageView) view.findViewById(R.id.guang_view03);
        fo_icon_layout = (RelativeLayout) view.findViewById(R.id.fo_icon_layout);
        fo_icon = (ImageView) view.findViewById(R.id.fo_icon);
        sy_fozhu = (ImageView) view.findViewById(R.id.sy_fozhu);
        xianglu_layout = (RelativeLayout) view.findViewById(R.id.xianglu_layout);
        xiang_icon = (ImageView) view.findViewById(R.id.xiang_icon);
        xiang_icon_bg = (ImageView) view.findViewById(R.id.xiang_icon_bg);
        xianglu = (ImageView) view.findViewById(R.id.xianglu);
        panzi_left_layout = (RelativeLayout) view.findViewById(R.id.panzi_letf_layout);
        panzi_letf = (ImageView) view.findViewById(R.id.panzi_letf);
        panzi_icon_letf_bg = (ImageView) view.findViewById(R.id.panzi_icon_letf_bg);
        panzi_icon_letf = (ImageView) view.findViewById(R.id.panzi_icon_letf);
        panzi_right_layout = (RelativeLayout) view.findViewById(R.id.panzi_right_layout);
        panzi_icon_right_bg = (ImageView) view.findViewById(R.id.panzi_icon_right_bg);
        panzi_right = (ImageView) view.findViewById(R.id.panzi_right);
        panzi_icon_right = (ImageView) view.findViewById(R.id.panzi_icon_right);
        huaping_left_layout = (RelativeLayout) view.findViewById(R.id.huaping_left_layout);
        huaping_left = (ImageView) view.findViewById(R.id.huaping_left);
        huaping_icon_left_bg = (ImageView) view.findViewById(R.id.huaping_icon_left_bg);
        huaping_icon_left = (ImageView) view.findViewById(R.id.huaping_icon_left);
        huaping_right_layout = (RelativeLayout) view.findViewById(R.id.huaping_right_layout);
        huaping_right = (ImageView) view.findViewById(R.id.huaping_right);
        huaping_icon_right_bg = (ImageView) view.findViewById(R.id.huaping_icon_right_bg);
        huaping_icon_right = (ImageView) view.findViewById(R.id.huaping_icon_right);
        flames_image = (MyFrameAnimationView) view.findViewById(R.id.flames_image);
        chahu = (ImageView) view.findViewById(R.id.chahu);
        chahu_bg = (ImageView) view.findViewById(R.id.chahu_bg);
        chahu_layout = (RelativeLayout) view.findViewById(R.id.chahu_layout);

        //茶水
        img_teawater_01 = (ImageView) view.findViewById(R.id.img_teawater_01);
        img_teawater_02 = (ImageView) view.findViewById(R.id.img_teawater_02);
        img_teawater_03 = (ImageView) view.findViewById(R.id.img_teawater_03);

        //流水
        img_watering_01 = (ImageView) view.findViewById(R.id.img_teawatering_01);
        img_watering_02 = (ImageView) view.findViewById(R.id.img_teawatering_02);
        img_watering_03 = (ImageView) view.findViewById(R.id.img_teawatering_03);
        smoke_layout = (LinearLayout) view.findViewById(R.id.smoke_layout);
        xianglu_layout.setOnClickListener(this);
        panzi_left_layout.setOnClickListener(this);
        panzi_right_layout.setOnClickListener(this);
        huaping_left_layout.setOnClickListener(this);
        huaping_right_layout.setOnClickListener(this);
        fo_icon_layout.setOnClickListener(this);
        chahu_layout.setOnClickListener(this);

        //心灯
        lampLight = (ImageView) ViewUtls.find(view, R.id.lamp_light);
        //设置灯光图片：
        Bitmap bitmapLamp = BitmapUtil.CreateBitamp(getResources(), R.mipmap.gongde_guang2, 2);
        // The light bitmap is set once here; lampLight and similar methods only toggle its
        // visibility and animation.
        lampLight.setImageBitmap(bitmapLamp);
        ivLamp = (ImageView) ViewUtls.find(view, R.id.iv_lamp);
        bag_icon = (ImageView) ViewUtls.find(view, R.id.bag_icon);
        ivFire = (MyFrameAnimationView) ViewUtls.find(view, R.id.iv_fire);
        shiningStar = (LightView) ViewUtls.find(view, R.id.shingstar);
        ivLamp.setOnClickListener(this);
        bag_icon.setOnClickListener(this);
    }

    /**
     * 设置当前Fo图像
     */
    private void setFoContent() {
        // With a deity, shows its icon, stores the last worship moment as the halo time, starts
        // the halo and flame, replays every logged offering onto the altar, and makes the next
        // offering blink. Without one, only the sy_fozhu prompt blinks, asking the user to pick a
        // deity.
        if (mQifuBase != null) {
            int icon = FoUtis.getFoIcon(mQifuBase.getBuddhaId());
            fo_icon.setBackgroundResource(icon);
            // Combines the record's worship time and date into epoch millis through TimeUtil.
            long foGuangTime = TimeUtil.getMillis(mQifuBase.getWorshipTime(), mQifuBase.getWorshipDate());
            System.out.println("最后一次上香时间：" + foGuangTime);
            // commit writes synchronously, so FoGuangAnimator on the next line reads this value
            // back under the same key.
            preferences.edit().putLong(FO_FUANG_TIME + position, foGuangTime).commit();
            FoGuangAnimator();
            addFlameView();
            List<GongFengBase> gongFengBaseList = mQifuBase.getLogList();
            if (gongFengBaseList != null) {
                for (int i = 0; i < gongFengBaseList.size(); i++) {
                    setGongFengBase(gongFengBaseList.get(i));
                }
                // The number of logged offerings picks the next step. For example, two logs
                // (flowers and fruit) give flow 3, so the right plate blinks for pastry. This
                // relies on each step being logged once, in order.
                setstartAnimator(gongFengBaseList.size());
            } else {
                setstartAnimator(0);
            }
        } else {
            // Uses the single-view blink, whose stop counterpart stopAnimator(sy_fozhu) is called
            // by setFo.
            startAnimator(sy_fozhu);
        }
    }

    /**
     * 打开功德圆满的提示
     */
    private void perfect() {
        // Compares the days worshipped with the days this deity needs, read from the local
        // database. When the goal is met and the last worship was not today, a logged-in user
        // triggers updateBuddhaRead, whose Status 1 reply opens the completion dialog. A guest's
        // record is marked in the local database and the dialog opens at once.
        if (mQifuBase != null) {
            int duration = mQifuBase.getDuration();//累计所奉天数
            FoDBManage fdbm = new FoDBManage(getActivity());
            // Days this deity needs, read from the local FoDBManage table; the connection is
            // closed right after the query.
            int round_day = fdbm.queryFoByDuration(mQifuBase.getBuddhaId());//该佛所需天数
            fdbm.closeDb();
            if (duration >= round_day) {//如果供养满了，进行判断
                boolean isUpDate = false;//初始化为今天没有上香
                // Logged-in records are checked by WorshipTime, guest records by WorshipDate.
                if (UserUtils.isLanded(getActivity()))//登陆的用户对比时间的字段
                {
                    isUpDate = TimeUtil.isToday(mQifuBase.getWorshipTime());
                } else//未登陆的用户对比时间的字段
                {
                    isUpDate = TimeUtil.isToday(mQifuBase.getWorshipDate());
                }
                //上香时间不是今天
                if (!isUpDate) {
                    if (UserUtils.isLanded(getActivity())) {
                        updateBuddhaRead();
                    }//登录的用户修改数据从网络更新
                    else {//未登陆用户
                        FoDBManage qidb = new FoDBManage(getActivity());
                        // Writes 2 into the perfect flag of the guest's local record, whereas
                        // setXiongLu writes 1 on the day the count is reached.
                        qidb.upQiFuByIsPerfect(mQifuBase.getLocalId(), 2);
                        qidb.closeDb();
                        showPerfectDialog();
                    }
                }
            }
        }
    }

    /**
     * 开始佛光效果
     */
    private void startFoGuangAnimator() {
        // Any existing halo set is stopped first, so only one runs at a time. guang_view01 turns
        // 0→360 and guang_view03 turns 360→0, each over 15 s, reversing and repeating without end.
        // guang_layout is shown on start and hidden when stopFoGuangAnimator ends the set.
        if (mFoGuangAnimatorSet != null) {
            stopFoGuangAnimator();
        }
        isFoGuang = true;

        try {
            // guang_view02 is not animated; only the first and third halo images rotate.
            ObjectAnimator guang01_rotate = ObjectAnimator.ofFloat(guang_view01, "rotation", new float[]{0.0f, 360.0f});
            ObjectAnimator guang02_rotate = ObjectAnimator.ofFloat(guang_view03, "rotation", new float[]{360.0f, 0.0f});
            guang01_rotate.addListener(new AnimatorListenerAdapter() {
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
            // Fifteen seconds per sweep; with REVERSE repeat, one full back-and-forth takes 30 s.
            guang01_rotate.setDuration(1000 * 15);
            guang02_rotate.setDuration(1000 * 15);
            guang01_rotate.setRepeatCount(ValueAnimator.INFINITE);
            guang01_rotate.setRepeatMode(ValueAnimator.REVERSE);
            guang02_rotate.setRepeatCount(ValueAnimator.INFINITE);
            guang02_rotate.setRepeatMode(ValueAnimator.REVERSE);
            guang01_rotate.setInterpolator(new LinearInterpolator());
            guang02_rotate.setInterpolator(new LinearInterpolator());
            mFoGuangAnimatorSet = new AnimatorSet();
            mFoGuangAnimatorSet.play(guang01_rotate).with(guang02_rotate);
            mFoGuangAnimatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止佛光动画
     */
    private void stopFoGuangAnimator() {
        System.out.println("停止佛光动画---------------->>");
        isFoGuang = false;
        if (mFoGuangAnimatorSet != null) {
            // end runs the onAnimationEnd listener, which hides guang_layout; cancel and the null
            // then drop the set so the next start builds a new one.
            mFoGuangAnimatorSet.end();
            mFoGuangAnimatorSet.cancel();
            mFoGuangAnimatorSet = null;
        }
    }

    /**
     * 添加供养品
     *
     * @param size
     */
    private void setstartAnimator(int size) {
        // Sets flow to one more than the number of logged offerings and starts the matching blink.
        // For example, size 4 gives flow 5 and the censer blinks. With five or more logs no case
        // matches and nothing blinks.
        flow = size + 1;
        switch (flow) {
            case 1:
                startAnimator(huaping_left, huaping_right, huaping_icon_left_bg, huaping_icon_right_bg);
                break;
            case 2:
                startAnimator(panzi_letf, panzi_icon_letf_bg);
                break;
            case 3:
                startAnimator(panzi_right, panzi_icon_right_bg);
                break;
            case 4:
                startAnimator(chahu, chahu_bg);
                break;
            case 5:
                startAnimator(xianglu, xiang_icon_bg);
                break;
            default:
                break;
        }
    }

    /**
     * 设置已经供养的供品
     *
     * @param gongFengBase
     */
    private void setGongFengBase(GongFengBase gongFengBase) {
        // Redraws one logged offering in its slot by comparing its type name: flowers on both
        // vases, fruit on the left plate, pastry on the right plate, tea as the three tea-water
        // images. Incense restores the burning state only while it is inside its one-hour window.
        String tributeName = gongFengBase.getType();
        int tributeId = gongFengBase.getTributeId();
        int iconId = 0;
        // No icon is looked up for id 25, the tea id that saveServer sends; the tea branch shows
        // the tea-water images instead.
        if (tributeId != 25) {
            iconId = FoUtis.getTributeIcon(tributeId);
        }
        if ("花".equals(tributeName)) {
            huaping_icon_left.setBackgroundResource(iconId);
            huaping_icon_right.setBackgroundResource(iconId);
        } else if ("水果".equals(tributeName)) {
            panzi_icon_letf.setBackgroundResource(iconId);
        } else if ("糕点".equals(tributeName.trim())) {
            panzi_icon_right.setBackgroundResource(iconId);
        } else if ("茶".equals(tributeName)) {
            isShowCha = true;
            img_teawater_01.setVisibility(View.VISIBLE);
            img_teawater_02.setVisibility(View.VISIBLE);
            img_teawater_03.setVisibility(View.VISIBLE);
        } else if ("香".equals(tributeName)) {
            // Any incense log marks today as already counted, even when the incense has since
            // burnt out.
            isShowXiongToday = true;
            String time = gongFengBase.getAddTime();
            long date = gongFengBase.getGongFengDate();
            shangxiangTime = TimeUtil.getMillis(time, date);
            long conut = (System.currentTimeMillis() - shangxiangTime);
            // Accepts incense lit less than an hour ago and up to five minutes in the future,
            // allowing for clock differences. Lit 20 minutes ago: conut is 1,200,000 ms, so
            // stopTime = 60 − 20 = 40 minutes left.
            if (conut < XIANG_LAST_TIME && conut > -1000 * 60 * 5) {
                int stopTime = 60 - (int) (conut / (60 * 1000));
                ((GongFengFo) getActivity()).upXiongTime(position, isShowXiong, stopTime);
                isShowXiong = true;
                xiang_icon.setBackgroundResource(iconId);
                startSmokeAnimator();
                isRunning = true;
                // Starts the minute tick at once; handler case 4 keeps it going while the incense
                // is valid.
                handler.sendMessageDelayed(Message.obtain(handler, 4), 0);
                // Same "id||millis" format that setXiongLu stores, under the key carrying this
                // slot's position.
                String content = gongFengBase.getId() + "||" + shangxiangTime;
                SharedPreferencesUtil.putString(getActivity(), WHON_XIONG_CONTENT + position, content);
            } else {
                isShowXiong = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every offering tap, except bag_icon, first passes ActivityUtils.isFastClick. An offering
        // acts only when flow equals its step; otherwise flowPresentation shows the hint for the
        // current step.
        switch (view.getId()) {
            case R.id.fo_icon_layout:
                if (ActivityUtils.isFastClick()) {
                    // At flow 0 the deity icon opens the picker. Later it opens either the
                    // completion prompt, when the required days are reached, or the send-back
                    // dialog.
                    if (flow == 0) {//先选择佛，其他木有用
                        selectFo();
                    } else {
                        if (mQifuBase != null) {
                            FoDBManage fdbm = new FoDBManage(getActivity());
                            int day = fdbm.queryFoByDuration(mQifuBase.getBuddhaId());
                            FoBase foBase = fdbm.queryFoById(mQifuBase.getBuddhaId());
                            fdbm.closeDb();
                            // Completion here is judged from the stored duration against the days
                            // read from the local database.
                            if (mQifuBase.getDuration() >= day) {
                                showPerfectpromptDialog();
                            } else {
                                showGongFnDialog(mQifuBase, foBase);
                            }
                        }
                    }
                }
                break;
            case R.id.huaping_left_layout:
                if (ActivityUtils.isFastClick()) {
                    if (flow == 1) {
                        selectHuaping();
                    } else {
                        flowPresentation(flow);
                    }
                }
                break;
            case R.id.huaping_right_layout:
                if (ActivityUtils.isFastClick()) {
                    if (flow == 1) {
                        selectHuaping();
                    } else {
                        flowPresentation(flow);
                    }
                }
                break;
            case R.id.panzi_letf_layout:
                if (ActivityUtils.isFastClick()) {
                    if (flow == 2) {
                        selectPanZi(0);
                    } else {
                        flowPresentation(flow);
                    }
                }
                break;
            case R.id.panzi_right_layout:
                if (ActivityUtils.isFastClick()) {
                    if (flow == 3) {
                        selectPanZi(1);
                    } else {
                        flowPresentation(flow);
                    }
                }
                break;
            case R.id.xianglu_layout:
                if (ActivityUtils.isFastClick()) {
                    // Incense is allowed from flow 5 on, so after the sequence ends (flow 6) a new
                    // stick can be lit once the previous hour has expired.
                    if (flow >= 5) {
                        if (!isShowXiong) {
                            selectXiongLu();
                        } else {
                            Toast.makeText(getActivity(), "已上香", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        flowPresentation(flow);
                    }
                }
                break;
            case R.id.chahu_layout:
                if (ActivityUtils.isFastClick()) {
                    if (flow == 4) {
                        // A logged-in user's tea goes to the server, and addTributeParseData
                        // repeats the local steps on success. A guest's tea is recorded locally
                        // and animated right away.
                        if (!isShowCha) {
                            if (UserUtils.isLanded(getActivity())) {
                                saveServer();
                            } else {
                                String memberId = UserUtils.getMemberId(getActivity());
                                long time = System.currentTimeMillis();
                                FoDBManage fdbm = new FoDBManage(getActivity());
                                Tribute tributeBase = new Tribute();
                                tributeBase.setId(25);
                                tributeBase.setName2("茶");
                                tributeBase.setIsFree(1);
                                tributeBase.setHasQuantity(0);
                                // Guests pass an empty work date; the record is keyed by the
                                // record's local id and the deity id.
                                fdbm.addGongFeng(memberId, "", mQifuBase.getLocalId(), mQifuBase.getBuddhaId(), tributeBase, "茶", time);
                                fdbm.closeDb();
                                isShowCha = true;
                                startTeaAnimation();
                                //供果成长值
                                GrowUpAction("佛教贡品", tributeBase.getId() + "", "");
                                // Once the tea is recorded locally the activity's tribute list is
                                // updated here; logged-in users get this when the server accepts it.
                                // Duration is 0 here, as for every tribute except the first incense
                                // of the day.
                                tributeBase.setType("茶");
                                ((GongFengFo) getActivity()).addTribute(tributeBase, position, 0);//更新数据，刷新供养列表
                            }
                        } else {
                            Toast.makeText(getActivity(), "已倒茶", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        flowPresentation(flow);
                    }
                }
                break;
            case R.id.bag_icon:
                // Opens the lucky-bag screen without the fast-click check.
                Intent luckyBag = new Intent(getActivity(), MyBagActivity.class);
                startActivity(luckyBag);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.iv_lamp:
                if (ActivityUtils.isFastClick()) {
                    String isToLampList = "FoToLampList";
                    // Reports an analytics event before checking for a deity, so taps on an empty
                    // slot are counted too.
                    MobclickAgent.onEvent(getActivity(), isToLampList);
                    if (mQifuBase == null) {
                        ToastUtil.showShortToast("请先供奉佛菩萨");
                        return;
                    }
                    // Started with startActivity, so this launch never returns REQUEST_LAMPRESULT
                    // to onActivityResult; lamp changes arrive through onResume and the broadcast
                    // receiver.
                    startActivity(new Intent(getActivity(), SishingLampMainActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传成长值
     *
     * @param action 上传的类型
     * @param ext    扩展字段
     * @param ext2
     */
    private void GrowUpAction(String action, String ext, String ext2) {
        // Offline, the growth value is dropped silently. Online, the flag is set and a new thread
        // sends one request, whose reply comes back as handler message 7.
        if (CheckNet.isNetworkConnected(getActivity())) {
            GrowUpIs = true;
            GrowUpActionRun growUp = new GrowUpActionRun(action, ext, ext2);
            new Thread(growUp).start();
        }
    }

    /**
     * One-shot guard read by GrowUpActionRun; the loop clears it after its single request.
     */
    private boolean GrowUpIs = false;

    /**
     * Holds the action and the two extra fields for one growth-value request made off the main
     * thread.
     */
    class GrowUpActionRun implements Runnable {

        private String action;
        private String ext;
        private String ext2;

        GrowUpActionRun(String action, String ext, String ext2) {
            this.ext = ext;
            this.ext2 = ext2;
            this.action = action;
        }

        @Override
        public void run() {
            // The loop body runs once because the flag is cleared at its end; it is a run-once
            // guard, not a retry.
            while (GrowUpIs) {
                String msg = SharedWebServerData.GrowUpAction(getActivity(), action, ext, ext2);
                Message message = handler.obtainMessage();
                Bundle boundle = new Bundle();
                boundle.putString("result", msg);
                message.setData(boundle);
                message.what = 7;
                handler.sendMessage(message);
                GrowUpIs = false;
            }
        }

    }

    /**
     * 保存到服务器
     */
    private void saveServer() {
        // Online, sends tea (tribute id 25) for this record's server id and shows the host's
        // progress indicator. addTributeParseData hides it again in its finally block. Offline,
        // the host is asked to prompt for a network.
        if (CheckNet.isNetworkConnected(getActivity())) {
            String memberId = UserUtils.getMemberId(getActivity());
            String buddhaId = mQifuBase.getId();
            String tributeId = "25";//茶
            addTributeByBuddha(memberId, buddhaId, tributeId);
            ((GongFengFo) getActivity()).setProgressVisibility(View.VISIBLE);
        } else {
            CheckNet.showOpenNetwork(getActivity());
        }
    }

    /**
     * 添加供品
     *
     * @param memberId
     * @param buddhaLogId
     * @param tributeId
     */
    private void addTributeByBuddha(String memberId, String buddhaLogId, String tributeId) {
        // isRun is set before the thread starts so AddTributeRun's loop makes exactly one request.
        // The parameters also carry device id, app version, channel and market, with an empty
        // content and source "1".
        isRun = true;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("memberId", memberId));
        params.add(new BasicNameValuePair("buddhaLogId", buddhaLogId));
        params.add(new BasicNameValuePair("tributeId", tributeId));
        params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(getActivity())));
        params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(getActivity())));
        params.add(new BasicNameValuePair("fr", "yiqiwenhua"));
        params.add(new BasicNameValuePair("market", DeviceUtils.getMarket(getContext())));
        params.add(new BasicNameValuePair("content", ""));
        params.add(new BasicNameValuePair("source", "1"));
        AddTributeRun run = new AddTributeRun(params);
        new Thread(run).start();
    }

    class AddTributeRun implements Runnable {

        private List<NameValuePair> params;

        AddTributeRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // Shares isRun with CancelBuddhaRun, so a cancel started while this request is in
            // flight would be affected by the same flag.
            while (isRun) {
                String msg = SharedWebServerData.GetIosWebData("AddTributeByBuddhaByDevice201908", params);
                Message message = handler.obtainMessage();
                Bundle boundle = new Bundle();
                boundle.putString("result", msg);
                message.setData(boundle);
                message.what = 2;
                handler.sendMessage(message);
                isRun = false;
            }
        }

    }

    /**
     * A null reply only hides the progress indicator. Status codes −3 to 0 map to the toasts
     * listed. Status 1 mirrors the guest tea path: it records tea locally, starts the pour
     * animation and tells the host. The finally block hides the progress indicator whenever the
     * activity is still attached.
     */
    protected void addTributeParseData(String result) {
        if (result == null) {
            ((GongFengFo) getActivity()).setProgressVisibility(View.GONE);
            return;
        }
        try {
            // The server wraps its JSON in XML, so it is unwrapped before parsing.
            result = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(result);
            JSONObject object = new JSONObject(result);
            int status = object.optInt("Status");
            switch (status) {
                case -3://用户没有该贡品
                    Toast.makeText(getActivity(), "用户没有该贡品", Toast.LENGTH_LONG).show();
                    break;
                case -2://该贡品超出当天可供奉次数
                    Toast.makeText(getActivity(), "该贡品超出当天可供奉次数", Toast.LENGTH_LONG).show();
                    break;
                case -1://没有找到对应贡品
                    Toast.makeText(getActivity(), "没有找到对应贡品", Toast.LENGTH_LONG).show();
                    break;
                case 0://没有找到供养记录
                    Toast.makeText(getActivity(), "没有找到供养记录", Toast.LENGTH_LONG).show();
                    break;
                case 1://执行成功
                    int id = object.optInt("Id");
                    String memberId = UserUtils.getMemberId(getActivity());
                    String workDate = "";
                    long time = System.currentTimeMillis();
                    FoDBManage fdbm = new FoDBManage(getActivity());
                    Tribute tributeBase = new Tribute();
                    tributeBase.setId(25);
                    tributeBase.setName2("茶");
                    tributeBase.setIsFree(1);
                    tributeBase.setHasQuantity(0);
                    // The server's returned Id is read but the local record gets the same tribute
                    // data as a guest pour, with an empty work date.
                    fdbm.addGongFeng(memberId, workDate, mQifuBase.getLocalId(), mQifuBase.getBuddhaId(), tributeBase, "茶", time);
                    fdbm.closeDb();
                    isShowCha = true;
                    startTeaAnimation();
                    tributeBase.setType("茶");
                    ((GongFengFo) getActivity()).addTribute(tributeBase, position, 0);//更新数据，刷新供养列表
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (getActivity() != null) {
                ((GongFengFo) getActivity()).setProgressVisibility(View.GONE);
            }
        }
    }

    /**
     * 送神归位提示框
     *
     * @param qifuBase 当前佛的Log
     * @param foBase   当前佛的bean
     */
    private void showGongFnDialog(QifuBase qifuBase, FoBase foBase) {
        // Shows the deity dialog: icon, total days, a description with the deity's name in red,
        // and an optional sale line. Its start button closes it and asks for confirmation before
        // sending the deity back; the close icon and close button only dismiss it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fo_content_dialog, null);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        ImageView fo_icon = (ImageView) view.findViewById(R.id.fo_icon);
        TextView fo_Duration = (TextView) view.findViewById(R.id.fo_Duration);
        TextView fo_Description = (TextView) view.findViewById(R.id.fo_Description);
        Button start_qiFu = (Button) view.findViewById(R.id.start_qiFu);
        Button close_but = (Button) view.findViewById(R.id.close_but);

        TextView tv_sale_des = (TextView) ViewUtls.find(view, R.id.tv_sale_des);

        fo_icon.setBackgroundResource(FoUtis.getFoIcon(qifuBase.getBuddhaId()));
        fo_Duration.setText("您已累计供养祈福" + qifuBase.getDuration() + "天");
        FoDBManage dbManage = new FoDBManage(getActivity());
        String name = dbManage.queryFoByName(qifuBase.getBuddhaId());
        dbManage.closeDb();
        String text = "        愿望不日即将达成。送神归位意味着" + name + "返回天宫，您的许愿记录和祈福心愿随之全部清零。请问是否要送神归位？";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // The red span starts at 24 because the text begins with 8 spaces, then 9 characters, then
        // 7 more before the name (8 + 9 + 7 = 24). It covers name.length() characters, so any
        // change to the prefix text must change the 24 as well.
        builder.setSpan(redSpan, 24, 24 + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fo_Description.setText(builder);

        // IsShowSale 1 renders the sale text as HTML with a custom mxgsa tag that MxgsaTagHandler
        // links to SaleUrl; LinkMovementMethod is what makes that link respond to taps.
        if (foBase.IsShowSale == 1) {
            tv_sale_des.setText(Html.fromHtml("<font color='#3d3d3d' size='16'>" + foBase.SaleDescn + "</font>" +
                    "\t \t<font color='red' size='16'><u><mxgsa>" + foBase.SaleTitle + "</mxgsa></u></font>", null, new MxgsaTagHandler(getActivity(), foBase.SaleUrl)));
            tv_sale_des.setClickable(true);
            tv_sale_des.setMovementMethod(LinkMovementMethod.getInstance());
            tv_sale_des.setVisibility(View.VISIBLE);
        } else {
            tv_sale_des.setVisibility(View.GONE);
        }

        // A plain Dialog with a custom style; the view inflated above becomes its whole content.
        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        start_qiFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showCancelBuddhaConfirm();
            }
        });

        close_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    private void showCancelBuddhaConfirm() {
        // Second confirmation step; only the positive button calls cancelBuddha, and the negative
        // button just closes.
        new AlertDialog.Builder(getActivity()).setMessage("您确定要送神归位？").setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelBuddha();
            }
        })
                .setNegativeButton("取消", null).show();
    }

    /**
     * 撤销供奉
     */
    protected void cancelBuddha() {
        // Logs an analytics event tagged with the deity id. Logged-in users online cancel on the
        // server, with the main progress indicator shown until parseData finishes; offline they
        // get the network prompt. Guests delete the local record, ask the host to remove the slot
        // and stop the halo at once.
        MobclickAgent.onEvent(getActivity(), "cancelFo" + mQifuBase.getBuddhaId());
        if (UserUtils.isLanded(getActivity())) {
            if (CheckNet.isNetworkConnected(getActivity())) {
                String memberId = UserUtils.getMemberId(getActivity());
                String buddhaId = mQifuBase.getId();
                ((GongFengFo) getActivity()).setMainProgressVisibility(View.VISIBLE);
                cancelBuddhaByServer(memberId, buddhaId);
            } else {
                CheckNet.showOpenNetwork(getActivity());
            }
        } else {
            FoDBManage fdbm = new FoDBManage(getActivity());
            fdbm.delQiFu(mQifuBase.getLocalId());
            fdbm.closeDb();
            removeDate();
            stopFoGuangAnimator();
        }
    }

    /**
     * 撤销在线供奉
     *
     * @param memberId
     * @param buddhaLogId
     */
    private void cancelBuddhaByServer(String memberId, String buddhaLogId) {
        // Sets the shared isRun guard before starting the thread, so CancelBuddhaRun sends exactly
        // one request.
        isRun = true;
        CancelBuddhaRun run = new CancelBuddhaRun(memberId, buddhaLogId);
        new Thread(run).start();
    }

    /**
     * 撤销供奉
     *
     */
    class CancelBuddhaRun implements Runnable {

        private String memberId;
        private String buddhaLogId;
        private int duration;//天数
        private String wish;//愿想

        CancelBuddhaRun(String memberId, String buddhaLogId) {
            this.memberId = memberId;
            this.buddhaLogId = buddhaLogId;
        }

        @Override
        public void run() {
            // The parameters are built on the worker thread. The reply is sent as handler message
            // 1 and parsed by parseData.
            while (isRun) {
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("memberId", memberId));
                params.add(new BasicNameValuePair("buddhaLogId", buddhaLogId));
                params.add(new BasicNameValuePair("source", "1"));
                params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(getActivity())));
                params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(getActivity())));
                String msg = SharedWebServerData.GetIosWebData("CancelBuddhaByDevice", params);
                Message message = handler.obtainMessage();
                Bundle boundle = new Bundle();
                boundle.putString("result", msg);
                message.setData(boundle);
                message.what = 1;
                handler.sendMessage(message);
                isRun = false;
            }
        }

    }

    /**
     * 解析数据，主要针对供奉记录的删除
     *
     * @param result 返回的数据
     */
    protected void parseData(String result) {
        // Status 1 applies the returned practice values, stops the halo and removes the slot
        // through the host. Any other status shows a failure toast. Null and parse failures still
        // hide the main progress indicator, in the early return or the finally block.
        if (result == null) {
            ((GongFengFo) getActivity()).setMainProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println("" + result);
            result = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(result);
            JSONObject object = new JSONObject(result);
            int status = object.optInt("Status");
            if (status == 1) {
                int userPractice = object.optInt("UserPractice");
                String PracticeLevel = object.optString("PracticeLevel");
                String PracticeLevel2 = object.optString("PracticeLevel2");
                boolean IsUpgrade = object.optBoolean("IsUpgrade");
                System.out.println("修改行值2: 11");
                UserUtils.setPractice(getActivity(), userPractice, PracticeLevel, PracticeLevel2, IsUpgrade, "GonFengFragment");
                stopFoGuangAnimator();
                removeDate();
            } else {
                Toast.makeText(getActivity(), "操作失败或没有该记录", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (getActivity() != null) {
                ((GongFengFo) getActivity()).setMainProgressVisibility(View.GONE);
            }
        }
    }

    /**
     * 降低错误，防止意外
     *
     * @param flow
     */
    private void flowPresentation(int flow) {
        // Counts each tap on the wrong offering. Every fifth one resets the count and, while flow
        // is below 6, shows the host's process dialog. The hint index is capped at the last entry;
        // for example flow 7 shows flowStr[6].
        try {
            errorNum++;
            if (errorNum >= 5) {
                errorNum = 0;
                if (flow < 6) {
                    ((GongFengFo) getActivity()).showProcessDialog();
                }
            }
            if (flow > flowStr.length - 1) {
                flow = flowStr.length - 1;
            }
            Toast.makeText(getActivity(), flowStr[flow], Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择佛
     */
    private void selectFo() {
        // Asks the host to stop its music, then opens the deity picker with the ids the host
        // already holds. Request code 1 is shared by all pickers, so onActivityResult tells them
        // apart by resultCode, here 1.
        try {
            ((GongFengFo) getActivity()).setIsStopMusic(true);
            int[] valueList = ((GongFengFo) getActivity()).getQifuList();
            Intent intent = new Intent(getActivity(), FoActivity.class);
            intent.putExtra("foIdArray", valueList);
            startActivityForResult(intent, 1);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置佛的信息
     *
     * @param foBase     当前佛的信息
     * @param foLocalId  本地Id
     * @param positionId 当前设置的佛的Id
     */
    private void setFo(FoBase foBase, String foLocalId, int positionId) {
        // Moves to step 1: shows the deity icon, stops the deity prompt blink, starts the flower
        // blink and shows the flame. It then reloads the full record from the local database by
        // local id and hands it to the host only when found.
        flow = 1;
        int buddhaIcon = FoUtis.getFoIcon(foBase.getId());
        fo_icon.setBackgroundResource(buddhaIcon);
        stopAnimator(sy_fozhu);
        startAnimator(huaping_left, huaping_right, huaping_icon_left_bg, huaping_icon_right_bg);
        addFlameView();
        FoDBManage fdbm = new FoDBManage(getActivity());
        // Replaces mQifuBase, so later offerings use the record's freshly stored ids.
        mQifuBase = fdbm.queryQiFuByLocalId(foLocalId);
        fdbm.closeDb();
        if (mQifuBase != null) {
            ((GongFengFo) getActivity()).addQiFu(mQifuBase, positionId);
        }
    }

    /**
     * 添加火花效果的view
     */
    private void addFlameView() {
        // Visibility only; the flame frames are driven by MyFrameAnimationView itself.
        flames_image.setVisibility(View.VISIBLE);
    }

    /**
     * 去除火花的view
     */
    private void removeFlameView() {
        flames_image.setVisibility(View.GONE);
    }

    /**
     * 选择 花瓶
     */
    private void selectHuaping() {
        try {
            ((GongFengFo) getActivity()).setIsStopMusic(true);
            // Passes the local id, deity id and server log id so the vase screen can record the
            // tribute; it answers with resultCode 2.
            Intent intent = new Intent(getActivity(), HuaPingActivity.class);
            intent.putExtra("foLocalId", mQifuBase.getLocalId());
            intent.putExtra("foId", mQifuBase.getBuddhaId());
            intent.putExtra("buddhaLogId", mQifuBase.getId());
            startActivityForResult(intent, 1);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置花瓶的样式
     *
     * @param tributeBase 供品的基类
     */
    private void setHuaping(Tribute tributeBase) {
        // Moves to step 2: stops the vase blink, shows the chosen flower in both vases and starts
        // the left-plate blink for fruit.
        flow = 2;
        stopAnimator(huaping_left, huaping_right, huaping_icon_left_bg, huaping_icon_right_bg);
        int tributeIcon = FoUtis.getTributeIcon(tributeBase.getId());
        huaping_icon_left.setBackgroundResource(tributeIcon);
        huaping_icon_right.setBackgroundResource(tributeIcon);
        startAnimator(panzi_letf, panzi_icon_letf_bg);//填充盘子的样式
    }

    /**
     * 选择盘子
     */
    private void selectPanZi(int key) {
        // key 0 opens the fruit choice for the left plate and key 1 the pastry choice for the
        // right plate. The screen answers with resultCode 3 and echoes the key as "type".
        try {
            ((GongFengFo) getActivity()).setIsStopMusic(true);
            Intent intent = new Intent(getActivity(), GongGuoActivity.class);
            intent.putExtra("foLocalId", mQifuBase.getLocalId());
            intent.putExtra("foId", mQifuBase.getBuddhaId());
            intent.putExtra("buddhaLogId", mQifuBase.getId());
            intent.putExtra("type", key);
            startActivityForResult(intent, 1);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置水果的样式
     *
     * @param tributeBase 供品的基类
     */
    private void setShuiGuo(Tribute tributeBase) {
        // Moves to step 3: stops the left-plate blink, shows the fruit and starts the right-plate
        // blink for pastry.
        flow = 3;
        stopAnimator(panzi_letf, panzi_icon_letf_bg);
        int tributeIcon = FoUtis.getTributeIcon(tributeBase.getId());
        panzi_icon_letf.setBackgroundResource(tributeIcon);
        startAnimator(panzi_right, panzi_icon_right_bg);
    }

    /**
     * 设置糕点的样式
     *
     * @param tributeBase 供品的基类
     */
    private void setGaoDian(Tribute tributeBase) {
        // Moves to step 4: stops the right-plate blink, shows the pastry and starts the teapot
        // blink.
        flow = 4;
        stopAnimator(panzi_right, panzi_icon_right_bg);
        int tributeIcon = FoUtis.getTributeIcon(tributeBase.getId());
        panzi_icon_right.setBackgroundResource(tributeIcon);
        startAnimator(chahu, chahu_bg);
    }

    /**
     * 选择茶壶
     */
    private void selectChaHu() {
        // Called when the pour animation finishes. It logs an analytics event, moves to step 5,
        // stops the teapot blink and starts the censer blink.
        String cha = "select_tea";
        MobclickAgent.onEvent(getActivity(), cha);
        flow = 5;
        stopAnimator(chahu, chahu_bg);//停止动画
        startAnimator(xianglu, xiang_icon_bg);
    }

    /**
     * 开启倒茶动画
     */
    private void startTeaAnimation() {
        // Builds the pour animation from measured positions. getLocationOnScreen gives screen
        // coordinates, so diff (status bar plus title bar height) is subtracted from every y value
        // before it is used as the teapot's Y property.
        int statusBarHeight = ViewUtls.getStatusBarHeight(getActivity()); //状态栏高度
        int titleBarHeight = ViewUtls.getHeight(activity_title); //标题栏高度
        int diff = statusBarHeight + titleBarHeight;
        int diffWater = UnitConverterUtils.dip2px(getActivity(), 40.0f);
        int diffOne = UnitConverterUtils.dip2px(getActivity(), 5.0f);//5
        int diffLeftx = UnitConverterUtils.dip2px(getActivity(), 10.0f);

        //茶壶的大小
        float cha_height = ViewUtls.getHeight(chahu_layout);
        float cha_width = ViewUtls.getWidth(chahu_layout);
        System.out.println("茶壶大小：" + cha_width + "|" + cha_height);
        //茶壶当前的位置
        int chahuxy[] = new int[2];
        // Screen position of the teapot, saved so the last animators can move it back there.
        chahu_layout.getLocationOnScreen(chahuxy);
        float cha_x = chahuxy[0];
        float cha_y = chahuxy[1];

        System.out.println("茶壶座标：" + cha_x + "|" + cha_y);

        //流水一
        int water_01xy[] = new int[2];
        img_watering_01.getLocationOnScreen(water_01xy);
        float water_01_x = water_01xy[0];
        float water_01_y = water_01xy[1];
        //长， 宽
        float water_01_width = ViewUtls.getWidth(img_watering_01);
        float water_01_height = ViewUtls.getHeight(img_watering_01);

        System.out.println("流水的座标：" + water_01_x + "|" + water_01_y);
        System.out.println("流水大小：" + water_01_width + "|" + water_01_height);

        //流水二-- 当前位置
        int water_02xy[] = new int[2];
        img_watering_02.getLocationOnScreen(water_02xy);
        float water_02_x = water_02xy[0];

        //流水三-- 当前位置
        int water_03xy[] = new int[2];
        img_watering_03.getLocationOnScreen(water_03xy);
        float water_03_x = water_03xy[0];

        // The teapot is placed just right of the first stream: x is the stream's x plus its width
        // minus 10 dp. For y, with a stream top of 900, teapot height 200, diffLeftx 30 and diff
        // 250, firsty = 900 − 200 + 30 − 250 = 480.
        float firstx = water_01_x + water_01_width - diffLeftx;
        float firsty = water_01_y - cha_height + diffLeftx - diff;

        // The third stop reuses the first stream's width, so all three stops assume streams of
        // equal width.
        float lastx = water_03_x + water_01_width - diffLeftx;
        System.out.println("第一个动画的位置" + firstx + "|" + firstx);
        // Single-value ofFloat animators start from the property's value when they begin, so each
        // move continues from wherever the previous one left the teapot.
        ObjectAnimator cha01_x = ObjectAnimator.ofFloat(chahu_layout, "X", new float[]{firstx});
        ObjectAnimator cha01_y = ObjectAnimator.ofFloat(chahu_layout, "Y", new float[]{firsty});
        // Tilting from 360 to 315 degrees tips the pot 45 degrees; the matching 315→360 animator
        // sets it upright again.
        ObjectAnimator cha_rotate_01 = ObjectAnimator.ofFloat(chahu_layout, "rotation", new float[]{360.0f, 315.0f});
        ObjectAnimator img_water_01_scalx = ObjectAnimator.ofFloat(img_teawater_01, "scaleX", new float[]{0.0f, 1.0f});
        ObjectAnimator img_water_01_scaly = ObjectAnimator.ofFloat(img_teawater_01, "scaleY", new float[]{0.0f, 1.0f});
        ObjectAnimator cha_rotate_02 = ObjectAnimator.ofFloat(chahu_layout, "rotation", new float[]{315, 360.0f});

        ObjectAnimator cha02_x = ObjectAnimator.ofFloat(chahu_layout, "X", new float[]{water_02_x + water_01_width - diffLeftx});
        ObjectAnimator cha_rotate_03 = ObjectAnimator.ofFloat(chahu_layout, "rotation", new float[]{360.0f, 315.0f});

        ObjectAnimator img_water_02_scalx = ObjectAnimator.ofFloat(img_teawater_02, "scaleX", new float[]{0.0f, 1.0f});
        ObjectAnimator img_water_02_scaly = ObjectAnimator.ofFloat(img_teawater_02, "scaleY", new float[]{0.0f, 1.0f});
        ObjectAnimator cha_rotate_04 = ObjectAnimator.ofFloat(chahu_layout, "rotation", new float[]{315, 360.0f});

        ObjectAnimator cha03_x = ObjectAnimator.ofFloat(chahu_layout, "X", new float[]{lastx});
        ObjectAnimator cha_rotate_05 = ObjectAnimator.ofFloat(chahu_layout, "rotation", new float[]{360.0f, 315.0f});

        ObjectAnimator img_water_03_scalx = ObjectAnimator.ofFloat(img_teawater_03, "scaleX", new float[]{0.0f, 1.0f});
        ObjectAnimator img_water_03_scaly = ObjectAnimator.ofFloat(img_teawater_03, "scaleY", new float[]{0.0f, 1.0f});
        ObjectAnimator cha_rotate_06 = ObjectAnimator.ofFloat(chahu_layout, "rotation", new float[]{315.0f, 360.0f});

        //回复
        ObjectAnimator cha04_x = ObjectAnimator.ofFloat(chahu_layout, "x", new float[]{cha_x});
        // cha_y − diff returns the teapot to the Y it had before the animation, using the same
        // offset as the other y targets.
        ObjectAnimator cha04_y = ObjectAnimator.ofFloat(chahu_layout, "Y", new float[]{cha_y - diff});

        // Total run time: 2000 move, then three pours of 700 tilt + 1000 fill + 700 upright, with
        // 700 moves between them, then a 1000 return, giving 2000 + 3×2400 + 2×700 + 1000 = 11,600
        // ms.
        cha01_x.setDuration(2000);
        cha01_y.setDuration(2000);
        cha_rotate_01.setDuration(700);
        img_water_01_scalx.setDuration(1000);
        img_water_01_scaly.setDuration(1000);
        cha_rotate_02.setDuration(700);
        cha02_x.setDuration(700);
        cha_rotate_03.setDuration(700);
        img_water_02_scalx.setDuration(1000);
        img_water_02_scaly.setDuration(1000);
        cha_rotate_04.setDuration(700);
        cha03_x.setDuration(700);
        cha_rotate_05.setDuration(700);
        img_water_03_scalx.setDuration(1000);
        img_water_03_scaly.setDuration(1000);
        cha_rotate_06.setDuration(700);
        cha04_x.setDuration(1000);
        cha04_y.setDuration(1000);

        //第一次旋转完成后，显示图片，并旋转回来
        cha_rotate_01.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The stream image appears when a tilt ends, and the cup's tea image becomes
                // visible just as its scale-up from 0 starts.
                img_watering_01.setVisibility(View.VISIBLE);
                img_teawater_01.setVisibility(View.VISIBLE);
            }
        });

        //缩放完毕后，消失
        img_water_01_scaly.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The stream hides once its cup has filled; the cup stays visible.
                img_watering_01.setVisibility(View.INVISIBLE);
            }
        });

        //第二次旋转完成后，显示图片，并旋转回来
        cha_rotate_03.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                img_watering_02.setVisibility(View.VISIBLE);
                img_teawater_02.setVisibility(View.VISIBLE);
            }
        });

        //缩放完毕后，消失
        img_water_02_scaly.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                img_watering_02.setVisibility(View.INVISIBLE);
            }
        });

        //第三次旋转完成后，显示图片，并旋转回来
        cha_rotate_05.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                img_watering_03.setVisibility(View.VISIBLE);
                img_teawater_03.setVisibility(View.VISIBLE);
            }
        });

        //缩放完毕后，消失
        img_water_03_scaly.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                img_watering_03.setVisibility(View.INVISIBLE);
            }
        });

        //恢复完成后，进入上香步骤
        cha04_x.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only the end of the return move advances the sequence, so the incense step opens
                // after the full 11.6 s animation.
                isShowCha = true;
                selectChaHu();
            }
        });

        // play(a).after(b) and play(a).with(c) on the same node chain each step to the previous
        // one, giving one strictly ordered sequence with the two scale animators of each cup
        // running together.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(cha01_x).with(cha01_y);//同时
        animatorSet.play(cha_rotate_01).after(cha01_y);//之后
        animatorSet.play(img_water_01_scalx).after(cha_rotate_01);
        animatorSet.play(img_water_01_scalx).with(img_water_01_scaly);
        animatorSet.play(cha_rotate_02).after(img_water_01_scaly);
        animatorSet.play(cha02_x).after(cha_rotate_02);
        animatorSet.play(cha_rotate_03).after(cha02_x);
        animatorSet.play(img_water_02_scalx).after(cha_rotate_03);
        animatorSet.play(img_water_02_scalx).with(img_water_02_scaly);
        animatorSet.play(cha_rotate_04).after(img_water_02_scaly);
        animatorSet.play(cha03_x).after(cha_rotate_04);
        animatorSet.play(cha_rotate_05).after(cha03_x);
        animatorSet.play(img_water_03_scalx).after(cha_rotate_05);
        animatorSet.play(img_water_03_scalx).with(img_water_03_scaly);
        animatorSet.play(cha_rotate_06).after(img_water_03_scaly);
        animatorSet.play(cha04_x).after(cha_rotate_06);
        animatorSet.play(cha04_x).with(cha04_y);
        animatorSet.start();

    }

    /**
     * 选择香
     */
    private void selectXiongLu() {
        // Opens the incense picker with the same three ids; it answers with resultCode 4.
        try {
            ((GongFengFo) getActivity()).setIsStopMusic(true);
            Intent intent = new Intent(getActivity(), XiangLuActivity.class);
            intent.putExtra("foLocalId", mQifuBase.getLocalId());
            intent.putExtra("foId", mQifuBase.getBuddhaId());
            intent.putExtra("buddhaLogId", mQifuBase.getId());
            // Request code 1 again; onActivityResult routes by resultCode alone.
            startActivityForResult(intent, 1);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置香
     *
     * @param tributeBase 供品的基类
     */
    private void setXiongLu(Tribute tributeBase) {
        //通知刷新任务列表
        EventBus.getDefault().post("yiqi.bazi.UP_Wishing_Tree_TaskList");
        // Moves to step 6 after posting a task-list refresh event, which onEvent here ignores
        // because it is a String. It lights the incense, starts the smoke and minute tick, and
        // saves "id||now". Only the first incense of the day adds a worship day.
        flow = 6;
        stopAnimator(xianglu, xiang_icon_bg);
        isShowXiong = true;
        shangxiangTime = System.currentTimeMillis();
        int tributeIcon = FoUtis.getTributeIcon(tributeBase.getId());
        xiang_icon.setBackgroundResource(tributeIcon);
        startSmokeAnimator();
        isRunning = true;
        // Zero delay makes handler case 4 run updateRanXiangStatus straight away, which reports 60
        // minutes left to the host.
        handler.sendMessageDelayed(Message.obtain(handler, 4), 0);
        String content = tributeBase.getId() + "||" + shangxiangTime;
        SharedPreferencesUtil.putString(getActivity(), WHON_XIONG_CONTENT + position, content);

        //判断今天是否能够上香多个，若是多次1上香则不在计算之内。
        if (!isShowXiongToday) {
            FoDBManage fb = new FoDBManage(getActivity());
            int round_day = fb.queryFoByDuration(mQifuBase.getBuddhaId());//该佛需要供养的天数
            isShowXiongToday = true;
            int duration = mQifuBase.getDuration();
            long time = System.currentTimeMillis();
            // For example, duration 6 with round_day 7 becomes 7, reaching the goal, so the
            // completion prompt shows and a guest's local record is marked.
            duration++;
            mQifuBase.setDuration(duration);
            if (duration >= round_day) {
                showPerfectpromptDialog();
                if (!UserUtils.isLanded(getActivity())) {//未登陆
                    // Written only for guests; a logged-in record is judged by the server.
                    fb.upQiFuByIsPerfect(mQifuBase.getLocalId(), 1);
                }
            }
            if (!UserUtils.isLanded(getActivity())) {//未登陆
                // Guests store the new day count and the time of this offering in the local
                // database.
                fb.upQiFuByDuration(mQifuBase.getLocalId(), duration, time);
            }
            // The host gets the new duration for the first incense of the day and 0 for later
            // ones.
            fb.closeDb();
            ((GongFengFo) getActivity()).addTribute(tributeBase, position, duration);
            showPopupWindow();//显示提示框
        } else {
            ((GongFengFo) getActivity()).addTribute(tributeBase, position, 0);
        }
    }

    /**
     * 功德圆满提示框
     */
    private void showPerfectDialog() {
        // Shows the completion dialog. Whichever way it closes, removeDate runs once: the two
        // buttons set isRemove before dismissing, so the dismiss listener skips its own call. A
        // back press leaves isRemove false, and the listener removes the slot.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fo_perfect_dialog, null);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        ImageView fo_icon = (ImageView) view.findViewById(R.id.fo_icon);
        TextView perfect_title = (TextView) view.findViewById(R.id.perfect_title);
        TextView perfect_description = (TextView) view.findViewById(R.id.perfect_description);
        Button start_qiFu = (Button) view.findViewById(R.id.start_qiFu);
        perfect_title.setText("功德圆满");
        fo_icon.setBackgroundResource(FoUtis.getFoIcon(mQifuBase.getBuddhaId()));//换佛图片
        FoDBManage dbManage = new FoDBManage(getActivity());
        String name = dbManage.queryFoByName(mQifuBase.getBuddhaId());
        dbManage.closeDb();
        perfect_description.setText("        " + name + "已将您的许愿记录和祈福心愿送达天宫，您可将这份功德回向给众生。");
        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss because dismiss fires onDismiss synchronously, which would
                // otherwise remove the slot a second time.
                isRemove = true;
                dialog.dismiss();
                removeDate();
            }
        });
        start_qiFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRemove = true;
                dialog.dismiss();
                recording();
            }
        });

        // Covers closing by back press or touching outside, where neither button's listener runs.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isRemove) {
                    removeDate();
                }
            }
        });
    }

    /**
     * Never reset, so after the first completion dialog any later one skips removal in its dismiss
     * listener.
     */
    boolean isRemove = false;

    /**
     * 跳转到功德回向界面
     */
    private void recording() {
        // Opens the merit-dedication screen with type 1 and then removes this slot. Without an
        // activity it only shows a retry toast.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), QifuRecording.class);//跳转到功德回向界面
            intent.putExtra("type", 1);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            removeDate();
        } else {
            ToastUtil.showShortToast("请稍后重试");
        }
    }

    /**
     * 功德圆满提示框
     */
    private void showPerfectpromptDialog() {
        // Informational completion prompt: both buttons only dismiss, and nothing is removed.
        // Removal happens later through perfect and showPerfectDialog.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fo_perfect_dialog, null);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        ImageView fo_icon = (ImageView) view.findViewById(R.id.fo_icon);
        TextView perfect_title = (TextView) view.findViewById(R.id.perfect_title);
        TextView perfect_description = (TextView) view.findViewById(R.id.perfect_description);
        Button start_qiFu = (Button) view.findViewById(R.id.start_qiFu);

        fo_icon.setBackgroundResource(FoUtis.getFoIcon(mQifuBase.getBuddhaId()));
        perfect_title.setText("功德圆满");
        start_qiFu.setText("确定");
        FoDBManage dbManage = new FoDBManage(getActivity());
        String name = dbManage.queryFoByName(mQifuBase.getBuddhaId());
        dbManage.closeDb();
        // The text quotes the updated duration, so setXiongLu sets it on mQifuBase before calling
        // here.
        perfect_description.setText("        恭喜！您已供养" + name + "整整" + mQifuBase.getDuration() + "天，许愿完毕后即功德圆满，" + name + "明日将把您的许愿记录和祈福心愿随之送达天宫。您可重新许愿继续供养，也可把这份功德回向给众生。");
        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        start_qiFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 除去供奉记录
     */
    private void removeDate() {
        // The host removes the slot at this fragment's position; without an activity only a
        // failure toast appears.
        if (getActivity() != null) {
            ((GongFengFo) getActivity()).delQiFu(position);
        } else {
            ToastUtil.showShortToast("移出失败，请稍后重试");
        }
    }

    /**
     * 更新供奉
     */
    private void updateBuddhaRead() {
        // Online, shows the main progress indicator and sends one read-update request whose reply
        // arrives as message 3. Offline, the host prompts for a network.
        if (CheckNet.isNetworkConnected(getActivity())) {
            ((GongFengFo) getActivity()).setMainProgressVisibility(View.VISIBLE);
            isUpRun = true;
            UpdateBuddhaRun run = new UpdateBuddhaRun(mQifuBase.getId());
            new Thread(run).start();
        } else {
            CheckNet.showOpenNetwork(getActivity());
        }
    }

    /**
     * 更新供奉记录
     *
     */
    class UpdateBuddhaRun implements Runnable {

        /**
         * Server id of the record whose read state is updated.
         */
        private String buddhaLogId;

        UpdateBuddhaRun(String buddhaLogId) {
            this.buddhaLogId = buddhaLogId;
        }

        @Override
        public void run() {
            // Like the other runnables, the flag lets the body run once.
            while (isUpRun) {
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("buddhaLogId", buddhaLogId));
                String msg = SharedWebServerData.GetIosWebData("UpdateBuddhaRead", params);
                Message message = handler.obtainMessage();
                Bundle boundle = new Bundle();
                boundle.putString("result", msg);
                message.setData(boundle);
                message.what = 3;
                handler.sendMessage(message);
                isUpRun = false;
            }
        }

    }

    /**
     * 解析更新供奉记录的数据
     *
     * @param result 返回的数据
     */
    protected void updateBuddhaParseData(String result) {
        // Status 1 opens the completion dialog, which removes the slot when closed; other statuses
        // do nothing visible. The finally block always hides the main progress indicator.
        if (result == null) {
            ((GongFengFo) getActivity()).setMainProgressVisibility(View.GONE);
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(result);
            JSONObject object = new JSONObject(result);
            int status = object.optInt("Status");
            if (status == 1) {
                showPerfectDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ((GongFengFo) getActivity()).setMainProgressVisibility(View.GONE);
        }
    }

    /**
     * 缩小按钮开始闪动
     *
     * @param layout 按钮
     */
    private void startAnimator(ImageView layout) {
        // Fades a single view from 1 to 0 and back every 600 ms, repeating without end. The view
        // is shown when the fade starts and hidden when a stopAnimator call ends the shared set.
        ObjectAnimator cileAnimatorOne = ObjectAnimator.ofFloat(layout,
                "alpha", new float[]{1.0f, 0.0f});
        cileAnimatorOne.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                layout.setVisibility(View.GONE);
            }
        });
        cileAnimatorOne.setRepeatCount(ValueAnimator.INFINITE);
        cileAnimatorOne.setRepeatMode(ValueAnimator.REVERSE);
        // The shared set is reused when it exists, and playTogether adds the new fade to it. A
        // blink must therefore be stopped before the next one starts, as the set… methods do.
        if (mAnimatorSet == null) {
            mAnimatorSet = new AnimatorSet();
        }
        // setDuration on the set overrides the duration of every child, so each half-fade lasts
        // 600 ms.
        mAnimatorSet.setDuration(600);
        mAnimatorSet.playTogether(cileAnimatorOne);
        mAnimatorSet.start();
    }

    /**
     * 圆圈按钮开始闪动
     *
     * @param layout     按钮
     * @param iconLayout 按钮旁边的样式
     */
    private void startAnimator(ImageView layout, final ImageView iconLayout) {
        // Same fade as the one-view version, but the listener also shows and hides a second,
        // non-animated background view.
        ObjectAnimator cileAnimatorOne = ObjectAnimator.ofFloat(layout,
                "alpha", new float[]{1.0f, 0.0f});
        cileAnimatorOne.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                layout.setVisibility(View.VISIBLE);
                iconLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                layout.setVisibility(View.GONE);
                iconLayout.setVisibility(View.GONE);
            }
        });
        cileAnimatorOne.setRepeatCount(ValueAnimator.INFINITE);
        cileAnimatorOne.setRepeatMode(ValueAnimator.REVERSE);
        if (mAnimatorSet == null) {
            mAnimatorSet = new AnimatorSet();
        }
        mAnimatorSet.setDuration(600);
        mAnimatorSet.playTogether(cileAnimatorOne);
        mAnimatorSet.start();
    }

    /**
     * 左右两个按钮开始闪动
     *
     * @param ivlayout1  左面的按钮
     * @param ivlayout2  右面的按钮
     * @param ivlayout3  左面按钮的样式
     * @param ivlayout04 右面按钮的样式
     */
    private void startAnimator(final ImageView ivlayout1, final ImageView ivlayout2,
                               final ImageView ivlayout3, final ImageView ivlayout04) {
        // Fades two views together. Only the first animator's listener toggles visibility, but it
        // does so for all four views, so the background views appear and vanish with the blink.
        try {
            ObjectAnimator ivAnimatorOne = ObjectAnimator.ofFloat(ivlayout1, "alpha", new float[]{1.0f, 0.0f});
            ivAnimatorOne.setRepeatCount(ValueAnimator.INFINITE);
            ivAnimatorOne.setRepeatMode(ValueAnimator.REVERSE);
            ObjectAnimator jttAnimatorTwo = ObjectAnimator.ofFloat(ivlayout2, "alpha", new float[]{1.0f, 0.0f});
            jttAnimatorTwo.setRepeatCount(ValueAnimator.INFINITE);
            jttAnimatorTwo.setRepeatMode(ValueAnimator.REVERSE);
            ivAnimatorOne.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    ivlayout1.setVisibility(View.VISIBLE);
                    ivlayout2.setVisibility(View.VISIBLE);
                    ivlayout3.setVisibility(View.VISIBLE);
                    ivlayout04.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    ivlayout1.setVisibility(View.GONE);
                    ivlayout2.setVisibility(View.GONE);
                    ivlayout3.setVisibility(View.GONE);
                    ivlayout04.setVisibility(View.GONE);
                }
            });
            if (mAnimatorSet == null) {
                mAnimatorSet = new AnimatorSet();
            }
            mAnimatorSet.setDuration(600);
            mAnimatorSet.playTogether(ivAnimatorOne, jttAnimatorTwo);
            mAnimatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止按钮闪动并隐藏
     *
     * @param layout     按钮
     * @param iconLayout 按钮旁边的样式
     */
    private void stopAnimator(ImageView layout, ImageView iconLayout) {
        // end triggers the blink listener's hiding before cancel and the null drop the set.
        // clearAnimation and setAnimation(null) clear any view animation, and the explicit GONE
        // hides the views even if no listener ran.
        if (mAnimatorSet != null) {
            mAnimatorSet.end();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        layout.clearAnimation();
        iconLayout.clearAnimation();
        layout.setAnimation(null);
        iconLayout.setAnimation(null);
        layout.setVisibility(View.GONE);
        iconLayout.setVisibility(View.GONE);
        layout.invalidate();
        iconLayout.invalidate();
    }

    /**
     * 停止左右两个按钮的闪动并隐藏
     *
     * @param ivlayout1  左面的按钮
     * @param ivlayout2  右面的按钮
     * @param ivlayout3  左面按钮的样式
     * @param ivlayout04 右面按钮的样式
     */
    private void stopAnimator(final ImageView ivlayout1, final ImageView ivlayout2,
                              final ImageView ivlayout3, final ImageView ivlayout04) {
        // Four-view counterpart of the stop above, without the invalidate calls.
        if (mAnimatorSet != null) {
            mAnimatorSet.end();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        ivlayout1.clearAnimation();
        ivlayout2.clearAnimation();
        ivlayout3.clearAnimation();
        ivlayout04.clearAnimation();
        ivlayout1.setAnimation(null);
        ivlayout2.setAnimation(null);
        ivlayout3.setAnimation(null);
        ivlayout04.setAnimation(null);
        ivlayout1.setVisibility(View.GONE);
        ivlayout2.setVisibility(View.GONE);
        ivlayout3.setVisibility(View.GONE);
        ivlayout04.setVisibility(View.GONE);
    }

    /**
     * 停止按钮闪动
     *
     * @param layout 按钮
     */
    private void stopAnimator(ImageView layout) {
        // One-view counterpart, used for the deity prompt and the censer.
        if (mAnimatorSet != null) {
            mAnimatorSet.end();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        layout.clearAnimation();
        layout.setAnimation(null);
        layout.setVisibility(View.GONE);
        layout.invalidate();
    }

    // 开始香的动画
    private void startSmokeAnimator() {
        // Only shows the smoke layout; it adds no animator, so the smoke's own movement comes from
        // that layout's views.
        smoke_layout.setVisibility(View.VISIBLE);
    }

    //停止香的动画
    private void stopSmokeAnimator() {
        // Called when the one-hour window runs out.
        smoke_layout.setVisibility(View.GONE);
    }

    /**
     * 更新有效奉香的状态
     */
    private void updateRanXiangStatus() {
        // Re-checks the incense age. Inside the window it reports the minutes left; for example,
        // 45 minutes in gives 60 − 45 = 15. Once the window ends it clears isShowXiong, resets the
        // censer icon and hides the smoke, reporting 0 minutes. Either way the host gets the
        // result through upXiongTime.
        try {
            long nowTime = System.currentTimeMillis();
            long daley = nowTime - shangxiangTime;
            int stopTime = 0;
            // The same window as setGongFengBase: under one hour old and no more than five minutes
            // ahead.
            if (daley < XIANG_LAST_TIME && daley > -1000 * 60 * 5) {
                //上香不到1小时
                isShowXiong = true;
                // Integer division drops partial minutes, so 59 minutes 59 seconds still shows 1
                // minute left.
                stopTime = 60 - (int) (daley / (60 * 1000));
            } else {//上香失效
                isShowXiong = false;
                xiang_icon.setBackgroundResource(R.mipmap.x_xiang);
                //停止上香的动画
                stopSmokeAnimator();
            }
            ((GongFengFo) getActivity()).upXiongTime(position, isShowXiong, stopTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示提示框，是否成功
     */
    private void showPopupWindow() {
        // Shows a non-focusable "prayer complete" popup centred over the altar. After 1000 ms
        // message 5 dismisses it and then runs the halo check.
        TextView contentView = new TextView(getActivity());
        contentView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        contentView.setTextSize(20);
        contentView.setPadding(30, 15, 30, 15);
        contentView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.activity_bg04));
        contentView.setText("祈愿完成");
        // The window is built only while the field is null; message 5 nulls it after dismissing,
        // so the next call builds a new one.
        if (mpopuWindow == null) {
            mpopuWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        }
        mpopuWindow.setOutsideTouchable(true);
        ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
        mpopuWindow.setBackgroundDrawable(colorDrawable);
        // Not focusable, so the popup does not take key or touch focus from the altar beneath it.
        mpopuWindow.setFocusable(false);
        mpopuWindow.showAtLocation(gong_feng_layout, Gravity.CENTER, 0, 0);
        handler.sendEmptyMessageDelayed(5, 1000);
    }

    /**
     * 佛光动画逻辑
     */
    protected void FoGuangAnimator() {
        // A stored time of 0 means no worship time: the halo runs for 60 s, then message 6 stops
        // it unless incense is burning. Otherwise the halo runs when the last worship was at most
        // three days ago (259,200,000 ms, which still fits in an int) and no more than five
        // minutes in the future; older times stop it.
        long foGuangTime = preferences.getLong(FO_FUANG_TIME + position, 0);
        long day_time = (System.currentTimeMillis() - foGuangTime);
        if (foGuangTime == 0) {
            startFoGuangAnimator();
            handler.sendEmptyMessageDelayed(6, 60 * 1000);//停止佛光动画
        } else {
            if (day_time <= 1000 * 60 * 60 * 24 * 3 && day_time >= -1000 * 60 * 5) {//误差 5分钟
                startFoGuangAnimator();
            } else {
                stopFoGuangAnimator();
            }
        }
    }

    /**
     * String events, such as the task-list refresh, are ignored. A FoBase is taken as the chosen
     * deity only while this slot has none, following the same path as resultCode 1 in
     * onActivityResult.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof String) {

        } else if (event instanceof FoBase) {
            if (mQifuBase == null) {//还没有供奉的神佛
                FoBase foBase = (FoBase) event;
                String foLocalId = foBase.getFoLocalId();
                ((GongFengFo) getActivity()).guangxiaoAnimator(foBase.getName());
                setFo(foBase, foLocalId, position);
            }
        }
    }

    /**
     * Clears the request and incense flags first, so no queued tick re-posts itself, and stops the
     * lamp pulse. It then unregisters from EventBus and the broadcast receiver, matching the
     * registrations made in onCreate.
     */
    @Override
    public void onDestroy() {
        closeeRun();
        stopSetAnimate();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mReciver != null) {
            mReciver.unRegisBdReceiver();
        }
    }

    /**
     * 停止动画
     */
    private void stopSetAnimate() {
        // Ends, cancels and drops the lamp light animation so the next lighting builds a new set.
        if (mLampAnimte != null) {
            mLampAnimte.end();
            mLampAnimte.cancel();
            mLampAnimte = null;
        }
    }

    /**
     * Clearing isRun stops a request thread that has not yet entered its loop. Clearing isRunning
     * makes handler case 4 stop re-posting the minute tick.
     */
    private void closeeRun() {
        if (isRun) {
            isRun = false;
        }
        if (isRunning) {
            isRunning = false;
        }
    }

    /**
     * 回调函数
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes picker results by resultCode, since all pickers use request code 1: 1 deity, 2
        // flowers, 3 fruit or pastry, 4 incense. Each offering is drawn, reported to the host with
        // duration 0 (incense sets its own duration), and logged as an analytics event. A
        // REQUEST_LAMPRESULT reply with resultCode 0 then redraws the lamp from the returned bean.
        super.onActivityResult(requestCode, resultCode, data);
        FoBase foBase;
        switch (resultCode) {
            case 1:
                // data is read without a null check in these cases, so each picker must return an
                // Intent with its result code.
                foBase = (FoBase) data.getSerializableExtra("FoBase");
                String foLocalId = data.getStringExtra("localId");
                ((GongFengFo) getActivity()).guangxiaoAnimator(foBase.getName());
                setFo(foBase, foLocalId, position);
                break;
            case 2:
                Tribute tributeBase = (Tribute) data.getSerializableExtra("TributeBase");
                setHuaping(tributeBase);
                ((GongFengFo) getActivity()).addTribute(tributeBase, position, 0);
                String huaping = "selectTribute" + tributeBase.getId();
                MobclickAgent.onEvent(getActivity(), huaping);
                break;
            case 3:
                // The echoed type decides the plate: 0 is the fruit on the left plate, anything
                // else the pastry on the right.
                int type = data.getIntExtra("type", 0);
                Tribute tBase = (Tribute) data.getSerializableExtra("TributeBase");
                if (type == 0) {
                    setShuiGuo(tBase);
                } else {
                    setGaoDian(tBase);
                }
                ((GongFengFo) getActivity()).addTribute(tBase, position, 0);
                //友盟事件供品选择
                String shuiguo = "selectTribute" + tBase.getId();
                MobclickAgent.onEvent(getActivity(), shuiguo);
                break;
            case 4:
                // Stores now as the halo time before the incense is drawn, so a later
                // FoGuangAnimator reading this key counts the three days from this offering.
                preferences.edit().putLong(FO_FUANG_TIME + position, System.currentTimeMillis()).commit();
                Tribute toBase = (Tribute) data.getSerializableExtra("TributeBase");
                setXiongLu(toBase);
                SharedPreferencesUtil.putInt(getActivity(), "open_qifu_type", 1);
                // Starts the halo only when it is not already running, so an active rotation is
                // not restarted.
                if (!isFoGuang) {
                    startFoGuangAnimator();
                }
                String xianglu = "selectTribute" + toBase.getId();
                MobclickAgent.onEvent(getActivity(), xianglu);
                break;
        }

        //心灯页面返回
        if (requestCode == REQUEST_LAMPRESULT && 0 == resultCode) {
            // Returns without touching the lamp when no data came back.
            if (data == null) {
                return;
            }
            // Replaces the current lamp with the returned one; status 0 or 1 lights it, and any
            // other status keeps the image but hides the effects.
            lampBean = (LampBean) data.getSerializableExtra("lampBean");
            if (lampBean.Status == 1 || lampBean.Status == 0) {
                //上座了或在支付中

                ImageLoader.getInstance().displayImage(lampBean.ImgUrl, ivLamp, options);
                ivFire.setVisibility(View.VISIBLE);
                shiningStar.setVisibility(View.VISIBLE);
                lampLight.setVisibility(View.VISIBLE);
                if (mLampAnimte == null) {
                    mLampAnimte = new AnimatorSet();
                }
                AnimateUtil.startAnimator(mLampAnimte, lampLight);
            } else {
                //下座了
                ImageLoader.getInstance().displayImage(lampBean.ImgUrl, ivLamp, options);
                shiningStar.setVisibility(View.INVISIBLE);
                ivFire.setVisibility(View.INVISIBLE);
                lampLight.setVisibility(View.INVISIBLE);
                stopSetAnimate();
            }
            return;
        }

    }
}
