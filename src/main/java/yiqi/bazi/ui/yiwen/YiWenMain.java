/*
 * Builds the consultation tab screen. When the view is created it starts three background threads,
 * which fetch an ad list, a grouped service list and the app settings from the web service. Each
 * thread posts its raw reply to the shared handler under its own what code: 1 for ads, 2 for
 * services and 3 for settings. On the main thread the handler converts the reply with
 * splitXMLToJSon and parses it. Ads fill the banner pager, each service group gets its own titled
 * grid, and settings go to shared preferences. Taps on grid items come back through onItemClick,
 * which uses the group index and item position to find the chosen service and open the expert
 * list.
 */
package yiqi.bazi.ui.yiwen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.ServerItem;
import yiqi.bazi.ben.Settings;
import yiqi.bazi.ben.YiWenServerList;
import yiqi.bazi.common.ChildViewPager;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.yiwen.consultation.ConsultationDescription;
import yiqi.bazi.ui.yiwen.old.CounselingRecords;
import yiqi.bazi.ui.yiwen.phoneconsultation.ExpertList;
import yiqi.bazi.ui.yunshi.MyPagerAdapter;
import yiqi.bazi.utils.ListUtils;

import selnovio.com.mylibrary.common.MyGridLayoutManager;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 八字中的依闻Fragment
 */

public class YiWenMain extends Fragment implements View.OnClickListener, MyItemClickListener, MyItemLongClickListener {

    /**
     * Filled by parseData from the ad reply. setAdvManage builds one page per entry, and a banner
     * tap reads the entry at pagerIndex.
     */
    private List<YiWenBanner> bannerList = new ArrayList<>();
    /**
     * One entry per service group, in server order. A group's index here is the type value its
     * grid adapter reports back to onItemClick, so the list must keep its order while the grids
     * are shown.
     */
    private List<YiWenServerList> ServerList = new ArrayList<>();

    private ChildViewPager bannerView;
    private LinearLayout banner_point;
    /**
     * Index of the banner page now showing, updated by onPageSelected. It starts at 0 for the
     * first page.
     */
    private int pagerIndex = 0;
    /**
     * Number of banner indicator dots. setAdvManage sets it to the ad count, and it is passed to
     * ListUtils on every page change.
     */
    private int pointsCount = 0;

    private LinearLayout quick_consultation, server_content;
    private ImageView description_icon;
    private TextView my_order, consultation_price;

    /**
     * Each flag is set true just before its thread starts and cleared by that thread after one
     * request, so each loop body runs once per fetch call.
     */
    private boolean isADRun = false, islistRun = false, isSetRun = false, isOrderCountRun = false;

    public static Fragment newInstance() {
        YiWenMain yiWenMain = new YiWenMain();

        return yiWenMain;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs an analytics event each time the fragment is created.
        MobclickAgent.onEvent(getActivity(), "OpenExpertFragment");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so no container layout params are applied to the root view.
        View view = inflater.inflate(R.layout.yi_wen_main, null);
        viewInfo(view);

        // The three requests run on separate threads and may finish in any order. The handler
        // treats each result on its own, so none of them depends on another.
        GetAdList();
        GetServiceItemList();
        GetAppSettings();

        return view;
    }

    private void viewInfo(View v) {

        bannerView = (ChildViewPager) v.findViewById(R.id.yi_wen_banner);//依闻banner
        banner_point = (LinearLayout) v.findViewById(R.id.banner_point);//依闻banner的焦点坐标
        my_order = (TextView) v.findViewById(R.id.my_order);
        quick_consultation = (LinearLayout) v.findViewById(R.id.quick_consultation);
        server_content = (LinearLayout) v.findViewById(R.id.server_content);
        description_icon = (ImageView) v.findViewById(R.id.description_icon);
        consultation_price = (TextView) v.findViewById(R.id.consultation_price);

        // The banner height is half the device width, giving a 2:1 box. For example, a 1080 px
        // wide screen gives a 540 px tall banner.
        int width = UnitConverterUtils.getDeviceWidth(getActivity());
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        params.height = (int)(width * 0.5);
        bannerView.setLayoutParams(params);

        quick_consultation.setOnClickListener(this);
        description_icon.setOnClickListener(this);
        my_order.setOnClickListener(this);

        //viewpager的事件监听
        bannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Remembers the visible page so that a later single tap on the banner opens the ad
                // for that page.
                pagerIndex = position;
                // Redraws the indicator dots for the new page, using the dot count set in
                // setAdvManage.
                ListUtils.changePositionImage(banner_point, pointsCount, pagerIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quick_consultation:
                startActivity(new Intent(getActivity(), ConsultationDescription.class));
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.description_icon:
                showConsultationDescriptionDialog();
                break;
            case R.id.my_order:
                // The order history needs a logged-in user. Otherwise the login chooser is opened
                // with an empty second argument.
                if(UserUtils.isLanded(getActivity())) {
                    startActivity(new Intent(getActivity(), CounselingRecords.class));
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }else{
                    UserUtils.startChooseLanding(getActivity(), "");
                }

                break;
        }
    }

