/*
 * Shows a list of name strings as centred text cells for an AbsListView grid. Each cell is built
 * once and then only has its text replaced when the grid hands it back for reuse.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The recommended names of a name analysis, one per grid cell.
 */
public class NumberAdapter extends BaseAdapter {

    /**
     * Used only to build new cells and to convert their height from dp.
     */
    private final Context context;
    /**
     * Held by reference, so the count and texts follow the list's current contents at each layout
     * pass.
     */
    private final List<String> names;

    public NumberAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is always one this adapter built, so the cast to TextView holds while
        // the grid uses only this adapter.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            // Style and size are set only on creation; a reused cell keeps them and only gets new
            // text below. For example, a 36 dp height is 72 px at display density 2.0.
            tv = TextRows.text(context, 15, "#CA943C");
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, TextRows.dp(context, 36)));
        }
        tv.setText(names.get(position));
        return tv;
    }
}
