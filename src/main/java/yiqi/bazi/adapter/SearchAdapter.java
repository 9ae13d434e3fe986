/*
 * Supplies search strings to an AdapterView; the list's last element is drawn as a remove row
 * instead of showing its text.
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

public class SearchAdapter extends BaseAdapter {

    private ArrayList<String> searchArray;
    private Context context;

    public SearchAdapter(){}

    public SearchAdapter(Context context, ArrayList<String> array){
        this.context = context;
        this.searchArray = array;
    }

    @Override
    public int getCount() {
        int count = searchArray.size();
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return searchArray.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call and convertView is ignored, so no visibility state
        // carries over from a recycled row.
        View view = LayoutInflater.from(context).inflate(R.layout.info_search_item,null);

        TextView text = (TextView) view.findViewById(R.id.info_search_text);
        TextView search_remove = (TextView) view.findViewById(R.id.info_search_remove);

        text.setText("  "+searchArray.get(position));
        // In the last row the text is hidden and the remove label shown; a one-element list shows
        // only the remove row.
        if (position == searchArray.size()-1){
            text.setVisibility(View.GONE);
            search_remove.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
