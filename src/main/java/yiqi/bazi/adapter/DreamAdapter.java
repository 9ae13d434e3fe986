/*
 * Shows each title string of the given list as a single padded TextView row, reusing the TextView
 * the ListView hands back.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The dream titles of one category, one per row.
 */
public class DreamAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> titles;

    public DreamAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView, when present, is a TextView created here, so its padding and layout
        // params are kept and only the text changes.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = TextRows.text(context, 15, "#333333");
            int pad = TextRows.dp(context, 14);
            tv.setPadding(pad, pad, pad, pad);
            // AbsListView.LayoutParams lets the ListView size the row: full width, with height
            // from the text.
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        tv.setText(titles.get(position));
        return tv;
    }
}
