/*
 * Binds a list of consultation orders to ListView rows, reusing each row's ViewHolder through the
 * view tag and clearing reused state before filling it in. getView fills the text fields, then
 * picks the visible button group and its labels from the pay flag, the completion flag, the order
 * status and the category type. Every button except "complete info" reports back through
 * YiWeOrderItemInterface with a row position, leaving the host to act on the order. The "complete
 * info" button calls goToFill instead, which opens a form activity chosen by category and service
 * id. The context must be an Activity, since goToFill casts it to one for the transition
 * animation.
 */
package yiqi.bazi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.YiWenOrderItem;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.ui.yiwen_new.form.BabyNameActivity;
import yiqi.bazi.ui.yiwen_new.form.CompanyNameActivity;
import yiqi.bazi.ui.yiwen_new.form.PersonalNameChangeActivity;
import yiqi.bazi.ui.yiwen_new.form.PhoneChatFillInActivity;
import yiqi.bazi.ui.yiwen_new.form.ProductNameActivity;
import yiqi.bazi.ui.yiwen_new.form.SingleFillInActivity;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.utils.MathUtils;

public class YiWenOrderAdapter extends BaseAdapter {

	/**
	 * This is the caller's list itself, not a copy; getCount and getView read it on each call.
	 */
	private List<YiWenOrderItem> orderList;
	private LayoutInflater mInflater;
	private Context mContext;
	private DisplayImageOptions options;
	private YiWeOrderItemInterface mYiWeOrderItemInterface;
	private int orderType;

