/*
 * Shows one category of saved records from a database as a list, with a delete button on each row.
 * Data loads once, lazily: it needs both the created view and the user-visible hint, and it comes
 * from the host activity's `NameDBManage`. Each record is one '#'-separated string, and `type`
 * decides how its fields are split, displayed and passed on. Tapping a row opens the matching
 * result screen. On return, `onResume` checks the database and drops that row if its record no
 * longer exists.
 */
package yiqi.bazi.ui.minghancesuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CommonAdapter;
import yiqi.bazi.common.SelfDialog;
import yiqi.bazi.database.NameDBManage;
import yiqi.bazi.ui.minghancesuan.CompanyResult;
import yiqi.bazi.ui.minghancesuan.MinghaoCollectActivity;
import yiqi.bazi.ui.minghancesuan.NewNameResultActivity;
import yiqi.bazi.ui.minghancesuan.NumberResult;
import yiqi.bazi.ui.minghancesuan.PlateResult;

import selnovio.com.mylibrary.urils.ViewUtls;

public class MinghaoCollectFragment extends Fragment {

    private static final String TYPE = "type";
    private boolean isVisble;//当前Fragment是否可见
    private boolean isPrepared = false;//是否已被初始化。

    /**
     * Category read from the `TYPE` argument; it stays -1 when there are no arguments, which falls
     * through to the two-field row layout.
     */
    private int type = -1;
    /**
     * Replaced wholesale by `getData`; the row binder, delete and click handlers all index into
     * this list by position.
     */
    private List<String> mList = new ArrayList<String>();
    private ListView listView;
    private CommonAdapter<String> mAdapter = null;
    /**
     * Row last tapped, remembered so `onResume` can recheck that record after the result screen
     * closes.
     */
    private int clickPosition = -1;
    private LinearLayout progressLayout;
    NameDBManage dbManage;
    private LinearLayout llTips;

    private boolean isCanDelete = true;
    private SelfDialog selfDialog = null;

    public MinghaoCollectFragment() {
    }

    public static final Fragment newInstance() {
        Fragment fragment = new MinghaoCollectFragment();
        return fragment;
    }

