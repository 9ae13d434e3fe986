/*
 * Lets the user choose which cards appear and in what order, by moving entries between a list
 * loaded from getShowBlockCard and one loaded from getHideBlockCard, then uploading both lists.
 * Both lists are read from JSON in viewInfo, stripped of ids shared between them, and bound to two
 * adapters that keep references to the same List objects. Every move or reorder edits those lists
 * in place and then notifies both adapters, and hidden-list moves also resize its container.
 * Saving serializes both lists, posts them on a pool thread, and passes the reply back through a
 * Handler to parseData. Only a success status from the server stores the strings locally and
 * closes the screen.
 */
package yiqi.bazi.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.HaveCarAdapter;
import yiqi.bazi.adapter.NotCarAdapter;
import yiqi.bazi.ben.BlockCard;
import yiqi.bazi.common.ItemDragHelperCallback;
import yiqi.bazi.common.RecycleViewDivider;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class CarSetActivity extends BaseActivity implements View.OnClickListener {
    private TextView return_but, save_but;
    private SwipeRecyclerView recyclerview1;
    private RecyclerView recyclerview2;
    private LinearLayout recyclerview2_layout;
    /**
     * Both lists are handed to the adapters by reference, so any add, remove or drag here is what
     * the adapters draw after a notify call.
     */
    private List<BlockCard> mDataList1;
    private List<BlockCard> mDataList2;
    private HaveCarAdapter mAdapter1;
    private NotCarAdapter mAdapter2;
    /**
     * Set when saving and read again in parseData, so a successful reply stores exactly the
     * strings that were sent.
     */
    private String ShowBlockCard, HideBlockCard;

    /**
     * Runs as the screen's setup step; analytics are logged first, and the progress indicator and
     * title are hidden before the lists are built.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_set);
        MobclickAgent.onEvent(this, "CarSetActivity");
        setProgressVisibility(View.GONE);
        setTitleVisibility(View.GONE);
        viewInfo();

    }


    private void viewInfo() {
        return_but = ViewUtls.find(this, R.id.return_but);//返回
        save_but = ViewUtls.find(this, R.id.save_but);//保存

        recyclerview1 = ViewUtls.find(this, R.id.recyclerview1);
        recyclerview2 = ViewUtls.find(this, R.id.recyclerview2);//没显示
        recyclerview2_layout = ViewUtls.find(this, R.id.recyclerview2_layout);//没显示

        // Both lists must be loaded before filterCar, which compares ids between them, and before
        // the adapters that draw them are created.
        mDataList1 = blockCards(UserUtils.getShowBlockCard(this));
        mDataList2 = blockCards(UserUtils.getHideBlockCard(this));
        System.out.println("mDataList2: " + mDataList2);
        //处理集合数据
        filterCar();
        //有 可显示的 牌 列表
        setCarHaveContent();
        //没有 可显示的 牌 列表
        setCarNotContent();


        return_but.setOnClickListener(this);
        save_but.setOnClickListener(this);
    }

    /** The cards last saved here (JSON of the lists), none when nothing is stored. */
    private List<BlockCard> blockCards(String json) {
        // Gson rebuilds the list through a TypeToken because a plain List.class would lose the
        // BlockCard element type.
        List<BlockCard> list = new Gson().fromJson(json, new TypeToken<List<BlockCard>>() {}.getType());
        return list == null ? new ArrayList<BlockCard>() : list;
    }

    /**
     * 判断虚拟键盘显示隐藏的方法
     */
    public boolean checkDeviceHasNavigationBar() {
        // The system boolean resource comes first; the qemu.hw.mainkeys property, read by
        // reflection, then overrides it when it is "1" or "0". Any reflection failure is swallowed
        // and the resource value stands.
        Resources rs = getResources();
        int resId = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigationBar = false;
        if (resId > 0) {
            hasNavigationBar = rs.getBoolean(resId);
        }
        try {
            // qemu.hw.mainkeys 为 "1" 表示没有导航栏, "0" 表示有导航栏
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            String navBarOverride = (String) systemPropertiesClass.getMethod("get", String.class)
                    .invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    /**
     * 处理集合数据
     */
    private void filterCar() {
        // Removes from the second list every card whose id also appears in the first, so no card
        // is drawn in both lists.
        for (int i = 0; i < mDataList2.size(); i++) {
            if (isContent(mDataList2.get(i))) {
                // After a removal the next element moves into index i, and i-- makes the loop
                // check it. Example: ids [3,4,6] with 4 in the first list: 4 is removed at index
                // 1, 6 moves to index 1 and is still checked.
                mDataList2.remove(i);
                i--;
            }
        }
    }

    /**
     * Linear scan of the first list by id, so filterCar costs up to the product of both list
     * sizes.
     */
    private boolean isContent(BlockCard bc) {
        for (int i = 0; i < mDataList1.size(); i++) {
            if (mDataList1.get(i).getId() == bc.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the clicked view's id; only the back and save buttons are registered here.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.return_but) {//返回
            onBackPressed();


        } else if (i == R.id.save_but) {//保存
            // The upload needs a member id, so it runs only when UserUtils.isLanded reports true;
            // otherwise the screen closes without saving anything.
            if (UserUtils.isLanded(this)) {

                Gson gson = new Gson();

                // The order of the first list at this moment, including drags, is the order that
                // gets sent.
                ShowBlockCard = gson.toJson(mDataList1);

                gson = new Gson();
                HideBlockCard = gson.toJson(mDataList2);
                if (HideBlockCard == null) HideBlockCard = "";

                UpdateMemberBlockCard(ShowBlockCard, HideBlockCard);
            } else {

                onBackPressed();
            }

        }
    }

    /**
     * Builds the first list with a swipe menu on each row and drag reordering through
     * ItemTouchHelper.
     */
    private void setCarHaveContent() {

        recyclerview1.setLayoutManager(new LinearLayoutManager(this)); // 布局管理器。

        mAdapter1 = new HaveCarAdapter(this, mDataList1);
        recyclerview1.setSwipeMenuCreator(mSwipeMenuCreator);
        recyclerview1.setOnItemMenuClickListener(mMenuItemClickListener);

        // 可拖拽
        ItemDragHelperCallback callback = new ItemDragHelperCallback(mAdapter1);
        // The same callback and helper are also handed to the adapter, so the adapter can start
        // drags itself rather than relying on long-press alone.
        final ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerview1);
        mAdapter1.setItemDragHelperCallback(callback);
        mAdapter1.setItemDragHelper(mItemTouchHelper);

        recyclerview1.setAdapter(mAdapter1); // 设置适配器。
        recyclerview1.setItemAnimator(new DefaultItemAnimator());
        recyclerview1.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.list_item08)));
        mAdapter1.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                switch (view.getId()) {
                    case R.id.car_edit://信息
                        // Tapping the row's car_edit view opens its right swipe menu, giving a
                        // second way to reach the delete action.
                        recyclerview1.smoothOpenRightMenu(position);
                        break;

                }

            }
        });
    }

    /**
     * Builds the second list; tapping an entry moves that card to the end of the first list.
     */
    private void setCarNotContent() {
        System.out.println("mDataList2: " + mDataList2);
        recyclerview2.setLayoutManager(new LinearLayoutManager(this)); // 布局管理器。

        mAdapter2 = new NotCarAdapter(this, mDataList2);
        mAdapter2.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                switch (view.getId()) {
                    case R.id.car_edit://信息
                        // The card is added before it is removed, since get(position) must still
                        // find it in the second list.
                        mDataList1.add(mDataList2.get(position));
                        mDataList2.remove(position);
                        mAdapter1.notifyDataSetChanged();
                        mAdapter2.notifyDataSetChanged();
                        setRecyclViewHeight();

                        break;

                }

            }
        });

        recyclerview2.setAdapter(mAdapter2); // 设置适配器。
        recyclerview2.setItemAnimator(new DefaultItemAnimator());
        recyclerview2.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL));


        // Nested scrolling is turned off and the container height is set by hand, so every hidden
        // card is shown at full height inside the outer scrolling layout.
        recyclerview2.setNestedScrollingEnabled(false);
        setRecyclViewHeight();
    }

    /**
     * Sizes the container as a 24dp header plus 47dp per hidden card, each converted to pixels
     * separately. Example: 3 cards give dip2px(24) + 3 × dip2px(47), about 165dp.
     */
    private void setRecyclViewHeight() {
        int prompt_height = UnitConverterUtils.dip2px(this, 24);
        int item_height = UnitConverterUtils.dip2px(this, 47);
        // This must run again after every change to the second list, or the container would clip
        // rows or leave an empty gap.
        int item_z_height = item_height * mDataList2.size();

        ViewGroup.LayoutParams lp = recyclerview2_layout.getLayoutParams();
        lp.height = prompt_height + item_z_height;
        recyclerview2_layout.setLayoutParams(lp);
    }

    /**
     * 设置侧滑删除排开
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        // Each row gets one right-side red delete item, dp_70 wide and matching the row's height.
        @Override
        public void onCreateMenu(SwipeMenu lefMenu, SwipeMenu rightMenu, int position) {
            // 在Item右侧添加一个菜单。
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(CarSetActivity.this).setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(12)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        // Handles the delete item: a card whose id is 1, 2 or 5 stays where it is and a toast
        // names it, while any other card moves to the end of the second list.
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // The id and title are read before the direction is checked, so the blocked ids are
            // refused whichever menu side was tapped.
            int id = mDataList1.get(adapterPosition).getId();
            String Title = mDataList1.get(adapterPosition).getTitle();
            if (id == 1 || id == 2 || id == 5) {
                Toast.makeText(CarSetActivity.this, Title + "不能被删除", Toast.LENGTH_SHORT).show();
            } else {
                // 菜单在Item中的Position：
                int menuPosition = menuBridge.getPosition();

                // Only the right menu acts, since the creator adds items only on that side.
                if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                    mDataList2.add(mDataList1.get(adapterPosition));
                    mDataList1.remove(adapterPosition);


                    mAdapter1.notifyDataSetChanged();
                    mAdapter2.notifyDataSetChanged();
                    setRecyclViewHeight();
                }
            }
        }
    };


    //更新提交会员牌面
    private void UpdateMemberBlockCard(String ShowBlockCard, String HideBlockCard) {
        // Without a connection the user only gets a toast; no request is made and the spinner
        // stays hidden.
        if (CheckNet.isNetworkConnected(this)) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            params.add(new BasicNameValuePair("showBlockStr", ShowBlockCard));
            params.add(new BasicNameValuePair("hideBlockStr", HideBlockCard));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));

            setProgressVisibility(View.VISIBLE);

            // The runnable is kept in a field so that onDestroy can cancel it through the pool.
            run = new UpdateMemberBlockCardRun(params);
            ThreadPoolManager.getsInstance().execute(run);

        } else {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }


    }

    UpdateMemberBlockCardRun run;

    /**
     * Runs the blocking web call off the main thread and hands the raw reply to the handler.
     */
    class UpdateMemberBlockCardRun implements Runnable {
        List<NameValuePair> params;

        UpdateMemberBlockCardRun(List<NameValuePair> params) {
            this.params = params;
        }


        @Override
        public void run() {
            String result = SharedWebServerData.GetIosWebData("UpdateMemberBlockCard", params);
            Message m = new Message();
            Bundle b = new Bundle();
            b.putString("result", result);
            m.setData(b);
            // what = 1 is the only case the handler acts on; a null reply is still sent and
            // parseData deals with it.
            m.what = 1;
            handler.sendMessage(m);
        }
    }

    /**
     * Runs on the main thread through the handler, so toasts and view changes are allowed here.
     */
    private void parseData(String result) {
        System.out.println("设置: " + result);


        // A null reply returns before the try block, so its finally never runs, and the spinner
        // has to be hidden here.
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {

            result = SharedWebServerData.splitXMLToJSon(result);

            JSONObject jsob = new JSONObject(result);
            // optInt gives 0 when "Status" is missing or not a number, so only an explicit 1
            // counts as success.
            int b = jsob.optInt("Status");
            if (b == 1) {
                Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
                UserUtils.putShowBlockCard(this,ShowBlockCard);
                UserUtils.putHideBlockCard(this,HideBlockCard);
                onBackPressed();
            } else {
                Toast.makeText(this, "设置失败", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "设置失败", Toast.LENGTH_SHORT).show();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Created with the no-argument constructor on the main thread, so messages sent from the pool
     * thread are handled on the main looper.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    parseData(result);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The page start and resume calls here pair with the page end and pause calls in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CarSetActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CarSetActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending upload when the screen is destroyed; run is null if no save was ever
        // started.
        ThreadPoolManager.getsInstance().cancel(run);
    }

    @Override
    public void onBackPressed() {
        // Sets the slide-right transition used when the screen closes, both from the back key and
        // from onClick or parseData.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        super.onBackPressed();
    }
}