    /**
     * Fetches app settings off the main thread and posts the raw string with what = 3. A null
     * reply is still posted, and appSettingsParseData then returns at once.
     */
    class GetAppSettingsRun implements Runnable {
        public void run() {
            while (isSetRun) {
                String response = SharedWebServerData.GetAppSettings();
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", response);
                msg.setData(b);
                msg.what = 3;
                handler.sendMessage(msg);
                isSetRun = false;
            }
        }
    }

    /**
     * Fetches the grouped service list off the main thread and posts the raw string with what = 2
     * for serviceParseData.
     */
    class GetServiceItemListRun implements Runnable {
        public void run() {
            while (islistRun) {
                String response = SharedWebServerData.GetServiceItemList();
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", response);
                msg.setData(b);
                msg.what = 2;
                handler.sendMessage(msg);
                islistRun = false;
            }
        }
    }

    /**
     * Fetches the banner ad list off the main thread and posts the raw string with what = 1 for
     * parseData.
     */
    class GetAdListRun implements Runnable {

        public void run() {
            while (isADRun) {

                String response = SharedWebServerData.GetAdList();
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", response);
                msg.setData(b);
                msg.what = 1;
                handler.sendMessage(msg);
                isADRun = false;
            }
        }
    }

    /**
     * Built with the looper of the thread that creates the fragment, normally the main thread, so
     * the parse methods it calls may touch views. It dispatches on what (1 ads, 2 service groups,
     * 3 settings) and ignores any other code.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;

                case 2:
                    String result2 = msg.getData().getString("result");
                    serviceParseData(result2);
                    break;
                case 3:
                    String result3 = msg.getData().getString("result");
                    appSettingsParseData(result3);
                    break;
            }
        }
    };

    /**
     * 获取广告列表
     */
    private void GetAdList() {

        // When offline no thread starts and a toast is shown instead. Each of the three fetch
        // methods makes this check and shows its own toast.
        if (CheckNet.isNetworkConnected(getActivity())) {

            isADRun = true;
            GetAdListRun lr = new GetAdListRun();
            new Thread(lr).start();

        } else {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    protected void parseData(String result) {
        // A null reply leaves the current banner as it is.
        if (result == null) {
            return;
        }

        try {
            // The reply is first converted to a JSON string. Building a JSONArray from it throws
            // if it is not an array, which lands in the catch and leaves the banner unchanged.
            String responseStr = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("广告解析: "+responseStr);

            JSONArray jsonArray = new JSONArray(responseStr);

            // An empty array keeps the previous ads and pager rather than clearing them.
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                List<YiWenBanner> itemList = gson.fromJson(responseStr, new TypeToken<List<YiWenBanner>>() {
                }.getType());

                // Replaces the list contents in place so that the banner tap listener, which reads
                // bannerList, sees the new ads.
                bannerList.clear();
                bannerList.addAll(itemList);

                setAdvManage();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告轮播图
     */
    private void setAdvManage() {

        // The same placeholder image is shown while loading, for an empty URL and on failure.
        // Loaded images are cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.mall_cbg)
                .showImageForEmptyUri(R.mipmap.mall_cbg).showImageOnFail(R.mipmap.mall_cbg).cacheInMemory(true)
                .cacheOnDisc(true).build();

        YiWenBanner yiWenBanner;
        ArrayList<View> itemList = new ArrayList<View>();

        // One full-size, center-cropped ImageView per ad, in list order, so page i always shows
        // bannerList entry i.
        for (int i = 0; i < bannerList.size(); i++) {

            yiWenBanner = bannerList.get(i);

            ImageView view = new ImageView(getActivity());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.getInstance().displayImage(yiWenBanner.getAdImg(), view, options);
            itemList.add(view);
        }

        MyPagerAdapter itemPageAdapter = new MyPagerAdapter(itemList);
        bannerView.setAdapter(itemPageAdapter);

        // The dot count equals the page count, so the index from onPageSelected always selects an
        // existing dot.
        pointsCount = bannerList.size();
        ListUtils.loadPositionImage(getActivity(), banner_point, pointsCount);

        // The listener is replaced each time ads are set. On each tap it checks the network; when
        // online it logs an event whose name ends with the page index (page 2 adds the suffix 2)
        // and opens that ad's link in WebViewActivity.
        bannerView.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch() {
                if (!CheckNet.isNetworkConnected(getActivity())) {
                    Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
                } else {
                    MobclickAgent.onEvent(getActivity(), "ExpertFragment_OpenAdvertising"+pagerIndex);
                    YiWenBanner myItem = bannerList.get(pagerIndex);

                    Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                    mIntent.putExtra("url_str", myItem.getAdLink());
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
            }
        });
    }

    /**
     * 获取服务列表
     */
    private void GetServiceItemList(){
        // Same flow as GetAdList: start one thread if online, otherwise show a toast.
        if (CheckNet.isNetworkConnected(getActivity())) {

            islistRun = true;
            GetServiceItemListRun lr = new GetServiceItemListRun();
            new Thread(lr).start();

        } else {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    protected void serviceParseData(String result3) {
        if (result3 == null) {
            return;
        }

        try {
            // Each element must be an object holding a Title string and an ItemList value; the
            // ItemList is read back as text so that Gson can turn it into ServerItem objects.
            String JSonData = SharedWebServerData.splitXMLToJSon(result3);
            System.out.println("服务列表解析:" + JSonData);

            JSONArray jsonAdArray = new JSONArray(JSonData);
            // Cleared before parsing. If parsing throws partway, only the groups parsed so far
            // remain, and setServiewList is not called.
            ServerList.clear();
            for (int i = 0; i < jsonAdArray.length(); i++) {
                JSONObject jsonAdObj = jsonAdArray.optJSONObject(i);

                YiWenServerList item = new YiWenServerList();
                String Title = jsonAdObj.optString("Title");
                String ItemListJson = jsonAdObj.optString("ItemList");

                Gson gson = new Gson();
                List<ServerItem> itemList = gson.fromJson(ItemListJson, new TypeToken<List<ServerItem>>() {}.getType());

                item.setTitle(Title);
                item.setItemList(itemList);

                ServerList.add(item);
            }

            // Builds the grids only after every group has parsed.
            setServiewList();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取应用配置信息
     */
    private void GetAppSettings(){
        if (CheckNet.isNetworkConnected(getActivity())) {

            isSetRun = true;
            GetAppSettingsRun lr = new GetAppSettingsRun();
            new Thread(lr).start();

        } else {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 应用配置列表解析
     */
    protected void appSettingsParseData(String result3) {
        // A null reply leaves the stored settings as they are.
        if (result3 == null) {
            return;
        }

        try {
            String JSonData = SharedWebServerData.splitXMLToJSon(result3);

            // 校验返回数据是否为JSON数组
            JSONArray jsonAdArray = new JSONArray(JSonData);
            Gson gson = new Gson();
            List<Settings> itemList = gson.fromJson(JSonData, new TypeToken<List<Settings>>() {}.getType());
            setSettings(itemList);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 应用配置写入SP
     */
    private void setSettings(List<Settings> itemList) {

        // Settings are matched by exact, case-sensitive name; any other name is only printed. If a
        // name appears twice, the later value overwrites the earlier one in preferences.
        for (int i = 0; i < itemList.size(); i++) {
            Settings set = itemList.get(i);

            System.out.println("配置信息:" + set.getSettingName());
            // The price is stored and also shown followed by the unit 元/次. For example, a value of
            // 30 displays as 30元/次.
            if (set.getSettingName().equals("onlineprice")) {

                SharedPreferencesUtil.putString(getActivity(), "onlineprice", set.getSettingValue());
                consultation_price.setText(set.getSettingValue()+"元/次");

            }

            if (set.getSettingName().equals("csmobile")) {

                SharedPreferencesUtil.putString(getActivity(), "csmobile", set.getSettingValue());

            }

            if (set.getSettingName().equals("expertShareUrl")) {

                SharedPreferencesUtil.putString(getActivity(), "expertShareUrl", set.getSettingValue());

            }

            if (set.getSettingName().equals("expertShareTitle")) {

                SharedPreferencesUtil.putString(getActivity(), "expertShareTitle", set.getSettingValue());

            }
        }
    }

    /**
     * 服务列表处理
     */
    @SuppressLint("InflateParams")
    private void setServiewList() {

        // One block is inflated per group that has items and appended to server_content. Empty
        // groups are skipped but keep their index, so each grid's type still matches its
        // ServerList position.
        for (int i = 0; i < ServerList.size(); i++) {

            YiWenServerList item = ServerList.get(i);
            String Title = item.getTitle();
            List<ServerItem> itemList = item.getItemList();
            int size = itemList.size();

            if (size > 0) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.yi_wen_server_item, null);
                TextView title = (TextView) view.findViewById(R.id.title);
                ImageView title_icon = (ImageView) view.findViewById(R.id.title_icon);
                RecyclerView id_recyclerview = (RecyclerView) view.findViewById(R.id.id_recyclerview);

                title.setText(Title);

                // Only the block for group index 0 keeps its title icon, and that icon opens the
                // phone consultation dialog.
                if(i > 0){
                    title_icon.setVisibility(View.GONE);
                }

                title_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPhoneConsultationDescriptionDialog();
                    }
                });

                // Three-column grid, which matches the three-per-row arithmetic in setListHeight.
                id_recyclerview.setLayoutManager(new MyGridLayoutManager(getActivity(), 3));

                // Passes the group index as type so that onItemClick can find the right group.
                yiWenAdapter adapter = new yiWenAdapter(getActivity(), itemList, i);
                id_recyclerview.setAdapter(adapter);
                adapter.setOnItemClickListener(this);
                adapter.setOnItemLongClickListener(this);

                id_recyclerview.setItemAnimator(new DefaultItemAnimator());
                id_recyclerview.addItemDecoration(new DividerGridItemDecoration(getActivity()));

                server_content.addView(view);
            }
        }
    }

    /**
     *动态设置列表高度
     */
    private void setListHeight(RecyclerView id_recyclerview, int size) {

        // Each row is 110 dp converted to pixels, and the row count is size / 3 rounded up. For
        // example, 7 items give 2 full rows, and 2 × 3 < 7 adds one more, so 3 rows at 330 dp.
        int height_unit = UnitConverterUtils.dip2px(getActivity(), 110);
        int height;

        int rows = size / 3;
        if (rows * 3 < size) {
            rows += 1;
        }

        height = height_unit * rows;

        ViewGroup.LayoutParams params = id_recyclerview.getLayoutParams();
        params.height = height;
        id_recyclerview.setLayoutParams(params);
    }

    @Override
    public void onItemClick(View view, int postion, int type) {

        // type is the group index and postion the item index inside that group, both reported by
        // the adapter. The item's name and service id go to ExpertList as extras.
        ServerItem serverItem = ServerList.get(type).getItemList().get(postion);
        String serviceName = serverItem.getName();
        int id = serverItem.getServiceId();
        Intent mIntent = new Intent(getActivity(), ExpertList.class);
        mIntent.putExtra("serviceName", serviceName);
        mIntent.putExtra("serviceId", id);
        startActivity(mIntent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * Long clicks are received but do nothing here; the adapter still marks them as consumed.
     */
    @Override
    public void onItemLongClick(View view, int postion) {

    }

    /**
     * 在线咨询说明
     */
    private void showConsultationDescriptionDialog() {

        // Builds a new dialog with the car_order_dialog style on every call. Both the close icon
        // and the close button dismiss it.
        View textEntryView = getActivity().getLayoutInflater().inflate(R.layout.consultation_description_dialog, null);

        ImageView close_icon = (ImageView) textEntryView.findViewById(R.id.close_icon);
        Button close_but = (Button) textEntryView.findViewById(R.id.close_but);

        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(textEntryView);
        dialog.show();

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        close_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    /**
     * 电话咨询说明
     */
    private void showPhoneConsultationDescriptionDialog() {

        // Same pattern as the online consultation dialog, but with the phone consultation layout;
        // it opens from the first group's title icon.
        View textEntryView = getActivity().getLayoutInflater().inflate(R.layout.phone_consultation_description_dialog, null);

        ImageView close_icon = (ImageView) textEntryView.findViewById(R.id.close_icon);
        Button close_but = (Button) textEntryView.findViewById(R.id.close_but);

        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(textEntryView);
        dialog.show();

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        close_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }
}
