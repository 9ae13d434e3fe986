/*
 * Shows a popup listing LeftChatMinutesBean rows, with a title, close and confirm buttons, and
 * reports choices to a Listener. The constructor builds the content, sizes the list, shows itself
 * centred over parent and dims the host activity's window to half alpha; the dismiss listener
 * restores full alpha and notifies the host. Each row tap goes to the listener and the adapter and
 * is stored in clickPosition, which confirm hands back after dismissing.
 */
package yiqi.bazi.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.ListPopupWindowAdapter;
import yiqi.bazi.ben.ChatOrderDetail;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class RankingPopupWindow extends PopupWindow {
    private Activity mContext;
    private Listener mListener;
    private ListPopupWindowAdapter mListPopupWindowAdapter;

    private int clickPosition;

    public RankingPopupWindow(final Activity context, String title, List<ChatOrderDetail.LeftChatMinutesBean> mListBeans, int position, final Listener listener, View parent) {
        super(context);

        this.mContext = context;
        this.mListener = listener;
        this.clickPosition = position;

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float content = dm.density;
        int densityDpi = dm.densityDpi;
        // 100dp and 12dp converted to pixels with the display density; wu goes to the adapter and
        // mPadding narrows the list.
        float wu = content * 100;
        float mPadding = content * 12;
        int screenWidtha = context.getWindowManager().getDefaultDisplay().getWidth();

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_ranking_classify, null);
        setContentView(view);

        ListView listView = view.findViewById(R.id.lv_ranking_classify);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView mIvClose = view.findViewById(R.id.iv_close);


        tvTitle.setText(title);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs the dismiss listener, so the host receives
                // onPopupWindowDismissListener before confirmClickListener.
                dismiss();
                // clickPosition starts at the position passed in and follows each tapped item.
                listener.confirmClickListener(clickPosition);
            }
        });

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        params.height = UnitConverterUtils.dip2px(mContext, 180);
        // The list is 180dp tall and three fifths of the screen width less 12dp: on a 1080 px
        // screen at density 3, 648 - 36 = 612 px.
        params.width = screenWidtha * 3 / 5 - (int) mPadding;
        listView.setLayoutParams(params);

        if (mListPopupWindowAdapter != null) {
            mListPopupWindowAdapter = null;
        }

        mListPopupWindowAdapter = new ListPopupWindowAdapter(mContext, mListBeans, position, wu);
        listView.setAdapter(mListPopupWindowAdapter);

        // With neither focus nor outside touches, tapping outside leaves the popup open; the close
        // and confirm buttons dismiss it.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        setBackgroundAlpha(0.5f);
        // Building the popup also shows it, so parent must already be attached to a window; it
        // sits 20 px off centre vertically.
        showAtLocation(parent, Gravity.CENTER, 0, 20);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The listener hears of each tap before the adapter is told and before
                // clickPosition changes.
                listener.onItemClickListener(position);

                mListPopupWindowAdapter.click(position);
                clickPosition = position;
            }
        });

        // Any key event reaching the list, press or release, dismisses the popup and is consumed.
        listView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                dismiss();
                return true;
            }
        });

        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
                listener.onPopupWindowDismissListener();
            }
        });
    }

    /**
     * 背景半透明
     */
    public void setBackgroundAlpha(float alpha) {
        // The alpha applies to the whole activity window, so 0.5 dims everything behind the popup
        // until the dismiss listener sets it back to 1.0.
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = alpha;
        mContext.getWindow().setAttributes(params);
    }

    /**
     * confirmClickListener gets the last tapped row, or the starting position if none was tapped;
     * onItemClickListener gets every tap; onPopupWindowDismissListener runs on every close, by any
     * route.
     */
    public interface Listener {
        void confirmClickListener(int position);

        void onItemClickListener(int position);

        void onPopupWindowDismissListener();
    }
}
