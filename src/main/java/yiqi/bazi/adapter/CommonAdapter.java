/*
 * Base list adapter that holds an optional list of items and leaves row creation to subclasses
 * through initItemView. setList appends to the held list once one exists, while refresh replaces
 * it outright; both notify the attached view.
 */
package yiqi.bazi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    private List<T> mList;

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // With no list held, getCount is 0, so the view never asks for an item here.
        return null == mList ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return null == mList ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initItemView(position, convertView);
    }

    protected abstract View initItemView(int position,View view);

    public void setList(List<T> list)
    {
        // The first call keeps the caller's list object itself, so later setList calls add their
        // items into that same caller-owned list.
        if(mList == null)
        {
            mList = list;
        }
        else
        {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void refresh(List<T> list)
    {
        mList = list;
        notifyDataSetChanged();
    }
}
