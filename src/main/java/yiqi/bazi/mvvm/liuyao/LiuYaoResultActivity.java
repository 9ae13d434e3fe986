/*
 * Opens a chart result page from intent extras and wires the view-model events to dialogs.
 * initData reads either a collect id or a serialized request, copies them into LiuYaoResultVM and
 * then asks it to load the result. initViewObservable listens for three events from the view
 * model. A remark row tap leads to a delete confirmation, a share request leads to a delayed
 * capture of llContent and the share dialog, and a clicked popup-info entry opens
 * LiuYaoDescDialog. The two getBundle overloads build the only extras initData looks for.
 */
package yiqi.bazi.mvvm.liuyao;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.pojo.LiuYaoRequestVo;
import me.goldze.mvvmhabit.pojo.LiuYaoResultVo;
import me.goldze.mvvmhabit.utils.ImageUtils;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ActivityLiuYaoResultBinding;
import yiqi.bazi.mvvm.liuyao.vm.ItemRemarkVM;
import yiqi.bazi.mvvm.liuyao.vm.LiuYaoResultVM;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.MyBarUtils;
import yiqi.bazi.widgets.CommonDialog;
import yiqi.bazi.widgets.dialog.LiuYaoDescDialog;

import selnovio.com.mylibrary.share.ShareUtils;

//六爻排盘结果页

public class LiuYaoResultActivity extends MvvmActivity<ActivityLiuYaoResultBinding, LiuYaoResultVM> {


    /**
     * Builds the extras for a new chart; initData also takes the collect id from this object and
     * sets showCollect to true.
     */
    public static Bundle getBundle(LiuYaoRequestVo requestVo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("requestVo", requestVo);
        return bundle;
    }

    /**
     * Builds the extras for reopening a stored chart by id alone; showCollect is not touched on
     * this path.
     */
    public static Bundle getBundle(int collectId) {
        Bundle bundle = new Bundle();
        bundle.putInt("collectId", collectId);
        return bundle;
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_liu_yao_result;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public void initData() {
        super.initData();
        MobclickAgent.onEvent(this, "439_24_002");
        MyBarUtils.translate(this);
        // The title bar gets a 44dp top margin, converted to pixels, after the bar utility has
        // made the window translucent.
        MyBarUtils.setMargiTop(binding.rlTitle, ConvertUtils.dp2px(44));
        if (getIntent().hasExtra("collectId")) {
            viewModel.collectId.set(getIntent().getIntExtra("collectId",0));
        }
        // If both extras are present, this branch runs second, so the request object's collect id
        // overwrites the one read from "collectId".
        if (getIntent().hasExtra("requestVo")) {
            viewModel.requestVo=(LiuYaoRequestVo)getIntent().getExtras().getSerializable("requestVo");
            viewModel.collectId.set(viewModel.requestVo.getCollectId());
            viewModel.showCollect.set(true);
        }
        // Runs only after both extras have been checked, so the view model already holds whatever
        // ids and request the intent carried.
        viewModel.getLiuYaoResult();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Fires when an ItemRemarkVM's itemClick1 is tapped; the remark is deleted only after the
        // user confirms.
        viewModel.itemData.observe(this, new Observer<ItemRemarkVM>() {
            @Override
            public void onChanged(ItemRemarkVM itemRemarkVM) {
                SpannableStringBuilder stringBuilder = new SpanUtils()
                        .append("是否确认删除批注？")
                        .append("").create();
                new DialogUtil().showCommon(LiuYaoResultActivity.this, "温馨提示",
                        "取消", "确认", stringBuilder, new CommonDialog.DialogCallBack() {
                            @Override
                            public void onSure() {

                                // Only the confirm button deletes; onCancel leaves the remark in
                                // place.
                                viewModel.delLiuYaoRemark(itemRemarkVM);


                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });

        viewModel.showShareDialog.observe(this, integer -> showShareDialog());
        viewModel.guaClickItem.observe(this,vo->{
            showGuaWayDialog(vo);
        });

    }

    /**
     * 保存图片分享
     */
    private void showShareDialog() {
        ShareUtils shareUtils=new ShareUtils(LiuYaoResultActivity.this);

        // The capture of llContent waits 600 ms. ivApp is set to GONE only once the share dialog
        // reports a result or is dismissed, so any visibility it had stays through the capture.
        binding.ivApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                String filePath = ImageUtils.getShareBitmapToView(LiuYaoResultActivity.this, binding.llContent);
                // Picking a share target clears viewModel.sharing, hides ivApp, closes the dialog
                // and logs an analytics event.
                shareUtils.showShareImgDialog(filePath, new ShareUtils.ResultCallBack() {
                    @Override
                    public void onResult(int position) {
                        viewModel.sharing.set(false);
                        binding.ivApp.setVisibility(View.GONE);
                        shareUtils.hideShareDialog();


                        MobclickAgent.onEvent(LiuYaoResultActivity.this, "439_24_007");
                    }
                }, new ShareUtils.ScreenshotsCallBack() {
                    @Override
                    public void callBack(Dialog dialog) {
                        // Saving captures llContent again instead of reusing filePath, so the
                        // saved image reflects the view at tap time.
                        ImageUtils.saveShareBitmapToView(LiuYaoResultActivity.this, binding.llContent);
                        ToastUtils.showShort("保存成功");
                    }

                    @Override
                    public void weChatCallBack(Dialog dialog) {


                    }
                });

                // Handles the dialog closing without a target being chosen; only ivApp is hidden
                // on this path.
                shareUtils.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        binding.ivApp.setVisibility(View.GONE);

                    }
                });
            }
        },600);







    }

    @Override
    public String setName() {
        return "星辰六爻排盘";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A null popup entry is ignored; otherwise its title and description fill the dialog.
     */
    private void showGuaWayDialog(LiuYaoResultVo.PopUpsInfoListVo vo) {
        if (vo==null){return;}
        new LiuYaoDescDialog(this)
                .setTitle(vo.getTitle())
                .setDesc(vo.getDescn()).build().show();
    }
}
