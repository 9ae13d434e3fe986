/*
 * Uploads pending offering records for one local item to the server. onStartCommand reads localId
 * and buddhaLogId from the intent, then UpData loads the matching rows from FoDBManage.
 * UpGongFengTask joins each row's tribute id and date into two comma-separated lists and sends
 * them in one "TributeByBuddhaSyc" call on a new thread. The response is posted to a main-thread
 * Handler, and parseData stops the service for any non-null response without reading its content.
 * Without a network the service stops at once.
 */
package yiqi.bazi.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import yiqi.bazi.ben.GongFengBase;
import yiqi.bazi.database.FoDBManage;

import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class GongFengService extends Service {
    /**
     * These are the intent extra keys that callers must use to pass the log id and local id.
     */
    public  static   final String BUDDHA_LOG_ID="buddhaLogId";
    public  static   final String LOCAL_ID="localId";
    /**
     * The values persist between starts, so a start with a null intent reuses the previous values.
     */
    private String localId="";
    private  int buddhaLogId =0;

    public GongFengService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent!=null){
            localId =intent.getStringExtra(LOCAL_ID);
            // A missing extra yields 0.
            buddhaLogId =intent.getIntExtra(BUDDHA_LOG_ID,0);
        }

        UpData();

        return super.onStartCommand(intent, flags, startId);
    }

    private  void  UpData(){
        String  memberId = UserUtils.getMemberId(this);
        FoDBManage db= new FoDBManage(this);
        // The query is filtered by the first argument "0" and by localId. The database is closed
        // before any network work begins.
        List<GongFengBase> queryAll = db.queryGongFengAll("0", localId);//查询本地数据
        db.closeDb();

        // With no matching rows, nothing is sent and the service is not stopped here.
        if (queryAll.size() > 0) {
            UpGongFengTask(memberId, buddhaLogId, queryAll);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private  void  UpGongFengTask(String memberId,int buddhaLogId,List<GongFengBase> queryAll){
        // Both buffers are filled in the same order, so position i in each list belongs to the
        // same record.
        StringBuffer   ListTributeId  =new StringBuffer();
        StringBuffer ListSycTime =new StringBuffer();

        for (int j = 0; j < queryAll.size(); j++) {
            GongFengBase base = queryAll.get(j);
            int tributeId = base.getTributeId();
            long gongFengDate = base.getGongFengDate();
            // Example: ids 5 and 9 with dates 1000 and 2000 build "5,9," and "1000,2000,", which
            // become "5,9" and "1000,2000" after the trailing comma is cut.
            ListTributeId.append(tributeId+",");
            ListSycTime.append(gongFengDate+",");
        }
        String  tributeIdList="";
        String  sycTimeList="";
        // This is always true here, because UpData calls this method only with a non-empty list.
        if (ListTributeId.length() > 0) {
            tributeIdList = ListTributeId.toString().substring(0, ListTributeId.length() - 1);
            sycTimeList = ListSycTime.toString().substring(0, ListSycTime.length() - 1);
        }
        if(CheckNet.isNetworkConnected(this)){
            // The runnable's own isRun flag starts true and the loop body clears it, so the
            // request is sent once.
            TributeByBuddhaSycRun run= new TributeByBuddhaSycRun(memberId,buddhaLogId+"",tributeIdList,sycTimeList);
            // The thread is plain and is not kept in a field, so nothing cancels it when the
            // service is destroyed.
            new Thread(run).start();
        }else{
            // Offline, the service ends without sending anything.
            stopSelf();
        }
    }

    /**
     * Holds the request values in string form and performs the single upload.
     */
    class TributeByBuddhaSycRun implements  Runnable{
        private String  memberId;
        private String  buddhaLogId;
        private String   tributeIdList;
        private String   timeList;
        private boolean isRun = true;
        TributeByBuddhaSycRun(String memberId,String buddhaLogId,
                              String  tributeIdList,String  timeList){
            this.memberId = memberId;
            this.buddhaLogId = buddhaLogId;
            this.tributeIdList = tributeIdList;
            this.timeList = timeList;
            // The request values are printed to standard output.
            System.out.println("memberId: "+memberId);
            System.out.println("buddhaLogId: "+buddhaLogId);
            System.out.println("tributeIdList: "+tributeIdList);
            System.out.println("timeList: "+timeList);

        }
        @Override
        public void run() {
            while (isRun){
                List<NameValuePair> paramsList  = new ArrayList<>();
                paramsList.add(new BasicNameValuePair("memberId", memberId));
                paramsList.add(new BasicNameValuePair("buddhaLogId",buddhaLogId));
                paramsList.add(new BasicNameValuePair("tributeIdList", tributeIdList));
                paramsList.add(new BasicNameValuePair("timeList", timeList));//毫秒数
                paramsList.add(new BasicNameValuePair("source", "1"));
                // This is a blocking call on the worker thread; the result may be null.
                String Webdata = SharedWebServerData.GetIosWebData("TributeByBuddhaSyc", paramsList);

                Message msg = myHandler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", Webdata);
                msg.setData(data);
                msg.what = 1;    // 接收的消息类型
                myHandler.sendMessage(msg);
                // Clearing the flag ends the loop after the first request.
                isRun =false;
            }
        }
    }
    Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages whose what is 1 are handled.
            if(msg.what ==1){
                String data = msg.getData().getString("result");
                parseData(data);
            }
        }
    };

    protected void parseData(String  data){
       // A null result returns early without calling stopSelf.
       if(data ==null){
           return;
       }
       try{
           // Any non-null response, whatever its content, ends the service.
           stopSelf();
       }catch (Exception ex){
           ex.printStackTrace();
           stopSelf();
       }
    }

}
