/*
 * Binds one ScribeBean (a subscribed course) to a swipeable list row. It shows the banner, school
 * name, status, chapter, speaker and display data, and marks unread rows with a red circle beside
 * the title. Tapping the delete area closes the open swipe layout and forwards the row to the
 * listener. Tapping the content closes it, calls the subclass's update, then opens
 * NewVideoActivity through the stored context. That context is set only by the two-argument
 * constructor and must be an Activity.
 */
package yiqi.bazi.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.ScribeBean;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.widgets.swipe.SwipeLayoutManager;

public abstract class MySubscribeListHolder extends BaseViewHolder<ScribeBean> {

    /**
     * Banners use the plain empty_photo placeholder for loading, empty and failed states, with no
     * rounding, unlike the round avatars in the follow list.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo) // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.empty_photo) // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.empty_photo) // 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
            .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
            .build(); // 构建完成

    private RelativeLayout rlContent;
    private ImageView ivLogo;
    private TextView tvStatus;
    private TextView tvTitle;
    private TextView tvDes;
    private TextView tvText;
    private TextView tvNum;
    private LinearLayout llDel;
    private View view;
    private ImageView redView;
    private TextView tv_cancel;
    /**
     * Null after the one-argument constructor; goToDetail needs it set to an Activity.
     */
    private Context context;

    public MySubscribeListHolder(View itemView) {
        super(itemView);
        rlContent = (RelativeLayout) getView(itemView,R.id.rl_content);
        ivLogo = (ImageView) getView(itemView,R.id.iv_logo);
        tvStatus = (TextView) getView(itemView,R.id.tv_status);
        tvTitle = (TextView) getView(itemView,R.id.tv_title);
        tvDes = (TextView) getView(itemView,R.id.tv_des);
        tvText = (TextView) getView(itemView,R.id.tv_text);
        tvNum = (TextView) getView(itemView,R.id.tv_num);
        llDel = (LinearLayout) getView(itemView,R.id.ll_del);

        view = getView(itemView,R.id.view);
        redView = (ImageView) getView(itemView,R.id.red_view);
        tv_cancel = (TextView) getView(itemView, R.id.tv_cancel);
    }

    public MySubscribeListHolder(View itemView, Context context) {
        this(itemView);
        this.context = context;
    }

    @Override
    public void bindViewHolder(final ScribeBean bean)
    {
        tv_cancel.setText("取消订阅");
        if(bean!=null)
        {
            ImageLoader.getInstance().displayImage(bean.getBannerImgUrl(), ivLogo, options);

            tvTitle.setText(bean.getMainSchoolName());
            tvStatus.setText(bean.getStatusName());
            // Read rows clear the title's compound drawable. Unread rows draw the red circle on
            // the right of the title instead of using redView, which this method only ever hides.
            if(bean.isIsRead())
            {
                redView.setVisibility(View.GONE);
                tvTitle.setCompoundDrawables(null,null,null,null);
            }else
            {
                Drawable drawable = redView.getContext().getResources().getDrawable(R.mipmap.ic_red_circle);
                // setCompoundDrawables uses the drawable's own bounds, so they must be set first.
                // Without this the bounds stay empty and the circle would not be drawn.
                drawable
                        .setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                tvTitle.setCompoundDrawables(null, null, drawable, null);
            }
            tvDes.setText(bean.getChapterName());
            tvText.setText("主讲人："+bean.getExpertName());
            tvNum.setText(bean.getShowData());
            llDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwipeLayoutManager.getInstance().closeCurrentLayout();
                    if(listener!=null)
                    {
                        // As in the follow list, rlContent is passed instead of the tapped delete
                        // view.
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
    }

    /**
     * update runs first, letting the subclass react to the opened item before navigation. The
     * Course built here carries only schoolId, expertName and listenCount. It goes into the intent
     * as the "course" extra alongside the separate schoolId and expertName extras.
     */
    private void goToDetail(ScribeBean bean)
    {
        update(bean);
        Course course=new Course();
        course.setSchoolId(bean.getSchoolId());
        course.setExpertName(bean.getExpertName());
        course.setListenCount(bean.getListenCount());
        //跳转到名师课堂播放界面
        Intent intentCoummon = new Intent(context, NewVideoActivity.class);
        intentCoummon.putExtra("schoolId",bean.getSchoolId());
        intentCoummon.putExtra("expertName",bean.getExpertName());
        intentCoummon.putExtra("orderNo","");
        intentCoummon.putExtra("course",course);
        // The cast on the next line requires context to be an Activity, or the slide transition
        // fails after the screen has started.
        context.startActivity(intentCoummon);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * Called by goToDetail each time a row's content is tapped, before the video screen opens.
     */
    public abstract void update(ScribeBean bean);

    private OnNoShowClickListener listener;

    public interface OnNoShowClickListener
    {
        void onItemClick(View view,ScribeBean bean);
    }

    public void setOnNoShowClickListener(OnNoShowClickListener listener)
    {
        this.listener = listener;
    }

    private int downX;
    private int downY;


}
