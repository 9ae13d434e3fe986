/*
 * Drives a member's wish tree screen. It fetches the tree from a web service and draws the level
 * image, experience bar, water count, wish list, up to two collectible wish-value bubbles, the
 * hung ornaments and one advertisement icon. From there the user can water, wish, collect,
 * decorate and redeem rewards. Each server call is a Runnable submitted to ThreadPoolManager that
 * blocks on the service and posts the raw reply to myHandler under a MSG code; the handler passes
 * it to a matching parse method on the main thread, which updates the shared mMemberWishingTree
 * and local lists and redraws the affected views. Most actions read mMemberWishingTree, so they
 * work only after the first GetMemberWishingTree reply has parsed, and list positions travel
 * through Message.arg1 so a reply updates the item it was sent for.
 */
package yiqi.bazi.ui.luckybag.wish;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.WishListAdapter;
import yiqi.bazi.adapter.WishRewardAdapter;
import yiqi.bazi.adapter.WishTaskAdapter;
import yiqi.bazi.ben.MemberWishingTree;
import yiqi.bazi.ben.Ornament;
import yiqi.bazi.ben.TreeReward;
import yiqi.bazi.ben.TreeTask;
import yiqi.bazi.ben.WishValue;
import yiqi.bazi.common.MaxHeightRecyclerView;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.luckybag.LuckyBagActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.WishTreeUtils;
import yiqi.bazi.widgets.SwingAnimation;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.MonthInfo;
import selnovio.com.mylibrary.ben.YearBase;
import selnovio.com.mylibrary.common.GridSpacingItemDecoration;
import selnovio.com.mylibrary.common.MyGridLayoutManager;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.ui.MonthPaySelectDialog;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Acts as the click listener for the header, tree, wish, reward, water and bubble views registered
 * in viewInfo and setWishValue, and as an EventBus subscriber through onEvent.
 */
