/*
 * Shows a fixed menu of thirteen tool entries, each with an icon, a name and a one-line
 * description taken from three parallel arrays indexed by row position. The row count comes from
 * the name array, so all three arrays must stay the same length and in the same order. Only the
 * row's button reports a click, while a long press anywhere on the row reports a long click; both
 * go to listeners kept on the adapter and copied into each holder as it is created.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class EstieateAdapter extends RecyclerView.Adapter<EstieateAdapter.MyViewHolder> {

    private Context mContext;// 上下文
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    private int item = 0;
    private int type;

    public EstieateAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Icon, name and description for one row share the same index across these three arrays; a new
     * entry must be added to all three at the same position, or binding that row throws an index
     * error.
     */
    private int[] iconArray = {R.mipmap.tool_icon_00, R.mipmap.tool_icon_01, R.mipmap.tool_icon_02, R.mipmap.tool_icon_03,
            R.mipmap.tool_icon_04, R.mipmap.tool_icon_05, R.mipmap.tool_icon_06, R.mipmap.tool_icon_07, R.mipmap.tool_icon_08,
            R.mipmap.tool_icon_09, R.mipmap.tool_icon_10, R.mipmap.tool_icon_11, R.mipmap.tool_icon_12};
    private String[] nameArray = { "心愿点灯", "八字合婚", "名号测算","老黄历","吉日查询","测健康","测性情","周公解梦",
            "人际测算","有事求卦","心愿祈福", "八字排盘", "每日运势"};
    private String[] descriptionArray = {"诚心祈愿，祝心想事成", "千里姻缘一线牵 八字合婚", "结合生辰八字和五格数理 免费测姓名、手机号等", "查看每日宜忌、生肖冲忌、诸神方位等信息","提供祈福、纳财、嫁娶、搬家等黄道吉日查询", "人体元测健康 教你看图测", "一图看懂五行性情 更加了解自己性格优缺点", "读懂梦之奥秘，提供独特的噩梦化解秘法",
            "解读人与人之间的命理关系影响 找到贵人 事半功倍", "以时间起卦,占卜当时之事,心诚则灵", "每日供奉，祈福消灾，持之以恒","专业的排盘工具 首创36命格精准分析", "打造您的专属每日运势内容"};

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 动态加载布局文件，将项目项的布局引入
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.estieate_item, parent, false);
        // The holder takes the listeners current at this moment, so listeners set after a holder
        // exists do not reach it.
        return new MyViewHolder(view, mItemClickListener, mItemLongClickListener);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
            // Position indexes all three arrays directly; it stays in range only because
            // getItemCount is the name array's length.
            holder.estieate_icon.setBackgroundResource(iconArray[position]);
            holder.estieate_name.setText(nameArray[position]);
            holder.description.setText(descriptionArray[position]);
    }

    @Override
    public int getItemCount() {
        return nameArray.length;
    }

    public void setItem(int item) {
        this.item = item;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView estieate_icon;
        private TextView estieate_name;
        private TextView description;
        private Button estieate_but;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener longListener) {
            super(view);
            estieate_icon = (ImageView) view.findViewById(R.id.estieate_icon);
            estieate_name = (TextView) view.findViewById(R.id.estieate_name);
            description = (TextView) view.findViewById(R.id.description);
            estieate_but = (Button) view.findViewById(R.id.estieate_but);

            this.mListener = listener;
            this.mLongClickListener = longListener;
            // Clicks are taken from the button alone, so tapping elsewhere on the row reports
            // nothing; long presses are taken from the whole row.
            estieate_but.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the holder's position and the adapter's type field as the third argument.
                mListener.onItemClick(v, this.getPosition()  , type);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, this.getPosition());
            }
            // Returning true consumes the long press so no click follows it.
            return true;
        }

    }

    /**
     * 设置item的监听事件的接口
     * @param listener 注册监听器
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

}
