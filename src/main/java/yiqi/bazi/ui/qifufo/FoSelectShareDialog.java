/*
 * Shows a dialog of four share icons pinned to the bottom of the screen. Each tap is forwarded to
 * the matching MyDialogInterface method together with this dialog, so the caller performs the
 * share and decides when to dismiss.
 */
package yiqi.bazi.ui.qifufo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import yiqi.bazi.R;

/**
 * 祈福分享选择
 */
public class FoSelectShareDialog extends Dialog {
    private ImageView share_but01;
    private ImageView share_but02;
    private ImageView share_but03;
    private ImageView share_but04;

    /**
     * The callback is supplied by the constructor and used by each of the four click listeners.
     */
    private MyDialogInterface myDialogInterface;

    public FoSelectShareDialog(Context context, MyDialogInterface myDialogInterface) {
        super(context, R.style.customDialog);
        this.myDialogInterface = myDialogInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fo_select_share);

        share_but01 = (ImageView) findViewById(R.id.share_but01);
        share_but02 = (ImageView) findViewById(R.id.share_but02);
        share_but03 = (ImageView) findViewById(R.id.share_but03);
        share_but04 = (ImageView) findViewById(R.id.share_but04);

        // Icons one to four map in order to qqShare, WechatShare, WechatCircleShare and
        // weiboShare.
        share_but01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialogInterface.qqShare(FoSelectShareDialog.this);
            }
        });

        share_but02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialogInterface.WechatShare(FoSelectShareDialog.this);
            }
        });

        share_but03.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialogInterface.WechatCircleShare(FoSelectShareDialog.this);
            }
        });

        share_but04.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialogInterface.weiboShare(FoSelectShareDialog.this);
            }
        });

        // A touch outside cancels the dialog. The window sits at the bottom, spans the full width,
        // is only as tall as its content and uses the PopupAnimation style.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getAttributes().height = LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().width = LayoutParams.MATCH_PARENT;
        getWindow().setWindowAnimations(R.style.PopupAnimation);
    }

    /**
     * Implemented by the caller to carry out each share; every method receives the dialog so it
     * can dismiss it.
     */
    public interface MyDialogInterface {
        public void qqShare(Dialog dialog);

        public void WechatShare(Dialog dialog);

        public void WechatCircleShare(Dialog dialog);

        public void weiboShare(Dialog dialog);
    }
}
