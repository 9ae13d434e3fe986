/*
 * Feeds a RecyclerView of news entries from the InfoBean list passed to the constructor, binding
 * title, thumbnail, summary and view, like and comment counts into each row. onCreateViewHolder
 * picks a row or footer layout by view type, and onBindViewHolder fills whichever holder it
 * receives. The footer text follows load_more_status, which changeMoreStatus sets before
 * redrawing. The list is held by reference, and addItem and addMoreItem change it in place before
 * notifying the view. Click and long-click listeners are handed to each holder when it is created,
 * so they reach only holders built after they are set.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.InfoBean;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class MainNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 没有数据
    public static final int NO_DATA = -1;
    // 正在加载
    public static final int LOADING_MORE = 1;
    // 上拉加载更多
    public static final int PULLUP_LOAD_MORE = 0;
    private LayoutInflater mInflater;
    private Context mContext;
    private List<InfoBean> mList;
    private int item = 0;
    /**
     * Sent as the third argument of every row click; no method here assigns it, so it stays 0.
     */
    private int type = 0;
    //创建默认的加载状态
    private int load_more_status = 0;
    /**
     * View-type codes compared in onCreateViewHolder: TYPE_ITEM inflates a news row, TYPE_FOOTER
     * the load-more footer.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /***** 一。初始化 *****/
    private DisplayImageOptions options;

    /**
     * The image options are built once and shared by every row: the same placeholder is used while
     * loading, for an empty URI and on failure, bitmaps are cached in memory and on disk, and
     * corners are rounded with radius 20.
     */
    public MainNewsAdapter(Context context, List<InfoBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);

        /******* 设置图片加载类 *******/
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ex_icon_coffe) // resource or drawable
                .showImageForEmptyUri(R.mipmap.ex_icon_coffe) // resource or drawable
                .showImageOnFail(R.mipmap.ex_icon_coffe) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(20))
                .build();
    }

    /***** 二。创建ViewHolder *****/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType matches neither constant.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_ITEM) {
            view = mInflater.inflate(R.layout.info_list_item, parent, false);
            holder = new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
        } else if (viewType == TYPE_FOOTER) {
            view = mInflater.inflate(R.layout.xlistview_footer, parent, false);
            holder = new FootViewHolder(view, mItemClickListener, mItemLongClickListener);
        }
        return holder;
    }

    /***** 三。为ViewHolder填充数据 *****/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myholder = (MyViewHolder) holder;
            // The adapter position indexes mList directly, with no offset for a header or footer.
            InfoBean infoBean = mList.get(position);
            // Both branches set a colour because holders are recycled; without the else, a reused
            // row would keep the read colour of an earlier entry. Unread rows get back the colours
            // captured when the holder was built.
            if (infoBean.isRead()) {
                myholder.name.setTextColor(mContext.getResources().getColor(R.color.numpicker_text02));
            } else {
                myholder.name.setTextColor(myholder.defaultNameColors);
            }
            myholder.name.setText(infoBean.getTitle());// 标题
            // If the thumbnail is null or empty, no image load is started and the empty-URI image is shown.
            if (infoBean.getThumbImage() != null && !"".equals(infoBean.getThumbImage())) {
                // Values starting with "http" are used as they are; any other value is appended to
                // a fixed image base with no separator added, so "/a.jpg" becomes base + "/a.jpg".
                if (infoBean.getThumbImage().startsWith("http")) {
                    ImageLoader.getInstance().displayImage(infoBean.getThumbImage(), myholder.image, options);
                } else {
                    ImageLoader.getInstance().displayImage("http://admin.example/Content/Images" + infoBean.getThumbImage(), myholder.image, options);
                }
            } else {
                // A call is still made with null so a recycled row replaces the previous entry's
                // picture with the placeholder.
                ImageLoader.getInstance().displayImage(null, myholder.image, options);
            }// 图片

            String summary = infoBean.getDescr();
            myholder.summary.setText(summary);// 简介

            // Counts are joined directly to their labels, so a click count of 12 shows as "12浏览".
            myholder.info_list_click.setText(infoBean.getClick() + "浏览");// 浏览
            myholder.like_number.setText(infoBean.getGood() + "点赞");// 点赞
            int comment = infoBean.getComment();
            myholder.info_list_Comment.setText(comment + "评论");// 评论
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder myviewholder = (FootViewHolder) holder;
            // A status other than the three constants matches no case, and the footer keeps
            // whatever it showed last.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    myviewholder.mHintView.setText("上拉加载更多...");
                    myviewholder.mProgressBar.setVisibility(View.INVISIBLE);
                    myviewholder.mContentView.setVisibility(View.VISIBLE);
                    break;
                case LOADING_MORE:
                    myviewholder.mHintView.setText("正在加载更多数据...");
                    myviewholder.mProgressBar.setVisibility(View.VISIBLE);
                    myviewholder.mContentView.setVisibility(View.VISIBLE);
                    break;
                case NO_DATA:
                    myviewholder.mHintView.setText("没有更多数据...");
                    myviewholder.mProgressBar.setVisibility(View.INVISIBLE);
                    myviewholder.mContentView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /***** 四。方便修改Item的内容 *****/
    public void setItem(int index) {
        item = index;
    }

    @Override
    public int getItemCount() {
        // Counts only the news entries in mList.
        return mList.size();
    }

    /***** 六。设置加载布局 *****/
    public void changeMoreStatus(int status) {
        // Stores the status and redraws every row, not just the footer, because the whole data set
        // is notified.
        load_more_status = status;
        notifyDataSetChanged();
    }

    /***** 七。数据更新 *****/
    public void addItem(List<InfoBean> list) {
        // Puts the new entries in front of the existing ones by appending the old items to the
        // caller's list and refilling mList from it. For example, new [c, d] with existing [a, b]
        // gives [c, d, a, b]. The caller's list is changed as well.
        list.addAll(mList);
        mList.removeAll(mList);
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /***** 八。加载更多数据 *****/
    public void addMoreItem(List<InfoBean> list) {
        // Appends to the end of the current list and redraws.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private MyItemClickListener mItemClickListener;

    /**
     * Only holders created after this call receive the listener, because each holder copies it in
     * its constructor.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    private MyItemLongClickListener mItemLongClickListener;

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    /***** 九。返回ItemType类型 *****/
    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_ITEM, so onCreateViewHolder always takes the row branch.
        return TYPE_ITEM;// 不要脚口部
    }

    /***** Item内容的实现 *****/
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        ImageView image;// 新闻图片
        TextView name;// 新闻称号
        TextView summary;// 新闻简介
        TextView like_number;// 点赞
        TextView info_list_Comment;// 评论
        TextView info_list_click;// 浏览
        ColorStateList defaultNameColors;
        // 自定义点击监听
        private MyItemClickListener mListener;
        // 自定义长点击监听
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener longListener) {
            super(view);
            image = (ImageView) view.findViewById(R.id.info_list_item_image);
            name = (TextView) view.findViewById(R.id.info_list_name);
            // Captures the layout's own title colours before any binding changes them, so unread
            // rows can be restored after reuse.
            defaultNameColors = name.getTextColors();
            summary = (TextView) view.findViewById(R.id.info_list_summary);
            like_number = (TextView) view.findViewById(R.id.like_number);
            info_list_Comment = (TextView) view.findViewById(R.id.info_list_Comment);
            info_list_click = (TextView) view.findViewById(R.id.info_list_click);

            this.mListener = listener;
            this.mLongClickListener = longListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // getPosition gives the row's position at the moment of the tap, not when the row
                // was bound.
                mListener.onItemClick(view, getPosition(), type);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(view, getPosition());
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    /***** 底部内容的实现 *****/
    class FootViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        private ProgressBar mProgressBar;
        private TextView mHintView;
        private RelativeLayout mContentView;
        // 自定义点击监听
        private MyItemClickListener mListener;
        // 自定义长点击监听
        private MyItemLongClickListener mLongClickListener;

        public FootViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener longListener) {
            super(view);
            // mContentView is made visible in every footer status.
            mContentView = (RelativeLayout) view.findViewById(R.id.xlistview_footer_content);
            mProgressBar = (ProgressBar) view.findViewById(R.id.xlistview_footer_progressbar);
            mHintView = (TextView) view.findViewById(R.id.xlistview_footer_hint_textview);

            this.mListener = listener;
            this.mLongClickListener = longListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

        }

        /**
         * Footer taps report a fixed third argument of 1, while row taps pass type, which stays 0,
         * so a single listener can tell them apart.
         */
        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // 底部脚部点击事件
                mListener.onItemClick(view, getLayoutPosition(), 1);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(view, getPosition());
            }
            return true;
        }
    }
}
