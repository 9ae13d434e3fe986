/*
 * Holds a row that shows only the bottom separator block. The constructor finds the views once,
 * shows fl_dixian and hides everything else. bindViewHolder ignores its item, so every row of this
 * type looks the same.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import yiqi.bazi.R;

/**
 * 只显示底部分隔布局的type
 **/
public class SelectExpertHolder3 extends BaseViewHolder {

	private TextView tvTuijian, tvNoShow;
	private View vLeft, vRight;
	private RelativeLayout rl_content;
	private TextView tv_dixian;
	private FrameLayout fl_dixian;

	public SelectExpertHolder3(View view) {
		super(view);
		tvTuijian = (TextView) getView(view, R.id.tv_tuijian);
		tvNoShow = (TextView) getView(view, R.id.tv_no_show);
		tv_dixian = (TextView) getView(view, R.id.tv_dixian);

		vLeft = getView(view, R.id.v_left);
		vRight = getView(view, R.id.v_right);
		rl_content = (RelativeLayout) getView(view, R.id.rl_content);
		fl_dixian=(FrameLayout) getView(view, R.id.fl_dixian);
		// Visibility is set only here, because bindViewHolder never touches these views.
		fl_dixian.setVisibility(View.VISIBLE);
		tv_dixian.setVisibility(View.GONE);
		vLeft.setVisibility(View.GONE);
		vRight.setVisibility(View.GONE);
		tvTuijian.setVisibility(View.GONE);
		tvNoShow.setVisibility(View.GONE);
		rl_content.setVisibility(View.GONE);

	}

	/**
	 * Intentionally empty: the item, null included, has no effect on this row.
	 */
	public void bindViewHolder(Object object) {

	}

}
