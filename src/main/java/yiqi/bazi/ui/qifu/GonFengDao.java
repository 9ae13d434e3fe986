/*
 * Hosts a three-page worship screen whose pages hold GonFengDaoFragment instances in a ViewPager,
 * alongside a top-bar popup menu, an optional banner ad, a first-visit guide image and a
 * background-music toggle. On creation it reads cached ad data, asks about music once, moves
 * legacy slot records from preferences into the local database, and starts a member-card benefit
 * check on a thread pool. Each resume reloads music state and refreshes the patron and incense
 * data; until the pages exist, it also fetches the member's worship records. Network and thread
 * results reach the main thread through mHandler, which dispatches on message.what to the parse
 * methods. Music on/off lives in the "Music" preferences under "isStopMusic", and every lifecycle
 * and click path keeps the BgMusic service in step with it.
 */
package yiqi.bazi.ui.qifu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ben.CardBene;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.StringObserver;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.FragmentAdapter;
import yiqi.bazi.base.AdBodyBean;
import yiqi.bazi.base.AdListBean;
import yiqi.bazi.ben.GongFengBen;
import yiqi.bazi.ben.GuiRen;
import yiqi.bazi.ben.GuiRenBen;
import yiqi.bazi.database.GuiRenRecordDBManage;
import yiqi.bazi.service.BgMusic;
import yiqi.bazi.service.DaoGongFenService;
import yiqi.bazi.ui.qifu.wishinglamp.ChooseQifuTypeActivity;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.GlideUtils;
import yiqi.bazi.utils.QiFuUtils;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;


/**
 * The activity is also the click listener for the page icons and top-bar buttons, and the receiver
 * of fragment requests through OnFragmentInteractionListener.
 */
public class GonFengDao extends BaseActivity implements OnFragmentInteractionListener, View.OnClickListener {

