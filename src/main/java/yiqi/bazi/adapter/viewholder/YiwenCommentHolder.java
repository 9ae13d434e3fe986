/*
 * Binds a YiwenUserComment into a consultation row: avatar, expert name, question type, date,
 * title, read count and, optionally, a star rating. The star bar is only touched when the holder
 * was built with flag set to true; the one-argument constructor leaves flag false.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.widgets.StarBar;

public class YiwenCommentHolder extends BaseViewHolder<YiwenUserComment> {
    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvType;
    private TextView tvTime;
    private TextView tvDes;
    private TextView tvNum;
    private StarBar starBar;
    /**
     * Set once at construction; when true, every bind sets the star bar to 5.
     */
    private boolean flag;
    public YiwenCommentHolder(View itemView) {
        super(itemView);
        ivLogo = (ImageView) getView(itemView,R.id.iv_logo);
        tvName = (TextView) getView(itemView,R.id.tv_name);
        tvType = (TextView) getView(itemView,R.id.tv_type);
        tvTime = (TextView) getView(itemView,R.id.tv_time);
        tvDes = (TextView) getView(itemView,R.id.tv_des);
        tvNum = (TextView) getView(itemView,R.id.tv_num);
        starBar = (StarBar) getView(itemView,R.id.starbar);
    }
    public YiwenCommentHolder(View itemView,boolean flag) {
        this(itemView);
        this.flag = flag;
    }

    /**
     * Field initializers run before the constructor bodies, so options is ready even though it is
     * declared after them.
     */
    DisplayImageOptions options =new DisplayImageOptions.Builder()    //build是和builder一一对应的
            .showStubImage(R.mipmap.ic_care_default_head)          //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.ic_care_default_head)  //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.ic_care_default_head)        //设置图片加载或解码过程中发生错误显示的图片
            .displayer(new RoundedBitmapDisplayer(360))  //设置成圆角图片
            .cacheInMemory(true)                   //设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)                    //设置下载的图片是否缓存在SD卡中
            .build();
    @Override
    public void bindViewHolder(YiwenUserComment m) {
        if(m!=null){
            if(m.getAvatar()==null||"".equals(m.getAvatar())){
                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04a8,ivLogo,options);
            }else {
                ImageLoader.getInstance().displayImage(m.getAvatar(),ivLogo,options);
            }
            // A null expert name shows just the label. The service name has no such guard, and a
            // null prints as "null".
            tvName.setText("咨询专家："+(m.getExpertName()==null?"":m.getExpertName()));
            tvType.setText("问题类型："+m.getServiceName());
            // Dashes become dots, so "12-03" becomes "12.03". CreateDate must be non-null here.
            String date = m.getCreateDate().replace("-",".");

            tvTime.setText(date);
            tvDes.setText(m.getTitle());
            tvNum.setText("阅读："+m.getReadCount());
            // With flag false, the star bar keeps whatever state the layout or a previous bind
            // left.
            if(flag){
                starBar.setStarMark(5);
            }
        }
    }
}
