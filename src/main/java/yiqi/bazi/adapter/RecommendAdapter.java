/*
 * Shows a list of RecommendData items, one row each with an icon loaded through the shared
 * ImageLoader, a name and a description. Count and items come straight from the list given to the
 * constructor, so the caller's later changes to that list appear once the view redraws.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.ben.RecommendData;

public class RecommendAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, and must not be null, because getCount calls size on it.
     */
    private ArrayList<RecommendData> list;

    public RecommendAdapter(Context context, ArrayList<RecommendData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.recommend_item, null);
        ImageView image = (ImageView) view.findViewById(R.id.recommend_list_image);
        TextView name = (TextView) view.findViewById(R.id.recommend_list_name);
        TextView explanation = (TextView) view.findViewById(R.id.arecommend_list_explanation);

        RecommendData recommendData = list.get(position);
        // Loads the icon URL asynchronously with default options, so the ImageLoader singleton
        // must be initialized before the first row is shown.
        ImageLoader.getInstance().displayImage(recommendData.getIcon(),image);
        name.setText(recommendData.getName());
        explanation.setText(recommendData.getDescn());

        return view;
    }
}
