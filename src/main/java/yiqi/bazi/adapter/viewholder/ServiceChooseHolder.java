/*
 * Draws one selectable service tile from an ExpertServiceListBean: the service name, a per-use
 * price and a selected or unselected look. Selection comes from the bean's isChoose field: the
 * check mark and the bg2 background when true, no check mark and the plain background when false.
 * Binding needs the Context from the two-argument constructor, since the backgrounds are loaded
 * through it.
 */
package yiqi.bazi.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ben.ExpertServiceListBean;
import yiqi.bazi.utils.DoubleUtil;

public class ServiceChooseHolder extends BaseViewHolder<ExpertServiceListBean> {
	private Context context;
	private TextView tvTitle,tvFair;
	private LinearLayout llcontent;
	private ImageView ivGou;



	public ServiceChooseHolder(View view) {
		super(view);
		tvTitle = (TextView) getView(view, R.id.tv_title);
		tvFair = (TextView) getView(view, R.id.tv_fair);
		llcontent=(LinearLayout) getView(view, R.id.ll_content);
		ivGou=(ImageView) getView(itemView, R.id.gou);

	}

	public ServiceChooseHolder(Context context, View view) {

		this(view);
		this.context = context;
	}

	public void bindViewHolder(final ExpertServiceListBean model) {
		if (model != null) {
			tvTitle.setText(model.getServiceName());
			model.getServiceId();
			
			// The price is passed to DoubleUtil.clearXiaoshu as text and shown with a 元/次 suffix.
			tvFair.setText(DoubleUtil.clearXiaoshu(model.getPrice() + "") + "元/次");
			// The selected look is rebuilt from isChoose on every bind, so changing the selection
			// means updating the bean and binding again.
			if(model.isChoose){
				ivGou.setVisibility(View.VISIBLE);
				llcontent.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ic_service_type_bg2));
			}else{
				ivGou.setVisibility(View.GONE);
				llcontent.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ic_service_type_bg));
			}

		}
	}
	
	/**
	 * Held for the adapter, which sets it through setOnItemChooseClickListener.
	 */
	private OnItemChooseClickListener listener;
      public void setOnItemChooseClickListener(OnItemChooseClickListener  listener){
    	  this.listener=listener;
      }
    /**
     * Callback given the clicked view and the service bean.
     */
    public interface OnItemChooseClickListener{
    	public void onItemClick(View v,ExpertServiceListBean tag);
    }

}
