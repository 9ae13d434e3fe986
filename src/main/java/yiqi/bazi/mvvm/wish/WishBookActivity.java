/*
 * Screen showing the wish book for one memberWorshipId. The id from the intent is stored in
 * WishBookVM, which then loads the wish detail and the wish word list. Unlike the add and edit
 * screens, its start method has no login check.
 */
package yiqi.bazi.mvvm.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.blankj.utilcode.util.ConvertUtils;

import me.goldze.mvvmhabit.base.MvvmActivity;

import yiqi.bazi.R;
import yiqi.bazi.config.AppCongfig;
import yiqi.bazi.databinding.ActivityWishBookBinding;
import yiqi.bazi.mvvm.wish.vm.WishBookVM;
import yiqi.bazi.utils.MyBarUtils;

/**
 * @Describe
 * * * 文件功能：心愿书
 */
public class WishBookActivity extends MvvmActivity<ActivityWishBookBinding, WishBookVM> {

    /**
     * Launches directly with the given id; initData reads it back with 0 as the default when the
     * extra is absent.
     */
    public static void start(Context context,int memberWorshipId) {
        Intent intent = new Intent(context, WishBookActivity.class);
        intent.putExtra("memberWorshipId",memberWorshipId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppCongfig.enableScreenshots){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        }
    }


    @Override
    public void initData() {
        super.initData();
        MyBarUtils.translate(this);
        MyBarUtils.setMargiTop(binding.rlTitle, ConvertUtils.dp2px(50));
        // The id is stored before both requests, so it is already set when they run.
        viewModel.memberWorshipId = getIntent().getIntExtra("memberWorshipId",0);
        viewModel.getWishDetail();
        viewModel.getWishWordList();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wish_book;
    }

    @Override
    public int initVariableId() {
        // binding variable id of the view model
        return 27;
    }

    @Override
    public String setName() {
        return "心愿书";
    }
}
