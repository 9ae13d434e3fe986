/*
 * Shows videos as grid cells: a 90 dp centre-cropped cover above a single-line name. The cover
 * comes from a bundled asset image chosen by position while the images array has one for that
 * position, and from the video's own image after that.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import yiqi.bazi.ben.VideoBean;

/**
 * The videos of a topic: cover (an image of the app's assets, by position) and name.
 */
public class VideoAdapter extends BaseAdapter {

    private final Context context;
    private final List<VideoBean> videos;
    /**
     * Asset file names matched to videos by position; it must not be null, since getView reads its
     * length.
     */
    private final String[] images;

    public VideoAdapter(Context context, List<VideoBean> videos, String[] images) {
        this.context = context;
        this.videos = videos;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null video list counts as empty.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each cell is a vertical LinearLayout: child 0 is the cover and child 1 is the name. The
        // rebinding below reads them by these indices.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(cover, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TextRows.dp(context, 90)));
            TextView name = TextRows.text(context, 13, "#333333");
            // Long names are kept to one line so all cells have the same height.
            name.setSingleLine(true);
            cell.addView(name);
        }
        VideoBean video = videos.get(position);
        ImageView cover = (ImageView) cell.getChildAt(0);
        if (position < images.length) {
            Glide.with(context).load("file:///android_asset/" + images[position]).into(cover);
        } else {
            // Glide targets the reused ImageView, so the earlier cover request for that view is
            // replaced rather than left to finish.
            Glide.with(context).load(video.getImage()).into(cover);
        }
        ((TextView) cell.getChildAt(1)).setText(video.getName());
        return cell;
    }
}
