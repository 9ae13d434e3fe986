package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.ben.CourseExpert;

public class RecommendExpertHolder extends BaseViewHolder<CourseExpert> {

    /**
     * No stub, empty or failure images are set here, unlike the other holders.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .displayer(new RoundedBitmapDisplayer(360))// 设置成圆角图片
            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
            .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
            .build(); // 构建完成


    private ImageView ivLogo;
    private TextView tvTitle;
    private TextView tvName;

    public RecommendExpertHolder(View itemView) {
        super(itemView);
        ivLogo = (ImageView) getView(itemView,R.id.iv_logo);
        tvTitle = (TextView) getView(itemView,R.id.tv_title);
        tvName = (TextView) getView(itemView,R.id.tv_name);
    }

    @Override
    public void bindViewHolder(CourseExpert expert) {
        if(expert!=null)
        {
            ImageLoader.getInstance().displayImage(expert.getExpertAvatar(),
                    ivLogo, options);
            tvName.setText(expert.getExpertName());
            // 取第一个擅长领域的前两个字作为标题
            tvTitle.setText("");
            if(expert.getExpertIn()!=null)
            {
                // The first segment is taken at each step: split on "、", then the full-width
                // comma, then the ASCII comma. For example, "六爻命理，择日" gives "六爻命理", which is cut
                // to "六爻". tvTitle is cleared first, so it stays empty when expertIn is null or contains
                // only separators, because split then returns an empty array.
                String[] result=expert.getExpertIn().split("、");
                if(result!=null&&result.length>0)
                {
                    String[] result2=result[0].split("，");
                    if(result2!=null&&result2.length>0)
                    {
                        String[] result3=result2[0].split(",");
                        if(result3!=null&&result3.length>0)
                        {
                            // Length counts UTF-16 units. Up to two units are shown as they are.
                            if(result3[0].length()<=2)
                            {
                                tvTitle.setText(result3[0]);
                            }else
                            {
                                String str=result3[0].substring(0,2);;
                                tvTitle.setText(str);
                            }
                        }
                    }
                }
            }
        }

    }
}
