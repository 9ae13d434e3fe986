/*
 * Shows a dialog where the user picks which entry fills each of five slots (喜, 用, 闲, 仇, 忌) and
 * then saves the choice. Call setData before build, because build inflates the layout and initData
 * reads the stored strings to fill the slots. Each slot's RelativeLayout is the key into four maps
 * that give its TextView, ImageView and two backgrounds, so one onClick handler can open a
 * dropdown for whichever slot was tapped. The confirm button rejects duplicates, ignores unchanged
 * input, writes through XiYongManage and passes the new string to the DialogCallBack.
 */
package yiqi.bazi.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import yiqi.bazi.R;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.widgets.popup.DropDownPopupWindow;

import selnovio.com.mylibrary.urils.UserUtils;

/**
 * 绿色的 用神修改窗口
 */
public class GreenXiYongDialog extends Dialog implements View.OnClickListener {


    TextView tv1, tv2, tv3, tv4, tv5, tv6;
    RelativeLayout rl1, rl2, rl3, rl4, rl5;
    ImageView iv1, iv2, iv3, iv4, iv5;
    /**
     * Maps the first character of each ShouDongData entry to the whole entry. Its values are the
     * choices offered in every dropdown, in HashMap iteration order.
     */
    private Map<String, String> fiveAndGod = new HashMap<>();
    /**
     * Keyed by the slot layouts rl1..rl5, filled in initView. onClick depends on every tapped view
     * having an entry here and in the maps below.
     */
    private Map<View, TextView> viewMap = new HashMap<>();
    private Map<View, ImageView> ivMap = new HashMap<>();

    /**
     * Background shown on a slot while its dropdown is open; the matching back_down drawable is
     * handed to the dropdown itself.
     */
    private Map<View, Integer> back_up = new HashMap<>();
    private Map<View, Integer> back_down = new HashMap<>();

    /**
     * Icons keyed by a single character. A key with no entry leaves the slot's image unchanged
     * rather than clearing it.
     */
    private Map<String, Integer> iconMap = new HashMap<String, Integer>() {{
        put("金", R.mipmap.gold2);
        put("木", R.mipmap.wood2);
        put("水", R.mipmap.water2);
        put("火", R.mipmap.fire2);
        put("土", R.mipmap.soil2);
    }};
    TextView bazi_dialog_content;
    Button btnDefault;
    String ShouDongData;
    String XiYongString;
    String defaultXiYongString;
    /**
     * Concatenated slot texts captured right after the first fill; confirm compares against it to
     * tell whether anything changed.
     */
    String oriStr = "";
    /**
     * Built by initData in the same format getCurrentShouDong returns, so the two can be compared
     * with equals.
     */
    String defaultShouYong = "";
    String userString;
    Activity activity;
    Context context;

