/*
 * Binds each credit record to a list row. The row shows an icon and a signed amount chosen by the
 * record type, a title, a month-and-day date, and an expiry tag chosen by status. A month header
 * appears only where the record's date differs from the row above. Rows are not recycled, so each
 * bind sets visibility and margins on a fresh holder. The header check reads the previous item
 * from getData() by adapter position.
 */
package yiqi.bazi.ui.integral;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.IntegralBean;

public class IntegralAdapter extends BaseQuickAdapter<IntegralBean.ListBean, BaseViewHolder> {

    int type;
    Activity mActivity;

    /**
     * The activity is kept as mActivity, while colours are resolved through the adapter's own
     * mContext.
     */
    public IntegralAdapter(int layoutResId, List<IntegralBean.ListBean> data, Activity activity) {
        super(layoutResId, data);
        this.type = type;
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean.ListBean item) {
        // Turning off recycling keeps the visibility and margin changes made for one row from
        // showing up on another.
        helper.setIsRecyclable(false);
        helper.getAdapterPosition();
        // Types 0 and 1 show a plus sign, the orange coin and red2 text. Every other type shows a
        // minus sign in grey. In both cases the credit value is printed unchanged after the sign.
        if (item.getType() == 0 || 1 == item.getType()) {
            helper.setImageResource(R.id.iv_type, R.mipmap.icon_coin_orange);
            helper.setText(R.id.tv_count, "+" + item.getCredit());
            helper.setTextColor(R.id.tv_count, ContextCompat.getColor(mContext, R.color.red2));
        } else {
            helper.setImageResource(R.id.iv_type, R.mipmap.icon_coin_gary);
            helper.setText(R.id.tv_count, "-" + item.getCredit());
            helper.setTextColor(R.id.tv_count, ContextCompat.getColor(mContext, R.color.text66));
        }
        helper.setText(R.id.tv_type, item.getTitle());
        // Reformats addTime from Constants.dayFormat into a month-and-day label. An empty addTime
        // leaves tv_date as it is in the layout.
        if (!StringUtils.isEmpty(item.getAddTime())) {
            helper.setText(R.id.tv_date, TimeUtils.date2String(TimeUtils.string2Date(item.getAddTime(), Constants.dayFormat), "MM月dd日"));
        }
        // Status -1 and status 0 each get their own tag text, colour and background. Any other
        // status hides the tag.
        if (item.getStatus() == -1) {
            helper.setText(R.id.tv_tips, "已过期");
            helper.setTextColor(R.id.tv_tips, ContextCompat.getColor(mContext, R.color.text66));
            helper.setBackgroundRes(R.id.tv_tips, R.drawable.rect_back_r4_integral2);
        } else if (item.getStatus() == 0) {
            helper.setText(R.id.tv_tips, "即将过期");
            helper.setTextColor(R.id.tv_tips, ContextCompat.getColor(mContext, R.color.red2));
            helper.setBackgroundRes(R.id.tv_tips, R.drawable.rect_back_r4_integral);
        } else {
            helper.setGone(R.id.tv_tips, false);
        }

        Calendar instance = Calendar.getInstance();
        // the unit argument is one day in milliseconds
        instance.setTime(TimeUtils.getDate(item.getAddTime(), Constants.dayFormat, 0L, 86400000));
        // Calendar.MONTH is 0-based, so an addTime in March gives 2 and the header shows 3.
        int month = instance.get(Calendar.MONTH);
        String s = String.valueOf(month + 1);
        helper.setText(R.id.tv_month, s + "月");
        View headerMonth = helper.getView(R.id.tv_month);


        // The current month reports beExpireCredit, and other months report expireCredit. In both
        // cases the month label is hidden when that count is 0.
        if (item.isCurrentMonth()) {
            CharSequence s1 = new SpanUtils()
                    .append("本月即将有 ").append(item.getBeExpireCredit() + " 积分")
                    .setForegroundColor(Color.parseColor("#F1583D"))
                    .append("过期")
                    .create();
            helper.setText(R.id.tv_expire_count, s1);

            headerMonth.setVisibility(item.getBeExpireCredit() == 0 ? View.GONE : View.VISIBLE);
        } else {
            CharSequence s1 = new SpanUtils()
                    .append(s + "月共有 ").append(item.getExpireCredit() + " 积分")
                    .setForegroundColor(Color.parseColor("#F1583D"))
                    .append("过期")
                    .create();
            helper.setText(R.id.tv_expire_count, s1);
            headerMonth.setVisibility(item.getExpireCredit() == 0 ? View.GONE : View.VISIBLE);
        }

        // Adapter position matches the getData() index because the activity adds only a footer.
        // The first row always shows its header. A later row shows the header with a 25dp top
        // margin when its date differs from the previous item's date, and hides it otherwise.
        if (helper.getAdapterPosition() != 0) {
            if (!item.getDate().equals(getData().get(helper.getAdapterPosition() - 1).getDate())) {
                setMargins(helper.getView(R.id.ll_header), 0, ConvertUtils.dp2px(25), 0, 0);
                helper.setVisible(R.id.ll_header, true);
            } else {
                helper.setGone(R.id.ll_header, false);
            }
        } else {
            helper.setVisible(R.id.ll_header, true);
        }
    }

    /**
     * Only changes views whose layout params support margins; other views are left unchanged.
     * requestLayout makes the new margins take effect.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}
