/*
 * Screen for creating a wish. It opens only for a logged-in user and reads optional auto-selection
 * extras into the shared AddWishVM, then asks the view model to load faith data. A row of preset
 * phrases from Constants.wish_str_demo lets the user append text to the view model's wishStr, and
 * an observer on wishStr trims it to 100 characters. Scrolling fades in a title-bar background and
 * swaps the back icon and title color.
 */
package yiqi.bazi.mvvm.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;

import me.goldze.mvvmhabit.base.MvvmActivity;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.config.AppCongfig;
import yiqi.bazi.databinding.ActivityAddWishBinding;
import yiqi.bazi.mvvm.wish.vm.AddWishVM;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.MyBarUtils;
import yiqi.bazi.widgets.NorthernScrollView;

import selnovio.com.mylibrary.urils.UserUtils;

/**
 * @Describe
 * * * 文件功能：添加心愿
 */
public class AddWishActivity extends MvvmActivity<ActivityAddWishBinding, AddWishVM> {

    /**
     * Starts the screen without extras, so initData falls back to autoChoose false and
     * autoChooseId 0. A user who is not logged in is sent to QuickLoginRegActivity instead.
     */
    public static void start(Context context) {
        if (UserUtils.isLanded(context)) {
            Intent intent = new Intent(context, AddWishActivity.class);
            context.startActivity(intent);
        } else {
            QuickLoginRegActivity.start(context, false);
        }
    }

    /**
     * Uses the same login gate as the other start method, but passes the two extras that initData
     * copies into the view model.
     */
    public static void start(Context context, boolean autoChoose, int autoChooseId) {
        if (UserUtils.isLanded(context)) {
            Intent intent = new Intent(context, AddWishActivity.class);
            intent.putExtra("autoChoose", autoChoose);
            intent.putExtra("autoChooseId", autoChooseId);
            context.startActivity(intent);
        } else {
            QuickLoginRegActivity.start(context, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When configuration disables screenshots, FLAG_SECURE keeps this window out of
        // screenshots and screen recordings.
        if (!AppCongfig.enableScreenshots) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void initData() {
        super.initData();

        MyBarUtils.translate(this);

        MyBarUtils.setMargiTop(binding.rlTitle, ConvertUtils.dp2px(50));
        // The extras are copied into the view model before getFaith runs at the end of this
        // method, so they are already set when loading starts.
        viewModel.autoChoose = getIntent().getBooleanExtra("autoChoose", false);
        viewModel.autoChooseId = getIntent().getIntExtra("autoChooseId",0);
        initAutoFlowLayout();
        binding.scroll.setScrollViewListener(new NorthernScrollView.NorthernScrollViewListener() {
            @Override
            public void onScrollChanged(NorthernScrollView scrollView, int x, int y, int oldx, int oldy) {
                binding.ivBg2.getBackground().mutate().setAlpha((int) (((float) y / (float) ConvertUtils.dp2px(50f))) * 255);
                binding.ivBg2.setVisibility(View.VISIBLE);
                // For scroll offsets up to 255 px the background alpha equals the offset, with the
                // general back icon and a text35 title; for example, y = 100 gives alpha 100 of
                // 255. Past 255 the bar is fully opaque, with the other icon and a white title.
                if (y <= 255) {
                    binding.ivBg2.getBackground().mutate().setAlpha(y);
                    binding.ivBack.setImageDrawable(ContextCompat.getDrawable(AddWishActivity.this, R.mipmap.xyg_return_general));
                    binding.tvTitle.setTextColor(getResources().getColor(R.color.text35));
                } else {
                    binding.ivBg2.getBackground().mutate().setAlpha(255);
                    binding.ivBack.setImageDrawable(ContextCompat.getDrawable(AddWishActivity.this, R.mipmap.icon_fh_bs));
                    binding.tvTitle.setTextColor(getResources().getColor(R.color.white));

                }
            }

            @Override
            public void onScrollBotton(boolean isBot) {

            }
        });
        viewModel.getFaith(true);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.wishStr.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Setting the trimmed value fires this callback again, but the second pass sees
                // exactly 100 characters and stops. For example, a 103-character string shows the
                // toast once and keeps its first 100 characters.
                if (viewModel.wishStr.get().length() > 100) {
                    ToastUtils.showShort("请勿超过100字以上");
                    viewModel.wishStr.set(viewModel.wishStr.get().substring(0, 100));
                }
            }
        });
    }

    /**
     * Inflates one item per preset phrase and stores the phrase as the tag of its clickable row,
     * so the click listener reads the text back from the clicked view.
     */
    private void initAutoFlowLayout() {
        for (int i = 0; i < Constants.wish_str_demo.size(); i++) {
            String goodText = Constants.wish_str_demo.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_wish_tv, null);
            TextView tv = view.findViewById(R.id.tv);
            LinearLayout ll = view.findViewById(R.id.ll);
            ll.setTag(goodText);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String tagStr = view.getTag().toString();
                    // Each tap appends the phrase plus a comma, so tapping "A" and then "B" on ""
                    // gives "A,B,". If this pushes the text past 100 characters, the wishStr
                    // observer trims it.
                    viewModel.wishStr.set(viewModel.wishStr.get() + tagStr + ",");
                }
            });
            tv.setText(goodText);
            binding.autoFlowLayout.addView(view);
        }
        binding.autoFlowLayout.setLineCenter(false);  //是否居中
        binding.autoFlowLayout.setSingleLine(false);  //是否单行
        binding.autoFlowLayout.setMultiChecked(true); //多选或者单选
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_wish;
    }

    @Override
    public int initVariableId() {
        // binding variable id of the view model
        return 27;
    }

    @Override
    public String setName() {
        return "添加心愿";
    }

}
