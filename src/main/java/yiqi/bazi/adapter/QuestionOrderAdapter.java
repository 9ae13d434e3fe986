/*
 * Lists consultation orders in a RecyclerView, with one layout for every row. Each bind splits the
 * order's bar-separated user string into a name, sex, city and birth-time line, shows when the
 * order was added, and turns the order type code into a readable category label. The list is
 * shared by reference: addItem puts new orders in front and addMoreItem appends them, and each
 * ends with a full refresh. Listeners reach holders only when the holders are created, so set them
 * before rows are built.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.Question;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class QuestionOrderAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    /**
     * Never changed here, so onItemClick always receives 0 as its third argument.
     */
    private int showType = 0;

    private List<Question> mList;
    public QuestionOrderAdapter(Context context, List<Question> data) {
        this.mContext=context;
        this.mList=data;
        mInflater= LayoutInflater.from(mContext);
    }
    private LayoutInflater mInflater;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.my_order_list,parent,false);
        return new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns a MyViewHolder, so this check passes for every row.
        if(holder instanceof MyViewHolder){
            MyViewHolder h = ((MyViewHolder)holder);
            Question order = mList.get(position);
            String str02 = order.getUserString();
            // With an empty user string, text01 and text03 are cleared so a recycled holder
            // shows nothing from its previous order.
            if(str02==null||"".equals(str02)){
                h.text03.setText("");
                h.text01.setText("");
            }else{
                // split takes a regex, so the bar must be escaped. The string needs at least seven
                // fields: name|sex|city|year|month|day|hour index. For example,
                // "A|M|C|1990|5|12|3" gives "A M C 1990年5月12日" followed by Constant.dizhis[3] and
                // "时".
                String[] vals = str02.split("\\|");
                String name ="",sex="",cityName="",by="";
                name = vals[0].toString();
                sex = vals[1].toString();
                cityName = vals[2];
                by = vals[3] + "年" +vals[4] + "月" + vals[5] + "日" + Constant.dizhis[Integer.parseInt(vals[6])] + "时";
                h.text03.setText(name+" "+sex +" "  + cityName +" "+by);
                h.text01.setText("咨询时间："+order.getAddTime_Str());
            }

            String type = order.getType();
            // Unknown or null types fall back to the general consultation label; equals is called
            // on the constant, so a null type does not throw.
            if("car".equals(type)){
                h.text02.setText("咨询类型：运程车");
            }else if("tree".equals(type)){
                h.text02.setText("咨询类型：婚姻树");
            }else if("ship".equals(type)){
                h.text02.setText("咨询类型：财富船");
            }else if("man".equals(type)){
                h.text02.setText("咨询类型：测健康");
            }else if("name".equals(type)){
                h.text02.setText("咨询类型：起名");
            }else{
                h.text02.setText("咨询类型：普通咨询");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{
        TextView text01;
        TextView text02;
        TextView text03;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
        public MyViewHolder(View view,MyItemClickListener listener,MyItemLongClickListener longClickListener) {
            super(view);
            text01 = view.findViewById(R.id.myorder_list_text01);
            text02 = view.findViewById(R.id.myorder_list_text02);
            text03 = view.findViewById(R.id.myorder_list_text03);
            mListener = listener;
            mLongClickListener = longClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        //实现View.OnClclickListener,View.OnLongClickListener这个两个接口的方法。
        @Override
        public void onClick(View view){
            if(mListener!=null){
                mListener.onItemClick(view, getLayoutPosition(),showType);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if(mLongClickListener!=null){
                mLongClickListener.onItemLongClick(view, getPosition());
            }
            //表示此事件已经消费，不会触发单击事件
            return true;
        }
    }

    //设置RecyclerView的点击事件接口
    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener = listener;
    }
    //设置RecyclerView的长按点击事件接口
    public void setOnItemLongClickListener(MyItemLongClickListener listener){
        this.mItemLongClickListener = listener;
    }

    /**
     * Puts the given orders before the current ones. The current items are appended to the passed
     * list itself, so the caller's list changes too; then the adapter's list is emptied and
     * refilled from it. For example, current [c1, c2] and passed [n1] leave both lists as [n1, c1,
     * c2].
     */
    public void addItem(List<Question> list) {
        list.addAll(mList);
        mList.removeAll(mList);
        mList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Appends at the end, then redraws every row rather than only the inserted range.
     */
    public void addMoreItem(List<Question> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
