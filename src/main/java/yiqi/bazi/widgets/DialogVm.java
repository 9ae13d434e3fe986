/*
 * Provides two click commands that a dialog layout can bind to, both with empty actions, and keeps
 * the DialogUtil callback passed in at construction.
 */
package yiqi.bazi.widgets;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import yiqi.bazi.utils.DialogUtil;

public class DialogVm extends BaseViewModel {

    public BindingCommand onSureClick=new BindingCommand(() -> {

    });
    public BindingCommand onCancelClick = new BindingCommand(() -> {

    });


    DialogUtil.DialogCallBack dialogCallBack;

    public DialogVm(Application application,DialogUtil.DialogCallBack dialogCallBack) {
        super(application);
        this.dialogCallBack = dialogCallBack;
    }
}
