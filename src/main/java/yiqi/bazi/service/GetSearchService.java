/*
 * Refreshes the local cache of search entries. On start, and only when a network is available, a
 * pool thread fetches "GetSearchList" and posts the raw response to a Handler on the main thread.
 * parseData turns the "List" array into SearchBen objects and replaces the whole search table in
 * CacheDBManage. It then records the fetch time in preferences and stops the service. onDestroy
 * cancels the runnable if it is still queued.
 */
package yiqi.bazi.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import selnovio.com.mylibrary.ben.SearchBen;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.db.CacheDBManage;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

//搜索缓存数据更新
public class GetSearchService extends Service {
    public GetSearchService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        GetSearchList();

        return super.onStartCommand(intent, flags, startId);
    }

    private void GetSearchList() {
        // Offline, no request is made and the service is not stopped here.
        boolean isNet = CheckNet.isNetworkConnected(getBaseContext());
        if (isNet) {
            Map<String, Object> map = WebServiceData.getMap(getBaseContext());
            // The runnable is kept in run so that onDestroy can cancel it.
            run = new GetSearchListRun(map);

            ThreadPoolManager.getsInstance().execute(run);
        }
    }
    GetSearchListRun run;
    class GetSearchListRun implements Runnable {
        private Map<String, Object> params;

        GetSearchListRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // This is a blocking call on the pool thread; the result may be null or empty.
            String Webdata = WebServiceData.getAndroidServiceDataByWap("GetSearchList", params);
            // obtainMessage returns a message already targeted at myHandler.
            Message msg = myHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", Webdata);
            msg.setData(data);
            msg.what = 1;    // 接收的消息类型
            myHandler.sendMessage(msg);
        }
    }

    /**
     * The handler is created when the service is constructed on the main thread, so parsing and
     * database work run on the main thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String data = msg.getData().getString("result");
                parseData(data);
            }
        }
    };

    private void parseData(String Webdata) {
        // A null or whitespace-only response is ignored and leaves the cache unchanged.
        if (Webdata == null || "".equals(Webdata.trim())) {
            return;
        }
        try {
            JSONObject JSonObject = new JSONObject(Webdata);
            // If "List" is missing, listData is null and the toString call throws, so control goes
            // to the catch before the cache is touched.
            JSONArray listData = JSonObject.optJSONArray("List");
            java.lang.reflect.Type type = new TypeToken<List<SearchBen>>() {
            }.getType();
            List<SearchBen> searchLists = (List<SearchBen>) JsonUtils.jsonToObject(listData.toString(), type);

            // Old rows are deleted only after parsing succeeds, so a malformed response keeps the
            // existing cache.
            closeDB();
            CacheDBManage db = new CacheDBManage(getBaseContext());
            db.addDataBySearch(searchLists);
            db.closeDb();

            // The time in milliseconds is saved under "SearchListGetTiem" only after the new rows
            // are written.
            SharedPreferencesUtil.putLong(getBaseContext(), "SearchListGetTiem", System.currentTimeMillis());
            // The service stops here on success, and in the catch block after an exception.
            stopSelf();

        } catch (Exception ex) {
            ex.printStackTrace();
            stopSelf();
        }
    }

    /**
     * Deletes every search row through its own CacheDBManage instance, which is closed before
     * parseData opens another.
     */
    private void closeDB() {
        CacheDBManage db = new CacheDBManage(getBaseContext());
        db.deleteSearchAll();
        db.closeDb();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A fetch that is still queued is cancelled when the service is destroyed.
        if(run !=null){
            ThreadPoolManager.getsInstance().cancel(run);
        }
    }
}
