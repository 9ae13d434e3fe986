/*
 * Screen for adding a delivery address or, when started with type 1, editing or deleting one
 * passed in as a serialized Address extra. Each action checks the three text fields, builds a
 * name-value parameter list that also carries the member, device and version values, and starts a
 * background thread that calls the web service. The worker posts the raw reply to the main-thread
 * handler with what 1 (add), 2 (edit) or 3 (delete). The handler routes the reply to the matching
 * parse method, which turns it into JSON, checks Status, shows a toast and closes the screen on
 * success. The isDefault flag, toggled by the check icon, travels with each add or edit request;
 * when it is 1 and the request succeeds, the form values are copied into the ShareLoginTag
 * preferences.
 */
package yiqi.bazi.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.Address;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.L;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 修改地址
 */

public class AddAddress extends BaseActivity implements View.OnClickListener {

    private ImageView addAddress_return;
    private TextView addAddress_ok, addres_del;
    private EditText addAddress_name, addAddress_address, addAddress_phone;
    private ImageView checkBox;
    private Address address;
    /**
     * 1 when the address should be the default and 0 otherwise; the check icon toggles it, and in
     * edit mode it starts from the passed address.
     */
    private int isDefault = 0;
    /**
     * Set to true just before each worker thread starts, and cleared by the worker after its
     * single service call, so each worker's loop body runs only once.
     */
    private boolean isRun = false;
    /**
     * 1 selects edit mode, which sets the title, shows the delete button and fills in the fields;
     * any other value, including the default 0 when the extra is absent, means add mode.
     */
    private int type = 0;

