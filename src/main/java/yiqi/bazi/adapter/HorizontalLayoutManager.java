/*
 * A horizontal LinearLayoutManager that, when given a container view and a span count, resizes
 * every child as it is added so that spanCount children fill the container's width. The
 * one-argument constructor passes a null view, which leaves child sizes untouched.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

public class HorizontalLayoutManager extends LinearLayoutManager {
    //定义RecyclerView的容器
    View view;
    //定义RecyclerVIew的分割个数
    int spanCount;
    //定义边距的大小
    int Offset;

    public HorizontalLayoutManager(Context context) {
        this(context,null,0);
    }

    public HorizontalLayoutManager(Context context, View view, int speanCount) {
        this(context, view, speanCount,0);
        this.view=view;
    }

    public HorizontalLayoutManager(Context context, View view, int speanCount, int Offset) {
        super(context,LinearLayoutManager.HORIZONTAL,false);
        this.view=view;
        this.Offset=Offset;
        this.spanCount =speanCount;
    }

    @Override
    public void addView(View child, int index) {
        //按容器的宽度和分割个数设置itemView的宽度
        if(view != null && spanCount != 0){
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if(params instanceof ViewGroup.MarginLayoutParams){           //当参数为带有边距的参数对象时
                //如果边距不为0
                if(Offset != 0){
                    ((ViewGroup.MarginLayoutParams) params).leftMargin = Offset;   //设置左边距
                    ((ViewGroup.MarginLayoutParams) params).rightMargin = Offset;   //设置右边距
                }
                //设置ItemView的宽度，参数为RecyclerView的宽度除RecyclerVIew的总列数，然后减去两边的边距
                params.width=view.getWidth()/spanCount-((ViewGroup.MarginLayoutParams) params).leftMargin-((ViewGroup.MarginLayoutParams) params).rightMargin;
            }else{
                //设置ItemView的宽度，参数为RecyclerView的宽度除RecyclerVIew的总列数
                params.width=view.getWidth()/spanCount;
            }
            child.setLayoutParams(params);
        }
        // The base class then adds the child with its adjusted params.
        super.addView(child, index);

    }
}
