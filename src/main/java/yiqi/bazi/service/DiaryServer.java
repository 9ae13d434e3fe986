/*
 * Downloads the member's diary entries from the web service and stores them in the local almanac
 * database, then stops the service. onStartCommand sets a preference flag and, when a network is
 * available, queues a DiaryAllList runnable on the shared thread pool. The runnable's raw response
 * goes to a Handler on the main thread, which passes it to listParseData. listParseData converts
 * the response to JSON, maps each entry to a row update, and calls stopSelf. The queued runnable
 * is kept in listRun so that onDestroy can cancel it.
 */
package yiqi.bazi.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.ben.DiaryBen;
import yiqi.bazi.database.HuangLiDBManage;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class DiaryServer extends Service {

    public DiaryServer() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The flag is written before the network check, so it is set even when the download is
        // skipped or fails.
        SharedPreferencesUtil.putBoolean(this,"upDiaryServer_V365",true);//一次更新

        getDiaryAllList();

        return super.onStartCommand(intent, flags, startId);
    }

    public void getDiaryAllList(){
        // When there is no connection, nothing is queued and only a toast is shown; the service is
        // not stopped on this path.
        if(CheckNet.isNetworkConnected(this)){
            List<NameValuePair> list = new ArrayList<>();
            list.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            list.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            list.add(new BasicNameValuePair("source", "1"));
            list.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));

            // The runnable is kept in listRun so that onDestroy can cancel it if the service ends
            // before it runs.
            listRun =new DiaryAllList(list);
            ThreadPoolManager.getsInstance().execute(listRun);
        }else{
            Toast.makeText(this,"没有可用的网络连接，请检查网络设置",Toast.LENGTH_SHORT).show();
        }
    }
    private  DiaryAllList  listRun;
     class DiaryAllList implements Runnable{

        List<NameValuePair> params =null;
        DiaryAllList(List<NameValuePair> params){
            this.params =params;
        }
        @Override
        public void run(){
            // This is a blocking call on the pool thread, and the result may be null.
            String Webdata = SharedWebServerData.GetIosWebData("DiaryAllList", params);

            Message msg = new Message();
            Bundle  data = new Bundle();
            data.putString("result", Webdata);

            msg.setData(data);
            // The handler acts only on messages whose what is 2.
            msg.what = 2;//加载网络数据
            handler.sendMessage(msg);
        }
    }
    /**
     * The handler is created while the service is constructed on the main thread, so listParseData
     * and its database writes run on the main thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                String data = msg.getData().getString("result");
                listParseData(data);
            }
        }
    };

    private void listParseData(String  Webdata){
        if(Webdata ==null){
            return;
        }
        try {
            // The response is first passed through splitXMLToJSon. A parse error here, or a
            // missing "List" array (optJSONArray returns null), throws into the catch, and the
            // finally block still stops the service.
            String json = SharedWebServerData.splitXMLToJSon(Webdata);
            JSONObject JSonObject = new JSONObject(json);
            JSONArray listData = JSonObject.optJSONArray("List");

            if (listData.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<DiaryBen>>() {}.getType();
                List<DiaryBen> searchLists = gson.fromJson(listData.toString(), type);

                HuangLiDBManage  db = new HuangLiDBManage(this);
                for (int i = 0; i < searchLists.size(); i++) {
                    DiaryBen ben = searchLists.get(i);
                    // The entry's date is converted with TimeUtil.getRiQi into the day key that
                    // upDiary uses.
                    String riQi = TimeUtil.getRiQi(ben.getDate());
                    // The boolean write flag is stored as 1 or 0 in the column.
                    int isWrite =0;
                    if(ben.isWrite()){
                        isWrite =1;
                    }
                    db.upDiary(riQi,ben.getId(),ben.getMood(),isWrite,ben.getContent());
                }
                db.closeDb();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }finally {
            // The service stops after a successful write, after an empty list, or after any
            // exception inside the try.
            stopSelf();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fetch that is still queued is cancelled when the service is destroyed.
        if(listRun !=null){
            ThreadPoolManager.getsInstance().cancel(listRun);
        }
    }

}