    /**
     * Intent extra keys: TYPE holds the mode and ADDRESS holds the Address to edit.
     */
    public final static String TYPE = "type";
    public final static String ADDRESS = "address";

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.add_address);
        setTitleVisibility(View.GONE);
        setTitleContent("收货地址管理", View.GONE, View.GONE);
        // The mode is read before viewInfo runs, because viewInfo branches on it.
        type = getIntent().getIntExtra(TYPE, 0);
        MobclickAgent.onEvent(this, "OpenAddAddress");
        viewInfo();

    }

    private void viewInfo() {
        addAddress_return = (ImageView) findViewById(R.id.addAddress_return);
        addAddress_ok = (TextView) findViewById(R.id.addAddress_ok);
        addAddress_name = (EditText) findViewById(R.id.addAddress_name);
        addAddress_address = (EditText) findViewById(R.id.addAddress_address);
        addAddress_phone = (EditText) findViewById(R.id.addAddress_phone);
        checkBox = (ImageView) findViewById(R.id.checkBox);
        addres_del = (TextView) findViewById(R.id.addres_del);
        addAddress_return.setOnClickListener(this);
        addAddress_ok.setOnClickListener(this);
        addres_del.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        // Edit mode expects the ADDRESS extra to be present, because its getters are called
        // straight away.
        if (type == 1) {
            setTitleText("编辑地址");
            addres_del.setVisibility(View.VISIBLE);
            address = (Address) getIntent().getSerializableExtra(ADDRESS);
            addAddress_name.setText(address.getName());
            addAddress_phone.setText(address.getMobile());
            addAddress_address.setText(address.getAddress());
            isDefault = address.getIsDefault();
            // Icon 02 marks a non-default address and icon 01 marks a default one; onClick uses
            // the same mapping when toggling.
            if (isDefault == 0) {
                checkBox.setBackgroundResource(R.mipmap.push_but_iocn02);
            } else {
                checkBox.setBackgroundResource(R.mipmap.push_but_iocn01);
            }
        }
        // The progress indicator stays hidden until a request starts.
        setProgressVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addAddress_return:
                onBackPressed();
                break;
            case R.id.addAddress_ok:
                // In edit mode the confirm button sends an edit request; in every other mode it
                // validates the form and adds a new address.
                if (type == 1)
                    editAddres();
                else
                    savData();
                break;
            case R.id.addres_del:
                showDelDialog();
                break;
            case R.id.checkBox:
                // Any nonzero value counts as default, so a loaded value such as 2 becomes 0 on
                // the first tap and then alternates between 0 and 1.
                if (isDefault == 0) {
                    isDefault = 1;
                    checkBox.setBackgroundResource(R.mipmap.push_but_iocn01);
                } else {
                    isDefault = 0;
                    checkBox.setBackgroundResource(R.mipmap.push_but_iocn02);
                }
                break;
        }
    }

    /**
     * Fields are checked in the order name, address, phone; the first empty or whitespace-only
     * field shows its prompt and stops without sending anything.
     */
    private void savData() {
        String name = addAddress_name.getText().toString();
        if (name == null || "".equals(name.trim())) {
            Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        String address = addAddress_address.getText().toString();
        if (address == null || "".equals(address.trim())) {
            Toast.makeText(this, "请输入收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = addAddress_phone.getText().toString();
        if (phone == null || "".equals(phone.trim())) {
            Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
            return;
        }

        Address address_ = new Address();
        address_.setName(name);
        address_.setAddress(address);
        address_.setMobile(phone);
        address_.setIsDefault(isDefault);
        addAddress(address_);
    }

    /**
     * Sends the form values plus a fixed source of "1"; isDefault is also handed to the worker so
     * that parseData knows whether to update the stored default.
     */
    private void addAddress(Address address) {
        setProgressVisibility(View.VISIBLE);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("name", address.getName()));
        params.add(new BasicNameValuePair("address", address.getAddress()));
        params.add(new BasicNameValuePair("isDefault", address.getIsDefault()
                + ""));
        params.add(new BasicNameValuePair("source", "1"));
        params.add(new BasicNameValuePair("mobile", address.getMobile()));
        params.add(new BasicNameValuePair("memberId",
                SharedWebServerData.getMemberId(this)));
        params.add(new BasicNameValuePair("deviceId",
                SharedWebServerData.getDeviceId(this)));
        params.add(new BasicNameValuePair("version",
                SharedWebServerData.getVersion(this)));
        // Must be set before the thread starts; otherwise the worker's loop would not run and no
        // reply would arrive.
        isRun = true;
        AddAddressRun run = new AddAddressRun(params, address.getIsDefault());
        new Thread(run).start();
    }

    /**
     * A null reply only hides the progress indicator. Otherwise the XML wrapper is stripped and
     * the result parsed as JSON; optInt gives 0 when Status is missing, so that case counts as a
     * failure.
     */
    protected void parseData(String strJson, int isDefault) {

        if (strJson == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            L.e("保存：" + strJson);
            strJson = SharedWebServerData.splitXMLToJSon(strJson);
            JSONObject oj = new JSONObject(strJson);

            int status = oj.optInt("Status");

            if (status == 1) {
                Toast.makeText(this, "添加成功", Toast.LENGTH_LONG).show();
                // Passes the practice fields from the reply, together with the tag "AddAddress",
                // to UserUtils.
                UserUtils.setPractice(this, oj.optInt("UserPractice"),
                        oj.optString("PracticeLevel"),
                        oj.optString("PracticeLevel2"),
                        oj.optBoolean("IsUpgrade"), "AddAddress");
                // The fields are read after onBackPressed; their text is still available because
                // this instance keeps its views.
                onBackPressed();
                if (isDefault == 1) {
                    String address = addAddress_name.getText().toString();
                    String mail = addAddress_address.getText().toString();
                    String mobile = addAddress_phone.getText().toString();
                    // Stores the name, address and phone fields under DefaultName, DefaultAddress
                    // and DefaultMobile.
                    getSharedPreferences("ShareLoginTag", MODE_PRIVATE).edit().putString("DefaultName", address).putString("DefaultAddress", mail).putString("DefaultMobile", mobile).commit();
                }
            } else {
                Toast.makeText(this, "操作失败或没有该记录", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Runs the add call off the main thread and hands the reply to the handler, which runs on the
     * main thread, so toasts and view changes happen there.
     */
    class AddAddressRun implements Runnable {
        private List<NameValuePair> params;
        private int isDefault;

        AddAddressRun(List<NameValuePair> params, int isDefault) {
            this.params = params;
            this.isDefault = isDefault;
        }

        @Override
        public void run() {
            while (isRun) {
                String strJson = SharedWebServerData.GetIosWebData(
                        "MemberAddressAdd", params);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", strJson);
                msg.setData(data);
                msg.what = 1;
                // arg1 carries the isDefault value captured when the request was built, not the
                // field's current value.
                msg.arg1 = isDefault;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. It dispatches on what: 1 for add, 2 for edit, 3 for delete.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 1:
                    Bundle data = msg.getData();
                    String val = data.getString("result");
                    parseData(val, msg.arg1);
                    break;
                case 2:
                    data = msg.getData();
                    val = data.getString("result");
                    editparseData(val, msg.arg1);
                    break;
                case 3:
                    data = msg.getData();
                    val = data.getString("result");
                    delParseData(val);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Uses the same field checks as savData, and also compares each field with the passed address.
     * For example, if the text is unchanged and isDefault is still 0, a "no change" toast is shown
     * and nothing is sent. Toggling isDefault from 0 to 1 with unchanged text still sends the
     * request.
     */
    private void editAddres() {
        String name = addAddress_name.getText().toString();
        boolean IsModfied = false;
        if (name == null || "".equals(name.trim())) {
            Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!name.equals(address.getName())) {
            IsModfied = true;
        }
        String addressStr = addAddress_address.getText().toString();
        if (addressStr == null || "".equals(addressStr.trim())) {
            Toast.makeText(this, "请输入收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!addressStr.equals(address.getAddress())) {
            IsModfied = true;
        }
        String phone = addAddress_phone.getText().toString();
        if (phone == null || "".equals(phone.trim())) {
            Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!phone.equals(address.getMobile())) {
            IsModfied = true;
        }
        if (isDefault == address.getIsDefault() && !IsModfied) {
            Toast.makeText(this, "没有修改", Toast.LENGTH_LONG).show();
            return;
        }
        setProgressVisibility(View.VISIBLE);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The record id picks the address to change; unlike the add request, no source value is
        // sent.
        params.add(new BasicNameValuePair("id", address.getId() + ""));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("address", addressStr));
        params.add(new BasicNameValuePair("mobile", phone));
        params.add(new BasicNameValuePair("isDefault", isDefault + ""));
        params.add(new BasicNameValuePair("memberId",
                SharedWebServerData.getMemberId(this)));
        params.add(new BasicNameValuePair("deviceId",
                SharedWebServerData.getDeviceId(this)));
        params.add(new BasicNameValuePair("version",
                SharedWebServerData.getVersion(this)));
        isRun = true;
        EditAddresRun run = new EditAddresRun(params, isDefault);
        new Thread(run).start();

    }

    /**
     * Same single-pass pattern as AddAddressRun, but calls MemberAddressEdit and posts what 2.
     */
    class EditAddresRun implements Runnable {
        private List<NameValuePair> params;
        private int isDefault;

        EditAddresRun(List<NameValuePair> params, int isDefault) {
            this.params = params;
            this.isDefault = isDefault;
        }

        @Override
        public void run() {
            while (isRun) {
                String strJson = SharedWebServerData.GetIosWebData(
                        "MemberAddressEdit", params);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", strJson);
                msg.setData(data);
                msg.what = 2;
                msg.arg1 = isDefault;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * Handles the edit reply like parseData, except that the preferences are written before
     * onBackPressed and no practice values are read.
     */
    protected void editparseData(String strJson, int isDefault) {
        if (strJson == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            strJson = SharedWebServerData.splitXMLToJSon(strJson);
            System.out.println(strJson);
            JSONObject oj = new JSONObject(strJson);

            int status = oj.optInt("Status");

            if (status == 1) {
                Toast.makeText(this, "编辑成功", Toast.LENGTH_LONG).show();
                // Only a default address is copied into preferences, so clearing the default in an
                // edit leaves the stored values as they were.
                if (isDefault == 1) {
                    String name = addAddress_name.getText().toString();
                    String mail = addAddress_address.getText().toString();
                    String mobile = addAddress_phone.getText().toString();
                    getSharedPreferences("ShareLoginTag", MODE_PRIVATE).edit().putString("DefaultName", name).putString("DefaultAddress", mail).putString("DefaultMobile", mobile).commit();
                }
                onBackPressed();
            } else {
                Toast.makeText(this, "操作失败或没有该记录", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation first; the negative button has no listener, so it only closes the
     * dialog.
     */
    private void showDelDialog() {
        new AlertDialog.Builder(AddAddress.this).setMessage("您确定要删除吗？").setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                delAddress();
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * A delete needs only the record id plus the member, device and version values.
     */
    private void delAddress() {
        setProgressVisibility(View.VISIBLE);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", address.getId() + ""));
        params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(AddAddress.this)));
        params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(AddAddress.this)));
        params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(AddAddress.this)));
        isRun = true;
        DelAddressRun run = new DelAddressRun(params);
        new Thread(run).start();
    }

    /**
     * Calls MemberAddressDelete once and posts what 3; arg1 is left unset because delete has no
     * default flag.
     */
    class DelAddressRun implements Runnable {
        private List<NameValuePair> params;

        DelAddressRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            while (isRun) {
                String strJson = SharedWebServerData.GetIosWebData("MemberAddressDelete", params);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", strJson);
                msg.setData(data);
                msg.what = 3;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * On Status 1 it shows a toast and closes the screen; any other status or a parse error leaves
     * the screen open, and the progress indicator is hidden in every case.
     */
    protected void delParseData(String strJson) {
        if (strJson == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            strJson = SharedWebServerData.splitXMLToJSon(strJson);
            System.out.println(strJson);
            JSONObject oj = new JSONObject(strJson);
            int status = oj.optInt("Status");
            if (status == 1) {
                Toast.makeText(this, "删除成功", Toast.LENGTH_LONG).show();
                onBackPressed();
            } else {
                Toast.makeText(this, "操作失败或没有该记录", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Page start and resume are recorded with analytics here and matched by the page end and pause
     * calls in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AddAddress"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddAddress");
        //友盟
        MobclickAgent.onPause(this);
    }


    /**
     * Used by the return button and after each successful request; it plays a slide-right
     * animation and then finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01,
                R.anim.day_push_right_out);
        finish();
    }
}
