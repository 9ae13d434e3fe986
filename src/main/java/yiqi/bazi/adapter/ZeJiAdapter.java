/*
 * Supplies the strings of an array as grid cells. The one cell whose position equals clickTemp
 * gets a selector background and Text01 colour, and every other cell is painted plain.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import yiqi.bazi.R;

/**
 * 功能:择吉adapter
 */

public class ZeJiAdapter extends BaseAdapter {
    private String[] allevent;
    private LayoutInflater mInflater;
    private Context context;

    public ZeJiAdapter(Context context, String[] allevent) {
        super();
        this.allevent = allevent;
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    @Override
    public int getCount() {
        return allevent.length;
    }

    @Override
    public Object getItem(int position) {
        return allevent[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Selected position; at 0, the first cell is highlighted before setSeclection is ever called.
     */
    private int clickTemp = 0;

    static class ViewHolder {
        TextView text;

        public ViewHolder(View view) {
            text = view.findViewById(R.id.zeje_grive_item_text);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.zeji_grive_item, parent,
                    false);
            holder = new ViewHolder(convertView);
            // The holder is stored as the view's tag so recycled cells skip the findViewById
            // lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text.setText(allevent[position]);

        // Both branches set the background and text colour because a recycled cell may still carry
        // the other state.
        if (clickTemp == position) {
            holder.text.setBackgroundResource(R.drawable.background26_selector);
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.Text01));
        } else {
            holder.text.setBackgroundColor(ContextCompat.getColor(context, R.color.exit01));
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.Text02));
        }

        return convertView;
    }

    /**
     * Only records the position; the highlight moves when getView runs again, for example after
     * notifyDataSetChanged.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }


}
