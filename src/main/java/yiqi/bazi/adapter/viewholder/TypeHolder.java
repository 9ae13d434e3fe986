/*
 * Shows one service category as a title above a four-column grid of its items, backed by a
 * HorizontalPageAdapter. Tapping a grid item sends an analytics event, then opens
 * StrengthListActivity with that item's name and service id, using a slide transition. The grid
 * and adapter are created only in the two-argument constructor, and bind uses the adapter, so that
 * constructor is required.
 */
package yiqi.bazi.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.ben.ServerItem;
import yiqi.bazi.ben.YiWenServerList;
import yiqi.bazi.ui.yiwen_new.StrengthListActivity;
import yiqi.bazi.widgets.horzonalpage.HorizontalPageAdapter;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class TypeHolder extends BaseViewHolder<YiWenServerList> {

    private TextView tvTitle;

    private RecyclerView recyclerview;
    private Context context;
    HorizontalPageAdapter mAdapter = null;

    public TypeHolder(View itemView) {
        super(itemView);

        tvTitle = getView(itemView, R.id.tv_title);
        recyclerview = (RecyclerView) getView(itemView, R.id.recyclerview);


    }

    /**
     * The context is cast to Activity both here, for the device width, and in goToStrengthList,
     * for the transition, so it must be an Activity.
     */
    public TypeHolder(Context context, View itemView) {
        this(itemView);
        this.context = context;


        recyclerview.setFocusable(false);
        recyclerview.setFocusableInTouchMode(false);
        // With nested scrolling off, the inner grid does not scroll separately from the list that
        // contains it.
        recyclerview.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerview.setLayoutManager(gridLayoutManager);


        mAdapter = new HorizontalPageAdapter(context);
        recyclerview.setAdapter(mAdapter);
        // Sets the grid's minimum width to the full device width.
        recyclerview.setMinimumWidth(UnitConverterUtils.getDeviceWidth((Activity) context));

    }

    private void goToStrengthList(String serviceName, int serviceId) {

        Intent intent = new Intent(context, StrengthListActivity.class);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("serviceId", serviceId);
        // entranceFlag is always passed as an empty string from this entry point.
        intent.putExtra("entranceFlag", "");
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }


    @Override
    public void bindViewHolder(final YiWenServerList item) {

        if (item != null) {


            tvTitle.setText(item.getTitle());


            mAdapter.addList(item.getItemList());

            // The listener captures this bound item, and position is looked up in that item's
            // list, so a click resolves against the data from the latest bind.
            mAdapter.setOnItemClickListener(new HorizontalPageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The analytics event is sent before navigating.
                    MobclickAgent.onEvent(context, "yiwen_all_expert_list_type_total_click");
                    goToStrengthList(item.getItemList().get(position).getName(), item.getItemList().get(position).getServiceId());
                }
            });


        }

    }
}
