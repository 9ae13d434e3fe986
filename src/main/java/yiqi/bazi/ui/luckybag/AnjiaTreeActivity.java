/*
 * Shows a wishing-tree screen whose branches hold up to 23 wish slots, filled from a list returned
 * by a web service. setUpViewAndData binds the views, loads the tree images and runs
 * WealthTreeListRandomRun on the shared thread pool. The runnable posts the raw response to
 * myHandler, and parseData turns the JSON "List" array into BrandBase entries kept in mList. Slot
 * i of bagItems and bagIcons is bound to mList entry i, and an icon click opens a detail panel for
 * that same index, so the two id arrays and mList must stay index-aligned. The entry whose payno
 * matches the one passed in the intent gets a short pulse animation.
 */
package yiqi.bazi.ui.luckybag;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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

import java.util.ArrayList;
import java.util.List;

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

public class AnjiaTreeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView my_wish;
    private ImageView tree_root;
    private ImageView tree_leaves;
    private LinearLayout item_layout;
    private TextView item_wish, item_name;
    private Button item_but;
    private ImageView item_close;
    private Button bag_main;
    /**
     * Created on the first request and reused on later ones; onDestroy hands it back to the pool
     * for cancelling.
     */
    private WealthTreeListRandomRun run;
    private String payno;
    /**
     * Intent extra key for the payno string; the entry carrying the same payno is the one that
     * pulses.
     */
    public static final String PAY_NO = "payno";
    /**
     * Index into mList of the icon clicked last; item_but reads it to choose which entry's brandId
     * to open.
     */
    private int onPostion;
    /**
     * Display options with placeholder images: options for slot icons, options1 for the tree root,
     * options2 for the leaves.
     */
    private DisplayImageOptions options;
    private DisplayImageOptions options1;
    private DisplayImageOptions options2;
    /**
     * Containers for the 23 slots; position i pairs with bagIcons[i] and mList entry i, and the
     * length matches the literal 23 in setTreeContent.
     */
    private int[] bagItems = {R.id.bag_item1, R.id.bag_item2, R.id.bag_item3, R.id.bag_item4, R.id.bag_item5, R.id.bag_item6, R.id.bag_item7, R.id.bag_item8,
            R.id.bag_item9, R.id.bag_item10, R.id.bag_item11, R.id.bag_item12, R.id.bag_item13, R.id.bag_item14, R.id.bag_item15, R.id.bag_item16,
            R.id.bag_item17, R.id.bag_item18, R.id.bag_item19, R.id.bag_item20, R.id.bag_item21, R.id.bag_item22, R.id.bag_item23
    };
    private int[] bagIcons = {R.id.bag_item_icon1, R.id.bag_item_icon2, R.id.bag_item_icon3, R.id.bag_item_icon4, R.id.bag_item_icon5, R.id.bag_item_icon6,
            R.id.bag_item_icon7, R.id.bag_item_icon8, R.id.bag_item_icon9, R.id.bag_item_icon10, R.id.bag_item_icon11, R.id.bag_item_icon12
            , R.id.bag_item_icon13, R.id.bag_item_icon14, R.id.bag_item_icon15, R.id.bag_item_icon16, R.id.bag_item_icon17, R.id.bag_item_icon18
            , R.id.bag_item_icon19, R.id.bag_item_icon20, R.id.bag_item_icon21, R.id.bag_item_icon22, R.id.bag_item_icon23
    };
    private List<BrandBase> mList = new ArrayList<>();
    /**
     * Built in a field initializer on the main thread, so handleMessage runs where views may be
     * touched; message 1 carries the service response under the key "result".
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
            }
        }
    };

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_anjia_tree);
        MobclickAgent.onEvent(this,"Open_AnjiaTreeActivity");
        setTitleContent("许愿树",8,8, ContextCompat.getColor(this, R.color.bg18));
        payno=getIntent().getStringExtra(PAY_NO);
        options= Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.ypg_icon);
        options1= Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.tree_icon1);
        options2= Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.tree_icon2);
        // Views must be bound before the request starts, because parseData and setTreeContent
        // write to them when the response arrives.
        viewInfo();
        WealthTreeListRandom(payno);
    }

    private void viewInfo() {
        ImageView activity_return = (ImageView) ViewUtls.find(this,R.id.activity_return01);
        my_wish = (ImageView) ViewUtls.find(this,R.id.my_wish);
        tree_root = (ImageView) ViewUtls.find(this,R.id.tree_root);
        tree_leaves = (ImageView) ViewUtls.find(this,R.id.tree_leaves);
        item_layout = (LinearLayout) ViewUtls.find(this,R.id.item_layout);
        item_wish = (TextView) ViewUtls.find(this,R.id.item_wish);
        item_name = (TextView) ViewUtls.find(this,R.id.item_name);
        item_but = (Button) ViewUtls.find(this,R.id.item_but);
        bag_main = (Button) ViewUtls.find(this,R.id.bag_main);
        item_close = (ImageView) ViewUtls.find(this,R.id.item_close);
        my_wish.setOnClickListener(this);
        item_but.setOnClickListener(this);
        item_close.setOnClickListener(this);
        bag_main.setOnClickListener(this);
        item_wish.setMovementMethod(ScrollingMovementMethod.getInstance());
        ImageLoader.getInstance().displayImage("http://img.app.example/Images/App/Android/WishingTree/hys_bg2.png", tree_root, options1);
        ImageLoader.getInstance().displayImage("http://img.app.example/Images/App/Android/WishingTree/xys_shuguan.png", tree_leaves, options2);
        activity_return.setOnClickListener(this);
    }

    /**
     * Passes angles 0, swingDeg and -swingDeg with a self-relative point at half the width and the
     * top edge; one cycle takes 5 s and it repeats forever, so setTreeContent's value of 10 gives
     * a swing of 10 degrees each way.
     */
    private void swingAnimate(LinearLayout view, float swingDeg) {
        SwingAnimation swingAnimation = new SwingAnimation(0, swingDeg, -swingDeg, TranslateAnimation.RELATIVE_TO_SELF,
                0.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        swingAnimation.setDuration(5000);
        swingAnimation.setRepeatCount(Animation.INFINITE);
        swingAnimation.setFillAfter(false);
        view.invalidate();
        view.startAnimation(swingAnimation);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.bag_main:
                // Sets the shared static bag type and also passes openType 4; CLEAR_TOP with
                // SINGLE_TOP brings back an existing LuckyBagActivity in the task instead of
                // stacking a new one, and this screen then finishes.
                Constant.select_bag_type = 4;
                Intent intent = new Intent(AnjiaTreeActivity.this,LuckyBagActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("openType",4);
                startActivity(intent);
                overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
                finish();
                break;
            case R.id.item_but:
                Intent intent1 = new Intent(this, BagDetailsActivity.class);
                intent1.putExtra("brandId", mList.get(onPostion).getBrandId());
                startActivity(intent1);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.item_close:
                item_layout.setVisibility(View.GONE);
                break;
            case R.id.my_wish:
                // Only a logged-in user reaches MyBagActivity; anyone else is sent to quick login.
                if (UserUtils.isLanded(this)) {
                    Intent intent3 = new Intent(this, MyBagActivity.class);
                    startActivity(intent3);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    QuickLoginRegActivity.start(this,false);
                }
                break;
        }
        // Icon ids live in an array, so they are matched here rather than in the switch; tapping
        // bag_item_icon5 sets onPostion to 4 and shows mList.get(4). Listeners are only set on
        // icons with an mList entry, so a matched index lies within mList.
        for (int i = 0; i < bagIcons.length; i++) {
            if (v.getId() == bagIcons[i]) {
                onPostion = i;
                setItemContent(mList.get(i));
                break;
            }
        }
    }

    private void setItemContent(BrandBase base) {
        item_layout.setVisibility(View.VISIBLE);
        item_wish.setText(base.getWish());
        // The shown name is the text before the first "|": "abc|123" shows "abc", a string without
        // "|" is shown whole, and null gives sep -1 and passes null on.
        String str = base.getUserString();
        int sep = str == null ? -1 : str.indexOf("|");
        item_name.setText(sep >= 0 ? str.substring(0, sep) : str);
    }

    public void WealthTreeListRandom(String payno) {
        // When offline, the user is prompted to enable the network, the progress indicator is
        // hidden and no request is sent.
        if (CheckNet.isNetworkConnected(this)) {
            // Only this parameter is replaced with ""; the payno field keeps its null, which
            // setTreeContent checks for.
            if (null==payno)
                payno="";
            // An existing runnable is reused as is, so it keeps the payno it was built with.
            if (run == null) {
                run = new WealthTreeListRandomRun(payno);
            }
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    private void parseData(String resultString) {
        // An empty or blank response only hides progress; mList and the slots keep their current
        // content.
        if (resultString == null || "".equals(resultString.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(resultString);
            org.json.JSONArray jsonList = jsonObject.optJSONArray("List");
            // Cleared before refilling; if "List" is missing or empty, mList stays empty and
            // setTreeContent is skipped, leaving the slot views as they were.
            mList.clear();
            if (jsonList != null && jsonList.length() > 0) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type so Gson builds
                // BrandBase objects rather than maps.
                java.lang.reflect.Type type = new TypeToken<List<BrandBase>>() {
                }.getType();
                List<BrandBase> list = gson.fromJson(jsonList.toString(), type);
                if (list.size() > 0) {
                    mList.addAll(list);
                }
            }
            if (mList.size() > 0) {
                setTreeContent();
            }

        } catch (Exception e) {
            // Parse failures are only logged; the finally block hides progress on every path
            // through the try.
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }

    }

    private void setTreeContent() {

        // Stops at the smaller of mList.size() and 23, so entries past the 23rd are not shown.
        for (int i = 0; i < mList.size() && i < 23; ++i) {
            BrandBase base = mList.get(i);
            LinearLayout linearLayout = (LinearLayout) ViewUtls.find(this,bagItems[i]);
             ImageView imageView = (ImageView) ViewUtls.find(this,bagIcons[i]);
            ImageLoader.getInstance().displayImage(base.getListImg(), imageView, options);
            swingAnimate(linearLayout, 10);
            if (null!=payno&&payno.equals(base.getPayno()))
                setImageAnimate(imageView);
            imageView.setOnClickListener(this);
        }
    }
   /**
    * Scales from 0.6 to 1 on both axes in 300 ms, repeating 4 times in reverse: five passes of 1.5
    * s in total, ending on a rising pass at full size.
    */
   private void setImageAnimate(ImageView view){
       ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.6f,1f);
       ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.6f, 1f);
       scaleX.setDuration(300);
       scaleY.setDuration(300);
       scaleX.setRepeatCount(4);
       scaleX.setRepeatMode(ObjectAnimator.REVERSE);
       scaleY.setRepeatCount(4);
       scaleY.setRepeatMode(ObjectAnimator.REVERSE);
       AnimatorSet animSet = new AnimatorSet();
       animSet.play(scaleX).with(scaleY);
       animSet.start();
   }

    class WealthTreeListRandomRun implements Runnable {
        /**
         * Holds the payno string given at creation, which is sent as the service argument.
         */
        private String brandId;
        WealthTreeListRandomRun(String brandId) {
            this.brandId = brandId;
        }
        public void run() {
            // Blocking network call on a pool thread; the result goes back to the UI thread as
            // message 1 under "result", the key handleMessage reads.
            String resultString = WebServiceData.MarriageTreeListRandom(AnjiaTreeActivity.this, "WealthTreeXuYuanListRandom", brandId);
            Message msg = myHandler.obtainMessage();
            Bundle bdl = new Bundle();
            bdl.putString("result", resultString);
            msg.setData(bdl);
            msg.what = 1;
            myHandler.sendMessage(msg);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Open_AnjiaTreeActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (run != null) {
            ThreadPoolManager.getsInstance().cancel(run);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Open_AnjiaTreeActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Applies the same slide-out transition as the bag_main button after the default back
        // handling.
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
