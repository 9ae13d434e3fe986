/*
 * Feeds a RecyclerView an endless-looking row of items. It reports Integer.MAX_VALUE rows and maps
 * each position back onto the list with a modulo, so the same records repeat in order. Each row
 * shows an item's name and interval string.
 */
package yiqi.bazi.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.goldze.mvvmhabit.pojo.CarPayItemVo;

import yiqi.bazi.R;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {

    /**
     * Held as passed, not copied. It must contain at least one element, because binding divides
     * the position by its size.
     */
    private final List<CarPayItemVo> mData;

    public AutoPollAdapter(List<CarPayItemVo> data) {
        mData = data;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_poll, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Wraps the huge adapter position onto the list: with 3 items, position 7 gives 7 % 3 = 1,
        // which is the second item.
        CarPayItemVo item = mData.get(position % mData.size());
        if (item == null) return;
        // A null item, name or interval leaves whatever text the recycled row already shows.
        if (item.getName() != null) {
            holder.tv_name.setText(item.getName());
        }
        if (item.getIntervalStr() != null) {
            holder.tv_time.setText(item.getIntervalStr());
        }

    }

    @Override
    public int getItemCount() {
        // Large enough that scrolling never reaches the end in practice; every row is served by
        // the modulo above.
        return Integer.MAX_VALUE;
    }


    class BaseViewHolder extends RecyclerView.ViewHolder {


        TextView tv_name;
        TextView tv_time;
        ImageView iv;

        public BaseViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv = itemView.findViewById(R.id.iv);
        }

    }
}
