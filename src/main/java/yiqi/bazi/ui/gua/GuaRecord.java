/*
 * Shows a list of saved divination records and lets the user filter them by label, open one, or
 * delete one. Setup posts a delayed message, and the handler then calls getRecord. getRecord moves
 * any records still held in the "yiqi.gua" SharedPreferences into the database through
 * GuaDBManage, clears those preferences, and then calls getData. getData fills guaArray, the list
 * the adapter was built with, from the database, using tyepIndex as the filter. The label popup
 * sets tyepIndex and reloads the list, and handler message 1 deletes the record at the position
 * carried in arg1.
 */
package yiqi.bazi.ui.gua;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.GuaAdapter;
import yiqi.bazi.ben.GuaBean;
import yiqi.bazi.database.GuaDBManage;
import yiqi.bazi.swipelist.BaseSwipeListViewListener;
import yiqi.bazi.utils.MyDate;

import selnovio.com.mylibrary.BaseActivity;

/**
 * 
 * 摇卦记录
 *
 */
@Deprecated
public class GuaRecord extends BaseActivity implements View.OnClickListener{
    /**
     * Set from the display metrics in viewInfo; it is public static, so other code can read it
     * once this activity has run setup.
     */
    public static int deviceWidth;
    SwipeRecyclerView mRecyclerView;

    /**
     * The adapter is built on this same list object, so getData and delGua change it in place and
     * then notify the adapter.
     */
    List<GuaBean> guaArray = new ArrayList<>();
    private GuaAdapter adapter;

    private ImageView gua_order_list_return;
    private TextView guaAbel;
    private LinearLayout img;
    private PopupWindow popupWindow;
    private int tyepIndex = 0; // 当前选中的标签下标，0：全部
    /**
     * Button i matches label index i, and that index becomes tyepIndex; there are 18 ids, and
     * index 0 means all records.
     */
    private int[] labelButIds = new int[] { R.id.search_label01, R.id.search_label02, R.id.search_label03,
            R.id.search_label04, R.id.search_label05, R.id.search_label06, R.id.search_label07, R.id.search_label08,
            R.id.search_label09, R.id.search_label10, R.id.search_label11, R.id.search_label12, R.id.search_label13,
            R.id.search_label14, R.id.search_label15, R.id.search_label16, R.id.search_label17, R.id.search_label18 };
    /**
     * These stay null until the popup is first built in shwoAbelPopupWindow.
     */
    private Button[] labelButs = new Button[labelButIds.length];



