/*
 * Binds each EightWord search result to one fixed layout: the name, a date string built from the
 * user string, an optional note and an optional gan-zhi date.
 */
package yiqi.bazi.mvvm.wordlib;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.goldze.mvvmhabit.db.EightWord;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;

public class WordSearchAdapter extends BaseQuickAdapter<EightWord, BaseViewHolder> {
    public WordSearchAdapter(int layoutResId, List<EightWord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EightWord item) {
        // Holders are not recycled, so a remark hidden for one item, or a date left unset, never
        // carries over into another item's row.
        helper.setIsRecyclable(false);
        helper.getAdapterPosition();
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_eight_word,Constants.userStringToTextString3(item.getUserString()));
        if (!StringUtils.isEmpty(item.getNote())) {
            helper.setText(R.id.tv_remark, "备注："+item.getNote());
        }else{
            helper.setGone(R.id.tv_remark,false);
        }
        if (!StringUtils.isEmpty(item.getGanZhi())){
            helper.setText(R.id.tv_date,item.getGanZhi());
        }
    }
}
