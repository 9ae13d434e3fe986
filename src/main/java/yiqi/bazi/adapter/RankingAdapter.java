/*
 * Shows a practice ranking in a RecyclerView. Rows alternate between two background colors, and
 * the first three positions show medal images instead of a number, while later rows show the
 * entry's rank number. Every row also shows the name, a level text and the practice value. Click
 * and long-click listeners are passed to holders when they are created, so setting them later
 * leaves existing holders with the old ones.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.PracticeRanking;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.MyViewHolder>{


    private Context mContext;
    List<PracticeRanking> list;
    /**
     * Nothing here changes it, so onItemClick always receives 0 as its third argument.
     */
    private int type=0;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    public RankingAdapter(Context mContext, List<PracticeRanking> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder( LayoutInflater.from(parent.getContext()).inflate(R.layout.ranking_item, parent, false), mItemClickListener ,mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PracticeRanking practiceRanking= list.get(position);
        // Even positions (0, 2, 4) get white and odd ones the second color; one of the two is set
        // on every bind, so a recycled row never keeps the wrong stripe.
        if(position%2==0){
            holder.ranking_item.setBackgroundColor(ContextCompat.getColor(mContext ,R.color.white));
        }else{
            holder.ranking_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg06));
        }
        // The medals follow the list position, not getOrderNum, so they match the real top three
        // only when the list is in rank order.
        if(position==0){
            holder.ranking.setBackgroundResource(R.mipmap.ph1);
            // The text is cleared so a recycled row that showed a number does not print it over
            // the medal.
            holder.ranking.setText("");
        }else if(position==1){
            holder.ranking.setBackgroundResource(R.mipmap.ph2);
            holder.ranking.setText("");
        }else if(position==2){
            holder.ranking.setBackgroundResource(R.mipmap.ph3);
            holder.ranking.setText("");
        }else{
            // Adding "" turns the number into text; setText given a bare int would treat it as a
            // string resource id.
            holder.ranking.setText(""+practiceRanking.getOrderNum());
            // A plain background replaces any medal image left on a recycled holder.
            holder.ranking.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
        holder.nickname.setText(practiceRanking.getName());
        holder.grade.setText(practiceRanking.getPracticeLevel2());
        // The same string conversion as above, here for the practice value.
        holder.practiceValue.setText(""+practiceRanking.getPractice());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        LinearLayout ranking_item;
        TextView ranking;
        TextView nickname;
        TextView grade;
        TextView practiceValue;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
        public MyViewHolder(View view,MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(view);
            ranking_item = view.findViewById(R.id.ranking_item);
            ranking = view.findViewById(R.id.ranking);
            nickname = view.findViewById(R.id.nickname);
            grade = view.findViewById(R.id.grade);
            practiceValue = view.findViewById(R.id.practiceValue);
            mListener = listener;
            mLongClickListener = longClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view){
            if(mListener!=null){
                mListener.onItemClick(view, getPosition(),type);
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
}
