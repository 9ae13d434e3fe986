/*
 * Screen that lets the user pick an entry held by ChooseGuaVM, then reports the choice and closes
 * itself. initData places the title bar and asks the view model to load its data.
 * initViewObservable watches the view model's selected index. Each change is posted on the default
 * EventBus as an EventMessage with code 19 and the index as a string, after which the activity
 * finishes.
 */
package yiqi.bazi.mvvm.liuyao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ConvertUtils;

import me.goldze.mvvmhabit.base.MvvmActivity;

import org.greenrobot.eventbus.EventBus;

import yiqi.bazi.R;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.databinding.ActivityChooseGuaBinding;
import yiqi.bazi.mvvm.liuyao.vm.ChooseGuaVM;
import yiqi.bazi.utils.MyBarUtils;

public class ChooseGuaActivity extends MvvmActivity<ActivityChooseGuaBinding, ChooseGuaVM> {

    /**
     * Filled from the "isFirst" intent extra in initData and otherwise left at its default.
     */
    boolean isFirst = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseGuaActivity.class);
        context.startActivity(intent);

    }

    public void getBundle(boolean isFirst) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFirst", isFirst);

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_choose_gua;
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

        MyBarUtils.translate(this);
        // Offsets the title bar by 44dp, converted to pixels for the screen density, after
        // translate has run on the window.
        MyBarUtils.setMargiTop(binding.rlTitle, ConvertUtils.dp2px(44));
        viewModel.initData();
        // A missing extra yields true, and start() adds no extras, so launches through start()
        // leave isFirst true.
        isFirst = getIntent().getBooleanExtra("isFirst",true);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The integer is turned into its decimal string for the event payload, so subscribers must
        // parse it back.
        viewModel.selectedIndex.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 通知选中的卦象序号并关闭页面
                EventBus.getDefault().post(new EventMessage(19, integer + ""));
                // Closing right after posting returns the user to the screen that opened this
                // picker.
                finish();

            }
        });
    }

    @Override
    public String setName() {
        return "请选择卦象";
    }

}
