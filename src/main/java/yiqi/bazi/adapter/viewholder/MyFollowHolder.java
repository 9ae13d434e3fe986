/*
 * Binds one FollowBean to a swipeable list row. The avatar is loaded as a rounded image, and the
 * name, specialty and rating are filled in with a red unread dot shown or hidden. Tapping the
 * delete area closes the currently open swipe layout and hands the row to the registered listener.
 * Tapping the content area also closes it, then opens ExpertDetailActivity through the stored
 * context, which only the two-argument constructor sets and which goToDetail casts to Activity.
 * Subclasses must supply update, which this class does not call itself.
 */
package yiqi.bazi.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.ben.FollowBean;
import yiqi.bazi.ui.yiwen_new.detail.ExpertDetailActivity;
import yiqi.bazi.widgets.swipe.SwipeLayoutManager;

public abstract class MyFollowHolder extends BaseViewHolder<FollowBean> {

    /**
     * Built once per holder instance. Every load state falls back to the default head image, and
     * the displayer passes a corner radius of 360 to RoundedBitmapDisplayer.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head) // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head) // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.ic_yiwen_default_head) // 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
            .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
            .displayer(new RoundedBitmapDisplayer(360))// 设置成圆角图片
            .build(); // 构建完成

    private RelativeLayout rlContent;
    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvType;
    private TextView tvHaoPing;
    private LinearLayout llDel;
    private View view;
    private ImageView redView;
    /**
     * Stays null when the one-argument constructor is used, but goToDetail reads it.
     */
    private Context context;

    public MyFollowHolder(View itemView) {
        super(itemView);
        rlContent = (RelativeLayout) getView(itemView,R.id.rl_content);
        ivLogo = (ImageView) getView(itemView,R.id.iv_logo);
        tvName = (TextView) getView(itemView,R.id.tv_name);
        tvType = (TextView) getView(itemView,R.id.tv_type);
        tvHaoPing = (TextView) getView(itemView,R.id.tv_haoping);
        llDel = (LinearLayout) getView(itemView,R.id.ll_del);
        view = getView(itemView,R.id.view);
        redView = (ImageView) getView(itemView,R.id.red_view);
    }

    /**
     * Use this constructor when content clicks must open the detail screen. The context must be an
     * Activity because goToDetail casts it for the transition animation.
     */
    public MyFollowHolder(View itemView, Context context) {
        this(itemView);
        this.context = context;
    }

    @Override
    public void bindViewHolder(final FollowBean bean)
    {
        if(bean!=null)
        {
            ImageLoader.getInstance().displayImage(bean.getAvatar(), ivLogo, options);

            tvName.setText(bean.getExpertName());
            tvType.setText("专业擅长："+bean.getExpertIn());
            tvHaoPing.setText("好评率："+bean.getGoodPecent());
            // Each branch sets the visibility explicitly, because a recycled row may still carry
            // the other state from an earlier bean.
            if(bean.isRead())
            {
                redView.setVisibility(View.GONE);
            }else
            {
                redView.setVisibility(View.VISIBLE);
            }
        }
        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The open swipe layout is closed before the callback runs, so the row is back in
                // its resting position whatever the listener does.
                SwipeLayoutManager.getInstance().closeCurrentLayout();
                if(listener!=null)
                {
                    // The listener gets rlContent rather than the tapped delete view, together
                    // with the bean captured when the row was bound.
                    listener.onItemClick(rlContent,bean);
                }
            }
        });

        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwipeLayoutManager.getInstance().closeCurrentLayout();
                goToDetail(bean);
            }
        });
    }

    /**
     * Puts ExpertId and a constationType of -1 into the intent and starts the activity. It then
     * applies the push-left slide, which needs context to be an Activity.
     */
    private void goToDetail(FollowBean bean)
    {
        Intent intentCoummon = new Intent(context, ExpertDetailActivity.class);
        intentCoummon.putExtra("ExpertId",bean.getExpertId());
        intentCoummon.putExtra("constationType",-1);
        context.startActivity(intentCoummon);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    public abstract void update(FollowBean bean);

    /**
     * Null until setOnNoShowClickListener is called; until then, taps on the delete area only
     * close the swipe layout.
     */
    private OnNoShowClickListener listener;

    public interface OnNoShowClickListener
    {
        void onItemClick(View view,FollowBean bean);
    }

    public void setOnNoShowClickListener(OnNoShowClickListener listener)
    {
        this.listener = listener;
    }

    private int downX;
    private int downY;


}
