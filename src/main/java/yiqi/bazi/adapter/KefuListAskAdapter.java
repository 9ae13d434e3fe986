/*
 * Supplies a ListView of question strings, where each row has a text and an extra tv_ask label.
 * That label's visibility is the same for every row and is switched with setShowAskText. Both
 * setList and setShowAskText replace state and call notifyDataSetChanged so the list redraws.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;

import selnovio.com.mylibrary.urils.ViewUtls;

public class KefuListAskAdapter extends BaseAdapter {

    private Context context;
    List<String> mList = new ArrayList<>();
    private boolean isShowAskText = true;

    public KefuListAskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // setList may store null, and counting that as zero rows keeps getView from being asked
        // for a position in that state.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows carry their ViewHolder in the tag, so the view lookups happen only when a
        // new row is inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_kefu_ask, null);
            holder = new ViewHolder();
            holder.textView = (TextView) ViewUtls.find(convertView, R.id.textview);
            holder.ivAsk = (TextView) ViewUtls.find(convertView, R.id.tv_ask);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(mList.get(position));
        // Both states are set explicitly because a recycled row keeps the visibility from its last
        // use.
        if (isShowAskText) {

            holder.ivAsk.setVisibility(View.VISIBLE);
        } else {
            holder.ivAsk.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView textView;
        TextView ivAsk;
    }

    public void setList(List<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setShowAskText(boolean isShow){
        isShowAskText = isShow;
        notifyDataSetChanged();
    }

}
