/*
 * Backs one privilege row on the membership screen and decides what a tap does. itemClick first
 * publishes the row through the parent's itemLiveData, then branches on the entry's reportType:
 * open a feature page, confirm and redeem the privilege, switch the parent's banner, or show a
 * hint. Redeeming runs receiveRight, which on success asks the parent MemberVM to reload its
 * privileges.
 */
package yiqi.bazi.mvvm.member.vm;

import android.text.SpannableStringBuilder;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.MemberRightVo;
import me.goldze.mvvmhabit.pojo.PrivilegeListVo;

import yiqi.bazi.mvvm.member.MemberActivity;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.widgets.CommonDialog;

import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.urils.UserUtils;

public class ItemMemberRightVM extends ItemViewModel<MemberVM> {
    public ObservableField<PrivilegeListVo> entity = new ObservableField();
    /**
     * Member level passed in by the parent when the row is created; the tap handling here does not
     * read it.
     */
    public ObservableField<Integer> memberLevel = new ObservableField(0);

    public ItemMemberRightVM(MemberVM viewModel, PrivilegeListVo privilegeListVo, int memberLevel) {
        super(viewModel);
        entity.set(privilegeListVo);
        this.memberLevel.set(memberLevel);
    }

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Published before the branch, so the parent sees the tapped row even when a check
            // below returns early.
            viewModel.itemLiveData.setValue(ItemMemberRightVM.this);

            switch (entity.get().getReportType()) {
                // Navigation entry: trunType picks the destination and trunPara is passed along to
                // the generic opener.
                case 0:
                    String trunType = entity.get().getTrunType();
                    String trunPara = entity.get().getTrunPara();

                    // Without a bound birthday (memberCount 0) only Trigram targets and the item
                    // with id "6" may open.
                    if (viewModel.memberCount.get() == 0 && !"Trigram".equals(trunType) && !"6".equals(entity.get().getItemId())) {
                        //未绑定生日
                        ToastUtils.showShort("请绑定生日信息再查看此权益");
                        return;
                    }
                    // Every target except Link first saves the member's birth string through
                    // UserUtils.putUserInfo.
                    if (!"Link".equals(trunType)) {
                        UserUtils.putUserInfo(viewModel.getApplication(), viewModel.memberUserString.get());
                    }
                    // Month opens LuckMainActivity with argument 1, the three day variants with
                    // argument 0; anything else goes through Constant.openByActivity.
                    if ("Month".equals(trunType)) {
                        LuckMainActivity.start(ActivityManager.getInstance().currentActivity(), 1, viewModel.memberUserString.get(), true);
                    } else if ("DayLuck".equals(trunType) || "DayLuck_Green".equals(trunType) || "TomorrowLuck".equals(trunType)) {
                        LuckMainActivity.start(ActivityManager.getInstance().currentActivity(), 0, viewModel.memberUserString.get(), true);
                    } else {
                        Constant.openByActivity(ActivityManager.getInstance().currentActivity(), trunType, trunPara, "");
                    }
                    break;
                // Redeemable entry: needs a bound birthday, then asks for confirmation with the
                // entry title, or an empty title when none is set.
                case 1:
                    if (viewModel.memberCount.get() == 0) {
                        //未绑定生日
                        ToastUtils.showShort("请绑定生日信息再查看此权益");
                        return;
                    }
                    String text = "";
                    if (null != entity && !StringUtils.isEmpty(entity.get().getTitle())) {
                        text = entity.get().getTitle();
                    }
                    SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                            .append(String.format("请问是否确认兑换“%s”?", text)).create();
                    DialogUtil dialogUtil = new DialogUtil();
                    // The dialog is attached to the MemberActivity instance held by
                    // ActivityManager; cancelling does nothing.
                    dialogUtil.showCommon(ActivityManager.getInstance().getActivity(MemberActivity.class), "温馨提示", "取消", "确认", spannableStringBuilder,
                            new CommonDialog.DialogCallBack() {
                                @Override
                                public void onSure() {
                                    receiveRight();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    break;
                // Entries 2 and 3 move the parent's banner to positions 1 and 2; a reportType
                // outside 0 to 4 does nothing.
                case 2:
                    viewModel.bannerIndex.set(1);
                    break;
                case 3:
                    viewModel.bannerIndex.set(2);
                    break;
                // Entry 4 never navigates; it only shows one of two hints depending on whether any
                // birthday is bound.
                case 4:
                    if (viewModel.memberCount.get() == 0) {
                        //未绑定生日
                        ToastUtils.showShort("请绑定生日信息再查看此权益");
                    } else {
                        ToastUtils.showShort("请切换“主生日”信息查看此权益");
                    }
                    break;
            }
        }
    });

    /**
     * 领取
     */
    public void receiveRight() {
        HashMap map = ApiHelper.getAndroidParams(viewModel.getApplication());
        // The item id is sent under the reportType key.
        map.put("reportType", entity.get().getItemId());
        // Threads are set explicitly here: the request on the io scheduler, the callbacks on the
        // main thread.
        ApiHelper.getAndroidApi().reviceRight(ApiHelper.encryptParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<BaseVo<MemberRightVo>>() {

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showShort("领取失败");
                    }

                    @Override
                    protected void onSuccess(BaseVo<MemberRightVo> data) {
                        try {
                            // Status 1 with data refreshes the parent's privilege list and
                            // confirms; status 1 without data shows nothing; any other status or
                            // an exception reports failure.
                            if (data != null && 1 == data.getStatus()) {
                                if (data.getData() != null) {
                                    viewModel.getMemberRight();
                                    ToastUtils.showShort("领取成功");
                                }
                            } else {
                                ToastUtils.showShort("领取失败");
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("领取失败");
                        }
                    }
                });
    }

}
