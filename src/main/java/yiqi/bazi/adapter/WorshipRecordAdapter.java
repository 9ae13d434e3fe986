/*
 * Shows GuiRen records in a classic BaseAdapter, using the list passed to the constructor directly
 * as the data source. Each row pairs an icon chosen by the record's GuiRen id with text built from
 * its formatted add date and its name. Rows are built fresh on every getView call.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.GuiRen;
import yiqi.bazi.database.GuiRenDBManage;

/**
 * 供奉记录列表Adapter
 */
public class WorshipRecordAdapter extends BaseAdapter {

    private Context context;
    private List<GuiRen> guiRenList;
    /**
     * Indexed by GuiRen id minus one, so its 16 entries cover ids 1 to 16.
     */
    private int[] guirenPics = { R.mipmap.btn_gr_01,R.mipmap.btn_gr_02,
            R.mipmap.btn_gr_03,
            R.mipmap.btn_gr_04,R.mipmap.btn_gr_05,R.mipmap.btn_gr_06,
            R.mipmap.btn_gr_07,R.mipmap.btn_gr_08,R.mipmap.btn_gr_09,
            R.mipmap.btn_gr_10,R.mipmap.btn_gr_11,
            R.mipmap.btn_gr_12,R.mipmap.btn_gr_13,
            R.mipmap.btn_gr_14,R.mipmap.btn_gr_15,
            R.mipmap.btn_gr_16};

    public WorshipRecordAdapter(Context context, List<GuiRen> guiRenList) {
        this.context = context;
        this.guiRenList = guiRenList;

        // Opens the database, runs queryGuiRen and closes it during construction, in that order.
        GuiRenDBManage db = new GuiRenDBManage(context);
        db.queryGuiRen();
        db.closeDb();
    }

    @Override
    public int getCount() {
        return guiRenList.size();
    }

    @Override
    public Object getItem(int i) {
        return guiRenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than the record.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row; convertView is not reused.
        View line = mInflater.inflate(R.layout.record_adapter_list_item, null );

        ImageView icon = (ImageView) line.findViewById(R.id.img_record_gr);
        TextView name = (TextView) line.findViewById(R.id.text_info);

        String info_s = context.getString(R.string.guiren_record_formater);
        GuiRen gr = guiRenList.get(i);
        int gid = gr.getGuiRenId();
        // getAddTime is treated as epoch milliseconds.
        Date date = new Date(gr.getAddTime());
        // Renders year, month and day as four, two and two digits separated by " - ".
        SimpleDateFormat dateformater = new SimpleDateFormat("yyyy - MM - dd");
        String time_end = dateformater
                .format(date);

        // The format string receives the date first and the name second.
        String info = String.format(info_s, time_end, gr.getName());

        // gid 1 maps to btn_gr_01 and gid 16 to btn_gr_16; ids outside 1 to 16 throw
        // ArrayIndexOutOfBoundsException.
        icon.setBackgroundResource(guirenPics[gid-1]);
        name.setText(info);
        return line;
    }
}
