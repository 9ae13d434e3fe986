package yiqi.bazi.service;

import android.app.IntentService;
import android.content.Intent;

import java.util.Map;

import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Sends the interest label the member chose (extra "labelId") to the account, off the main
 * thread.
 */
public class SaveUserLable extends IntentService {

    public SaveUserLable() {
        super("SaveUserLable");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Map<String, Object> map = WebServiceData.getMap(getBaseContext());
        map.put("labelId", intent.getIntExtra("labelId", 0));
        WebServiceData.getAndroidServiceDataByWap("MemberLabelSave", map);
    }
}
