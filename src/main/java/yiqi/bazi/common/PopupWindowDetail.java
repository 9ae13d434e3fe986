package yiqi.bazi.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;

/**
 * Full-screen popup explaining one part of the marriage tree: its picture, title and text. Parts
 * with a remedy also get a "转运秘法" button (the remedy page) and, when there is one, a video
 * button; both open the link in WebViewActivity.
 */
public class PopupWindowDetail {

    /**
     * @param url      remedy page, or null when the part has none
     * @param video    remedy video, or null
     * @param keyword  the part's name
     * @param nameInfo the user string the result belongs to
     * @param onEvent  analytics event counted when the remedy is opened
     */
    public static void showPopupWindowDetail(final Activity activity, String title, int imageRes, String text,
                                             final String url, final String video, final String keyword,
                                             final String nameInfo, final String onEvent) {
        View view = View.inflate(activity, R.layout.popup_window_detail, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        popupWindow.setOutsideTouchable(true);

        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_text)).setText(text);
        ((ImageView) view.findViewById(R.id.iv_image)).setImageResource(imageRes);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tvRemedy = view.findViewById(R.id.tv_remedy);
        TextView tvVideo = view.findViewById(R.id.tv_video);
        tvRemedy.setVisibility(url == null ? View.GONE : View.VISIBLE);
        tvVideo.setVisibility(video == null ? View.GONE : View.VISIBLE);
        tvRemedy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, onEvent);
                open(activity, url);
                popupWindow.dismiss();
            }
        });
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(activity, video);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private static void open(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL_STR, url);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }
}
