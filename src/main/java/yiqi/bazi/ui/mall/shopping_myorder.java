/*
 * Shows the logged-in member's shop orders in a list that loads 20 rows per page. getMyOrder
 * starts a background thread that calls ShangCheng.GetMallOrderList and posts the reply to
 * myhandler as message 0. The handler passes the reply to parseData, which fills mascots and
 * refreshes the adapter. The scroll listener asks for the next page once the last loaded row is
 * visible and the server's total is higher than the rows loaded so far. Tapping a row opens
 * OrderLook for that order, and the phone button asks before calling. The class also has helpers
 * that build and RSA-sign an order parameter string.
 */
package yiqi.bazi.ui.mall;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.pay.demo.Rsa;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MallOrderListAdapter;
import yiqi.bazi.webservice.ShangCheng;

import selnovio.com.mylibrary.ben.MallMascot;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;

public class shopping_myorder extends Fragment {

    /**
     * The rows behind the adapter. parseData is the only writer, and the item click reads a row by
     * its list position.
     */
    ArrayList<MallMascot> mascots = new ArrayList<MallMascot>();
    MallOrderListAdapter adapter = null;
    private ProgressDialog mProgress = null;
    /**
     * 1-based page number sent with each request. The scroll listener raises it, onCreateView and
     * onResume reset it to 1, and parseData lowers it again when a later page returns null.
     */
    int pageIndex = 1;
    /**
     * Total number of orders from the reply's pageBase, compared with itemsCount to decide whether
     * another page exists.
     */
    int TotalCount;
    int itemsCount;
    /**
     * Index one past the last visible row. Example: firstVisibleItem 12 with 8 rows visible gives
     * 20, which equals itemsCount when 20 rows are loaded, so an idle scroll there asks for page 2
     * if TotalCount is, say, 35.
     */
    int lastItem;
    private int MallOrder_index;

    private View image;
    private LinearLayout shopping_myorder_layout;
    private ListView myorderList;
    private Button phoneBut;
    /**
     * Number passed to setActionByPhone. The dialog text in startPhone is a separate literal, so
     * the two must be changed together.
     */
    private static final String phoneNumber = "4001234567";
    private static final int READ_CONTACTS_REQUEST_CODE = 101;

