/*
 * Lists the mascots of one category in a grid, fetched page by page (20 per page) from the mall
 * web service on a background thread and returned to the main thread through a Handler. onCreate
 * reads typeId and cateName from the launching intent, builds the views, then loads the first
 * page. Stopping at the end of the grid loads the next page while fewer than TotalCount items are
 * held. The three sort buttons clear the list, reset pageIndex to 1 and reload with sort id 1, 3
 * or 2; repeated taps on the price button flip ascending and descending. The worker threads read
 * pageIndex, typeId, sotrId and isDesc, and the main thread writes them.
 */
package yiqi.bazi.ui.mall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MascotListAdapter;
import yiqi.bazi.ben.Mascot;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.webservice.ShangCheng;

import selnovio.com.mylibrary.urils.CheckNet;

public class CateMascotListActivity extends Activity implements View.OnClickListener {
    private TextView mascot_list_title_text;
    private ImageView nullImage;
    private GridView mascotListView;
    private ImageView returnButton;
    private Button mascot_list_sort01, mascot_list_sort02;
    private LinearLayout mascot_list_sort03;
    /**
     * 排序方式，2 为价格排序
     */
    private int sotrId;
    /**
     * Sent with every request as the string "true" or "false"; only the price button changes it.
     */
    private boolean isDesc;
    private ImageView mascotList_sort_price;

    private MascotListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and filled in place and
     * the adapter is notified, never replaced.
     */
    private List<Mascot> list = new ArrayList<Mascot>();
    /**
     * One past the last visible position, updated in onScroll and compared with itemsCount to
     * detect the bottom.
     */
    int lastItem;
    /**
     * Number of items held, refreshed after each parse.
     */
    int itemsCount;
    String typeId = "";

    String putId = "";
    String structureId = "";
    String beginPrice = "";
    String endPrice = "";
    String cateName;
    /**
     * pageIndex is the next page to request. It starts at 1 and increases only after a parse
     * succeeds. TotalCount comes from the last response's pageBase.
     */
    int pageIndex = 1, TotalCount;
    Intent intent;

