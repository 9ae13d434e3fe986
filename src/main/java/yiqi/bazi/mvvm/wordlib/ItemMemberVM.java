/*
 * Item view model for one member's birth record in a list owned by WordLibVM. A click does one of
 * two things. If the item was built with chooseUserString true, it opens the luck screen with the
 * entry's userString. Otherwise, if the entry isn't already the current one, it asks the server to
 * make it current. On a status-1 reply it posts an event, sets currentChoose to 0 on every item in
 * the parent's memberDataList, sets its own to 1 and opens the member screen; any other outcome
 * shows a failure toast.
 */
package yiqi.bazi.mvvm.wordlib;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.MemberHistoryVo;

import org.greenrobot.eventbus.EventBus;

import yiqi.bazi.base.EventMessage;
import yiqi.bazi.mvvm.member.MemberActivity;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;

import selnovio.com.mylibrary.base.ActivityManager;

public class ItemMemberVM extends ItemViewModel<WordLibVM> {
    /**
     * Holds the record whose userString and currentChoose drive the click handler; the constructor
     * sets it, and call() dereferences it without a null check.
     */
    public ObservableField<MemberHistoryVo> entity = new ObservableField<>();
    public ObservableField<Integer> memberLevel = new ObservableField<>(0);
    public boolean chooseUserString = false;// true：点击条目时携带userString跳转运势页面

    public ItemMemberVM(WordLibVM viewModel, MemberHistoryVo vo, boolean _chooseUserString) {
        super(viewModel);
        entity.set(vo);
        this.chooseUserString = _chooseUserString;
    }

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {//点击条目响应事件
            String userString = entity.get().getUserString();

            if (chooseUserString) {
                LuckMainActivity.startWithFlag(ActivityManager.getInstance().getActivity(WordLibMainActivity.class), 0, userString);
            } else {
                // currentChoose 0 means not current, so clicking the entry already marked 1 sends
                // no request.
                if (entity.get().getCurrentChoose() == 0) {
                    switchCurrentEight(userString);
                }
            }
        }
    });

    /**
     * 切换当前八字（生日）
     */
    public void switchCurrentEight(String userString) {
        // The shared Android params for the application are built first, userString is added, and
        // the whole map is encrypted before the call.
        HashMap<String, String> params = ApiHelper.getAndroidParams(viewModel.getApplication());
        params.put("userString", userString);

        ApiHelper.getAndroidApi().switchCurrentEight(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(viewModel))
                .subscribe(new DataObserver<BaseVo>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showShort("切换生日失败");
                    }

                    @Override
                    protected void onSuccess(BaseVo baseVo) {
                        try {
                            // Only status 1 counts as success; a null reply or any other status
                            // shows the failure toast.
                            if (baseVo != null && 1 == baseVo.getStatus()) {
                                EventBus.getDefault().post(new EventMessage(12));

                                // Every listed entry is reset to 0 before this one is set to 1, so
                                // no other entry in memberDataList keeps the current mark.
                                for(ItemMemberVM vm: ItemMemberVM.this.viewModel.memberDataList) {
                                    vm.entity.get().setCurrentChoose(0);
                                }

                                entity.get().setCurrentChoose(1);
                                ToastUtils.showShort("切换生日成功");
                                MemberActivity.start(ActivityManager.getInstance().currentActivity());
                            } else {
                                ToastUtils.showShort("切换生日失败");
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("切换生日失败");
                        }
                    }
                });
    }
}
