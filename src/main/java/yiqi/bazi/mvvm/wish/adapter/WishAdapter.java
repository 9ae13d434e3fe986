/*
 * Shows the user's wishes as cards whose colours and backgrounds switch on worship status. The
 * first two positions get extra top padding and the final items get extra bottom margin. A touch
 * listener stores the latest raw touch point in fields that all rows share. The long-click
 * listener then reports that point with the row position through ItemLongClick.
 */
package yiqi.bazi.mvvm.wish.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.goldze.mvvmhabit.pojo.WishVo;
import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.weight.ShapeView;

import yiqi.bazi.R;
import yiqi.bazi.utils.GlideUtils;

import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 所有已经许愿的
 */
public class WishAdapter extends BaseQuickAdapter<WishVo, BaseViewHolder> {
    public void setItemLongClick(ItemLongClick itemLongClick) {
        this.itemLongClick = itemLongClick;
    }

    ItemLongClick itemLongClick;

    public WishAdapter() {
        // BaseQuickAdapter replaces null data with an empty list, so getData() returns an empty
        // list until data is set.
        super(R.layout.item_wish, null);
    }

    int rawX, rawY;

    @Override
    protected void convert(BaseViewHolder helper, WishVo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_count, item.getWorshipDayStr());
        ImageView iv = helper.getView(R.id.iv);
        ShapeView view = helper.getView(R.id.iv_bg);
        GlideUtils.loadImageView(mContext, item.getThumbImg(), iv);
        view.setEndColor(item.isWorshipStatus() ? "#D35C05" : "#A1A1A1");
        view.setStartColor(item.isWorshipStatus() ? "#FFCFC0" : "#DADADA");
        helper.setBackgroundRes(R.id.tv_title, item.isWorshipStatus() ? R.mipmap.bg_wish_head : R.mipmap.bg_wish_head_2);
        helper.setBackgroundRes(R.id.tv_count, item.isWorshipStatus() ? R.mipmap.bg_wish_day : R.mipmap.bg_wish_day2);
        ConstraintLayout rootView = helper.getView(R.id.cl_root);
        // Positions 0 and 1 get 32 dp of top padding. Every other position is reset to zero
        // because holders are recycled.
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1)
            rootView.setPadding(0, ConvertUtils.dp2px(32), 0, 0);
        else
            rootView.setPadding(0, 0, 0, 0);
        int dp2px = ConvertUtils.dp2px(18);
        // With an even count the last two items get a 112 dp bottom margin, and with an odd count
        // only the last item does. For example, with 4 items positions 2 and 3 get it, and with 5
        // items only position 4. All others use 18 dp.
        if (getData().size() % 2 == 0) {
            if (helper.getLayoutPosition() == (getData().size() - 1) || helper.getLayoutPosition() == (getData().size() - 2))
                dp2px = ConvertUtils.dp2px(112);
        } else {
            if (helper.getLayoutPosition() == (getData().size() - 1))
                dp2px = ConvertUtils.dp2px(112);
        }
        ViewUtls.setMarginBottom(rootView, dp2px);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();
                // Returning false leaves the event unconsumed, so the view's long-press detection
                // still runs after the coordinates are recorded.
                return false;
            }
        });
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 获取条目的位置
                int[] location = new int[2];
                rootView.getLocationOnScreen(location);

                // 长按事件回调，传递触摸坐标和条目位置
                if (itemLongClick != null) {
                    itemLongClick.onItemLongClick(rawX, rawY, helper.getLayoutPosition());
                }
                return false;
            }
        });

    }

    /**
     * Receives the raw screen x and y of the last touch and the layout position of the pressed
     * row.
     */
    public interface ItemLongClick {
        void onItemLongClick(int x, int y, int p);
    }
}
