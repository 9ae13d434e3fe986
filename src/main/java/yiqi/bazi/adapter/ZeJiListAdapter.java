/*
 * Lists ZeJiBean entries one per row, with the GongLi and NongLi strings and how many days from
 * now the GongLi date falls, on alternating row backgrounds.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ZeJiBean;

public class ZeJiListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ZeJiBean> result;

    public ZeJiListAdapter(Context context, List<ZeJiBean> result) {
        super();
        this.result = result;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        return result.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView text01;
        TextView text02;
        TextView text03;

        public ViewHolder(View view) {
            text01 = view.findViewById(R.id.zeji_list_itme_text01);
            text02 = view.findViewById(R.id.zeji_list_itme_text02);
            text03 = view.findViewById(R.id.zeji_list_itme_text03);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.zeji_list_item, parent,
                    false);
            holder = new ViewHolder(convertView);
            // The holder is kept as the view's tag so a recycled row reuses its looked-up
            // TextViews.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZeJiBean zeJiBean = result.get(position);

        String gongli = zeJiBean.getGongLi();
        holder.text01.setText(gongli);
        String nongLi = zeJiBean.getNongLi();
        holder.text02.setText(nongLi);
        //获取距今的天数
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The GongLi string must match yyyy-MM-dd to be parsed; 86400000 is the number of
        // milliseconds in a day, so the span comes back counted in days.
        long timeSpanByNow = TimeUtils.getTimeSpanByNow(zeJiBean.getGongLi(), format, 86400000);
        // A zero span shows 今天; any other value shows the count followed by 天后, so 3 gives "3天后".
        if (timeSpanByNow == 0){
            holder.text03.setText("今天");
        }else {
            holder.text03.setText(timeSpanByNow+"天后");
        }
        // Even positions get Text01 and odd positions get zeji_text03; both are set on every call
        // because rows are recycled.
        if (position % 2 == 0){
            convertView.setBackgroundResource(R.color.Text01);
        }else {
            convertView.setBackgroundResource(R.color.zeji_text03);
        }

        return convertView;
    }

}