    /**
     * Message 1 deletes the row whose position is in arg1; message 2 imports and loads the
     * records.
     */
    private Handler myHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    int position = msg.arg1;
                    delGua(position);
                    break;
                case 2:
                    getRecord();
            }

        };

    };

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.gua_result_record);
        setTitleContent("有事求卦", 8, 8);
        MobclickAgent.onEvent(GuaRecord.this, "OpenGuaRecord");
        viewInfo();

    }

    private void viewInfo() {

        deviceWidth = getResources().getDisplayMetrics().widthPixels;
        gua_order_list_return = (ImageView) findViewById(R.id.activity_return01);
        guaAbel = (TextView) findViewById(R.id.activity_text);
        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.gua_order_list);
        guaAbel.setText("标签");

        adapter = new GuaAdapter(this, guaArray);
        mRecyclerView.setAdapter(adapter);

        img = (LinearLayout) findViewById(R.id.gua_order_img_no_data);


        gua_order_list_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        guaAbel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                shwoAbelPopupWindow();
            }
        });

        // The load runs from the message queue 50 ms later rather than inside setup, so the view
        // setup finishes first.
        myHandler.sendEmptyMessageDelayed(2, 50);
    }

    protected void shwoAbelPopupWindow() {
        // The popup and its button listeners are created only once; later calls reuse the same
        // window, so the last highlighted label stays highlighted.
        if (popupWindow == null) {
            // 加载弹出窗体的布局
            View view = LayoutInflater.from(this).inflate(R.layout.abel_popup_window, null);
            for (int i = 0; i < labelButIds.length; i++) {
                labelButs[i] = (Button) view.findViewById(labelButIds[i]);
                labelButs[i].setOnClickListener(this);
            }

            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);

            popupWindow.setTouchable(true);

            popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false does not consume the touch, so the popup handles it
                    // normally.
                    return false;
                }
            });
            // 设置窗体背景
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.Text01));

        }

        // 显示窗体，显示在标签按钮的下方
        popupWindow.showAsDropDown(guaAbel);

    }

    /**
     * Opens the result screen for a tapped record, passing its hexagram array, thing id, time and
     * the formatted user string.
     */
    class TestBaseSwipeListViewListener extends BaseSwipeListViewListener {

        @Override
        public void onClickFrontView(int position) { //点击某一项之后会发生的事情
            super.onClickFrontView(position);

            GuaBean gua = guaArray.get(position);

            long time = gua.getTime();
            String userString = MyDate.getUserString(time);

            boolean isFree= true;
            // Thing ids 7, 8, 13, 14 and 15 make isFree false; every other id keeps it true.
            if(gua.thingId == 7 || gua.thingId == 8 || gua.thingId == 13 || gua.thingId == 14 || gua.thingId == 15){
                isFree = false;
            }
            Intent intent = new Intent(GuaRecord.this, GuaResult.class);
            intent.putExtra("type", 1);
            intent.putExtra("array", gua.getGuaArray());
            intent.putExtra("thing", gua.getThingId());
            intent.putExtra("userString", userString);
            intent.putExtra("time", gua.getTime());
            intent.putExtra(isFree ? "" : "id", gua.getGuaId()+"");
            intent.putExtra("isFree",isFree);
            startActivity(intent);

        }

        @Override
        public void onDismiss(int[] reverseSortedPositions) {
            for (int position : reverseSortedPositions) {
            }
            adapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onClick(View v) {
        // Tapping the button at index 2, for example, sets tyepIndex to 2, highlights that button,
        // re-queries with queryAddress(2) and closes the popup.
        for (int i = 0; i < labelButIds.length; i++) {
            if (v.getId() == labelButIds[i]) { //点击标签的某一项后会发生的事情
                tyepIndex = i;
                setLabeButBg(i);
                getData();
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 设置标签按钮 背景
     */
    private void setLabeButBg(int n) {
        int label_normal55 = getResources().getColor(R.color.ViewBg05);
        int label_normal55_host = getResources().getColor(R.color.Text10);
        // Only the button at n gets the bg_search_normal55 background and the ViewBg05 text
        // colour; every other button gets the "_host" background and the Text10 colour.
        for (int i = 0; i < labelButs.length; i++) {
            if (i == n) {
                labelButs[i].setBackgroundResource(R.drawable.bg_search_normal55);
                labelButs[i].setTextColor(label_normal55);
            } else {
                labelButs[i].setBackgroundResource(R.drawable.bg_search_normal55_host);
                labelButs[i].setTextColor(label_normal55_host);
            }
        }
    }


    void getRecord() {
        SharedPreferences sp = getSharedPreferences("yiqi.gua", Context.MODE_PRIVATE);
        // Each stored value is expected to be four fields joined by "#": the hexagram array, a
        // numeric thing id, the type and a time string. A non-numeric second field makes parseInt
        // throw, and fewer than four fields cause an index error.
        Object[] strings = sp.getAll().values().toArray();
        if (strings.length > 0) {
            GuaDBManage guaDBManage = new GuaDBManage(this);
            for (int i = 0; i < strings.length; i++) {
                String[] guStrings = strings[i].toString().split("#");
                GuaBean guaBean = new GuaBean();
                guaBean.setGuaArray(guStrings[0]);
                guaBean.setThingId(Integer.parseInt(guStrings[1]));
                guaBean.setType(guStrings[2]);
                guaBean.setTime(MyDate.getStringNowNianYueRiShi(guStrings[3]));
                guaDBManage.addGua(guaBean);

            }
            guaDBManage.closeDb();
            // Clearing the preferences after the import stops the same records from being added to
            // the database again on the next open; commit writes the change synchronously.
            sp.edit().clear().commit();

        }
        getData();
        // Hides the progress indicator only after the list has been filled or shown as empty.
        setProgressVisibility(View.GONE);
    }

    /**
     * 从数据库中获取数据 添加到adapter中
     */
    private void getData() {
        if (guaArray.size() > 0) {
            // Empties the list in place instead of replacing it, so the adapter keeps pointing at
            // the list that is shown.
            guaArray.removeAll(guaArray);
        }
        GuaDBManage guaDBManage = new GuaDBManage(this);
        List<GuaBean> guaBeanArrayDB = null;
        // A positive index asks the database for that label only, while 0 uses the query with no
        // argument.
        if (tyepIndex > 0) {
            guaBeanArrayDB = guaDBManage.queryAddress(tyepIndex);
        } else {
            guaBeanArrayDB = guaDBManage.queryAddress();
        }

        if (guaBeanArrayDB.size() > 0){
            guaArray.addAll(guaBeanArrayDB);
        }

        guaDBManage.closeDb();
        // An empty result hides the list and shows the no-data image; a non-empty result does the
        // reverse.
        if (guaArray.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a pipe-separated string of fixed values plus the text found between the markers 历 and
     * 年, 年 and 月, 月 and 日, and from 日 up to one character before 时. If 年, 月, 日 or 时 is missing
     * from dataStr, indexOf returns -1 and substring throws.
     */
    public String getUserString(String dataStr) {
        StringBuilder sb = new StringBuilder();
        sb.append("未知|");
        sb.append("男|");
        sb.append("公历|");
        sb.append(dataStr.substring(dataStr.indexOf("历")+1, dataStr.indexOf("年")) + "|");
        sb.append(dataStr.substring(dataStr.indexOf("年")+1, dataStr.indexOf("月")) + "|");
        sb.append(dataStr.substring(dataStr.indexOf("月")+1, dataStr.indexOf("日")) + "|");
        sb.append(dataStr.substring(dataStr.indexOf("日")+1, dataStr.indexOf("时")-1) + "|");
        sb.append("0|");
        sb.append("否");
        return sb.toString();
    }

    /**
     * 删除卦
     */
    protected void delGua(int position) {
        // Position must be a valid index into guaArray; the database row is deleted by its gua id
        // before the entry is removed from the list.
        GuaBean gua = guaArray.get(position);
        GuaDBManage db = new GuaDBManage(this);
        db.delGua(gua.getGuaId());
        db.closeDb();
        guaArray.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
		/* 友盟 */
        MobclickAgent.onPageStart("OpenGuaRecord");
        MobclickAgent.onResume(GuaRecord.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
		/* 友盟 */
        MobclickAgent.onPageEnd("OpenGuaRecord");
        MobclickAgent.onPause(GuaRecord.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is applied right after the default back handling, so it is used for
        // this activity's exit transition.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
        System.gc();
    }
}