    private ImageView qifu_return;
    private ImageView button_share;
    private ImageView qifu_quick;
    private ImageView fo_page01;
    private ImageView fo_page02;
    private ImageView fo_page03;
    private ImageView ivGlide;
    private View view_glide;
    private ViewPager content_viewPage;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    private FragmentAdapter fAdapter;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Request code passed to startActivityForResult for the type chooser; onActivityResult only
     * acts when the returned requestCode equals this value.
     */
    private int qifuType = 300;
    private List<Fragment> fList = null;
    private String[] fTages = {"Fragment01", "Fragment02", "Fragment03"};
    /**
     * True means background music should be off; it mirrors the "isStopMusic" preference and is
     * reloaded from it in getMusic on every resume.
     */
    private boolean isStopMusic = false;
    /**
     * Set in onPause when music was playing and had to be stopped, so that the next getMusic call
     * restarts it; getMusic clears it again.
     */
    private boolean isOnRestarMusic = false;
    private boolean isRunning = false;
    /**
     * Intent extra key; only when the caller sets it to true is the guide image considered in
     * viewInfo.
     */
    public static final String IS_NEED_SHOW_TIP = "isNeedShowTip";
    private boolean isNeedShowTips;
    /**
     * What values for mHandler: GET_DATA carries the patron-record JSON and CHECK_CARD carries the
     * benefit-check JSON, both under the "result" key.
     */
    public static final int GET_DATA = 1;
    public static final int CHECK_CARD = 2;
    private CheckMemberCardBenefitRun run;
    /**
     * Static, so the parsed benefit outlives this activity instance; it stays null until a check
     * returns Status 1, and it keeps its previous value when a later check fails.
     */
    public static CardBene mCardBene;
    private String MemberId;
    private ImageView iv_ad;
    /**
     * Index of the page currently shown (0 to 2), kept in step by both the icon clicks and
     * TestPagerListener, so a click on the icon already selected does nothing.
     */
    private int mPosition = 0;
    /**
     * Type and link of the banner ad, read by the ad click listener when it opens the target.
     */
    String type = null;
    String linkUrl = null;
    /**
     * Image options for the guide image: cached in memory but not on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisc(false).build();

    /**
     * Opens this screen without the IS_NEED_SHOW_TIP extra, so the guide image is never shown
     * through this entry point.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GonFengDao.class);
        context.startActivity(intent);
    }

    /**
     * Order matters: viewInfo must bind the views before anything touches qifu_quick or the pager,
     * and upGuiRenData moves legacy records into the database before any later fetch runs.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.gon_feng_dao);
        MobclickAgent.onEvent(this, "OpenQifu");
        isNeedShowTips = getIntent().getBooleanExtra(IS_NEED_SHOW_TIP, false);
        MemberId = UserUtils.getMemberId(this);
        viewInfo();
        upGuiRenData();
        CheckMemberCardBenefit();
        setTitleVisibility(View.GONE);
    }

    /**
     * Runs on first show and on every return, so the patron and incense data are refreshed each
     * time; the full record fetch in getGuiRen is skipped once setContent has built the pages.
     */
    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("OpenQifu");
        MobclickAgent.onResume(this);
        getMusic();
        getGuiRenList();
        getIncenseData();
        if (!isGetData) {
            getGuiRen();
        }
    }

    /**
     * Binds every view, then applies ad, guide and music state before the click listeners are
     * attached; the music icon it sets here depends on the stored preference.
     */
    private void viewInfo() {
        qifu_return = (ImageView) this.findViewById(R.id.qifu_return);
        button_share = (ImageView) this.findViewById(R.id.qifu_share);
        content_viewPage = (ViewPager) this.findViewById(R.id.content_viewPage);
        qifu_quick = (ImageView) this.findViewById(R.id.qifu_quick);
        fo_page01 = (ImageView) this.findViewById(R.id.fo_page01);
        fo_page02 = (ImageView) this.findViewById(R.id.fo_page02);
        fo_page03 = (ImageView) this.findViewById(R.id.fo_page03);
        ivGlide = (ImageView) ViewUtls.find(this, R.id.iv_glide);
        view_glide = ViewUtls.find(this, R.id.view_glide);
        iv_ad = (ImageView) this.findViewById(R.id.iv_ad);

        // When several ads are cached, the loop overwrites the values each time, so the last
        // entry's image, type and link are the ones used.
        AdBodyBean adBodyItem = SPUtil.getAdBodyItem("QiFuDaoBanner");
        String imageUrl = null;
        if (adBodyItem != null && adBodyItem.getAdList() != null && adBodyItem.getAdList().size() > 0) {
            List<AdListBean> adList = adBodyItem.getAdList();
            for (AdListBean adListBean : adList) {
                imageUrl = adListBean.getImageUrl();
                type = adListBean.getType();
                linkUrl = adListBean.getLinkUrl();
            }
        }

        // The ad view stays in its layout visibility unless an image URL was found; a click
        // listener is added only when a type exists.
        if (!StringUtils.isEmpty(imageUrl)) {
            GlideUtils.loadImageView(this, imageUrl, iv_ad);
            iv_ad.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(type)) {
            iv_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.openByActivity(GonFengDao.this, GonFengDao.this.type, GonFengDao.this.linkUrl, "", "");
                }
            });
        }

        // The guide is shown while the stored dismissal count is below 3, e.g. counts 0, 1 and 2
        // show it and count 3 no longer does; each tap on the guide raises the count in onClick.
        if (isNeedShowTips) {
            boolean isFirstEnter = SharedPreferencesUtil.getBoolean(this, "isFirstEnterQifu", true);
            int enterTime = SharedPreferencesUtil.getInt(this, "enterQifuTime");
            String strDrawable = "drawable://" + R.drawable.ic_qifu_type_guide;
            if (enterTime < 3) {
                ImageLoader.getInstance().displayImage(strDrawable, ivGlide, options);
                SharedPreferencesUtil.putInt(this, "qifuType", 0);
                ivGlide.setVisibility(View.VISIBLE);
                view_glide.setVisibility(View.VISIBLE);
            }
        }

        // "showOpenMusic" becomes true as soon as the dialog has been offered once, so later
        // visits skip the dialog and read the saved choice instead, defaulting to music off.
        boolean isShow = SharedPreferencesUtil.getBoolean(this, "showOpenMusic", false);
        if (isShow) {
            SharedPreferences sharedPrefer = getSharedPreferences("Music", Context.MODE_PRIVATE);
            isStopMusic = sharedPrefer.getBoolean("isStopMusic", true);
            if (!isStopMusic) {
                Intent intent = new Intent(this, BgMusic.class);
                startService(intent);
                qifu_quick.setBackgroundResource(R.mipmap.qifu_quick01);
            } else {
                qifu_quick.setBackgroundResource(R.mipmap.qifu_quick02);
            }
        } else {
            showOpenMusicDialog();
        }

        fo_page01.setOnClickListener(this);
        fo_page02.setOnClickListener(this);
        fo_page03.setOnClickListener(this);
        qifu_return.setOnClickListener(this);
        button_share.setOnClickListener(this);
        qifu_quick.setOnClickListener(this);
        ivGlide.setOnClickListener(this);
        setProgressVisibility(View.GONE);
    }

    /**
     * Marks the question as asked before showing it, so the dialog appears at most once even if
     * the user leaves without answering.
     */
    private void showOpenMusicDialog() {
        SharedPreferencesUtil.putBoolean(this, "showOpenMusic", true);
        new AlertDialog.Builder(this).setMessage("请问是否开启背景音乐？")
                .setTitle("提示")
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive choice starts BgMusic, shows the "on" icon and
                                // saves music as on.
                                isStopMusic = false;
                                Intent intent = new Intent(GonFengDao.this, BgMusic.class);
                                startService(intent);
                                qifu_quick.setBackgroundResource(R.mipmap.qifu_quick01);
                                SharedPreferences sharedPrefer = getSharedPreferences("Music", Context.MODE_PRIVATE);
                                sharedPrefer.edit().putBoolean("isStopMusic", false).commit();
                            }
                        }
                )
                .setNegativeButton("不开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative choice clears the dismiss listener first; otherwise the
                        // dismiss handler below would turn music back on right after this saves it
                        // as off.
                        isStopMusic = true;
                        ((AlertDialog) dialog).setOnDismissListener(null);
                        qifu_quick.setBackgroundResource(R.mipmap.qifu_quick02);
                        SharedPreferences sharedPrefer = getSharedPreferences("Music", Context.MODE_PRIVATE);
                        sharedPrefer.edit().putBoolean("isStopMusic", true).commit();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            // Runs for any dismissal that keeps the listener, including the back key or the
            // positive button, and in each case turns music on and saves that choice.
            @Override
            public void onDismiss(DialogInterface dialog) {
                isStopMusic = false;
                Intent intent = new Intent(GonFengDao.this, BgMusic.class);
                startService(intent);
                qifu_quick.setBackgroundResource(R.mipmap.qifu_quick01);
                SharedPreferences sharedPrefer = getSharedPreferences("Music", Context.MODE_PRIVATE);
                sharedPrefer.edit().putBoolean("isStopMusic", false).commit();
            }
        }).show();
    }

    /**
     * Builds the three pages once the record fetch is done or skipped; setting isGetData stops
     * onResume from starting the fetch again.
     */
    private void setContent() {
        fList = new ArrayList<Fragment>();
        // The integer passed to each fragment is the only difference between the three pages.
        fList.add(GonFengDaoFragment.newInstance(0, ""));
        fList.add(GonFengDaoFragment.newInstance(2, ""));
        fList.add(GonFengDaoFragment.newInstance(4, ""));
        manager = getSupportFragmentManager();
        fAdapter = new FragmentAdapter(manager, fList);
        content_viewPage.setAdapter(fAdapter);
        // A limit of 3 keeps every page alive, so switching pages by icon does not recreate the
        // fragments.
        content_viewPage.setOffscreenPageLimit(3);
        content_viewPage.setOnPageChangeListener(new TestPagerListener());
        isGetData = true;
    }

    /**
     * One-time move of up to two slot records kept in "QIFUTAI_PREFERENCE" into the GuiRen table,
     * guarded by "isUpDB", which is set even when both slot ids are 0 so the check never repeats.
     */
    private void upGuiRenData() {
        shared = getSharedPreferences("QIFUTAI_PREFERENCE", Context.MODE_PRIVATE);
        editor = shared.edit();
        long xiaongTime = shared.getLong("xiaongListTiem", 0);
        boolean isUpDB = shared.getBoolean("isUpDB", false);
        GuiRenRecordDBManage manage = new GuiRenRecordDBManage(this);
        if (!isUpDB) {
            int grenId = shared.getInt("guiren_id_1", 0);
            int grenId02 = shared.getInt("guiren_id_2", 0);
            int ghenLog01 = shared.getInt("gui_ren_log01", 0);
            int ghenLog02 = shared.getInt("gui_ren_log02", 0);
            int worshipTimes01 = shared.getInt("worship_times_1", 0);
            int worshipTimes02 = shared.getInt("worship_times_2", 0);
            // The record id is the patron id followed by the current milliseconds, e.g. id 5 at
            // millis 123 gives "5123".
            String recordId = grenId + "" + System.currentTimeMillis();
            if (grenId > 0) {
                GuiRen gr = new GuiRen();
                gr.setMemberId(UserUtils.getMemberId(this));
                gr.setId(ghenLog01);
                gr.setGuiRenId(grenId);
                gr.setDuration(worshipTimes01);
                // Slot 1 is stored at location 0 and slot 2 at location 1; both use the saved
                // incense time for their add time and incense time.
                gr.setLocation(0);
                gr.setAddTime(xiaongTime);
                gr.setRecordId(recordId);
                gr.setShangxiangTime(xiaongTime);
                manage.addGuiRenList(gr);
            }
            if (grenId02 > 0) {
                String recordId02 = grenId02 + "" + System.currentTimeMillis();
                GuiRen gr = new GuiRen();
                gr.setMemberId(UserUtils.getMemberId(this));
                gr.setId(ghenLog02);
                gr.setGuiRenId(grenId02);
                gr.setDuration(worshipTimes02);
                gr.setLocation(1);
                gr.setAddTime(xiaongTime);
                gr.setRecordId(recordId02);
                gr.setShangxiangTime(xiaongTime);
                manage.addGuiRenList(gr);
            }
            manage.closeDb();
            // The database is closed before the flag is written, so a failure while adding leaves
            // the flag unset and the move is tried again on the next visit.
            shared.edit().putBoolean("isUpDB", true).commit();
        }
    }

    /**
     * False until setContent runs; onResume checks it to decide whether the server records still
     * need fetching.
     */
    private boolean isGetData = false;

    /**
     * Without a network only the prompt shows and the pages stay unbuilt until a later resume
     * succeeds; a member not logged in gets the pages at once with no fetch.
     */
    private void getGuiRen() {
        if (CheckNet.isNetworkConnected(GonFengDao.this)) {
            boolean isLanded = UserUtils.isLanded(GonFengDao.this);
            if (isLanded) {
                final HashMap<String, String> params = ApiHelper.getAndroidParams(GonFengDao.this);
                setProgressVisibility(View.VISIBLE);
                // The request runs on the IO scheduler and reports on the main thread;
                // addSubscribe registers the subscription with the base activity.
                ApiHelper.getAndroidApi().getGuiRenList(ApiHelper.encryptParams(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                addSubscribe(disposable);
                            }
                        })
                        .subscribe(new StringObserver() {
                            // On error only the spinner is hidden; setContent is not called, so
                            // the pages stay empty until a later resume retries.
                            @Override
                            protected void onError(String errorMsg) {
                                setProgressVisibility(View.GONE);
                            }

                            @Override
                            protected void onSuccess(String result) {
                                setProgressVisibility(View.GONE);
                                // The result goes through mHandler as a GET_DATA message rather
                                // than being parsed here; MemberGuiRenParseData then runs as a
                                // separate main-thread message.
                                Message message = mHandler.obtainMessage();
                                Bundle bundle = new Bundle();
                                bundle.putString("result", result);
                                message.setData(bundle);
                                message.what = GET_DATA;
                                mHandler.sendMessage(message);
                            }
                        });
            } else {
                setContent();
            }
        } else {
            CheckNet.showOpenNetwork(GonFengDao.this);
        }
    }

    /**
     * Parses an array of location entries, each with optional "Left" and "Right" patrons and a
     * "TributeLogList", saving patrons through QiFuUtils.upGuiRen and logs through
     * RecordDBOperator.
     */
    protected void MemberGuiRenParseData(String result) {
        System.out.println("拿到贵人供奉记录: " + result);
        // A null result returns before setContent, so the pages are not built on this pass.
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONArray jArray = new JSONArray(result);
            int length = jArray.length();
            if (length > 0) {
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jobj = jArray.optJSONObject(i);
                    int locatin = jobj.optInt("Location");
                    JSONObject left = jobj.optJSONObject("Left");
                    JSONObject right = jobj.optJSONObject("Right");
                    Gson gson = new Gson();
                    GuiRenBen guiRenBen = null;
                    GuiRenBen guiRenBens = null;
                    // A side is parsed only when its object exists and has at least one key; a
                    // missing side leaves its patron null, and its log ids below fall back to 0.
                    if (left != null && left.length() > 0) {
                        String leftJson = left.toString();
                        guiRenBen = gson.fromJson(leftJson,
                                GuiRenBen.class);
                        QiFuUtils.upGuiRen(GonFengDao.this, guiRenBen);
                    }
                    if (right != null && right.length() > 0) {
                        String leftJson2 = right.toString();
                        guiRenBens = gson.fromJson(leftJson2,
                                GuiRenBen.class);
                        QiFuUtils.upGuiRen(GonFengDao.this,
                                guiRenBens);
                    }
                    JSONArray jsonArray = jobj
                            .optJSONArray("TributeLogList");
                    // Gson with a TypeToken turns the whole log array into a typed list in one
                    // call.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        Gson gs = new Gson();
                        Type type = new TypeToken<List<GongFengBen>>() {
                        }.getType();
                        String fromJsons = jsonArray.toString();

                        List<GongFengBen> classList = (List<GongFengBen>) gs.fromJson(
                                fromJsons, type);

                        // Each log is tagged with the entry's location, a display date, upload
                        // state 1, the two patron ids and the member id before the list is saved
                        // in one batch.
                        for (int j = 0; j < classList.size(); j++) {
                            GongFengBen gfb = classList.get(j);
                            gfb.setLocation(locatin);
                            gfb.setData(QiFuUtils.getCurrentData(gfb.getTime()));
                            gfb.setUpload(1);
                            gfb.setRecordIdL(guiRenBen != null ? guiRenBen.getGuiRenId() : 0);
                            gfb.setRecordIdR(guiRenBens != null ? guiRenBens.getGuiRenId() : 0);
                            // The date string from TimeUtil.getToDate must be all digits;
                            // otherwise parseInt throws and the catch below skips setContent.
                            gfb.setDateInt(Integer.parseInt(TimeUtil.getToDate(gfb.getTime())));
                            gfb.setMemberId(MemberId);
                        }
                        RecordDBOperator rdo = new RecordDBOperator(GonFengDao.this);
                        rdo.upShangXiaong(classList);
                    }
                }
            } else {
                // An empty array starts DaoGongFenService instead of saving anything, and the
                // pages are still built below.
                Intent intent = new Intent(GonFengDao.this, DaoGongFenService.class);
                startService(intent);
            }
            // setContent is reached only when parsing finishes without an exception; the finally
            // block hides the spinner either way.
            setContent();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Fragments signal through URIs: two fixed values show or hide the spinner, and any other URI
     * is checked for an "isStopMusic" query parameter.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
        if (uri.toString().equals("content://com.talvirio.calendar.ui.memo/showProgress")) {
            setProgressVisibility(View.VISIBLE);
        } else if (uri.toString().equals("content://com.talvirio.calendar.ui.memo/hideProgress")) {
            setProgressVisibility(View.GONE);
        } else {
            // Only the value "true" changes the state; "false" or a missing parameter leaves
            // isStopMusic unchanged, and nothing is saved to preferences here.
            String strstopmusic = uri.getQueryParameter("isStopMusic");
            if (strstopmusic != null) {
                if ("true".equals(strstopmusic)) {
                    isStopMusic = true;
                }

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fo_page01:
                // The icon and pager are updated only on a real change; the pager then calls
                // TestPagerListener, which sets the same values again.
                if (mPosition != 0) {
                    mPosition = 0;
                    setPageIcon(mPosition);
                    content_viewPage.setCurrentItem(mPosition);
                }
                break;
            case R.id.fo_page02:
                if (mPosition != 1) {
                    mPosition = 1;
                    setPageIcon(mPosition);
                    content_viewPage.setCurrentItem(mPosition);
                }
                break;
            case R.id.fo_page03:
                if (mPosition != 2) {
                    mPosition = 2;
                    setPageIcon(mPosition);
                    content_viewPage.setCurrentItem(mPosition);
                }
                break;
            case R.id.qifu_return:
                onBackPressed();
                break;
            case R.id.qifu_share:
                MobclickAgent.onEvent(this, "Dao_Huajian");
                // The share button toggles the menu: it opens when none is showing and otherwise
                // dismisses it and drops the reference, so the next tap builds a new one.
                if (popuWindow == null || !popuWindow.isShowing()) {
                    showPopupWindow();
                } else {
                    popuWindow.dismiss();
                    popuWindow = null;
                }
                break;
            case R.id.qifu_quick:

                // Flips the music state, starts or stops BgMusic to match, then saves the new
                // value so getMusic reads it on the next resume.
                if (isStopMusic) {
                    isStopMusic = false;
                    qifu_quick.setBackgroundResource(R.mipmap.qifu_quick01);
                    Intent intent = new Intent(this, BgMusic.class);
                    startService(intent);
                } else {
                    isStopMusic = true;
                    Intent intent = new Intent(this, BgMusic.class);
                    stopService(intent);
                    qifu_quick.setBackgroundResource(R.mipmap.qifu_quick02);
                }
                SharedPreferences sharedPrefer = getSharedPreferences("Music", Context.MODE_PRIVATE);
                sharedPrefer.edit().putBoolean("isStopMusic", isStopMusic).commit();
                break;
            // Tapping the guide hides it and raises the stored dismissal count that viewInfo
            // compares against 3.
            case R.id.iv_glide:
                ivGlide.setVisibility(View.GONE);
                view_glide.setVisibility(View.GONE);
                SharedPreferencesUtil.putBoolean(this, "isFirstEnterQifu", false);
                SharedPreferencesUtil.putInt(this, "enterQifuTime",
                        SharedPreferencesUtil.getInt(this, "enterQifuTime") + 1);
                break;
            default:
                break;
        }
    }

    /**
     * Each case gives the selected page the variant ending in 2 and the other pages the variant
     * ending in 3; any index outside 0 to 2 changes nothing.
     */
    private void setPageIcon(int position) {
        switch (position) {
            case 0:
                fo_page01.setBackgroundResource(R.mipmap.daodetianzun2);
                fo_page02.setBackgroundResource(R.mipmap.xunbaotianzun3);
                fo_page03.setBackgroundResource(R.mipmap.yuanshitianzun3);
                break;
            case 1:
                fo_page01.setBackgroundResource(R.mipmap.daodetianzun3);
                fo_page02.setBackgroundResource(R.mipmap.xunbaotianzun2);
                fo_page03.setBackgroundResource(R.mipmap.yuanshitianzun3);
                break;
            case 2:
                fo_page01.setBackgroundResource(R.mipmap.daodetianzun3);
                fo_page02.setBackgroundResource(R.mipmap.xunbaotianzun3);
                fo_page03.setBackgroundResource(R.mipmap.yuanshitianzun2);
                break;
        }
    }

    /**
     * Public entry that only forwards its argument to setPageIcon, so callers must pass a page
     * index from 0 to 2.
     */
    public void setDuration(int duration) {
        setPageIcon(duration);
    }

    /**
     * Keeps mPosition and the icons in step when the user swipes between pages.
     */
    class TestPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            mPosition = position;
            setPageIcon(position);
        }
    }

    /**
     * Null whenever no menu is showing; every path that dismisses it also sets it to null.
     */
    PopupWindow popuWindow = null;

    /**
     * Inflates a fresh layout on each call; the window is created only when the field is null,
     * which it is on every path that reaches this method.
     */
    private void showPopupWindow() {

        View view = LayoutInflater.from(this).inflate(
                R.layout.qifu_popupwindow, null);
        TextView popuBut01 = (TextView) view.findViewById(R.id.qiuf_popu_but01);
        TextView popuBut02 = (TextView) view.findViewById(R.id.qiuf_popu_but02);
        TextView popuBut03 = (TextView) view.findViewById(R.id.qiuf_popu_but03);
        TextView popuBut04 = (TextView) view.findViewById(R.id.tv_wishing_lamp);
        popuBut04.setText("祈福殿");
        popuBut03.setVisibility(View.GONE);
        // The window is built non-focusable and later stays non-focusable, so the activity keeps
        // key events and onBackPressed handles closing the menu.
        if (popuWindow == null) {
            popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        popuBut04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(GonFengDao.this, "Wish_choose");
                // Setting isStopMusic to true before leaving makes onPause skip stopping BgMusic,
                // so any playing music carries on into the chooser; getMusic restores the stored
                // value on return.
                isStopMusic = true;
                SharedPreferencesUtil.putInt(GonFengDao.this, "qifuType", 0);
                Intent intent = new Intent();
                intent.setClass(GonFengDao.this, ChooseQifuTypeActivity.class);
                // The chooser's result comes back to onActivityResult with qifuType as the request
                // code.
                startActivityForResult(intent, qifuType);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.day_push_left_out);
                popuWindow.dismiss();
                popuWindow = null;
            }
        });
        popuBut01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isStopMusic = true;
                Intent intent = new Intent();
                intent.setClass(GonFengDao.this, QiFiRecordActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.day_push_left_out);
                popuWindow.dismiss();
                popuWindow = null;
            }
        });
        popuBut02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popuWindow.dismiss();
                popuWindow = null;
                setProgressVisibility(View.VISIBLE);
                // Message 10 makes mHandler call sendShare, with the spinner shown first.
                mHandler.sendEmptyMessage(10);

            }
        });
        popuBut03.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popuWindow.dismiss();
                popuWindow = null;
                mHandler.sendEmptyMessage(12);
            }
        });
        // The black background drawable is set together with outside-touchable so that touches
        // outside the window dismiss it.
        popuWindow.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(Color.BLACK);
        popuWindow.setBackgroundDrawable(cd);
        popuWindow.setFocusable(false);
        // Shown below the share button with no offset.
        popuWindow.showAsDropDown(button_share, 0, 0);
    }

    /**
     * The benefit request runs on the shared thread pool because the WebServiceData call blocks;
     * with no network only the prompt appears and mCardBene keeps its prior value.
     */
    private void CheckMemberCardBenefit() {
        if (CheckNet.isNetworkConnected(this)) {
            Map<String, Object> map = WebServiceData.getMap(this);
            map.put("benefitType", "qifu");
            run = new CheckMemberCardBenefitRun(map);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Holds the request map built on the main thread and posts the raw reply to mHandler as
     * CHECK_CARD.
     */
    class CheckMemberCardBenefitRun implements Runnable {
        private Map<String, Object> params;

        CheckMemberCardBenefitRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // This blocking call runs on the pool thread; the result, possibly null, is handed to
            // the main thread rather than parsed here.
            String result = WebServiceData.getAndroidServiceDataByWap("CheckMemberCardBenefit", params);
            Message message = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.setData(bundle);
            message.what = CHECK_CARD;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Null or blank replies return at once, leaving mCardBene unchanged.
     */
    private void checkParseData(String result) {
        if (result == null || "".equals(result.trim()))
            return;
        try {
            System.out.println("免费: " + result);
            JSONObject jObject = new JSONObject(result);
            // A missing "Status" reads as 0, so only an explicit 1 updates the benefit.
            int status = jObject.optInt("Status", 0);
            if (status == 1) {
                JSONObject benefitObject = jObject.optJSONObject("Benefit");
                // The "Benefit" object is turned back into a string and converted to CardBene
                // through the library JSON helper.
                mCardBene = (CardBene) JsonUtils.jsonToObject(benefitObject.toString(), new TypeToken<CardBene>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Created as a field while the activity is built on the main thread, so every message,
     * including those sent from the pool thread, is handled on the main thread.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Message 10 comes from the share item in the popup menu.
                case 10:
                    sendShare();
                    break;
                case GET_DATA:
                    String result = msg.getData().getString("result");
                    MemberGuiRenParseData(result);
                    break;
                case CHECK_CARD:
                    String resultCard = msg.getData().getString("result");
                    checkParseData(resultCard);
                    break;
                case 12:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fetches patrons when QiFuUtils reports no local patron data or when "dao_jiao_up_data" is
     * true, its default; otherwise nothing is done.
     */
    private void getGuiRenList() {
        QiFuUtils qiFuUtils = new QiFuUtils(this);
        boolean upData = SharedPreferencesUtil.getBoolean(this, "dao_jiao_up_data",
                true);
        boolean isDataToGuiRen = qiFuUtils.getIsDataToGuiRen();
        // When a fetch is needed but there is no network, only the prompt shows.
        if (!isDataToGuiRen || upData) {
            if (CheckNet.isNetworkConnected(this)) {
                qiFuUtils.getGuiRen();
            } else {
                CheckNet.showOpenNetwork(this);
            }
        }
    }

    /**
     * With local incense data and no pending update, a logged-in member gets the incense log; in
     * every other case the incense data is fetched again when online.
     */
    private void getIncenseData() {
        QiFuUtils qiFuUtils = new QiFuUtils(this);
        boolean isDataToIncense = qiFuUtils.getIsDataToIncense();
        boolean upData = SharedPreferencesUtil.getBoolean(this, "dao_jiao_up_data",
                true);
        if (isDataToIncense && !upData) {
            boolean isLanded = UserUtils.isLanded(this);
            if (isLanded) {
                qiFuUtils.getIncenseLog();
            }
        } else {
            if (CheckNet.isNetworkConnected(this)) {
                qiFuUtils.getIncense();
            }
        }
    }

    /**
     * Opens the share dialog with the app title and share text, then posts message 11 half a
     * second later.
     */
    private void sendShare() {
        new ShareUtils(this).showShareDialog("易奇八字", getString(R.string.share_text));
        Message message = mHandler.obtainMessage();
        message.what = 11;
        mHandler.sendMessageDelayed(message, 500);
    }

    /**
     * The chooser returns 302 for the wishing-lamp screen and 303 for GongFengFo; any other result
     * code leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == qifuType) {
            switch (resultCode) {
                // getMusic runs before leaving so isStopMusic again reflects the stored
                // preference, which onBackPressed then uses to decide whether to stop BgMusic.
                case 302:
                    getMusic();
                    Intent sishingLampIntent = new Intent(this, SishingLampMainActivity.class);

                    Map<String, Object> map = new HashMap<>();
                    map.put("open_type", "GonFengDao");
                    MobclickAgent.onEventObject(this, "OpenXyd", map);
                    startActivity(sishingLampIntent);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.day_push_left_out);
                    // Closing this screen after starting the next one leaves the new screen in its
                    // place on the back stack.
                    this.onBackPressed();
                    break;
                case 303:
                    getMusic();
                    Intent intent = new Intent(this, GongFengFo.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.day_push_left_out);
                    this.onBackPressed();
                    break;
            }
        }
    }

    /**
     * Always reloads isStopMusic from preferences, defaulting to off, but touches the service and
     * icon only after onPause stopped playback.
     */
    private void getMusic() {
        SharedPreferences sharedPrefer = getSharedPreferences("Music", Context.MODE_PRIVATE);
        isStopMusic = sharedPrefer.getBoolean("isStopMusic", true);
        // The flag is cleared first so each pause leads to at most one restart.
        if (isOnRestarMusic) {
            isOnRestarMusic = false;
            if (!isStopMusic) {
                Intent intent = new Intent(GonFengDao.this, BgMusic.class);
                startService(intent);
                qifu_quick.setBackgroundResource(R.mipmap.qifu_quick01);
            } else {
                qifu_quick.setBackgroundResource(R.mipmap.qifu_quick02);
            }
        }
    }

    /**
     * Stops playing music whenever the screen is hidden, and marks it for restart in getMusic.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenQifu");
        MobclickAgent.onPause(this);
        // When isStopMusic was set true on the way out, as the popup items do, the service is left
        // running.
        if (!isStopMusic) {
            Intent intent = new Intent(this, BgMusic.class);
            stopService(intent);
            isOnRestarMusic = true;
        }
    }

    /**
     * Stops BgMusic when the activity ends while music is marked on, covering exits other than the
     * back key.
     */
    @Override
    public void finish() {
        super.finish();
        if (!isStopMusic) {
            Intent intent = new Intent(this, BgMusic.class);
            stopService(intent);

        }
    }

    /**
     * Back first closes an open popup menu; only when none is showing does it stop music and leave
     * the screen with the right-slide animation.
     */
    @Override
    public void onBackPressed() {
        // The reference is dropped together with the dismissal so the share button builds a new
        // menu next time.
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
            popuWindow = null;
        } else {
            if (!isStopMusic) {
                Intent intent = new Intent(this, BgMusic.class);
                stopService(intent);
            }
            super.onBackPressed();
            overridePendingTransition(R.anim.day_push_right_in01,
                    R.anim.day_push_right_out);
        }
    }
}
