/*
 * Shows the member's paged orders from "/TreeCloudDataPageListByMemberId". Tapping a row opens it
 * in BigTreeActivity. Swiping a row left reveals a red delete button. initView builds the adapter
 * once and loads page 1. Each load-more callback raises index and calls getData, whose reply
 * replaces the rows on page 1 and appends them on later pages. A delete-button click reads that
 * row's id and asks for confirmation. del then calls "/DeleteCloudDataTreeById" and, on status
 * "1", removes the row with the matching id, so index and mAdapter are the state these paths
 * share.
 */
package yiqi.bazi.ui.user.order;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseBean2;
import yiqi.bazi.base.BaseFragment;
import yiqi.bazi.ben.MarriageOrderBean;
import yiqi.bazi.ben.OrderBean;
import yiqi.bazi.ui.marriage.BigTreeActivity;
import yiqi.bazi.ui.marriage.OrderAdapter;
import yiqi.bazi.utils.FastJsonUtils;

import selnovio.com.mylibrary.common.SpaceItemDecoration;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class MarriageOrderFragment extends BaseFragment {

    /**
     * These three fields are assigned by MarriageOrderFragment_ViewBinding from the inflated
     * layout, and unbind sets them back to null.
     */
    @BindView(R.id.order_list)
    SwipeRecyclerView rv;
    @BindView(R.id.tv_to_main)
    TextView tvToMain;
    @BindView(R.id.notData_layout)
    LinearLayout notDataLayout;

    /**
     * Page number sent as "pageIndex". It starts at 1 and only grows, through the load-more
     * listener. While it is 1, getData replaces the list instead of appending.
     */
    int index = 1;
    /**
     * Created once in initAdapter. getData and del both read and change its data list, so
     * initAdapter must run before either of them.
     */
    OrderAdapter mAdapter;

    /**
     * Public no-argument constructor, which the framework uses to re-create the fragment.
     */
    public MarriageOrderFragment(){}

    /**
     * Attaches an empty argument Bundle. No argument is read back anywhere in this class.
     */
    public static MarriageOrderFragment newInstance() {
        Bundle args = new Bundle();
        MarriageOrderFragment fragment = new MarriageOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty. The first page is requested from initView instead.
     */
    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected int setLayoutId() {
        // The same list layout MonthOrderFragment inflates, holding order_list, tv_to_main and
        // notData_layout.
        return R.layout.car_order_listview;
    }

    @Override
    protected void initView() {
        // Adapter setup comes first because the reply handled in getData writes into mAdapter.
        initAdapter();
        getData();
    }

    private void initAdapter() {
        // The null check keeps a repeated initView from adding a second item decoration and second
        // listeners.
        if (mAdapter == null) {
            // The swipe-menu hooks are registered ahead of setAdapter. Each row then gets the
            // right-side delete button built by mSwipeMenuCreator.
            rv.setSwipeMenuCreator(mSwipeMenuCreator);
            rv.setOnItemMenuClickListener(mMenuItemClickListener);
            // Starts with a null list. Rows arrive only from getData.
            mAdapter = new OrderAdapter(R.layout.my_order_list, null);

            rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rv.setNestedScrollingEnabled(false);
            rv.setAdapter(mAdapter);
            rv.setItemAnimator(new DefaultItemAnimator());
            // The 11 dp gap between cards is converted to pixels for the current screen, about 33
            // px at density 3.
            int spacingInPixels = UnitConverterUtils.dip2px(getActivity(), 11);
            rv.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
            rv.useDefaultLoadMore(); // 使用默认的加载更多的View。
            // The arguments read as dataEmpty=false and hasMore=true, so the load-more footer is
            // armed before the first scroll.
            rv.loadMoreFinish(false, true);

            rv.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page counter is advanced before the request, so the reply is treated as
                    // an append because index is then above 1.
                    index++; //需自己维护一个page值
                    getData();
                }
            });
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Passes the tapped order's id as a string and its user string to
                    // BigTreeActivity, with the two flags set to false and true.
                    OrderBean bean = mAdapter.getData().get(position);
                    if (bean == null) return;
                    BigTreeActivity.start(getContext(), bean.getId() + "", bean.getUserString(), false, true);
                }
            });
        }
    }

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Button width in pixels, taken from the dp_70 dimension.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(12)
                    .setWidth(width)
                    .setHeight(MATCH_PARENT);
            // Only the right menu is filled, which is why the click listener acts on
            // RIGHT_DIRECTION alone.
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。

        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            menuBridge.getPosition();

            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                // adapterPosition indexes mAdapter.getData(). The id is read now, and the row with
                // that id is removed only after the server confirms.
                showDelDialog(mAdapter.getData().get(adapterPosition).getId() + "");
            }
        }
    };

    /**
     * Only the positive button calls del. The negative button has no listener and just closes the
     * dialog.
     */
    private void showDelDialog(final String id) {

        new AlertDialog.Builder(getActivity()).setMessage("您确定删除该订单吗？").setTitle("提示")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        del(id);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Requests the page held in index and merges the returned list into mAdapter.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The page number goes as text, so index 3 is sent as "3".
        map.put("pageIndex", "" + index);

        RequestManger.requestAndroid(
                getActivity(),
                "/TreeCloudDataPageListByMemberId", map)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideProgress();
                        // A failed request marks the footer as empty with no more data, which
                        // stops further load-more calls.
                        rv.loadMoreFinish(true, false);
                        RequestManger.dealFail(call, e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            hideProgress();
                            // Any exception while unwrapping or parsing falls into the catch
                            // below, which also stops load-more and shows a toast.
                            String json = RequestManger.dealAndroidServiceSuccess(response);
                            LogUtils.e("response:" + json);
                            MarriageOrderBean beans = FastJsonUtils.convertJsonToObject(json, MarriageOrderBean.class);
                            if (beans != null) {
                                List<OrderBean> ls = beans.getDataList();

                                // A null list ends paging. A non-null list, even an empty one,
                                // keeps load-more enabled and is added as-is.
                                if (ls != null) {
                                    rv.loadMoreFinish(false, true);
                                    // Page 1 replaces all rows, and later pages are appended. For
                                    // example, the second scroll to the bottom sends page 3 and
                                    // adds its rows after the first two pages.
                                    if (index == 1) {
                                        mAdapter.setNewData(ls);
                                    } else {
                                        mAdapter.addData(ls);
                                    }
                                } else {
                                    rv.loadMoreFinish(true, false);
                                }
                                // The empty view shows whenever the adapter holds no rows after
                                // this reply, such as when page 1 returns an empty list.
                                notDataLayout.setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                            } else {
                                rv.loadMoreFinish(true, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            rv.loadMoreFinish(true, false);
                            ToastUtils.showShort("数据加载失败");
                        }
                    }

                });
    }

    /**
     * 删除id：需要删除的订单编号
     *
     * @param id
     */
    private void del(String id) {
        // A null or empty id returns without sending anything.
        if (StringUtils.isEmpty(id)) return;
        // This final copy is what the callback below reads. The callback's own int parameter is
        // also named id and hides the outer one.
        final String orderId = id;

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RequestManger.requestAndroid(
                getActivity(),
                "/DeleteCloudDataTreeById", map)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideProgress();
                        RequestManger.dealFail(call, e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            hideProgress();
                            String json = RequestManger.dealAndroidServiceSuccess(response);
                            LogUtils.e("response:" + json);
                            BaseBean2 bean = FastJsonUtils.convertJsonToObject(
                                    json, BaseBean2.class);
                            // Only status "1" counts as deleted. The row removed is the one whose
                            // id matches the deleted order at the time of the reply.
                            if (bean != null && "1".equals(bean.getStatus())) {
                                ToastUtils.showShort("删除成功");
                                // Linear search by id text, and the first match is removed. For
                                // example, ids [7, 12, 9] with orderId "12" remove index 1.
                                for (int i = 0; i < mAdapter.getData().size(); i++) {
                                    if (orderId.equals(mAdapter.getData().get(i).getId() + "")) {
                                        mAdapter.removeOne(i);
                                        break;
                                    }
                                }
                            } else {
                                // Any other status, or an unparsable reply giving a null bean,
                                // leaves the list unchanged.
                                ToastUtils.showShort("删除失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("删除失败");
                        }

                    }
                });
    }

}
