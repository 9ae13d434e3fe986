/*
 * Shows a text ad from a stored ad group in a TextView and opens the first entry when it is
 * tapped.
 */
package yiqi.bazi.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.youth.banner.Banner;

import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.SPUtil;

public class AdManger {
    public static void showWechat(Activity context, TextView textView, Banner banner,String home_id,String adType20){
        AdBodyBean wordAd = SPUtil.getAdBodyItem(home_id);
        // With no group or no entries the method returns before setting a listener, so the view's
        // visibility is left unchanged.
        if (wordAd==null|| wordAd.getAdList()==null||wordAd.getAdList().size()<=0){
            return;
        }
        textView.setText(wordAd.getAdList().get(0).getTitle());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the list is empty by the time of the click, the loop does not run and both
                // values stay empty strings.
                String type="";
                String url="";
                    // The first entry is opened, matching the title shown in the text.
                    for (AdListBean bean:wordAd.getAdList()){
                        type=bean.getType();
                        url=bean.getLinkUrl();
                        break;
                    }
                    Constant.openByActivity(context, type, url, "",home_id);

            }
        });
        textView.setVisibility(View.VISIBLE);
    }
}
