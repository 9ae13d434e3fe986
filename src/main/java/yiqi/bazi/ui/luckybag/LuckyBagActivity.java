/*
 * Shows the lucky-bag screen: a three-column grid of bag categories above a content area that
 * holds one BagListFragment per category, with only the selected one visible. On start it runs two
 * web-service calls on a shared thread pool, for the category list and for the member's
 * wealth-tree orders. Each call posts its raw result to myHandler with a message code, and the
 * handler parses it on the main thread. A separate free-bag flow sends the user to the platform
 * market page for this package. When the activity starts again, the time spent away picks the next
 * dialog, which can request a bag and open FillwishActivity with the returned pay number.
 */
package yiqi.bazi.ui.luckybag;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.TopBagAdapter;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.BrandBen;
import yiqi.bazi.ben.LuckyBagBen;
import yiqi.bazi.ui.appbusiness.FeedbackList;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.GridSpacingItemDecoration;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 运气福袋
 */

public class LuckyBagActivity extends BaseActivity implements View.OnClickListener, OnFragmentInteractionListener {

    /**
     * Intent extra key for the index of the category shown first; viewInfo reads it with a default
     * of 0.
     */
    public static final String OPEN_TYPE = "openType";

    private ImageView luck_bag;
    private LinearLayout bag_content;
    private int openType;
    private RecyclerView top_recycler;
    private TopBagAdapter mTopBagAdapter;
    /**
     * Categories from the last parsed list response; index i here matches index i in fragmentList
     * and the grid position passed to the click listener.
     */
    private List<LuckyBagBen> mList = new ArrayList<>();

    /**
     * Built once in parseData, in the same order as mList, so a grid position can index both lists
     * directly.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The fragment currently visible in bag_content; switchContent hides it before showing
     * another, so it must be set by initContent first.
     */
    private Fragment mContent;
    /**
     * Selected grid position, shared by the click listener, onResume and parseData; initContent
     * uses it to build a fragment tag.
     */
    private int onPosition = 0;
    private Button open_lucky_tree;
    private WealthTreeListByMemberIdRun wealthTreeListRun;

    private RelativeLayout free_ad_image;
    /**
     * Set only after the market activity starts without throwing; onStart reads it and clears it,
     * so the follow-up dialog appears once per market visit.
     */
    private boolean isOpenAppMarket = false;
    /**
     * Milliseconds when the market page was opened; onStart subtracts it from the current time to
     * decide which dialog follows.
     */
    private long OpenTime = 0;
    private WealthBrandListRun run;

    private GiveWealthBrandRun welathRun;
    private String payNo;
    /**
     * Message code for the wealth-tree result; the list and give-bag results use the literal codes
     * 1 and 2 in myHandler.
     */
    private static final int WISH_PROMPT = 3;
    private TextView free_ad_str;
    private AnimatorSet adminAnimator;

    /**
     * Static, so every instance and any other class reading it see the value from the most recent
     * parseData call.
     */
    public static boolean HasPracticeGift;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // The layout must be set before viewInfo, because every find call there searches this
        // content view.
        setContentView(R.layout.lucky_bag);
        MobclickAgent.onEvent(this, "Open_LuckyBag");
        setTitleContent("好运福袋", 8, 8, ContextCompat.getColor(this, R.color.bg18));

        // Registered before the requests start, and unregistered in onDestroy to match.
        EventBus.getDefault().register(this);

        viewInfo();

