/*
 * Shows the locally saved history for one of four record kinds (names, companies, numbers or
 * plates), picked by the TYPE extra, in a list backed by NameResultListAdapter and NameDBManage.
 * getIntentData must run before getDataFromDB, because the type decides which query fills mList
 * and which element type it holds. A single-row delete arrives as a message on mHandler, which the
 * adapter receives. The handler removes the database record first and then the list entry. The
 * clear button runs the same per-kind delete for every row. Tapping a row builds an Intent for the
 * matching result screen, with that row's data split into the extras that screen reads.
 */
package yiqi.bazi.ui.minghancesuan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.adapter.NameResultListAdapter;
import yiqi.bazi.ben.NameData;
import yiqi.bazi.database.NameDBManage;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 历史记录
 *
 */
@Deprecated
public class MinghaoRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the record kind: 0 names, 1 companies, 2 numbers, 3 plates, matching
     * the switch cases below.
     */
    public static final String TYPE = "type";// 数据类型

    private ListView listView;
    /**
     * Created in getDataFromDB together with mList; stays null until then.
     */
    private BaseAdapter mAdapter = null;
    private int type;// 类型
    private LinearLayout llTips;

    NameDBManage nameDB = null;
    /**
     * Holds NameData elements for type 0 and String elements for types 1 to 3; the casts in the
     * handler, clearData and the click listener depend on this pairing.
     */
    private ArrayList mList;

    /**
     * The adapter is given this handler in getDataFromDB; arg1 is the index into mList of the row
     * to delete.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                switch (type) {
                    case 0:// 姓名
                        NameData mData = (NameData) mList.get(msg.arg1);
                        nameDB.delNameData(mData.name);
                        break;
                    case 1:// 公司
                        String mRerord = (String) mList.get(msg.arg1);
                        // The second argument picks the record category: "2" for company rows, "3"
                        // for number rows (see next case); clearData passes the same codes.
                        nameDB.delOneData(mRerord, "2");// 删除
                        break;
                    case 2:// 号码
                        mRerord = (String) mList.get(msg.arg1);
                        nameDB.delOneData(mRerord, "3");// 删除
                        break;
                    case 3:// 车牌号
                        mRerord = (String) mList.get(msg.arg1);
                        // A plate string is split into its first character, its second character
                        // and the rest, for example "ABCDEFG" gives "A", "B" and "CDEFG"; a string
                        // shorter than two characters makes substring throw.
                        String plate_one = mRerord.substring(0, 1);
                        String plate_two = mRerord.substring(1, 2);
                        String plate_three = mRerord.substring(2, mRerord.length());
                        nameDB.delPlateData(plate_one, plate_two, plate_three);
                        break;
                }
            }
            // Runs after the database delete because that delete reads the element at arg1; when
            // the last row goes, the empty tips view is shown.
            mList.remove(msg.arg1);
            mAdapter.notifyDataSetChanged();
            if (mList.size() == 0) {
                llTips.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_minghao_record);
        setTitleText("历史记录");

        // Views are found before the data load because getDataFromDB sets the adapter on listView
        // and toggles llTips.
        getIntentData();
        initView();

        // Must exist before getDataFromDB, which queries through it.
        nameDB = new NameDBManage(this);

        getDataFromDB();

        setProgressVisibility(View.GONE);
    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);

        TextView tvClear = (TextView) ViewUtls.find(this, R.id.activity_text);
        tvClear.setText("清空");
        tvClear.setOnClickListener(this);

        listView = (ListView) ViewUtls.find(this, R.id.listview);
        llTips = (LinearLayout) ViewUtls.find(this, R.id.ll_tips);
        // Pauses image loading while the list scrolls and while it flings (both flags true).
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));// 支持滑动时不加载图片
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // A missing extra falls back to 0, the name history.
        type = intent.getIntExtra(TYPE, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.activity_text:// 清除
                // Skips the database work and the success toast when there is nothing to clear.
                if (mList != null && mList.size() > 0) {
                    clearData();
                }
                break;
        }
    }

    /**
     * Deletes every row with the same per-kind database call as the single delete, then empties
     * the list, refreshes the adapter, shows a toast and shows the empty tips.
     */
    private void clearData() {
        switch (type) {
            case 0:// 姓名
                for (int i = 0; i < mList.size(); i++) {
                    NameData mData = (NameData) mList.get(i);// 删除数据
                    nameDB.delNameData(mData.name);
                }
                break;
            case 1:// 公司
                for (int i = 0; i < mList.size(); i++) {
                    String mRerord = (String) mList.get(i);
                    nameDB.delOneData(mRerord, "2");// 删除
                }
                break;
            case 2:// 号码
                for (int i = 0; i < mList.size(); i++) {
                    String mRerord = (String) mList.get(i);
                    nameDB.delOneData(mRerord, "3");// 删除
                }
                break;
            case 3:// 车牌号
                for (int i = 0; i < mList.size(); i++) {
                    String mRerord = (String) mList.get(i);
                    String plate_one = mRerord.substring(0, 1);
                    String plate_two = mRerord.substring(1, 2);
                    String plate_three = mRerord.substring(2, mRerord.length());
                    nameDB.delPlateData(plate_one, plate_two, plate_three);
                }
                break;
        }

        // Cleared only after the loop, because the loop reads each entry to build its delete call.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        ToastUtil.showShortToast("清除成功！");
        llTips.setVisibility(View.VISIBLE);
    }

    /**
     * 从本地数据库获取数据
     */
    private void getDataFromDB() {
        // Each case pairs a query with the same type code passed to the adapter, so the rows
        // render as the kind that was loaded; a type outside 0 to 3 leaves mList and mAdapter null
        // and the tips stay visible.
        switch (type) {
            case 0:// 姓名
                mList = nameDB.queryNameData();
                mAdapter = new NameResultListAdapter(this, mList, mHandler, 0);
                break;
            case 1:// 公司
                mList = nameDB.queryCompany();
                mAdapter = new NameResultListAdapter(this, mList, mHandler, 1);
                break;
            case 2:// 号码
                mList = nameDB.queryNubmer();
                mAdapter = new NameResultListAdapter(this, mList, mHandler, 2);
                break;
            case 3: // 车牌号
                mList = nameDB.queryPlateData();
                mAdapter = new NameResultListAdapter(this, mList, mHandler, 3);
                break;
        }
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new ListItemClistener());
        // A null or empty result shows the empty tips instead of the list.
        if (mList != null && mList.size() != 0) {
            llTips.setVisibility(View.GONE);
        } else {
            llTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Set to null after closing so a repeat call does not close it twice.
        if (nameDB != null) {
            nameDB.closeDb();
            nameDB = null;
        }

        super.onDestroy();
    }


    private void getDataFromNet() {
    }

    class ListItemClistener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
            Intent intent = new Intent();
            switch (type) {
                case 0:// 姓名
                    NameData mNameData = (NameData) mList.get(position);
                    String xing;
                    String ming;
                    String sex;
                    String mNameInfo;
                    String mIsBirth;
                    System.out.println("单复姓:" + mNameData.surname);
                    // "单姓" marks a one-character surname, otherwise two characters are taken; for
                    // a name ABC this gives A and BC, or AB and C for a two-character surname.
                    if ("单姓".equals(mNameData.surname.trim())) {
                        xing = mNameData.name.substring(0, 1);
                        ming = mNameData.name.substring(1);
                    } else {
                        xing = mNameData.name.substring(0, 2);
                        ming = mNameData.name.substring(2);
                    }
                    sex = mNameData.sex;
                    // USER_INFO is pipe-separated name|sex|birth data; with no stored birth a
                    // fixed solar-calendar default is appended with the flag 否, otherwise the
                    // stored birth string is used as is.
                    if (mNameData.birth == null || "".equals(mNameData.birth)) {
                        mIsBirth = "否";
                        // 默认公历
                        mNameInfo = mNameData.name + "|" + sex + "|" + "公历|2013|10|11|11|0|" + mIsBirth;
                    } else {
                        mIsBirth = "是";
                        mNameInfo = mNameData.name + "|" + sex + "|" + mNameData.birth;
                    }
                    intent.setClass(MinghaoRecordActivity.this, NewNameResultActivity.class);
                    intent.putExtra(NewNameResultActivity.XING, xing);
                    intent.putExtra(NewNameResultActivity.MING, ming);
                    intent.putExtra(NewNameResultActivity.SEX, sex);
                    intent.putExtra(NewNameResultActivity.USER_INFO, mNameInfo);
                    break;
                case 1:// 公司
                    String mResult = (String) mList.get(position);
                    intent.setClass(MinghaoRecordActivity.this, CompanyResult.class);
                    intent.putExtra("company_name", mResult);
                    break;
                case 2:// 号码
                    mResult = (String) mList.get(position);
                    intent.setClass(MinghaoRecordActivity.this, NumberResult.class);
                    intent.putExtra("phone_number", mResult);
                    break;
                case 3:// 车牌号
                    mResult = (String) mList.get(position);
                    // Same three-part split as in the delete path, sent as three separate extras.
                    String plate_one = mResult.substring(0, 1);
                    String plate_two = mResult.substring(1, 2);
                    String plate_three = mResult.substring(2, mResult.length());
                    intent.setClass(MinghaoRecordActivity.this, PlateResult.class);
                    intent.putExtra("plate_text01", plate_one);
                    intent.putExtra("plate_text02", plate_two);
                    intent.putExtra("plate_text03", plate_three);
                    break;
            }
            startActivity(intent);
        }

    }
}
