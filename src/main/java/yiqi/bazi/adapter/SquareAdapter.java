/*
 * Shows wish cards in a RecyclerView, followed by one footer row for paging. getItemCount adds one
 * to the list size, and getItemViewType makes the last position the footer. Each card shows the
 * wisher's avatar, name, time and wish, along with the blessing count, a lamp image, an optional
 * overlay, and a row of small avatars of the people who blessed it. The type passed to the
 * constructor chooses between the prompt and button texts for one's own wishes and for other
 * people's. changeMoreStatus sets the footer's state and redraws the list, and holders pass clicks
 * to listeners that are fixed when each holder is created.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.SquareBen;

import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class SquareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SquareBen> mList;
    private LayoutInflater mInflater;

    private static final int TYPE_ITEM = 0; // Item布局文件
    private static final int TYPE_FOOTER = 1; //脚布局文件

    /**
     * The footer states accepted by changeMoreStatus. Any other value leaves the footer views as
     * they were last bound.
     */
    public static final int PULLUP_LOAD_MORE = 0; // 上拉加载更多
    public static final int LOADING_MORE = 1; // 正在加载中
    public static final int NO_DATA = -1;//没有更多数据

    private int load_more_status = 0;

    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    private DisplayImageOptions options;
    private DisplayImageOptions options1;
    private DisplayImageOptions options2;

    /**
     * When type is 1 the cards use the prompt and button text for blessing one's own wish; any
     * other value uses the text for blessing someone else.
     */
    private  int type;

    public SquareAdapter(Context context, List<SquareBen> list,int type) {
        this.mContext = context;
        this.mList = list;
        this.type =type;
        mInflater = LayoutInflater.from(context);
        View view = View.inflate(context, R.layout.square_item_admin, null);

        // options draws the main avatar with 15dp rounded corners, and options1 draws the small
        // blesser avatars with 10dp corners. Both use the same placeholder image while loading,
        // for an empty address and on failure.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.head_portrait01)
                .showImageForEmptyUri(R.mipmap.head_portrait01)
                .showImageOnFail(R.mipmap.head_portrait01)
                .cacheInMemory(true)
                .cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(UnitConverterUtils.dip2px(mContext,15))).build();

        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.head_portrait01)
                .showImageForEmptyUri(R.mipmap.head_portrait01)
                .showImageOnFail(R.mipmap.head_portrait01)
                .cacheInMemory(true)
                .cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(UnitConverterUtils.dip2px(mContext,10))).build();


        // options2 is used for the lamp image and comes from the shared Constants helper, with
        // deng_icon as the loading image.
        options2 = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.deng_icon);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            //创建view
            View itemView = mInflater.inflate(R.layout.square_item, parent, false);
            //这个view作为参数创建ViewHolder
            MyViewHolder holder = new MyViewHolder(itemView, mItemClickListener,
                    mItemLongClickListener);
            return holder;

        } else if (viewType == TYPE_FOOTER) {
            View foot_view = mInflater.inflate(R.layout.xlistview_footer, parent, false);
            FootViewHolder footViewHolder = new FootViewHolder(foot_view,
                    mItemClickListener, mItemLongClickListener);
            return footViewHolder;
        }
        // Any viewType other than the two defined ones returns null.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and then ignored, which can leave the row partly
        // filled with data from whatever it showed before.
        try {
            if (holder instanceof MyViewHolder) {
                final MyViewHolder viewHolder = (MyViewHolder) holder;
                final SquareBen squareBen = mList.get(position);
                ImageLoader.getInstance().displayImage(squareBen.getAvatar(), viewHolder.user_icon, options);
                viewHolder.user_name.setText(squareBen.getWishUserName());
                viewHolder.user_time.setText(squareBen.getStartTime());
                viewHolder.user_des.setText(squareBen.getWish());
                viewHolder.blessing_number.setText(squareBen.getBlessingTotalCount()+"人祝福");

                if(type==1){
                    viewHolder.prompt_text.setText("为自己心愿祝福，祈祷愿望成真");
                    viewHolder.blessing_but.setText("祝福");
                }else {
                    viewHolder.prompt_text.setText("为TA祝福吧，让祝福传递下去");
                    viewHolder.blessing_but.setText("祝福Ta");
                }

                // Both branches set the background and the text color, so a recycled button never
                // keeps the look from its previous row.
                if(squareBen.isBlessed()){
                    viewHolder.blessing_but.setBackgroundResource(R.mipmap.qfgc_btn2);
                    viewHolder.blessing_but.setTextColor(ContextCompat.getColor(mContext, R.color.text12));
                }else {
                    viewHolder.blessing_but.setBackgroundResource(R.mipmap.qfgc_btn1);
                    viewHolder.blessing_but.setTextColor(ContextCompat.getColor(mContext, R.color.text11));
                }

                // iv_fire is cleared on every bind before anything is added, so a recycled row
                // never ends up with two overlays.
                viewHolder.iv_fire.removeAllViews();

                // Only status 1 adds the square_item_admin overlay. The lamp image loads in both
                // cases.
                if(squareBen.getStatus()==1){
                    viewHolder.iv_fire.setVisibility(View.VISIBLE);
                    View view = View.inflate(mContext, R.layout.square_item_admin, null);
                    viewHolder.iv_fire.addView(view);
                    ImageLoader.getInstance().displayImage(squareBen.getImgUrl(), viewHolder.lamp_icon, options2);
                }else {
                    ImageLoader.getInstance().displayImage(squareBen.getImgUrl(), viewHolder.lamp_icon, options2);
                    viewHolder.iv_fire.setVisibility(View.GONE);
                }

                List<String> aList = squareBen.getAvatarList();

                // The avatar row is rebuilt from scratch on every bind, because a recycled holder
                // would otherwise keep the previous card's avatars.
                viewHolder.blessing_list.removeAllViews();

                // If there is at least one blesser, the avatar row is shown and the prompt hidden;
                // with an empty list it is the other way round.
                if(aList.size() > 0){
                    viewHolder.blessing_list_layout.setVisibility(View.VISIBLE);
                    viewHolder.prompt_text.setVisibility(View.GONE);
                    for(int i = 0; i<aList.size();i++){

                        ImageView imageView = new ImageView(mContext);

                        ImageLoader.getInstance().displayImage(aList.get(i), imageView, options1);

                        // Each blesser gets a 20dp square image followed by a 5dp spacer view, so
                        // n avatars add 2n children to blessing_list.
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(UnitConverterUtils.dip2px(mContext,20), UnitConverterUtils.dip2px(mContext,20));
                        imageView.setLayoutParams(layoutParams1);

                        View view1 =new View(mContext);
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(UnitConverterUtils.dip2px(mContext,5), UnitConverterUtils.dip2px(mContext,5));
                        view1.setLayoutParams(layoutParams2);

                        viewHolder.blessing_list.addView(imageView);
                        viewHolder.blessing_list.addView(view1);
                    }
                }else {
                    viewHolder.blessing_list_layout.setVisibility(View.GONE);
                    viewHolder.prompt_text.setVisibility(View.VISIBLE);
                }

            } else if (holder instanceof FootViewHolder) {
                FootViewHolder footViewHolder = (FootViewHolder) holder;
                //这里需要注意的就是上拉刷新状态判断与隐藏布局
                switch (load_more_status) {
                    case PULLUP_LOAD_MORE:
                        footViewHolder.mHintView.setText("上拉加载更多...");
                        footViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        footViewHolder.mContentView.setVisibility(View.VISIBLE);
                        break;
                    case LOADING_MORE:
                        footViewHolder.mHintView.setText("正在加载更多数据...");
                        footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        footViewHolder.mContentView.setVisibility(View.VISIBLE);
                        break;
                    case NO_DATA:
                        //上拉加载更多隐藏
                        footViewHolder.mContentView.setVisibility(View.GONE);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The one extra row is the footer, so an empty list still shows it.
        return mList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. For example, with 3 wishes there are 4 rows and
        // position 3 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        private ImageView user_icon;
        private TextView user_name;
        private TextView user_time;
        private TextView user_des;
        private LinearLayout blessing_list;
        private LinearLayout blessing_list_layout;
        private TextView blessing_number;
        private TextView prompt_text;
        private Button blessing_but;
        private ImageView lamp_icon;
        private LinearLayout iv_fire;

        public MyViewHolder(View view, MyItemClickListener listener,
                            MyItemLongClickListener longClickListener) {
            super(view);
            user_icon = ViewUtls.find(view, R.id.user_icon);
            user_name = ViewUtls.find(view, R.id.user_name);
            user_time = ViewUtls.find(view, R.id.user_time);
            user_des = ViewUtls.find(view, R.id.user_des);
            blessing_list = ViewUtls.find(view, R.id.blessing_list);
            blessing_list_layout = ViewUtls.find(view, R.id.blessing_list_layout);
            blessing_number = ViewUtls.find(view, R.id.blessing_number);
            prompt_text = ViewUtls.find(view, R.id.prompt_text);
            blessing_but = ViewUtls.find(view, R.id.blessing_but);
            lamp_icon = ViewUtls.find(view, R.id.lamp_icon);
            iv_fire = ViewUtls.find(view, R.id.iv_fire);

            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            blessing_but.setOnClickListener(this);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Taps on the bless button and on the card itself both arrive here with a third
                // argument of 0, so the listener uses the view v to tell them apart.
                mListener.onItemClick(v, getPosition(), 0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press whether or not a listener is set, so no
            // ordinary click follows it.
            return true;

        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        private RelativeLayout mContentView;
        private ProgressBar mProgressBar;
        private TextView mHintView;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;


        public FootViewHolder(View view, MyItemClickListener listener,
                              MyItemLongClickListener longClickListener) {
            super(view);
            mContentView = view.findViewById(R.id.xlistview_footer_content);
            mProgressBar = view.findViewById(R.id.xlistview_footer_progressbar);
            mHintView = view.findViewById(R.id.xlistview_footer_hint_textview);

            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // A tap on the footer reports its layout position, which is the last one, that is,
                // the list size.
                mListener.onItemClick(v, getLayoutPosition(), 0);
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

    /**
     * Redraws every row, not just the footer, so the new status shows up the next time the footer
     * is bound.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }

}
