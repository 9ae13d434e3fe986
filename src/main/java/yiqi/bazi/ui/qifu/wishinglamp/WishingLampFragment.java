/*
 * Shows the offering lamps in a two-column grid, merges the signed-in user's own lamp records into
 * that list, and sends each tap to a result page or an introduction page based on the lamp's
 * Status. Loading has two stages. First, lampList202207 fetches the catalogue, and parseData fills
 * mList with every Status set to -1. Then, for a signed-in user who is online,
 * lampListByMemberId202207 feeds parseUserLampData, which overwrites matching entries, rewrites
 * the local lamp database and collects Status 2 lamps for the time-up dialog. Pool threads report
 * back through mHandler messages, while the RxJava replies arrive on the main thread. A lampId
 * passed in the arguments opens that lamp once loading finishes, and the isCloseDb flag set during
 * onDestroy stops late replies from being parsed.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ben.CardBene;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.StringObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.LampListAdapter;
import yiqi.bazi.base.BaseBean2;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.common.EasyTransition;
import yiqi.bazi.common.EasyTransitionOptions;
import yiqi.bazi.database.UserLampDbManager;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.utils.CommonBroadcastReceiver;
import yiqi.bazi.utils.Device;
import yiqi.bazi.utils.FastJsonUtils;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * The host activity must implement OnFragmentInteractionListener. Requests to show and hide
 * progress reach it as content URIs through onButtonPressed.
 */
