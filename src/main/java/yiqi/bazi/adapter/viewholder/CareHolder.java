/*
 * Binds an expert-interview answer row: a masked asker mobile number, the expert's name and avatar
 * given at construction, the question and answer text, and a randomly picked default logo. Only
 * the two-argument constructor sets the expert fields; the one-argument one leaves avatar and name
 * null.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.ben.ExpertInterview;

public class CareHolder extends BaseViewHolder<ExpertInterview.SecondDetailListBean>{
    /**
     * Both option sets round corners with a 360-pixel radius; the second skips the disk cache and
     * is used only for bundled drawables.
     */
    DisplayImageOptions options=new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
            .displayer(new RoundedBitmapDisplayer(360)).build();
    DisplayImageOptions options2=new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(false)
            .displayer(new RoundedBitmapDisplayer(360)).build();
    private ImageView ivLogo,ivExpert;
    private TextView tvName,tvExpert,tvDes,tvQuestion;
    /**
     * These come from the constructor, so every row this holder binds shows the same expert.
     */
    private String avatar,name;
    public CareHolder(View itemView) {
        super(itemView);
        ivLogo=getView(itemView,R.id.iv_logo);
        ivExpert=getView(itemView,R.id.iv_expert);

        tvName=getView(itemView,R.id.tv_name);
        tvExpert=getView(itemView,R.id.tv_expert);
        tvDes=getView(itemView,R.id.tv_des);
        tvQuestion=getView(itemView,R.id.tv_question);
    }

    public  CareHolder(View itemView,String avatar,String name){
        this(itemView);
        this.avatar=avatar;
        this.name=name;
    }

    @Override
    public void bindViewHolder(ExpertInterview.SecondDetailListBean expertInterview) {
        if(expertInterview!=null){
            // Masks the mobile number by keeping the first 3 characters and everything from index
            // 7, so "13812345678" becomes "138***5678". It needs a non-null number; one shorter
            // than 7 characters shows a fixed masked placeholder instead.
            if(expertInterview.getMobile().length()>=7){
                String preStr=expertInterview.getMobile().substring(0, 3);//截取字符串的前3位
                String lastStr=expertInterview.getMobile().substring(7,expertInterview.getMobile().length());//截取后4位
                tvName.setText(preStr + "***" + lastStr);
            }else{
                tvName.setText("135***0000");
            }
            // With the one-argument constructor name is null, so the label reads "null老师解答".
            tvExpert.setText(name+"老师解答");
            tvQuestion.setText(expertInterview.getInteTtile());

            ImageLoader.getInstance().displayImage(avatar,ivExpert,options);
            // i runs from 0 to 9, with five odd values picking pin_04a8 and five even values
            // picking pin_04a9; the pick is redone on every bind, so a recycled row can change
            // logo.
            int i=(int)(Math.random()*10);
            if(i%2==1){
               ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04a8,ivLogo,options2);
            }else{
                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04a9,ivLogo,options2);
            }
            // The leading spaces indent the first line of the answer.
            tvDes.setText("     "+expertInterview.getInteAnswer());

        }
    }
}
