/*
 * Shares one ProgressDialog across callers through static state. nubmer counts show calls not yet
 * matched by dismiss, and the dialog closes only when that count drops to zero. Each show also
 * arms a six-second Handler message, unless one is already pending, that closes the dialog and
 * resets the count. showErrorDialog and showTipDialog build separate one-off dialogs.
 */
package yiqi.bazi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import yiqi.bazi.R;

public class WaitingDialog {
	static ProgressDialog waitingDialog;
	/**
	 * Counts outstanding show calls; the timeout message resets it to zero.
	 */
	private  static int nubmer = 0;
	/**
	 * True while a timeout message is pending, so repeated show calls schedule only one.
	 */
	private static boolean isTimerTask = false;
	/** 显示等待对话框 */
	public static void show(Context mContext) {
		nubmer ++;
		if (!isTimerTask) {
			setTimer();
		}
		// A second show while the dialog exists only raises the count, and the first context and
		// message stay in place.
		if (waitingDialog == null) {
			waitingDialog = new ProgressDialog(mContext);
			waitingDialog.setMessage(mContext.getResources().getString(
					R.string.loading));
			waitingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Clears the shared reference only if it still points at the cancelled dialog;
					// the count is left unchanged.
					if (waitingDialog == dialog) {
						waitingDialog = null;
					}
				}
			});
			waitingDialog.show();
		}
	}
	public static void showWithOutCanceledOnTouchOutside(Context mContext) {
		nubmer++;
		if (!isTimerTask) {
			setTimer();
		}
		if (waitingDialog == null) {
			waitingDialog = new ProgressDialog(mContext);
			waitingDialog.setMessage(mContext.getResources().getString(
					R.string.loading));
			waitingDialog.setCanceledOnTouchOutside(false);
			waitingDialog.setCancelable(false);
			waitingDialog.show();
		}
	}
	/** 关闭对话框 */
	public static void dismiss() {
		nubmer--;
		// With two shows pending, the first dismiss lowers the count to 1 and keeps the dialog
		// open; the second brings it to 0 and closes it.
		if (waitingDialog != null && waitingDialog.isShowing() && nubmer <= 0 ) {
			waitingDialog.dismiss();
			waitingDialog = null;
		}

	}
	
	/**
	 * The no-argument Handler delivers messages on the looper of the thread that first loads this
	 * class.
	 */
	static Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 1:
                	isTimerTask =false;
                        if(waitingDialog != null && waitingDialog.isShowing()){
                        	nubmer = 0;
                        	// Dismiss is attempted only while the dialog still has a window and a
                        	// window manager.
                        	if(waitingDialog.getWindow()!=null){
                    			if(waitingDialog.getWindow().getWindowManager()!=null){
                                    waitingDialog.dismiss();
                                    waitingDialog = null;
                    			}
                			}
                        	
                        }
                        break;

                }
        }
	
};

	  /** 六秒后强制关闭等待对话框 */
	  public static void setTimer() {
		             isTimerTask = true;
		            myHandler.sendEmptyMessageDelayed(1, 1000 * 6);
		      }
	
	public static void showErrorDialog(Context context,String message){
		new AlertDialog.Builder(context).setMessage(message).setTitle("提示")
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
	
	  public static void showTipDialog(Activity context, String tip){
	        final Dialog dialog=new Dialog(context, R.style.car_order_dialog); 
	        View view=context.getLayoutInflater().inflate(R.layout.tip_dialog, null);
	        TextView tv = (TextView) view.findViewById(R.id.tiptext);
	        tv.setText(tip);
	        dialog.setContentView(view);
	        dialog.show();
	        view.findViewById(R.id.fortu_car_tip_ok).setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                dialog.dismiss();
	            }
	        });
	    }
}
