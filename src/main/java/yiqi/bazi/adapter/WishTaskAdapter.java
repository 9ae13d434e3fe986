/*
 * Shows a mixed list in which each element is either a TreeTask or an Ornament, both drawn in one
 * row layout with an icon, name, description and action button. onBindViewHolder checks each
 * element's runtime type. A task row is filled from its water value and completion state, and an
 * ornament row from its image URL, experience points and whether it is on the tree. Only the row's
 * button forwards clicks, reporting the row position so the host can look up the element itself.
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

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.Ornament;
import yiqi.bazi.ben.TreeTask;
import yiqi.bazi.utils.WishTreeUtils;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.ViewUtls;

public class WishTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds TreeTask and Ornament objects. An element of any other type leaves its row as it was
     * last bound.
     */
    private List<Object> taskList;

    public WishTaskAdapter(Context context, List<Object> list) {
        this.mContext = context;
        this.taskList = list;

        mInflater = LayoutInflater.from(mContext);
    }

    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.wish_task_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder currentViewHolder = (MyViewHolder) viewHolder;
            Object obj = taskList.get(position);
            if (obj instanceof TreeTask){
                TreeTask task = (TreeTask) obj;
                // Tasks use a bundled icon that WishTreeUtils chooses from the task type.
                currentViewHolder.task_icon.setImageResource(WishTreeUtils.getTaskIcon(task.getType()));
                // Visibility is set back to VISIBLE because a recycled row may have shown an
                // ornament, which hides this view.
                currentViewHolder.task_value.setVisibility(View.VISIBLE);
                // Shows the reward with a plus sign, e.g. a water value of 10 reads "+10".
                currentViewHolder.task_value.setText("+"+ task.getWaterValue());
                currentViewHolder.task_name.setText(task.getTitle());
                currentViewHolder.task_description.setText(task.getDescn());
                // A finished task gets wdxys_btn5 and the wish_tree_text15 label. An unfinished
                // one gets wdxys_btn3, with wish_tree_text14 if its reward can be collected and
                // wish_tree_text22 otherwise.
                if (task.isFinish()){
                    currentViewHolder.task_but.setText(mContext.getString(R.string.wish_tree_text15));
                    currentViewHolder.task_but.setBackgroundResource(R.mipmap.wdxys_btn5);
                } else {
                    if (task.isCanCollected()){
                        currentViewHolder.task_but.setText(mContext.getString(R.string.wish_tree_text14));
                    } else {
                        currentViewHolder.task_but.setText(mContext.getString(R.string.wish_tree_text22));
                    }
                    currentViewHolder.task_but.setBackgroundResource(R.mipmap.wdxys_btn3);
                }
            } else if (obj instanceof Ornament) {
                Ornament ornament = (Ornament) obj;
                // Ornament icons load from a URL through Universal Image Loader, which sets the
                // image asynchronously.
                ImageLoader.getInstance().displayImage(ornament.getImgUrl(),currentViewHolder.task_icon);
                currentViewHolder.task_value.setVisibility(View.GONE);
                currentViewHolder.task_name.setText(ornament.getName());
                // The sign before the experience points follows the tree state. With 5 points, an
                // ornament on the tree reads label + "-5" and one off the tree reads label + "+5",
                // and the button text and style switch with it.
                if (ornament.isOnTree()){
                    currentViewHolder.task_description.setText(mContext.getString(R.string.wish_tree_text16)+"-"+ornament.getExperiencePoints());
                    currentViewHolder.task_but.setText(mContext.getString(R.string.wish_tree_text18));
                    currentViewHolder.task_but.setBackgroundResource(R.mipmap.wdxys_btn5);
                } else {
                    currentViewHolder.task_description.setText(mContext.getString(R.string.wish_tree_text16)+"+"+ornament.getExperiencePoints());
                    currentViewHolder.task_but.setText(mContext.getString(R.string.wish_tree_text17));
                    currentViewHolder.task_but.setBackgroundResource(R.mipmap.wdxys_btn3);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView task_icon;
        private TextView task_value;
        private TextView task_name;
        private TextView task_description;
        private Button task_but;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener clickListener, MyItemLongClickListener longClickListener) {
            super(view);

            task_icon = (ImageView) ViewUtls.find(view, R.id.task_icon);
            task_value = (TextView) ViewUtls.find(view, R.id.task_value);
            task_name = (TextView) ViewUtls.find(view, R.id.task_name);
            task_description = (TextView) ViewUtls.find(view, R.id.task_description);
            task_but = (Button) ViewUtls.find(view, R.id.task_but);

            this.mListener = clickListener;
            this.mLongClickListener = longClickListener;

            // Only the button gets a listener, so the rest of the row does not react to taps.
            task_but.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // The type is always 0, so the host tells tasks and ornaments apart by the list
                // element at this position.
                mListener.onItemClick(view, getLayoutPosition(), 0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            return true;
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;
    }

}
