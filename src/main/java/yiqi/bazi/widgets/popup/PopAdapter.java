package yiqi.bazi.widgets.popup;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.goldze.mvvmhabit.pojo.GroupVo;

import yiqi.bazi.R;

/**
 * Rows of a popup list built from GroupVo entries. Type 1 rows are menu entries: the icon
 * (imageId) and the name. Type 2 rows show the name only. The divider under each row is shown
 * unless setShowDiv(false), and never under the last row.
 */
public class PopAdapter extends BaseQuickAdapter<GroupVo, BaseViewHolder> {

    public static final int TYPE_MENU = 1;

    private final int type;
    private boolean showDiv = true;

    public PopAdapter(int layoutResId, List<GroupVo> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    public void setShowDiv(boolean showDiv) {
        this.showDiv = showDiv;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupVo item) {
        helper.setText(R.id.tv, item.getGroupName() == null ? "" : item.getGroupName());
        View icon = helper.getView(R.id.iv);
        if (icon != null) {
            if (type == TYPE_MENU && item.getImageId() != 0) {
                helper.setImageResource(R.id.iv, item.getImageId());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        View div = helper.getView(R.id.view);
        if (div != null) {
            boolean last = helper.getAdapterPosition() == getData().size() - 1;
            div.setVisibility(showDiv && !last ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
