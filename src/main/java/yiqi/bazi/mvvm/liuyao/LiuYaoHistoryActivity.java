/*
 * Screen listing the signed-in user's saved entries, loaded through LiuYaoHistoryVM, with a
 * confirmation step before deletion. start() opens it only when UserUtils reports a login, and
 * otherwise sends the user to QuickLoginRegActivity. initData records an analytics event, places
 * the title bar and requests the saved list. Each item posted to the view model's itemData opens a
 * confirm dialog. Its confirm button hands that same item back to delLiuYaoCollect, while cancel
 * does nothing.
 */
package yiqi.bazi.mvvm.liuyao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.MvvmActivity;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ActivityLiuyaoHistoryBinding;
import yiqi.bazi.mvvm.liuyao.vm.ItemHistoryVM;
import yiqi.bazi.mvvm.liuyao.vm.LiuYaoHistoryVM;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.MyBarUtils;
import yiqi.bazi.widgets.CommonDialog;

import selnovio.com.mylibrary.urils.UserUtils;

public class LiuYaoHistoryActivity extends MvvmActivity<ActivityLiuyaoHistoryBinding, LiuYaoHistoryVM> {
    /**
     * Login gate: callers without a login reach the quick login screen with a false flag, and this
     * screen never opens.
     */
    public static void start(Context context) {
        if (UserUtils.isLanded(context)) {
            Intent intent = new Intent(context, LiuYaoHistoryActivity.class);
            context.startActivity(intent);
        } else {
            QuickLoginRegActivity.start(context, false);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_liuyao_history;
    }

    /**
     * 子类只需要定义VariableId即可
     */
    @Override
    public int initVariableId() {
        return 27;
    }


    @Override
    public void initData() {
        super.initData();
        // Sends a Umeng analytics event under a fixed id each time initData runs.
        MobclickAgent.onEvent(this, "439_24_006");
        MyBarUtils.translate(this);
        MyBarUtils.setMargiTop(binding.rlTitle, ConvertUtils.dp2px(44));
        viewModel.getLiuYaoCollectList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The view model only signals which item to remove; the dialog is built here so it can use
        // this activity as its context.
        viewModel.itemData.observe(this, new Observer<ItemHistoryVM>() {
            @Override
            public void onChanged(ItemHistoryVM itemData) {
                // Two-line warning that any attached annotations are deleted too; the trailing
                // empty append adds no text.
                SpannableStringBuilder builder = new SpanUtils()
                        .append("是否确定删除该卦文？\n若有记录批注也将会被删除哦")
                        .append("").create();
                new DialogUtil().showCommon(LiuYaoHistoryActivity.this, "温馨提示", "取消", "确认"
                        , builder, new CommonDialog.DialogCallBack() {
                            @Override
                            public void onSure() {
                                // Deletion happens only on confirm, using the item captured from
                                // the observed value that opened this dialog.
                                viewModel.delLiuYaoCollect(itemData);
                            }

                            // Cancel takes no action, so the item stays in the list.
                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
    }

    @Override
    public String setName() {
        return "爻卦收藏";
    }

}
