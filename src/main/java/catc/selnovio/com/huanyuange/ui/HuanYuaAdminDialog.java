/*
 * Shows a centered result dialog whose title, detail text, button label and image depend on type
 * and isShowXiong, with a light image that keeps spinning while the dialog is visible. onCreate
 * fills the views, starts the spin and routes both clicks to the caller's MyDialogInterface.
 * onStart and onStop restart and cancel that same animator, so the spin follows the dialog's
 * visibility. Dismissal is left to the callback, which receives this dialog.
 */
package catc.selnovio.com.huanyuange.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import catc.selnovio.com.huanyuange.R;

public class HuanYuaAdminDialog extends Dialog {
    private int type;//0是还愿成功，其他是上香成功
    private Context context;
    private MyDialogInterface myDialogInterface;
    private boolean isShowXiong;//按钮是否显示已上香
    /**
     * Holds the animator so onStart and onStop can reach the one created in onCreate; it is null
     * until onCreate runs.
     */
    private ObjectAnimator guangAnimator;

    public interface MyDialogInterface {
        void closeButton(Dialog dialog);

        void exchangeButton(Dialog dialog);//兑换按钮

    }

    /**
     * Both click listeners call myDialogInterface without a null check, so a callback must be
     * supplied.
     */
    public HuanYuaAdminDialog(Context context, int type, boolean isShowXiong, MyDialogInterface myDialogInterface) {
        super(context, R.style.customDialog);
        this.context = context;
        this.type = type;
        this.isShowXiong = isShowXiong;
        this.myDialogInterface = myDialogInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huan_yuan_admin);
        ImageView close_icon = (ImageView) findViewById(R.id.close_icon);
        ImageView iv_guang = (ImageView) findViewById(R.id.iv_guang);
        Button bt_shangXiong = (Button) findViewById(R.id.bt_shangXiong);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_Details = (TextView) findViewById(R.id.tv_Details);
        ImageView iv_imge= (ImageView) findViewById(R.id.iv_imge);
        // Only 0 selects the first set of texts. Any other value, including a negative one,
        // selects the second set, where isShowXiong is ignored and the button gets a fixed label.
        if (type == 0) {
            tv_title.setText("还愿成功");
            tv_Details.setText("还愿后上香 保佑您事事顺");
            if(isShowXiong){
                bt_shangXiong.setText("已上香");
            }else{
                bt_shangXiong.setText("上香");
            }
            iv_imge.setBackgroundResource(R.mipmap.hy_hj22);
        } else {
            tv_title.setText("上香成功");
            tv_Details.setText("心诚上香 愿望达成");
            bt_shangXiong.setText("确定");
            iv_imge.setBackgroundResource(R.mipmap.hy_x7);
        }
        guangxiaoAnimator(iv_guang);
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialogInterface.closeButton(HuanYuaAdminDialog.this);
            }
        });
        bt_shangXiong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialogInterface.exchangeButton(HuanYuaAdminDialog.this);
            }
        });
        // Tapping outside cancels the dialog without calling closeButton.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 物体旋转动画
     */
    public void guangxiaoAnimator(ImageView iv_guang) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv_guang, "rotation", 0f, 360f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);//表示无限循环
        // At 10000 ms per full turn the image moves 36 degrees per second. Linear interpolation
        // and infinite repeats keep that speed constant.
        scaleX.setDuration(10000);
        scaleX.setInterpolator(new LinearInterpolator()); //不停顿
        scaleX.start();
        // Stored so the lifecycle methods below can resume or cancel it.
        guangAnimator = scaleX;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animator is already running from onCreate, so the isStarted check avoids restarting
        // it on the first show. After onStop has cancelled it, start runs it again from 0 degrees.
        if (guangAnimator != null && !guangAnimator.isStarted()) {
            guangAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        // Cancelling before super.onStop stops the infinite animation from running while the
        // dialog is hidden.
        if (guangAnimator != null) {
            guangAnimator.cancel();
        }
        super.onStop();
    }
}
