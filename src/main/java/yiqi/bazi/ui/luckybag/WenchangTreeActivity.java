/*
 * Shows a tree screen that hangs up to 23 swinging icons, filled from a web-service list, and
 * opens a detail panel when one is tapped. setUpViewAndData reads the pay number from the intent,
 * binds the views, and starts WealthTreeListRandom. That method runs a Runnable on a thread pool,
 * which makes a blocking web call and posts the result string to myHandler. The handler passes the
 * string to parseData, which turns the "List" JSON array into mList, and setTreeContent then fills
 * the slots. The list index is shared by mList, bagItems, bagIcons and onPostion, which links the
 * tapped icon to the brand opened from the panel.
 */
package yiqi.bazi.ui.luckybag;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.BrandBase;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.widgets.SwingAnimation;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class WenchangTreeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key. Its value is kept in payno and compared with each item's payno, so the
     * matching icon can be made to pulse.
     */
    public static final String PAY_NO = "payno";
    /**
     * bagItems and bagIcons are parallel. Index i in each names the same slot and maps to mList
     * index i, so their length of 23 is the slot limit.
     */
    private int[] bagItems = {R.id.bag_item1, R.id.bag_item2, R.id.bag_item3
            , R.id.bag_item4, R.id.bag_item5, R.id.bag_item6
            , R.id.bag_item7, R.id.bag_item8, R.id.bag_item9
            , R.id.bag_item10, R.id.bag_item11, R.id.bag_item12
            , R.id.bag_item13, R.id.bag_item14, R.id.bag_item15
            , R.id.bag_item16, R.id.bag_item17, R.id.bag_item18
            , R.id.bag_item19, R.id.bag_item20, R.id.bag_item21
            , R.id.bag_item22, R.id.bag_item23};
    private int[] bagIcons = {R.id.bag_item_icon1, R.id.bag_item_icon2, R.id.bag_item_icon3
            , R.id.bag_item_icon4, R.id.bag_item_icon5, R.id.bag_item_icon6
            , R.id.bag_item_icon7, R.id.bag_item_icon8, R.id.bag_item_icon9
            , R.id.bag_item_icon10, R.id.bag_item_icon11, R.id.bag_item_icon12
            , R.id.bag_item_icon13, R.id.bag_item_icon14, R.id.bag_item_icon15
            , R.id.bag_item_icon16, R.id.bag_item_icon17, R.id.bag_item_icon18
            , R.id.bag_item_icon19, R.id.bag_item_icon20, R.id.bag_item_icon21
            , R.id.bag_item_icon22, R.id.bag_item_icon23};
    private ImageView tree_root, tree_leaves, my_wish;
    private LinearLayout item_layout;
    private TextView item_wish, item_name;
    private ImageView item_close;
    private Button item_but, bag_main;
    private DisplayImageOptions options, options1, options2;
    /**
     * Filled only by parseData, which clears it first, so its order matches the slot order.
     */
    private List<BrandBase> mList = new ArrayList<>();
    /**
     * Created once and reused, so a later WealthTreeListRandom call runs with the first brandId.
     */
    private WealthTreeListRandomRun run;
    private String payno;
    /**
     * Index of the last tapped icon, set in onClick; item_but reads it to choose the brand to
     * open.
     */
    private int onPostion;

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };


    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wenchang_tree);
        MobclickAgent.onEvent(this, "Open_WenchangTreeActivity");
        setTitleContent("\u5e38\u9752\u6811", 8, 8
                , ContextCompat.getColor(WenchangTreeActivity.this, R.color.bg18));
        // May be null; in that case setTreeContent pulses no icon.
        payno = getIntent().getStringExtra(PAY_NO);
        // Each option set supplies the placeholder shown while its remote image loads.
        options = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.ypg_icon);
        options1 = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.tree_icon1);//树根
        options2 = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.tree_icon2);//树枝
        // Views must be bound before the fetch starts, because parseData writes into them.
        viewInfo();
        // The pay number is sent to the service as its brandId argument.
        WealthTreeListRandom(payno);
    }

    private void viewInfo() {
        ImageView return01 = ViewUtls.find(this, R.id.activity_return01);
        tree_root = ViewUtls.find(this, R.id.tree_root);
        tree_leaves = ViewUtls.find(this, R.id.tree_leaves);
        my_wish = ViewUtls.find(this, R.id.my_wish);
        item_layout = ViewUtls.find(this, R.id.item_layout);

        item_wish = ViewUtls.find(this, R.id.item_wish);
        item_name = ViewUtls.find(this, R.id.item_name);
        item_but = ViewUtls.find(this, R.id.item_but);
        bag_main = ViewUtls.find(this, R.id.bag_main);
        item_close = ViewUtls.find(this, R.id.item_close);

        my_wish.setOnClickListener(this);
        item_but.setOnClickListener(this);
        item_close.setOnClickListener(this);
        bag_main.setOnClickListener(this);
        // Lets a long wish scroll inside its fixed-size TextView.
        item_wish.setMovementMethod(ScrollingMovementMethod.getInstance());

        ImageLoader.getInstance().displayImage("http://img.tree-app.example/Images/App/Android/WishingTree/cqs_bg2.png", tree_root, options1);
        ImageLoader.getInstance().displayImage("http://img.tree-app.example/Images/App/Android/WishingTree/cqs_shuguan.png", tree_leaves, options2);

        return01.setOnClickListener(this);
    }

    /**
     * 左右摇晃
     *
     * @param relativeLayout
     * @param angle
     */
    private void swingAnimate(LinearLayout relativeLayout, float angle) {
        // Sways between +angle and -angle around a pivot at the horizontal centre and top edge, so
        // the item hangs from its top; with angle 10 it swings ±10 degrees.
        SwingAnimation tf = new SwingAnimation(0.0f, angle, -(angle), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        tf.setDuration(5000);//摆动一次5s
        tf.setRepeatCount(Animation.INFINITE);//循环摆动
        tf.setFillAfter(false);//动画结束时回到原始状态
        relativeLayout.invalidate();//刷新图片
        relativeLayout.startAnimation(tf);//开始执行动画
    }

    @Override
    public void onClick(View v) {
        // Handles the fixed controls; icon taps fall through to the loop below, because their ids
        // live in an array.
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.bag_main:
                // Stores 2 in the shared Constant field and passes the same value as the openType
                // extra.
                Constant.select_bag_type = 2;
                Intent intent = new Intent(this, LuckyBagActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing LuckyBagActivity in the task
                // instead of stacking a new one; finish() then removes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("openType", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
                finish();
                break;
            case R.id.item_but:
                Intent intent1 = new Intent(this, BagDetailsActivity.class);
                // Uses onPostion from an earlier icon tap, since the panel holding this button
                // appears only after one.
                intent1.putExtra("brandId", mList.get(onPostion).getBrandId());
                startActivity(intent1);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.item_close:
                item_layout.setVisibility(View.GONE);
                break;
            case R.id.my_wish:
                // Signed-in users go to their own bags; everyone else is sent to quick login.
                if (UserUtils.isLanded(this)) {
                    startActivity(new Intent(this, MyBagActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    QuickLoginRegActivity.start(this, false);
                }
                break;

        }
        // Icons get this listener only in setTreeContent and only for indexes below mList.size(),
        // so get(i) refers to loaded data.
        for (int i = 0; i < bagIcons.length; i++) {
            if (v.getId() == bagIcons[i]) {
                onPostion = i;
                setItemContent(mList.get(i));
                break;
            }
        }
    }

    /**
     * Makes the panel visible and fills it from one BrandBase.
     */
    private void setItemContent(BrandBase data) {
        item_layout.setVisibility(View.VISIBLE);
        item_wish.setText(data.getWish());
        String userString = data.getUserString();
        // The name is the text before the first "|", e.g. "abc|xyz" shows "abc". Without "|",
        // the whole string is shown.
        int sep = userString == null ? -1 : userString.indexOf("|");
        item_name.setText(sep >= 0 ? userString.substring(0, sep) : userString);
    }


    //获取列表
    public void WealthTreeListRandom(String brandId) {
        // When offline, shows a prompt, hides the progress bar and sends no request.
        if (CheckNet.isNetworkConnected(this)) {
            // Null becomes an empty string before it is passed to the service.
            if (brandId == null) {
                brandId = "";
            }
            if (run == null) {
                run = new WealthTreeListRandomRun(brandId);
            }
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    class WealthTreeListRandomRun implements Runnable {
        private String brandId;

        WealthTreeListRandomRun(String brandId) {
            this.brandId = brandId;
        }

        public void run() {
            // Runs off the main thread and hands the raw result, which may be null, to the handler
            // under key "result" with what 1.
            int msgWhat = 1;
            String result;
            result = WebServiceData.MarriageTreeListRandom(WenchangTreeActivity.this, "WealthTreeChangQingListRandom", brandId);
            Message msg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = msgWhat;
            myHandler.sendMessage(msg);
        }
    }


    @SuppressWarnings({"unchecked", "rawtypes"})
    private void parseData(String result) {
        // For a null or blank response, only the progress bar is hidden and the tree keeps
        // whatever it showed.
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(result);
            JSONArray ja = jsonObj.optJSONArray("List");
            // Cleared before refilling, so a reply with an empty "List" leaves mList empty and
            // setTreeContent is not called.
            mList.clear();
            if (ja != null && ja.length() > 0) {
                Gson g = new Gson();
                Type type = new TypeToken<List<BrandBase>>() {
                }.getType(); // 指定集合对象属性
                // Gson maps each array element to a BrandBase through the TypeToken's
                // List<BrandBase> type.
                List agentsList = g.fromJson(ja.toString(), type);
                if (agentsList.size() > 0) {
                    mList.addAll(agentsList);
                }
            }
            if (mList.size() > 0) {
                setTreeContent();
            }
        } catch (Exception e) {
            // A JSON or Gson failure is only printed; finally still hides the progress bar.
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    private void setTreeContent() {
        // Stops at 23 even if more items arrive; slots past the list size keep their layout
        // defaults and get no click listener.
        for (int i = 0; i < mList.size() && i < 23; i++) {
            BrandBase data = mList.get(i);
            LinearLayout linearLayout = ViewUtls.find(this, bagItems[i]);
            ImageView iconImage = ViewUtls.find(this, bagIcons[i]);
            ImageLoader.getInstance().displayImage(data.getListImg(), iconImage, options);
            swingAnimate(linearLayout, 10);
            // Only items whose payno equals the intent's pay number get the pulse.
            if (payno != null && payno.equals(data.getPayno())) {
                setImageAnimate(iconImage);
            }
            iconImage.setOnClickListener(this);
        }
    }

    private void setImageAnimate(ImageView iconImage) {
        // Scales from 0.6 to 1.0 in 300 ms and repeats 4 times in REVERSE, giving 5 passes (1.5 s)
        // that end at full size 1.0.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iconImage, "scaleX",
                0.60f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iconImage, "scaleY",
                0.60f, 1.0f);
        scaleX.setDuration(300);
        scaleY.setDuration(300);
        //设置重复次数和模式
        scaleX.setRepeatCount(4);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(4);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);

        AnimatorSet animSet = new AnimatorSet();
        //设置组合动画的顺序，可以同时，可以单独，可以一前一后执行
        animSet.play(scaleX).with(scaleY);
        //开始动画
        animSet.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page and session tracking, paired with the onPageEnd and onPause calls in onPause.
        MobclickAgent.onPageStart("Open_WenchangTreeActivity");
        MobclickAgent.onResume(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Asks the pool to cancel the fetch so it is dropped if it has not run yet.
        if (run != null) {
            ThreadPoolManager.getsInstance().cancel(run);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Open_WenchangTreeActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-right transition for leaving this screen.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
