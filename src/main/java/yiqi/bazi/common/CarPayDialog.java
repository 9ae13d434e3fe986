/*
 * A bottom-sheet purchase dialog offering a ten-year package and an 80-year package, with an
 * auto-scrolling banner of feature pages. onCreate sets the layout and calls viewInfo. viewInfo
 * binds views, applies the green or default texts and images, wires the package and pay clicks,
 * builds the banner pages and starts a Timer. The package buttons set selectType (0 for ten years,
 * 1 for 80 years) and restyle both packages; either pay view passes that value to
 * CarPayDialogInterface.complete. The Timer thread computes the next page index and posts it
 * through myHandler, which turns the page.
 */
package yiqi.bazi.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import yiqi.bazi.R;
import yiqi.bazi.ui.yunshi.MyPagerAdapter;
import yiqi.bazi.utils.ViewPagerUtils;
import yiqi.bazi.widgets.TypefaceGradientTextView;
import yiqi.bazi.widgets.TypefaceTextView;

import selnovio.com.mylibrary.urils.ViewUtls;

public class CarPayDialog extends Dialog {

    private Activity mContext;
    private FragmentManager manager;
    private CarPayDialogInterface myDialogInterface;
    /**
     * Package chosen for payment: 0 is the ten-year package and 1 the 80-year one. It starts at 1,
     * so paying without a click picks the 80-year package.
     */
    private int selectType = 1;
    private TypefaceTextView original_price,ten_cescription,all_original_price,all_cescription;
    private TypefaceGradientTextView ten_text,price_text,all_price_text;
    private TextView all_text;
    private RelativeLayout btn_combo1_car, btn_combo2_car;
    private ViewPager dialog_viewpager;
    private List<Fragment> fList = null;
    private LinearLayout viewPager_point;
    /**
     * Last selected page, written by the page listener and read by the timer task to compute the
     * next page.
     */
    private int pagerIndex = 0;
    /**
     * When false, the ten-year package cannot be selected and its button only shows a toast.
     */
    private boolean tenyear;
    private int startYear;
    /**
     * Number of banner pages and indicator dots, taken from bannerImages once its contents are
     * chosen.
     */
    private int pointsCount;
    private Button pay_but;
    /**
     * Replaced in viewInfo by a four-entry default list or a five-entry green list.
     */
    private int[] bannerImages = new int[5];
    /**
     * Default-theme texts; index i goes with bannerImages[i] for the four default pages.
     */
    private String[] bannerTitle = {"流年分析", "吉凶神分析", "大运起落分析", "80 年运势解读"};
    private String[] bannerDescns = {"凶神汇聚，危机入命，教你提前化解潜藏危机", "预知80年运势吉凶，比99%人掌控先机", "一次请购终生可享，逢衰化吉好运一生", "影响命局的开运锦囊，专家团对帮你超前规划"};

    /**
     * Green-theme texts for the five green pages, indexed in parallel with bannerImages.
     */
    private String[] bannerTitleGreen = {"80 年顺逆解读", "十年运起落分析", "十年运顺逆分析", "流年分析", "红黑星象分析"};
    private String[] bannerDescnsGreen = {"抓住人生最关键的几十年", "解析每个十年运的前期后期的不同走势", "对实际人生走势产生的影响程度", "分析流年利弊及运程走向", "红色星象助你顺势发展，黑色星象暗示规避风险"};