	public YiWenOrderAdapter(Context context, int orderType, List<YiWenOrderItem> list,YiWeOrderItemInterface yiWeOrderItemInterface) {
		mContext = context;
		this.orderList = list;
		this.mYiWeOrderItemInterface = yiWeOrderItemInterface;
		this.orderType = orderType;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The same placeholder shows while loading, for an empty URI and on failure, and loaded
		// images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.person_bg).showImageForEmptyUri(R.mipmap.person_bg).showImageOnFail(R.mipmap.person_bg).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		// orderList must not be null, or this throws NullPointerException.
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change when orders are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.yiwen_order_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Recycled rows keep their previous state, so the unread dot, the status image and the
		// button groups are cleared before binding.
		holder.redView.setVisibility(View.GONE);
		holder.order_stats.setVisibility(View.GONE);
		holder.order_stats.setImageDrawable(null);
		holder.content.setVisibility(View.GONE); // the button groups as a new row has them
		holder.content2.setVisibility(View.VISIBLE);
		final YiWenOrderItem mYiWenOrderItem = orderList.get(position);
		// The position is stored on the result button so that the status 3 and 4 listeners read it
		// at click time from the tag, which each bind rewrites for the reused row.
		holder.tvSeeResult.setTag(position);
		
		mYiWenOrderItem.getAvatarStatus();
		
		String avatar = mYiWenOrderItem.getAvatar();
		// A null avatar becomes an empty string so the loader shows the empty-URI placeholder set
		// in the constructor.
		if(avatar==null){
			avatar = "";
		}
		ImageLoader.getInstance().displayImage(avatar, holder.expert_icon, options);
		// A null or empty expert name shows a waiting-for-an-expert notice instead of a blank
		// name.
		holder.expert_name.setText("专家：" + (mYiWenOrderItem.getExpertName() == null || "".equals(mYiWenOrderItem.getExpertName()) ? "等待专家抢单..." : mYiWenOrderItem.getExpertName()));
		// getPrice is parsed with Double.valueOf, which throws on null or non-numeric text; the
		// two helpers then format the value and the yuan sign is appended.
		holder.order_price.setText(DoubleUtil.clearXiaoshu("" + MathUtils.setDoubleByPrice(Double.valueOf(mYiWenOrderItem.getPrice()))) + "元");
		holder.order_type.setText("类型：" + mYiWenOrderItem.getServiceName());
		holder.order_id.setText(mYiWenOrderItem.getOrderNo());
		holder.order_date.setText("时间：" + mYiWenOrderItem.getCreateDate());
		// The consult hour is appended after a slash only when present; e.g. type name A and hour
		// B give "方式：A/B".
		if (mYiWenOrderItem.getConsultHour() != null && !"".equals(mYiWenOrderItem.getConsultHour())) {

			holder.expert_name_d.setText("方式：" + mYiWenOrderItem.getCateTypeName() + "/" + mYiWenOrderItem.getConsultHour());
		} else {
			holder.expert_name_d.setText("方式：" + mYiWenOrderItem.getCateTypeName() );
		}

		boolean isRead = mYiWenOrderItem.isRead();
		// Unread orders show the red dot.
		if(!isRead){
			holder.redView.setVisibility(View.VISIBLE);
		}else{
			holder.redView.setVisibility(View.GONE);
		}

		String ispay = mYiWenOrderItem.getIsPay();
		mYiWenOrderItem.getOrderStatusName();
		// orderStatus and cateType together choose the buttons below, and only for paid orders
		// whose details are complete.
		int orderStatus = mYiWenOrderItem.getOrderStatus();
		int cateType = mYiWenOrderItem.getCateType(); 
		// Only the exact text "True" counts as paid; null or any other casing goes to the unpaid
		// branch at the end.
		if ("True".equals(ispay)) {
			String isComplete = mYiWenOrderItem.getIsComplete();
			
			final int serviceId = mYiWenOrderItem.getServiceId();
			
			// Likewise, only the exact text "False" means details are missing, and this takes
			// priority over every order status. The item's fields are read again when the button
			// is clicked.
			if("False".equals(isComplete)) {
				holder.payCancel.setVisibility(View.GONE);
				holder.pay_order.setText("完成资料");
				holder.pay_order.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						goToFill(mYiWenOrderItem.getCateType(),mYiWenOrderItem.getOrderNo(),serviceId,mYiWenOrderItem.getExpert());
						
					}
				});
			} else {
				// A paid order with status 1 still gets pay and cancel buttons, and both pass the
				// position captured at bind time.
				if (orderStatus == 1) {
					// 显示 立即支付框，显示取消框
					holder.payCancel.setVisibility(View.VISIBLE);
					holder.content.setVisibility(View.GONE);
					holder.content2.setVisibility(View.VISIBLE);
					holder.pay_order.setText("立即支付");
					holder.pay_order.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mYiWeOrderItemInterface.payOrder(position);
						}
					});
					holder.payCancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							System.out.println("取消订单: "+position);
							mYiWeOrderItemInterface.cancel(position);
						}
					});
				} else if (orderStatus == 2) {
					// Status 2 shows one button whose label depends on cateType: 4 gives the chat
					// label and any other value the awaiting-consultation label. A click goes to
					// gotoResult.
					holder.content.setVisibility(View.GONE);
					holder.content2.setVisibility(View.VISIBLE);
					holder.payCancel.setVisibility(View.GONE);
					if(cateType == 4) {
						holder.pay_order.setText("聊天中");
					} else {
						holder.pay_order.setText("待咨询");
					}
					holder.pay_order.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mYiWeOrderItemInterface.gotoResult(position);
						}
					});
					
				} else if (orderStatus == 3) {
					// 显示评价、查看结果框
					holder.content.setVisibility(View.VISIBLE);
					holder.content2.setVisibility(View.GONE);
					holder.tvEvaluation.setVisibility(View.VISIBLE);
					// holder is assigned in both arms of the earlier if, so it is not effectively
					// final; this copy lets the anonymous listeners below use it.
					final ViewHolder finalHolder = holder;
					holder.tvEvaluation.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The position comes from the tag at click time, not from the captured
							// position parameter.
							mYiWeOrderItemInterface.evaluation(((Integer)finalHolder.tvSeeResult.getTag()));
						}
					});
					holder.tvSeeResult.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//查看详情
							mYiWeOrderItemInterface.gotoResult(((Integer)finalHolder.tvSeeResult.getTag()));
						}
					});
					holder.del_order.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mYiWeOrderItemInterface.delOrder((int) (((Integer)finalHolder.tvSeeResult.getTag())));
						}
					});
				} else if (orderStatus == 4) {
					// 显示 查看结果框，隐藏评价框
					holder.content2.setVisibility(View.GONE);
					holder.content.setVisibility(View.VISIBLE);
					holder.tvEvaluation.setVisibility(View.GONE);
					final ViewHolder finalHolder = holder;
					holder.tvSeeResult.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mYiWeOrderItemInterface.gotoResult(((Integer)finalHolder.tvSeeResult.getTag()));
						}
					});
					// These are the same result and delete actions as status 3, with evaluation
					// left out.
					holder.del_order.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mYiWeOrderItemInterface.delOrder(((Integer)finalHolder.tvSeeResult.getTag()));
						}
					});
				} else if (orderStatus == 8 && cateType != 1) {
					//就是专家待确认
					holder.content.setVisibility(View.GONE);
					holder.content2.setVisibility(View.VISIBLE);
					holder.payCancel.setVisibility(View.GONE);
					holder.pay_order.setText("点击确认专家");
					// Only orders whose cateType is not 1 get this confirm button, which calls
					// agree; a status 8 order with cateType 1 falls through to the last else.
					holder.pay_order.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mYiWeOrderItemInterface.agree(position);
						}
					});
				} else if (orderStatus == 7) {
					//待专家抢单状态
					holder.content.setVisibility(View.GONE);
					holder.payCancel.setVisibility(View.GONE);
					holder.content2.setVisibility(View.VISIBLE);
					holder.pay_order.setText("待专家抢单");
					// Clicking the waiting label still opens the result via gotoResult, as in
					// status 2.
					holder.pay_order.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mYiWeOrderItemInterface.gotoResult(position);
						}
					});
					
				} else {
					// Any other status, such as 5 or 6, hides content2 as well. content is already
					// hidden by the reset, so the row shows no buttons.
					holder.content2.setVisibility(View.GONE);
				}
			}
		} else {
			// 未支付 显示去支付框
			holder.content2.setVisibility(View.VISIBLE);
			holder.payCancel.setVisibility(View.GONE);
			holder.pay_order.setVisibility(View.VISIBLE);
			mYiWenOrderItem.getIsComplete();
			// Unpaid orders get only the pay button, whatever their status, and this replaces any
			// pay_order listener left on a reused row.
			holder.pay_order.setText("立即支付");
			holder.pay_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mYiWeOrderItemInterface.payOrder(position);
				}
			});
			holder.payCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mYiWeOrderItemInterface.cancel(position);
				}
			});
		}
		return convertView;
	}

	/**
	 * cateType 1 or 4 picks a naming form by serviceId, or the phone/chat form for other services.
	 * Any other cateType opens the single-matching form, with testType 1 only for cateType 2.
	 */
	private void goToFill(int type,String orderNo,int serviceId,YiwenExpertBean expert) {
		if(type == 4 || type == 1) {  //待咨询，填写咨询内容
			Intent intent = null;
			if(serviceId == 63) {  //个人改名
				intent = new Intent(mContext,PersonalNameChangeActivity.class);
				intent.putExtra("orderNo", orderNo);
				intent.putExtra("serviceId", serviceId);
			} else if(serviceId == 75) {  //宝宝起名
				intent = new Intent(mContext,BabyNameActivity.class);
				intent.putExtra("orderNo", orderNo);
				intent.putExtra("serviceId",serviceId);
			} else if(serviceId == 49) {  //公司起名
				intent = new Intent(mContext,CompanyNameActivity.class);
				intent.putExtra("orderNo", orderNo);
				intent.putExtra("serviceId",serviceId);
			} else if(serviceId == 50) {  //产品起名
				intent = new Intent(mContext,ProductNameActivity.class);
				intent.putExtra("orderNo", orderNo);
				intent.putExtra("serviceId",serviceId);
			} else {
				intent = new Intent(mContext,PhoneChatFillInActivity.class);
				intent.putExtra("orderNo", orderNo);
				// e.g. cateType 4 with serviceId 10 lands here with consultationType 1 and the
				// expert attached, while cateType 1 gives consultationType 0.
				intent.putExtra("consultationType", type == 1 ? 0 : 1);
				intent.putExtra("expertInfo", expert);
			}
			// The Activity cast after this throws ClassCastException if the adapter was built with
			// a non-Activity context.
			mContext.startActivity(intent);
			((Activity)mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}else {  //填写单身匹配资料
			Intent intent = new Intent(mContext,SingleFillInActivity.class);
			intent.putExtra("testType", type == 2 ? 1 : 0);  //1八字精批， 0单身合八字
			intent.putExtra("orderNo", orderNo);
			mContext.startActivity(intent);
			((Activity)mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * Each callback receives a row position. The status 1, 2, 7 and 8 buttons and the unpaid
	 * buttons pass the position captured in getView, while the status 3 and 4 buttons pass the one
	 * read from the result button's tag.
	 */
	public interface YiWeOrderItemInterface {
		void payOrder(int position);

		void cancel(int position);

		void delOrder(int position);

		void evaluation(int position);

		void gotoResult(int position);

		void agree(int position);
	}

	/**
	 * A non-static inner class, created once per inflated row and kept in the row's tag, so
	 * findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		CircleImageView expert_icon;
		TextView expert_name;
		TextView order_price;
		TextView order_type;
		TextView order_id;
		TextView order_date;
		TextView expert_name_d;
		TextView del_order;
		TextView pay_order;
		TextView tvSeeResult;
		TextView tvEvaluation;
		ImageView ivMessage,ivMessage2;
		LinearLayout content;
		LinearLayout content2;
		TextView payCancel;
		View redView;
		ImageView order_stats;

		ViewHolder(View v) {
			expert_icon = (CircleImageView) v.findViewById(R.id.expert_icon);
			expert_name = (TextView) v.findViewById(R.id.expert_name);
			order_price = (TextView) v.findViewById(R.id.order_price);
			order_type = (TextView) v.findViewById(R.id.order_type);
			order_id = (TextView) v.findViewById(R.id.order_id);
			order_date = (TextView) v.findViewById(R.id.order_date);
			expert_name_d = (TextView) v.findViewById(R.id.expert_name_d);
			del_order = (TextView) v.findViewById(R.id.del_order);
			pay_order = (TextView) v.findViewById(R.id.pay_order);
			tvEvaluation = (TextView) v.findViewById(R.id.tv_evaluate);
			tvSeeResult = (TextView) v.findViewById(R.id.tv_result);
			ivMessage = (ImageView) v.findViewById(R.id.iv_message);
			ivMessage2 = (ImageView) v.findViewById(R.id.iv_message2);
			content = (LinearLayout) v.findViewById(R.id.content);
			content2 = (LinearLayout) v.findViewById(R.id.ll_content2);
			payCancel = (TextView) v.findViewById(R.id.pay_cancel);
			redView = v.findViewById(R.id.red_view);
			order_stats = (ImageView) v.findViewById(R.id.order_stats);
		}

	}
}
