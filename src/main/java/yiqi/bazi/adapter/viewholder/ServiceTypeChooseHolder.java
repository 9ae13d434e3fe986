/*
 * Binds one expert service entry into a selectable card showing the service name, a price with its
 * decimals cleared by DoubleUtil plus a per-session suffix, and a chosen or unchosen look. A card
 * counts as chosen when its own isChoose flag is set or when its id equals the static
 * ExpertHomeActivity.serviceId. The highlight therefore also depends on state held outside the
 * bound item.
 */
package yiqi.bazi.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.utils.DoubleUtil;

public class ServiceTypeChooseHolder extends BaseViewHolder<YiwenExpertBean.ExpertItemListBean.ExpertServiceListBean> {


    private TextView tvTitle, tvFair;


    private Context context;
    private LinearLayout llcontent;
    private ImageView ivGou;

    public ServiceTypeChooseHolder(View itemView) {
        super(itemView);

        tvTitle = getView(itemView, R.id.tv_title);
        tvFair = getView(itemView, R.id.tv_fair);
        llcontent = getView(itemView, R.id.ll_content);

        ivGou = getView(itemView, R.id.gou);
    }

    /**
     * Binding loads drawables through this context, so holders must be built with this
     * constructor; the one-argument form leaves context null.
     */
    public ServiceTypeChooseHolder(Context context, View itemView) {
        this(itemView);
        this.context = context;
    }

    @Override
    public void bindViewHolder(final YiwenExpertBean.ExpertItemListBean.ExpertServiceListBean item) {


        tvTitle.setText(item.getServiceName());

        int serviceId = item.getServiceId();
        tvFair.setText(DoubleUtil.clearXiaoshu(item.getPrice() + "") + "元/次");


        // Either condition alone is enough to select the card, so a card stays highlighted while
        // its id matches the static id, even when isChoose is false.
        if (item.isChoose || serviceId == ExpertHomeActivity.serviceId) {
            ivGou.setVisibility(View.VISIBLE);
            llcontent.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ic_service_type_bg2));

        } else {
            ivGou.setVisibility(View.GONE);
            // Both branches set the check mark and the background, so a recycled card never keeps
            // the look of the item it showed before.
            llcontent.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ic_service_type_bg));
        }


    }

    public interface OnItemChooseClickListener {
        void onItemClick(View view, YiwenExpertBean.ExpertItemListBean.ExpertServiceListBean servicenamelist);
    }


    private OnItemChooseClickListener listener;


    public void setOnItemChooseClickListener(OnItemChooseClickListener listener) {
        this.listener = listener;
    }

}
