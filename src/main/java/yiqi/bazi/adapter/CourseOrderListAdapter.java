/*
 * Shows CourseOrder rows with an avatar, names, a date, an evaluate button and an unread marker.
 * Taps are forwarded by position to an ItemInterface. The list starts null: addList appends to it
 * or replaces it, and refresh always replaces it, both then notifying the view. Click listeners
 * are attached again on every getView, so a recycled row reports the position it is currently
 * showing.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.CourseOrder;

public class CourseOrderListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CourseOrder> list;
    /**
     * May be null; each click handler checks it before calling back.
     */
    private ItemInterface itemInterface;
    private DisplayImageOptions options;

    public CourseOrderListAdapter(Context context,ItemInterface itemInterface){
        this.mContext = context;
        this.itemInterface = itemInterface;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Built once and shared by every row. The default head icon is shown while loading, for an
        // empty URI and on failure. The image is drawn with a 360-pixel corner radius and cached
        // in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.ic_yiwen_default_head)
                .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)
                .showImageOnFail(R.mipmap.ic_yiwen_default_head)
                .displayer(new RoundedBitmapDisplayer(360))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem always returns null and getItemId always 0, so callers must map the positions
        // from ItemInterface back to their own order list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.course_order_item, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        final CourseOrder courseOrder = list.get(position);

        holder.expert_name.setText(courseOrder.getSchoolName());
        holder.order_type.setText(courseOrder.getExpertName());
        holder.order_date.setText(courseOrder.getCreateDateShow());

        //是否显示评论按钮
        if(courseOrder.isComment()){
            // Both branches set visibility because rows are recycled. Otherwise a reused row would
            // keep the button state of the order it showed before.
            holder.tvEvaluation.setVisibility(View.GONE);
        }else{
            holder.tvEvaluation.setVisibility(View.VISIBLE);
        }
        //是否显示新标记
        if (!courseOrder.isRead()){
            holder.order_stats.setVisibility(View.VISIBLE);
        }else{
            holder.order_stats.setVisibility(View.GONE);
        }
        // The ImageLoader singleton loads the avatar asynchronously into the recycled ImageView,
        // using the options built in the constructor.
        ImageLoader.getInstance().displayImage(courseOrder.getAvatar(), holder.expert_icon, options);

        // Each listener captures the final position parameter. This is why listeners are replaced
        // on every bind instead of only when a row is first inflated.
        holder.del_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemInterface != null){
                    itemInterface.delOrder(position);
                }
            }
        });

        holder.tvEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemInterface!=null){
                    itemInterface.evaluation(position);
                }
            }
        });

        holder.tvSeeResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemInterface != null){
                    itemInterface.gotoResult(position);
                }
            }
        });

        // A tap anywhere on the row does the same as the result button: both call gotoResult with
        // this row's position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemInterface != null){
                    itemInterface.gotoResult(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Looks up all of the row's child views once per inflation and keeps them with the row through
     * its tag.
     */
    class ViewHolder {
        ImageView expert_icon;
        TextView expert_name;
        TextView order_price;
        TextView order_type;
        TextView order_id;
        TextView order_date;
        TextView expert_name_d;
        TextView del_order;
        TextView tvEvaluation;
        ImageView ivMessage;
        ImageView ivMessage2;
        TextView tvSeeResult;
        LinearLayout content;
        View redView;
        ImageView order_stats;

        ViewHolder(View view){
            this.expert_icon = (ImageView)view.findViewById(R.id.expert_icon);
            this.expert_name = (TextView)view.findViewById(R.id.expert_name);
            this.order_price = (TextView)view.findViewById(R.id.order_price);
            this.order_type = (TextView)view.findViewById(R.id.order_type);
            this.order_id = (TextView)view.findViewById(R.id.order_id);
            this.order_date = (TextView)view.findViewById(R.id.order_date);
            this.expert_name_d = (TextView)view.findViewById(R.id.expert_name_d);
            this.del_order = (TextView)view.findViewById(R.id.del_order);
            this.tvEvaluation = (TextView)view.findViewById(R.id.tv_evaluate);
            this.tvSeeResult = (TextView)view.findViewById(R.id.tv_result);
            this.ivMessage = (ImageView)view.findViewById(R.id.iv_message);
            this.ivMessage2 = (ImageView)view.findViewById(R.id.iv_message2);
            this.content = (LinearLayout)view.findViewById(R.id.content);
            this.redView = view.findViewById(R.id.red_view);
            this.order_stats=(ImageView)view.findViewById(R.id.order_stats);
        }
    }
    /**
     * A null argument, or no list held yet, replaces the list. A null argument therefore clears it
     * and getCount returns 0. Otherwise the items are appended to the held list, which is the
     * caller's first list object. Example: addList with 10 orders, then with 5, gives 15 rows.
     */
    public void addList(List<CourseOrder> list){
        if(null==list || null==this.list){
            this.list=list;
        } else{
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * Replaces the list without copying; a null list shows no rows.
     */
    public void refresh(List<CourseOrder> list){
        this.list=list;
        notifyDataSetChanged();
    }


    /**
     * Each callback receives the adapter position of the row that was tapped.
     */
    public interface ItemInterface{
        void delOrder(int position);
        void evaluation(int position);
        void gotoResult(int position);
    }
}
