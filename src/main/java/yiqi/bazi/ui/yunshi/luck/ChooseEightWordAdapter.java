/*
 * Fills one selectable row for each saved history entry, parsing the entry's user string into an
 * EightWordBean for the name, sex and birth text, and dimming and disabling rows whose enable
 * status is 1. Tapping a row toggles its checked flag and stamps it with the adapter-wide click
 * counter. While chooseMainWord is true, the tap also recomputes which checked entry holds the
 * main flag, and then every row is redrawn.
 */
package yiqi.bazi.ui.yunshi.luck;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.pojo.HistoryUserStringListVo;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.EightWordBean;

public class ChooseEightWordAdapter extends BaseQuickAdapter<HistoryUserStringListVo, BaseViewHolder> {
    public ChooseEightWordAdapter() {
        super(R.layout.item_choose_member_eight_word);
    }
    //用户点击多个的,选择主八字的逻辑
    boolean chooseMainWord = true;
    //记录点击次数
    int clickCount = 0;

    /**
     * When false, taps still toggle checked state and advance clickCount but leave every main flag
     * as it is.
     */
    public void setChooseMainWord(boolean chooseMainWord) {
        this.chooseMainWord = chooseMainWord;
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryUserStringListVo item) {
        ImageView ivCheck = holder.getView(R.id.iv_check);
        LinearLayout llRoot = holder.getView(R.id.ll_root);
        AppUtils.isAppDebug();
        //0可用,1不可用
        holder.setAlpha(R.id.tv_name, item.getEnableStatus() == 1 ? 0.5f : 1f);
        holder.setAlpha(R.id.tv_sex, item.getEnableStatus() == 1 ? 0.5f : 1f);
        holder.setAlpha(R.id.tv_bir, item.getEnableStatus() == 1 ? 0.5f : 1f);
        holder.setAlpha(R.id.tv1, item.getEnableStatus() == 1 ? 0.5f : 1f);
        holder.setAlpha(R.id.tv_2, item.getEnableStatus() == 1 ? 0.5f : 1f);
        holder.setAlpha(R.id.tv_3, item.getEnableStatus() == 1 ? 0.5f : 1f);
        // Each status sets both outcomes because row views are recycled and must not keep a
        // previous row's state; a disabled root ignores taps, and INVISIBLE keeps the icon's
        // layout space.
        llRoot.setEnabled(item.getEnableStatus() != 1);
        ivCheck.setVisibility(item.getEnableStatus() == 1 ? View.INVISIBLE : View.VISIBLE);
        EightWordBean eightWordBean = Constants.convertToEightWordBean(item.getUserString());
        String userName = eightWordBean.getName();
        String userSex = eightWordBean.getSex();
        String birText = eightWordBean.toTextStringDate();
        holder.setText(R.id.tv_name, userName);
        holder.setText(R.id.tv_sex, userSex);
        holder.setText(R.id.tv_bir, birText);
        ivCheck.setImageDrawable(ContextCompat.getDrawable(mContext, item.isChecked() ? R.mipmap.luck_day_selected : R.mipmap.luck_day_unselected));
        holder.setVisible(R.id.iv, item.isMainEightWord());
        //点击item
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果取消选中的是主八字,则选择最晚勾选的那个数据作为主八字
                item.setChecked(!item.isChecked());
                if (item.isChecked()) {
                    // The counter only grows, so a higher stamp means the entry was checked later;
                    // only the relative order among checked entries matters.
                    clickCount++;
                }
                // Unchecking also stamps the current count, but unchecked entries are left out of
                // the search below, so stamps from checks decide the winner.
                item.setClickCount(clickCount);
                //添加是否可以选择为主八字的逻辑
                //没有勾选的,清空主八字状态
                if (chooseMainWord) {
                    // Collected after the toggle, so it reflects the new state; getCheckData
                    // returns a new list, which is empty when nothing is checked.
                    List<HistoryUserStringListVo> data1 = getCheckData();
                    //如果啥都没有选择,那么将主八字状态全部清空
                    if (data1 == null || data1.size() == 0) {
                        for (HistoryUserStringListVo item : getData()) {
                            item.setMainEightWord(false);
                        }
                    }
                    //如果选择一个的情况,确认为主八字
                    if (data1 != null && data1.size() == 1) {
                        for (HistoryUserStringListVo item : getData()) {
                            item.setMainEightWord(false);
                        }
                        data1.get(0).setMainEightWord(true);
                    }
                    if (!item.isChecked() && item.isMainEightWord()) {
                        //如果没有被选中,而且"现在"还是主八字状态,需要处理
                        if (getData() != null && getData().size() > 0) {
                            //先全部清空主八字状态
                            for (HistoryUserStringListVo item : getData()) {
                                item.setMainEightWord(false);
                            }
                        }
                        // Example: check A, B and C in turn (stamps 1, 2, 3; A becomes main on the
                        // first tap and keeps it), then uncheck A; all flags clear, B and C
                        // remain, and C wins with 3. On a tie the strict comparison keeps the
                        // earlier entry.
                        if (data1 != null && data1.size() > 0) {
                            //clickCount最大的(最后勾选的)作为主八字
                            HistoryUserStringListVo maxClickCountItem = data1.get(0);
                            for (int i = 1; i < data1.size(); i++) {
                                HistoryUserStringListVo maxClickCountTemp = data1.get(i);
                                if (maxClickCountTemp.getClickCount() > maxClickCountItem.getClickCount()) {
                                    maxClickCountItem = maxClickCountTemp;
                                }
                            }
                            //找到clickCount最大的数据，设置主八字
                            maxClickCountItem.setMainEightWord(true);
                        }
                    }
                }

                // A full refresh is needed because one tap can move the main marker to a row other
                // than the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The list is new, but its items are the adapter's own objects in adapter order, so changing
     * their flags changes the rows.
     */
    public List<HistoryUserStringListVo> getCheckData() {
        List<HistoryUserStringListVo> data = new ArrayList<>();
        for (HistoryUserStringListVo item : getData()) {
            if (item.isChecked()) {
                data.add(item);
            }
        }
        return data;
    }
}
