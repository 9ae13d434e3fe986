/*
 * Binds a course card: expert name, school names, update frequency, duration, listener and chapter
 * counts as text, plus a banner image and a round item image.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.ben.Course;

public class CourseListHolder extends BaseViewHolder<Course>{
     /**
      * Rounded options for the item image, with the yiwen default head shown on stub, empty or
      * failed loads.
      */
     DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head).showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(360)).cacheInMemory(true).cacheOnDisc(true).build();
    /**
     * The banner uses the same rounding and caching, but shows empty_photo for every fallback.
     */
    DisplayImageOptions options2 = new DisplayImageOptions.Builder().showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo).showImageOnFail(R.mipmap.empty_photo)
            .displayer(new RoundedBitmapDisplayer(360)).cacheInMemory(true).cacheOnDisc(true).build();
    private ImageView ivLogo,ivBackground;
    private TextView tvName,tvCourse,tvDes,tvDay,tvNum,tvCount,tvTime;
    public CourseListHolder(View itemView) {
        super(itemView);
        ivLogo=getView(itemView,R.id.iv_logo);
        ivBackground=getView(itemView,R.id.iv_background);

        tvName=getView(itemView,R.id.tv_name);
        tvCourse=getView(itemView,R.id.tv_course);
        tvDes=getView(itemView,R.id.tv_des);
        tvDay=getView(itemView,R.id.tv_day);
        tvNum=getView(itemView,R.id.tv_num);
        tvCount=getView(itemView,R.id.tv_count);
        tvTime=getView(itemView,R.id.tv_time);
    }

    @Override
    public void bindViewHolder(Course course) {
           if(course!=null){
               tvName.setText(course.getExpertName());
               tvCourse.setText(course.getSubSchoolName());
               tvDay.setText(course.getUpdateFre());
               tvDes.setText(course.getMainSchoolName());
               // Numbers are joined into Chinese labels: a duration of 30 gives "30分钟+", a listen
               // count of 120 gives "120人正在学习", and a chapter count of 8 gives "共8章".
               tvTime.setText(course.getDuration()+"分钟+");
               tvNum.setText(course.getListenCount()+"人正在学习");
               tvCount.setText("共" + course.getChapterCount() + "章");
               // Each URL goes through its own option set, so a null URL shows that set's
               // empty-URI image.
               ImageLoader.getInstance().displayImage(course.getBannerImgUrl(),ivBackground,options2);
               ImageLoader.getInstance().displayImage(course.getItemImgUrl(),ivLogo,options);
           }
    }



}