    /**
     * Created on the main thread, so parseData runs there and the list and adapter are only
     * touched there. A message with what 1 carries the raw response under "resutl". arg1 is 1 for
     * a first or re-sorted load and 2 for a load-more.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String resutl = msg.getData().getString("resutl");
                parseData(resutl, msg.arg1);

            }
        }

    };

    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.catemascotlistactivity);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        MobclickAgent.onEvent(this, "OpenCateMascot");
        intent = getIntent();
        typeId = intent.getStringExtra("typeId");
        cateName = intent.getStringExtra("cateName");
        // init must run before getData, because parsing uses the adapter that init creates.
        init();
        getData();
    }

    private void init() {
        mascot_list_title_text = (TextView) findViewById(R.id.mascot_list_title_text);
        mascot_list_title_text.setText(cateName);

        nullImage = (ImageView) findViewById(R.id.mascot_null_bg);
        mascotListView = (GridView) findViewById(R.id.mascotListView);
        returnButton = (ImageView) findViewById(R.id.shangcheng_product_return);

        mascot_list_sort01 = (Button) findViewById(R.id.mascot_list_sort01);
        mascot_list_sort02 = (Button) findViewById(R.id.mascot_list_sort02);
        mascot_list_sort03 = (LinearLayout) findViewById(R.id.mascot_list_sort03);
        mascotList_sort_price = (ImageView) findViewById(R.id.mascotList_sort_price);

        returnButton.setOnClickListener(this);
        mascot_list_sort01.setOnClickListener(this);
        mascot_list_sort02.setOnClickListener(this);
        mascot_list_sort03.setOnClickListener(this);

        mascotListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int pos, long id) {

                // Without a connection a tap only shows a toast.
                if (!CheckNet.isNetworkConnected(CateMascotListActivity.this)) {
                    Toast.makeText(CateMascotListActivity.this, "没有可用的网络连接，请检查网络设置",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Mascot mascot = list.get(pos);

            }
        });

        mascotListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // lastItem equals itemsCount when the last loaded item is visible. For example,
                // with 20 items held, first visible 14 and 6 visible, lastItem is 14 + 6 = 20.
                // Once scrolling stops, if TotalCount is 45 (more than 20), the next page is
                // fetched.
                if (lastItem == itemsCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {// 最後一行並且停止滑动
                    if (itemsCount < TotalCount) {

                        if (!CheckNet.isNetworkConnected(CateMascotListActivity.this)) {
                            Toast.makeText(CateMascotListActivity.this,
                                    "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        WaitingDialog.show(CateMascotListActivity.this);
                        new Thread(new GetMoreMascotListThread()).start();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });

        adapter = new MascotListAdapter(this, list, null);
        mascotListView.setAdapter(adapter);
    }

    /**
     * With no network only a toast is shown; the list, the page and the dialog are left as they
     * are.
     */
    private void getData() {
        if (!CheckNet.isNetworkConnected(this)) {
            Toast.makeText(CateMascotListActivity.this, "没有可用的网络连接，请检查网络设置",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog shown here is dismissed at the end of parseData.
        WaitingDialog.show(this);
        new Thread(new GetMascotListThread()).start();
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            // 返回
            case R.id.shangcheng_product_return:
                onBackPressed();
                break;
            case R.id.mascot_list_sort01:

                // Sort 1 highlights the first button and resets the others and the price arrow. It
                // clears the list and notifies the adapter before the fetch, so old items vanish
                // at once, and then reloads from page 1.
                sotrId = 1;
                mascot_list_sort01.setBackgroundResource(R.mipmap.mall_bt_hl_01);
                mascot_list_sort02.setBackgroundResource(R.mipmap.mall_bt_02);
                mascot_list_sort03.setBackgroundResource(R.mipmap.mall_bt_03);
                mascotList_sort_price.setBackgroundResource(R.mipmap.mall_bt_hl_price01);
                // removeAll with the list itself empties it in place, keeping the instance the
                // adapter holds.
                list.removeAll(list);
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                getData();
                break;
            case R.id.mascot_list_sort02:

                // Sort 3 follows the same reset-and-reload steps as sort 1, with the second button
                // highlighted.
                sotrId = 3;
                mascot_list_sort01.setBackgroundResource(R.mipmap.mall_bt_01);
                mascot_list_sort02.setBackgroundResource(R.mipmap.mall_bt_hl_02);
                mascot_list_sort03.setBackgroundResource(R.mipmap.mall_bt_03);
                mascotList_sort_price.setBackgroundResource(R.mipmap.mall_bt_hl_price01);
                list.removeAll(list);
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                getData();
                break;
            case R.id.mascot_list_sort03:
                // The first tap on price switches to sort 2 ascending. Later taps flip isDesc
                // (false, true, false...) and swap the arrow image. Every tap reloads from page 1.
                if (sotrId != 2) {

                    sotrId = 2;
                    isDesc = false;
                    mascot_list_sort01.setBackgroundResource(R.mipmap.mall_bt_01);
                    mascot_list_sort02.setBackgroundResource(R.mipmap.mall_bt_02);
                    mascot_list_sort03.setBackgroundResource(R.mipmap.mall_bt_hl_03);
                    mascotList_sort_price.setBackgroundResource(R.mipmap.mall_bt_hl_price03);

                } else {
                    if (isDesc) {
                        isDesc = false;
                        mascotList_sort_price.setBackgroundResource(R.mipmap.mall_bt_hl_price03);
                    } else {

                        isDesc = true;
                        mascotList_sort_price.setBackgroundResource(R.mipmap.mall_bt_hl_price02);
                    }
                }
                list.removeAll(list);
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                getData();
                break;

            default:
                break;
        }
    }

    /**
     * 获取吉祥物列表
     */
    class GetMascotListThread implements Runnable {

        @Override
        public void run() {
            // Runs on a worker thread and reads the shared fields at the moment it runs. The
            // request carries the page number, page size "20", category id, sort id and descending
            // flag.
            String histry = isDesc ? "true" : "false";
            String result = ShangCheng.GetMallMascotKeywordList("" + pageIndex, "20", typeId, sotrId + "", histry);

            Message message = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("resutl", result);
            message.what = 1;
            // arg1 1 makes parseData replace the list contents.
            message.arg1 = 1;
            message.setData(b);
            handler.sendMessage(message);
        }
    }

    class GetMoreMascotListThread implements Runnable {

        @Override
        public void run() {
            String histry = isDesc ? "true" : "false";
            String result = ShangCheng.GetMallMascotKeywordList("" + pageIndex, "20", typeId, sotrId + "", histry);

            Message message = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("resutl", result);
            message.what = 1;
            // arg1 2 makes parseData append to the list.
            message.arg1 = 2;
            message.setData(b);
            handler.sendMessage(message);

        }
    }

    /**
     * 解析数据
     */
    protected void parseData(String result, int isMore) {
        // A null result only closes the dialog; the list, pageIndex and TotalCount are unchanged.
        if (result == null) {
            WaitingDialog.dismiss();
            return;

        }
        System.out.println("result:" + result);
        // A first load (isMore 1) clears the list before adding items; a load-more (isMore 2)
        // appends to it.
        if (isMore == 1) {
            if (list.size() > 0) {
                list.removeAll(list);
            }
        }
        JSONObject j;
        try {
            j = new JSONObject(result);
            // getJSONArray throws JSONException when "listBase" is missing or is not an array,
            // which sends control to the catch block.
            JSONArray productList = j.getJSONArray("listBase");

            for (int i = 0; i < productList.length(); i++) {
                JSONObject b = productList.getJSONObject(i);
                Mascot mascot = new Mascot();
                // optString yields an empty string for any missing key, so a partial item is still
                // added.
                mascot.setMascotId(b.optString("MascotId"));
                mascot.setName(b.optString("Name"));
                mascot.setHead(b.optString("Head"));
                mascot.setPrice(b.optString("Price"));
                list.add(mascot);
            }
            itemsCount = list.size();
            adapter.notifyDataSetChanged();
            JSONObject page = j.optJSONObject("pageBase");
            TotalCount = page.optInt("TotalCount");
            // pageIndex advances only here, so a failed parse leaves the same page to be requested
            // next time.
            pageIndex++;

        } catch (JSONException err) {
            // On failure, itemsCount and the adapter are synced with whatever items were added
            // before the error.
            err.printStackTrace();
            itemsCount = list.size();
            adapter.notifyDataSetChanged();
        }
        // Reached on both the success path and the JSON-failure path, so the dialog is closed
        // either way.
        WaitingDialog.dismiss();
    }

    protected void onResume() {
        super.onResume();
        // Page start and page end are paired in onResume and onPause under the same page name.
        MobclickAgent.onPageStart("OpenCateMascot");
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenCateMascot");
        MobclickAgent.onPause(this);
    }

    /**
     * The base call finishes the activity; the exit animation is then set to slide right.
     */
    public void onBackPressed() {
        super.onBackPressed();
        CateMascotListActivity.this
                .overridePendingTransition(0, R.anim.day_push_right_out);
        CateMascotListActivity.this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 is forwarded to this activity's caller as code 1, and this activity
        // closes, so a chain of screens unwinds together.
        if (resultCode == 1) {

            CateMascotListActivity.this.setResult(1, getIntent());
            onBackPressed();

        }
    }
}
