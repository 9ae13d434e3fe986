/*
 * Builds a bottom sheet that collects a member's name, birth time and sex, and hands the result
 * back as one combined string. Callers chain the setters and must call build() before showing,
 * because build() inflates the layout and wires every listener. The birth picker and the submit
 * handler share the UsingBean field: the picker creates or replaces it, and submit stamps the name
 * and sex onto it. Submit then checks the birth year against the current year. A confirmation
 * dialog shows the user's member level and remaining quota, and only its confirm button passes the
 * string to the callback.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.goldze.mvvmhabit.pojo.GroupVo;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.ChangeMonthBean;
import yiqi.bazi.ben.EightWordBean;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.CommonDialog;

public class AddMemberDialog extends Dialog {

    Activity mActivity;
    String desc;

    public AddMemberDialog(Activity mActivity) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
    }

    public AddMemberDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    /**
     * Does all the view work, so any setter called after this has no effect on the layout or
     * listeners already wired.
     */
    public AddMemberDialog build() {
        initView();
        return this;
    }

    /**
     * Receives the combined member string on confirmation; when it is null, confirming neither
     * reports nor dismisses.
     */
    DialogCallBack dialogCallBack;

    public AddMemberDialog setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    Integer iconId;
    List<ChangeMonthBean.DataBean.YearListBean> data;
    String permission;
    /**
     * Created in initView and read by every listener, so the listeners only work after build().
     */
    ViewHolder viewHolder;
    private void initView() {
        View view = View.inflate(mActivity, R.layout.dialog_add_member, null);
        this.setContentView(view);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        viewHolder = new ViewHolder(view);
        // Read after setContentView because a view inflated with a null parent carries no layout
        // params until the window's content view adopts it.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = mActivity.getResources().getDisplayMetrics().widthPixels;
        params.width = width;
        view.setLayoutParams(params);
        Window window = this.getWindow();
        // Combined with the full screen width set above, the sheet spans the display and sits at
        // the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        setUi(viewHolder);
        setListener();

    }

    private void setListener() {
        // Each watcher sees only its own new text, so it reads the other field directly: the
        // submit button is dimmed to 0.5 unless both name and birth text are non-empty.
        viewHolder.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(viewHolder.tvBirth.getText().toString()) || StringUtils.isEmpty(s)) {
                    viewHolder.tvSubmit.setAlpha(0.5f);
                }else{
                    viewHolder.tvSubmit.setAlpha(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        viewHolder.tvBirth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(viewHolder.etName.getText().toString()) || StringUtils.isEmpty(s)) {
                    viewHolder.tvSubmit.setAlpha(0.5f);
                }else{
                    viewHolder.tvSubmit.setAlpha(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        viewHolder.tvBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.tvtips.setVisibility(View.INVISIBLE);
                ShowCalendarDialog dialog = new ShowCalendarDialog();
                KeyboardUtils.hideSoftInput(viewHolder.tvBirth);
                // The bean is null on the first tap, so a default birth record is seeded and shown
                // before the picker opens.
                if (bean == null) {
                    // default birth info shown before the user picks a date
                    String defaultDate = "输入姓名|男|公历|1980|6|15|12|0|否";
                    String[] data = defaultDate.split("\\|");
                    // After splitting on "|", indexes 2 to 6 build the label, giving data[2]
                    // followed by "1980年 6月15日12时". The tag keeps fields 2 to 8 joined by "|".
                    String strDate = data[2] + data[3] + "年 " + data[4] + "月" + data[5] + "日" + data[6] + "时";
                    viewHolder.tvBirth.setText(strDate);
                    viewHolder.tvBirth.setTag(data[2] + "|" + data[3] + "|" + data[4] + "|" + data[5] + "|" + data[6] + "|" + data[7] + "|" + data[8]);


                    String sex = data[1];
                    bean = new UsingBean();
                    bean.setCal(data[2].toString());
                    bean.setSex(sex);
                    bean.setYear(Integer.parseInt(data[3].toString()));
                    bean.setMonth(Integer.parseInt(data[4].toString()));
                    bean.setDay(Integer.parseInt(data[5].toString()));
                    bean.setHour(Integer.parseInt(data[6].toString()));
                }
                // The picker receives the birth TextView and the current bean; its onSure replaces
                // the shared bean, which submit later reads.
                dialog.initView(mActivity, viewHolder.tvBirth, bean, false, new ShowCalendarDialog.DialogCallBack() {
                    @Override
                    public void onSure(String time, UsingBean bean) {
                        AddMemberDialog.this.bean = bean;

                    }
                });
            }
        });
        // The picked sex only updates this label; submit takes the sex from the radio group
        // instead.
        viewHolder.tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<GroupVo> list = new ArrayList<>();
                list.add(new GroupVo(-1, "男", 0));
                list.add(new GroupVo(-1, "女", 0));
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showMenu(mActivity, viewHolder.tvSex, "选择性别",list, new DialogUtil.DialogCallBack() {
                    @Override
                    public void onSure(String type,int index) {
                        viewHolder.tvSex.setText(type);
                    }
                });
            }
        });
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = viewHolder.etName.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                // The birth tag, not its text, is the marker that a birth time exists; it is set
                // here by the default seeding and may also be set by the picker.
                if (viewHolder.tvBirth.getTag() == null || StringUtils.isEmpty(viewHolder.tvBirth.getTag().toString())) {
                    ToastUtils.showShort("请选择生日");
                    return;
                }
                bean.setName(name);
                // Any radio button other than cb_male counts as female, including none checked.
                bean.setSex(viewHolder.rgSex.getCheckedRadioButtonId() == R.id.cb_male ? "男" : "女");
                // The bean is flattened into one string, which is both the callback payload and
                // the source of the EightWordBean date used for the age check.
                String united = UsingBean.combination(bean);
                EightWordBean eightWordBean = Constants.convertToEightWordBean(united);
                Calendar current = Calendar.getInstance();
                int cY = current.get(Calendar.YEAR);
                current.setTime(eightWordBean.getDate());
                int mY = current.get(Calendar.YEAR);
                // Only the calendar year counts: a gap of 81 years shows the tip and stops, while
                // 80 passes.
                if (cY - mY > 80) {
                    viewHolder.tvtips.setVisibility(View.VISIBLE);
                    return;
                }
                int memberServiceLevel = SPUtil.getUserBean().getMemberServiceLevel();//会员等级
                int surplus = SPUtil.getUserBean().getSurplus();//还可添加多少人
                String str = "";
                // A level missing from member_level_map falls back to the fixed default level
                // wording.
                if (Constants.member_level_map.containsKey(memberServiceLevel)) {
                    str = "您当前为" + Constants.member_level_map.get(memberServiceLevel) + "会员，还可添加";
                } else {
                    str = "您当前为普卡会员，还可添加";
                }
                // Three spans share one color for the surrounding text, while the remaining-count
                // phrase gets a second color.
                SpannableStringBuilder span = new SpanUtils().append(str).setForegroundColor(Color.parseColor("#352B1D"))
                        .append(surplus + "人会员信息").setForegroundColor(Color.parseColor("#E5674C"))
                        .append("，添加后不允许再次修改，添加前请确认").setForegroundColor(Color.parseColor("#352B1D")).create();
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showCommon(mActivity, "温馨提示", "取消", "确定", span, new CommonDialog.DialogCallBack() {
                    @Override
                    public void onSure() {
                        if (dialogCallBack != null) {
                            dialogCallBack.onSure(united);
                            dismiss();

                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Null until the birth field is first tapped; shared by the seeding code, the picker callback
     * and submit.
     */
    UsingBean bean;
    private void setUi(ViewHolder viewHolder) {

    }

    /**
     * Called with the string produced by UsingBean.combination.
     */
    public interface DialogCallBack {
        public void onSure(String type);
    }

    /**
     * Field ids here must match the generated binding class, which ButterKnife.bind uses to fill
     * them.
     */
    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.tv_submit)
        ShadowLayout tvSubmit;
        @BindView(R.id.tv_cancel)
        ShadowLayout tvCancel;
        @BindView(R.id.et_name)
        EditText etName;
        @BindView(R.id.tv_birth)
        TextView tvBirth;
        @BindView(R.id.tv_sex)
        TextView tvSex;
        @BindView(R.id.tv_tips)
        TextView tvtips;
        @BindView(R.id.rg_sex)
        RadioGroup rgSex;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
