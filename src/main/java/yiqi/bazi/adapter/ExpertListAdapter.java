/*
 * Fills a ListView with expert cards from a list of ServerExpert records: avatar, name, grade
 * label, specialties, price and explanation. Row views are reused through the ViewHolder stored in
 * each view's tag, so each bind sets the text and visibility of the views it uses. Avatars load
 * asynchronously through Universal Image Loader, with a placeholder for loading, empty and failed
 * images.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ServerExpert;

import selnovio.com.mylibrary.urils.ViewUtls;

public class ExpertListAdapter extends BaseAdapter{
    private List<ServerExpert> expertList;
    private  LayoutInflater mInflater;
    private DisplayImageOptions options;
    private int type;

    public ExpertListAdapter(Context context, List<ServerExpert> list, int type){
        this.expertList = list;
        this.type = type;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The empty_photo placeholder shows while loading, for an empty URL and on failure; loaded
        // images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.empty_photo)
                .showImageForEmptyUri(R.mipmap.empty_photo).showImageOnFail(R.mipmap.empty_photo)
                .cacheInMemory(true).cacheOnDisc(true).build();
    }

    @Override
    public int getCount() {
        return expertList.size();
    }

    @Override
    public Object getItem(int i) {
        return expertList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so an id follows the slot, not the expert, when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder holder;
        // A null view means no recycled row is available; otherwise the holder saved in its tag is
        // reused instead of finding the child views again.
        if(view == null){
            view = mInflater.inflate(R.layout.item_yiwen,viewgroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        ServerExpert experts = (ServerExpert) getItem(i);
        ImageLoader.getInstance().displayImage(experts.getHeadUrl(), holder.imageView, options);
        holder.tvName.setText(experts.getExpertName());

        int tag = experts.getSugIndex();
        int grade = experts.getGrade();
        // Maps grades 0 to 3 onto four labels, e.g. grade 2 shows 易奇专家 and grade 3 shows 合作专家.
        if(grade == 0){
            holder.tvType.setText("专业");
        }else if(grade == 1){
            holder.tvType.setText("资深");
        }else if(grade == 2){
            holder.tvType.setText("易奇专家");
        }else if(grade == 3){
            holder.tvType.setText("合作专家");
        }
        // Turns both the enumeration comma and the ASCII comma into slashes, e.g. "风水、八字,起名"
        // becomes "风水/八字/起名".
        String s = experts.getExpertIn().replaceAll("、", "/").replaceAll(",", "/");
        holder.textView.setText(s);
        holder.tvFair.setText("￥"+experts.getPrice());
        // Hides the ask label, the first description and the more link and shows the second
        // description, setting each one on every bind because the view may be recycled.
        holder.tvAsk.setVisibility(View.GONE);
        holder.tvDes.setVisibility(View.GONE);
        holder.tvDes2.setVisibility(View.VISIBLE);
        holder.tvDes2.setText(experts.getExplain());
        holder.tvMore.setVisibility(View.GONE);

        return view;
    }

    /**
     * Caches the row's child views so getView does not look them up on every bind; the line view
     * is found but not changed by this adapter.
     */
    class ViewHolder {
        ImageView imageView;
        TextView tvName;
        TextView tvType;
        TextView tvDes;
        TextView tvDes2;
        TextView tvAsk;
        TextView textView;
        View line;
        TextView tvMore;
        TextView tvFair;
        ViewHolder(View view) {
            imageView = (ImageView) ViewUtls.find(view, R.id.image);
            tvName = (TextView) ViewUtls.find(view, R.id.tv_name);
            tvType = (TextView) ViewUtls.find(view, R.id.tv_type);
            tvDes = (TextView) ViewUtls.find(view, R.id.tv_des);
            tvDes2 = (TextView) ViewUtls.find(view, R.id.tv_des2);
            tvAsk = (TextView) ViewUtls.find(view, R.id.tv_ask);
            textView = (TextView) ViewUtls.find(view, R.id.textView);
            line = ViewUtls.find(view, R.id.line);
            tvMore = (TextView) ViewUtls.find(view, R.id.tv_more);
            tvFair = (TextView) ViewUtls.find(view, R.id.tv_fair);
        }

    }
}