        // Both requests are queued on the pool without waiting for each other, so their results
        // can reach myHandler in either order.
        WealthBrandList();
        WealthTreeListByMemberId();
    }


    private void viewInfo() {
        openType = getIntent().getIntExtra(OPEN_TYPE, 0);
        ImageView activity_return01 = (ImageView) ViewUtls.find(this, R.id.activity_return01);
        TextView activity_text2 = (TextView) ViewUtls.find(this, R.id.activity_text2);
        luck_bag = (ImageView) ViewUtls.find(this, R.id.luck_bag);
        bag_content = (LinearLayout) ViewUtls.find(this, R.id.bag_content);
        free_ad_image = (RelativeLayout) ViewUtls.find(this, R.id.free_ad_image);
        free_ad_str = (TextView) ViewUtls.find(this, R.id.free_ad_str);
        open_lucky_tree = (Button) ViewUtls.find(this, R.id.open_lucky_tree);

        activity_text2.setText("我的福袋");
        activity_text2.setVisibility(View.VISIBLE);

        activity_return01.setOnClickListener(this);
        activity_text2.setOnClickListener(this);
        luck_bag.setOnClickListener(this);
        free_ad_image.setOnClickListener(this);
        open_lucky_tree.setOnClickListener(this);

        // The pulse animation runs only while the stored flag is false; wealthParseData sets that
        // flag after a successful free-bag request.
        if(!UserUtils.getIsExitsHaoPingWealthTreeOrder(this)) {
            startAdmin(free_ad_str);
        }

        top_recycler = (RecyclerView) ViewUtls.find(this, R.id.top_recycler);
        setTopRecyclerView();
    }

    /**
     * Scales the view on both axes together; the set is kept in adminAnimator so onDestroy can
     * cancel an animation that would otherwise repeat forever.
     */
    private void startAdmin(View t) {
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(t, "scaleX", 1.0f, 1.5f);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(t, "scaleY", 1.0f, 1.5f);

        oa1.setDuration(1000);
        oa3.setDuration(1000);

        // Both repeat forever, and REVERSE makes the text pulse between 1.0x and 1.5x, one second
        // each way.
        oa1.setRepeatCount(ObjectAnimator.INFINITE);
        oa1.setRepeatMode(ObjectAnimator.REVERSE);
        oa3.setRepeatCount(ObjectAnimator.INFINITE);
        oa3.setRepeatMode(ObjectAnimator.REVERSE);
        AnimatorSet animatorSet = new AnimatorSet();
        // play().with() starts both axis animators at the same moment, so the view grows evenly.
        animatorSet.play(oa1).with(oa3);
        animatorSet.start();
        adminAnimator = animatorSet;
    }

    //设置列表
    private void setTopRecyclerView() {

        // Three columns here must match the span count of 3 given to GridSpacingItemDecoration
        // below, or the spacing will not line up with the grid.
        top_recycler.setLayoutManager(new GridLayoutManager(this, 3));
        mTopBagAdapter = new TopBagAdapter(this, mList);
        mTopBagAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int isFriends) {
                // The analytics event name carries the position, so tapping position 2 sends
                // "luckyBag_type2".
                MobclickAgent.onEvent(LuckyBagActivity.this, "luckyBag_type" + postion);
                onPosition = postion;
                // The open-tree button is shown only while the first category is selected; every
                // other position hides it.
                if (onPosition == 0) {
                    open_lucky_tree.setVisibility(View.VISIBLE);
                } else {
                    open_lucky_tree.setVisibility(View.GONE);
                }
                // setItem records the selection and notifyDataSetChanged redraws all cells, so the
                // old highlight is cleared.
                mTopBagAdapter.setItem(onPosition);
                mTopBagAdapter.notifyDataSetChanged();
                setBagListContent(onPosition);
            }
        });
        top_recycler.setAdapter(mTopBagAdapter);
        // 12 dp is converted to pixels for the current screen density before it is used as the
        // grid gap.
        int spacingInPixels = UnitConverterUtils.dip2px(this, 12);
        top_recycler.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, true));
        top_recycler.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling so the grid does not scroll separately from the page around
        // it.
        top_recycler.setNestedScrollingEnabled(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.activity_text2:
                // "My bags" needs a signed-in user; anyone else is sent to the quick login screen.
                if (UserUtils.isLanded(this)) {
                    startActivity(new Intent(this, MyBagActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    QuickLoginRegActivity.start(this, false);
                }
                break;
            // The open-tree button and the bag image share one case, so both open
            // LuckyForestActivity.
            case R.id.open_lucky_tree:
            case R.id.luck_bag://进入运气福袋

                startActivity(new Intent(this, LuckyForestActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

                break;
            case R.id.free_ad_image://免费领取福袋广告

                // The free-bag offer also needs a signed-in user before its first dialog is shown.
                if (UserUtils.isLanded(this)) {
                    shosFreeDailog();
                } else {
                    QuickLoginRegActivity.start(this, false);
                }
                break;
        }
    }


    /**
     * First dialog of the free-bag flow; its three buttons go to the market page, simply close, or
     * open the feedback list.
     */
    private void shosFreeDailog() {
        // 首先得到整个View
        View view = getLayoutInflater().inflate(R.layout.free_bag1, null);
        Button praise_but = (Button) view.findViewById(R.id.praise_but);
        Button continue_but = (Button) view.findViewById(R.id.continue_but);
        Button feedback_but = (Button) view.findViewById(R.id.feedback_but);
        // 创建一个Dialog
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        praise_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // The market URI is built from this app's own package name; if no activity can
                    // handle it, startActivityForResult throws, and the catch shows a toast
                    // instead.
                    Uri uri = Uri.parse("market://details?id=" + LuckyBagActivity.this.getPackageName());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(it, 0);
                    // These two assignments follow the start call, so a throwing start leaves them
                    // unset and onStart will show no follow-up dialog.
                    isOpenAppMarket = true;
                    OpenTime = System.currentTimeMillis();
                } catch (Exception e) {
                    Toast.makeText(LuckyBagActivity.this, "您的手机上没有安装应用市场 !", Toast.LENGTH_SHORT).show();
                }

            }
        });

        continue_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        feedback_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(LuckyBagActivity.this, FeedbackList.class);
                // open_type 1 is handed to FeedbackList as given, in the same way as in
                // showFreeDailog2.
                intent.putExtra("open_type", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });

    }

    /**
     * Shown by onStart when the user stayed away more than 10 seconds; the radio group picks
     * brandId and the confirm button sends the request with it.
     */
    private void showFreeBagReceive() {
        // 首先得到整个View
        View view = getLayoutInflater().inflate(R.layout.free_bag_receive, null);
        Button determine = (Button) view.findViewById(R.id.determine);
        RadioGroup praise_but = (RadioGroup) view.findViewById(R.id.praise_but);

        // 创建一个Dialog
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GiveWealthBrand();

            }
        });

        praise_but.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The kyfd_fd1 button selects 4 and any other checked button selects 13; if the
                // user never changes the group, brandId keeps its current value, which starts at
                // 4.
                if (checkedId == R.id.kyfd_fd1) {
                    brandId = 4;
                } else
                    brandId = 13;
            }
        });
    }

    /**
     * Brand chosen in showFreeBagReceive; it lasts for the life of the activity, so a later dialog
     * starts from the last choice.
     */
    private int brandId = 4;

    /**
     * Shown by onStart when the user came back within 10 seconds; its market button sets OpenTime
     * again, so the timing starts over.
     */
    private void showFreeDailog2() {
        // 首先得到整个View
        View view = getLayoutInflater().inflate(R.layout.free_bag2, null);
        Button praise_but = (Button) view.findViewById(R.id.praise_but);
        Button feedback_but = (Button) view.findViewById(R.id.feedback_but);

        // 创建一个Dialog
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        praise_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    Uri uri = Uri.parse("market://details?id=" + LuckyBagActivity.this.getPackageName());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(it, 0);
                    isOpenAppMarket = true;
                    OpenTime = System.currentTimeMillis();
                } catch (Exception e) {
                    Toast.makeText(LuckyBagActivity.this, "您的手机上没有安装应用市场 !", Toast.LENGTH_SHORT).show();
                }
            }
        });


        feedback_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(LuckyBagActivity.this, FeedbackList.class);
                intent.putExtra("open_type", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });

    }

    /**
     * The runnable is reused unless the chosen brand changed; for example, a request with 4
     * followed by one with 13 builds a new GiveWealthBrandRun, while a second 13 reuses it.
     */
    private void GiveWealthBrand() {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            if (welathRun == null || welathRun.brandId != brandId) {
                welathRun = new GiveWealthBrandRun(brandId);
            }
            ThreadPoolManager.getsInstance().execute(welathRun);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Status 1 counts as success. The returned Payno opens FillwishActivity, the offer image is
     * hidden, and the stored flag is set so onResume keeps it hidden and viewInfo skips the pulse
     * next time.
     */
    private void wealthParseData(String result) {
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;}

        try {
            JSONObject jsonObject = new JSONObject(result);

            // A missing Status reads as 0 and goes to the failure toast.
            int Status = jsonObject.optInt("Status", 0);

            if (Status == 1) {
                payNo = jsonObject.optString("Payno");
                Intent intent = new Intent(this, FillwishActivity.class);
                intent.putExtra("payno", payNo);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                free_ad_image.setVisibility(View.GONE);
                UserUtils.setIsExitsHaoPingWealthTreeOrder(this,true);
            } else {
                Toast.makeText(LuckyBagActivity.this, "获取福袋失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block hides the progress view even when the JSON cannot be parsed.
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * A single list runnable is created and reused; offline, the user is prompted to enable the
     * network and no request is made.
     */
    private void WealthBrandList() {
        if (CheckNet.isNetworkConnected(this)) {
            if (run == null) {
                run = new WealthBrandListRun();
            }
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Runs on a pool thread and does only the network call; parsing and view changes happen after
     * myHandler receives message code 1.
     */
    class WealthBrandListRun implements Runnable {
        @Override
        public void run() {
            // The raw response string, possibly null, goes into the bundle unchanged; parseData
            // handles null and blank input.
            String result = WebServiceData.WealthBrandList(LuckyBagActivity.this);

            Message message = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.setData(bundle);
            message.what = 1;
            myHandler.sendMessage(message);
        }
    }

    /**
     * Fills mList, creates one fragment per category, shows the one at openType, and may open the
     * practice-gift prompt.
     */
    private void parseData(String result) {
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            System.out.println(result);

            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.optJSONArray("List");
            // The two practice-gift fields are read before the list is used, and the prompt for
            // them is shown after the fragments are added.
            HasPracticeGift = jsonObject.optBoolean("HasPracticeGift");
            String PracticeGiftDescn = jsonObject.optString("PracticeGiftDescn");

            // mList is cleared before filling, so parsing a response a second time does not leave
            // old categories in the adapter's list.
            mList.clear();
            if (jsonArray != null && jsonArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<LuckyBagBen>>() {
                }.getType();
                ArrayList<LuckyBagBen> list = gson.fromJson(jsonArray.toString(), type);
                if (list.size() > 0) {
                    mList.addAll(list);
                }
            }

            // Starts the selection at the category from the intent, so the highlighted cell and
            // the visible fragment agree.
            onPosition = openType;
            mTopBagAdapter.setItem(onPosition);
            mTopBagAdapter.notifyDataSetChanged();

            if (mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    Fragment ft = BagListFragment.newInstance(mList.get(i));
                    fragmentList.add(ft);
                }
                // openType must be smaller than the number of categories, since it indexes
                // fragmentList directly.
                initContent(fragmentList.get(openType));
            }

            if(HasPracticeGift){
                showReceiveDialog("晋升进土免费兑换",PracticeGiftDescn);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }


    /**
     * A prompt whose confirm and cancel buttons both only close it.
     */
    private void showReceiveDialog(String title, String content) {
        DialogUtils.showPrompt(this, title , content, new DialogUtils.MyDialogInterface() {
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
     * Adds the first fragment with a tag built from onPosition and records it in mContent, so the
     * first switchContent call has a fragment to hide.
     */
    private void initContent(Fragment fc) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.bag_content, fc, "fragment" + onPosition).show(fc);
        mContent = fc;
        transaction.commit();
    }

    /**
     * Shows the fragment for index and sizes bag_content to its brand grid. For example, 7 brands
     * give ceil(7 / 3f) = 3 rows, so the height is three times 129 dp in pixels.
     */
    private void setBagListContent(int index) {

        LuckyBagBen tempBen = mList.get(index);
        if (fragmentList.get(index) == null) {
            Fragment ft = BagListFragment.newInstance(tempBen);
            fragmentList.set(index, ft);
        }
        switchContent(fragmentList.get(index), "fragment" + index);

        // Dividing by 3f keeps the fraction, so ceil counts a partly filled last row; integer
        // division would round 7/3 down to 2.
        int lineNum = (int) Math.ceil(tempBen.getBrandList().size() / 3f);
        int height = UnitConverterUtils.dip2px(this, 129) * lineNum;
        ViewGroup.LayoutParams params = bag_content.getLayoutParams();
        params.height = height;
        bag_content.setLayoutParams(params);
    }


    /**
     * Each fragment is added once and afterwards only hidden or shown, so it keeps its views and
     * state across switches; passing the current fragment does nothing.
     */
    public void switchContent(Fragment to, String tag) {
        if (mContent != to) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // A fragment that is not yet added is added with the given tag; one that is already
            // added is just shown.
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(mContent).add(R.id.bag_content, to, tag).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mContent = to;
        }
    }

    /**
     * Constant.select_bag_type at 0 or above asks for that category; it is reset to -1 at once, so
     * the request is used only once even if the list has not loaded yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Open_LuckyBag");
        MobclickAgent.onResume(this);

        if (Constant.select_bag_type >= 0) {
            onPosition = Constant.select_bag_type;
            Constant.select_bag_type = -1;
            // Unless mList has more entries than the requested position, the switch is skipped,
            // which also covers the case where the list has not arrived.
            if (mList != null && mList.size() > onPosition) {
                if (onPosition == 0) {
                    open_lucky_tree.setVisibility(View.VISIBLE);
                } else {
                    open_lucky_tree.setVisibility(View.GONE);
                }
                mTopBagAdapter.setItem(onPosition);
                mTopBagAdapter.notifyDataSetChanged();
                setBagListContent(onPosition);
            }
        }

        // The free-bag offer is hidden only when the user is signed in and the stored flag is set;
        // in any other case it is shown again on each resume.
        if (UserUtils.isLanded(this) && UserUtils.getIsExitsHaoPingWealthTreeOrder(this)) {
            free_ad_image.setVisibility(View.GONE);
        } else {
            free_ad_image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts its result with WISH_PROMPT, so myHandler sends it to wishParseData.
     */
    class WealthTreeListByMemberIdRun implements Runnable {
        @Override
        public void run() {
            String result = WebServiceData.WealthTreeListByMemberId(LuckyBagActivity.this);
            Message message = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.setData(bundle);
            message.what = WISH_PROMPT;
            myHandler.sendMessage(message);
        }
    }

    /**
     * When offline this returns quietly, unlike WealthBrandList, which prompts the user.
     */
    private void WealthTreeListByMemberId() {
        if (CheckNet.isNetworkConnected(this)) {
            if (wealthTreeListRun == null) {
                wealthTreeListRun = new WealthTreeListByMemberIdRun();
            }
            ThreadPoolManager.getsInstance().execute(wealthTreeListRun);
        }
    }

    /**
     * Looks for the first order whose wish is not yet filled and shows a dialog for that one only;
     * the break stops at the first match.
     */
    private void wishParseData(String result) {
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.optJSONArray("List");

            if (jsonArray != null && jsonArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<BrandBen>>() {
                }.getType();
                ArrayList<BrandBen> list = gson.fromJson(jsonArray.toString(), type);
                for (int i = 0; i < list.size(); i++) {
                    BrandBen mBrandBenOrder = list.get(i);
                    if (!mBrandBenOrder.isWished()) {
                        showWishedDialog(mBrandBenOrder);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * The confirm button opens FillwishActivity with both the order's pay number and the order
     * object as extras; cancel and the close icon only close the dialog.
     */
    private void showWishedDialog(final BrandBen mBrandBenOrder) {
        // 首先得到整个View
        View view = getLayoutInflater().inflate(R.layout.prompt_wish_dialog, null);
        Button determine = (Button) ViewUtls.find(view, R.id.determine);
        Button cancel = (Button) ViewUtls.find(view, R.id.cancel);
        ImageView close_icon = (ImageView) ViewUtls.find(view, R.id.close_icon);

        // 创建一个Dialog
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(LuckyBagActivity.this, FillwishActivity.class);
                intent.putExtra("payno", mBrandBenOrder.getPayno());
                intent.putExtra("BrandBen", mBrandBenOrder);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof String) {

        }
    }


    /**
     * Set by the first-recharge event and used once by onBackPressed.
     */
    boolean firstChargeSuccess = false;

    /**
     * ThreadMode.MAIN delivers the event on the main thread, the same thread on which
     * onBackPressed reads the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        switch (str) {
            // Only this event string changes state; any other string is ignored.
            case "com.talvirio.bazi.recharge_success_first":
                firstChargeSuccess = true;
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Open_LuckyBag");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Unregisters from EventBus, stops the endless pulse animation, and cancels the queued list
     * and wealth-tree runnables.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (adminAnimator != null) {
            adminAnimator.cancel();
        }
        ThreadPoolManager.getsInstance().cancel(wealthTreeListRun);
        if (run != null) {
            ThreadPoolManager.getsInstance().cancel(run);
        }
    }

    /**
     * Runs when the user comes back from the market page. For example, 15000 ms away gives the
     * receive dialog, while 8000 ms gives showFreeDailog2.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isOpenAppMarket && OpenTime > 0) {
            // The flag is cleared before branching, so a later start without a new market visit
            // shows nothing.
            isOpenAppMarket = false;
            long time = (System.currentTimeMillis() - OpenTime);
            if (time > 10000) {
                showFreeBagReceive();
            } else
                showFreeDailog2();
        }

    }

    /**
     * After a first-recharge event, the first back press shows the recharge prompt and clears the
     * flag; only the next press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (firstChargeSuccess) {
            firstChargeSuccess = false;
            Constants.showFirstRechargeSuccess(this);
        } else {
            super.onBackPressed();
            // Swaps in the right-slide exit animation before finish closes the activity.
            overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
            finish();
        }
    }

    /**
     * Created together with the activity on its main thread, so this Handler uses that looper and
     * every parse method it calls can update views.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case 2:
                    result = msg.getData().getString("result");

                    wealthParseData(result);
                    break;

                case WISH_PROMPT:

                    result = msg.getData().getString("result");
                    wishParseData(result);
                    break;
            }
        }

    };


    /**
     * Keeps its own copy of brandId so GiveWealthBrand can compare it with the current choice and
     * decide whether to reuse this runnable.
     */
    class GiveWealthBrandRun implements Runnable {
        private int brandId;

        GiveWealthBrandRun(int brandId) {
            this.brandId = brandId;
        }

        @Override
        public void run() {
            // The result is posted with code 2, which myHandler passes to wealthParseData.
            String result = WebServiceData.AndroidCreaditGiveWealthBrand(LuckyBagActivity.this, brandId, 1);
            Message message = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.setData(bundle);
            message.what = 2;
            myHandler.sendMessage(message);
        }
    }
}
