/*
 * Supplies planet entries to a tag cloud view, building one small icon-and-name view for each list
 * item. Each call to `getView` inflates a new view, sizes it to 15 by 20 dp, and forwards its
 * clicks with the item position to the callback given to the constructor. Popularity cycles with
 * the position rather than coming from the data.
 */
package yiqi.bazi.ui.character;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.Planet;

import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class TextTagsAdapter extends TagsAdapter {
    private TagsAdapterInterface myTagsAdapterInterface;
    private int height;
    private int width;
    private List<Planet> dataSet;

    /**
     * Converts the fixed 15 dp width and 20 dp height to pixels once, using the given context's
     * density. The list is kept by reference, not copied.
     */
    public TextTagsAdapter(Context context, List<Planet> mlist, TagsAdapterInterface tagsAdapterInterface) {
        this.dataSet = mlist;
        this.myTagsAdapterInterface = tagsAdapterInterface;
        width = UnitConverterUtils.dip2px(context, 15);
        height = UnitConverterUtils.dip2px(context, 20);
    }
    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        final Planet planet = dataSet.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.tag_item, null);
        ImageView planet_icon = (ImageView) ViewUtls.find(view,R.id.planet_icon);
        TextView planet_name = (TextView) ViewUtls.find(view,R.id.planet_name);
        // Sets the planet image as the background, not the image source, so it is stretched to the
        // icon view's bounds.
        planet_icon.setBackgroundResource(planet.getImage());
        planet_name.setText(planet.getName());
        // Gives each tag the same fixed pixel size computed in the constructor.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width,height);
        view.setLayoutParams(lp);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTagsAdapterInterface.onClick(view,position);
            }
        });
        return view;
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public int getPopularity(int position) {
        // Returns 0 through 6 in a repeating cycle; for example, positions 7 and 14 both give 0.
        return position % 7;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor) {

    }


    public interface TagsAdapterInterface {
        void onClick(View text, int position);
    }
}
