/*
 * Collects a birth-time entry for a new member by opening the InputWithUnkown screen, once when
 * created and again whenever the view model fires its show-input event. The unknown-time flags
 * travel both ways through static fields on InputWithUnkown. They are copied out before each
 * launch and read back when the result arrives as an event-bus message with tag 6, which also
 * carries the entered text. The result fills userString and a display string, with 未知 appended
 * when the time is unknown.
 */
package yiqi.bazi.mvvm.member;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.StringUtils;

import me.goldze.mvvmhabit.base.MvvmActivity;

import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.common.InputWithUnkown;
import yiqi.bazi.databinding.ActivityAddMemberBinding;
import yiqi.bazi.mvvm.member.vm.AddMemberVM;

public class AddMemberActivity extends MvvmActivity<ActivityAddMemberBinding, AddMemberVM> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_member;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Enabled because the entered value comes back through the @Subscribe handler below, not
        // as an activity result.
        return true;
    }

    @Override
    public void initData() {
        super.initData();

        // The statics must be set before startActivity so the input screen opens with the view
        // model's current unknown-time choices.
        InputWithUnkown.unKnowTime = viewModel.unKnownTime.get();
        InputWithUnkown.unKnowTimeMin = viewModel.unknownMinute.get();

        Intent intent = new Intent(AddMemberActivity.this, InputWithUnkown.class);
        intent.putExtra("activityType", 1);
        intent.putExtra("activity", 0);
        intent.putExtra("from", "添加会员");
        intent.putExtra("showBazi", false);

        startActivity(intent);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        int code = message.getTag();
        if (code == 6) {
            // Empty messages are ignored, which leaves the previous entry and flags untouched.
            if (!StringUtils.isEmpty(message.getMessage())) {
                viewModel.userString.set(message.getMessage());
                viewModel.unKnownTime.set(InputWithUnkown.unKnowTime);
                viewModel.unknownMinute.set(InputWithUnkown.unKnowTimeMin);
                if (viewModel.unKnownTime.get()) {
                    viewModel.showString.set(Constants.userStringToTextString3(viewModel.userString.get())+"未知");

                } else {
                    viewModel.showString.set(Constants.userStringToTextString3(viewModel.userString.get()));

                }

            }
        }

    }
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUC().getShowInputDialogEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer param) {

                InputWithUnkown.unKnowTime = viewModel.unKnownTime.get();
                InputWithUnkown.unKnowTimeMin = viewModel.unknownMinute.get();

                Intent intent = new Intent(AddMemberActivity.this, InputWithUnkown.class);
                intent.putExtra("activityType", 1);
                intent.putExtra("activity", 0);
                intent.putExtra("from", "添加会员");
                intent.putExtra("showBazi", false);

                startActivity(intent);
            }
        });

    }

    @Override
    public String setName() {
        return "保存信息";
    }

}
