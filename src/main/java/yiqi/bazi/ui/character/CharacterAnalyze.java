/*
 * Shows a character analysis screen for the birth data passed in the intent and gates part of it
 * on whether a user is logged in. On creation the view setup runs `setUserContent`, which picks
 * the logged-in or logged-out layout and then starts `GetDataRun` on the thread pool. `GetDataRun`
 * and `MemberBaziUpdateByDeviceRun` report back through the shared `handler` with message codes 2
 * and 1, so all parsing and view updates happen in `handleMessage` on the main thread. A
 * login-success string posted on the EventBus re-runs `setUserContent`, which unlocks the hidden
 * sections and fetches the data again.
 */
package yiqi.bazi.ui.character;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.common.MyScrollView3;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.ui.boat.FortuBoatResult;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.AnimationUtils;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.webservice.LoginRegist;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class CharacterAnalyze extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the birth-data string. It is read into `userInfo` and forwarded as
     * "nameInfo" to the detail screens.
     */
    public static final String USER_INFO = "userInfo";

    private TextView character_wuxing,character_mingge,character_keywords,character_disposition,character_love,character_career,character_wealth,
            good_number,good_color,good_position,good_shape;

    /**
     * The five elements in order; a character's position here is its index into `icons`, so the
     * two must keep the same order.
     */
    private String WuXingArray = "金木水火土";
    private String ShareTitle,ShareDescn,ShareUrl;

    private ImageView wu_xing_icon,wechat_icon,wechat_circle,user_icon;

    private RelativeLayout botton_layout,character_love_hide,character_career_hide,character_wealth_hide;

    private RelativeLayout character_love_layout;

    private Button login_but;

    /**
     * Task that syncs the intent's birth data to the logged-in account. It is kept so `onDestroy`
     * can cancel it.
     */
    private MemberBaziUpdateByDeviceRun updataRun;

    private MyScrollView3 my_scrollview;
    /**
     * Scroll position where the bottom bar was last hidden or the scroll direction last flipped;
     * scroll changes are measured against it.
     */
    int scrollOldY = 0;

    private TextView character_love_open,character_career_open,character_wealth_open;
    private LinearLayout botton_layout1,botton_layout2;
    /**
     * Task that fetches the analysis. It is replaced on each `getData` call, so only the latest
     * one is cancelled in `onDestroy`.
     */
    private GetDataRun run;

    /**
     * Element icons, indexed by a character's position in `WuXingArray`.
     */
    private int[] icons = new int[]{
            R.mipmap.planet_jin,
            R.mipmap.planet_mu,
            R.mipmap.planet_shu,
            R.mipmap.planet_ho,
            R.mipmap.planet_tu
    };
    /**
     * Path of the app icon saved to an image file in `setUpViewAndData`; both share targets attach
     * it.
     */
    private String shareImagePath;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_character_analyze);
        MobclickAgent.onEvent(this, "Open_character_analyze");
        setTitleContent("性格密码", 8, 8);
        // Must be set before `viewInfo`, because `viewInfo` calls `setUserContent`, which calls
        // `getData`, and that hands `userInfo` to `GetDataRun`.
        userInfo = getIntent().getStringExtra(USER_INFO);
        EventBus.getDefault().register(this);
        viewInfo();

        // Raises the stored "show_character" counter to at least 3; a value already 3 or higher is
        // left as it is.
        if (SharedPreferencesUtil.getInt(this,"show_character")<3){
            SharedPreferencesUtil.putInt(this,"show_character",3);
        }

        // The account sync only runs for a non-empty extra, a logged-in user, and birth data that
        // differs from the account's stored string. Without a login the data is kept under
        // "CharacterUserString" instead.
        if (userInfo!=null){
            if (!"".equals(userInfo)){
                if(UserUtils.isLanded(CharacterAnalyze.this)){
                    String userString = UserUtils.getUserstring(CharacterAnalyze.this);
                    if(!userString.equals(userInfo)){
                        MobclickAgent.onEvent(this, "character_upBaizi");
                        updataRun = new MemberBaziUpdateByDeviceRun(userInfo);
                        ThreadPoolManager.getsInstance().execute(updataRun);
                    }
                }else{
                    SharedPreferencesUtil.putString(this,"CharacterUserString",userInfo);
                }
            }
        }

        // Writes the app icon to an image file once per screen creation so the share calls have a
        // local file to attach.
        shareImagePath = BitmapUtil.saveShareBitmapToBitmap(CharacterAnalyze.this,
                BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon),
                "fate_share_icon.jpg");
    }

    /**
     * Receives every String posted on the default EventBus, including "yiqi.bazi.UP_USERSTRING"
     * posted by this class; any value other than the login-success string is ignored.
     */
    @Subscribe
    public void onEvent(String str){
        if("yiqi.bazi.app.login.success.broast".equals(str)){
            // Shows the progress indicator before reloading. `parseData` or `getData` hides it
            // again.
            setProgressVisibility(View.VISIBLE);
            setUserContent();
        }
    }

    private void viewInfo() {
        ImageView return_button = (ImageView) ViewUtls.find(this,R.id.activity_return01);
        my_scrollview = (MyScrollView3) ViewUtls.find(this,R.id.my_scrollview);
        user_icon = (ImageView) ViewUtls.find(this,R.id.user_icon);
        wu_xing_icon = (ImageView) ViewUtls.find(this,R.id.wu_xing_icon);
        character_wuxing = (TextView) ViewUtls.find(this,R.id.character_wuxing);
        character_mingge = (TextView) ViewUtls.find(this,R.id.character_mingge);
        character_keywords = (TextView) ViewUtls.find(this,R.id.character_keywords);
        character_disposition = (TextView) ViewUtls.find(this,R.id.character_disposition);

        character_love_layout = (RelativeLayout) ViewUtls.find(this,R.id.character_love_layout);

        character_love = (TextView) ViewUtls.find(this,R.id.character_love);
        character_love_open = (TextView) ViewUtls.find(this,R.id.character_love_open);
        character_career = (TextView) ViewUtls.find(this,R.id.character_career);
        character_career_open = (TextView) ViewUtls.find(this,R.id.character_career_open);
        character_wealth = (TextView) ViewUtls.find(this,R.id.character_wealth);
        character_wealth_open = (TextView) ViewUtls.find(this,R.id.character_wealth_open);

        botton_layout1 = (LinearLayout) ViewUtls.find(this,R.id.botton_layout1);
        botton_layout2 = (LinearLayout) ViewUtls.find(this,R.id.botton_layout2);

        login_but = (Button) ViewUtls.find(this,R.id.login_but);
        wechat_icon = (ImageView) ViewUtls.find(this,R.id.wechat_icon);
        wechat_circle = (ImageView) ViewUtls.find(this,R.id.wechat_circle);

        botton_layout = (RelativeLayout) ViewUtls.find(this,R.id.botton_layout);

        character_love_hide = (RelativeLayout) ViewUtls.find(this,R.id.character_love_hide);
        character_career_hide = (RelativeLayout) ViewUtls.find(this,R.id.character_career_hide);
        character_wealth_hide = (RelativeLayout) ViewUtls.find(this,R.id.character_wealth_hide);

        good_number = (TextView) ViewUtls.find(this,R.id.good_number);
        good_color = (TextView) ViewUtls.find(this,R.id.good_color);
        good_position = (TextView) ViewUtls.find(this,R.id.good_position);
        good_shape = (TextView) ViewUtls.find(this,R.id.good_shape);

        return_button.setOnClickListener(this);
        character_love_open.setOnClickListener(this);
        character_career_open.setOnClickListener(this);
        character_wealth_open.setOnClickListener(this);
        login_but.setOnClickListener(this);
        wechat_icon.setOnClickListener(this);
        wechat_circle.setOnClickListener(this);
        // Hide the bottom bar when scrolling down, show it again once the bottom is reached
        my_scrollview.setScrollViewListener(new MyScrollView3.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView3 view, int x, int y, int oldx, int oldy) {
                // Scrolling down more than 60 px past the anchor hides the bar and moves the
                // anchor. For example, with the anchor at 0 and oldy at 70, 70 − 0 = 70 > 60, so
                // the bar hides and the anchor becomes 70.
                if(oldy-scrollOldY>60){
                    scrollOldY = oldy;
                    if(botton_layout.getVisibility()==View.VISIBLE){
                        AnimationUtils.HideBottonAnimation(botton_layout);
                    }
                }else if(oldy-scrollOldY<-60||y==0){
                    scrollOldY = oldy;
                }
            }

            @Override
            public void onScrollBotton(boolean isBotton) {
                // Shows the bar only when it is GONE, so reaching the bottom repeatedly does not
                // restart the animation while it is visible.
                if(isBotton){
                    if(botton_layout.getVisibility()==View.GONE){
                        AnimationUtils.showViewAnimation(botton_layout);
                    }
                }

            }
        });
        setUserContent();
    }

    private void setUserContent() {
        // Uses the same placeholder avatar for loading, empty and failed cases, caches in memory
        // and on disk, and rounds the image with a 360 px corner radius.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.head_portrait01)
                .showImageForEmptyUri(R.mipmap.head_portrait01)
                .showImageOnFail(R.mipmap.head_portrait01)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(360))
                .build();
        if (UserUtils.isLanded(this)) {
            String userAvatar = UserUtils.getUserAvatar(this);
            if (userAvatar != null && !"".equals(userAvatar)) {
                if(userAvatar.startsWith("http://") || userAvatar.startsWith("https://")){
                    ImageLoader.getInstance().displayImage(userAvatar, user_icon, options);
                }else{
                    ImageLoader.getInstance().displayImage("http://wap.app.example/images/user/" + userAvatar, user_icon, options);
                }
            }
            // Logged-in layout: the three "open" links are shown, the cover overlays are removed,
            // and the love, career and wealth texts may use any number of lines.
            character_love_open.setVisibility(View.VISIBLE);
            character_career_open.setVisibility(View.VISIBLE);
            character_wealth_open.setVisibility(View.VISIBLE);
            botton_layout1.setVisibility(View.GONE);
            botton_layout2.setVisibility(View.VISIBLE);
            character_love_hide.setVisibility(View.GONE);
            character_career_hide.setVisibility(View.GONE);
            character_wealth_hide.setVisibility(View.GONE);
            character_love.setMaxLines(Integer.MAX_VALUE);
            character_career.setMaxLines(Integer.MAX_VALUE);
            character_wealth.setMaxLines(Integer.MAX_VALUE);
        }else {
            // Logged-out layout: the links are hidden, the overlays cover the texts, each text is
            // cut to four lines, and the bar with the login button is shown.
            character_love_open.setVisibility(View.GONE);
            character_career_open.setVisibility(View.GONE);
            character_wealth_open.setVisibility(View.GONE);
            botton_layout1.setVisibility(View.VISIBLE);
            botton_layout2.setVisibility(View.GONE);
            character_love_hide.setVisibility(View.VISIBLE);
            character_career_hide.setVisibility(View.VISIBLE);
            character_wealth_hide.setVisibility(View.VISIBLE);
            character_love.setMaxLines(4);
            character_career.setMaxLines(4);
            character_wealth.setMaxLines(4);
        }
        // Runs on every layout switch, so a login triggers a new fetch with the same `userInfo`.
        getData();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.wechat_circle:
                MobclickAgent.onEvent(this, "character_share");
                // Type 0 sends to the circle target and any other type to the friend target in
                // `startWiXenShare`. The share fields stay null until `parseData` has filled them.
                startWiXenShare(ShareTitle,ShareDescn,ShareUrl,0);
                break;
            case R.id.wechat_icon:
                MobclickAgent.onEvent(this, "character_share");
                startWiXenShare(ShareTitle,ShareDescn,ShareUrl,1);
                break;
            case R.id.login_but:
                MobclickAgent.onEvent(this, "character_login");
                QuickLoginRegActivity.start(this,false);
                break;
            // The love and career links both open the same pan result screen with the birth data;
            // only the wealth link opens the boat result screen.
            case R.id.character_love_open:
                MobclickAgent.onEvent(this, "character_Bazipaipan");
                intent = new Intent(this,BazipaipanResult.class);
                intent.putExtra("nameInfo", userInfo);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.character_career_open:
                MobclickAgent.onEvent(this, "character_Bazipaipan");
                intent = new Intent(this,BazipaipanResult.class);
                intent.putExtra("nameInfo", userInfo);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.character_wealth_open:
                MobclickAgent.onEvent(this, "character_boat");
                Intent intent02 = new Intent(this,FortuBoatResult.class);
                intent02.putExtra("nameInfo", userInfo);
                startActivity(intent02);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
        }
    }

    private void startWiXenShare(String title,String text01,String url,int type) {
        MobclickAgent.onEvent(this, "fate_share_wixin02");
        // Sharing requires a network connection; without one, only the open-network prompt is
        // shown.
        if(CheckNet.isNetworkConnected(this)){
            File file = new File(shareImagePath);
            ShareUtils shareUtils = new ShareUtils(this);
            if (type==1) {
                shareUtils.share_WxFriend(title, text01, file.getPath(), url, 1);
            }else {
                shareUtils.share_CircleFriend(title, text01, file.getPath(), url, 1);
            }
        }else{
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Runs `MemberBaziUpdateByDevice` off the main thread and passes the raw response plus the
     * submitted string to `handler` as message 1. `userDataParseData` stores that string only if
     * the server accepts it.
     */
    class MemberBaziUpdateByDeviceRun implements Runnable {
        private String userString;

        MemberBaziUpdateByDeviceRun(String userInfo) {
            userString = userInfo;
        }

        @Override
        public void run() {
            String result = LoginRegist.MemberBaziUpdateByDevice(CharacterAnalyze.this, userString);
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            data.putString("userString", userString);
            msg.setData(data);
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Birth-data string from the intent. It may be null when the extra is missing, and it is
     * passed as is to the fetch and to the detail screens.
     */
    private String userInfo;
    /**
     * Fetches the analysis for one birth-data string off the main thread and hands the raw
     * response to `handler` as message 2 for `parseData`.
     */
    class GetDataRun implements Runnable{
        private String userInfo;
        private String year;

        GetDataRun(String userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public void run() {
            String result = WebServiceData.GetFateByDevice(CharacterAnalyze.this, userInfo,"GetFateByDevice");
            Message message = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result",result);
            message.setData(data);
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    /**
     * Without a network connection nothing is fetched: the progress indicator is hidden and the
     * open-network prompt is shown.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(CharacterAnalyze.this)) {
            run = new GetDataRun(userInfo);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            setProgressVisibility(View.GONE);
            CheckNet.showOpenNetwork(CharacterAnalyze.this);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to the main looper, and both background results are handled on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    Bundle data = msg.getData();
                    String result = data.getString("result");
                    String userString = data.getString("userString");
                    userDataParseData(result, userString);
                    break;
                case 2:
                    Bundle data1 = msg.getData();
                    String result_getDate = data1.getString("result");
                    parseData(result_getDate);
                    break;
            }
        }
    };

    private void parseData(String result) {
        // A null or empty response hides the progress indicator and leaves every view as it was.
        if (result != null && !"".equals(result)) {
            try {
                System.out.println("性格分析: " + result);
                JSONObject jsonObject = new JSONObject(result);
                String WuXing = jsonObject.optString("WuXing");
                String Fate = jsonObject.optString("Fate");
                String Key = jsonObject.optString("Key");
                String GoodNumber = jsonObject.optString("GoodNumber");
                String GoodColor = jsonObject.optString("GoodColor");
                String GoodPosition = jsonObject.optString("GoodPosition");
                String GoodShape = jsonObject.optString("GoodShape");
                String GeneralDescn = jsonObject.optString("GeneralDescn2");
                String CauseDescn = jsonObject.optString("CauseDescn2");
                String FeelingDescn = jsonObject.optString("FeelingDescn2");
                String WealthDescn = jsonObject.optString("WealthDescn");
                ShareTitle = jsonObject.optString("ShareTitle");
                ShareDescn = jsonObject.optString("ShareDescn");
                ShareUrl = jsonObject.optString("ShareUrl");
                // An empty element is mapped to −1 explicitly, because `indexOf("")` returns 0 and
                // would show the metal icon. For example, "水" gives 2 and shows `planet_shu`; any
                // text not found gives −1 and leaves the icon unchanged.
                int index = "".equals(WuXing) ? -1 : WuXingArray.indexOf(WuXing);
                if(index>=0&&index<5){
                    wu_xing_icon.setImageResource(icons[index]);
                }
                character_wuxing.setText("五行：" + WuXing);
                character_mingge.setText("命格：" + Fate);
                character_keywords.setText("关键词：" + Key);
                // Number and color are cut to two entries by `getContentText`. Position is shown
                // in full, and shape keeps only the text before the first "、", so "圆、方" becomes
                // "圆".
                good_number.setText(getContentText(GoodNumber));
                good_color.setText(getContentText(GoodColor));
                good_position.setText(GoodPosition);
                if(GoodShape.contains("、")){
                    GoodShape = GoodShape.substring(0,GoodShape.indexOf("、"));
                }
                good_shape.setText(GoodShape);
                // An empty description leaves the existing text in place. Only the love section is
                // hidden entirely when its text is empty.
                if (GeneralDescn != null && !"".equals(GeneralDescn)) {
                    character_disposition.setText(GeneralDescn);
                }
                if (CauseDescn != null && !"".equals(CauseDescn)) {
                    character_career.setText(CauseDescn);
                }
                if (FeelingDescn != null && !"".equals(FeelingDescn)) {
                    character_love.setText(FeelingDescn);
                    character_love_layout.setVisibility(View.VISIBLE);
                } else {
                    character_love_layout.setVisibility(View.GONE);
                }

                if (WealthDescn != null && !"".equals(WealthDescn)) {
                    character_wealth.setText(WealthDescn);
                }
                // Passes the practice fields from the response to `UserUtils.setPractice`; missing
                // keys arrive as 0, "" or false from the opt getters.
                UserUtils.setPractice(this,jsonObject.optInt("UserPractice"),jsonObject.optString("PracticeLevel"),jsonObject.optString("PracticeLevel2"),jsonObject.optBoolean("IsUpgrade"),"informationText");
            } catch (JSONException e) {
                e.printStackTrace();
            }finally {
                setProgressVisibility(View.GONE);
            }
        }else {
            setProgressVisibility(View.GONE);
        }
    }

    // Keeps at most the first two "、"-separated entries
    private String getContentText(String txt) {
        // Text without "、" is returned unchanged. For example, "1、6、8" splits into three parts,
        // builds "1、6、", and loses the trailing separator to give "1、6".
        if(txt.contains("、")){
            String[] split = txt.split("、");
            StringBuffer stringBuffer = new StringBuffer();
            for(int i=0;i<2;i++){
                if(split.length-1>=i){
                    stringBuffer.append(split[i] + "、");
                }
            }
            // Splitting "、" alone yields no parts, because `split` drops trailing empty strings,
            // so the result is an empty string; "3、" likewise becomes "3".
            if(stringBuffer.length()>0){
                txt = stringBuffer.toString();
                txt = txt.substring(0,txt.length()-1);
            }else {
                txt = "";
            }
        }
        return txt;
    }

    protected void userDataParseData(String result, String userString) {
        // A null response from the sync is ignored silently.
        if (result == null) {
            return;
        }
        JSONObject jsonObject;
        try {
            System.out.println("资料修改：" + result);
            jsonObject = new JSONObject(result);
            int status = jsonObject.optInt("Status");
            switch (status) {
                // Status 1 means the server accepted the new birth data: the stored user string is
                // replaced and other subscribers are told through the EventBus. Any other status
                // changes nothing.
                case 1:
                    UserUtils.putUserstring(this, userString);
                    EventBus.getDefault().post("yiqi.bazi.UP_USERSTRING");
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            WaitingDialog.dismiss();
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in `onResume` and `onPause` so the analytics time on
        // screen covers only the periods when the screen is in the foreground.
        MobclickAgent.onPageStart("Open_character_analyze");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Open_character_analyze");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the `register` in `setUpViewAndData`.
        EventBus.getDefault().unregister(this);
        // Cancels the sync and fetch tasks still held by the pool; each is null if it was never
        // started.
        if(updataRun!=null){
            ThreadPoolManager.getsInstance().cancel(updataRun);
        }
        if (run!=null){
            ThreadPoolManager.getsInstance().cancel(run);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after the back handling, and `finish` then closes the screen.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }

}
