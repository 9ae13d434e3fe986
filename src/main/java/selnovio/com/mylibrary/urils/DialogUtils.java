/*
 * Static helpers that build and show the app's dialogs with the car_order_dialog style. Most of
 * them follow one pattern: inflate a layout, fill its views with text, set it as the Dialog's
 * content, show it, then attach click handlers. Close icons dismiss the dialog directly. Confirm
 * and cancel buttons hand the Dialog to a callback interface or a caller-supplied listener, which
 * then decides whether to dismiss it. The shorter showPrompt and showPromptDialog overloads take
 * the missing title and button texts from string resources and pass them to the full version. The
 * showDialog pair only creates the Dialog and leaves showing it to the caller.
 */
package selnovio.com.mylibrary.urils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import selnovio.com.mylibrary.R;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;

public class DialogUtils {


    /**
     * Receives the dialog together with the number that was displayed, so the implementer decides
     * both how to dial and whether to close the dialog.
     */
    public interface MyCustomerServiceDialogInterface {
        void phoneNumber(Dialog dialog, String phone);

    }

    /**
     * Shows the stored customer-service number with a tap-to-call suffix. Tapping the number calls
     * back through myInterface, and a long press on weXinText copies a fixed text to the clipboard
     * and shows a toast.
     */
    public static void showCustomerServiceDiaolg(final Activity mContext, final MyCustomerServiceDialogInterface myInterface) {

        View view = mContext.getLayoutInflater().inflate(R.layout.customer_service_diaolg, null);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        TextView phoneNumber = (TextView) view.findViewById(R.id.phoneNumber);
        TextView weXinText = (TextView) view.findViewById(R.id.weXinText);

        // Read once while the dialog is built, so a later change to the "csmobile" preference does
        // not reach a dialog that is already open.
        final String telNumber = SharedPreferencesUtil.getString(mContext, "csmobile");

        phoneNumber.setText(telNumber + " (点击拨打电话)");

        final Dialog dialog = new Dialog(mContext, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        phoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the callback runs here; the dialog stays open unless the implementer
                // dismisses it.
                myInterface.phoneNumber(dialog, telNumber);

            }
        });
        weXinText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Gets a handle to the clipboard service.
                ClipboardManager clipboard =
                        (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
// Creates a new text clip to put on the clipboard
                ClipData clip = ClipData.newPlainText("TAG", "servicedesk2");
// Set the clipboard's primary clip.
                clipboard.setPrimaryClip(clip);
                ToastUtils.showShort("复制内容到到剪切板");
                // Returning false leaves the long press unconsumed, so the view's default
                // long-press handling still runs after the copy.
                return false;
            }
        });

    }

    /**
     * Note the argument order: botext labels the button and prompt fills the body. Both the close
     * icon and the button only dismiss, and no callback is reported to the caller.
     */
    public static void showTextDialog(Activity mContext, String Title,String botext, String prompt) {

        View view = mContext.getLayoutInflater().inflate(R.layout.text_dialog, null);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_content = (TextView) view.findViewById(R.id.dialog_content);
        Button dialog_but = (Button) view.findViewById(R.id.dialog_but);

        dialog_title.setText(Title);
        dialog_content.setText(prompt);
        dialog_but.setText(botext);
        final Dialog dialog = new Dialog(mContext, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Uses the three-button buy layout with the middle button removed, so only the first and third
     * buttons are active. The Dialog is returned so that the caller's listeners, created before it
     * existed, can dismiss it. mContext is cast to Activity, so passing any other Context throws
     * ClassCastException.
     */
    public static Dialog showbuyDialog(Context mContext, String title, View.OnClickListener clickListener, View.OnClickListener cancleListener) {
        final Dialog dialog = new Dialog(mContext, R.style.car_order_dialog);
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.buy_dialog,
                null);
        TextView buy_dialog_text = (TextView) view.findViewById(R.id.buy_dialog_text);

        Button buy_dialog_but01 = (Button) view.findViewById(R.id.buy_dialog_but01);

        Button buy_dialog_but02 = (Button) view.findViewById(R.id.buy_dialog_but02);

        Button buy_dialog_but03 = (Button) view.findViewById(R.id.buy_dialog_but03);

        // GONE removes the middle button from layout entirely, which closes the gap it would
        // otherwise leave between the other two.
        buy_dialog_but02.setVisibility(View.GONE);
        buy_dialog_but01.setOnClickListener(clickListener);

        buy_dialog_but03.setOnClickListener(cancleListener);
        dialog.setContentView(view);
        buy_dialog_text.setText(title);
        dialog.show();
        return dialog;
    }

    /**
     * Same layout as showbuyDialog, but all three buttons stay visible and each gets its own
     * caller listener. Attaching listeners after show() is fine because they only fire on a later
     * tap.
     */
    public static Dialog showbuyDialog2(Context mContext, String title, View.OnClickListener clickListener,View.OnClickListener clickListener02, View.OnClickListener cancleListener) {


        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.buy_dialog,
                null);
        TextView buy_dialog_text = (TextView) view.findViewById(R.id.buy_dialog_text);
        buy_dialog_text.setText(title);
        Button  buy_dialog_but01 = (Button) view.findViewById(R.id.buy_dialog_but01);
         Button buy_dialog_but02 = (Button) view.findViewById(R.id.buy_dialog_but02);
        Button buy_dialog_but03 = (Button) view.findViewById(R.id.buy_dialog_but03);

        final Dialog dialog = new Dialog(mContext, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();
        buy_dialog_but01.setOnClickListener(clickListener);
        buy_dialog_but02.setOnClickListener(clickListener02);
        buy_dialog_but03.setOnClickListener(cancleListener);

        return dialog;

    }


    /**
     * determine is fired by the confirm button and cancel by a cancel button; neither call
     * dismisses the dialog on its own.
     */
    public interface MyDialogInterface {
        void determine(Dialog dialog);

        void cancel(Dialog dialog);

    }


    /**
     * Single-button prompt: the confirm button calls determine and the close icon dismisses, and
     * this variant never calls cancel. The prompt is a CharSequence so that styled or linked text
     * can be passed in.
     */
    public static void showPrompt(Activity mContext, String Title, CharSequence prompt, String determineText, final MyDialogInterface mMyDialogInterface) {
        final Dialog dialog = new Dialog(mContext, R.style.car_order_dialog);
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_prompt1,
                null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_prompt = (TextView) view
                .findViewById(R.id.tv_prompt);
        Button determine_but = (Button) view.findViewById(R.id.determine_but);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        tv_title.setText(Title);
        tv_prompt.setText(prompt);
        // Without this movement method, ClickableSpans inside a Spanned prompt would not respond
        // to taps.
        tv_prompt.setMovementMethod(LinkMovementMethod.getInstance());
        determine_but.setText(determineText);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The window width fills the screen and the height wraps the content. These values are set
        // before show() so the window uses them when it first appears.
        window.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.show();
        determine_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mMyDialogInterface.determine(dialog);
            }
        });
        close_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses R.string.determine as the confirm label.
     */
    public static void showPrompt(Activity mContext, String Title, CharSequence prompt, final MyDialogInterface mMyDialogInterface) {

        showPrompt(mContext, Title, prompt, mContext.getString(R.string.determine), mMyDialogInterface);
    }

    /**
     * Also takes the title from R.string.prompt.
     */
    public static void showPrompt(Activity mContext, CharSequence prompt, final MyDialogInterface mMyDialogInterface) {

        showPrompt(mContext, mContext.getString(R.string.prompt), prompt, mContext.getString(R.string.determine), mMyDialogInterface);
    }

    /**
     * Two-button prompt whose Cancel flag decides whether a touch outside the dialog or the back
     * key can close it. Both buttons only report to the callback, so the implementer must dismiss
     * the dialog itself.
     */
    public static void showPromptDialog(Activity mContext, String Title, CharSequence prompt, String determineText, String cancelText, boolean Cancel, final MyDialogInterface mMyDialogInterface) {
        final Dialog dialog = new Dialog(mContext, R.style.car_order_dialog);
        dialog.setCanceledOnTouchOutside(Cancel);
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_prompt,
                null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_prompt = (TextView) view
                .findViewById(R.id.tv_prompt);
        Button determine_but = (Button) view.findViewById(R.id.determine_but);
        Button cancel_but = (Button) view.findViewById(R.id.cancel_but);
        tv_title.setText(Title);
        tv_prompt.setMovementMethod(LinkMovementMethod.getInstance());
        tv_prompt.setText(prompt);
        determine_but.setText(determineText);
        cancel_but.setText(cancelText);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (mContext instanceof Activity) {
            // If the activity is already finishing, the method returns before showing the dialog
            // and before wiring any listener, so nothing appears.
            if (!mContext.isFinishing()) {
                dialog.show();
            } else {
                return;
            }
        }

        determine_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mMyDialogInterface.determine(dialog);
            }
        });
        cancel_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mMyDialogInterface.cancel(dialog);
            }
        });

        if (!Cancel) {
            // Swallow the back key so the dialog can't be dismissed with it
            DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // A single back press produces down and up events with repeat count 0, so both
                    // are consumed and the dialog stays open. Other keys, and auto-repeated back
                    // events, return false and are handled normally.
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            };
            dialog.setOnKeyListener(keylistener);
        }
    }

    /**
     * Defaults Cancel to true, so outside touches dismiss the dialog and the back key is not
     * intercepted.
     */
    public static void showPromptDialog(Activity mContext, String Title, CharSequence prompt, String determineText, String cancelText, final MyDialogInterface mMyDialogInterface) {
        showPromptDialog(mContext, Title, prompt, determineText, cancelText, true, mMyDialogInterface);
    }

    /**
     * Button labels come from R.string.determine and R.string.Cancel.
     */
    public static void showPromptDialog(Activity mContext, String Title, CharSequence prompt, final MyDialogInterface mMyDialogInterface) {

        showPromptDialog(mContext, Title, prompt, mContext.getString(R.string.determine), mContext.getString(R.string.Cancel), mMyDialogInterface);
    }

    /**
     * Title comes from R.string.prompt.
     */
    public static void showPromptDialog(Activity mContext, CharSequence prompt, final MyDialogInterface mMyDialogInterface) {
        showPromptDialog(mContext, mContext.getString(R.string.prompt), prompt, mMyDialogInterface);
    }

    /**
     * Despite its name, it only creates the Dialog and sets its content; the caller must call
     * show().
     */
    public static Dialog showDialog(Context ctx, View view, int ThemeType) {
        Dialog dialog = new Dialog(ctx, ThemeType);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * The given layoutParams apply to the content view's root as it is attached to the dialog.
     */
    public static Dialog showDialog(Context ctx, View view, int ThemeType, ViewGroup.LayoutParams layoutParams) {
        Dialog dialog = new Dialog(ctx, ThemeType);
        dialog.setContentView(view, layoutParams);
        return dialog;
    }

}
