/*
 * Base for flow-layout adapters: it holds the items, and subclasses build one View per position
 * through getView. The list constructor keeps the caller's list, and the array constructor copies
 * the array into a new ArrayList.
 */
package yiqi.bazi.adapter;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 流布局适配器类
 *
 * @param <T>

        */
public abstract class FlowAdapter<T> {
    private List<T> mList;

    public FlowAdapter(List<T> list) {
        mList = list;
    }

    /**
     * 把数组放到集合mList里面
     * @param list
     */
    public FlowAdapter(T[] list) {
        mList = new ArrayList<T>(Arrays.asList(list));
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public int getCount() {
        // A null list counts as empty, giving 0.
        return mList == null ? 0 : mList.size();
    }

    public abstract View getView(int position);
}