    public GreenXiYongDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;

    }

    /**
     * Only stores the strings; nothing is shown until build runs initView.
     */
    public GreenXiYongDialog setData(String ShouDongData, String XiYongString, String userString, String defaultXiYongString) {
        this.ShouDongData = ShouDongData;
        this.XiYongString = XiYongString;
        this.userString = userString;
        this.defaultXiYongString = defaultXiYongString;
        return this;
    }

    /**
     * Must follow setData: initView calls initData, which returns early without filling the slots
     * if ShouDongData or XiYongString is still empty.
     */
    public GreenXiYongDialog build() {
        initView();
        return this;
    }

    DialogCallBack dialogCallBack;

    public GreenXiYongDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        View inflate = View.inflate(getContext(), R.layout.dialog_xi_yong_green, null);
        setContentView(inflate);
        initView(inflate);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;

    }

    @Override
    public void onClick(View v) {

        // v is always one of rl1..rl5, since only those register this listener, so the map lookups
        // here find an entry.
        String text = viewMap.get(v).getText().toString();
        Drawable drawable_up = ContextCompat.getDrawable(context, back_up.get(v));
        Drawable drawable_down = ContextCompat.getDrawable(context, back_down.get(v));
        ArrayList<String> data = new ArrayList<>(this.fiveAndGod.values());

        // The tapped slot keeps its up background until the popup closes, when onDismiss puts back
        // rect_r4_gary.
        v.setBackground(drawable_up);

        DropDownPopupWindow downPopupWindow = new DropDownPopupWindow(context, v,
                data, text, drawable_down, true, new DropDownPopupWindow.OnClickListener() {
            @Override
            public void onClick(String data1) {

                // A pick must be longer than two characters because the slot text is substring(2);
                // e.g. an entry "A-BC" shows "BC" and is kept whole as the tag.
                if (viewMap.containsKey(v)
                        && viewMap.get(v) != null
                        && !StringUtils.isEmpty(data1)
                        && data1.length() > 2) {

                    TextView textView = viewMap.get(v);

                    if (textView != null) {
                        textView.setText(data1.substring(2));
                        textView.setTag(data1);
                    }
                }


                if (ivMap.containsKey(v)
                        && ivMap.get(v) != null
                        && !StringUtils.isEmpty(data1)
                        && data1.length() > 2) {

                    ImageView iv = ivMap.get(v);

                    if (iv != null) {
                        // The icon is chosen by the entry's first character, the same key
                        // fiveAndGod uses.
                        Integer icon = iconMap.get(data1.substring(0, 1));
                        if (icon != null) {
                            iv.setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
                        }
                    }
                }

                // Each pick may move the slots toward or away from the defaults, so the reset
                // button state is recomputed.
                setDefaultUI();

            }

            @Override
            public void onDismiss() {
                v.setBackground(ContextCompat.getDrawable(context, R.drawable.rect_r4_gary));
            }
        });
        downPopupWindow.showAsDropDown(v);

    }

    public void initView(View inflate) {
        bazi_dialog_content = inflate.findViewById(R.id.bazi_dialog_content);

        // The middle sentence is coloured red by SpanUtils; the text before and after keeps the
        // default colour.
        bazi_dialog_content.setText(new SpanUtils()
                .append("        选取用神是非常专业的命理学知识，极为复杂玄妙，" +
                        "目前示例排盘的准确性能在90%左右，可满足大多数的预测者，如您不是专业研究人员，")
                .append("我们强烈不建议您更改用神")
                .setForegroundColor(Color.RED)
                .append("，因更改用神会导致大多数预测结果发生变化，是牵一发而动全身的重要部分。")
                .create());


        TextView bazi_dialog_title = inflate.findViewById(R.id.bazi_dialog_title);

        bazi_dialog_title.setText("喜用修改");


        iv1 = inflate.findViewById(R.id.iv1);
        iv2 = inflate.findViewById(R.id.iv2);
        iv3 = inflate.findViewById(R.id.iv3);
        iv4 = inflate.findViewById(R.id.iv4);
        iv5 = inflate.findViewById(R.id.iv5);


        tv1 = inflate.findViewById(R.id.tv_1);
        rl1 = inflate.findViewById(R.id.rl_1);
        tv2 = inflate.findViewById(R.id.tv_2);
        rl2 = inflate.findViewById(R.id.rl_2);
        tv3 = inflate.findViewById(R.id.tv_3);
        rl3 = inflate.findViewById(R.id.rl_3);
        tv4 = inflate.findViewById(R.id.tv_4);
        rl4 = inflate.findViewById(R.id.rl_4);
        tv5 = inflate.findViewById(R.id.tv_5);
        rl5 = inflate.findViewById(R.id.rl_5);
        tv6 = inflate.findViewById(R.id.tv_6);
        // Each slot layout is tied to its text, icon and backgrounds so onClick can work from the
        // tapped view alone.
        viewMap.put(rl1, tv1);
        viewMap.put(rl2, tv2);
        viewMap.put(rl3, tv3);
        viewMap.put(rl4, tv4);
        viewMap.put(rl5, tv5);

        ivMap.put(rl1, iv1);
        ivMap.put(rl2, iv2);
        ivMap.put(rl3, iv3);
        ivMap.put(rl4, iv4);
        ivMap.put(rl5, iv5);

        back_up.put(rl1, R.drawable.rect_xi_up);
        back_up.put(rl2, R.drawable.rect_yong_up);
        back_up.put(rl3, R.drawable.rect_xiang_up);
        back_up.put(rl4, R.drawable.rect_chou_up);
        back_up.put(rl5, R.drawable.rect_ji_up);

        back_down.put(rl1, R.drawable.rect_xi_down);
        back_down.put(rl2, R.drawable.rect_yong_down);
        back_down.put(rl3, R.drawable.rect_xiang_down);
        back_down.put(rl4, R.drawable.rect_chou_down);
        back_down.put(rl5, R.drawable.rect_ji_down);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);


        btnDefault = inflate.findViewById(R.id.btn_defatul);

        // Fills the slots from XiYongString before the reset button state is worked out.
        initData(false);
        setDefaultUI();
        btnDefault.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Refills the slots from defaultXiYongString; nothing is saved until the confirm
                // button is pressed.
                initData(true);
                setDefaultUI();

            }
        });


        // Taken after the first fill, so a user who changes slots and changes them back counts as
        // unchanged.
        oriStr = getText();


        inflate.findViewById(R.id.bazi_dialog_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On duplicates the dialog stays open so the user can choose again.
                if (isRepeat()) {
                    ToastUtils.showShort("出现重复，请重新选择！");
                    return;
                }

                // With no change the dialog closes without calling the callback.
                if (getText().equals(oriStr)) {
                    ToastUtils.showShort("未做更改");
                } else {
                    String shouDong = getCurrentShouDong();

                    String wuXing = getCurrentWuXing();
                    XiYongManage xiYongManage = new XiYongManage(context);
                    // Falls back to the stored user info when no user string was supplied.
                    if (StringUtils.isEmpty(userString)) {

                        userString = UserUtils.getUserInfo(getContext());
                    }

                    // The choice is written first; if it equals the defaults the row is deleted
                    // again and an empty string is reported, so the callback gets "" for default.
                    xiYongManage.addUserInfo(userString, wuXing, shouDong);
                    if (shouDong.equals(defaultShouYong)) {//如果是默认喜用神，就从本地数据库里面删除
                        xiYongManage.delUserInfo(userString);
                        shouDong = "";
                    }
                    // The database is closed before the callback runs.
                    xiYongManage.closeDb();
                    if (dialogCallBack != null) {
                        dialogCallBack.onSure(shouDong);
                    }
                }

                dismiss();


            }

        });

    }


    /**
     * Parses ShouDongData on "||" into entries, and splits XiYongString (or defaultXiYongString
     * when defaultData is true) on three spaces into five tokens whose text after the first
     * character is the fiveAndGod key.
     */
    private void initData(boolean defaultData) {
        if (ShouDongData == null
                || ShouDongData.length() == 0) return;
        String[] split = ShouDongData.split("\\|\\|");
        if (split == null || split.length == 0)
            return;
        if (XiYongString == null
                || XiYongString.length() == 0)
            return;

        new XiYongManage(getContext());

        String[] XiYongArr;

        if (defaultData) {
            XiYongArr = defaultXiYongString.split("   ");
        } else {
            XiYongArr = XiYongString.split("   ");
        }


        if (XiYongArr == null || XiYongArr.length == 0) return;

        // Entries sharing a first character overwrite one another, so the last one wins.
        for (String s : split) {
            if (s != null && s.length() > 0) {
                // 以首字（五行）为键
                fiveAndGod.put(s.substring(0, 1), s);
            }
        }

        // Always read from defaultXiYongString whatever the flag, so defaultShouYong stays the
        // reference for setDefaultUI and confirm.
        String[] defaultArr = defaultXiYongString.split("   ");


        String xi = fiveAndGod.get(defaultArr[0].substring(1)).replace("-", "");
        String yong = fiveAndGod.get(defaultArr[1].substring(1)).replace("-", "");
        String xian = fiveAndGod.get(defaultArr[2].substring(1)).replace("-", "");
        String chou = fiveAndGod.get(defaultArr[3].substring(1)).replace("-", "");
        String ji = fiveAndGod.get(defaultArr[4].substring(1)).replace("-", "");

        // Parts follow the order 喜, 用, 忌, 仇, 闲, not the slot order, matching getCurrentShouDong.
        defaultShouYong = "喜" + xi.substring(0, 1) + "(" + xi.substring(1, 3) + ")" + "|"
                + "用" + yong.substring(0, 1) + "(" + yong.substring(1, 3) + ")" + "|"
                + "忌" + ji.substring(0, 1) + "(" + ji.substring(1, 3) + ")"
                + "|" + "仇" + chou.substring(0, 1) + "(" + chou.substring(1, 3) + ")"
                + "|" + "闲" + xian.substring(0, 1) + "(" + xian.substring(1, 3) + ")" + "|" + "格局";

        // Text drops the entry's first two characters; the tag keeps the whole entry for
        // getCurrentShouDong and getCurrentWuXing.
        tv1.setText(fiveAndGod.get(XiYongArr[0].substring(1)).substring(2));
        tv2.setText(fiveAndGod.get(XiYongArr[1].substring(1)).substring(2));
        tv3.setText(fiveAndGod.get(XiYongArr[2].substring(1)).substring(2));
        tv4.setText(fiveAndGod.get(XiYongArr[3].substring(1)).substring(2));
        tv5.setText(fiveAndGod.get(XiYongArr[4].substring(1)).substring(2));

        tv1.setTag(fiveAndGod.get(XiYongArr[0].substring(1)));
        tv2.setTag(fiveAndGod.get(XiYongArr[1].substring(1)));
        tv3.setTag(fiveAndGod.get(XiYongArr[2].substring(1)));
        tv4.setTag(fiveAndGod.get(XiYongArr[3].substring(1)));
        tv5.setTag(fiveAndGod.get(XiYongArr[4].substring(1)));


        // Icons use the same key as the token lookup above.
        Integer xiIcon = iconMap.get(XiYongArr[0].substring(1));
        if (xiIcon != null) {
            iv1.setImageDrawable(ContextCompat.getDrawable(getContext(), xiIcon));
        }
        Integer yongIcon = iconMap.get(XiYongArr[1].substring(1));
        if (yongIcon != null) {
            iv2.setImageDrawable(ContextCompat.getDrawable(getContext(), yongIcon));
        }


        Integer xian1 = iconMap.get(XiYongArr[2].substring(1));
        if (xian1 != null) {
            iv3.setImageDrawable(ContextCompat.getDrawable(getContext(), xian1));
        }

        Integer chouIcon = iconMap.get(XiYongArr[3].substring(1));
        if (chouIcon != null) {
            iv4.setImageDrawable(ContextCompat.getDrawable(getContext(), chouIcon));
        }

        Integer jiIconIcon = iconMap.get(XiYongArr[4].substring(1));
        if (jiIconIcon != null) {
            iv5.setImageDrawable(ContextCompat.getDrawable(getContext(), jiIconIcon));
        }
    }

    public interface DialogCallBack {
        void onSure(String shouDong);
    }

    /**
     * Plain concatenation without separators, used only for equality against oriStr.
     */
    private String getText() {
        return tv1.getText().toString() + tv2.getText().toString() + tv3.getText().toString() + tv4.getText().toString() + tv5.getText().toString();
    }

    /**
     * Compares displayed texts, so two entries that differ only in their first two characters
     * count as a repeat.
     */
    private boolean isRepeat() {
        String xi = tv1.getText().toString();
        String yong = tv2.getText().toString();
        String xian = tv3.getText().toString();
        String chou = tv4.getText().toString();
        String ji = tv5.getText().toString();

        List<String> list = new ArrayList<>();
        list.add(xi);
        list.add(yong);
        list.add(xian);
        list.add(chou);
        list.add(ji);


        // The first sighting of a text goes into station; any later sighting goes into
        // stationOver.
        Set<String> station = new HashSet<>();  //车站
        Set<String> stationOver = new HashSet<>();//重复车站
        for (String sStation : list) {
            if (station.contains(sStation)) {
                //如果车站里面已经包含本车站，那么表示这个车站重复
                stationOver.add(sStation);
            } else {
                //否则，将车站加入车站列表
                station.add(sStation);
            }

        }

        return stationOver.size() != 0;
    }

    /**
     * Joins the first character of each tag, hyphens removed, with three spaces in the order 喜, 用,
     * 忌, 仇, 闲.
     */
    private String getCurrentWuXing() {
        String xi = tv1.getTag().toString().replace("-", "");
        String yong = tv2.getTag().toString().replace("-", "");
        String xian = tv3.getTag().toString().replace("-", "");
        String chou = tv4.getTag().toString().replace("-", "");
        String ji = tv5.getTag().toString().replace("-", "");

        String result = "喜" + xi.substring(0, 1) + "   "
                + "用" + yong.substring(0, 1) + "   "
                + "忌" + ji.substring(0, 1)
                + "   " + "仇" + chou.substring(0, 1)
                + "   " + "闲" + xian.substring(0, 1);

        return result;
    }

    /**
     * For a tag "A-BC" the hyphen is dropped to "ABC", giving the part "喜A(BC)"; each tag needs at
     * least three characters after removal or substring throws.
     */
    private String getCurrentShouDong() {
        String xi = tv1.getTag().toString().replace("-", "");
        String yong = tv2.getTag().toString().replace("-", "");
        String xian = tv3.getTag().toString().replace("-", "");
        String chou = tv4.getTag().toString().replace("-", "");
        String ji = tv5.getTag().toString().replace("-", "");


        String shouDong = "喜" + xi.substring(0, 1) + "(" + xi.substring(1, 3) + ")" + "|"
                + "用" + yong.substring(0, 1) + "(" + yong.substring(1, 3) + ")" + "|"
                + "忌" + ji.substring(0, 1) + "(" + ji.substring(1, 3) + ")"
                + "|" + "仇" + chou.substring(0, 1) + "(" + chou.substring(1, 3) + ")"
                + "|" + "闲" + xian.substring(0, 1) + "(" + xian.substring(1, 3) + ")" + "|" + "格局";
        return shouDong;


    }


    /**
     * The reset button is orange and enabled only when a default exists and the slots differ from
     * it.
     */
    private void setDefaultUI() {
        //  判断是否与默认值一样

        if (!StringUtils.isEmpty(defaultShouYong) && !defaultShouYong.equals(getCurrentShouDong())) {

            btnDefault.setBackground(context.getDrawable(R.drawable.rect_r25_orange));
            btnDefault.setEnabled(true);

        } else {

            btnDefault.setBackground(context.getDrawable(R.drawable.rect_r25_gary));
            btnDefault.setEnabled(false);
        }

    }
}
