/*
 * Binds a mixed list of EightWord records into a RecyclerView. Items of type 1 show as letter
 * section headers, and type 0 as entry rows with name, date string, note, gan-zhi text, birthday
 * reminder and a batch-selection checkbox. Four public flags (showBirth, showAddMemeber,
 * isGregorian, showBatch) are read on every row bind. Each setter stores its flag and calls
 * notifyDataSetChanged so the rows rebind. getAllSelectData and getLetterPosition scan the same
 * backing list: one collects checked items, the other finds a header's index for jumping to a
 * letter.
 */
package yiqi.bazi.mvvm.wordlib;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.db.EightWord;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;

public class WordMulAdapter extends BaseMultiItemQuickAdapter<EightWord, BaseViewHolder> {

    /**
     * Chooses between the gan-zhi line and the birthday-reminder block; the two get opposite
     * values, so one is shown and the other is gone.
     */
    public boolean showBirth;
    public boolean showAddMemeber;

    public void setShowBirth(boolean showBirth) {
        this.showBirth = showBirth;
        notifyDataSetChanged();
    }

    public void setShowAddMemeber(boolean showAddMemeber) {
        this.showAddMemeber = showAddMemeber;
        notifyDataSetChanged();
    }

    /**
     * True picks the GongLi birthday and reminder fields, false the NongLi ones; the default is
     * true.
     */
    public boolean isGregorian = true;

    public void setGregorian(boolean gregorian) {
        isGregorian = gregorian;
        notifyDataSetChanged();
    }

    public boolean showBatch;

    public void setShowBatch(boolean showBatch) {
        this.showBatch = showBatch;
        notifyDataSetChanged();
    }

    public WordMulAdapter(List<EightWord> data) {
        super(data);
        // 1: letter header, 0: entry row
        addItemType(1, R.layout.item_pinned_header);
        addItemType(0, R.layout.item_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, EightWord item) {
        // The type values match those registered in the constructor; any other type binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                helper.addOnClickListener(R.id.ll);
                helper.addOnClickListener(R.id.sl_add_member);
                helper.addOnClickListener(R.id.iv_batch);
                helper.addOnClickListener(R.id.ll_birh);
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_eight_word, item.getGongLiUserString());
                helper.setText(R.id.tv_remark,
                        StringUtils.isEmpty(item.getNote()) ? "备注:无" : "备注:" + item.getNote());
                helper.setText(R.id.tv_ganzhi, Constants.ganZhi2(item.getGanZhi()));
                helper.setGone(R.id.ll_ganzhi, !showBirth);
                helper.setGone(R.id.sl_add_member, showAddMemeber);
                helper.setText(R.id.tv_remind_day, Constants.getBirthMindStr(
                        isGregorian ? item.getCurGongLiBir() : item.getCurNongLiBir()));
                helper.setGone(R.id.ll_birh, showBirth);

                // Only a status of exactly 1 counts as on; the label, text colour and arrow icon
                // all follow this one flag.
                boolean isOpen = isGregorian ? item.getGongLiBirRemindStatus() == 1 : item.getNongLiBirRemindStatus() == 1;
                int textColor = ContextCompat.getColor(mContext, isOpen ? R.color.text99 : R.color.text_35);
                Drawable icon = mContext.getDrawable(isOpen ? R.mipmap.icon_right_grey : R.mipmap.icon_right_black);
                TextView textView = helper.getView(R.id.tv_remind);
                textView.setText(isOpen ? "已开启提醒" : "生日提醒");
                textView.setTextColor(textColor);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);

                helper.setGone(R.id.iv_batch, showBatch);
                helper.setImageResource(R.id.iv_batch,
                        item.isCheckbox() ? R.mipmap.selected_word : R.mipmap.unselected_word);

                break;

            case 1:
                helper.setText(R.id.city_tip, item.getSortLetters());
                break;
        }
    }

    /**
     * Returns a new list of checked items in data order, empty when none are checked; the backing
     * list is left unchanged.
     */
    public List<EightWord> getAllSelectData() {
        List<EightWord> select = new ArrayList<>();
        List<EightWord> list = getData();
        for (EightWord item : list) {
            if (item.isCheckbox()) {
                select.add(item);
            }
        }
        return select;
    }

    /**
     * 根据选择字母 回显
     */
    public int getLetterPosition(String selectString) {
        List<EightWord> list = getData();
        if (!StringUtils.isEmpty(selectString) && list != null && list.size() > 0) {
            // Returns the index of the first type-1 header whose letters equal the input. For
            // example, data [header A, row, header B] with "B" gives 2. Empty input, an empty list
            // or no match give -1.
            for (int i = 0; i < list.size(); i++) {
                EightWord item = list.get(i);
                if (1 == item.getItemType()) {
                    if (selectString.equals(item.getSortLetters())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }


}
