/*
 * Shows two parallel string lists, one entry of each per row, and highlights the row whose
 * position equals index. The count comes from dayu_array alone, and dayuyea_array is read at the
 * same position, so it must hold at least as many entries. setIndex only stores the value, so the
 * caller must call notifyDataSetChanged for the highlight to move.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import yiqi.bazi.R;

public class DaiYuengAdapter extends BaseAdapter{

    private ArrayList<String> dayu_array;
    private ArrayList<String> dayuyea_array;
    private Context context;
    /**
     * Defaults to 0, so the first row is highlighted until setIndex is called.
     */
    private int index = 0;
    public DaiYuengAdapter(Context context, ArrayList<String> dayu_array,
                        ArrayList<String> dayuyea_array){
        this.context = context;
        this.dayu_array = dayu_array;
        this.dayuyea_array = dayuyea_array;
    }

    @Override
    public int getCount() {
        return dayu_array.size();
    }

    @Override
    public Object getItem(int position) {

        return dayu_array.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. No colour or indicator
        // state carries over between rows, at the cost of one inflation per row shown.
        convertView = LayoutInflater.from(context).inflate(R.layout.fragment_item,null);
        TextView daYunText01 = (TextView) convertView.findViewById(R.id.da_yun_text01);
        TextView daYunText02 = (TextView) convertView.findViewById(R.id.da_yun_text02);
        View view = convertView.findViewById(R.id.da_yun_view01);
        daYunText01.setText(dayu_array.get(position));
        daYunText02.setText(dayuyea_array.get(position));
        // The selected row gets the Text04 colour and a visible indicator. Other rows get
        // user_text and an INVISIBLE indicator, which still keeps its layout space, so row heights
        // stay equal.
        if(index == position){
            daYunText01.setTextColor(context.getResources().getColor(R.color.Text04));
            daYunText02.setTextColor(context.getResources().getColor(R.color.Text04));
            view.setVisibility(View.VISIBLE);
        }else {
            daYunText01.setTextColor(context.getResources().getColor(R.color.user_text));
            daYunText02.setTextColor(context.getResources().getColor(R.color.user_text));
            view.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
    public int getIndex() {
        return index;
    }

    /**
     * Does not redraw by itself. Example: setIndex(2) and then notifyDataSetChanged moves the
     * highlight to the third row.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
