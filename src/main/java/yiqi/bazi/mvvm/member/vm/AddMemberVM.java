/*
 * Collects a new birth record and submits it. userString holds the birth data, and the note and
 * the two unknown-time flags travel with it; inputClick asks the view to open the input dialog,
 * and addClick runs addMemberEightWord, which validates, posts the request and on success
 * broadcasts a refresh and leaves the screen.
 */
package yiqi.bazi.mvvm.member.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Calendar;
import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;

import org.greenrobot.eventbus.EventBus;

import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.EightWordBean;

public class AddMemberVM extends BaseViewModel {
    //备注
    public ObservableField<String> note = new ObservableField<>("");
    /**
     * Encoded birth data; Constants.convertToEightWordBean parses it and it is also sent unchanged
     * to the server.
     */
    public ObservableField<String> userString = new ObservableField<>("");
    public ObservableField<String> showString = new ObservableField<>("");
    //出生时间是否未知
    public ObservableField<Boolean> unKnownTime = new ObservableField<>(false);

    //出生分钟是否未知
    public ObservableField<Boolean> unknownMinute = new ObservableField<>(false);

    public AddMemberVM(@NonNull Application application) {
        super(application);
    }

    public BindingCommand addClick = new BindingCommand(() -> {
        addMemberEightWord();
    });

    public BindingCommand inputClick = new BindingCommand(() -> {
        getUC().getShowInputDialogEvent().call();
    });


    /**
     * 添加新人
     */
    public void addMemberEightWord() {
        // Starts from the common request parameters that ApiHelper supplies for this application.
        HashMap<String, String> map = ApiHelper.getAndroidParams(getApplication());
        if (StringUtils.isEmpty(userString.get())) {
            ToastUtils.showShort("请填写完整信息");
            return;
        }
        EightWordBean eightWordBean = Constants.convertToEightWordBean(userString.get());
        // The age limit compares calendar years only: with the current year minus the birth year
        // equal to 81 the record is rejected, at 80 it passes whatever the birth month.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.setTime(eightWordBean.getDate());
        int year_user = calendar.get(Calendar.YEAR);
        if (year - year_user > 80) {
            ToastUtils.showShort("添加失败，当前信息年龄已超80岁，暂无提供运程服务，请重新添加生日信息。");
            return;
        }

        map.put("userString", userString.get());
        // An empty note is sent as 无 rather than left blank.
        if (StringUtils.isEmpty(note.get())) {
            map.put("note", "无");
        } else {
            map.put("note", note.get());
        }
        // Flags are sent as the text true or false.
        map.put("unKnownTime", "" + unKnownTime.get());
        map.put("unknownMinute", "" + unknownMinute.get());
        //请求接口
        ApiHelper.getAndroidApi().addMemberEightWord(ApiHelper.encryptParams(map)).compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showShort("添加失败");
                    }

                    @Override
                    protected void onSuccess(BaseVo data) {
                        try {
                            // Only status 1 counts as success: post EventMessage(12) so listeners
                            // reload, then call the view model's onBackPressed.
                            if (data != null && 1 == data.getStatus()) {
                                //刷新数据
                                EventBus.getDefault().post(new EventMessage(12));
                                onBackPressed();
                            }
                            // The server message is shown for success and failure alike.
                            if (data != null && !StringUtils.isEmpty(data.getMsg())) {
                                ToastUtils.showShort(data.getMsg());
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("添加失败");
                        }
                    }
                });
    }


}
