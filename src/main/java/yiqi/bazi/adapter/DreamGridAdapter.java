/*
 * Backs a grid of plain text cells, one per string in the given array, and highlights at most one
 * of them: the cell whose position equals selectItem. selectItem starts at -1, so nothing is
 * highlighted at first. getView inflates a new cell on every call rather than reusing convertView.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import yiqi.bazi.R;

public class DreamGridAdapter extends BaseAdapter {

	private Context context;
	private String[] gitdItemName;
	private int selectItem = -1;
	
	public DreamGridAdapter(Context context, String[] gitdItemName)
	{
		this.context = context;
		this.gitdItemName = gitdItemName;
	}
	
	/**
	 * The new highlight appears only once the grid asks for its cells again, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public int getCount() {
		return gitdItemName.length;
	}

	@Override
	public Object getItem(int position) {
		return gitdItemName[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.dream_grid, null);
		
		TextView txtView = (TextView) view.findViewById(R.id.dream_grid_text);
		
		txtView.setText(gitdItemName[position]);
		
		if(position == selectItem){
            txtView.setBackgroundResource(R.color.list_item01);
        }else{
            txtView.setBackgroundResource(R.color.exit01);
        }
				
		return view;
	}

}
