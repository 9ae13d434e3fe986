/*
 * A RecyclerView adapter holding its own list of ServerItem rows, each bound to an icon and a
 * name. addList replaces that list and refreshes everything. onBindViewHolder fills a row and sets
 * a click listener that reports the holder's current adapter position to the OnItemClickListener.
 */
package yiqi.bazi.widgets.horzonalpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ServerItem;
import yiqi.bazi.utils.GlideUtils;

/**
 * Service cells (icon above name) for a paged grid. addList replaces the rows with the given
 * list, keeping the caller's order, so a click position indexes straight into that list.
 */
public class HorizontalPageAdapter extends RecyclerView.Adapter<HorizontalPageAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The adapter's own list. addList copies the caller's elements into it, so later additions or
     * removals in the caller's list don't show until addList is called again.
     */
    private final List<ServerItem> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public HorizontalPageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces rather than appends; a null list clears the grid.
     */
    public void addList(List<ServerItem> list) {
        data.clear();
        if (list != null) data.addAll(list);
        // Refreshes every row, since no finer change information is kept.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_horizontal_page, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        ServerItem item = data.get(position);
        // A null name is shown as empty text, so a recycled row doesn't keep the previous item's
        // name.
        holder.tvName.setText(item.getName() == null ? "" : item.getName());
        GlideUtils.loadImageView(context, item.getIcon(), holder.ivIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so moved rows report where
                // they are now. NO_POSITION, seen while the data is changing, is ignored.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks each view up once per holder, so binding does no further lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;

        Holder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv);
            tvName = itemView.findViewById(R.id.tv);
        }
    }
}
