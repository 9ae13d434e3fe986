/*
 * Wraps one MemberHistoryVo as a list row bound to its parent MemberHistoryVM; the constructor
 * stores the record in entity.
 */
package yiqi.bazi.mvvm.member.vm;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.pojo.MemberHistoryVo;

public class ItemMemberHistoryVM extends ItemViewModel<MemberHistoryVM> {
    public ObservableField<MemberHistoryVo> entity = new ObservableField();

    public ItemMemberHistoryVM(MemberHistoryVM viewModel, MemberHistoryVo memberHistoryVo) {
        super(viewModel);
        entity.set(memberHistoryVo);
    }

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    /**
     * Swaps in a new field object rather than calling set, so observers of the previous field are
     * not moved over.
     */
    public void setEntity(ObservableField<MemberHistoryVo> entity) {
        this.entity = entity;
    }
}
