/*
 * Feeds a popup list of order entries, each showing an order number and a service name. The row at
 * selectedPos is drawn with the selected backgrounds and every other row with the normal ones. The
 * initial selection comes from the constructor, and click(position) moves it, redrawing every row
 * so the old highlight is cleared.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ChatOrderDetail;

public class ListPopupWindowAdapter extends BaseAdapter {

    private Context mContext;
    private List<ChatOrderDetail.LeftChatMinutesBean> mStringList = new ArrayList<>();
    private int itemHeight;
    private int selectedPos;


    /**
     * Keeps data by reference. The float height is truncated to an int, so 48.9 becomes 48.
     */
    public ListPopupWindowAdapter(Context context, List<ChatOrderDetail.LeftChatMinutesBean> data, int selected, float height) {
        mContext = context;
        mStringList = data;
        selectedPos = selected;
        itemHeight = (int)height;
    }

    @Override
    public int getCount() {
        return mStringList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered, and its ViewHolder is kept in
        // the tag so later binds skip the view lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = View.inflate(mContext, R.layout.list_item_rank_title_content, null);

            viewHolder.itemTextView = convertView.findViewById(R.id.tv_ranking_title_item);
            viewHolder.itemSubTextView = convertView.findViewById(R.id.tv_sub_ranking_title_item);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.rlContent = convertView.findViewById(R.id.rl_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemTextView.setText("订单号："+mStringList.get(position).getOrderNo());
        viewHolder.itemSubTextView.setText("类型："+mStringList.get(position).getServiceName());
        RelativeLayout.LayoutParams suoFangParams = (RelativeLayout.LayoutParams) viewHolder.itemTextView
                .getLayoutParams();
        // Both branches set both the icon and the row background, because a recycled row may have
        // been the selected one. A selectedPos outside 0 to count-1, such as -1, leaves every row
        // unselected.
        if (position == selectedPos) {
            viewHolder.imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.gd_goumagx));
            viewHolder.rlContent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background02_selected));
        }else {
            viewHolder.rlContent.setBackground(mContext.getResources().getDrawable(R.drawable.background02_selector));
            viewHolder.imageView.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.gd_goumagx1));
        }

        return convertView;
    }

    /**
     * Any int is accepted, and a value that matches no row clears the highlight.
     */
    public void click(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }


    private class ViewHolder {
        TextView itemTextView;
        TextView itemSubTextView;
        ImageView imageView;
        RelativeLayout rlContent;
    }




}
