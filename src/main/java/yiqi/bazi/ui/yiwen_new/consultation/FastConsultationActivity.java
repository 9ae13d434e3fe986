/*
 * A quick-question screen that fetches a settings list on a pool thread and passes the raw string
 * back to the UI thread in a Handler message. parseData then fills three notice lines and builds
 * the list of service types, shown eight per page in a 2-by-4 paged grid with a page indicator.
 * Tapping a grid item marks it as the only chosen one and reveals the next section. The send
 * button needs a chosen type and at least five trimmed characters; it then echoes the text,
 * scrolls down, and after 1.5 seconds opens IntelligentMatchingActivity and finishes this screen.
 * The isRun flag and the handler are shared by the worker and the UI, and onDestroy clears both.
 */
package yiqi.bazi.ui.yiwen_new.consultation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.TagAdapter;
import yiqi.bazi.ben.FastConsultationBean;
import yiqi.bazi.ben.ServerItem;
import yiqi.bazi.utils.KeyboardUtil;
import yiqi.bazi.widgets.MyPageIndicator2;
import yiqi.bazi.widgets.horzonalpage.HorizontalPageLayoutManager;
import yiqi.bazi.widgets.horzonalpage.PagingScrollHelper;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/***
 * 自助答疑-快速提问
 */
public class FastConsultationActivity extends BaseActivity implements View.OnClickListener, PagingScrollHelper.onPageChangeListener {

    /**
     * Message code set by the worker thread; handleMessage parses the payload only when it sees
     * this code.
     */
    private static final int DATA_BACK = 1;

    private RecyclerView recyclerview;
    /**
     * Index into mList of the selected service. -1 means nothing is chosen, and onClick refuses to
     * send in that state.
     */
    private int choosePostion = -1;//当前选择服务的位置
    /**
     * Previously selected index, kept so its isChoose flag can be cleared when a different item is
     * tapped.
     */
    private int lastChoosePostion = -1;//上一个选择服务的位置
    private EditText edittext;
    private TextView tvContent;
    private TextView tvDes, tvDes2, tvDes3;
    private ImageView ivLogo;
    private ImageView ivExpert;
    private ImageView ivExpert2, ivExpert3;
    private ScrollView scollView;
    /**
     * Guards the worker loop. It is set true before each dispatch and cleared by the runnable
     * after one request and by onDestroy.
     */
    private boolean isRun = false;
    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    /**
     * Indicator page last marked selected, so onPageChange can unmark it; it starts at 0 to match
     * the first page.
     */
    private int lastIndex = 0;
    MyPageIndicator2 indicator;
    /**
     * Stays null until the first expertService entry is parsed, then is created and handed to the
     * adapter.
     */
    private List<ServerItem> mList = null;
    TagAdapter adapter = null;
    private HorizontalPageLayoutManager horizontalPageLayoutManager = null;
    /**
     * The default head image is shown while loading, for an empty URI and on failure; radius 360
     * makes avatars round; images are cached in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head)  //设置图片在下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)//设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.ic_yiwen_default_head)  //设置图片加载/解码过程中错误时候显示的图片
            .displayer(new RoundedBitmapDisplayer(360))//设置成圆角图片
            .cacheInMemory(true)//设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
            .build();  // 创建配置过得DisplayImageOption对象
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // The layout must exist before initView looks up views, and initView must run before
        // getData because parseData writes to the views and adapter it creates.
        setContentView(R.layout.activity_fast_consultation);
        MobclickAgent.onEvent(this, "OpenFastConsultation");
        setTitleText("快速提问");
        initView();
        getData();
    }

    /**
     * With no network no response will arrive, so the progress view is hidden here instead of in
     * parseData.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun=true;
            ThreadPoolManager.getsInstance().execute(dataRun);

        } else {
            ToastUtil.showShortToast("请检查网络连接");
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * The loop body runs once per dispatch because it clears isRun at its end; if isRun is already
     * false, no request is made. The result, possibly null, goes to the handler under the key
     * "result".
     */
    private Runnable dataRun=new Runnable() {
        @Override
        public void run() {
            while(isRun){
                String result=SharedWebServerData.getFastAnswerSetting();
                Message msg = handler.obtainMessage();
                Bundle b=new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isRun=false;
            }
        }
    };

