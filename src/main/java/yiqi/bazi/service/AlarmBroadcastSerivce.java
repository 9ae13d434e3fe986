/*
 * An IntentService that only logs. Each intent is handled on its worker thread by printing a line,
 * and the service stops on its own once its queue is empty. The worker name passed to super is
 * RepetitionService.
 */
package yiqi.bazi.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

public class AlarmBroadcastSerivce extends IntentService {

    public static final String TAG = "AlarmBroadcastSerivce";

    public AlarmBroadcastSerivce()
    {
        super("RepetitionService");
        System.out.println("做一些逻辑，RepetitionService");
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        System.out.println("做一些逻辑，由于IntentServiceonCreate");
        Log.d(TAG, "onCreate");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        System.out.println("做一些逻辑，由于IntentService 会进行异步处理");
    }

    @Override
    public void onDestroy()
    {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }
}
