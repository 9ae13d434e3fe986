/*
 * Builds a screen that ranks experts in three tiers, with a top-three banner and a rules link.
 * setUpViewAndData reads the service extras, sizes the bundled artwork from the screen width, then
 * submits four fetch runnables to the shared ThreadPoolManager. Each runnable makes one blocking
 * web-service call and posts the raw string to the main-thread handler under its own what code.
 * The handler sends each result to a parse method, which converts it with splitXMLToJSon and Gson
 * and fills the banner, the two five-star cards, or the four- and three-star lists. Clicks switch
 * tier panels or open other screens using the fetched data, scrolling toggles a sticky tab bar
 * against topHeight, and onDestroy clears the flags, cancels tasks and drops pending messages.
 */
package yiqi.bazi.ui.yiwen_new.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.SuperRankListAdapter;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.ExpertStar;
import yiqi.bazi.ben.TopExpertStar;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.widgets.ObservableScrollView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Activity for the ranking screen; it is its own click listener and the scroll listener of its
 * ObservableScrollView.
 */
public class SuperStarRankActivity extends BaseActivity implements View.OnClickListener, ObservableScrollView.ScrollViewListener {

    /**
     * Default only; getIntentData replaces it with the SERVICE_ID extra, or 0 when that extra is
     * absent.
     */
    private int serviceId=43;
    /**
     * Overwritten in getIntentData by getStringExtra, which yields null when the caller gave no
     * SERVICE_NAME extra.
     */
    private String serviceName="婚恋感情";
    private RecyclerView recyclerview2;
    private RecyclerView recyclerview3;

    /**
     * Extra keys read by getIntentData; callers starting this activity must use these names.
     */
    public static final String SERVICE_NAME = "serviceName";
    public static final String SERVICE_ID = "serviceId";
    private ObservableScrollView scrollView;
    private TextView tv_title3;
    private TextView tv_haoping;
    /**
     * Loop guard for dataRun: set true just before submission, cleared after one pass or in
     * onDestroy.
     */
    private boolean isRun=false;
    private List<Fragment> mList = new ArrayList<>();
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(false).cacheOnDisc(false)
            .build();
    /**
     * Shows empty_photo while loading, for an empty URI and on failure, so expert images never
     * stay blank.
     */
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(false).cacheOnDisc(false)
            .build();

