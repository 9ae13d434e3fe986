/*
 * Maps wish-tree numbers and task keys to drawable ids and opens the matching screens. Array
 * lookups take 1-based arguments, so a value outside 1 to the array length throws
 * ArrayIndexOutOfBoundsException. Task-key methods compare against string literals, so a null or
 * unknown key yields 0 or no action.
 */
package yiqi.bazi.utils;

import android.app.Activity;
import android.content.Intent;

import yiqi.bazi.R;
import yiqi.bazi.ui.luckybag.FillwishDetailsActivity;
import yiqi.bazi.ui.luckybag.LuckyBagActivity;
import yiqi.bazi.ui.monthshipping.MonthShipping;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.qifu.wishinglamp.WishingLampResultActivity;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;

import selnovio.com.mylibrary.urils.UserUtils;

public class WishTreeUtils {
	
	private final static int[] WISH_TREE_IMG = new int[]{
		R.mipmap.xyl_picture1,
		R.mipmap.xyl_picture2,
		R.mipmap.xyl_picture3
	};
	
	public static int getWishTreeImg(int num){
		return WISH_TREE_IMG[num - 1];
	}
	
	/**
	 * Not in numeric order: num 2 gives xyl_wdxys3 and num 3 gives xyl_wdxys2.
	 */
	private final static int[] WISH_TREE = new int[]{
		R.mipmap.xyl_wdxys1,
		R.mipmap.xyl_wdxys3,
		R.mipmap.xyl_wdxys2
	};
	public static int getWishTree(int num){
		return WISH_TREE[num - 1];
	}
	/**
	 * Rows are indexed by image and columns by status, both 1-based: image 2 with status 3 gives
	 * wdxys_sys2.
	 */
	private final static int[][] WISH_TREE_MAX = new int[][]{
		{
			R.mipmap.wdxys_fcs,
			R.mipmap.wdxys_yys,
			R.mipmap.wdxys_sys
		},
		{
			R.mipmap.wdxys_fcs2,
			R.mipmap.wdxys_yys2,
			R.mipmap.wdxys_sys2
		},
		{
			R.mipmap.wdxys_fcs3,
			R.mipmap.wdxys_yys3,
			R.mipmap.wdxys_sys3
		}
	};
	public static int getWishTreeByMax(int image,int status){
		return WISH_TREE_MAX[image - 1][status - 1];
	}

	public static int getRewardImg(String task){
		if("wealthtree".equals(task)){
			return R.mipmap.wdxys_pic1;
		}else if("wishlamp".equals(task)){
			return R.mipmap.wdxys_pic2;
		}else if("credit".equals(task)){
			return R.mipmap.wdxys_pic3;
		}else if("month".equals(task)){
			return R.mipmap.wdxys_pic4;
		}
		return 0;
	}
	
	public static int getTaskIcon(String task){
		if("todayluck".equals(task)){
			return R.mipmap.wdxys_icon6;
		}else if("qifu".equals(task)){
			return R.mipmap.wdxys_icon7;
		}else if("wishlamp".equals(task)){
			return R.mipmap.wdxys_icon8;
		}else if("wealthtree".equals(task)){
			return R.mipmap.wdxys_icon9;
		}else if("login".equals(task)){
			return R.mipmap.wdxys_icon10;
		}
		return 0;
	}
	
	/**
	 * cmd carries the payment or order id passed to the chosen screen, and day is passed on only
	 * for "month"; "credit" opens nothing.
	 */
	public static void openRewardActivity(Activity acty,String task,String cmd,String day){
		if("wealthtree".equals(task)){
			Intent activityI = new Intent(acty, FillwishDetailsActivity.class);
			activityI.putExtra("payno", cmd);
			acty.startActivity(activityI);
			// Each screen started here uses the same left-slide enter and exit animations.
			acty.overridePendingTransition(R.anim.push_left_in,
					R.anim.day_push_left_out);
		}else if("wishlamp".equals(task)){
			Intent activityI = new Intent(acty,WishingLampResultActivity.class);
			activityI.putExtra("lampPayId", cmd);
			activityI.putExtra("isComeWithAnimate", false);
			acty.startActivity(activityI);
			acty.overridePendingTransition(R.anim.push_left_in,
					R.anim.day_push_left_out);
		}else if("credit".equals(task)){
			
		}else if("month".equals(task)){
			//查看月度流年运
			Intent intent = new Intent(acty, MonthShipping.class);
			intent.putExtra("userString", UserUtils.getUserstring(acty));
			// cmd must be a decimal integer here, or Integer.parseInt throws
			// NumberFormatException.
			intent.putExtra("order_id", Integer.parseInt(cmd));
			intent.putExtra("month_list", day);
			acty.startActivity(intent);
			acty.overridePendingTransition(R.anim.push_left_in,
					R.anim.day_push_left_out);
		}
	}
	
	public static void startTask(Activity acty,String task){
		if("todayluck".equals(task)){
			acty.startActivity(new Intent(acty,LuckMainActivity.class));
			acty.overridePendingTransition(R.anim.push_left_in,
					R.anim.day_push_left_out);
		}else if("qifu".equals(task)){
			// "qifu" is handed to QiFuUtils.openQifu instead of starting an activity here.
			QiFuUtils.openQifu(acty);
		}else if("wishlamp".equals(task)){
			acty.startActivity(new Intent(acty,SishingLampMainActivity.class));
			acty.overridePendingTransition(R.anim.push_left_in,
					R.anim.day_push_left_out);
		}else if("wealthtree".equals(task)){
			acty.startActivity(new Intent(acty,LuckyBagActivity.class));
			acty.overridePendingTransition(R.anim.push_left_in,
					R.anim.day_push_left_out);
		}
	}
	
	private final static int[] QRNAMEN_NUMBER = new int[]{
		2,
		4,
		6
	};
	public static int getQrnamenNumber(int type){
		// Types 1, 2 and 3 give 2, 4 and 6.
		return QRNAMEN_NUMBER[type - 1];
	}
	
}