    private LinearLayout ll_pay;
    private Timer timer = new Timer();
    /**
     * Message code the timer task uses to ask the handler to change page.
     */
    private static final int UPTATE_VIEWPAGER = 5;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the dialog. The timer task posts here so the page change runs on that thread rather
     * than on the timer thread.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // 控制自动轮播
            if (msg.what == UPTATE_VIEWPAGER) {
                // arg1 is the target page; any page other than 0 scrolls with animation.
                if (msg.arg1 != 0) {
                    dialog_viewpager.setCurrentItem(msg.arg1);
                } else {// false 当从末页自动跳转到第一页时，去掉动画。
                    dialog_viewpager.setCurrentItem(msg.arg1, false);
                }

            }
        };
    };
    /**
     * Selects the green texts, the green banner images and the five-page banner.
     */
    boolean isGreen = false;
    /**
     * When isGreen is false, this swaps the pay button for the ll_pay view; both views start the
     * same callback.
     */
    private boolean showGiveMonthLucky;

    /**
     * Leaves showGiveMonthLucky and isGreen false.
     */
    public CarPayDialog(Activity context, int startYear, boolean tenyear, CarPayDialogInterface dialog) {
        super(context, R.style.customDialog);
        this.mContext = context;
        this.myDialogInterface = dialog;
        this.tenyear = tenyear;
        this.startYear = startYear;
    }
    /**
     * Sets showGiveMonthLucky; isGreen stays false.
     */
    public CarPayDialog(Activity context, int startYear, boolean tenyear, boolean showGiveMonthLucky, CarPayDialogInterface dialog) {
        super(context, R.style.customDialog);
        this.mContext = context;
        this.myDialogInterface = dialog;
        this.tenyear = tenyear;
        this.startYear = startYear;
        this.showGiveMonthLucky = showGiveMonthLucky;
    }

    /**
     * Sets both flags; viewInfo reads them once while building the views.
     */
    public CarPayDialog(Activity context, int startYear, boolean tenyear, boolean showGiveMonthLucky, boolean isGreen, CarPayDialogInterface dialog) {
        super(context, R.style.customDialog);
        this.mContext = context;
        this.myDialogInterface = dialog;
        this.tenyear = tenyear;
        this.startYear = startYear;
        this.isGreen = isGreen;
        this.showGiveMonthLucky = showGiveMonthLucky;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before viewInfo, because viewInfo looks up its views by id.
        setContentView(R.layout.fortu_car_paid_info2);
        viewInfo();
        setCanceledOnTouchOutside(true);
        // Places the window at the bottom and sets its popup animation; the size values are
        // written into its attributes.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setWindowAnimations(R.style.PopupAnimation);
    }


    private void viewInfo() {
        dialog_viewpager = findViewById(R.id.dialog_viewpager);
        viewPager_point = findViewById(R.id.viewPager_point);
        btn_combo1_car = findViewById(R.id.btn_combo1_car);
        btn_combo2_car = findViewById(R.id.btn_combo2_car);
        ten_text = findViewById(R.id.ten_text);
        price_text = findViewById(R.id.price_text);
        original_price = findViewById(R.id.original_price);
        ten_cescription = findViewById(R.id.ten_cescription);
        all_text = findViewById(R.id.all_text);
        all_price_text = findViewById(R.id.all_price_text);
        all_original_price = findViewById(R.id.all_original_price);
        all_cescription = findViewById(R.id.all_cescription);
        pay_but = findViewById(R.id.pay_but);
        ll_pay = findViewById(R.id.ll_pay);
        // Only the non-green theme can show ll_pay; otherwise pay_but stays as the layout defines
        // it.
        if(showGiveMonthLucky && !isGreen){
            ll_pay.setVisibility(View.VISIBLE);
            pay_but.setVisibility(View.GONE);
        }

        // Labels the ten-year span: a startYear of n gives n to n+9, ten years inclusive.
        ten_cescription.setText(startYear+"年-"+(startYear+9)+"年");
        // Two equal grey stops make both gradient texts start flat, in the unselected look.
        ten_text.setmColorList(new int[]{0xff333333, 0xff333333});
        price_text.setmColorList(new int[]{0xff333333, 0xff333333});
        if (isGreen) {
            ten_text.setText("10年顺逆信息分析");
            all_text.setText("一生顺逆信息分析(80年)");
        }

        original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        all_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        btn_combo1_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the ten-year package moves the orange gradient and the "host"
                // backgrounds to the first package, and the grey, plain styles to the second.
                if (tenyear) {
                    selectType = 0;
                    btn_combo1_car.setBackgroundResource(R.drawable.background88_selected_host1);
                    btn_combo2_car.setBackgroundResource(R.drawable.background88_selected);
                    ten_text.setmColorList(new int[]{0xffffa228, 0xffff5611});
                    // invalidate makes the gradient text redraw with its new colors.
                    ten_text.invalidate();
                    price_text.setmColorList(new int[]{0xffffa228, 0xffff5611});
                    all_price_text.setmColorList(new int[]{0xff333333, 0xff333333});
                    all_price_text.invalidate();

                    original_price.setTextColor(ContextCompat.getColor(mContext, R.color.list_item13));
                    all_original_price.setTextColor(ContextCompat.getColor(mContext, R.color.text14));
                    ten_cescription.setTextColor(ContextCompat.getColor(mContext, R.color.text15));
                    all_cescription.setTextColor(ContextCompat.getColor(mContext, R.color.list_item13));
                    ten_cescription.setBackgroundResource(R.drawable.background98_selected_host);
                    all_cescription.setBackgroundResource(R.drawable.background98_selected);
                } else {
                    Toast.makeText(getContext(), "暂不支持购买，请选择80年运势", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn_combo2_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the first handler, but always allowed: it selects the 80-year package
                // and swaps the highlighted styles back.
                selectType = 1;
                btn_combo1_car.setBackgroundResource(R.drawable.background88_selected);
                btn_combo2_car.setBackgroundResource(R.drawable.background88_selected_host1);
                ten_text.setmColorList(new int[]{0xff333333, 0xff333333});
                ten_text.invalidate();
                price_text.setmColorList(new int[]{0xff333333, 0xff333333});
                all_price_text.setmColorList(new int[]{0xffffa228, 0xffff5611});
                price_text.invalidate();
                all_price_text.invalidate();
                original_price.setTextColor(ContextCompat.getColor(mContext, R.color.text14));
                all_original_price.setTextColor(ContextCompat.getColor(mContext, R.color.list_item13));
                ten_cescription.setTextColor(ContextCompat.getColor(mContext, R.color.list_item13));
                all_cescription.setTextColor(ContextCompat.getColor(mContext, R.color.text15));
                ten_cescription.setBackgroundResource(R.drawable.background98_selected);
                all_cescription.setBackgroundResource(R.drawable.background98_selected_host);
            }
        });
        pay_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the dialog itself so the caller can dismiss it after handling the chosen
                // type.
                myDialogInterface.complete(CarPayDialog.this, selectType);
            }
        });

        ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialogInterface.complete(CarPayDialog.this, selectType);
            }
        });

        dialog_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recorded so the timer continues from the page the user swiped to; the matching
                // indicator dot is highlighted.
                pagerIndex = position;
                ViewPagerUtils.changePositionImage(mContext, viewPager_point,
                        position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both arrays must have at least count entries, because the loop below indexes them and
        // the text arrays with the same i.
        if (isGreen) {
            bannerImages = new int[]{R.drawable.ycc_zhifu_tu1, R.mipmap.ycc_zhifu_tu2_green, R.mipmap.ycc_zhifu_tu3_green,
                    R.drawable.ycc_zhifu_tu4, R.mipmap.ycc_zhifu_tu5_green};
        } else {
            bannerImages = new int[]{R.drawable.ycc_zhifu_tu4, R.drawable.ycc_zhifu_tu5, R.drawable.ycc_zhifu_tu2, R.drawable.ycc_zhifu_tu1_1};
        }
        List<View> list = new ArrayList<View>();
        // Four default pages or five green pages, matching the lengths of the arrays chosen above.
        int count = 4;
        if (isGreen) {
            count = 5;
        }
        for (int i = 0; i < count; i++) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.car_pay_dialog_itme, null);
            ImageView visited_image = ViewUtls.find(inflate, R.id.image);
            TextView visited_title = ViewUtls.find(inflate, R.id.title);
            TextView visited_descns = ViewUtls.find(inflate, R.id.descns);
            ImageLoader.getInstance().displayImage("drawable://" + bannerImages[i], visited_image);
            if (isGreen) {
                visited_title.setText(bannerTitleGreen[i]);
                visited_descns.setText(bannerDescnsGreen[i]);
            } else {
                visited_title.setText(bannerTitle[i]);
                visited_descns.setText(bannerDescns[i]);
            }
            list.add(inflate);
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(list);
        dialog_viewpager.setAdapter(myPagerAdapter);
        //生成指示器
        pointsCount = bannerImages.length;
        // pointsCount equals count here, so the dots match the pages.
        ViewPagerUtils.loadPositionImage(mContext, viewPager_point, pointsCount);
        // The first tick comes after five seconds, then one every five seconds. It runs on the
        // Timer's background thread, so it only builds a message and leaves view changes to
        // myHandler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 更新ViewPager
                Message msg = new Message();
                msg.what = UPTATE_VIEWPAGER;
                // Wraps past the last page: with four pages and pagerIndex 3, the index becomes -1
                // and arg1 becomes 0, which the handler shows without animation.
                if (pagerIndex == pointsCount - 1) {
                    pagerIndex = -1;
                }
                msg.arg1 = pagerIndex + 1;
                myHandler.sendMessage(msg);
            }
        }, 5000, 5000);
    }


    /**
     * Callback for the pay action; type is the selectType value, 0 or 1.
     */
    public interface CarPayDialogInterface {
        public void complete(Dialog dialog, int type);
    }
}
