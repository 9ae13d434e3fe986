package yiqi.bazi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * The birthplace picker of the chart: a province (or 未知地区) and whether to use the true solar
 * time of that place.
 */
public class PickerUtil {

    public interface SelectedListener {
        void callBack(String region, boolean useSolarTime);
    }

    private static final String[] REGIONS = {"未知地区", "北京市", "天津市", "上海市", "重庆市", "河北省", "山西省", "辽宁省",
            "吉林省", "黑龙江省", "江苏省", "浙江省", "安徽省", "福建省", "江西省", "山东省", "河南省", "湖北省", "湖南省", "广东省",
            "海南省", "四川省", "贵州省", "云南省", "陕西省", "甘肃省", "青海省", "台湾省", "内蒙古自治区", "广西壮族自治区",
            "西藏自治区", "宁夏回族自治区", "新疆维吾尔自治区", "香港特别行政区", "澳门特别行政区"};

    private final Activity activity;
    private SelectedListener selectedListener;
    private AlertDialog dialog;
    private NumberPicker regionPicker;
    private CheckBox solarTimeBox;

    public PickerUtil(Activity activity) {
        this.activity = activity;
    }

    public PickerUtil setmSelectedListener(SelectedListener listener) {
        this.selectedListener = listener;
        return this;
    }

    public PickerUtil build() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        regionPicker = new NumberPicker(activity);
        regionPicker.setMinValue(0);
        regionPicker.setMaxValue(REGIONS.length - 1);
        regionPicker.setDisplayedValues(REGIONS);
        regionPicker.setWrapSelectorWheel(false);
        solarTimeBox = new CheckBox(activity);
        solarTimeBox.setText("使用真太阳时");
        content.addView(regionPicker);
        content.addView(solarTimeBox);
        dialog = new AlertDialog.Builder(activity)
                .setTitle("出生地")
                .setView(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (selectedListener != null) {
                            selectedListener.callBack(REGIONS[regionPicker.getValue()], solarTimeBox.isChecked());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        return this;
    }

    public void showPickerView() {
        if (dialog == null) {
            build();
        }
        dialog.show();
    }
}
