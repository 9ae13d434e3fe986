/*
 * Shows YSXingSheng entries as icon cards whose image, title and title background come from one of
 * two sets of parallel tables. Items whose isJiShen is true use the first set; all others use the
 * second. getIndex then selects the entry within that set, so it must be valid for that set.
 * Clicks and long presses go to listeners copied into each holder when it is created, so the
 * setters must be called before rows are built.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.YSXingSheng;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class XingShenAdapter01 extends
		RecyclerView.Adapter<XingShenAdapter01.MyViewHolder> {

	private Context mContext;
	private List<YSXingSheng> list;
	/**
	 * Built once in the constructor with stub, empty-URI and failure placeholder images plus
	 * memory and disc caching.
	 */
	private DisplayImageOptions options;

	public XingShenAdapter01(Context mContext, List<YSXingSheng> list) {
		this.mContext = mContext;
		this.list = list;

		options = new DisplayImageOptions.Builder()
				.showStubImage(R.mipmap.jiazaibg_2)
				.showImageForEmptyUri(R.mipmap.jiazaibg_1)
				.showImageOnFail(R.mipmap.jiazaibg_1).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	private MyItemClickListener mItemClickListener;
	private MyItemLongClickListener mItemLongClickListener;

	// 创建ViewHolder
	class MyViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener, View.OnLongClickListener {

		/**
		 * Captured when the holder is created; later setter calls do not reach it.
		 */
		private MyItemClickListener mListener;
		private MyItemLongClickListener mLongClickListener;

		ImageView icon;
		TextView name;

		public MyViewHolder(View view,
				MyItemClickListener myItemClickListener,
				MyItemLongClickListener myItemLongClickListener) {

			super(view);

			icon = (ImageView) view.findViewById(R.id.icon);
			name = (TextView) view.findViewById(R.id.name);
			this.mListener = myItemClickListener;
			this.mLongClickListener = myItemLongClickListener;

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);

		}

		@Override
		public void onClick(View view) {
			if (mListener != null) {
				mListener.onItemClick(view, getPosition(), 0);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (mLongClickListener != null) {
				mLongClickListener.onItemLongClick(v, getPosition());
			}
			// return false，表示长时间点击后,还会触发短暂点击操作(onClick);
			return true;
		}

	}

	// 图片数组
	private int[] jiShenImgArr = { R.mipmap.car_frame_tianyiguiren,
			R.mipmap.car_frame_taohua, R.mipmap.car_frame_wenchang,
			R.mipmap.car_frame_tiande, R.mipmap.car_frame_yuede,
			R.mipmap.car_frame_hexing1, R.mipmap.car_frame_hexing2,
			R.mipmap.car_frame_zhanxing2, R.mipmap.car_frame_huagai,
			R.mipmap.car_frame_jiangxing, R.mipmap.car_frame_yunsheng };

	/**
	 * Parallel to jiShenImgArr: both hold 11 entries, so indexes 0 to 10 are valid when isJiShen
	 * is true, and index 2 gives the third image and the third title.
	 */
	private String[] titleArr = { "天乙贵人", "桃花", "文昌", "天德星", "月德星", "合星小吉",
			"合星大吉", "战星小吉", "华盖", "将星", "运升" };

	// 图片数组
	private int[] XiongShenImgArr = { R.mipmap.car_frame_zaisha, // 灾煞
			R.mipmap.car_frame_yangren, // 羊刃
			R.mipmap.car_frame_tianluodiwang, // 天罗地网
			R.mipmap.car_frame_jingche, // 警车
			R.mipmap.car_frame_kongwang, // 空亡
			R.mipmap.car_frame_wangshen, // 亡神
			R.mipmap.car_frame_baihu, // 白虎
			R.mipmap.car_frame_yangren, // 刀子
			R.mipmap.car_frame_yunluo, // 运落
			R.mipmap.car_frame_hexing3, // 合星小凶
			R.mipmap.car_frame_hexing4, // 合星大凶
			R.mipmap.car_frame_zhanxing1, // 战星小凶
			R.mipmap.car_frame_zhanxing3, // 战星大凶
			R.mipmap.car_frame_fantaisui, // 犯太岁
			R.mipmap.car_frame_jiesha, // 劫煞
			R.mipmap.car_frame_luxian, // 路陷
			R.mipmap.car_frame_yima, // 驿马
	};

	/**
	 * Parallel to XiongShenImgArr, with 17 entries each, so indexes 0 to 16 are valid when
	 * isJiShen is false; indexes 1 and 7 share the yangren image but keep distinct titles.
	 */
	private String[] XiongShenNameArr = { "灾煞", "羊刃", "天罗地网", "警车", "空亡",
			"亡神", "白虎", "刀子", "运落", "合星小凶", "合星大凶", "战星小凶", "战星大凶",
			"犯太岁", "劫煞", "路陷", "驿马" };

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Inflated from xing_shen_item01 with the parent's context, and left for the RecyclerView
		// to attach.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.xing_shen_item01, parent, false);
		// 获取其中具体的view
		MyViewHolder holder = new MyViewHolder(view, mItemClickListener,
				mItemLongClickListener);

		// 返回你建立的容器
		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder viewHolder, int position) {
		// 这个方法在getview里面
		// 得到指定位置上的Item对象
		YSXingSheng item = list.get(position);

		boolean cc = item.isJiShen();
		int index = item.getIndex();

		// Prints each bound index to standard output.
		System.out.println("index: " + index);
		// True selects jiShenImgArr and titleArr with one title background, and false selects the
		// 17-entry set with the other. For example, index 3 gives the tiande card, or the jingche
		// card when false. The background is set in both branches because holders are recycled
		// between the two kinds.
		if (cc) {
			viewHolder.icon.setImageResource(jiShenImgArr[index]);

			viewHolder.name.setText(titleArr[item.getIndex()]);
			viewHolder.name
					.setBackgroundResource(R.drawable.bg_search_normal12);
		} else {
			viewHolder.icon.setImageResource(XiongShenImgArr[index]);

			viewHolder.name.setText(XiongShenNameArr[item.getIndex()]);
			viewHolder.name
					.setBackgroundResource(R.drawable.bg_search_normal12_host2);
		}

	}

	@Override
	public int getItemCount() {
		// 返回Item的个数
		return list.size();
	}

	// 对外的点击监听
	public void setOnItemClickListener(MyItemClickListener listener) {
		// Only holders created after this call receive the listener.
		this.mItemClickListener = listener;
	}

	public void setOnItemLongClickListener(MyItemLongClickListener listener) {
		this.mItemLongClickListener = listener;
	}
}