    /**
     * Cached avatar options; RoundedBitmapDisplayer with radius 360 gives the round heads of ranks
     * two and three.
     */
    DisplayImageOptions options3 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_care_default_head)
            .showImageForEmptyUri(R.mipmap.ic_care_default_head)
            .showImageOnFail(R.mipmap.ic_care_default_head)
            .cacheInMemory(true).cacheOnDisc(true)
            .displayer(new RoundedBitmapDisplayer(360))
            .build();

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView image;
    private List<String> titles = new ArrayList<>();
    /**
     * Top-three entries from parseData, null until the DATA_BACK message is handled; onClick reads
     * indices 0, 1 and 2 from it.
     */
    List<TopExpertStar> list = null;
    private TextView tvName;
    private TextView tvName2;
    private TextView tvDes;
    private TextView tvDes2;
    private ImageView ivLogo2;
    private ImageView ivLogo3;
    /**
     * One-shot loop guards for dataFourRun, dataThreeRun and dataFiveRun, set in getData and
     * cleared by each run or by onDestroy.
     */
    private boolean isFourRun=false;
    private boolean isThreeRun=false;
    private boolean isFiveRun=false;
    private TextView tvFour;
    private TextView tvFour2;
    private TextView tvThree;
    private TextView tvFive;
    private TextView tvFive2;
    private TextView tvThree2;
    SuperRankListAdapter adapter=null;
    SuperRankListAdapter adapter2=null;
    /**
     * Filled by parseFourData and parseThreeData; the item click listeners look up expert ids here
     * by adapter position.
     */
    private ArrayList<ExpertStar> fourList;
    private ArrayList<ExpertStar> threeList;
    private TextView tvYangyiDes;
    private TextView tvzengyihuaDes;
    /**
     * Screen y that tvFive must reach before the sticky bar ll_bottom shows; stays 0 until
     * parseData computes it.
     */
    int topHeight=0;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // Views must be bound before getData starts, because the handler's parse methods write
        // into fields set in initView.
        setContentView(R.layout.activity_super_star_rank);
        MobclickAgent.onEvent(SuperStarRankActivity.this, "OpenSuperStarRank");
        setTitleText("超级星榜单");
        setStatusBarColor(Color.BLACK);
        getIntentData();
        initView();
        getData();
    }

    private void getIntentData() {
        // Falls back to 0 when the extra is missing.
        serviceId=getIntent().getIntExtra(SERVICE_ID,0);
        serviceName=getIntent().getStringExtra(SERVICE_NAME);
    }

    private void getData() {
        // Without a connection nothing is fetched and the spinner is hidden at once; no retry
        // follows.
        if(CheckNet.isNetworkConnected(this)){
            // Each flag is set before its runnable is submitted, otherwise the runnable's while
            // loop would skip its only pass.
            isRun=true;
            ThreadPoolManager.getsInstance().execute(dataRun);

            isFiveRun=true;
            ThreadPoolManager.getsInstance().execute(dataFiveRun);
            isFourRun=true;
            ThreadPoolManager.getsInstance().execute(dataFourRun);

            isThreeRun=true;
            ThreadPoolManager.getsInstance().execute(dataThreeRun);
        }else{
            ToastUtil.showShortToast("请检查网络连接");
            setProgressVisibility(View.GONE);
        }
    }

    private void initView() {
        // Hides the share and edit buttons of the shared title bar and wires the back button to
        // finish().
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ImageView iv_logo = ViewUtls.find(this, R.id.iv_logo);
        scrollView = ViewUtls.find(this,R.id.scrollview);
        scrollView.setScrollViewListener(this);
        ivLogo2 = ViewUtls.find(this, R.id.iv_logo2);
        ivLogo3 = ViewUtls.find(this, R.id.iv_logo3);
        tvName = ViewUtls.find(this, R.id.tv_name);
        tvName2 = ViewUtls.find(this, R.id.tv_name2);
        tvDes = ViewUtls.find(this, R.id.tv_des);
        tvDes2 = ViewUtls.find(this, R.id.tv_des2);
        tv_title3 = ViewUtls.find(this, R.id.tv_title3);
        tvFive = ViewUtls.find(this, R.id.tv_five);
        tvFive2 = ViewUtls.find(this, R.id.tv_five2);
        tvFour2 = ViewUtls.find(this, R.id.tv_four2);
        tvFour = ViewUtls.find(this, R.id.tv_four);
        tvThree = ViewUtls.find(this, R.id.tv_three);
        tvThree2 = ViewUtls.find(this, R.id.tv_three2);
        tv_haoping = ViewUtls.find(this, R.id.tv_haoping);
        TextView tv_content = ViewUtls.find(this, R.id.tv_content);
        image = ViewUtls.find(this, R.id.image);
        ImageView ivTrangle = ViewUtls.find(this, R.id.iv_trangle);
        ImageView image2 = ViewUtls.find(this, R.id.image2);
        ImageView image3 = ViewUtls.find(this, R.id.image3);
        tabLayout = ViewUtls.find(this, R.id.tablayout);
        viewPager = ViewUtls.find(this, R.id.viewpager);
        ViewUtls.find(this, R.id.image).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_zixun2).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_zixun3).setOnClickListener(this);
        ViewUtls.find(this, R.id.image3).setOnClickListener(this);
        ViewUtls.find(this, R.id.image2).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_zixun3).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_five).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_five2).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_four).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_four2).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_three).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_three2).setOnClickListener(this);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_03aa, iv_logo, options);

        // Banner fills the screen width at a 3:2 ratio; a 1080px screen gives a 1080x720 image.
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.width = UnitConverterUtils.SCREEN_WIDTH ;
        layoutParams.height =(int)(UnitConverterUtils.SCREEN_WIDTH/1.5);
        image.setLayoutParams(layoutParams);

        // Height is width/0.7, so a 1080px screen gives (int)1542.857 = 1542px, taller than the
        // screen is wide.
        ViewGroup.LayoutParams layoutParams2 = ivTrangle.getLayoutParams();
        layoutParams2.width = UnitConverterUtils.SCREEN_WIDTH;
        layoutParams2.height =(int)(UnitConverterUtils.SCREEN_WIDTH/0.7);
        ivTrangle.setLayoutParams(layoutParams2);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04a1, ivTrangle, options);

        // Card width is the screen minus 46dp of margin and the height keeps a 2.04:1 ratio; if
        // 46dp is 138px on a 1080px screen, width 942 gives height (int)461.76 = 461.
        ViewGroup.LayoutParams layoutParams3 = image2.getLayoutParams();
        layoutParams3.width = UnitConverterUtils.SCREEN_WIDTH-UnitConverterUtils.dip2px(this,46);
        layoutParams3.height =(int)(layoutParams3.width/2.04);
        image2.setLayoutParams(layoutParams3);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_01da, image2, options);

        ViewGroup.LayoutParams layoutParams4 = image3.getLayoutParams();
        layoutParams4.width = UnitConverterUtils.SCREEN_WIDTH-UnitConverterUtils.dip2px(this,46);
        layoutParams4.height =(int)(layoutParams4.width/2.04);
        image3.setLayoutParams(layoutParams4);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_01db, image3, options);


        // Both five-star cards use the same inner ids, so lookups are scoped to each FrameLayout
        // to reach the right children; names and rank icon are fixed here and parseFiveData fills
        // the descriptions later.
        FrameLayout fl_yangyi = (FrameLayout) ViewUtls.find(this,R.id.fl_yangyi);
        FrameLayout fl_zengyihua = (FrameLayout) ViewUtls.find(this,R.id.fl_zengyihua);
        ImageView iv_logo_yangyi = (ImageView) fl_yangyi.findViewById(R.id.iv_logo);
        TextView tv_name_yangyi= (TextView) fl_yangyi.findViewById(R.id.tv_name);
        tvYangyiDes = (TextView) fl_yangyi.findViewById(R.id.tv_des);
        ImageView iv_rank_yangyi= (ImageView) fl_yangyi.findViewById(R.id.iv_rank);
        ViewGroup.LayoutParams layoutParams5 = iv_logo_yangyi.getLayoutParams();
        layoutParams5.width = UnitConverterUtils.SCREEN_WIDTH-UnitConverterUtils.dip2px(this,46);
        // Same width rule as the cards above but a 2.3:1 ratio, e.g. width 942 gives (int)409.56 =
        // 409.
        layoutParams5.height =(int)(layoutParams5.width/2.3);
        iv_logo_yangyi.setLayoutParams(layoutParams5);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0f68, iv_logo_yangyi, options2);
        tv_name_yangyi.setText("林晓");
        iv_rank_yangyi.setBackground(iv_rank_yangyi.getContext().getResources().getDrawable(R.mipmap.ic_rank5));

        ImageView iv_logo_zengyihua = (ImageView) fl_zengyihua.findViewById(R.id.iv_logo);
        ViewGroup.LayoutParams layoutParams6 = iv_logo_zengyihua.getLayoutParams();
        layoutParams6.width = UnitConverterUtils.SCREEN_WIDTH-UnitConverterUtils.dip2px(this,46);
        layoutParams6.height =(int)(layoutParams6.width/2.3);
        iv_logo_zengyihua.setLayoutParams(layoutParams6);
        TextView tv_name_zengyihua= (TextView) fl_zengyihua.findViewById(R.id.tv_name);
        tvzengyihuaDes = (TextView) fl_zengyihua.findViewById(R.id.tv_des);
        ImageView iv_rank_zengyihua= (ImageView) fl_zengyihua.findViewById(R.id.iv_rank);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_1025, iv_logo_zengyihua, options2);
        tv_name_zengyihua.setText("周明");
        iv_rank_zengyihua.setBackground(iv_rank_yangyi.getContext().getResources().getDrawable(R.mipmap.ic_rank5));
        // Clicks on the two cards reach onClick, which opens fixed expert ids without needing
        // fetched data.
        fl_yangyi.setOnClickListener(this);
        fl_zengyihua.setOnClickListener(this);

        initRecyclerView();

        // Title shows the previous month: the "MM" field is zero-padded, so months below 10 are
        // parsed from their second character alone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(System.currentTimeMillis());
        String[] strings = dateString.split("-");
        int date=Integer.parseInt(strings[1]);
        if(date<10){
            date=Integer.parseInt(strings[1].substring(1,2));
        }
        // January wraps to 12; any other month is decremented, e.g. 3 becomes 2.
        date=date==1?12:date-1;
        tv_title3.setText(date+"月服务\n好评前三甲");

        tv_content.setText("超级星榜经严格而真实的考核标准，由易奇八字联合易问大师推出的专家评级制度，从命理专业程度，客户满意程度等多个维度进行考核，旨在为用户甄选好专家。");

        // Builds the "view rules" link appended after the description. The anonymous span opens
        // ExpertStarRankActivity, and NoLineClickSpan on the same range sets the link color.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append("查看评选规则");
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SuperStarRankActivity.this,ExpertStarRankActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        },0,spanBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new NoLineClickSpan("查看评选规则"),0,spanBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //为TextView添加显示的内容
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // append keeps the description set above and adds the link after it.
        tv_content.append(spanBuilder);
    }

    /**
     * Two vertical lists inside the outer scroll view; nested scrolling is off so they move with
     * the page, and they are made unfocusable so they do not take focus.
     */
    private void initRecyclerView() {
        recyclerview2=ViewUtls.find(this,R.id.recyclerview2);
        recyclerview2.setNestedScrollingEnabled(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerview2.setLayoutManager(layoutManager);
        recyclerview2.setFocusable(false );
        adapter=new SuperRankListAdapter(this);
        recyclerview2.setAdapter(adapter);
        // The position indexes fourList, which parseFourData also passes to this adapter's
        // addItem; the "from" tag records which tier the tap came from.
        adapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(SuperStarRankActivity.this, "super_star_four_expert");
                goToDetail(fourList.get(position).getExpertId(),"SuperStar_four_");
            }
        });

        recyclerview3=ViewUtls.find(this,R.id.recyclerview3);
        recyclerview3.setNestedScrollingEnabled(false);
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);

        recyclerview3.setLayoutManager(layoutManager2);
        recyclerview3.setFocusable(false );
        adapter2=new SuperRankListAdapter(this);
        recyclerview3.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(SuperStarRankActivity.this, "super_star_three_expert");
                goToDetail(threeList.get(position).getExpertId(),"SuperStar_three_");
            }
        });
    }

    /**
     * Opens the expert page with serviceId -1, an empty service name, constationType 1 and the
     * caller's origin tag.
     */
    private void goToDetail(int expertId,String from) {
        Intent intent=new Intent(this,ExpertMainActivity.class);
        intent.putExtra("ExpertId",expertId);
        intent.putExtra("serviceId",-1);
        intent.putExtra("serviceName","");
        intent.putExtra("constationType",1);
        intent.putExtra("from",from);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onClick(View v) {
        // Routes every registered view, including both copies of each tier label and the two fixed
        // cards.
        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
            // Banner, tv_zixun2 and tv_zixun3 map to ranks 0, 1 and 2 of list as filled by
            // parseData.
            case R.id.image:
               goToZixun(list.get(0).getExpertId(),list.get(0).getExpertName());
                break;
            case R.id.tv_zixun2:
                goToZixun(list.get(1).getExpertId(),list.get(1).getExpertName());
                break;
            // Fixed course ids and names, not values taken from any fetched list.
            case R.id.image3:
                goToCourse(5,"周明");

                break;
            case R.id.image2:
                goToCourse(6,"林晓");
                break;
            case R.id.tv_zixun3:
                goToZixun(list.get(2).getExpertId(),list.get(2).getExpertName());
                break;
            // Each tier has two labels and two indicators; both copies are set together so they
            // always show the same selection.
            case R.id.tv_five:
            case R.id.tv_five2:
                MobclickAgent.onEvent(SuperStarRankActivity.this, "super_star_five_tab");
                // setDefault clears every tier first, so only the chosen tier's labels, indicators
                // and panel stay highlighted.
                setDefault();
                tvFive.setTextColor(Color.parseColor("#e2b87f"));
                tvFive2.setTextColor(Color.parseColor("#e2b87f"));
                ViewUtls.find(this, R.id.view_five).setVisibility(View.VISIBLE);
                ViewUtls.find(this, R.id.view_five2).setVisibility(View.VISIBLE);
                ViewUtls.find(this, R.id.rl_five).setVisibility(View.VISIBLE);
                ViewUtls.find(this, R.id.rl_four).setVisibility(View.GONE);
                ViewUtls.find(this, R.id.rl_three).setVisibility(View.GONE);


                break;
            case R.id.tv_four:
            case R.id.tv_four2:
                MobclickAgent.onEvent(SuperStarRankActivity.this, "super_star_four_tab");
                setDefault();
                tvFour.setTextColor(Color.parseColor("#e2b87f"));
                tvFour2.setTextColor(Color.parseColor("#e2b87f"));
                ViewUtls.find(this, R.id.view_four).setVisibility(View.VISIBLE);
                ViewUtls.find(this, R.id.view_four2).setVisibility(View.VISIBLE);

                ViewUtls.find(this, R.id.rl_four).setVisibility(View.VISIBLE);
                ViewUtls.find(this, R.id.rl_five).setVisibility(View.GONE);
                ViewUtls.find(this, R.id.rl_three).setVisibility(View.GONE);

                break;
            case R.id.tv_three:
            case R.id.tv_three2:
                MobclickAgent.onEvent(SuperStarRankActivity.this, "super_star_three_tab");
                setDefault();
                tvThree.setTextColor(Color.parseColor("#e2b87f"));
                tvThree2.setTextColor(Color.parseColor("#e2b87f"));

                ViewUtls.find(this, R.id.view_three).setVisibility(View.VISIBLE);
                ViewUtls.find(this, R.id.view_three2).setVisibility(View.VISIBLE);
                ViewUtls.find(this, R.id.rl_three).setVisibility(View.VISIBLE);
                ViewUtls.find(this, R.id.rl_four).setVisibility(View.GONE);
                ViewUtls.find(this, R.id.rl_five).setVisibility(View.GONE);

                break;
            // Both fixed cards log the same event but open different fixed expert ids.
            case R.id.fl_yangyi:
                MobclickAgent.onEvent(SuperStarRankActivity.this, "super_star_five_expert");
                goToDetail(40,"SuperStar_five_");

                break;
            case R.id.fl_zengyihua:

                MobclickAgent.onEvent(SuperStarRankActivity.this, "super_star_five_expert");
                goToDetail(41,"SuperStar_five_");
        }
    }
    /**
     * Resets all tiers: white labels, hidden indicators and hidden panels. Callers then show
     * exactly one tier.
     */
    private void setDefault(){
        tvFive.setTextColor(Color.parseColor("#ffffff"));
        tvFive2.setTextColor(Color.parseColor("#ffffff"));

        tvFour.setTextColor(Color.parseColor("#ffffff"));
        tvFour2.setTextColor(Color.parseColor("#ffffff"));
        tvThree.setTextColor(Color.parseColor("#ffffff"));

        tvThree2.setTextColor(Color.parseColor("#ffffff"));
        ViewUtls.find(this, R.id.view_five).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.view_five2).setVisibility(View.GONE);

        ViewUtls.find(this, R.id.view_four).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.view_four2).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.view_three).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.view_three2).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.rl_five).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.rl_four).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.rl_three).setVisibility(View.GONE);
    }

    /**
     * Opens the course player with an empty order number and a new, empty Course object.
     */
    private void goToCourse(int schoolId, String expertName) {
        MobclickAgent.onEvent(SuperStarRankActivity.this, "super_star_five_course");
        //跳转课程
        Intent intent = new Intent(this, NewVideoActivity.class);
        intent.putExtra("schoolId", schoolId);
        intent.putExtra("expertName", expertName);
        intent.putExtra("orderNo", "");
        intent.putExtra("course", new Course());
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Passes the constants 43 and the fixed service name rather than the serviceId and serviceName
     * fields read in getIntentData.
     */
    private void goToZixun(int expertId,String expertName) {
        MobclickAgent.onEvent(SuperStarRankActivity.this, "super_star_five_expert_zixun");
        Intent intent  = new Intent(this, ExpertHomeActivity.class);
        intent.putExtra("ExpertId", expertId);
        intent.putExtra("expertName", expertName);
        intent.putExtra("serviceId",43);
        intent.putExtra("serviceName","婚恋感情");
        intent.putExtra("constationType", -1);
        intent.putExtra("from", "Super_star_rank_");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    @Override
    protected void onDestroy() {
        // Flags are cleared so a runnable that has not started yet skips its pass; cancel removes
        // queued work, and removing all handler messages stops parse methods from touching views
        // after destroy.
        isRun=false;
        isThreeRun=false;
        isFourRun=false;
        isFiveRun=false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(dataThreeRun);
        ThreadPoolManager.getsInstance().cancel(dataFourRun);
        ThreadPoolManager.getsInstance().cancel(dataFiveRun);
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Makes one blocking web call for the "fourstar" tier with the arguments "1" and "3" and the
     * device IP, then posts the result. The loop runs at most once because the flag is cleared at
     * the end of the body.
     */
    private Runnable dataFourRun=new Runnable() {
        @Override
        public void run() {
            while (isFourRun){
                String star = SharedWebServerData.GetExpertListByStar_UserClickLog("fourstar","1","3", IpGetUtil.getIPAddress(SuperStarRankActivity.this));

                // obtainMessage reuses a pooled Message already targeted at handler; a null result
                // is still posted and the parse method ignores it.
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", star);
                message.setData(bundle);
                message.what = DATA_FOUR_BACK;
                handler.sendMessage(message);

                isFourRun=false;
            }

        }
    };
    /**
     * Same one-pass fetch for the "fivestar" tier, posted as DATA_FIVE_BACK.
     */
    private Runnable dataFiveRun=new Runnable() {
        @Override
        public void run() {
            while (isFiveRun){
                String star = SharedWebServerData.GetExpertListByStar_UserClickLog("fivestar","1","3", IpGetUtil.getIPAddress(SuperStarRankActivity.this));
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", star);
                message.setData(bundle);
                message.what = DATA_FIVE_BACK;
                handler.sendMessage(message);
                isFiveRun=false;
            }
        }
    };
    /**
     * Same one-pass fetch for the "threestar" tier, posted as DATA_THREE_BACK.
     */
    private Runnable dataThreeRun=new Runnable() {
        @Override
        public void run() {
            while (isThreeRun){
                String star = SharedWebServerData.GetExpertListByStar_UserClickLog("threestar","1","3", IpGetUtil.getIPAddress(SuperStarRankActivity.this));

                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", star);
                message.setData(bundle);
                message.what = DATA_THREE_BACK;
                handler.sendMessage(message);
                isThreeRun=false;
            }
        }
    };

    /**
     * Fetches the top-three list, which takes no arguments, and posts it as DATA_BACK.
     */
    private Runnable dataRun=new Runnable() {
        @Override
        public void run() {
            while (isRun){
                String star = SharedWebServerData.getTopExpertStarList();

                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", star);
                message.setData(bundle);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                isRun=false;
            }
        }
    };
    /**
     * what codes that tell the four results apart on the shared handler.
     */
    private static final int DATA_BACK=1;
    private static final int DATA_FOUR_BACK=2;
    private static final int DATA_THREE_BACK=3;
    private static final int DATA_FIVE_BACK=4;
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so handleMessage can update views.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    String data = msg.getData().getString("result");
                    parseData(data);

                    break;
                case DATA_FOUR_BACK:
                    String four = msg.getData().getString("result");
                    parseFourData(four);

                    break;
                case DATA_THREE_BACK:
                    String three = msg.getData().getString("result");
                    parseThreeData(three);
                    break;
                case DATA_FIVE_BACK:
                    String five = msg.getData().getString("result");
                    parseFiveData(five);
                    break;
            }
        }
    };

    /**
     * Element 0 fills the second card's text and element 1 the first's; with one element only the
     * former changes. Any parse error is printed and swallowed.
     */
    private void parseFiveData(String result){
        if(result==null){
            return;
        }
        try {
            // The converted text is parsed as a JSON array; anything that is not an array throws
            // and ends up in the catch.
            String result1 = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(result1);
            // The JSONArray is used only for its length check; Gson does the mapping.
            JSONArray jsonArray=new JSONArray(result1);
            if(jsonArray.length()>0){
                Gson gson = new Gson();
                List<ExpertStar> list = gson.fromJson(result1, new TypeToken<List<ExpertStar>>() {}.getType());
                if(list!=null&&list.size()>0){

                    tvzengyihuaDes.setText("服务人数：" + list.get(0).getServiceNum() + "人 好评率：" + list.get(0).getGoodPecent());
                    if(list.size()>1){
                        tvYangyiDes.setText("服务人数：" + list.get(1).getServiceNum() + "人 好评率：" + list.get(1).getGoodPecent());

                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Tags each star with type 4 for the shared adapter class, then hands fourList to addItem.
     */
    private void parseFourData(String result){

        if(result==null){
            return;
        }
        try {
            String result1 = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(result1);
            JSONArray jsonArray=new JSONArray(result1);
            if(jsonArray.length()>0){
                Gson gson = new Gson();
                fourList = gson.fromJson(result1, new TypeToken<List<ExpertStar>>() {}.getType());
                for(ExpertStar expertStar:fourList){
                    expertStar.type=4;
                }
            }

            // addItem runs after the length check whatever its result.
            adapter.addItem(fourList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as parseFourData but tags entries with type 3 and feeds adapter2 and threeList.
     */
    private void parseThreeData(String result){

        if(result==null){
            return;
        }
        try {
            String result1 = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(result1);
            JSONArray jsonArray=new JSONArray(result1);
            if(jsonArray.length()>0){
                Gson gson = new Gson();
                threeList = gson.fromJson(result1, new TypeToken<List<ExpertStar>>() {}.getType());
                for(ExpertStar expertStar:threeList){
                    expertStar.type=3;
                }
            }

            adapter2.addItem(threeList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Hides the spinner first, so it disappears on null or failed input too. Rank 1 fills the
     * banner; ranks 2 and 3 fill their rows only when the list is long enough, e.g. a two-item
     * list leaves rl_content5 hidden.
     */
    private void parseData(String result) {
        setProgressVisibility(View.GONE);
        if(result==null){
            return;
        }
        try {
            String result1 = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(result1);
            JSONArray jsonArray=new JSONArray(result1);
            if(jsonArray.length()>0){
                Gson gson = new Gson();
                list = gson.fromJson(result1, new TypeToken<List<TopExpertStar>>() {}.getType());
                if(list!=null&&list.size()>0){
                    ViewUtls.find(this, R.id.rl_content).setVisibility(View.VISIBLE);
                    TopExpertStar topExpertStar = list.get(0);
                    ImageLoader.getInstance().displayImage(topExpertStar.getExpertShowImg(), image, options2);
                    tv_haoping.setText("好评率："+topExpertStar.getGoodPecent());
                    ViewUtls.find(SuperStarRankActivity.this, R.id.tv_zixun).setVisibility(View.VISIBLE);
                    image.setVisibility(View.VISIBLE);
                    tv_haoping.setVisibility(View.VISIBLE);
                    if(list.size()>1){
                        TopExpertStar topExpertStar2 = list.get(1);
                        ImageLoader.getInstance().displayImage(topExpertStar2.getExpertAvatar(), ivLogo2, options3);
                        tvName.setText(topExpertStar2.getExpertName());
                        tvDes.setText("好评率："+topExpertStar2.getGoodPecent());

                        ViewUtls.find(this, R.id.rl_content2).setVisibility(View.VISIBLE);
                    }
                    if(list.size()>2){
                        TopExpertStar topExpertStar2 = list.get(2);
                        ImageLoader.getInstance().displayImage(topExpertStar2.getExpertAvatar(), ivLogo3, options3);
                        tvName2.setText(topExpertStar2.getExpertName());
                        tvDes2.setText("好评率："+topExpertStar2.getGoodPecent());

                        ViewUtls.find(this, R.id.rl_content5).setVisibility(View.VISIBLE);
                    }

                }
                // topHeight is set only when the array is non-empty: the visible frame's top (the
                // status bar) plus 50dp, e.g. 72px + 150px = 222px at density 3.
                Rect rectangle= new Rect();
                Window window= getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                topHeight=rectangle.top+
                        UnitConverterUtils.dip2px(this,50);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int[] location2 = new int[2];
        tvFive.getLocationOnScreen(location2);
        int y2=location2[1];
        if(y2 <=topHeight) {
            // Visibility is changed only when it differs, so repeated scroll events do not reset
            // it.
            if (ViewUtls.find(this, R.id.ll_bottom).getVisibility() == View.GONE
                    ||ViewUtls.find(this, R.id.ll_bottom).getVisibility() == View.INVISIBLE) {
                ViewUtls.find(this, R.id.ll_bottom).setVisibility(View.VISIBLE);
            }
        }
        if (y2 >topHeight) {
            if (ViewUtls.find(this, R.id.ll_bottom).getVisibility() == View.VISIBLE) {
                ViewUtls.find(this, R.id.ll_bottom).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        // Page tracking start, paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("OpenSuperStarRank");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("OpenSuperStarRank");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Span that only recolors its range; its onClick does nothing.
     */
    private class NoLineClickSpan extends ClickableSpan {
            String text;
            public NoLineClickSpan(String text) {
                        super();
                        this.text = text;
                    }

             @Override
             public void updateDrawState(TextPaint ds) {
                         ds.setColor(Color.parseColor("#e2b87f"));
             }

             @Override
              public void onClick(View widget) {

              }
    }
}