    public static final Fragment newInstance() {

        return new shopping_myorder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance keeps these fields, including mascots and pageIndex, across
        // configuration changes. onCreateView still runs again and builds a new adapter over the
        // same list.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.shopping_myorder, null);
        image = v.findViewById(R.id.shopping_myorder_img);
        shopping_myorder_layout = (LinearLayout) v.findViewById(R.id.shopping_myorder_layout);
        phoneBut = v.findViewById(R.id.shoping_myorder_phone);
        myorderList = (ListView) v.findViewById(R.id.shopping_myorder_listview);
        // The adapter also gets myhandler, so any message it sends arrives in handleMessage, which
        // acts only on what 0.
        adapter = new MallOrderListAdapter(getActivity(), mascots, myhandler);
        myorderList.setAdapter(adapter);
        myorderList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当不滚动时
                if (lastItem == itemsCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Stops at the end of the data. With 20 rows loaded and a TotalCount of 20, no
                    // request is made.
                    if (itemsCount < TotalCount) {
                        if (CheckNet.isNetworkConnected(getActivity())) {
                            // The page is advanced before the request. If the reply is null,
                            // parseData steps it back so the next idle scroll retries the same
                            // page.
                            pageIndex++;
                            getMyOrder();
                        } else {
                            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            // Runs on every scroll and only records the visible end. onScrollStateChanged compares
            // it with itemsCount.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 当前屏幕中，最后一个item
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });
        myorderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {

                Intent intent = new Intent(getActivity(), OrderLook.class);
                // position is used directly as an index into mascots, the list the adapter shows.
                intent.putExtra("payNo", mascots.get(position).getPayNo());
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

            }
        });
        OnClick listener = new OnClick();
        phoneBut.setOnClickListener(listener);
        // Only logged-in members load orders. Otherwise the list stays as it is.
        if (UserUtils.isLanded(getActivity())) {
            pageIndex = 1;
            getMyOrder();
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, including the first, and reloads from the first page.
        if (UserUtils.isLanded(getActivity())) {
            pageIndex = 1;
            getMyOrder();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that builds
     * the fragment. parseData runs here, not on the worker thread, and can therefore touch views.
     */
    Handler myhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    String result = msg.getData().getString("result");
                    parseData(result);
            }
        }

    };

    /**
     * Shows a confirmation dialog. Only the positive button hands phoneNumber and the request code
     * to UserUtils.setActionByPhone, and the negative button just closes the dialog.
     */
    protected void startPhone() {
        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("是否呼叫：" + "400-123-4567？")
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserUtils.setActionByPhone(getActivity(), phoneNumber, READ_CONTACTS_REQUEST_CODE);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Each call starts a new thread. The thread reads pageIndex when it runs, so any change made
     * before that point decides which page is fetched. When offline, it shows a toast and the
     * empty-state image instead.
     */
    public void getMyOrder() {
        if (!CheckNet.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
            image.setVisibility(View.VISIBLE);
        } else {
            isRun = true;

            new Thread(new GetMallOrderListThread()).start();
        }
    }

    /**
     * Set before a fetch thread starts. The thread clears it after one request, and onDestroy
     * clears it too, so a thread that has not yet checked it skips the request.
     */
    private boolean isRun = false;
    private boolean isMotionEvent = false;

    class GetMallOrderListThread implements Runnable {

        @Override
        public void run() {
            while (isRun) {
                // The page size is fixed at 20, and the member id comes from UserUtils on each
                // request.
                String result = ShangCheng.GetMallOrderList(getActivity(), pageIndex + "", 20 + "", UserUtils.getMemberId(getActivity()));
                Message msg = myhandler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.what = 0;
                msg.setData(b);
                myhandler.sendMessage(msg);
                // Clearing the flag ends the loop after a single request and reply.
                isRun = false;
            }
        }
    }

    /**
     * Three outcomes: a null reply steps the page back and shows the empty image; a TotalCount
     * below 1 shows the image and keeps the current rows; otherwise each listBase entry becomes a
     * MallMascot. Exceptions from parsing are only logged.
     */
    protected void parseData(String result) {
        if (result != null) {
            try {
                JSONObject jobject = new JSONObject(result);
                // If pageBase is absent, optJSONObject returns null and the next line throws. The
                // catch logs it and the rows stay unchanged.
                JSONObject pageBase = jobject.optJSONObject("pageBase");
                TotalCount = pageBase.optInt("TotalCount");
                if (TotalCount < 1) {
                    image.setVisibility(View.VISIBLE);
                    return;
                }
                // The first page replaces the shown rows, later pages are added to them, and
                // itemsCount becomes the number of rows loaded so far.
                if (pageIndex == 1 && mascots.size() > 0) {
                    // The list is emptied in place because the adapter holds this same list
                    // object. Replacing it would leave the adapter showing the old rows.
                    mascots.removeAll(mascots);
                }
                JSONArray array = jobject.optJSONArray("listBase");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    MallMascot mascot = new MallMascot();
                    // OrderId becomes payNo, which the item click passes to OrderLook.
                    mascot.setPayNo(object.optString("OrderId"));
                    mascot.setMascotId(object.optString("MascotId"));
                    mascot.setName(object.optString("Name"));
                    mascot.setHead(object.optString("Head"));
                    mascot.setIntroduce(object.optString("OrderId"));
                    mascot.setMaterial(object.optString("Material"));
                    mascot.setSize(object.optString("Size"));
                    mascot.setPrice(object.optDouble("Price"));
                    mascot.setNumber(object.optInt("Number"));
                    mascot.setStructureName(object.optString("StateName"));
                    mascot.setDate(object.optString("Uptime"));
                    mascot.setType(object.optString("Type"));
                    mascot.setTypeVal(object.optString("TypeVal"));
                    mascot.setFare(object.optInt("Fare"));
                    mascots.add(mascot);
                }
                // itemsCount is updated only when rows exist, and the adapter is told to redraw
                // only then.
                if (mascots.size() > 0) {
                    itemsCount = mascots.size();
                    image.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();

                } else {
                    image.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Page 1 is never lowered, so pageIndex stays at 1 or above.
            if (pageIndex > 1) {
                pageIndex--;
            }
            image.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only the phone button is handled, and clicks on any other view are ignored.
     */
    class OnClick implements Button.OnClickListener {
        public void onClick(View view) {
            if (view.getId() == R.id.shoping_myorder_phone) {
                startPhone();
            }
        }
    }


    private boolean checkInfo() {
        return true;
    }

    /**
     * get the out_trade_no for an order.
     */
    String getOutTradeNo() {
        // Ten digits of month, day, hour, minute and second, followed by Random.nextInt, which may
        // be negative. substring keeps the first 15 characters, so a suffix of -123456789 adds
        // "-1234".
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * Dismisses and drops the held progress dialog, if any. An exception from dismiss is logged
     * and does not propagate.
     */
    void closeProgress() {
        try {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        // A request already under way still posts its reply to myhandler.
        if (isRun) {
            isRun = false;
        }

        super.onDestroy();

    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    String sign(String signType, String content) {
        // Signs content with the private key from UrlIntrface.GetRsaPrivate.
        return Rsa.sign(content, UrlIntrface.GetRsaPrivate());
    }

    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo(double price) {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + "PARTNER_ID" + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller=" + "\"" + "seller@shop.example" + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + "吉祥商城吉祥物" + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + "吉祥商城吉祥物" + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + "http://notify.example/index.jsp"
                + "\"";

        // Each value is quoted and the pairs are joined with &. The price uses Java's default
        // double formatting, so 88 becomes total_fee="88.0".
        return orderInfo;
    }

}