public class WishTreeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the tree to load; setUpViewAndData falls back to 1 when the extra is
     * absent.
     */
    public static final String WISH_TREE_ID = "wishTreeId";
    private ImageView tree_img;
    private GifImageView activity_icon;
    private TextView tree_levels, tree_value, tree_myvalue;
    private ImageView value_view;
    private RelativeLayout reward_view;
    private RelativeLayout water_img;
    private ImageView wish_img, decoration_img, reward_prompt, water_icon, water_adm_img1, water_adm_img2;
    private TextView add_wish, water_prompt;
    /**
     * WishValueLayouts has two slots, index-aligned with WishValueViews, WishValues and the first
     * two entries of wishValueLsit, so bubble i always stands for wishValueLsit.get(i).
     */
    private LinearLayout no_data,WishValueLayouts[] = new LinearLayout[2];
    private LinearLayout wiwh_layout1;
    private MaxHeightRecyclerView whish_recyclerView;
    private RecyclerView task_recyclerView;
    private LinearLayout recycler_more;
    private ImageView arrow_icon;
    /**
     * Frame animation taken from water_adm_img2's background when the alpha phase of startWater
     * begins, and stopped when that phase ends.
     */
    private AnimationDrawable animaition;
    /**
     * True while the watering animation is running; startWater ignores calls while it is set, and
     * the end listener of animation_Y1 clears it.
     */
    private boolean isAdmin;

    /**
     * Ids of the two wish-value bubble layouts; onClick matches a clicked view against this array
     * to find which bubble was tapped.
     */
    private int[] WishValueViews = new int[]{R.id.wish_value_view1, R.id.wish_value_view2};
    /**
     * Ids of the text views inside each bubble that show the amount, at the same index as
     * WishValueViews.
     */
    private int[] WishValues = new int[]{R.id.wish_value1, R.id.wish_value2};

    /**
     * One row of slot layouts per tree level: row 0 has 2 slots, row 1 has 4 and row 2 has 6.
     * setTreeQrnament picks row level-1, so levels outside 1 to 3 index past the array.
     */
    private int[][] ornamentViews = new int[][]{{R.id.bag_item1, R.id.bag_item2},
            {R.id.bag_item3, R.id.bag_item4, R.id.bag_item5, R.id.bag_item6},
            {R.id.bag_item7, R.id.bag_item8, R.id.bag_item9, R.id.bag_item10, R.id.bag_item11, R.id.bag_item12}};
    /**
     * Same shape as ornamentViews; entry [r][i] is the icon view inside slot layout [r][i], where
     * the ornament image is loaded.
     */
    private int[][] ornamentIcons = new int[][]{{R.id.bag_item_icon1, R.id.bag_item_icon2},
            {R.id.bag_item_icon3, R.id.bag_item_icon4, R.id.bag_item_icon5, R.id.bag_item_icon6},
            {R.id.bag_item_icon7, R.id.bag_item_icon8, R.id.bag_item_icon9, R.id.bag_item_icon10, R.id.bag_item_icon11, R.id.bag_item_icon12}};


    /**
     * Wish texts shown by mAdapter; the whole list is serialized and sent on every add or delete,
     * so it is the client's copy of the server's wish field.
     */
    private List<String> wishList = new ArrayList<>();
    /**
     * Holds TreeTask items typed as Object for WishTaskAdapter; click handlers cast entries back
     * to TreeTask.
     */
    private List<Object> taskList = new ArrayList<>();
    /**
     * Replaced on each reward-list reply and read by showRewardDialog and its item clicks by
     * position.
     */
    private List<TreeReward> rewardList;
    /**
     * Collectible wish values from the last tree reply; only the first two get bubbles.
     */
    private List<WishValue> wishValueLsit = new ArrayList<>();
    /**
     * Ornaments currently on the tree, in slot order; its size is the next free slot index and is
     * checked against OrnamenNumber.
     */
    private List<Ornament> treeOrnamentList = new ArrayList<>();
    /**
     * All ornaments the member owns, as last fetched for DecorationDialog; the position the dialog
     * reports indexes this list, and remove and hang-up replies look the ornament up here by that
     * position.
     */
    private List<Object> ornamentList = new ArrayList<>();
    private List<MonthInfo> monthInfoList;
    /**
     * Years and months built by getMonthParseData and handed to MonthPaySelectDialog.
     */
    private List<YearBase> yearList = new ArrayList<>();
    private int selectYearItem = 0;
    private int selectMonthItem = 0;

    private MemberWishingTree mMemberWishingTree;
    /**
     * Created once and reused, so its parameter map keeps whatever wishTreeId held on the first
     * call.
     */
    private GetMemberWishingTreeRun run;
    /**
     * Holds the latest reward-list request; each call replaces it, and onDestroy cancels whichever
     * one it holds.
     */
    private GetMemberWishingTreeRewardListRun rewardRun;
    private MemberWishingTreeExchangeRewardRun exchangeTree;
    private MemberWishingTreeWishRun wishRun;
    /**
     * Created in setWhishList before any data arrives; parse and dialog code mutate wishList and
     * then notify it.
     */
    private WishListAdapter mAdapter;
    private WishTaskAdapter taskAdapter;
    /**
     * Toggled by recycler_more in onClick; each toggle also swaps the arrow icon and calls
     * setWhishRecyclerViewHeight with 0 or 100.
     */
    private int wishShowType = 0;//0,100;1,高度为0
    private int taskShowType = 0;
    private MemberWishingTreeWaterRun wateRun;
    /**
     * MinExchangeWishValue comes from the tree reply and drives setRewardPrompt; wishTreeId comes
     * from the intent.
     */
    private int MinExchangeWishValue, wishTreeId;
    private GetMemberWishingTreeTaskListRun taskRun;
    private GetMemberWishingTreeOrnamentListRun ornamenRun;
    private MemberWishigTreeTaskCollectWaterValueRun taskWaterRun;
    private MemberWishingTreeRemoveOrnamentRun removeRun;
    private MemberWishingTreeHangUpOrnamentRun hangUpRun;
    private MemberWishingTreeCollectWishValueRun collectRun;
    private GetMonthLuckForAppRun getMonthRun;
    /**
     * secctMonth is set by the month picker and sent as extValue for month rewards, then reused as
     * the reward's end time in the receive dialog.
     */
    private String secctYear, secctMonth;//释放月运，选择月份
    /**
     * The reward last tapped in the reward dialog. MemberWishingTreeExchangeReward and
     * exchangeParseData both read it, so it must still refer to the same reward when the reply
     * arrives.
     */
    private TreeReward onTreeReward;
    /**
     * Slot limit for the current level from WishTreeUtils, refreshed in setTreeImg;
     * showDecorationDialog refuses to hang an ornament once treeOrnamentList reaches it.
     */
    private int OrnamenNumber;//装饰品数量

    /**
     * Message codes, one per request type, that let myHandler route a reply to its parse method;
     * MSG32 carries no data and only re-checks the wish list height.
     */
    private static final int MSG1 = 1,
            MSG2 = 2,
            MSG3 = 3,
            MSG4 = 4,
            MSG5 = 5,
            MSG6 = 6,
            MSG7 = 7,
            MSG8 = 8,
            MSG9 = 9,
            MSG16 = 16,//挂上去
            MSG17 = 17,//领取心愿值
            MSG18 = 18,//领取月运
            MSG32 = 32;


    /**
     * Built with the no-argument constructor during activity construction, so it is bound to the
     * main looper and every parse method it calls runs on the UI thread where views can be
     * changed.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result;
            int arg1;
                    // String replies arrive in the Bundle under "result" and arg1 carries either
                    // the wish action type or a list position; only MSG18 carries a SoapObject in
                    // obj instead.
                    switch (msg.what) {
                case MSG1:
                    result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case MSG2:
                    result = msg.getData().getString("result");
                    rewardParseData(result);
                    break;
                case MSG3:
                    result = msg.getData().getString("result");
                    exchangeParseData(result);
                    break;
                case MSG4:
                    result = msg.getData().getString("result");
                    arg1 = msg.arg1;
                    // arg1 is 0 for an added wish and 1 for a deleted one; it only selects the
                    // toast text.
                    wishParseData(result, arg1);
                    break;
                case MSG5:
                    result = msg.getData().getString("result");
                    waterParseData(result);
                    break;
                case MSG6:
                    result = msg.getData().getString("result");
                    taskParseData(result);
                    break;
                case MSG7:
                    result = msg.getData().getString("result");
                    OrnamentParseData(result);
                    break;
                case MSG8:
                    result = msg.getData().getString("result");
                    arg1 = msg.arg1;
                    // arg1 is the task's index in taskList at the time of the click.
                    taskWaterParseData(result, arg1);
                    break;
                case MSG9:
                    result = msg.getData().getString("result");
                    arg1 = msg.arg1;
                    // arg1 is the ornament's index in ornamentList, not its slot on the tree.
                    removeParseData(result, arg1);
                    break;
                case MSG16:
                    result = msg.getData().getString("result");
                    arg1 = msg.arg1;
                    hangUpParseData(result, arg1);
                    break;
                case MSG17:
                    result = msg.getData().getString("result");
                    arg1 = msg.arg1;
                    // arg1 is the bubble index, 0 or 1.
                    collectParseData(result, arg1);
                    break;
                case MSG18:
                    SoapObject data= (SoapObject) msg.obj;
                    getMonthParseData(data);
                    break;
                case MSG32:
                    // Queued rather than called inline so the height is read after the current
                    // message and the pending adapter change have been handled.
                    setRecyclerViewHeight();
                    break;
            }
        }
    };

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // The content view must be set before viewInfo looks up views, or every find would come
        // back empty.
        setContentView(R.layout.activity_wish_tree);
        MobclickAgent.onEvent(this, "Open_WishTreeActivity");
        setTitleContent(getString(R.string.wish_tree_text), 8, 8, ContextCompat.getColor(this, R.color.bg18));

        // Falls back to tree 1 when the launching intent carries no id.
        wishTreeId = getIntent().getIntExtra(WISH_TREE_ID, 1);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        viewInfo();
        // The tree and the task list are requested in parallel; their MSG1 and MSG6 replies can
        // arrive in either order and touch separate state.
        GetMemberWishingTree();
        GetMemberWishingTreeTaskList();
    }

    private void viewInfo() {
        // activity_text2 in the shared title bar is reused here as the description button.
        ImageView return_btn = ViewUtls.find(this, R.id.activity_return01);
        TextView add_but = ViewUtls.find(this, R.id.activity_text2);
        add_but.setText(getString(R.string.desc));
        add_but.setVisibility(View.VISIBLE);
        tree_img = ViewUtls.find(this, R.id.tree_img);
        tree_levels = ViewUtls.find(this, R.id.tree_levels);
        tree_value = ViewUtls.find(this, R.id.tree_value);
        tree_myvalue = ViewUtls.find(this, R.id.tree_myvalue);
        value_view = ViewUtls.find(this, R.id.value_view);
        activity_icon = ViewUtls.find(this, R.id.activity_icon);
        reward_view = ViewUtls.find(this, R.id.reward_view);
        reward_prompt = ViewUtls.find(this, R.id.reward_prompt);
        water_icon = ViewUtls.find(this, R.id.water_icon);
        water_img = ViewUtls.find(this, R.id.water_img);
        water_prompt = ViewUtls.find(this, R.id.water_prompt);
        decoration_img = ViewUtls.find(this, R.id.decoration_img);
        wish_img = ViewUtls.find(this, R.id.wish_img);
        whish_recyclerView = ViewUtls.find(this, R.id.whish_recyclerView);
        no_data = ViewUtls.find(this, R.id.no_data);
        wiwh_layout1 = ViewUtls.find(this, R.id.wiwh_layout1);
        add_wish = ViewUtls.find(this, R.id.add_wish);
        recycler_more = ViewUtls.find(this, R.id.recycler_more);
        arrow_icon = ViewUtls.find(this, R.id.arrow_icon);
        task_recyclerView = ViewUtls.find(this, R.id.task_recyclerView);
        water_adm_img1 = ViewUtls.find(this, R.id.water_adm_img1);
        water_adm_img2 = ViewUtls.find(this, R.id.water_adm_img2);

        // Fills WishValueLayouts from the id table; the bubbles stay as the layout defines them
        // until setWishValue shows them.
        for (int i=0;i<WishValueViews.length;i++){
            WishValueLayouts[i]=ViewUtls.find(this,WishValueViews[i]);
        }

        // Adapters are attached before any data arrives, so later parse methods only need to
        // change the backing lists and notify.
        setWhishList();
        setTaskList();

        return_btn.setOnClickListener(this);
        activity_icon.setOnClickListener(this);
        reward_view.setOnClickListener(this);
        water_img.setOnClickListener(this);
        decoration_img.setOnClickListener(this);
        wish_img.setOnClickListener(this);
        recycler_more.setOnClickListener(this);
        add_but.setOnClickListener(this);
        add_wish.setOnClickListener(this);
    }

    /**
     * Uses a vertical list; long-pressing an item offers to delete that wish.
     */
    private void setWhishList() {
        whish_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given wishList itself; every later change to wishList is followed by a
        // notify call.
        mAdapter = new WishListAdapter(this, wishList);
        mAdapter.setOnItemLongClickListener(new MyItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int postion) {
                showDelWish(postion);
            }
        });
        whish_recyclerView.setAdapter(mAdapter);
        whish_recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The wish is removed locally as soon as the user confirms, and the remaining list is then
     * sent to the server; the local removal stays whatever the server answers, as wishParseData
     * only shows a toast.
     */
    private void showDelWish(final int postion) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.wish_tree_text11))
                .setTitle(getString(R.string.prompt))
                .setPositiveButton(getString(R.string.Ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // postion is the adapter position from the long-press, which matches
                        // wishList because the adapter is built on that list.
                        wishList.remove(postion);
                        // When the last wish goes, the list area is swapped for the empty
                        // placeholder, and MemberWishingTreeWish then sends an empty string.
                        if (wishList.size() > 0) {
                            mAdapter.notifyDataSetChanged();
                            myHandler.sendEmptyMessage(MSG32);
                        } else {
                            no_data.setVisibility(View.VISIBLE);
                            wiwh_layout1.setVisibility(View.GONE);
                        }

                        // Type 1 selects the delete wording for the success and failure toasts.
                        MemberWishingTreeWish(1);
                    }
                })
                .setNegativeButton(getString(R.string.Cancel), null)
                .show();
    }

    /**
     * A tap on an unfinished task's button either collects its water reward or opens the place
     * where the task is done, depending on isCanCollected.
     */
    private void setTaskList() {
        task_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new WishTaskAdapter(this, taskList);
        taskAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int type) {
                TreeTask task = (TreeTask) taskList.get(postion);
                // Clicks elsewhere in the item and clicks on finished tasks are ignored.
                if (view.getId() == R.id.task_but && !task.isFinish()) {
                    if (task.isCanCollected()) {
                        MemberWishigTreeTaskCollectWaterValue(task.getId(), postion);
                    } else {
                        // When the task is later completed elsewhere, a posted EventBus string
                        // makes onEvent reload this list.
                        WishTreeUtils.startTask(WishTreeActivity.this, task.getType());
                    }
                }
            }
        });
        task_recyclerView.setAdapter(taskAdapter);
        task_recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The switch handles the fixed views; the bubble ids are not cases in it, so the loop after
     * the switch runs for every click and checks them separately.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_icon:
                // This handler is replaced by setAd when an ad with a current time window is
                // found, so it runs only when no such ad exists.
                Intent intent=new Intent(this, WebViewActivity.class);
                intent.putExtra("url_str","http://www.baidu.com");
                startFoActivity(intent);
                break;
            case R.id.decoration_img:
                GetMemberWishingTreeOrnamentList();
                break;
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.activity_text2:
                DescriptionDialog();
                break;
            case R.id.wish_img:
            case R.id.add_wish:
                showWishDialog();
                break;
            case R.id.recycler_more:
                // State 0 lifts the 100dp cap and shows the collapse arrow; state 1 restores the
                // cap.
                if (wishShowType == 0) {
                    wishShowType = 1;
                    setWhishRecyclerViewHeight(whish_recyclerView, 0);
                    arrow_icon.setBackgroundResource(R.mipmap.xys_arrow);
                } else {
                    wishShowType = 0;
                    setWhishRecyclerViewHeight(whish_recyclerView, 100);
                    arrow_icon.setBackgroundResource(R.mipmap.wdxys_arrow2);
                }
                break;
            case R.id.reward_view:
                GetMemberWishingTreeRewardList();
                break;
            case R.id.water_img:
                // Watering needs a loaded tree and a water value above zero; otherwise only a
                // toast appears and no request is sent.
                if (mMemberWishingTree != null) {
                    if (mMemberWishingTree.getWaterValue() > 0) {
                        MemberWishingTreeWater();
                    }else {
                        ToastUtil.showShortToast(getString(R.string.wish_tree_text12));
                    }
                } else {
                    ToastUtil.showShortToast(getString(R.string.data_error));
                }
                break;
        }
        try {
            //心愿值领取
            for (int i = 0; i < WishValueViews.length; i++) {
                // The size check keeps a bubble without a matching wishValueLsit entry from
                // throwing.
                if (v.getId() == WishValueViews[i] && i < wishValueLsit.size()) {
                    WishValue value = wishValueLsit.get(i);
                    // An expired value is not sent to the server; its bubble is hidden locally and
                    // a toast explains why.
                    if (TimeUtil.isEffectiv(value.getExpirationTime())) {
                        MemberWishingTreeCollectWishValue(value.getId(), i);
                    } else {
                        WishValueLayouts[i].setVisibility(View.GONE);
                        ToastUtil.showShortToast(getString(R.string.wish_tree_text21));
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
    /**
     * Plays the watering effect: water_icon moves to water_adm_img1 while tilting, pulses with a
     * frame animation, then returns to where it started. The isAdmin flag keeps a second call from
     * starting overlapping animators.
     */
    private void startWater() {
        if (!isAdmin) {
            isAdmin = true;
            //初始化数据
            int[] adm_location1 = new int[2];
            water_adm_img1.getLocationInWindow(adm_location1);
            int[] adm_location2 = new int[2];
            water_icon.getLocationInWindow(adm_location2);

            // getX and getY are the properties the "X" and "Y" animators set, so x1,y1 is the
            // target and x2,y2, captured before anything moves, is the return point.
            float x1 = water_adm_img1.getX();
            float y1 = water_adm_img1.getY() ;

            float x2 = water_icon.getX();
            float y2 = water_icon.getY();

            // 前提必须知道View移动的位置坐标
            ObjectAnimator animation = ObjectAnimator.ofFloat(water_icon, "X", x1);
            // The first group moves and tilts the icon to 65 degrees over 2000ms; the second group
            // moves it back and untilts it.
            ObjectAnimator animation_Y = ObjectAnimator.ofFloat(water_icon, "Y", y1);
            ObjectAnimator animation_SPIN = ObjectAnimator.ofFloat(water_icon, "rotation", 0f, 65f);
            ObjectAnimator animation_Alpha = ObjectAnimator.ofFloat(water_icon,"alpha", 1.0f, 0.9f);

            ObjectAnimator animation1 = ObjectAnimator.ofFloat(water_icon, "X", x2);
            ObjectAnimator animation_Y1 = ObjectAnimator.ofFloat(water_icon, "Y", y2);
            // No duration is set on this animator, so it uses the ObjectAnimator default and
            // finishes its tilt back well before the 2000ms return move ends.
            ObjectAnimator animation_SPIN1 = ObjectAnimator.ofFloat(water_icon, "rotation", 65f, 0);

            // The return move on Y is the last animator to finish, so its end is where isAdmin is
            // cleared and a new watering may start.
            animation_Y1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isAdmin = false;
                }
            });

            animation.setDuration(2000);
            animation_Y.setDuration(2000);
            animation_SPIN.setDuration(2000);
            animation_Alpha.setDuration(500);
            animation1.setDuration(2000);
            animation_Y1.setDuration(2000);

            // One reverse repeat fades alpha from 1.0 to 0.9 and back, so this phase lasts 1000ms
            // in total.
            animation_Alpha.setRepeatCount(1);//动画的重复次数
            animation_Alpha.setRepeatMode(ValueAnimator.REVERSE);//设置反向

            // The frame animation is shown only during the alpha phase: its start shows
            // water_adm_img2 and starts the frames, and its end hides the view and stops them.
            animation_Alpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    water_adm_img2.setVisibility(View.GONE);
                    animaition.stop();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    water_adm_img2.setVisibility(View.VISIBLE);
                    water_adm_img2.setBackgroundResource(R.drawable.water_admin);
                    animaition = (AnimationDrawable) water_adm_img2.getBackground();
                    animaition.start();
                }
            });

            // Resulting timeline: 0 to 2000ms move out and tilt, 2000 to 3000ms alpha pulse, and
            // from 3000ms move back; the return group is tied to the pulse through animation1,
            // with which both other return animators are played together.
            AnimatorSet set = new AnimatorSet();

            set.playTogether(animation, animation_Y, animation_SPIN);
            set.play(animation_Alpha).after(animation_SPIN);
            set.play(animation1).after(animation_Alpha);
            set.playTogether(animation1, animation_Y1, animation_SPIN1);
            set.start();
        }
    }

    /**
     * height is in dp. Zero sets the max height to 0 and gives the view new LinearLayout params
     * with WRAP_CONTENT height; any other value becomes both the max height and a fixed height in
     * px.
     */
    private void setWhishRecyclerViewHeight(View view, int height) {
        // For example, 100dp becomes 300px on a screen with density 3.
        int maxHeight=UnitConverterUtils.dip2px(this, height);
        whish_recyclerView.setmMaxHeight(maxHeight);

        if (height == 0) {
            // New LinearLayout.LayoutParams replace the existing params, so this branch expects
            // the view's parent to be a LinearLayout.
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            // This branch keeps the existing params object and changes only its height.
            ViewGroup.LayoutParams paramster = view.getLayoutParams();
            paramster.height = UnitConverterUtils.dip2px(this, height);
            view.setLayoutParams(paramster);
        }
    }


    /**
     * Reuses the wish dialog layout as an information box: the input is hidden, the description
     * text is filled in, and both buttons only dismiss.
     */
    private void DescriptionDialog() {
        View view = getLayoutInflater().inflate(R.layout.wish_dialog, null);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        TextView des_text = (TextView) view.findViewById(R.id.description_text);
        EditText edit = (EditText) view.findViewById(R.id.input_wish);
        Button determine = view.findViewById(R.id.determine);

        edit.setVisibility(View.GONE);
        des_text.setText(getString(R.string.reward_diallg_text8));

        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Opens the wish input dialog. On confirm, a non-empty text is appended locally and the whole
     * list is sent with type 0; an empty text just closes the dialog.
     */
    private void showWishDialog() {
        View view = getLayoutInflater().inflate(R.layout.wish_dialog, null);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        EditText edit = (EditText) view.findViewById(R.id.input_wish);
        Button determine = view.findViewById(R.id.determine);

        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = edit.getText().toString();
                // Without a loaded tree there is no tree id to send, so the wish is refused with
                // an error toast.
                if (mMemberWishingTree == null) {
                    ToastUtil.showShortToast(getString(R.string.data_error));
                } else if (text != null && text.length() > 0) {
                    wishList.add(text);
                    // The first wish swaps the empty placeholder for the list area.
                    if (wiwh_layout1.getVisibility() == View.GONE) {
                        no_data.setVisibility(View.GONE);
                        wiwh_layout1.setVisibility(View.VISIBLE);
                    }
                    // The more-arrow is re-checked only after the server accepts the wish, when
                    // wishParseData posts MSG32.
                    mAdapter.notifyDataSetChanged();
                    MemberWishingTreeWish(0);
                }
                dialog.dismiss();
            }
        });

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the ornaments the member owns; tapping one removes it when it is on the tree, or hangs
     * it in the next free slot when the current level still has room.
     */
    private void showDecorationDialog() {
        new DecorationDialog(this, ornamentList, new DecorationDialog.MyDialogInterface() {
            @Override
            public void cliseItemButton(Dialog dialog, int postion) {
                Ornament ornament = (Ornament) ornamentList.get(postion);
                if (ornament.isOnTree()) {
                    MemberWishingTreeRemoveOrnament(ornament.getTypes(), ornament.getPayno(), postion);
                } else {
                    // The current count is also the next free slot index; with two ornaments hung
                    // and a limit of 4, the new one is sent with position 2.
                    int orNumber = treeOrnamentList.size();
                    if (orNumber >= OrnamenNumber) {
                        ToastUtil.showShortToast(getString(R.string.wish_tree_text19));
                    } else {
                        MemberWishingTreeHangUpOrnament(ornament.getTypes(), ornament.getPayno(), orNumber, postion);
                    }
                }
                // The dialog closes as soon as the request is queued; decoration_img fetches a
                // fresh list the next time it is tapped.
                dialog.dismiss();
            }

            @Override
            public void notDataButton(Dialog dialog) {
                dialog.dismiss();
                Intent intent=new Intent(WishTreeActivity.this, LuckyBagActivity.class);
                // CLEAR_TOP with SINGLE_TOP returns to an existing LuckyBagActivity in the task
                // instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startFoActivity(intent);
            }

            @Override
            public void cancelButton(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();

    }


    /**
     * Shows the reward grid with the member's current wish value. It dereferences
     * mMemberWishingTree, so it expects the tree to be loaded.
     */
    private void showRewardDialog() {
        View view = getLayoutInflater().inflate(R.layout.reward_diallg, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.reward_recycler);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        TextView value = (TextView) view.findViewById(R.id.wish_value);
        value.setText("" + mMemberWishingTree.getWishVaule());
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Three columns; the same count is passed to the spacing decoration below so both agree.
        recyclerView.setLayoutManager(new MyGridLayoutManager(this, 3));
        final WishRewardAdapter adapter = new WishRewardAdapter(this
                , rewardList, mMemberWishingTree.getWishVaule());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int type) {
                TreeReward reward = rewardList.get(postion);
                // Any click inside an item records the reward, even when the click does not lead
                // to an exchange.
                onTreeReward = reward;
                // An exchange starts only from the item's reward button and only when the current
                // wish value covers the reward's cost; a value equal to the cost is enough.
                if (view.getId() == R.id.reward_but
                        && mMemberWishingTree.getWishVaule() >= reward.getWishValue()) {
                    dialog.dismiss();
                    // Month rewards need a month chosen first, so they fetch the month list and
                    // open the picker, which then starts the exchange; other types are exchanged
                    // straight away.
                    if ("month".equals(reward.getTypes())) {
                        getMonthLuckForApp();
                    } else {
                        MemberWishingTreeExchangeReward();
                    }
                }
            }
        });

        int spanCount = 3; // 3 columns
        // Both gaps are given in dp and converted to px before they reach the decoration.
        int spacing = UnitConverterUtils.dip2px(this, 4);
        int space = UnitConverterUtils.dip2px(this, 15);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, space, false));

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Offers the months in yearList. A confirmed month is stored in secctMonth before the exchange
     * request reads it, and a null month leaves the dialog open.
     */
    private void showPaySelectDialog() {
        MonthPaySelectDialog dialog = new MonthPaySelectDialog(this, 0,1, yearList, new MonthPaySelectDialog.MyDialogInterface() {
            @Override
            public void openHadMonth(Dialog dialog, MonthInfo monthInfo) {


            }

            @Override
            public void determineButton(Dialog dialog, MonthInfo monthInfo, String s, int i, double v) {
                if (monthInfo!=null){
                    secctMonth=monthInfo.getOrderMonth();
                    MemberWishingTreeExchangeReward();
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }

    /**
     * Confirms a finished exchange with the reward name, its cost and the wish value left, and its
     * button opens the place where the reward can be used.
     */
    private void showRewardReceiveDialog(String type, String name, int costWishValue,int wishValue
            ,String payNo,String endTime) {
        View view = getLayoutInflater().inflate(R.layout.reward_receive, null);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        TextView receive_text = (TextView) view.findViewById(R.id.receive_text);
        Button receive_but = view.findViewById(R.id.receive_but);

        // The name and numbers are wrapped in font tags and rendered through Html.fromHtml, so
        // they appear in the given color.
        String html1="已成功兑换了<font color='#404040' font-weight='bold'>"+name
                +"</font>，消耗<font color='#404040' font-weight='bold'>"+costWishValue
                +"</font>心愿值，剩余<font color='#404040' font-weight='bold' >"
                +wishValue+"</font>心愿值，马上去查看你的奖励吧！";
        receive_text.setText(Html.fromHtml(html1));

        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        receive_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type, payNo and endTime decide in WishTreeUtils which page opens; endTime is the
                // chosen month for month rewards and empty otherwise.
                WishTreeUtils.openRewardActivity(WishTreeActivity.this,type,payNo,endTime);

                dialog.dismiss();
            }
        });

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Loads the tree. The Runnable is built on the first call only, so its map keeps the first
     * wishTreeId; when offline, the network prompt appears and the progress view is hidden.
     */
    private void GetMemberWishingTree() {
        if (CheckNet.isNetworkConnected(this)) {
            Map<String, Object> map = WebServiceData.getMap(this);
            map.put("memberWishingTreeId", wishTreeId);
            if (run == null) {
                run = new GetMemberWishingTreeRun(map);
            }
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Handles the MSG1 tree reply. Only Status 1 updates anything; the tree, water badge, reward
     * prompt, wishes, bubbles, ornaments and ad are then refreshed in that order, and the finally
     * block hides the progress view on every path.
     */
    private void parseData(String result) {
        // Null or blank replies, such as a failed request, end here without touching the current
        // screen.
        if (result==null|| "".equals(result.trim())){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject obj = new JSONObject(result);
            int status = obj.optInt("Status", 0);

            if (status == 1) {
                JSONObject treeObj = obj.optJSONObject("MemberWishingTree");
                String treeStr = treeObj.toString();
                mMemberWishingTree = (MemberWishingTree) JsonUtils.jsonToObject(treeStr, new TypeToken<MemberWishingTree>() {
                }.getType());

                // setTreeImg must run before setTreeQrnament because it sets OrnamenNumber and the
                // level the slot row is chosen by.
                setTreeImg();

                setWaterView();

                // MinExchangeWishValue is set before setRewardPrompt reads it.
                MinExchangeWishValue = obj.optInt("MinExchangeWishValue", 0);
                setRewardPrompt();

                // The list is cleared before the new wishes are added so a reload does not append
                // duplicates.
                wishList.clear();
                //心愿
                String wishStr = mMemberWishingTree.getWish();
                // An empty wish string leaves wishList cleared without changing the placeholder
                // visibility or notifying the adapter.
                if (wishStr.length() > 0) {
                    // The wish field is a JSON array string, cleaned by JsonUtils before parsing.
                    List<String> wishList1 = (List<String>) JsonUtils.jsonToObject(JsonUtils.cleanSpecialCharacter(wishStr)
                            , new TypeToken<List<String>>() {
                            }.getType());
                    if (wishList1.size() > 0) {
                        wishList.addAll(wishList1);
                        no_data.setVisibility(View.GONE);
                        wiwh_layout1.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                        // Queued after the notify so the height check sees the refreshed list.
                        myHandler.sendEmptyMessage(MSG32);
                    } else {
                        no_data.setVisibility(View.VISIBLE);
                        wiwh_layout1.setVisibility(View.GONE);
                    }
                }

                //可收取心愿值
                wishValueLsit.clear();
                // optJSONArray returns null for a missing key, and the toString call on it then
                // throws; the catch below stops the remaining steps and the finally still hides
                // the progress view.
                JSONArray wishValuarray = obj.optJSONArray("CanCollectWishValueList");
                List<WishValue> wishValues = (List<WishValue>) JsonUtils.jsonToObject(wishValuarray.toString(), new TypeToken<List<WishValue>>() {
                }.getType());
                if (wishValues.size() > 0) {
                    wishValueLsit.addAll(wishValues);
                }
                setWishValue();

                //当前树木挂件
                treeOrnamentList.clear();
                // Ornaments are listed in slot order, so index i is drawn into slot i of the
                // current level's row.
                JSONArray ornamentArray = obj.optJSONArray("OrnamentList");
                List<Ornament> ornaments = (List<Ornament>) JsonUtils.jsonToObject(ornamentArray.toString(), new TypeToken<List<Ornament>>() {
                }.getType());
                if (ornaments.size() > 0) {
                    treeOrnamentList.addAll(ornaments);
                }
                setTreeQrnament();
                JSONArray adArray = obj.optJSONArray("AdvertisementList");
                // A missing AdvertisementList reaches setAd as null, which then leaves the ad icon
                // as it is.
                setAd(adArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Redraws everything that depends on the level: the label, the tree image chosen by level and
     * tree type, the slot limit, and, through setWishingTree, the experience bar.
     */
    private void setTreeImg() {
        tree_levels.setText("LV:" + mMemberWishingTree.getLevels());
        int treeID = WishTreeUtils.getWishTreeByMax(mMemberWishingTree.getLevels()
                , mMemberWishingTree.getWishingTreeId());
        tree_img.setBackgroundResource(treeID);
        OrnamenNumber=WishTreeUtils.getQrnamenNumber(mMemberWishingTree.getLevels());

        setWishingTree();
    }

    //"OrnamentList"
    private void setTreeQrnament() {
        // Hides every slot of every level, then shows and fills the first slots of the current
        // level's row, one per hung ornament. Hung ornaments beyond the row length are not drawn.
        // For example, at level 2 with three ornaments, bag_item3 to bag_item5 are shown.
        infoTreeQrnament();
        int level=mMemberWishingTree.getLevels();
        int[] gurnamentlayouts=ornamentViews[level-1];
        int[] ornamentIcon=ornamentIcons[level-1];

        for (int i=0;i<treeOrnamentList.size();i++) {
            if (i < gurnamentlayouts.length) {
                ViewUtls.find(this, gurnamentlayouts[i]).setVisibility(View.VISIBLE);

                Ornament ornament=treeOrnamentList.get(i);
                ImageView icon=ViewUtls.find(this, ornamentIcon[i]);
                ImageLoader.getInstance().displayImage(ornament.getImgUrl(), icon);
            } else {
                break;
            }
        }
    }

    /**
     * Hides all twelve slot layouts so that a level change or a removal leaves no slot from the
     * previous state visible.
     */
    private void infoTreeQrnament(){
        for (int i=0;i<ornamentViews.length;i++) {
            int[] gurnamentlayouts = ornamentViews[i];
            for (int j=0;j<gurnamentlayouts.length;j++) {
                View view = ViewUtls.find(this, gurnamentlayouts[j]);
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the first ad whose start and end time window is current: outer entries each hold an
     * AdList, the first match sets the icon image and click target, and the method returns. When
     * none matches, the icon keeps its earlier image and click handler.
     */
    private void setAd(final JSONArray json) {
        try {
            if (json != null && json.length() > 0) {
                for (int i = 0; i < json.length(); i++) {
                    JSONArray json2 = json.optJSONObject(i).optJSONArray("AdList");
                    // An entry without AdList makes json2 null, and the exception is caught below,
                    // which ends the whole search.
                    for (int k = 0; k < json2.length(); k++) {
                        JSONObject json3 = json2.optJSONObject(k);
                        String StartTime = json3
                                .optString("StartTime");
                        String endTime = json3.optString("EndTime");

                        if (TimeUtil.isEffectiv(StartTime, endTime)) {
                            final String Type = json3
                                    .optString("Type");
                            final String LinkUrl = json3
                                    .optString("LinkUrl");
                            String ImageUrl = json3
                                    .optString("ImageUrl");

                            int IsGif = json3.optInt("IsGif");
                            // GIFs go through a file cache in the app's "images" directory; other
                            // images go to ImageLoader.
                            if (1 == IsGif) {//是gif
                                File picFile = BitmapUtil
                                        .getFilesDir(this,
                                                "images");//创建图片位置
                                // The cached GIF is named after a hash of the URL and its last path
                                // segment, so ".../x/tree.gif" is stored as images/<hash>_tree.gif.
                                // Two URLs ending in the same name get separate cache files.
                                File gifFile = new File(picFile, BitmapUtil.cacheName(ImageUrl));
                                // A cached file is decoded from disk; if decoding throws
                                // IOException, displayInstead is used with the same URL and file.
                                if (gifFile.exists()) {//存在

                                    try {
                                        GifDrawable gitfromCacheFile = new GifDrawable(gifFile.getAbsolutePath());
                                        activity_icon.setImageDrawable(gitfromCacheFile);
                                    } catch (IOException e) {
                                        BitmapUtil.displayInstead(ImageUrl, gifFile, activity_icon, null);
                                    }

                                } else {//下载
                                    // Without a cached file, BitmapUtil.displayImage is given the
                                    // URL, the target file and the view.
                                    BitmapUtil.displayImage(ImageUrl, gifFile, activity_icon);
                                }
                            } else {//不是gif
                                ImageLoader.getInstance().displayImage(ImageUrl, activity_icon);
                            }

                            // This listener replaces the one set in viewInfo, so the icon now logs
                            // an analytics event and opens the ad's target instead of going
                            // through onClick.
                            activity_icon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //记录自定义事件友盟分析.
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("open_type", "wish_tree_ad");//表示是从哪个页面打开的
                                    MobclickAgent.onEventObject(WishTreeActivity.this, "Advertisement", map);
                                    Constant.openByActivity(WishTreeActivity.this, Type,
                                            LinkUrl, "main_mode");
                                }
                            });
                            // Only the first ad with a current time window is used; later entries
                            // are not checked.
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows up to two bubbles, one per collectible value, with its amount and a click handler, and
     * starts each bobbing with a staggered start. Bubbles past the end of the list are not touched
     * here.
     */
    private void setWishValue() {
        try {
            for (int i = 0; i < wishValueLsit.size() && i < WishValueLayouts.length; i++) {
                WishValue value = wishValueLsit.get(i);
                WishValueLayouts[i].setVisibility(View.VISIBLE);
                WishValueLayouts[i].setOnClickListener(this);
                ((TextView) ViewUtls.find(this, WishValues[i])).setText("" + value.getWishValue());
                long delay = 0;
                // Even index 0 starts after 1000ms and index 1 after 2000ms, so the two bubbles
                // move out of step.
                if (i % 2 == 0) {
                    delay = 1000;
                } else {
                    delay = 2000;
                }
                setImageAnimate( WishValueLayouts[i], delay);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called again after an exchange and after collecting a bubble, so the prompt follows the new
     * total the server returns.
     */
    private void setRewardPrompt() {
        // The check is inclusive: a wish value equal to MinExchangeWishValue shows the prompt. With
        // a minimum of 100, a value of 99 hides it and 100 shows it.
        if (mMemberWishingTree.getWishVaule() >= MinExchangeWishValue) {
            reward_prompt.setVisibility(View.VISIBLE);
        } else {
            reward_prompt.setVisibility(View.GONE);
        }
    }

    /**
     * The count text is always updated, but the badge is shown only for a value above zero.
     */
    private void setWaterView(){
        int waterValue=mMemberWishingTree.getWaterValue();
        water_prompt.setText(""+waterValue);
        if (waterValue>0){
            water_prompt.setVisibility(View.VISIBLE);
        }else {
            water_prompt.setVisibility(View.GONE);
        }
    }
    /**
     * Fills the resource text by replacing the placeholders "value" and "name" with the points
     * still needed and the tree name, then sizes the bar. For example, 30 of 120 points gives "90"
     * and a bar one quarter of 110dp wide.
     */
    private void setWishingTree() {
       String s= getString(R.string.wish_tree_text10);
       s=s.replace("value",""+(mMemberWishingTree.getMaxExperiencePoints()-mMemberWishingTree.getExperiencePoints()))
            .replace("name",mMemberWishingTree.getWishingTreeName());
        tree_value.setText(s);
        tree_myvalue.setText("(" + mMemberWishingTree.getExperiencePoints() + "/"
                + mMemberWishingTree.getMaxExperiencePoints() + " )");
        // The bar's full width is 110dp in px; the cast to float keeps the ratio from being
        // truncated to 0 by integer division.
        float viewWidth = UnitConverterUtils.dip2px(this, 110);
        float w = viewWidth * ((float) mMemberWishingTree.getExperiencePoints() / mMemberWishingTree.getMaxExperiencePoints());
        ViewGroup.LayoutParams params = value_view.getLayoutParams();
        params.width = (int) w;
        params.height = UnitConverterUtils.dip2px(this, 6);

        value_view.setLayoutParams(params);


    }

    /**
     * Fetches the reward list and shows the progress view until the reply is parsed; a new
     * Runnable is built on each call.
     */
    private void GetMemberWishingTreeRewardList() {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            Map<String, Object> map = WebServiceData.getMap(this);

            rewardRun = new GetMemberWishingTreeRewardListRun(map);
            ThreadPoolManager.getsInstance().execute(rewardRun);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Handles the MSG2 reply. No Status field is checked; a non-empty List replaces rewardList and
     * opens the reward dialog, while an empty or missing list closes nothing and shows nothing.
     */
    private void rewardParseData(String result) {
        if (result==null|| "".equals(result.trim())){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject jsonObject = new JSONObject(result);
            JSONArray array = jsonObject.optJSONArray("List");
            if (array != null && array.length() > 0) {
                rewardList = (List<TreeReward>) JsonUtils.jsonToObject(array.toString(), new TypeToken<List<TreeReward>>() {
                }.getType());
                showRewardDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Redeems onTreeReward for the loaded tree, sending the user string with it.
     */
    private void MemberWishingTreeExchangeReward() {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            Map<String, Object> map = WebServiceData.getMap(this);
            map.put("memberWishingTreeId", mMemberWishingTree.getId());
            map.put("id", onTreeReward.getId());
            map.put("userString", UserUtils.getUserstring(this));
            //extValue：月运奖励时为所选月份
            if ("month".equals(onTreeReward.getTypes())){
                map.put("extValue", secctMonth);
            }else {
                map.put("extValue", "");
            }
            exchangeTree = new MemberWishingTreeExchangeRewardRun(map);
            ThreadPoolManager.getsInstance().execute(exchangeTree);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Handles the MSG3 reply. On Status 1 it applies the reward's side effect, takes the server's
     * remaining wish value as the new total, updates the prompt and shows the confirmation; any
     * other status shows a failure toast.
     */
    private void exchangeParseData(String result) {
        if (result==null||"".equals(result.trim())){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject jsonObject = new JSONObject(result);
            int status=jsonObject.optInt("Status",0);
            if (status==1){
                String Payno=jsonObject.optString("Payno");
                int WishValue=jsonObject.optInt("WishValue",0);
                String EndTime=jsonObject.optString("EndTime");
                long Credit=jsonObject.optLong("Credit",0);

                String endTime="";
                //更新理财币
                if ("credit".equals(onTreeReward.getTypes())){
                    UserUtils.upCredit(this,Credit);
                }else if ("month".equals(onTreeReward.getTypes())){
                    endTime=secctMonth;
                }

                //更新心愿值
                mMemberWishingTree.setWishVaule(WishValue);
                setRewardPrompt();
                showRewardReceiveDialog(onTreeReward.getTypes(),onTreeReward.getTargetName()
                        ,onTreeReward.getWishValue(),WishValue,Payno,endTime);
            }else {
                ToastUtil.showShortToast(getString(R.string.wish_tree_text9));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }


    /**
     * Sends the full current wish list, not just the change, as JSON; an empty list is sent as an
     * empty string. type is passed through only to choose the toast text.
     */
    private void MemberWishingTreeWish(int type) {
        if (CheckNet.isNetworkConnected(this)) {
            String wish="";
            if (wishList.size()>0){
                wish= JsonUtils.objectToJson(wishList);
            }
            // The progress view is shown only once the network check has passed.
            System.out.println("许愿: "+wish);
            setProgressVisibility(View.VISIBLE);
            Map<String, Object> map = WebServiceData.getMap(this);
            map.put("memberWishingTreeId", mMemberWishingTree.getId());
            map.put("wish", wish);

            wishRun = new MemberWishingTreeWishRun(map,type);
            ThreadPoolManager.getsInstance().execute(wishRun);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Handles the MSG4 reply: Status 1 shows the add or delete success text and re-checks the list
     * height; any other status shows the matching failure text. The local list is not changed
     * here.
     */
    private void wishParseData(String result,int type) {
        if (result==null||"".equals(result.trim())){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject jsonObject = new JSONObject(result);

            int status=jsonObject.optInt("Status",0);
            if (status==1){
                // type 0 is an add, made from showWishDialog; any other value, as sent by
                // showDelWish, is a delete.
                String msg=getString(type==0?R.string.add_modified:R.string.del_modified);
                ToastUtil.showShortToast(msg);
                myHandler.sendEmptyMessage(MSG32);
            }else {
                String msg=getString(type==0?R.string.fail_to_add:R.string.fail_to_del);
                ToastUtil.showShortToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Sends the tree's entire current water value; onClick only calls this when that value is
     * above zero.
     */
    private void MemberWishingTreeWater() {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            Map<String, Object> map = WebServiceData.getMap(this);
            map.put("memberWishingTreeId", mMemberWishingTree.getId());
            map.put("waterValue", mMemberWishingTree.getWaterValue());

            wateRun=new MemberWishingTreeWaterRun(map);
            ThreadPoolManager.getsInstance().execute(wateRun);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Handles the MSG5 reply. On Status 1 it starts the animation, then replaces the water value,
     * experience and experience limit with the server's values, and on an upgrade also redraws the
     * level, image and ornament slots. Status -1 shows the out-of-water text and any other status
     * a general failure text.
     */
    private void waterParseData(String result) {
        if (result==null||"".equals(result.trim())){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject jsonObject = new JSONObject(result);

            int status=jsonObject.optInt("Status",0);
            if (status==1){
                startWater();
                int WaterValue=jsonObject.optInt("WaterValue",0);//剩余浇水值
                boolean isUpgraded=jsonObject.optBoolean("IsUpgraded");
                int Levels=jsonObject.optInt("Levels",0);
                int ExperiencePoints=jsonObject.optInt("ExperiencePoints",0);//经验值
                int MaxExperiencePoints=jsonObject.optInt("MaxExperiencePoints",0);//最大经验值

                //更新浇水值
                mMemberWishingTree.setWaterValue(WaterValue);
                setWaterView();

                mMemberWishingTree.setExperiencePoints(ExperiencePoints);
                mMemberWishingTree.setMaxExperiencePoints(MaxExperiencePoints);
                setWishingTree();


                // An upgrade can move the tree to a row with more slots, so the ornaments are
                // redrawn after setTreeImg has set the new level and limit.
                if (isUpgraded){//升级

                    mMemberWishingTree.setLevels(Levels);
                    tree_levels.setText("LV:" + mMemberWishingTree.getLevels());
                    setTreeImg();
                    setTreeQrnament();

                }
            }else if (status==-1){
                ToastUtil.showShortToast(getString(R.string.wish_tree_text12));
            }else {
                ToastUtil.showShortToast(getString(R.string.wish_tree_text13));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Reloads the task list; it is called at start and again from onEvent.
     */
    private void GetMemberWishingTreeTaskList() {
        if (CheckNet.isNetworkConnected(this)) {
            Map<String, Object> map = WebServiceData.getMap(this);

            taskRun=new GetMemberWishingTreeTaskListRun(map);
            ThreadPoolManager.getsInstance().execute(taskRun);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Handles the MSG6 reply. The list is cleared first and the adapter is notified even when no
     * tasks come back, so a missing or empty List shows an empty task list.
     */
    private void taskParseData(String result){
        if (result==null||"".equals(result.trim())){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject jsonObject = new JSONObject(result);
            JSONArray array = jsonObject.optJSONArray("List");
            taskList.clear();
            if (array != null && array.length() > 0) {
                List<TreeTask> reList = (List<TreeTask>) JsonUtils.jsonToObject(array.toString()
                        , new TypeToken<List<TreeTask>>() {
                        }.getType());
                if (reList.size()>0){
                    taskList.addAll(reList);
                }
            }
            taskAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Fetches the owned ornaments for the decoration dialog; a tree must be loaded first, since
     * its id is sent.
     */
    private void GetMemberWishingTreeOrnamentList() {
        if (mMemberWishingTree == null) {
            ToastUtil.showShortToast(getString(R.string.data_error));
            return;
        }
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            Map<String, Object> map = WebServiceData.getMap(this);
            map.put("memberWishingTreeId", mMemberWishingTree.getId());

            ornamenRun=new GetMemberWishingTreeOrnamentListRun(map);
            ThreadPoolManager.getsInstance().execute(ornamenRun);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Handles the MSG7 reply. The dialog is shown even when the list is empty, where its
     * notDataButton callback leads to LuckyBagActivity.
     */
    private void OrnamentParseData(String result){
        if (result==null||"".equals(result.trim())){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject jsonObject = new JSONObject(result);
            JSONArray array = jsonObject.optJSONArray("List");
            ornamentList.clear();
            if (array != null && array.length() > 0) {
                // The Ornament element type is passed so the later casts to Ornament in the dialog
                // callbacks and the reply handlers hold.
                List<Object> reList = (List<Object>) JsonUtils.jsonToObject(array.toString()
                        , new TypeToken<List<Ornament>>() {
                        }.getType());
                if (reList.size()>0){
                    ornamentList.addAll(reList);
                }
            }
            showDecorationDialog();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Collects a finished task's water reward; postion goes to the reply through arg1. The
     * progress view is shown before the network check and hidden again when offline.
     */
    private void MemberWishigTreeTaskCollectWaterValue(int id,int postion) {
        setProgressVisibility(View.VISIBLE);
        if (CheckNet.isNetworkConnected(this)) {
            Map<String, Object> map = WebServiceData.getMap(this);
            map.put("memberWishingTreeId", mMemberWishingTree.getId());
            map.put("id", id);

            taskWaterRun=new MemberWishigTreeTaskCollectWaterValueRun(map,postion);
            ThreadPoolManager.getsInstance().execute(taskWaterRun);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Handles the MSG8 reply. On Status 1 the server's water value replaces the local one and the
     * task at postion is marked finished and no longer collectable, which hides its button's
     * action in setTaskList's click rule.
     */
    private void taskWaterParseData(String result,int postion) {
        if (result==null||"".equals(result.trim())){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject jsonObject = new JSONObject(result);
            int status=jsonObject.optInt("Status",0);
            if (status==1){
                // With no default given, optInt returns 0 when the field is missing.
                int WaterValue=jsonObject.optInt("WaterValue");
                //更新浇水值
                mMemberWishingTree.setWaterValue(WaterValue);
                setWaterView();
                //更新任务状态
                TreeTask task=(TreeTask) taskList.get(postion);
                task.setFinish(true);
                task.setCanCollected(false);
                taskList.set(postion,task);
                taskAdapter.notifyDataSetChanged();

                ToastUtil.showShortToast(getString(R.string.wish_tree_text8));
            }else {
                ToastUtil.showShortToast(getString(R.string.wish_tree_text9));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Takes an ornament off the tree, identified by types and payno; postion, its index in
     * ornamentList, is carried to the reply. Offline, only the network prompt appears.
     */
    private void MemberWishingTreeRemoveOrnament(String types,String payno,int postion) {

        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            Map<String, Object> map = WebServiceData.getMap(this);
            map.put("memberWishingTreeId", mMemberWishingTree.getId());
            map.put("types", types);
            map.put("payno", payno);

            removeRun=new MemberWishingTreeRemoveOrnamentRun(map,postion);
            ThreadPoolManager.getsInstance().execute(removeRun);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Handles the MSG9 reply. On Status 1 it drops the ornament from treeOrnamentList, applies the
     * new experience, changes the level when LevelStatus is -1 or 1, and redraws the slots;
     * otherwise the server's Message is shown.
     */
    private void removeParseData(String result,int postion) {
        if (result==null||"".equals(result.trim())){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject jsonObject = new JSONObject(result);
            int status=jsonObject.optInt("Status",0);
            String message=jsonObject.optString("Message");
            if (status==1){
                int level=jsonObject.optInt("Level",0);
                int ExperiencePoints=jsonObject.optInt("ExperiencePoints",0);//经验值
                int MaxExperiencePoints=jsonObject.optInt("MaxExperiencePoints",0);//最大值
                int levelStatus=jsonObject.optInt("LevelStatus", 0);

                //移除挂件

                Ornament removed=(Ornament) ornamentList.get(postion);
                // The ornament on the tree is found by matching both payno and types, and only the
                // first match is removed; TextUtils.equals treats two null values as equal.
                for (int i=0;i<treeOrnamentList.size();i++){
                    Ornament onTree=treeOrnamentList.get(i);
                    if (TextUtils.equals(removed.getPayno(),onTree.getPayno())
                            && TextUtils.equals(removed.getTypes(),onTree.getTypes())){
                        treeOrnamentList.remove(i);
                        break;
                    }
                }

                //更新当前经验值
                mMemberWishingTree.setExperiencePoints(ExperiencePoints);
                // The bar is drawn here with the old limit; when the level changes, setTreeImg
                // below draws it again with the new limit.
                setWishingTree();

                //更新树木图标
                if (levelStatus==-1||levelStatus==1){
                    mMemberWishingTree.setLevels(level);
                    mMemberWishingTree.setMaxExperiencePoints(MaxExperiencePoints);
                    setTreeImg();
                }
                // Slots are filled by list index, so the ornaments after the removed one move down
                // one slot; removing B from A, B, C leaves A in slot 0 and C in slot 1.
                setTreeQrnament();
            }else {
                ToastUtil.showShortToast(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Hangs an ornament: qrnmentPostion, the slot index sent to the server, is the tree's current
     * ornament count, while postion, its index in ornamentList, is carried to the reply.
     */
    private void MemberWishingTreeHangUpOrnament(String types,String payno
            ,int qrnmentPostion,int postion) {

        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            Map<String, Object> map = WebServiceData.getMap(this);
            map.put("memberWishingTreeId", mMemberWishingTree.getId());
            map.put("types", types);
            map.put("payno", payno);
            map.put("position", qrnmentPostion);

            hangUpRun=new MemberWishingTreeHangUpOrnamentRun(map,postion);
            ThreadPoolManager.getsInstance().execute(hangUpRun);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Handles the MSG16 reply. On Status 1 it applies the new experience, appends the ornament to
     * treeOrnamentList, changes the level when LevelStatus is -1 or 1, and redraws the slots. The
     * server's Message is shown as a toast on success and failure alike.
     */
    private void hangUpParseData(String result,int postion) {
        if (result==null||"".equals(result.trim())){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject jsonObject = new JSONObject(result);
            int status=jsonObject.optInt("Status",0);
            String message=jsonObject.optString("Message");

            if (status==1){
                int level=jsonObject.optInt("Level",0);
                int ExperiencePoints=jsonObject.optInt("ExperiencePoints",0);//经验值
                int MaxExperiencePoints=jsonObject.optInt("MaxExperiencePoints",0);//最大值
                int levelStatus=jsonObject.optInt("LevelStatus",0);

                //更新当前经验值
                mMemberWishingTree.setExperiencePoints(ExperiencePoints);
                setWishingTree();

                //添加挂件
                Ornament ornament=(Ornament) ornamentList.get(postion);
                // The position is the count before the add, which matches the slot index
                // MemberWishingTreeHangUpOrnament sent when the list has not changed in between.
                ornament.setPosition(""+treeOrnamentList.size());
                treeOrnamentList.add(ornament);

                //更新树木图标
                if (levelStatus==-1||levelStatus==1){
                    mMemberWishingTree.setLevels(level);
                    mMemberWishingTree.setMaxExperiencePoints(MaxExperiencePoints);

                    setTreeImg();
                }
                setTreeQrnament();
            }
            ToastUtil.showShortToast(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Collects one bubble's wish value; postion is the bubble index, 0 or 1, carried to the reply.
     * Offline, only the network prompt appears.
     */
    private void MemberWishingTreeCollectWishValue(int id,int postion) {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            Map<String, Object> map = WebServiceData.getMap(this);
            map.put("memberWishingTreeId", mMemberWishingTree.getId());
            map.put("wishValueId", id);

            collectRun=new MemberWishingTreeCollectWishValueRun(map,postion);
            ThreadPoolManager.getsInstance().execute(collectRun);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Handles the MSG17 reply. On Status 1 the bubble at postion is hidden and the server's wish
     * value total replaces the local one, which can turn on the reward prompt; otherwise a failure
     * toast is shown.
     */
    private void collectParseData(String result,int postion) {
        if (result==null||"".equals(result.trim())){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject jsonObject = new JSONObject(result);
            int status=jsonObject.optInt("Status",0);
            if (status==1){
                WishValueLayouts[postion].setVisibility(View.GONE);
                //更新心愿值
                int WishValue = jsonObject.optInt("WishValue",0);
                mMemberWishingTree.setWishVaule(WishValue);
                setRewardPrompt();
                ToastUtil.showShortToast(getString(R.string.wish_tree_text8));
            }else {
                //领取失败
                ToastUtil.showShortToast(getString(R.string.wish_tree_text9));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Requests the member's month list through a separate SOAP helper, so the parameter map is
     * built here by hand instead of by WebServiceData.getMap. Offline, a plain Toast is shown and
     * the progress view is not touched.
     */
    private void getMonthLuckForApp() {
        if(CheckNet.isNetworkConnected(this)){
            Map<String,Object> map=new HashMap<>();
            map.put("userString", UserUtils.getUserstring(this));
            map.put("deviceId", HttpUtilBySofeIOS.getDeviceId(this));
            map.put("memberId", HttpUtilBySofeIOS.getMemberId(this));
            map.put("version", HttpUtilBySofeIOS.getVersion(this));
            map.put("source", "1");

            setProgressVisibility(View.VISIBLE);
            getMonthRun=new GetMonthLuckForAppRun(map);
            ThreadPoolManager.getsInstance().execute(getMonthRun);
        }else {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Handles the MSG18 reply. It walks YearList, and within each year its List of months, copying
     * Name, OrderId, Status and OrderMonth into MonthInfo objects, rebuilds yearList and opens the
     * month picker. A property that is missing or not a SoapObject throws, is caught, and no
     * picker opens.
     */
    private void getMonthParseData(SoapObject data) {
        if (data==null){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(" 本月运势: "+data.toString());
            SoapObject YearList= (SoapObject) data.getProperty("YearList");
            // Cleared first so a second lookup does not repeat years in the picker.
            yearList.clear();

            String OnMonth=getOnYearMonth();// yyyy-MM
            for (int k = 0; k < YearList.getPropertyCount(); k++) {

                YearBase yearBase=new YearBase();
                SoapObject year= (SoapObject) YearList.getProperty(k);
                yearBase.setYear(year.getProperty("Year").toString());

                SoapObject optionList= (SoapObject) year.getProperty("List");
                List<MonthInfo> monthInfos=new ArrayList<>();
                for (int i = 0; i < optionList.getPropertyCount(); i++) {
                    MonthInfo monthInfo =new MonthInfo();
                    SoapObject soapInfo = (SoapObject) optionList.getProperty(i);
                    // 获取数据
                    monthInfo.setName(soapInfo.getProperty("Name").toString());
                    String OrderId = soapInfo.getProperty("OrderId").toString();
                    monthInfo.setOrderId(OrderId);
                    monthInfo.setStatus(soapInfo.getProperty("Status").toString());
                    String OrderMonth = soapInfo.getProperty("OrderMonth").toString();// yyyy-MM
                    monthInfo.setOrderMonth(OrderMonth);
                    System.out.println("onMonth: "+OnMonth);
                    System.out.println("OrderMonth: "+OrderMonth);

                    if (OrderId.length() > 1) {
                        if (OnMonth.equals(OrderMonth)) {
                        }
                    }

                    monthInfos.add(monthInfo);
                }
                yearBase.setMonthInfoList(monthInfos);
                yearList.add(yearBase);

            }

            showPaySelectDialog();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }


    /**
     * Returns the current month as yyyy-MM. Calendar.MONTH is zero-based, hence the +1; a raw
     * value of 2 becomes month 3 and is padded to "-03", while 11 becomes "-12" with no padding.
     */
    public String getOnYearMonth() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = (calendar.get(Calendar.MONTH) + 1);
        if (month > 9) {
            return year + "-" + month;
        }
        return year + "-0" + month;
    }

    /**
     * Takes every object posted on the default bus, because the parameter type is Object, and acts
     * only on the task-list refresh string; with no thread mode set, it runs on the posting
     * thread.
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof String) {
            String eventADStr = (String) object;
            if (eventADStr.equals("yiqi.bazi.UP_Wishing_Tree_TaskList")) {
                //刷新数据
                GetMemberWishingTreeTaskList();
            }
        }
    }

    /**
     * Shows the expand arrow only when the wish list is at least 100dp tall; at density 3 that is
     * 300px, so a list of 280px hides it. getHeight reflects the last layout pass.
     */
    private void setRecyclerViewHeight() {
        if (whish_recyclerView.getHeight() >= UnitConverterUtils.dip2px(this, 100)) {
            recycler_more.setVisibility(View.VISIBLE);
        } else {
            recycler_more.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd and onPause in onPause so the analytics agent can time the page.
        MobclickAgent.onPageStart("Open_WishTreeActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests still held in the fields and removes the EventBus subscription
        // registered in setUpViewAndData.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (run != null) {
            ThreadPoolManager.getsInstance().cancel(run);
        }
        if (rewardRun != null) {
            ThreadPoolManager.getsInstance().cancel(rewardRun);
        }
        if (exchangeTree != null) {
            ThreadPoolManager.getsInstance().cancel(exchangeTree);
        }
        if (wishRun != null) {
            ThreadPoolManager.getsInstance().cancel(wishRun);
        }
        if (wateRun != null) {
            ThreadPoolManager.getsInstance().cancel(wateRun);
        }

        if (taskRun != null) {
            ThreadPoolManager.getsInstance().cancel(taskRun);
        }
        if (ornamenRun != null) {
            ThreadPoolManager.getsInstance().cancel(ornamenRun);
        }
        if (taskWaterRun!=null){
            ThreadPoolManager.getsInstance().cancel(taskWaterRun);
        }
        if (removeRun!=null){
            ThreadPoolManager.getsInstance().cancel(removeRun);
        }
        if (hangUpRun!=null){
            ThreadPoolManager.getsInstance().cancel(hangUpRun);
        }
        if (getMonthRun!=null){
            ThreadPoolManager.getsInstance().cancel(getMonthRun);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Open_WishTreeActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * activity退出动画
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed begins finishing the activity; overridePendingTransition must follow
        // it so the right-slide pair replaces the default exit animation.
        super.onBackPressed();
        this.overridePendingTransition(R.anim.day_push_right_in01,
                R.anim.day_push_right_out);
        this.finish();
    }

    /**
     * Runs on a pool thread and blocks on the tree service call, then passes the reply string,
     * which may be null, to the main thread as MSG1; the parse methods treat null or blank as a
     * failure.
     */
    class GetMemberWishingTreeRun implements Runnable {
        private Map<String, Object> map;

        GetMemberWishingTreeRun(Map<String, Object> map) {
            this.map = map;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("GetMemberWishingTree", map);
            // obtainMessage reuses a pooled Message already targeted at myHandler.
            Message msg = myHandler.obtainMessage();
            Bundle bl = new Bundle();
            bl.putString("result", result);
            msg.setData(bl);
            msg.what = MSG1;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Fetches the reward list and posts it as MSG2.
     */
    class GetMemberWishingTreeRewardListRun implements Runnable {
        private Map<String, Object> map;

        GetMemberWishingTreeRewardListRun(Map<String, Object> map) {
            this.map = map;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("GetMemberWishingTreeRewardList", map);
            Message msg = myHandler.obtainMessage();
            Bundle bl = new Bundle();
            bl.putString("result", result);
            msg.setData(bl);
            msg.what = MSG2;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Posts the exchange reply as MSG3; the reward is read again from onTreeReward when the reply
     * is parsed.
     */
    class MemberWishingTreeExchangeRewardRun implements Runnable {
        private Map<String, Object> map;

        MemberWishingTreeExchangeRewardRun(Map<String, Object> map) {
            this.map = map;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("MemberWishingTreeExchangeReward", map);
            Message msg = myHandler.obtainMessage();
            Bundle bl = new Bundle();
            bl.putString("result", result);
            msg.setData(bl);
            msg.what = MSG3;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Sends the wish list and posts the reply as MSG4 with the action type in arg1.
     */
    class MemberWishingTreeWishRun implements Runnable {
        private Map<String, Object> map;
        private int type;
        MemberWishingTreeWishRun(Map<String, Object> map,int type) {
            this.map = map;
            this.type=type;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("MemberWishingTreeWish", map);
            Message msg = myHandler.obtainMessage();
            Bundle bl = new Bundle();
            bl.putString("result", result);
            msg.setData(bl);
            msg.arg1=type;
            msg.what = MSG4;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Sends the watering request and posts the reply as MSG5.
     */
    class MemberWishingTreeWaterRun implements Runnable {


        private Map<String, Object> map;
        MemberWishingTreeWaterRun(Map<String, Object> map) {
            this.map = map;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("MemberWishingTreeWater", map);
            Message msg = myHandler.obtainMessage();
            Bundle bl = new Bundle();
            bl.putString("result", result);
            msg.setData(bl);
            msg.what = MSG5;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Fetches the task list and posts it as MSG6.
     */
    class GetMemberWishingTreeTaskListRun implements Runnable {
        private Map<String, Object> map;
        GetMemberWishingTreeTaskListRun(Map<String, Object> map) {
            this.map = map;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("GetMemberWishingTreeTaskList202202", map);
            Message msg = myHandler.obtainMessage();
            Bundle bl = new Bundle();
            bl.putString("result", result);
            msg.setData(bl);
            msg.what = MSG6;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Fetches the owned ornaments and posts them as MSG7.
     */
    class GetMemberWishingTreeOrnamentListRun implements Runnable {
        private Map<String, Object> map;
        GetMemberWishingTreeOrnamentListRun(Map<String, Object> map) {
            this.map = map;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("GetMemberWishingTreeOrnamentList", map);
            Message msg = myHandler.obtainMessage();
            Bundle bl = new Bundle();
            bl.putString("result", result);
            msg.setData(bl);
            msg.what = MSG7;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Collects a task's water reward and posts the reply as MSG8 with the task index in arg1.
     */
    class MemberWishigTreeTaskCollectWaterValueRun implements Runnable {
        private Map<String, Object> map;
        private int postion;
        MemberWishigTreeTaskCollectWaterValueRun(Map<String, Object> map,int postion) {
            this.map = map;
            this.postion=postion;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("MemberWishigTreeTaskCollectWaterValue", map);
            Message msg = myHandler.obtainMessage();
            Bundle bl = new Bundle();
            bl.putString("result", result);
            msg.setData(bl);
            msg.what = MSG8;
            msg.arg1=postion;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Removes an ornament and posts the reply as MSG9 with its ornamentList index in arg1.
     */
    class MemberWishingTreeRemoveOrnamentRun implements Runnable {
        private Map<String, Object> map;
        private int postion;
        MemberWishingTreeRemoveOrnamentRun(Map<String, Object> map,int postion) {
            this.map = map;
            this.postion=postion;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("MemberWishingTreeRemoveOrnament", map);
            Message msg = myHandler.obtainMessage();
            Bundle bl = new Bundle();
            bl.putString("result", result);
            msg.setData(bl);
            msg.what = MSG9;
            msg.arg1=postion;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Hangs an ornament and posts the reply as MSG16 with its ornamentList index in arg1.
     */
    class MemberWishingTreeHangUpOrnamentRun implements Runnable {
        private Map<String, Object> map;
        private int postion;


        MemberWishingTreeHangUpOrnamentRun(Map<String, Object> map,int postion) {
            this.map = map;
            this.postion=postion;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("MemberWishingTreeHangUpOrnament", map);
            Message msg = myHandler.obtainMessage();
            Bundle bl = new Bundle();
            bl.putString("result", result);
            msg.setData(bl);
            msg.what = MSG16;
            msg.arg1=postion;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Collects a bubble's wish value and posts the reply as MSG17 with the bubble index in arg1.
     */
    class MemberWishingTreeCollectWishValueRun implements Runnable {
        private Map<String, Object> map;
        private int onPostion;

        MemberWishingTreeCollectWishValueRun(Map<String, Object> map, int onPostion) {
            this.map = map;
            this.onPostion = onPostion;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("MemberWishingTreeCollectWishValue", map);
            Message msg = myHandler.obtainMessage();
            Bundle bl = new Bundle();
            bl.putString("result", result);
            msg.setData(bl);
            msg.what = MSG17;
            msg.arg1 = onPostion;
            myHandler.sendMessage(msg);
        }
    }
    /**
     * Uses the SOAP helper instead of the string service and posts the SoapObject, which may be
     * null, in obj as MSG18.
     */
    class GetMonthLuckForAppRun implements Runnable {

        Map<String, Object> map;

        GetMonthLuckForAppRun(Map<String, Object> map) {
            this.map = map;
        }

        @Override
        public void run() {
            SoapObject result = HttpUtilBySofeIOS.GetData("GetMonthLuckForApp", map);
            Message msg = myHandler.obtainMessage();
            msg.obj = result;
            msg.what = MSG18;
            myHandler.sendMessage(msg);
        }
    }

    // 心愿值上下浮动动画
    private void setImageAnimate(LinearLayout imageView, long delay) {
        // With a single value, the animator runs from the view's current translationY to 20px (px,
        // not dp), so the bubble bobs down and back, each leg taking 1000ms, forever after the
        // given delay.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView,
                "translationY", 20);
        objectAnimator.setDuration(1000);// 设置动画时间
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);// 一直执行（无限执行）
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);// 动画反向重复
        objectAnimator.setStartDelay(delay);
        imageView.invalidate();

        objectAnimator.start();//开启动画
    }
    private void swingAnimate(LinearLayout layout, float degree) {
        SwingAnimation swingAnimation = new SwingAnimation(0f, degree, -degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        swingAnimation.setDuration(5000);
        swingAnimation.setRepeatCount(Animation.INFINITE);
        swingAnimation.setFillAfter(false);//动画结束后是否停留在最后一帧
        layout.invalidate();
        layout.startAnimation(swingAnimation);
    }
}
