/*
 * Binds an ExpertService into a service row: a detail image loaded through Universal Image Loader,
 * plus the name, phone description, price per consult unit and an order count. A placeholder photo
 * covers the loading, empty and failed cases, and the views are found once in the constructor.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.ExpertService;

public class YiwenServiceHolder extends BaseViewHolder<ExpertService> {
    private ImageView imageView;
    private TextView tvName;
    private TextView tvFair;
    private TextView tvDes;
    private TextView tvNum;
    DisplayImageOptions options =new DisplayImageOptions.Builder()    //build是和builder一一对应的
            .showStubImage(R.mipmap.empty_photo)          //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.empty_photo)  //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.empty_photo)        //设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)                   //设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)                    //设置下载的图片是否缓存在SD卡中
            .build();
    public YiwenServiceHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) getView(itemView,R.id.image);
        tvName = (TextView) getView(itemView,R.id.tv_name);
        tvFair = (TextView) getView(itemView,R.id.tv_fair);
        tvDes = (TextView) getView(itemView,R.id.tv_des);
        tvNum = (TextView) getView(itemView,R.id.tv_num);
    }

    @Override
    public void bindViewHolder(ExpertService m) {
        // A null service leaves the row unchanged.
        if(m!=null){
            ImageLoader.getInstance().displayImage(m.getYouluDetailImg(),imageView,options);
            tvName.setText(m.getName());
            tvDes.setText(m.getPhoneDesc());
            // A price reading 50 and a consult hour reading 1 give "￥50/1"; both values are
            // appended as returned, without formatting.
            StringBuffer buffer = new StringBuffer();
            buffer.append("￥").append(m.getPrice()).append("/").append(m.getConsultHour());
            tvFair.setText(buffer.toString());
            // Reads as "已服务N人", with N the order count.
            tvNum.setText("已服务"+m.getOrderCount()+"人");
        }
    }
}
