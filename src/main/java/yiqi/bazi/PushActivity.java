/*
 * Serves as the launch screen and also receives notification clicks. onCreate shows a full-screen
 * splash. It reads a JSON list of opening advertisements cached in shared preferences and loads
 * the image of every entry whose time window is current. onMessage runs when a push notification
 * is opened: it unpacks the payload's nested JSON, copies the action type and the fields that type
 * needs into an intent for MainCardActivity, then starts that activity and closes this screen.
 * onMessage never touches the splash view.
 */
package yiqi.bazi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.UmengNotifyClickActivity;

import me.goldze.mvvmhabit.utils.KLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.ui.MainCardActivity;

import selnovio.com.mylibrary.ben.RecallExtend;
import selnovio.com.mylibrary.ben.StringEscapeUtils;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.TimeUtil;

/**
 * 播放启动动画类
 */
public class PushActivity extends UmengNotifyClickActivity {
    /**
     * Log tag for the push messages that onMessage writes.
     */
    private static final String TAG  = "SelnoVio";
    private ImageView launch_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView, so the splash layout is drawn without the
        // status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.launch);
        launch_image = (ImageView)findViewById(R.id.launch_image);
        // Cached JSON array of advertisement objects. A null or empty value skips the whole block
        // and leaves the view as the layout inflated it.
        String advertisements= SharedPreferencesUtil.getString(PushActivity.this,"AdvertisementOpening");
        try {
            if (advertisements != null && advertisements.length() > 0) {
                JSONArray jsonArray = new JSONArray(advertisements);
                // Every entry is checked, not just the first, so when several are effective each
                // one sends its own display request to the same launch_image.
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject obj = jsonArray.optJSONObject(j);
                    // Entries whose StartTime/EndTime window TimeUtil.isEffectiv rejects are
                    // skipped. optString yields an empty string for a missing key instead of
                    // throwing. A non-object element gives a null obj, and the resulting
                    // NullPointerException lands in the catch below and ends the loop.
                    if (TimeUtil.isEffectiv(obj.optString("StartTime"), obj.optString("EndTime"))) {
                        String imgUrl = obj.optString("ImageUrl").toString();
                        String img2Url = obj.optString("ImageUrl2").toString();
                        String type = obj.optString("Type").toString();
                        String linkUrl = obj.optString("LinkUrl").toString();

                        // On screen type 1 the alternate ImageUrl2 is used when it is non-empty;
                        // otherwise ImageUrl is kept.
                        if (DeviceUtils.getScreenType(PushActivity.this) == 1) {
                            if (img2Url != null && img2Url.length() > 0) {
                                imgUrl = img2Url;
                            }
                        }
                        if(ImageLoader.getInstance() != null){
                            if(imgUrl != null && imgUrl.length() > 0){
                                // The launching drawable covers the loading, empty-URI and failure
                                // cases, and the image is cached in memory and on disk so a later
                                // launch can reuse it.
                                DisplayImageOptions options = new DisplayImageOptions.Builder()
                                        .showImageOnLoading(R.drawable.launching)
                                        .showImageForEmptyUri(R.drawable.launching)
                                        .showImageOnFail(R.drawable.launching)
                                        .cacheInMemory(true)
                                        .cacheOnDisk(true)
                                        .build();
                                ImageLoader.getInstance().displayImage(imgUrl, launch_image, options);
                            }else{
                                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.launching,launch_image);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any failure, such as malformed JSON, abandons the remaining entries; the activity
            // itself still opens normally.
            e.printStackTrace();
        }
    }

    /**
     * 处理推送消息
     *
     * @param intent
     */
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The raw payload arrives as a JSON string under the body extra. When it is null, nothing
        // is started and this activity stays open.
        String body = intent.getStringExtra("body");
        Log.d(TAG, "收到推送: " + body);
        KLog.e("推送数据：" + body);
        if (body != null) {
            Intent i = new Intent();
            i.setClass(this, MainCardActivity.class);
            try {
                // Expected shape: an outer object whose body object holds custom, a string that
                // carries its own JSON.
                JSONObject json_body = new JSONObject(body);
                JSONObject json_body_detail = json_body.getJSONObject("body");
                String custom = json_body_detail.optString("custom");
                Log.d(TAG, "custom: " + custom);
                // Removes each backslash-quote pair, so a custom value such as {\"action_type\":1}
                // becomes {action_type:1} before it is parsed.
                custom = custom.replace("\\\"","");
                JSONObject custom_json = new JSONObject(custom);
                // optInt returns 0 when action_type is missing. That value falls to the default
                // case, which adds no extras beyond push_type.
                int action_type = custom_json.optInt("action_type");
                Log.d(TAG, "action_type: " + action_type);
                String action_id = custom_json.optString("action_id");
                RecallExtend recall_extend = null;
                JSONObject jsonObj = custom_json.optJSONObject("recall_extend");
                // recall_extend is mapped with Gson only when it is present and non-empty, and the
                // extra is added only in that case.
                if(jsonObj != null && jsonObj.length() > 0)
                    recall_extend = new Gson().fromJson(jsonObj.toString(), RecallExtend.class);
                // All three strings are HTML-decoded up front, although only types 7 and 8 use
                // title and url.
                String title = StringEscapeUtils.HTMLDecode(custom_json.optString("title"));
                String text = StringEscapeUtils.HTMLDecode(custom_json.optString("text"));
                String url = StringEscapeUtils.HTMLDecode(custom_json.optString("url"));
                if (null != recall_extend) {
                    i.putExtra("RecallExtend", recall_extend);
                }
                i.putExtra("push_type", action_type);
                // The grouped article types pass action_id as articleId; types 7 and 8 pass a
                // title and a URL; every other type carries only push_type.
                switch (action_type) {
                    case 101:
                    case 1:
                    case 45:
                    case 46:
                    case 48:
                    case 14:
                    case 28: {
                        i.putExtra("articleId", action_id);
                    }
                    break;
                    case 8:
                    case 7: {
                        i.putExtra("title", title);
                        i.putExtra("url", url);
                    }
                    break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                // A JSONException leaves the intent with only the extras already set. For example,
                // it has none if the outer body object is missing.
                e.printStackTrace();
            } finally {
                // Runs on success and on JSON failure alike, so whenever body is non-null a click
                // reaches MainCardActivity. CLEAR_TOP closes activities stacked above an existing
                // MainCardActivity, and finish removes this screen.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        }
    }
}
