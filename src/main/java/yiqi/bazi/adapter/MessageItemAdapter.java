/*
 * Backs a ListView of messages, each row showing a day label, title, content, time and a delete
 * button. getView reuses recycled rows through a ViewHolder kept in the view tag, colours the day
 * label red when TimeUtil.getDataToDay returns "今天", and colours the title by read state. Deletion
 * is left to the caller: the button posts what=2, arg1=0 and the position in arg2 to the supplied
 * handler.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.MessageItem;

import selnovio.com.mylibrary.urils.TimeUtil;

/**
 * 消息列表适配器
 */
public class MessageItemAdapter extends BaseAdapter {
    private Context context;
    List<MessageItem> mList;
    Handler handler;

    /*****1.变量的声明*****/
    //加载器
    private LayoutInflater mInflater;

    /**
     * 构造方法
     */
    public MessageItemAdapter(Context context, List<MessageItem> list, Handler handler) {
        this.context = context;
        mList = list;
        this.handler = handler;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /*****2.布局*****/
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        //布局填充
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.message_content_item, parent, false);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        //设值
        MessageItem item = mList.get(position);
        // The first row hides the separator so no line is drawn above the top message; all other
        // rows show it.
        if (position == 0) {
            viewholder.message_day_line.setVisibility(View.GONE);
        } else {
            viewholder.message_day_line.setVisibility(View.VISIBLE);
        }
        // The same day string both picks the colour and is shown as the label, so the red
        // highlight applies only when it equals "今天" exactly.
        String day = TimeUtil.getDataToDay(item.getAddTime());
        if ("今天".equals(day)) {
            viewholder.message_day.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            viewholder.message_day.setTextColor(ContextCompat.getColor(context, R.color.Text22));
        }
        viewholder.message_day.setText(day);
        viewholder.message_title.setText(item.getTitle());
        // Both branches set a colour so a recycled row does not keep the read state of another
        // message.
        if (item.isRead()) {
            viewholder.message_title.setTextColor(ContextCompat.getColor(context, R.color.Text22));
        } else {
            viewholder.message_title.setTextColor(ContextCompat.getColor(context, R.color.numpicker_text01));
        }
        viewholder.message_content.setText(item.getContent());
        viewholder.message_time.setText(item.getAddTime());

        // A new listener is attached on every bind, capturing this row's current position for
        // arg2.
        viewholder.message_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回调删除
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.arg1 = 0;
                msg.arg2 = position;
                handler.sendMessage(msg);
            }
        });

        return convertView;
    }

    /**
     * Maps a message kind to a Chinese label; "Link" and any unmatched name, including null, give
     * an empty string.
     */
    private String getTitle(String name) {
        String title;
        if ("Link".equals(name)) {
            title = "";
        } else if ("Daily".equals(name)) {
            title = "日运";
        } else if ("QiFu".equals(name)) {
            title = "祈福台";
        } else if ("Article".equals(name)) {
            title = "文章";
        } else if ("Month".equals(name)) {
            title = "月运";
        } else {
            title = "";
        }
        return title;
    }

    /*****3.声明*****/
    static class ViewHolder {
        View message_day_line;// 日期分隔线
        TextView message_day;// 天
        TextView message_title;// 标题
        TextView message_content;// 内容
        TextView message_time;// 时间
        Button message_del;// 删除

        public ViewHolder(View convertView) {

            //删除
            message_del = (Button) convertView.findViewById(R.id.message_del);
            message_day = (TextView) convertView.findViewById(R.id.message_day);
            // Kept as a plain View because only its visibility is changed.
            message_day_line = convertView.findViewById(R.id.message_day_line);
            message_title = (TextView) convertView.findViewById(R.id.message_title);
            message_content = (TextView) convertView.findViewById(R.id.message_content);
            message_time = (TextView) convertView.findViewById(R.id.message_time);
        }
    }

}
