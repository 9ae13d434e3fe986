/*
 * Wraps an in-process LocalBroadcastManager receiver that matches a single action name and
 * forwards each received Intent to a BdReceiveCallback. Callers construct it, call
 * registBdReceive, and later unRegisBdReceiver, both using the stored context; the static helpers
 * send broadcasts, printing and swallowing any exception.
 */
package yiqi.bazi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 通用的广播对象
 * 
 * 
 */
public class CommonBroadcastReceiver extends BroadcastReceiver
{

    public BdReceiveCallback bdReceiveCallback = null;
    public IntentFilter intentFilter = null;

    private Context context = null;

    public CommonBroadcastReceiver(Context context, String broadCastName, BdReceiveCallback bdReceiveCallback)
    {
        this.context = context;
        this.bdReceiveCallback = bdReceiveCallback;
        // The filter matches only this one action, so only intents sent with that action reach
        // onReceive.
        intentFilter = new IntentFilter(broadCastName);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // With a null callback, received broadcasts are ignored.
        if (bdReceiveCallback != null)
        {
            bdReceiveCallback.handleBdCallback(intent);
        }
    }

    public void registBdReceive()
    {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter);
    }

    public void unRegisBdReceiver()
    {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }




    /**
     * 当前应用内，发送通知
     */
    public static void sendLocalBroadcast(Context context,String broadCastName){

        try {
            // The Intent carries only the action name and no extras; the Intent overload is the
            // way to send data.
            Intent intent=new Intent(broadCastName);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void sendLocalBroadcast(Context context,Intent intent){
        try {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 接受广播的回调接口
     * 
     * 
     */
    public static interface BdReceiveCallback
    {
        public void handleBdCallback(Intent intent);
    }

}
