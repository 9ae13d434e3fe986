/*
 * Draws a tree hung with up to 23 swinging bags from a random list fetched for the payno passed in
 * the intent. Setup reads payno, prepares the image options and views, and starts the fetch. A
 * pooled Runnable calls the web service and posts the reply to the main-thread handler, whose
 * parseData fills mList and draws the bags. A bag whose payno matches the intent's pulses to mark
 * it. Tapping a bag stores its index in onPostion and opens a detail panel, and the panel's button
 * uses that index to open the bag's details. Other buttons lead to the member's own bags or back
 * to the lucky-bag screen.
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

public class PingAnTreeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the payno whose bag is highlighted; it is read once in
     * setUpViewAndData.
     */
    public static final String PAY_NO = "payno";
    private ImageView my_wish;
    /**
     * Slot i in bagItems and slot i in bagIcons belong together and show mList entry i, so both
     * arrays must stay in step; their length matches the 23 hard-coded in setTreeContent.
     */
    private int[] bagItems = {R.id.bag_item1, R.id.bag_item2, R.id.bag_item3, R.id.bag_item4, R.id.bag_item5, R.id.bag_item6, R.id.bag_item7, R.id.bag_item8, R.id.bag_item9, R.id.bag_item10, R.id.bag_item11, R.id.bag_item12, R.id.bag_item13, R.id.bag_item14, R.id.bag_item15, R.id.bag_item16, R.id.bag_item17, R.id.bag_item18, R.id.bag_item19, R.id.bag_item20, R.id.bag_item21, R.id.bag_item22, R.id.bag_item23};
    private int[] bagIcons = {R.id.bag_item_icon1, R.id.bag_item_icon2, R.id.bag_item_icon3, R.id.bag_item_icon4, R.id.bag_item_icon5, R.id.bag_item_icon6, R.id.bag_item_icon7, R.id.bag_item_icon8, R.id.bag_item_icon9, R.id.bag_item_icon10, R.id.bag_item_icon11, R.id.bag_item_icon12, R.id.bag_item_icon13, R.id.bag_item_icon14, R.id.bag_item_icon15, R.id.bag_item_icon16, R.id.bag_item_icon17, R.id.bag_item_icon18, R.id.bag_item_icon19, R.id.bag_item_icon20, R.id.bag_item_icon21, R.id.bag_item_icon22, R.id.bag_item_icon23};

    private TextView item_wish;
    private TextView item_name;

    private LinearLayout item_layout;

    private ImageView tree_root, tree_leaves;

    private String payno;

    private List<BrandBase> mList = new ArrayList<BrandBase>();
    private WealthTreeListRandomRun run;

    private Button item_but;

    private Button bag_main;

    /**
     * Display options built from three local drawables: one for the bag icons, and one each for
     * the root and leaves images.
     */
    private DisplayImageOptions options, options1, options2;

    private ImageView item_close;

    /**
     * Index of the last bag tapped, written by the icon loop in onClick and read by the detail
     * button; it is 0 before any tap.
     */
    private int onPostion;

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ping_an_tree);
        MobclickAgent.onEvent(PingAnTreeActivity.this, "Open_PingAnTreeActivity");
        setTitleContent("长寿树", 8, 8, ContextCompat.getColor(this, R.color.bg18));
        // May be null. WealthTreeListRandom then sends an empty string, and no bag is highlighted
        // because setTreeContent needs a non-null payno.
        payno = getIntent().getStringExtra(PAY_NO);

        options = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.ypg_icon);
        options1 = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.tree_icon1);
        options2 = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.tree_icon2);

        viewInfo();
        WealthTreeListRandom(payno);
    }

    private void viewInfo() {
        ImageView activity_return = ViewUtls.find(this, R.id.activity_return01);

        my_wish = ViewUtls.find(this, R.id.my_wish);
        tree_root = ViewUtls.find(this, R.id.tree_root);
        tree_leaves = ViewUtls.find(this, R.id.tree_leaves);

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

        // Lets a long wish scroll inside its TextView.
        item_wish.setMovementMethod(ScrollingMovementMethod.getInstance());


        ImageLoader.getInstance().displayImage("http://img.app.example/Images/App/Android/WishingTree/css_bg1.png", tree_root, options1);
        ImageLoader.getInstance().displayImage("http://img.app.example/Images/App/Android/WishingTree/css_shuguan.png", tree_leaves, options2);
        activity_return.setOnClickListener(this);
    }

    private void swingAnimate(LinearLayout layoutlLayout, float swingValue) {
        // setTreeContent passes 10, so the constructor receives 10 and -10 as the two swing
        // values.
        SwingAnimation swingAnimation = new SwingAnimation(0,
                swingValue, -swingValue, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0);
        swingAnimation.setDuration(5000);
        // The swing repeats for as long as the view is animated. One cycle lasts 5000 ms.
        swingAnimation.setRepeatCount(Animation.INFINITE);
        // Without fill-after, the layout is not held in its final transformed state when an
        // animation run ends.
        swingAnimation.setFillAfter(false);
        layoutlLayout.invalidate();
        layoutlLayout.startAnimation(swingAnimation);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.item_but:
                intent = new Intent(PingAnTreeActivity.this, BagDetailsActivity.class);
                // Reads the entry of the last tapped bag, which is the same mList entry the panel
                // is showing.
                intent.putExtra("brandId", mList.get(onPostion).getBrandId());
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.item_close:
                item_layout.setVisibility(View.GONE);
                break;
            case R.id.my_wish:
                if (UserUtils.isLanded(PingAnTreeActivity.this)) {
                    intent = new Intent(PingAnTreeActivity.this, MyBagActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    QuickLoginRegActivity.start(this, false);
                }
                break;
            case R.id.bag_main:
                // Like the fill-wish button in MyBagActivity, this reuses an existing lucky-bag
                // screen and finishes this one. Before that, it sets the shared static
                // select_bag_type and an openType extra, both to 1.
                Constant.select_bag_type = 1;
                intent = new Intent(PingAnTreeActivity.this, LuckyBagActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("openType", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
                finish();
                break;

        }
        // Runs after the switch for every click, but only bag icons match an entry. Listeners are
        // set just on icons that have an mList entry, so i stays within mList; for example, a tap
        // on bag_item_icon5 sets onPostion to 4.
        for (int i = 0; i < bagIcons.length; i++) {
            if (view.getId() == bagIcons[i]) {
                onPostion = i;
                setItemContent(mList.get(i));
                break;
            }
        }
    }

    /**
     * Makes the panel visible, then fills it from the given entry; for example, a user string
     * "ab|cd" shows "ab", and one without '|' is shown whole.
     */
    private void setItemContent(BrandBase setItemContent) {
        item_layout.setVisibility(View.VISIBLE);
        item_wish.setText(setItemContent.getWish());
        String name = setItemContent.getUserString();
        // Keeps only the text before the first '|' of the user string, when there is one.
        int separator = name.indexOf("|");
        if (separator >= 0) {
            name = name.substring(0, separator);
        }
        item_name.setText(name);
    }

    /**
     * A null payno becomes "". The Runnable is built only once, so only the first call's payno
     * reaches the service, and later calls repeat that request. Without a network it shows the
     * open-network prompt and hides the progress indicator.
     */
    public void WealthTreeListRandom(String payno) {
        if (CheckNet.isNetworkConnected(PingAnTreeActivity.this)) {
            if (payno == null) {
                payno = "";
            }
            if (run == null) {
                run = new WealthTreeListRandomRun(payno);
            }
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(PingAnTreeActivity.this);
            setProgressVisibility(View.GONE);
        }
    }

    class WealthTreeListRandomRun implements Runnable {
        /**
         * Holds the value given at construction, here the payno, and sends it as the service
         * call's last argument.
         */
        private String brandId;

        WealthTreeListRandomRun(String brandId) {
            this.brandId = brandId;
        }

        @Override
        public void run() {
            // Blocking call on a pool thread; the reply is handed unparsed to the main-thread
            // handler as message 1 under "result".
            String queryResult = WebServiceData.MarriageTreeListRandom(PingAnTreeActivity.this, "WealthTreeChangShouListRandom", brandId);
            Message message = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", queryResult);
            message.setData(bundle);
            message.what = 1;
            myHandler.sendMessage(message);
        }
    }

    /**
     * Works like the bag-list parser: a null or blank reply only hides the progress indicator, and
     * the "List" array replaces mList. Bags are drawn only for a non-empty list, so an empty list
     * leaves the tree bare. Errors are printed, and progress is hidden in every case.
     */
    private void parseData(String result) {
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsonOBJ = new JSONObject(result);
            JSONArray array = jsonOBJ.optJSONArray("List");
            mList.clear();
            if (array != null && array.length() > 0) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<BrandBase>>() {
                }.getType();
                List<BrandBase> list = gson.fromJson(array.toString(), listType);
                if (list.size() > 0) {
                    mList.addAll(list);
                }
            }
            if (mList.size() > 0) {
                // 添加福袋
                setTreeContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    private void setTreeContent() {
        for (int i = 0; i < mList.size(); i++) {
            // Entries past the 23rd have no slot and are skipped; slots past the list's end get no
            // click listener, so they never reach the icon loop in onClick.
            if (i < 23) {
                BrandBase brandBase = mList.get(i);
                LinearLayout itemLayout = ViewUtls.find(this, bagItems[i]);
                ImageView itemImage = ViewUtls.find(this, bagIcons[i]);
                ImageLoader.getInstance().displayImage(brandBase.getListImg(), itemImage, options);
                swingAnimate(itemLayout, 10);
                // Every entry whose payno equals the intent's is pulsed; a null payno marks none.
                if (payno != null && payno.equals(brandBase.getPayno())) {
                    setImageAnimate(itemImage);
                }
                itemImage.setOnClickListener(this);
            }
        }
    }

    /**
     * Grows the icon from 60% to full size on both axes at once. At 300 ms with 4 reversing
     * repeats there are 5 passes (0.6→1→0.6→1→0.6→1), about 1500 ms, ending at full size.
     */
    private void setImageAnimate(ImageView itemImage) {
        ObjectAnimator objectAnimatorx = ObjectAnimator.ofFloat(itemImage, "scaleX", new float[]{0.6f, 1.0f});
        ObjectAnimator objectAnimatory = ObjectAnimator.ofFloat(itemImage, "scaleY", new float[]{0.6f, 1.0f});
        objectAnimatorx.setDuration(300);
        objectAnimatory.setDuration(300);
        objectAnimatorx.setRepeatCount(4);
        objectAnimatorx.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimatory.setRepeatCount(4);
        objectAnimatory.setRepeatMode(ObjectAnimator.REVERSE);

        AnimatorSet set = new AnimatorSet();
        set.play(objectAnimatorx).with(objectAnimatory);
        set.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Open_PingAnTreeActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // run is set only once a fetch has started, so only a submitted task is cancelled.
        if (run != null) {
            ThreadPoolManager.getsInstance().cancel(run);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Open_PingAnTreeActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide-right transition as the bag_main button.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
