/*
 * A full-screen dialog that shows an image with two buttons, configured through chained setters
 * and then built. build() inflates dialog_layout, sizes the window to the display with no dimming,
 * and loads desc into the image view with Glide. Call setDesc before build(), because desc is read
 * only once during build. Both buttons only dismiss the dialog.
 */
package selnovio.com.mylibrary.urils;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import selnovio.com.mylibrary.R;

/**
 * 全屏显示截图的对话框
 */
public class ShotScreenDialog extends Dialog {

    /**
     * Kept for inflating the layout and as the Glide request context.
     */
    Context context;

    /**
     * desc is used as the image source for Glide.
     */
    String desc, permission;

    Integer iconId;

    public interface DialogCallBack {
        void onSure();
    }

    DialogCallBack dialogCallBack;

    /**
     * Uses the MyDialog style; content and sizing are only set later by build().
     */
    public ShotScreenDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }


    public ShotScreenDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public ShotScreenDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public ShotScreenDialog setIconId(Integer iconId) {
        this.iconId = iconId;
        return this;
    }

    /**
     * Builds the view once. Calling it again inflates and loads a new layout over the previous
     * one.
     */
    public ShotScreenDialog build() {
        initView();
        return this;
    }

    public ShotScreenDialog setDialogCallback(DialogCallBack dialogCallback) {
        this.dialogCallBack = dialogCallback;
        return this;
    }


    private void initView() {
        View v = View.inflate(context, R.layout.dialog_layout, null);

        setContentView(v);

        Window dialogWindow = this.getWindow();

        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The display's width and height are taken in pixels, so the dialog covers the whole
        // screen.
        p.width = d.getWidth(); // 宽度充满父布局
        p.height = d.getHeight(); // 高度充满父布局
        p.dimAmount = 0; // 去掉半透明灰色
        dialogWindow.setAttributes(p); // 设置生效


        setUi(v);
        setListener();
    }

    private void setUi(View v) {
        ImageView iv = (ImageView) v.findViewById(R.id.iv);
        Button btn_question = (Button) v.findViewById(R.id.btn_question);
        Button btn_share = (Button) v.findViewById(R.id.btn_share);

        // desc is passed straight to Glide's load, so it must be a source Glide accepts, such as a
        // file path or a URL string.
        Glide.with(context).load(desc).into(iv);

        btn_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setListener() {
    }

}
