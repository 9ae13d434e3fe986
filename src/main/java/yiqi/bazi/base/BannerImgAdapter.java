/*
 * Feeds member cards to a Banner carousel: each card is inflated with data binding, filled from a
 * BannerBean, and given text and button states from three shared observable values for expiry
 * time, remaining add count and member level. Those values are read only while binding, so changes
 * show on the next bind or after updateData. Add and upgrade taps go out through two listeners,
 * with a code telling which button was hit.
 */
package yiqi.bazi.base;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.BannerBean;
import yiqi.bazi.databinding.ItemMemberCardBinding;

import selnovio.com.mylibrary.common.MyItemClickListener;

public class BannerImgAdapter extends BannerAdapter<BannerBean, BannerImgAdapter.ImageHolder> {

    /**
     * Handed to each holder when it is created, so it must be set before the banner creates its
     * holders to take effect.
     */
    private MyItemClickListener addClickListener;
    private MyItemClickListener upClickListener;

    public BannerImgAdapter(List<BannerBean> mDatas, ObservableField<String> expireTime, ObservableField<Integer> leftCount) {
        super(mDatas);
        this.expireTime = expireTime;
        this.leftCount = leftCount;
    }

    public void setAddlickListener(MyItemClickListener addClickListener){
        this.addClickListener = addClickListener;
    }
    public void setUpClickListener(MyItemClickListener upClickListener){
        this.upClickListener = upClickListener;
    }

    /**
     * The setters below replace these field references rather than the values held, and none of
     * them triggers a rebind.
     */
    ObservableField<String> expireTime = new ObservableField<>("");//到期时间
    ObservableField<Integer> leftCount = new ObservableField<>(0);//可添加人数
    ObservableField<Integer> memberLevel = new ObservableField<>(0);

    //更新数据
    public void setExpireTime(ObservableField<String> time) {
        this.expireTime = time;
    }
    public void setLeftCount(ObservableField<Integer> count) {
        this.leftCount = count;
    }
    public void setMemberLevel(ObservableField<Integer> level) {
        this.memberLevel = level;
    }
    public void updateData(List<BannerBean> data) {
        // The base adapter's list is refilled in place and every card is rebound, which also picks
        // up the current expiry, count and level.
        mDatas.clear();
        mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemMemberCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_member_card, parent, false);
        return new ImageHolder(binding,addClickListener,upClickListener);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerBean data, int position, int size) {
        // binding variable ids: 27 card item, 6 expire text
        holder.getBinding().setVariable(27, data);
        // The expiry value is followed by the fixed suffix 到期, so an empty value shows the suffix
        // alone.
        holder.getBinding().setVariable(6, expireTime.get()+"到期");

        // Only a level found in Constants.member_level_map gets the remaining-count line;
        // otherwise tvLeft keeps what it held before.
        if (Constants.member_level_map.containsKey(memberLevel.get())){
            String levelName = Constants.member_level_map.get(memberLevel.get());

            // Three colored segments: the level text, then the count with 人 in a darker color,
            // then 信息; for a count of 3 the middle part reads 3人.
            SpannableStringBuilder spanString =
                new SpanUtils()
                    .append("当前为"+Constants.member_level_map.get(memberLevel.get())+"，还可添加")
                    .setForegroundColor(Color.parseColor("#768AAA"))
                    .append(leftCount.get()+"人")
                    .setForegroundColor(Color.parseColor("#44597D"))
                    .append("信息")
                    .setForegroundColor(Color.parseColor("#768AAA"))
                    .create();
            holder.binding.tvLeft.setText(spanString);
        }
        // Level 0 uses the first add and upgrade buttons: with leftCount 3 the add button shows
        // and upgrade hides, with 0 it is the reverse. Levels other than 0 and 1 change no
        // visibility here.
        if (memberLevel.get() == 0){
            if (position == 0){
                holder.binding.llDesc.setVisibility(View.GONE);

                holder.binding.slAdd1.setVisibility(leftCount.get()>0?View.VISIBLE:View.GONE);
                holder.binding.slUp1.setVisibility(leftCount.get()>0?View.GONE:View.VISIBLE);
                holder.binding.tvExpire.setTextColor(Color.parseColor("#905A4B"));
            }
            holder.binding.rlCardInfo.setVisibility(position==0?View.VISIBLE:View.GONE);//第一张
        }else if (memberLevel.get() == 1){
            // Level 1 shows the description, hides both first buttons and picks between the second
            // pair by the same leftCount test.
            if (position == 0){
                holder.binding.llDesc.setVisibility(View.VISIBLE);

                holder.binding.slAdd1.setVisibility(View.GONE);
                holder.binding.slUp1.setVisibility(View.GONE);
                holder.binding.slAdd2.setVisibility(leftCount.get()>0?View.VISIBLE:View.GONE);
                holder.binding.slUp2.setVisibility(leftCount.get()>0?View.GONE:View.VISIBLE);
                holder.binding.tvExpire.setTextColor(Color.parseColor("#445A7D"));
            }
            holder.binding.rlCardInfo.setVisibility(position==0?View.VISIBLE:View.GONE);//第一张
        }
        // Applies the new variables now rather than on the next frame, so the card is correct
        // before it is measured.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Wires each button once at creation; getPosition() is read at click time, so the index passed
     * out is the holder's current position.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {
        private ItemMemberCardBinding binding;

        public ImageHolder(ItemMemberCardBinding binding, MyItemClickListener addClickListener, MyItemClickListener upClickListener) {
            super(binding.getRoot());

            this.binding = binding;
            binding.slAdd1.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(addClickListener!=null){
                        // Add taps send -1 as the code, while upgrade taps send 1 or 2 for the two
                        // buttons and 0 for the image.
                        addClickListener.onItemClick(v, getPosition(), -1);
                    }

                }
            });
            binding.slAdd2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(addClickListener!=null){
                        addClickListener.onItemClick(v, getPosition(), -1);
                    }

                }
            });
            binding.slUp1.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(upClickListener!=null){
                        upClickListener.onItemClick(v, getPosition(), 1);
                    }

                }
            });
            binding.slUp2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(upClickListener!=null){
                        upClickListener.onItemClick(v, getPosition(), 2);
                    }

                }
            });
            binding.iv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(upClickListener!=null){
                        upClickListener.onItemClick(v, getPosition(), 0);
                    }

                }
            });
        }

        public ItemMemberCardBinding getBinding() {
            return binding;
        }

    }
}