    /**
     * Built with the default constructor while the activity is constructed, so it is bound to the
     * main thread and parseData may touch views.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==DATA_BACK) {
                Bundle b =msg.getData();
                String result =b.getString("result");
                parseData(result);
            }
        }
    };

    private void parseData(String json) {
        // The progress view is hidden first, so it disappears even when the result is null or
        // parsing fails.
        setProgressVisibility(View.GONE);
        if (json == null)
            return;
        try {
            // The response is converted to JSON array text. JSONArray then both validates it and
            // checks that it is not empty, before Gson maps each element to a
            // settingName/settingValue bean.
            json= SharedWebServerData.splitXMLToJSon(json);
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {//返回数据不为空
                Gson gson = new Gson();
                Type userListType = new TypeToken<List<FastConsultationBean>>() {
                }.getType();
                List<FastConsultationBean> userList = gson.fromJson(json, userListType);
                for (FastConsultationBean item : userList) {
                    // AnswerAvatar entries are deliberately skipped; any other unknown setting
                    // name is ignored as well.
                    if ("AnswerAvatar".equals(item.getSettingName())) {//专家头像不使用

                    } else if ("firstDesc".equals(item.getSettingName())) {//重要提示第一条
                        tvDes.setText(item.getSettingValue());
                    } else if ("secondDesc".equals(item.getSettingName())) {//重要提示第二条
                        tvDes2.setText(item.getSettingValue());
                    } else if ("thirdDesc".equals(item.getSettingName())) {//重要提示第三条
                        tvDes3.setText(item.getSettingValue());
                    } else if ("expertService".equals(item.getSettingName())) {//智能匹配专家类型
                        // This value is itself a JSON array of the same bean shape: the name holds
                        // a numeric service id and the value holds the display name.
                        JSONArray expertArray = new JSONArray(item.getSettingValue());
                        if (expertArray.length() > 0) {//返回数据不为空
                            List<FastConsultationBean> expertList = gson.fromJson(item.getSettingValue(), userListType);
                            for (FastConsultationBean expert : expertList) {
                                ServerItem serverBen = new ServerItem();
                                // A non-numeric name throws here, and the catch below abandons the
                                // rest of the parsing, leaving the views only partly filled.
                                serverBen.setServiceId(Integer.valueOf(expert.getSettingName()));
                                serverBen.setName(expert.getSettingValue());
                                serverBen.isChoose = false;
                                if (mList == null) {
                                    mList = new ArrayList<>();
                                }
                                mList.add(serverBen);
                            }
                            adapter.addList(mList);
                            // Ceiling of size divided by 8, since each page holds 2 rows of 4. For
                            // example, 10 items gives 10/8 = 1 with remainder 2, so 2 pages; 16
                            // items gives 2 pages with no remainder.
                            int page = mList.size() / (4*2);
                            if(mList.size() % (4*2)>0){
                                page++;
                            }
                            indicator.onPageSelected(0);
                            indicator.InitIndicatorItems(page);
                            indicator.setVisibility(View.VISIBLE);
                            // The content section is revealed only when at least one expert entry
                            // exists.
                            ViewUtls.find(this,R.id.ll_content5).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure (bad JSON, a non-numeric id) is only printed, and the screen keeps
            // whatever was set before it.
            e.printStackTrace();
        }
    }


    private void initView() {

        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);

        recyclerview = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
        edittext = (EditText) ViewUtls.find(this, R.id.ed_input);
        tvContent = (TextView) ViewUtls.find(this, R.id.tv_context);
        tvDes = (TextView) ViewUtls.find(this, R.id.tv_des);
        tvDes2 = (TextView) ViewUtls.find(this, R.id.tv_des2);
        tvDes3 = (TextView) ViewUtls.find(this, R.id.tv_des3);

        ivLogo = (ImageView) ViewUtls.find(this, R.id.iv_logo);
        ivExpert = (ImageView) ViewUtls.find(this, R.id.iv_expert);
        ivExpert2 = (ImageView) ViewUtls.find(this, R.id.iv_expert2);
        ivExpert3 = (ImageView) ViewUtls.find(this, R.id.iv_expert3);

        scollView = (ScrollView) ViewUtls.find(this, R.id.scrollView);
        indicator = (MyPageIndicator2) ViewUtls.find(this, R.id.pageindicator);

        SharedPreferences preferences = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
        String logo = preferences.getString("Appavatar", null);
        if (logo == null || "".equals(logo)) {
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.ic_mine_default_header, ivLogo, options);
        } else {
            if (logo.startsWith("http://") || logo.startsWith("https://")) {
                ImageLoader.getInstance().displayImage(logo, ivLogo, options);
            } else {
                ImageLoader.getInstance().displayImage("http://wap.app-host.example/images/user/" + logo, ivLogo, options);
            }
        }

        ViewUtls.find(this, R.id.tv_send).setOnClickListener(this);

        // The guide overlay shows while the stored flag is still at its default of true; tapping
        // it stores false in onClick, so later visits skip it.
        if (SharedPreferencesUtil.getBoolean(this, "FIRST_ENTER_FAST_CONSULATION", true)) {
            ViewUtls.find(this, R.id.iv_glide).setVisibility(View.VISIBLE);
            ViewUtls.find(this, R.id.iv_glide).setOnClickListener(this);
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.iv_fast_consultation_bg, (ImageView) ViewUtls.find(this, R.id.iv_glide));
        }
        initRecyclerview();
    }


    private void initRecyclerview() {

        adapter = new TagAdapter(this);
        recyclerview.setAdapter(adapter);
        // The helper is attached and the paging layout manager set before updateLayoutManger is
        // called; keep this order.
        scrollHelper.setUpRecycleView(recyclerview);
        scrollHelper.setOnPageChangeListener(this);

        // 2 rows by 4 columns must stay in step with the 4*2 page size used in parseData.
        horizontalPageLayoutManager = new HorizontalPageLayoutManager(2, 4);
        recyclerview.setLayoutManager(horizontalPageLayoutManager);
        scrollHelper.updateLayoutManger();
        adapter.setOnItemClickListener(new TagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only one item has isChoose set at a time. Tapping 3 then 5 sets item 5 true,
                // item 3 false and last to 5. Tapping the same item again changes no flags.
                choosePostion = position;
                if (choosePostion != lastChoosePostion) {
                    mList.get(choosePostion).isChoose = true;
                    if (lastChoosePostion != -1) {
                        mList.get(lastChoosePostion).isChoose = false;
                    }
                    adapter.notifyDataSetChanged();
                    lastChoosePostion = position;
                }
                // The question section is shown on every tap, including repeated taps on the same
                // item.
                ViewUtls.find(FastConsultationActivity.this, R.id.ll_content3).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPageChange(int index) {
        // Moves the highlight from the last page to the new one and remembers the new page for the
        // next change.
        indicator.onPageUnSelected(lastIndex);
        indicator.onPageSelected(index);
        lastIndex = index;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
            case R.id.iv_glide:
                SharedPreferencesUtil.putBoolean(this,"FIRST_ENTER_FAST_CONSULATION",false);
                ViewUtls.find(this, R.id.iv_glide).setVisibility(View.GONE);
                break;
            case R.id.tv_send:
                if (choosePostion == -1) {
                    ToastUtil.showShortToast("请先选择问题的类型");
                    return;
                }
                // Trimmed length is checked, so five spaces do not pass, while the untrimmed text
                // is what gets echoed and sent.
                if (edittext.getText().toString().trim().length() < 5) {
                    ToastUtil.showShortToast("请至少输入五个字的描述，以便更准确地为您匹配到合适的专家。");
                    return;
                }
                tvContent.setText(edittext.getText().toString());
                edittext.setText("");
                ViewUtls.find(this, R.id.ll_content4).setVisibility(View.VISIBLE);
                ViewUtls.find(this, R.id.ll_content2).setVisibility(View.VISIBLE);
                // Posted rather than run directly, so the scroll happens after the visibility
                // changes above are processed and can reach the new bottom.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scollView.fullScroll(ScrollView.FOCUS_DOWN);
                        KeyboardUtil.closeKeybord(FastConsultationActivity.this);
                    }
                });
                // After 1500 ms, the chosen type name, service id and echoed description are
                // passed to the matching screen, and this screen finishes. If the activity is
                // destroyed first, onDestroy removes this callback and the launch never happens.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(FastConsultationActivity.this, IntelligentMatchingActivity.class);
                        intent.putExtra("questionType", mList.get(choosePostion).getName());
                        intent.putExtra("serviceId", mList.get(choosePostion).getServiceId());
                        intent.putExtra("questionDes", tvContent.getText().toString());
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                        finish();
                    }
                }, 1500);
                break;
        }

    }

    /**
     * Same dispatch as getData, but it shows the progress view first and leaves it alone when
     * offline.
     */
    private void sendData() {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            isRun=true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    @Override
    protected void onResume() {
        // The analytics page start here pairs with the page end in onPause under the same page
        // name.
        MobclickAgent.onPageStart("OpenFastConsultation"); // 统计页面
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenFastConsultation");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag makes a not-yet-started dataRun skip its request. Removing the
        // handler's messages and callbacks keeps parseData and the delayed launch from running
        // after destruction.
        isRun=false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        if(handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
