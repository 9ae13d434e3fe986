/*
 * Binds member-card items for a BaseQuickAdapter list. Every card shows its image resource, while
 * only the card at adapter position 0 also shows the expiry text, a summary line and a click hook
 * on its add button. Expiry, count and level are captured in the constructor.
 */
package yiqi.bazi.mvvm.member;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.BannerBean;

public class MemberCardAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {
    String expireTime = "";
    int leftCount = 0;
    int memberLevel = 0;

    public MemberCardAdapter(int layoutResId, List<BannerBean> data, String expireTime, int leftCount, int memberLevel) {
        super(layoutResId, data);
        this.expireTime = expireTime;
        this.leftCount = leftCount;
        this.memberLevel = memberLevel;
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean item) {
        ((ImageView) helper.getView(R.id.iv)).setImageResource(item.getResourceId());
        // For example, leftCount 3 yields 当前为, then the level name from member_level_map, then
        // 会员，还可添加3人信息.
        if (helper.getAdapterPosition() == 0) {
            helper.setText(R.id.tv_expire, expireTime);
            helper.setText(R.id.tv_left,"当前为" + Constants.member_level_map.get(memberLevel)+"会员，还可添加"+leftCount+"人信息");
            helper.addOnClickListener(R.id.tv_add);
        }
    }
}
