/*
 * Screen for editing an existing wish. It shares AddWishVM with the add screen but switches it to
 * edit mode with the memberWorshipId from the launching intent. After setting up the same
 * preset-phrase row and scroll-driven title bar, it requests the wish detail and then faith data.
 * Pressing back compares the view model's current fields with its originWishVo snapshot. On any
 * difference it asks whether to save through addEditWish or leave without saving.
 */
package yiqi.bazi.mvvm.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SpanUtils;

import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.pojo.WorshipSettingVo;
import me.goldze.mvvmhabit.utils.StringUtils;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.config.AppCongfig;
import yiqi.bazi.databinding.ActivityEditWishBinding;
import yiqi.bazi.mvvm.wish.vm.AddWishVM;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.MyBarUtils;
import yiqi.bazi.widgets.CommonDialog;
import yiqi.bazi.widgets.NorthernScrollView;

import selnovio.com.mylibrary.urils.UserUtils;

/**
 * @Describe
 * * * 文件功能：编辑心愿
 */
public class EditWishActivity extends MvvmActivity<ActivityEditWishBinding, AddWishVM> {

    /**
     * Only a logged-in user reaches this screen; others are sent to QuickLoginRegActivity.
     * initData reads the id back with 0 as the default.
     */
    public static void start(Context context,int memberWorshipId) {
        if (UserUtils.isLanded(context)) {
            Intent intent = new Intent(context, EditWishActivity.class);
            intent.putExtra("memberWorshipId",memberWorshipId);
            context.startActivity(intent);
        } else {
            QuickLoginRegActivity.start(context, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots when configuration disables them.
        if (!AppCongfig.enableScreenshots){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        MyBarUtils.translate(this);

        MyBarUtils.setMargiTop(binding.rlTitle, ConvertUtils.dp2px(50));

        // Edit mode and the target id are set before getWishDetail and getFaith run below, so both
        // values are in place when those calls start.
        viewModel.isEdit  = true;
        viewModel.memberWorshipId = getIntent().getIntExtra("memberWorshipId",0);
        binding.scroll.setScrollViewListener(new NorthernScrollView.NorthernScrollViewListener() {
            @Override
            public void onScrollChanged(NorthernScrollView scrollView, int x, int y, int oldx, int oldy) {
                binding.ivBg2.getBackground().mutate().setAlpha((int) (((float) y / ConvertUtils.dp2px(50f))) * 255);
                binding.ivBg2.setVisibility(View.VISIBLE);
                // Up to 255 px of scroll, the background alpha tracks the offset; for example, y =
                // 200 gives alpha 200. Beyond that the bar stays opaque with a white title.
                if (y <= 255) {
                    binding.ivBg2.getBackground().mutate().setAlpha(y);
                    binding.ivBack.setImageDrawable(ContextCompat.getDrawable(EditWishActivity.this, R.mipmap.xyg_return_general));
                    binding.tvTitle.setTextColor(getResources().getColor(R.color.text35));
                } else {
                    binding.ivBg2.getBackground().mutate().setAlpha(255);
                    binding.ivBack.setImageDrawable(ContextCompat.getDrawable(EditWishActivity.this, R.mipmap.icon_fh_bs));
                    binding.tvTitle.setTextColor(getResources().getColor(R.color.white));

                }
            }

            @Override
            public void onScrollBotton(boolean isBot) {

            }
        });
        initAutoFlowLayout();
        viewModel.getWishDetail();
        // Passes false here, where the add screen passes true.
        viewModel.getFaith(false);

    }
    /**
     * Builds the same preset-phrase row as the add screen. Each phrase is stored as its row's tag,
     * and a tap appends it plus a comma to wishStr, so "A," becomes "A,B,".
     */
    private void initAutoFlowLayout() {
        for (int i = 0; i < Constants.wish_str_demo.size(); i++) {
            String goodText = Constants.wish_str_demo.get(i);
            View view = LayoutInflater.from(EditWishActivity.this).inflate(R.layout.item_wish_tv, null);
            TextView tv = view.findViewById(R.id.tv);
            LinearLayout ll = view.findViewById(R.id.ll);
            ll.setTag(goodText);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String tagStr = view.getTag().toString();
                    viewModel.wishStr.set(viewModel.wishStr.get()+tagStr + ",");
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
    public void onBackPressed() {
        boolean flag = false;
        // Any one of the seven comparisons below marks the wish as changed. Title and text are
        // compared with StringUtils.equals, and the remaining ids and types with !=.
        if (!StringUtils.equals(viewModel.originWishVo.getTitle(),viewModel.wishSubject.get())){
            flag  = true;
        }
        if (!StringUtils.equals(viewModel.originWishVo.getWishStr(),viewModel.wishStr.get())){
            flag  = true;
        }
        if (viewModel.originWishVo.getBackGroundId() != viewModel.scene.get()){
            flag  = true;
        }
        if (viewModel.originWishVo.getWishCourtWorshipId() != viewModel.wishCourtWorshipId){
            flag  = true;
        }
        // The worship setting is kept as a JSON string on the original wish. It is parsed here so
        // its pot, plate and flower values can be compared with cupType, dishType and flowerType.
        WorshipSettingVo worshipSettingVo =  GsonUtils.fromJson(viewModel.originWishVo.getWorshipSetting(),WorshipSettingVo.class);
        if (viewModel.cupType.get() != worshipSettingVo.getPotStatus()){
            flag  = true;
        }
        if (viewModel.dishType.get() != worshipSettingVo.getPlateStatus()){
            flag  = true;
        }
        // The stored flower status is a boolean while flowerType holds a number, so true is mapped
        // to 1 and false to 0 before comparing.
        if (viewModel.flowerType.get() != (worshipSettingVo.isFlowerStatus()?1:0)){
            flag  = true;
        }

        // Without changes the screen closes at once; with changes the dialog decides between
        // saving and leaving.
        if (flag){
            final SpannableStringBuilder builder = new SpanUtils()
                    .append("是否保存修改内容？")
                    .create();
            new DialogUtil().showCommon(this, "温馨提示", "取消", "保存",
                    builder, new CommonDialog.DialogCallBack() {
                        @Override
                        public void onSure() {
                            // Saving goes through addEditWish; this callback does not close the
                            // screen itself.
                            viewModel.addEditWish();
                        }

                        @Override
                        public void onCancel() {
                            // EditWishActivity.super skips this override, so cancelling closes the
                            // screen without saving and without running the change check again.
                            EditWishActivity.super.onBackPressed();
                        }
                    });
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_edit_wish;
    }

    @Override
    public int initVariableId() {
        // binding variable id of the view model
        return 27;
    }

    @Override
    public String setName() {
        return "编辑心愿";
    }

}
