/*
 * Dispatches phone-state broadcasts to three abstract hooks that a subclass implements. onReceive
 * passes only the PHONE_STATE action on to doReceivePhone. doReceivePhone reads the current call
 * state from TelephonyManager, logs it, shows a toast, then calls callComing, talking or
 * talkFinish.
 */
package yiqi.bazi.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

/**
 * 接收广播管理类，接收打电话操作
 *
 */
public abstract class BroadcastReceiverMgr extends BroadcastReceiver {

	private final String TAG = "BroadcastReceiverMgr";
	public final static String B_PHONE_STATE = "android.intent.action.PHONE_STATE";
	
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// 接收到打电话的广播
		Log.i(TAG, "[Broadcast]" + action);
		// Other actions are only logged, and no hook runs for them.
		if (action.equals(B_PHONE_STATE)) {
			Log.i(TAG, "[Broadcast]PHONE_STATE");
			doReceivePhone(context, intent);
		}
	}

	public void doReceivePhone(Context context, Intent intent) {
		// The number is used only in the log lines below.
		String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

		// 获取电话管理器
		TelephonyManager telephony = (TelephonyManager) context .getSystemService(Context.TELEPHONY_SERVICE);

		/* 取得电话状态的信息 */
		int state = telephony.getCallState();
		// The state comes from the telephony service at the moment the broadcast is handled, not
		// from the intent; any value other than these three cases calls no hook.
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			Log.i(TAG, "[Broadcast]电话挂断=" + phoneNumber);
			Toast.makeText(context, "电话挂断了", Toast.LENGTH_LONG).show();
			this.talkFinish();
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			// 如果已经接听电话
			Log.i(TAG, "[Broadcast]通话中=" + phoneNumber);

			Toast.makeText(context, "通话中", Toast.LENGTH_LONG).show();
			
			this.talking();
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			Log.i(TAG, "[Broadcast]等待接电话=" + phoneNumber);
			Toast.makeText(context, "来电了", Toast.LENGTH_LONG).show();
			this.callComing();
			break;
		}
	}

	public abstract void  callComing();
	
	protected abstract void talkFinish();
	
	protected abstract void talking();
	
}
