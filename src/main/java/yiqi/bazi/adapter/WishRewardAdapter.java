/*
 * Lists wish-tree rewards and shows, for each one, whether the user's current wish value reaches
 * the reward's required value. The adapter keeps a single wish value, given to the constructor and
 * changeable through setWishVaule. onBindViewHolder compares that value with every TreeReward to
 * choose the button background. Only each row's button reacts to taps. Its click listener, and its
 * long-click listener if one exists when the holder is created, come from the adapter fields.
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

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.TreeReward;
import yiqi.bazi.utils.WishTreeUtils;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.ViewUtls;

public class WishRewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TreeReward> rewardList;
    /**
     * The user's current wish value, which each reward's threshold is compared against.
     */
    private int WishVaule = 0;

    public WishRewardAdapter(Context context, List<TreeReward> list, int vaule) {
        this.mContext = context;
        this.rewardList = list;
        this.WishVaule = vaule;

        mInflater = LayoutInflater.from(mContext);
    }

    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.wish_reward_item, parent, false);
        // Listeners are copied into the holder here, so set them before rows are created.
        MyViewHolder holder = new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder currentViewHolder = (MyViewHolder) viewHolder;
            TreeReward reward = rewardList.get(position);

            // WishTreeUtils maps the reward's type code to an image resource.
            currentViewHolder.reward_icon.setBackgroundResource(WishTreeUtils.getRewardImg(reward.getTypes()));
            currentViewHolder.reward_type.setText(reward.getTargetName());
            // Appends the required value to a localized label, so a value of 30 appears as "30"
            // after the label text.
            currentViewHolder.reward_value.setText(mContext.getString(R.string.reward_diallg_text10) + reward.getWishValue());
            // Equal values count as reached. With a wish value of 50, a reward needing 50 gets
            // wdxys_btn4 and one needing 60 gets wdxys_btn5.
            if (WishVaule >= reward.getWishValue()){
                currentViewHolder.reward_but.setBackgroundResource(R.mipmap.wdxys_btn4);
            } else {
                currentViewHolder.reward_but.setBackgroundResource(R.mipmap.wdxys_btn5);
            }
        }
    }

    @Override
    public int getItemCount() {
        return rewardList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView reward_icon;
        private TextView reward_type;
        private TextView reward_value;
        private Button reward_but;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener clickListener, MyItemLongClickListener longClickListener) {
            super(view);

            reward_icon = (ImageView) ViewUtls.find(view, R.id.reward_icon);
            reward_type = (TextView) ViewUtls.find(view, R.id.reward_type);
            reward_value = (TextView) ViewUtls.find(view, R.id.reward_value);
            reward_but = (Button) ViewUtls.find(view, R.id.reward_but);

            this.mListener = clickListener;
            this.mLongClickListener = longClickListener;

            // Only the button receives clicks, and long clicks when a listener is given, so a long
            // press without one still ends in a click.
            reward_but.setOnClickListener(this);
            if (longClickListener != null) {
                reward_but.setOnLongClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // Passes the row's layout position with type 0.
                mListener.onItemClick(view, getLayoutPosition(), 0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returns true so the long press is consumed and no click follows.
            return true;
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;
    }

    public int getWishVaule() {
        return WishVaule;
    }

    /**
     * The new value affects only rows bound afterwards. The adapter must be notified to redraw the
     * rows already on screen.
     */
    public void setWishVaule(int wishVaule) {
        WishVaule = wishVaule;
    }
}