    public static final Fragment newInstance(int index) {
        Fragment fragment = new MinghaoCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, index);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `getInt` returns 0 if the bundle lacks the key.
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.minghao_collect_list, null);
        listView = ViewUtls.find(view, R.id.listview);
        progressLayout = ViewUtls.find(view, R.id.progress_layout);
        llTips = ViewUtls.find(view, R.id.ll_tips);
        // With both flags true, `ImageLoader` pauses loading while the list is dragged or flung
        // and resumes when it stops.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        listView.setOnItemClickListener(new ListItemClistener());
        mAdapter = new CommonAdapter<String>() {
            @Override
            protected View initItemView(final int position, View convertView) {
                ViewHolder viewHolder;
                if (convertView == null) {
                    convertView = View.inflate(getActivity(), R.layout.item_minghao_collect, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // Type 1 needs at least five '#' fields and type 4 at least four; otherwise two
                // are read.
                String[] s = mList.get(position).split("#");
                if (type == 1) {
                    // The fourth field is itself '|'-separated, and indices 2 to 6 are read from
                    // it.
                    String[] s2 = s[3].split("\\|");
                    // Traced: fields 2 and 3 are joined with nothing between them, then "/" field
                    // 4 "/" field 5, two spaces, and the `dizhis` entry for integer field 6 plus
                    // "时". A field 6 of "3" gives "寅". A non-numeric value, or one outside 0–23,
                    // throws.
                    String date = s2[2] + s2[3] + "/" + s2[4] + "/" + s2[5] + "  " + dizhis[Integer.parseInt(s2[6])] + "时";
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(s[0]).append(s[1])
                            .append(" ").append(s[2]).append(" ").append(date);
                    viewHolder.tvDes.setText(buffer.toString());
                    viewHolder.tvScore.setText(s[4]);
                } else if (type == 4){
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(s[0]).append(s[1]).append(s[2]);
                    viewHolder.tvDes.setText(buffer.toString());
                    viewHolder.tvScore.setText(s[3]);
                } else {
                    viewHolder.tvDes.setText(s[0]);
                    viewHolder.tvScore.setText(s[1]);
                }

                // Reset on every bind because recycled row views would otherwise keep an older
                // position.
                viewHolder.ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelDialog(position);
                    }
                });
                return convertView;
            }
        };
        listView.setAdapter(mAdapter);
        // Marks the view as ready for `lazyLoad`, which also waits for the visible hint.
        isPrepared = true;
        // Reset so that a recreated view reloads its data once more.
        isFirst = true;
        // Type 1 also tries loading here, but it still loads only if `setUserVisibleHint(true)`
        // has already arrived.
        if (type == 1) {
            lazyLoad();
        }
        return view;
    }

    private void showCancelDialog(final int position) {
        // The dialog and its cancel listener are built only once and reused.
        if (selfDialog == null) {
            selfDialog = new SelfDialog(getActivity());
            selfDialog.setTitle("提示");
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
        }
        // Set on every call so that confirming deletes the position of the latest request, not the
        // first one.
        selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                cancelCollect(mList.get(position), position);
            }
        });
        selfDialog.setMessage("是否确定删除该条收藏？");
        selfDialog.show();
    }

    /**
     * Removes the record from the database first, then from the list. `dbManage` is set by
     * `getData`, which is the only code that fills `mList`.
     */
    private void cancelCollect(String s, int position){
        dbManage.cancelCollect(s, type + "");
        mList.remove(position);
        mAdapter.notifyDataSetChanged();
        if (mList.size() == 0) {
            llTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * `lazyLoad` runs on each visible hint, but it does nothing until the view exists and only
     * loads on the first qualifying call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisble = true;
            lazyLoad();
        } else {
            isVisble = false;
        }
    }

    private boolean isFirst = true;

    /**
     * 要实现延迟加载Fragment内容,需要在 onCreateView
     * isPrepared = true;
     */
    private void lazyLoad() {
        // All three flags must hold. Clearing `isFirst` afterwards stops later visibility changes
        // from querying again.
        if (isPrepared && isVisble && isFirst) {
            getData();
            isFirst = false;
        }
    }
    /**
     * 24 entries indexed by the integer from a type-1 record. Most entries repeat in pairs; index
     * 0 and index 23 both give "子".
     */
    static String[] dizhis = {"子", "丑", "丑", "寅", "寅", "卯", "卯", "辰", "辰", "巳", "巳", "午",
            "午", "未", "未", "申", "申", "酉", "酉", "戌", "戌", "亥", "亥", "子"};

    private void getData() {
        // The host must be a `MinghaoCollectActivity`, or the cast throws.
        dbManage = ((MinghaoCollectActivity)getActivity()).getDbManager();
        // The category is passed as its decimal string, such as "1".
        mList = dbManage.queryCollectData(type + "");
        if (mList != null && mList.size() != 0) {
            mAdapter.refresh(mList);
            llTips.setVisibility(View.GONE);
        } else {
            llTips.setVisibility(View.VISIBLE);
        }
        if (mList == null || mList.size() == 0) {
            llTips.setVisibility(View.VISIBLE);
        } else {
            llTips.setVisibility(View.GONE);
        }
        // Hides the progress overlay whether or not records were found.
        progressLayout.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        // The bounds check guards against the list having shrunk since the tap.
        if (clickPosition != -1 && mList != null && mList.size() > 0 && clickPosition < mList.size()) {
            // Looks up the exact record string. If it is gone, the row is removed and the empty
            // tip is shown when nothing remains.
            boolean isExist = dbManage.queryCollectExist(mList.get(clickPosition), type + "");
            if (!isExist) {
                mList.remove(clickPosition);
                mAdapter.notifyDataSetChanged();
                if (mList.size() == 0) {
                    llTips.setVisibility(View.VISIBLE);
                }
            }
        }
        super.onResume();
    }
    /**
     * Caches the row's views in the row's tag so that recycled rows skip `findViewById`.
     */
    static class ViewHolder{
        TextView tvScore;
        TextView tvDes;
        RelativeLayout ivCancel;
        LinearLayout llContent;
        public ViewHolder(View view) {
            tvDes = (TextView) view.findViewById(R.id.tv_des);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
            ivCancel = ViewUtls.find(view, R.id.iv_cancel);
            llContent = ViewUtls.find(view, R.id.ll_content);
        }
    }

    class ListItemClistener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Stored before the result screen starts so that `onResume` can verify this row
            // afterwards.
            clickPosition = position;
            Intent intent = new Intent();
            String[] s = mList.get(position).split("#");
            // Each case sends a different set of record fields as extras. Type 1 sends its raw '|'
            // field unchanged as `userInfo`.
            switch (type) {
                case 1:
                    intent.setClass(getActivity(), NewNameResultActivity.class);
                    intent.putExtra("xing", s[0]);
                    intent.putExtra("ming", s[1]);
                    intent.putExtra("sex", s[2]);
                    intent.putExtra("userInfo", s[3]);
                    break;
                case 2:
                    intent.setClass(getActivity(), CompanyResult.class);
                    intent.putExtra("company_name", s[0]);
                    break;
                case 3:
                    intent.setClass(getActivity(), NumberResult.class);
                    intent.putExtra("phone_number", s[0]);
                    break;
                case 4:
                    intent.setClass(getActivity(), PlateResult.class);
                    intent.putExtra("plate_text01", s[0]);
                    intent.putExtra("plate_text02", s[1]);
                    intent.putExtra("plate_text03", s[2]);
                    break;
            }
            startActivity(intent);
        }
    }
}
