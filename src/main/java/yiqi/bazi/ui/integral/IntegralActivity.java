/*
 * Shows a paged list of credit records fetched from /MemberCreditDetail, filtered by a record type
 * and a time range chosen from two popup menus. initView sets up the adapter and pull-to-refresh,
 * then makes the first request. Pull-to-refresh, load-more and each popup choice change the shared
 * fields type, showDayType and pageIndex, then call request(), which sends all three. Page 1
 * replaces the list and higher pages append to it. requestSeq numbers each call so that only the
 * newest reply or error touches the list, the page index or the refresh state.
 */
package yiqi.bazi.ui.integral;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseActivity2;
import yiqi.bazi.ben.IntegralBean;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.widgets.popup.EasyPopup;

import selnovio.com.mylibrary.net.RequestManger;

public class IntegralActivity extends BaseActivity2 {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_three_month)
    TextView tvThreeMonth;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_dark)
    LinearLayout llDark;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    IntegralAdapter mAdapter = null;
    /**
     * Record-type filter sent as the type parameter. chooseAll sets "-1", "0" or "2" from its
     * tv_all, tv_get and tv_consume rows, and the field starts at "-1".
     */
    String type = "-1";
    /**
     * Time-range filter sent as showDayType. chooseMonth sets one of "0", "1", "2", "3" or "-1",
     * and the field starts at "0".
     */
    String showDayType = "0";
    /**
     * Page number sent with each request, starting at 1. A value of 1 makes the response replace
     * the list, and any higher value makes it append. Load-more raises it before the request, and
     * a failed latest request lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Number of the latest request. Only its response may change the list or the page index.
     */
    private int requestSeq = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_integral;
    }

    /**
     * Uses a plain Intent with no extras, so both filters always begin at their field defaults.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IntegralActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String setPageName() {
        return "积分明细";
    }

    @Override
    protected int statusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initView() {
        tvTitle.setText("积分明细");
        initAdapter();
        request();
    }

    /**
     * One handler serves the three bound views. IntegralActivity_ViewBinding attaches it to each
     * of them.
     */
    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_three_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_all:
                chooseAll();
                break;
            case R.id.tv_three_month:
                chooseMonth();
                break;
        }
    }

    private void initAdapter() {
        // The adapter starts with no data. request() later fills it through setNewData or addData.
        mAdapter = new IntegralAdapter(R.layout.item_integral, null, this);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(mAdapter);
        // The footer sits after the data rows and holds a tv_question view whose click calls
        // Constant.opeKefu with this activity.
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_integral, null);
        TextView tvQuestion = footer.findViewById(R.id.tv_question);
        tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.opeKefu(IntegralActivity.this);
            }
        });
        mAdapter.addFooterView(footer);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh goes back to the first page, so the reply replaces the whole
                // list under the current filters.
                pageIndex = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request so that request() sends the next page.
                // If that request fails, onError steps it back: for example 3 becomes 4 and then
                // returns to 3, so the next load-more asks for page 4 again.
                pageIndex++;
                request();
            }
        });
    }

    /**
     * 筛选类型*
     */
    private void chooseAll() {
        // Builds the type popup, anchored on tvAll and dimming llDark. Each choice dismisses the
        // popup, relabels tvAll, stores the new type, resets to page 1 and reloads.
        EasyPopup easyPopup = EasyPopup.create()
                .setContentView(this, R.layout.pop_all_integral)
                .setFocusAndOutsideEnable(true)
                .setWidth(ConvertUtils.dp2px(110))
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popup) {
                        TextView tvAll1 = view.findViewById(R.id.tv_all);
                        TextView tvGet = view.findViewById(R.id.tv_get);
                        TextView tvConsume = view.findViewById(R.id.tv_consume);
                        // Every row is first painted in the unselected background and text
                        // colours. The switch then repaints only the row that matches the current
                        // type.
                        int parseColor = Color.parseColor("#FAFAFA");
                        int colorText = Color.parseColor("#655B4D");
                        int colorBackSelected = Color.parseColor("#FAEBD4");
                        int colorTextSelectd = Color.parseColor("#F9B13B");
                        tvAll1.setBackgroundColor(parseColor);
                        tvGet.setBackgroundColor(parseColor);
                        tvConsume.setBackgroundColor(parseColor);
                        tvAll1.setTextColor(colorText);
                        tvGet.setTextColor(colorText);
                        tvConsume.setTextColor(colorText);
                        // A type value outside these three cases leaves no row highlighted.
                        switch (type) {
                            case "-1":
                                tvAll1.setBackgroundColor(colorBackSelected);
                                tvAll1.setTextColor(colorTextSelectd);
                                break;
                            case "0":
                                tvGet.setBackgroundColor(colorBackSelected);
                                tvGet.setTextColor(colorTextSelectd);
                                break;
                            case "2":
                                tvConsume.setBackgroundColor(colorBackSelected);
                                tvConsume.setTextColor(colorTextSelectd);
                                break;

                        }

                        tvAll1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                                tvAll.setText("所有记录");
                                setSelectedUi();
                                // type is assigned before request() builds its parameters, so the
                                // reload uses the new filter. pageIndex is reset so that the reply
                                // replaces the list instead of appending to it.
                                type = "-1";
                                pageIndex = 1;
                                request();
                            }
                        });
                        tvGet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                                tvAll.setText("积分获取");
                                setSelectedUi();
                                type = "0";
                                pageIndex = 1;
                                request();
                            }
                        });
                        tvConsume.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                                tvAll.setText("积分消耗");
                                setSelectedUi();
                                type = "2";
                                pageIndex = 1;
                                request();
                            }
                        });
                    }
                })
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Runs on every dismissal, including a tap outside the popup. The tab
                        // therefore returns to its down arrow and default colour even when nothing
                        // was chosen.
                        setSelectedUi();
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimView(llDark)
                .setDimColor(Color.BLACK)
                .apply();
        // Marks tvAll as open, with orange text and an up arrow, while the popup is showing.
        // setSelectedUi undoes this.
        tvAll.setTextColor(ContextCompat.getColor(this, R.color.text_orange));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_triangle_up);
        tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        easyPopup.showAtAnchorView(tvAll, 2, 0);
    }

    /**
     * Resets both filter tabs to the closed look, using the same down-arrow drawable for each. It
     * runs on each dismissal and on each choice.
     */
    private void setSelectedUi() {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_triangle_down);
        tvAll.setTextColor(ContextCompat.getColor(this, R.color.text35));
        tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvThreeMonth.setTextColor(ContextCompat.getColor(this, R.color.text35));
        tvThreeMonth.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * 筛选时间*
     */
    private void chooseMonth() {
        // Follows the same pattern as chooseAll, but for the time range. There are five rows, and
        // the one matching showDayType is highlighted. Each choice sets showDayType, relabels the
        // tvThreeMonth tab, resets to page 1 and reloads.
        EasyPopup easyPopup = EasyPopup.create()
                .setContentView(this, R.layout.pop_month_integral)
                .setFocusAndOutsideEnable(true)
                .setWidth(ConvertUtils.dp2px(110))
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popup) {
                        TextView tvMonth = view.findViewById(R.id.tv_month);
                        TextView tvOneMonth = view.findViewById(R.id.tv_one_month);
                        // This local view shadows the field of the same name. That is why the
                        // click handlers below reach the tab through
                        // IntegralActivity.this.tvThreeMonth.
                        TextView tvThreeMonth = view.findViewById(R.id.tv_three_month);
                        TextView tvYear = view.findViewById(R.id.tv_year);
                        TextView tvAllMonth = view.findViewById(R.id.tv_all);

                        int parseColor = Color.parseColor("#FAFAFA");
                        int colorText = Color.parseColor("#655B4D");
                        int colorBackSelected = Color.parseColor("#FAEBD4");
                        int colorTextSelectd = Color.parseColor("#F9B13B");
                        tvMonth.setBackgroundColor(parseColor);
                        tvOneMonth.setBackgroundColor(parseColor);
                        tvThreeMonth.setBackgroundColor(parseColor);
                        tvYear.setBackgroundColor(parseColor);
                        tvAllMonth.setBackgroundColor(parseColor);

                        tvMonth.setTextColor(colorText);
                        tvOneMonth.setTextColor(colorText);
                        tvThreeMonth.setTextColor(colorText);
                        tvYear.setTextColor(colorText);
                        tvAllMonth.setTextColor(colorText);
                        // A showDayType value outside the five cases leaves every row in the
                        // unselected colours.
                        switch (showDayType) {
                            case "0":
                                tvMonth.setBackgroundColor(colorBackSelected);
                                tvMonth.setTextColor(colorTextSelectd);
                                break;
                            case "1":
                                tvOneMonth.setBackgroundColor(colorBackSelected);
                                tvOneMonth.setTextColor(colorTextSelectd);
                                break;
                            case "2":
                                tvThreeMonth.setBackgroundColor(colorBackSelected);
                                tvThreeMonth.setTextColor(colorTextSelectd);
                                break;
                            case "3":
                                tvYear.setBackgroundColor(colorBackSelected);
                                tvYear.setTextColor(colorTextSelectd);
                                break;
                            case "-1":
                                tvAllMonth.setBackgroundColor(colorBackSelected);
                                tvAllMonth.setTextColor(colorTextSelectd);
                                break;
                        }
                        tvMonth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                                setSelectedUi();
                                // The tab is qualified with IntegralActivity.this because the bare
                                // name would resolve to the popup's own tv_three_month row.
                                IntegralActivity.this.tvThreeMonth.setText("本月");
                                showDayType = "0";
                                pageIndex = 1;
                                request();
                            }
                        });
                        tvOneMonth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                                setSelectedUi();
                                IntegralActivity.this.tvThreeMonth.setText("上个月");
                                showDayType = "1";
                                pageIndex = 1;
                                request();
                            }
                        });
                        tvThreeMonth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                                setSelectedUi();
                                IntegralActivity.this.tvThreeMonth.setText("近三个月");
                                showDayType = "2";
                                pageIndex = 1;
                                request();
                            }
                        });
                        tvYear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                                setSelectedUi();
                                IntegralActivity.this.tvThreeMonth.setText("今年");
                                showDayType = "3";
                                pageIndex = 1;
                                request();
                            }
                        });
                        tvAllMonth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                                setSelectedUi();
                                IntegralActivity.this.tvThreeMonth.setText("全部");
                                showDayType = "-1";
                                pageIndex = 1;
                                request();
                            }
                        });
                    }
                })
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setSelectedUi();
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimView(llDark)
                .setDimColor(Color.BLACK)
                .apply();
        // Marks the time tab as open while the popup is showing. The dismiss listener restores its
        // closed look.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_triangle_up);
        tvThreeMonth.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvThreeMonth.setTextColor(ContextCompat.getColor(this, R.color.text_orange));
        easyPopup.showAtAnchorView(tvThreeMonth, 2, 0);
    }

    /**
     * Sends the current type, showDayType and pageIndex, all as strings. It also shows a progress
     * indicator, which both callbacks hide, including for stale replies.
     */
    private void request() {

        Map<String, String> param = new HashMap<String, String>();
        param.put("type", type);
        param.put("showDayType", showDayType);
        param.put("pageIndex", String.valueOf(pageIndex));
        // Each call takes a new number, and a callback whose seq no longer equals requestSeq
        // belongs to a superseded request. Example: a load-more sends seq 5, then a filter change
        // sends seq 6 with page 1. If reply 5 arrives afterwards, it is dropped instead of
        // appending rows from the old filter.
        final int seq = ++requestSeq;
        showProgress();
        RequestManger.requestAndroid(this, "/MemberCreditDetail", param).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                // A stale error only hides the progress. It does not roll back pageIndex or end
                // the refresh animation, because the newer request owns both.
                if (seq != requestSeq) {
                    return;
                }
                // Undoes the load-more increment so that the failed page is retried next time.
                // Page 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // Both finish calls are made because the same request serves pull-to-refresh and
                // load-more. Passing false marks the attempt as failed.
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    hideProgress();
                    // A stale reply is ignored entirely, so it cannot overwrite or extend rows
                    // loaded for newer filters.
                    if (seq != requestSeq) {
                        return;
                    }
                    // Ends the refresh or load-more animation before parsing, so a parse failure
                    // below does not leave it running.
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.finishRefresh(true);
                    response = RequestManger.dealAndroidServiceSuccess(response);
                    LogUtils.e("response:" + response);
                    // dealAndroidServiceSuccess has already been applied to the raw body before it
                    // is parsed here. A null bean leaves the list untouched. With pageIndex 1 the
                    // rows are replaced; otherwise the page is appended after the rows already
                    // shown.
                    IntegralBean integralBean = FastJsonUtils.convertJsonToObject(response, IntegralBean.class);
                    if (integralBean != null) {
                        List<IntegralBean.ListBean> list = integralBean.getList();
                        if (1 == pageIndex) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                    }
                } catch (Exception e) {
                    // Any exception raised while handling the reply, including during parsing, is
                    // printed and otherwise dropped. The list stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

}