public class WishingLampFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Values of Message.what for mHandler. Each one picks the parse method for the "result" string
     * in the message Bundle. SHARE carries no data and only hides the progress.
     */
    private static final int SHARE = 0x01;
    private static final int GET_LAMB = 0x02;
    private static final int GET_USER_LAMB = 0x04;
    private static final int LAMP_FINISH = 0x05;
    private static final int GET_CARD_BENE = 6;
    private OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;
    RecyclerView recyclerView;
    ImageView ivMore;
    PopupWindow popuWindow = null;
    private List<LampBean> mList = new ArrayList<LampBean>();
    LampListAdapter mAdapter = null;
    /**
     * Comma-joined pay ids of the lamps whose merged Status is 2, with a trailing comma, e.g.
     * "p1,p2,". parseUserLampData writes it, lampFinishRun reads it on a pool thread, and
     * lampFinishParse empties it once the server answers Status 1.
     */
    private String mPayIds = "";
    private CommonBroadcastReceiver mReciver = null;
    private CommonBroadcastReceiver mReciver2 = null;
    /**
     * Request code for ChooseQifuTypeActivity, matched in onActivityResult. It is separate from
     * the "qifuType" preference key written in initView and in the popup.
     */
    private int qifuType = 300;
    /**
     * Stays 0 when no argument was given, and 0 is the only value that lets the member free prompt
     * show. Any other id names a lamp to open once the list is loaded.
     */
    private int lampId = 0;
    /**
     * ivGlide and view_glide together form the guide overlay. They are shown together in initView
     * and hidden together in onClick.
     */
    private ImageView ivGlide;
    private View view_glide;
    private boolean isNeedShowTips;
    private RelativeLayout base_title_layout;
    /**
     * All three placeholder cases use the same image, and images are cached in memory only, not on
     * disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder() //
            .showStubImage(R.mipmap.gongdeng_tantishi) //
            .showImageForEmptyUri(R.mipmap.gongdeng_tantishi) //
            .showImageOnFail(R.mipmap.gongdeng_tantishi) //
            .cacheInMemory(true) //
            .cacheOnDisc(false)//
            .build();
    /**
     * Set to true only in onBackPressed during onDestroy. The Rx success callbacks and the
     * database calls in parseUserLampData check it, so replies that arrive after teardown do not
     * reach the closed dbManager.
     */
    private boolean isCloseDb = false;
    private CheckMemberCardBenefitRun run;
    /**
     * Member card benefit from CheckMemberCardBenefit, passed to LampIntroduceActivity on item
     * taps. It is null until loaded and is set back to null by the card-benefit update event.
     */
    private CardBene mCardBene;

    /**
     * onCreate reads the arguments back. The flag decides whether initView may show the guide
     * overlay, and the id selects a lamp to open automatically after loading.
     */
    public static WishingLampFragment newInstance(boolean isNeedShowTips, int lampId) {
        WishingLampFragment fragment = new WishingLampFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, isNeedShowTips);
        args.putInt(ARG_PARAM2, lampId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * the fragment. The pool Runnables post here so that the parse methods, which touch views and
     * mList, run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            String result="";
            switch (message.what) {
                case SHARE:
                    onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
                    break;
                case GET_LAMB:// 供灯列表
                    result = message.getData().getString("result");
                    parseData(result);
                    break;
                case GET_USER_LAMB:// 查询用户供灯状态
                    result = message.getData().getString("result");
                    parseUserLampData(result);
                    break;
                case LAMP_FINISH:// 供灯结束状态更新
                    result = message.getData().getString("result");
                    lampFinishParse(result);
                    break;
                case GET_CARD_BENE:
                    result=message.getData().getString("result");
                    getParseData(result);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: no guide overlay and lampId 0.
        if (getArguments() != null) {
            isNeedShowTips = getArguments().getBoolean(ARG_PARAM1);
            lampId = getArguments().getInt(ARG_PARAM2);
        }
        // Opened here in onCreate and closed only during onDestroy, so it outlives any recreation
        // of the view.
        dbManager = new UserLampDbManager(getActivity());
        // Both subscriptions are tied to the fragment's lifetime rather than its view's, and both
        // are removed in onDestroy.
        LocalBroastRecever();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wishing_lamp, container, false);
        // initView must run first because the callbacks of getData notify mAdapter and use
        // recyclerView and ivMore. The lamp list and the card benefit are requested at the same
        // time, so showFreePrompt can fire before or after the list appears.
        initView(view);
        getData();
        CheckMemberCardBenefit();
        return view;
    }


    private void initView(View view) {
        base_title_layout = ViewUtls.find(view, R.id.base_title_layout);
        Bitmap bitmap = BitmapUtil.CreateBitamp(getResources(), R.mipmap.gd_topbg, 2);
        base_title_layout.setBackground(BitmapUtil.getDrawableFromBitmap(bitmap));
        ivMore = ViewUtls.find(view, R.id.iv_more);
        ivMore.setOnClickListener(this);
        // Stays unclickable until a parse path finishes, so the menu cannot open over a
        // half-loaded list.
        ivMore.setClickable(false);

        ImageView iv_qifu_back = ViewUtls.find(view, R.id.iv_back);
        iv_qifu_back.setOnClickListener(this);

        view_glide = ViewUtls.find(view, R.id.view_glide);
        ivGlide = (ImageView) ViewUtls.find(view, R.id.iv_glide);
        if (isNeedShowTips) {
            SharedPreferencesUtil.getBoolean(getActivity(), "isFirstEnterQifu", true);
            // enterQifuTime counts the taps on the overlay in onClick. With a count of 0, 1 or 2
            // the overlay shows, and after the third tap it never shows again. A user who never
            // taps it sees it on every entry.
            int enterQifuTime = SharedPreferencesUtil.getInt(getActivity(), "enterQifuTime");
            if (enterQifuTime < 3) {
                String imageUrl = "drawable://" + R.mipmap.pin_0343;
                ImageLoader.getInstance().displayImage(imageUrl, ivGlide, options);

                // Resets the stored qifuType preference to 0 each time the overlay is shown. The
                // tv_wishing_lamp handler in the popup sets it to 1.
                SharedPreferencesUtil.putInt(getActivity(), "qifuType", 0);
                ivGlide.setVisibility(View.VISIBLE);
                view_glide.setVisibility(View.VISIBLE);
            }
        }

        ivGlide.setOnClickListener(this);
        recyclerView = ViewUtls.find(view, R.id.recyclerview);
        // Two items per row.
        GridLayoutManager glm = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(glm);
        mAdapter = new LampListAdapter(getActivity(), mList);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //newState 表示滑动状态，包括: 0(拖动停止或没有滚动状态) 1(拖动滑动状态) 2.(惯性状态)
                //我们一般只需要处理静止状态和拖动状态:
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//静止状态
                    //继续图片加载任务
                    ImageLoader.getInstance().resume();
                } else {//拖动或惯性状态
                    //停止图片加载任务
                    ImageLoader.getInstance().pause();
                }
            }
        });
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int postion, int id) {
                // The adapter position indexes mList directly, so mList must not change without
                // the adapter being notified.
                LampBean lampBean = mList.get(postion);
                MobclickAgent.onEvent(getActivity(), lampBean.UMengKeyForYiqi + "Click");
                if (UserUtils.isLanded(getActivity())) {// 登录状态
                    // Status 0 or 1 comes only from a user record merged in parseUserLampData.
                    // Lamps without a record keep -1 from parseData and fall to the introduction
                    // branch, as do Status 2 lamps.
                    if (lampBean.Status == 0 || lampBean.Status == 1) {// 点灯，心愿兑现
                        // 页面
                        Intent intent = new Intent(getActivity(), WishingLampResultActivity.class);
                        intent.putExtra("isCompleteWishingLamp", true);
                        intent.putExtra("lampBean", mList.get(postion));
                        // The lamp image of the tapped cell is the shared element of the
                        // transition.
                        EasyTransition.startActivity(intent, EasyTransitionOptions.makeTransitionOptions(getActivity(), itemView.findViewById(R.id.iv_lamp)));
                    } else {// 供灯
                        Intent mIntent = new Intent(getActivity(), LampIntroduceActivity.class);
                        mIntent.putExtra("CardBene",mCardBene);
                        mIntent.putExtra("lamp", lampBean);
                        mIntent.putExtra("position", postion);
                        EasyTransition.startActivity(mIntent, EasyTransitionOptions.makeTransitionOptions(getActivity(), itemView.findViewById(R.id.iv_lamp)));
                    }
                } else {// 未登录状态
                    // Logged-out users are sent to sign in. A successful sign-in arrives as the
                    // login event in onEvent, which reloads the list.
                    UserUtils.startChooseLanding(getActivity(), "WishingLamp_item");
                }
            }
        });
    }


    /**
     * Receives plain string events over EventBus between onCreate and onDestroy. On login, mList
     * is cleared and the adapter notified before getData runs, because parseData appends to mList
     * rather than replacing it.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("yiqi.bazi.app.login.success.broast".equals(event)) {// 登录成功广播
            if (mList.size() > 0) {
                mList.clear();
            }
            mAdapter.notifyDataSetChanged();
            getData();
        } else if ("yiqi.bazi.lamp.list.success".equals(event)) {// 查询灯列表成功
            if (CheckNet.isNetworkConnected(getActivity()) && UserUtils.isLanded(getActivity())) {
                // Only the user's records are fetched again here. The catalogue already in mList
                // is reused and merged once more.
                lampListByMemberId202207();
            }
        } else if ("com.talvirio.bazi.monthlycardlibrary.UP_CardBenefit".equals(event)) {
            // With the cached benefit dropped, later taps pass null to LampIntroduceActivity until
            // CheckMemberCardBenefit runs again, and that happens only in onCreateView.
            mCardBene=null;
        }
    }


    /**
     * Creates the receiver once and registers it for the lamp status change action. Its callback
     * clears and reloads the list in the same way as the login event.
     */
    private void LocalBroastRecever() {
        if (mReciver == null) {
            mReciver = new CommonBroadcastReceiver(getActivity(), "lamp.change.broast", new CommonBroadcastReceiver.BdReceiveCallback() {
                @Override
                public void handleBdCallback(Intent intent) {// 灯状态变化，重新获取灯信息
                    if (mList.size() > 0) {
                        mList.clear();
                    }
                    mAdapter.notifyDataSetChanged();
                    getData();
                }
            });
        }
        mReciver.registBdReceive();
    }


    /**
     * When offline the catalogue is not requested, so the list stays as it was and ivMore keeps
     * its current clickable state.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            lampList202207();
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    /**
     * 获取灯列表
     */
    public void lampList202207() {
        // The request parameters come from ApiHelper and are encrypted before sending.
        HashMap<String, String> params = ApiHelper.getAndroidParams(getContext());
        ApiHelper.getAndroidApi()
                .lampList202207(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showShort("获取点灯列表数据失败");
                    }

                    @Override
                    protected void onSuccess(String data) {
                        try {
                            BaseBean2 mBaseBean= FastJsonUtils.convertJsonToObject(data, BaseBean2.class);
                            String result = "";
                            // Any status other than "1", or a body that does not convert, leaves
                            // result empty. parseData then fails to parse the empty JSON, and its
                            // catch hides the progress and enables ivMore.
                            if (mBaseBean!=null && ("1".equals(mBaseBean.getStatus()))) {
                                result = mBaseBean.getData();
                            }
                            // Skipped after teardown so that a late reply does not touch views or
                            // the closed database.
                            if (!isCloseDb) {
                                parseData(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取用户供灯列表状态
     */
    public void lampListByMemberId202207() {
        HashMap<String, String> params = ApiHelper.getAndroidParams(getContext());
        ApiHelper.getAndroidApi()
                .lampListByMemberId202207(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showShort("获取用户点灯数据失败");
                    }

                    @Override
                    protected void onSuccess(String data) {
                        try {
                            BaseBean2 mBaseBean= FastJsonUtils.convertJsonToObject(data, BaseBean2.class);
                            String result = "";
                            // Here an empty result reaches the early return of parseUserLampData,
                            // which hides the progress without touching the database.
                            if (mBaseBean!=null && ("1".equals(mBaseBean.getStatus()))) {
                                result = mBaseBean.getData();
                            }
                            if (!isCloseDb) {
                                parseUserLampData(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 网络获取灯列表数据
    Runnable lampListRunFromNet = new Runnable() {
        @Override
        public void run() {
            BaseBean2 mBaseBean= FastJsonUtils.convertJsonToObject(WebServiceData.getLampListNew(getActivity()),BaseBean2.class);
              String result = "";
              if (mBaseBean!=null && ("1".equals(mBaseBean.getStatus()))) {
                  result = mBaseBean.getData();
              }
              Message message = mHandler.obtainMessage();
              Bundle bundle = new Bundle();
              bundle.putString("result",result);
              message.what = GET_LAMB;
              message.setData(bundle);
              mHandler.sendMessage(message);
        }
    };

    // 网络提交供灯结束状态
    Runnable lampFinishRun = new Runnable() {
        @Override
        public void run() {
            String  result = WebServiceData.lampFinish(getActivity(), mPayIds);
            Message message = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result",result);
            message.what = LAMP_FINISH;
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    };

    // 网络获取查询用户供灯列表状态数据
    Runnable userLampListRunFromNet = new Runnable() {
        @Override
        public void run() {
            BaseBean2 mBaseBean= FastJsonUtils.convertJsonToObject(WebServiceData.getUserLampListNEW(getActivity()),BaseBean2.class);
              String result = "";
              if (mBaseBean!=null && ("1".equals(mBaseBean.getStatus()))) {
                  result = mBaseBean.getData();
              }
              Message message = mHandler.obtainMessage();
              Bundle bundle = new Bundle();
              bundle.putString("result",result);
              message.what = GET_USER_LAMB;
              message.setData(bundle);
              mHandler.sendMessage(message);
        }
    };

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            getActivity().onBackPressed();
        } else if (i == R.id.iv_more) {
            MobclickAgent.onEvent(getActivity(), "lamp_Huajian");
            if (popuWindow != null && popuWindow.isShowing()) {
                popuWindow.dismiss();
                popuWindow = null;
            } else {
                showPopupWindow();
            }
        } else if (i == R.id.iv_glide) {
            ivGlide.setVisibility(View.GONE);
            view_glide.setVisibility(View.GONE);
            // Tapping the overlay is the only step that advances enterQifuTime, and initView
            // compares that count with 3.
            SharedPreferencesUtil.putBoolean(getActivity(), "isFirstEnterQifu", false);
            int enterQifuTime = SharedPreferencesUtil.getInt(getActivity(), "enterQifuTime");
            enterQifuTime = enterQifuTime + 1;
            SharedPreferencesUtil.putInt(getActivity(), "enterQifuTime", enterQifuTime);
        }
    }

    /**
     * Inflates a new content view on every call but creates popuWindow only when it is null. This
     * is why each button handler sets popuWindow to null after dismissing it.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.qifu_popupwindow, null);
        TextView but01 = (TextView) contentView.findViewById(R.id.qiuf_popu_but01);
        TextView but02 = (TextView) contentView.findViewById(R.id.qiuf_popu_but02);
        TextView but03 = (TextView) contentView.findViewById(R.id.qiuf_popu_but03);
        TextView tv_wishing_lamp = (TextView) contentView.findViewById(R.id.tv_wishing_lamp);
        tv_wishing_lamp.setText("祈福殿");
        but01.setVisibility(View.GONE);
        but02.setText("点灯说明");
        but03.setText("分享");
        but02.setVisibility(View.GONE);
        but03.setVisibility(View.GONE);
        tv_wishing_lamp.setVisibility(View.GONE);
        if (popuWindow == null) {
            popuWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        tv_wishing_lamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "Wish_choose");
                SharedPreferencesUtil.putInt(getActivity(), "qifuType", 1);
                popuWindow.dismiss();
                popuWindow = null;
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChooseQifuTypeActivity.class);
                // The request code is the qifuType field, 300. onActivityResult acts on result
                // codes 301 and 303 for this request.
                startActivityForResult(intent, qifuType);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });
        but02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "Xyd_intro");
                Intent intent = new Intent();
                intent.setClass(getActivity(), LightingLampIntroActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                popuWindow.dismiss();
                popuWindow = null;
            }
        });
        but03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuWindow.dismiss();
                popuWindow = null;
                sendShare();
            }
        });
        popuWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.BLACK);
        popuWindow.setBackgroundDrawable(dw);
        popuWindow.setFocusable(false);
        // Anchored directly below ivMore with no offset, and it is not focusable.
        popuWindow.showAsDropDown(ivMore, 0, 0);
    }

    /**
     * Asks the host to show progress and opens the share dialog. It then posts SHARE after 500 ms,
     * and the handler answers SHARE by hiding the progress again.
     */
    private void sendShare() {
        onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress"));
        new ShareUtils(getActivity()).showShareDialog("易奇八字", getString(R.string.share_text));
        Message message = mHandler.obtainMessage();
        message.what = SHARE;
        mHandler.sendMessageDelayed(message, 500);
    }

    /**
     * Called from onDestroy. A showing popup is dismissed first, and the teardown below then
     * always runs.
     */
    private void onBackPressed() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
            popuWindow = null;
        }
        // Cancels queued pool work and drops the messages waiting in mHandler, so no parse method
        // runs from those messages afterwards. isCloseDb, set below, then blocks Rx replies that
        // are still in flight.
        ThreadPoolManager.getsInstance().cancel(lampListRunFromNet);
        ThreadPoolManager.getsInstance().cancel(lampFinishRun);
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (mReciver != null)
            mReciver.unRegisBdReceiver();
        if (mReciver2 != null)
            mReciver2.unRegisBdReceiver();
        isCloseDb = true;
        if (dbManager != null) {
            // The database is closed only here.
            dbManager.closeDb();
        }
        // Drops the title background built from the bitmap in initView.
        base_title_layout.setBackground(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs after super.onDestroy. EventBus is unregistered here to match the register
        // call in onCreate.
        onBackPressed();
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored, as are result codes other than 301 and
        // 303.
        if (requestCode == qifuType) {
            switch (resultCode) {
                case 301:
                    Intent manIntent = new Intent(getActivity(), GonFengDao.class);
                    startActivity(manIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    // Leaving for another page keeps receivers and the database open, since the
                    // user may come back. Teardown is left to onDestroy.
                    break;
                case 303:
                    Intent nvIntent = new Intent(getActivity(), GongFengFo.class);
                    startActivity(nvIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that does not implement the listener fails at attach time with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, onButtonPressed does nothing, so late progress requests are dropped.
        mListener = null;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * Only a Status of 1 clears mPayIds. Any other status, a missing key or malformed JSON keeps
     * the ids until the next parseUserLampData overwrites them.
     */
    private void lampFinishParse(String result) {
        if(result == null)
            return;
        try {
            JSONObject jsonObject = new JSONObject(result);// 解析json对象
            int status = jsonObject.getInt("Status");
            if (status == 1) {
                mPayIds = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private UserLampDbManager dbManager;

    /**
     * Merges the user's lamp records into mList and mirrors them into the database. It then opens
     * the lamp given by lampId and raises the time-up dialog for lamps whose Status is 2.
     */
    private void parseUserLampData(String result) {
        // Null and the empty string, which the request sends when status is not "1", are rejected
        // here. The database is left as it was, the progress is hidden and ivMore is enabled.
        if (result == null || "".equals(result)) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            ivMore.setClickable(true);
            return;
        }
        try {
            if (!isCloseDb) {
                // The table is wiped before parsing, so a JSON error partway through leaves it
                // holding only the records written so far.
                dbManager.clear();
            }
            JSONObject jsonObject = new JSONObject(result);// 解析json对象
            JSONArray jsonArray = jsonObject.getJSONArray("List");
            // The three share fields use getString, so a reply missing any of them throws before
            // the list is touched. The catch only logs, so neither the adapter nor ivMore is
            // updated.
            String AppLampOrderShareUrl = jsonObject.getString("AppLampOrderShareUrl");
            String AppLampOrderShareTitle = jsonObject.getString("AppLampOrderShareTitle");
            String AppLampOrderShareDescn = jsonObject.getString("AppLampOrderShareDescn");
            SharedPreferencesUtil.putString(getActivity(), "appLampOrderShareUrl", AppLampOrderShareUrl);
            SharedPreferencesUtil.putString(getActivity(), "AppLampOrderShareTitle", AppLampOrderShareTitle);
            SharedPreferencesUtil.putString(getActivity(), "AppLampOrderShareDescn", AppLampOrderShareDescn);
            StringBuffer sb = new StringBuffer();
            StringBuffer ids = new StringBuffer();
            LampBean bean = null;
            boolean canResult = false;
            int postion = -1;
            // Each catalogue entry is compared with every server record, n times m steps. If two
            // records share a LampId, the later one overwrites the earlier one on the bean and
            // both are written to the database.
            for (int i = 0; i < mList.size(); i++) {
                LampBean mLampBean = mList.get(i);
                // bean is taken here even when the user has no record for that lamp, which lets
                // the else branch below still open the introduction page.
                if (mLampBean.Id == lampId) {
                    postion = i;
                    bean = mLampBean;
                }
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jobj = jsonArray.getJSONObject(j);
                    int lampid = jobj.getInt("LampId");
                    jobj.getInt("Status");
                    String payId = jobj.getString("Id");
                    String lampName = jobj.getString("LampName");
                    // Only lamps in the catalogue receive data. Records whose LampId is not in
                    // mList are skipped, and they are not written to the database either.
                    if (mLampBean.Id == lampid) {
                        mLampBean.LampName = lampName;
                        mLampBean.StartTime = jobj.optString("StartTime");
                        mLampBean.EndTime = jobj.optString("EndTime");
                        mLampBean.Wish = jobj.optString("Wish");
                        mLampBean.WishUserName = jobj.optString("WishUserName");
                        mLampBean.WishForUser = jobj.optString("WishForUser");
                        mLampBean.WishUserSex = jobj.optString("WishUserSex");
                        // The boolean IsOnWall is stored on the bean as 1 or 0.
                        boolean isOnWall = jobj.optBoolean("IsOnWall");
                        if (isOnWall) {
                            mLampBean.IsOnWall = 1;
                        } else {
                            mLampBean.IsOnWall = 0;
                        }
                        mLampBean.BlessingTotalCoun = jobj.optInt("BlessingTotalCoun");
                        // Unlike the optX calls above, getInt throws on a missing Status and
                        // aborts the whole merge.
                        mLampBean.Status = jobj.getInt("Status");
                        mLampBean.payId = payId;
                        if (!isCloseDb) {
                            dbManager.addUserLampRecord(mLampBean, UserUtils.getMemberId(getActivity()));
                        }
                        // canResult marks that the target lamp has a server record. For example,
                        // with lampId 12 and a record for LampId 12 with Status 1, the result page
                        // opens. With Status 2, the introduction page opens instead.
                        if (lampid == lampId) {
                            canResult = true;
                            bean = mLampBean;
                        }
                    }
                }
                // Checked after the inner loop so that the merged Status counts. Unmatched lamps
                // still hold -1 from parseData and are never collected.
                if (mLampBean.Status == 2) {
                    sb.append(mLampBean.LampName).append(",");
                    ids.append(mLampBean.payId).append(",");
                }
            }
            if (canResult && bean != null && (bean.Status == 0 || bean.Status == 1)) {
                if (bean != null) {
                    Intent intent = new Intent(getActivity(), WishingLampResultActivity.class);
                    intent.putExtra("isCompleteWishingLamp", true);
                    intent.putExtra("lampBean", bean);
                    intent.putExtra("isComeWithAnimate", false);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    // -1 matches no lamp, so a reload does not reopen the page. Unlike 0, it keeps
                    // the free member prompt off.
                    lampId = -1;
                }
            } else {
                // Reached when the target lamp has no record or has a Status other than 0 or 1.
                // bean stays null when no lamp in mList has an Id equal to lampId, for example
                // once lampId is -1, so nothing opens.
                if (bean != null) {
                    Intent mIntent = new Intent(getActivity(), LampIntroduceActivity.class);
                    mIntent.putExtra("lamp", bean);
                    mIntent.putExtra("position", postion);
                    mIntent.putExtra("isShowAnimation", false);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    lampId = -1;
                }
            }
            // Both buffers end with a comma. For expired lamps named A and B, sb is "A,B," and
            // names becomes "A,B", while mPayIds keeps its trailing comma when sent.
            mPayIds = ids.toString();
            String names = "";
            if (sb.length() > 1) {
                names = sb.substring(0, sb.length() - 1);
            }
            // Shown again on each reload that still finds a Status 2 lamp.
            if (mPayIds != null && !"".equals(mPayIds)) {// 弹框提示
                showTimeUpDialog(names);
            }
            mAdapter.notifyDataSetChanged();
            // The view cache grows to the list length, so cells scrolled out of view are kept
            // rather than rebound.
            recyclerView.setItemViewCacheSize(mList.size());
            ivMore.setClickable(true);
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A full-width dialog with a dimmed background that lists the expired lamp names. Neither back
     * nor an outside touch cancels it, so the yes button is the only way to close it.
     */
    public void showTimeUpDialog(final String names) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = Device.getWidth(getActivity());
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);
        View rootView = View.inflate(getActivity(), R.layout.dialog_lamps_timeup, null);
        TextView message = (TextView) ViewUtls.find(rootView, R.id.message);
        String fstr;
        if (names == null || "".equals(names)) {
            fstr = "供灯";
        } else {
            fstr = names;
        }
        message.setText("您供的" + fstr + "已熄灭，您可以重新选择点亮。");

        SpannableStringBuilder sp = new SpannableStringBuilder(message.getText().toString());
        // The prefix "您供的" is three characters long, so the red span covers exactly the names. For
        // fstr "A,B", length 3, the span runs from 3 to 6.
        sp.setSpan(new ForegroundColorSpan(Color.RED), 3, fstr.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setText(sp);
        View btn_lamp_search_contact = ViewUtls.find(rootView, R.id.yes);
        btn_lamp_search_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When offline the dialog still closes but nothing is sent, and mPayIds stays set
                // until the next user-data parse replaces it.
                if (CheckNet.isNetworkConnected(getActivity())) {
                    ThreadPoolManager.getsInstance().execute(lampFinishRun);
                }
            }
        });
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Appends one LampBean per catalogue entry to mList with Status -1. The reload paths clear
     * mList first, otherwise the entries would be doubled.
     */
    private void parseData(String result) {
        if(result == null)
            return;
        try {
            long currentTime = System.currentTimeMillis();
            // The fetch time is stored before parsing, so it is written even when the JSON turns
            // out to be invalid.
            SharedPreferencesUtil.putLong(getActivity(), "getLampListTimeV364", currentTime);// 记录本次获取灯列表的时间
            JSONObject jsonObject = new JSONObject(result);// 解析json对象
            JSONArray jsonArray = jsonObject.getJSONArray("List");
            LampBean bean = null;
            int position = -1;
            for (int i = 0; i < jsonArray.length(); i++) {
                LampBean mLampBean = new LampBean();
                JSONObject object = jsonArray.getJSONObject(i);
                // Id, LampName, Descn and MemberServiceStatus are required and throw when missing.
                // The other fields fall back to an empty string through optString.
                mLampBean.Id = object.getInt("Id");
                mLampBean.LampName = object.getString("LampName");
                mLampBean.Descn = object.getString("Descn");
                mLampBean.Title = object.optString("Title");
                mLampBean.Introduce = object.optString("Introduce");
                mLampBean.ApplyTo = object.optString("ApplyTo");
                mLampBean.ImgUrl = object.optString("ImgUrl");
                mLampBean.UMengKeyForYiqi = object.optString("UMengKeyForYiqi");
                mLampBean.Tag = object.optString("Tag");
                mLampBean.MemberServiceStatus = object.getBoolean("MemberServiceStatus");
                mLampBean.Status = -1;
                mList.add(mLampBean);
                if(lampId == mLampBean.Id){
                    bean = mLampBean;
                    position = i;
                }
            }
            if (CheckNet.isNetworkConnected(getActivity())) {// 有网才查
                // For a signed-in user the adapter is not notified here. The refresh, hiding the
                // progress and enabling ivMore all happen at the end of parseUserLampData or in
                // its early return.
                if (UserUtils.isLanded(getActivity())) {// 登录状态
                    lampListByMemberId202207();
                } else {
                    mAdapter.notifyDataSetChanged();
                    recyclerView.setItemViewCacheSize(mList.size());
                    ivMore.setClickable(true);
                    onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
                    // A logged-out user can still be taken to the introduction page of the target
                    // lamp, since there is no record to choose the result page.
                    if(bean!=null){
                        Intent mIntent = new Intent(getActivity(), LampIntroduceActivity.class);
                        mIntent.putExtra("lamp", bean);
                        mIntent.putExtra("position", position);
                        mIntent.putExtra("isShowAnimation", false);
                        startActivity(mIntent);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        lampId = -1;
                    }
                }
            } else {
                // When offline at this point, mList holds the new entries but the adapter is not
                // notified and ivMore stays unclickable.
                ToastUtil.showShortToast("请设置网络连接...");
            }
        } catch (JSONException e) {
            // A JSON error keeps the entries parsed before it in mList, hides the progress and
            // enables ivMore.
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            ivMore.setClickable(true);
            e.printStackTrace();
        }
    }

    /**
     * When offline, the benefit is not requested and the user is asked to turn on the network, so
     * mCardBene stays null.
     */
    private void CheckMemberCardBenefit() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            Map<String, Object> params = WebServiceData.getMap(getActivity());
            params.put("benefitType", "lamp");
            run = new CheckMemberCardBenefitRun(params);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(getActivity());
        }
    }

    /**
     * Runs on the thread pool with the parameters prepared on the calling thread, and posts the
     * raw response as GET_CARD_BENE.
     */
    class CheckMemberCardBenefitRun implements Runnable {
        private Map<String, Object> params;

        CheckMemberCardBenefitRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("CheckMemberCardBenefit", params);
            Message msg = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = GET_CARD_BENE;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * A null or blank result is ignored, and only Status 1 sets mCardBene, with a missing Status
     * counting as 0. Any exception, including one from a reply without a Benefit object, is
     * caught, and mCardBene keeps its old value.
     */
    private void getParseData(String result) {
        if (result != null && !"".equals(result.trim())) {
            try {
                System.out.println(result);
                JSONObject object = new JSONObject(result);
               int Status = object.optInt("Status", 0);
                if(Status == 1){
                    mCardBene = (CardBene) JsonUtils.jsonToObject(object.optJSONObject("Benefit").toString(), new TypeToken<CardBene>() {
                    }.getType());
                    // The prompt is skipped whenever the fragment was opened for a specific lamp.
                    if(lampId == 0){
                        showFreePrompt();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both buttons only dismiss the dialog. It starts no claim itself.
     */
    private void showFreePrompt() {
        String content = "你是"+mCardBene.getCardName()+"会员，可以领取一盏\n效期30天的祈福灯，领取后\n可以免费供灯许愿";
        DialogUtils.showPrompt(getActivity(), "会员免费兑换", content, "马上领取", new DialogUtils.MyDialogInterface() {
            @Override
            public void determine(Dialog dialog) {
                dialog.dismiss();
            }
            @Override
            public void cancel(Dialog dialog) {
               dialog.dismiss();
            }
        });
    }

    /**
     * The analytics page timing pairs with onResume under the same page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenXyd");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenXyd");
        MobclickAgent.onResume(getActivity());
    }
}
