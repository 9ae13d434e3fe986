/*
 * Shows a fixed array of short strings as centred, 40 dp high text cells for an AbsListView grid.
 * A cell is created once and reused, with only its text replaced on each bind.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The province characters of licence plates, one per grid cell.
 */
public class PlateAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The count is the array length, so a null array fails at the first getCount.
     */
    private final String[] plates;

    public PlateAdapter(Context context, String[] plates) {
        this.context = context;
        this.plates = plates;
    }

    @Override
    public int getCount() {
        return plates.length;
    }

    @Override
    public Object getItem(int position) {
        return plates[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the stable id, since the array's order does not change within
        // this adapter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            // Font size, colour, gravity and height are applied only when the grid offers no view
            // to reuse; rebinding touches just the text.
            tv = TextRows.text(context, 16, "#333333");
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, TextRows.dp(context, 40)));
        }
        tv.setText(plates[position]);
        return tv;
    }
}
