/*
 * Builds and updates a row of page-indicator dots in a LinearLayout. loadPositionImage fills the
 * row with one ImageView per page, and changePositionImage later marks one child as selected. Each
 * has an overload that takes the two drawable resource ids in place of the built-in dot drawables.
 */
package yiqi.bazi.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import yiqi.bazi.R;

public class ViewPagerUtils {
	
	/**加载分页图片*/
	public static void loadPositionImage(Context context,LinearLayout layout,int position){
		// position is the number of dots, not an index; zero or less leaves the layout empty. The
		// first dot always starts selected.
		layout.removeAllViews();
		for(int i = 0 ; i < position ; i++){
			ImageView ivPoint = new ImageView(context);
			// Ten pixels on each side space the dots apart.
			ivPoint.setPadding(10, 0, 10, 0);
			if(i == 0){
				ivPoint.setImageResource(R.drawable.dot_selected);
			}else{
				ivPoint.setImageResource(R.drawable.dot_unselected);
			}
			layout.addView(ivPoint);
		}
	}
	public static void loadPositionImage(Context context,LinearLayout layout,int position,int selected,int unSelected){
		layout.removeAllViews();
		for(int i = 0 ; i < position ; i++){
			ImageView ivPoint = new ImageView(context);
			ivPoint.setPadding(10, 0, 10, 0);
			if(i == 0){
				ivPoint.setImageResource(selected);
			}else{
				ivPoint.setImageResource(unSelected);
			}
			layout.addView(ivPoint);
		}
	}
	
	/**改变分页图片状态*/
	public static void changePositionImage(Context context,LinearLayout layout,int position)  {  
		  
        ViewGroup ll = layout;  
        // An index past the last child makes getChildAt return null, so no dot is selected and the
        // loop below sets every dot to unselected.
        ImageView imageView = (ImageView) ll.getChildAt(position);  
        if (imageView != null) {  
            imageView.setImageResource(R.drawable.dot_selected);  
        }  
        int indexCnt = ll.getChildCount();  
        for (int i = 0; i < indexCnt; i++) {  
            // Every child is cast to ImageView, so the layout must hold only the dots added by
            // loadPositionImage.
            if (i != position) {  
                imageView = (ImageView) ll.getChildAt(i);  
                imageView.setImageResource(R.drawable.dot_unselected);  
            }  
        }  
	} 
	
	public static void changePositionImage(Context context,LinearLayout layout,int position,int selected,int unSelected)  {  
		  
        ViewGroup ll = layout;  
        ImageView imageView = (ImageView) ll.getChildAt(position);  
        if (imageView != null) {  
            imageView.setImageResource(selected);  
        }  
        int indexCnt = ll.getChildCount();  
        for (int i = 0; i < indexCnt; i++) {  
            if (i != position) {  
                imageView = (ImageView) ll.getChildAt(i);  
                imageView.setImageResource(unSelected);  
            }  
        }  
} 
}
