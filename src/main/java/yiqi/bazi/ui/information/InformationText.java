/*
 * Shows one article in full and lets the reader like it, collect it, share it and comment on it.
 * The article body comes from an Rx request in getData, and parseData turns its JSON into banners,
 * title, stats, a list of text, image and video blocks, recommendations and a bottom ad. Comments,
 * likes, collection changes and replies run instead on plain threads. Each thread posts its raw
 * reply to the shared handler with its own what code, and that code picks the parse method on the
 * main thread. The comment list is reloaded on every onResume and after a successful comment or
 * reply.
 */
package yiqi.bazi.ui.information;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.StringObserver;
import me.goldze.mvvmhabit.pojo.AdVo;
import me.goldze.mvvmhabit.utils.KLog;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CommentAdapter;
import yiqi.bazi.ben.Comment;
import yiqi.bazi.ben.CommentListBean;
import yiqi.bazi.ben.InformationEvent;
import yiqi.bazi.common.MyListView;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.GlideUtils;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.webservice.WebServiceInfoData;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class InformationText extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in setUpViewAndData. ARTICLE_ID names the article to load.
     * FRAGMENT_INDEX defaults to 0 and is sent back inside the InformationEvent posted after a
     * like reply.
     */
    public static final String ARTICLE_ID = "target_id";
    public static final String FRAGMENT_INDEX = "fragmentIndex";

    private ImageView info_text_return; //返回按钮
    private ImageView info_text_share; //分享按钮
    private RelativeLayout progress_layout; //进度条
    private LinearLayout progress_layout01; //进度条
    private LinearLayout progress_layout02; //进度条
    private LinearLayout text_content;
    private LinearLayout info_text_listRecommend;
    private TextView text_name, info_text_listRecommend_title;
    private TextView info_title;

    private TextView info_Comment_title;

    private MyListView info_Comment_listview;
    private RecyclerView rv_comment;
    private LinearLayout info_Comment_list_layout;
    private TextView info_Comment_look;
    private TextView text_time; //writer
    private TextView like_number;
    private ImageView like_icon,
            info_text_collect;//collect icon
    private LinearLayout ll_banner, ll_like;
    private LinearLayout info_text_layout, info_Comment_image;
    /**
     * Backing list for CommentAdapter on the MyListView, filled by parseData1 from the MainComment
     * objects. It is separate from the data shown in the RecyclerView through newsCommentAdapter.
     */
    private ArrayList<Comment> list = new ArrayList<>();
    private String articleId;
    private String imageHead;
    private int fragmentIndex;
    private CommentAdapter adapter;
    /**
     * Share fields are filled by parseData and read by the share button, so they stay null until
     * an article reply has been parsed.
     */
    private String Title, ShareTitle, ShareDescn, ShareUrl, ShareImg;
    private ScrollView info_text_scrollview;

    /**
     * tableWidth is the screen width minus 20dp. Every content image is scaled to this width. For
     * example, a 1080 px screen at density 3 gives 1080 - 60 = 1020.
     */
    private int tableWidth;
    private int tableHeight;
    private Button text_Comment_but;
    private EditText text_Comment_edit;
    private ImageView text_button_image;
    private String adBase_Type;
    private String adBase_Detail;
    /**
     * Run flags for the worker Runnables. Each worker loops while its flag is set and clears the
     * flag after one pass, so a started thread sends at most one request. Clearing the flag before
     * the thread reaches its loop skips the request. isGetAppRun is shared by the detail and like
     * workers, and isRun by the collect and uncollect workers.
     */
    private boolean isRun = false;
    private boolean isGetAppRun = false;
    private boolean isArticleRun = false;
    private boolean isACIRun = false;
    private int type = 0;
    /**
     * Current collected state. It decides whether a tap on the collect icon adds or removes the
     * article. It is set from the article JSON and updated by the collect and uncollect replies.
     */
    private boolean IsCollection = false;
    /**
     * Holds the WebView of the last Video block built. onResume, onPause and onDestroy act on this
     * view only.
     */
    private WebView common_video = null;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // The content view must be set before init looks up views. EventBus registration here is
        // paired with unregister in onDestroy. articleId has to be read from the intent before
        // getData sends it.
        setContentView(R.layout.info_text);
        MobclickAgent.onEvent(this, "OpenInformationText");

        setTitleVisibility(View.GONE);
        setProgressVisibility(View.GONE);

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        tableWidth = defaultDisplay.getWidth() - UnitConverterUtils.dip2px(this, 20);
        tableHeight = defaultDisplay.getHeight();

        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        articleId = intent.getStringExtra(ARTICLE_ID);
        fragmentIndex = intent.getIntExtra(FRAGMENT_INDEX, 0);
        // When type is greater than 0, init hides the share button and info_text_layout.
        type = intent.getIntExtra("type", 0);
        // showComment defaults to true when the extra is absent.
        showComment = intent.getBooleanExtra("showComment",true);
        init();
        getData();
    }

    private void init() {
        // The ll_comment section is hidden from the start, whatever the extras say.
        findViewById(R.id.ll_comment).setVisibility(View.GONE);
        info_text_return = (ImageView) findViewById(R.id.info_text_return);
        info_text_share = (ImageView) findViewById(R.id.info_text_share);
        info_text_collect = (ImageView) findViewById(R.id.info_text_collect);
        progress_layout = (RelativeLayout) findViewById(R.id.progress_layout);
        progress_layout01 = (LinearLayout) findViewById(R.id.progress_layout01);
        progress_layout02 = (LinearLayout) findViewById(R.id.progress_layout02);
        info_text_scrollview = (ScrollView) findViewById(R.id.info_text_scrollview);
        info_title = (TextView) findViewById(R.id.info_title);
        text_name = (TextView) findViewById(R.id.text_name);
        text_time = (TextView) findViewById(R.id.text_time);
        text_content = (LinearLayout) findViewById(R.id.text_content);
        ll_like = (LinearLayout) findViewById(R.id.ll_like);
        like_number = (TextView) findViewById(R.id.like_number);
        like_icon = (ImageView) findViewById(R.id.like_icon);
        info_text_listRecommend_title = (TextView) findViewById(R.id.info_text_listRecommend_title);
        info_text_listRecommend = (LinearLayout) findViewById(R.id.info_text_listRecommend);
        text_button_image = (ImageView) findViewById(R.id.text_button_image);
        ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
        text_Comment_edit = (EditText)findViewById(R.id.text_Comment_edit);
        text_Comment_but = (Button)findViewById(R.id.text_Comment_but);
        info_Comment_listview = (MyListView) findViewById(R.id.info_Comment_listview);
        rv_comment = findViewById(R.id.rv_comment);
        info_Comment_title = (TextView) findViewById(R.id.info_Comment_title);
        info_Comment_image = (LinearLayout) findViewById(R.id.info_Comment_image);
        info_Comment_list_layout = (LinearLayout) findViewById(R.id.info_Comment_list_layout);
        info_Comment_look = (TextView) findViewById(R.id.info_Comment_look);
        info_text_layout = (LinearLayout) findViewById(R.id.info_text_layout);
        if (type > 0) {
            info_text_share.setVisibility(View.GONE);
            info_text_layout.setVisibility(View.GONE);
        }
        info_text_return.setOnClickListener(this);
        info_text_share.setOnClickListener(this);
        info_Comment_look.setOnClickListener(this);
        text_Comment_but.setOnClickListener(this);
        info_text_collect.setOnClickListener(this);
        text_button_image.setOnClickListener(this);
        text_Comment_edit.setOnClickListener(this);
        ll_like.setOnClickListener(this);
        // Must run after rv_comment has been looked up, because it attaches the layout manager and
        // adapter to that view.
        initGoodDayAdapter();
    }

    /**
     * Builds the device parameter map plus articleId and encrypts it. The request runs on an io
     * thread and the result is observed on the main thread, so parseData can touch views directly.
     * The progress indicator stays visible until either callback hides it.
     */
    private void getData() {
        HashMap<String, String> androidParams = ApiHelper.getAndroidParams(this);
        androidParams.put("articleId", articleId);
        setProgressVisibility(View.VISIBLE);
        ApiHelper.getAndroidApi().getArticleDetail(ApiHelper.encryptParams(androidParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver() {
                    @Override
                    protected void onError(String error) {
                        setProgressVisibility(View.GONE);
                        KLog.e("异常:" + error);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        setProgressVisibility(View.GONE);
                        parseData(data);
                    }
                });
    }

    /**
     * 获取评论列表数据
     */
    private void getArticle() {
        /**判断网络状态*/
        if (CheckNet.isNetworkConnected(this)) {

            // The flag must be set before the thread starts, because the worker's loop checks it
            // first. Without it the thread would exit without sending a request.
            isArticleRun = true;

            ArticleCommentListSelectAll app = new ArticleCommentListSelectAll();
            new Thread(app).start();
        } else {
            Toast.makeText(InformationText.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created with no data and filled by parseData1 from the CommentListBean list each time
     * comments reload.
     */
    NewsCommentAdapter newsCommentAdapter = null;

    private void initGoodDayAdapter() {
        newsCommentAdapter = new NewsCommentAdapter(R.layout.item_comment_list, null);
        rv_comment.setLayoutManager(new LinearLayoutManager(this));
        rv_comment.setNestedScrollingEnabled(false);
        rv_comment.setAdapter(newsCommentAdapter);
        // Tapping reply on a comment stores that comment's id in commentId, so the next submission
        // is sent as a reply to it. It also opens the keyboard with a hint such as "回复" plus the
        // author name.
        newsCommentAdapter.setCommentClickListener(new NewsCommentAdapter.CommentClickListener() {
            @Override
            public void onItemClick(String id,String name) {
                commentId = id;
                showInputTips("回复"+name);
            }
        });
    }

    /**
     * The field is made focusable and given focus before showSoftInput is called, because the
     * keyboard only opens for the view that holds focus.
     */
    private void showInputTips(String hint){
        text_Comment_edit.setFocusable(true);
        text_Comment_edit.setFocusableInTouchMode(true);
        text_Comment_edit.requestFocus();
        text_Comment_edit.setHint(hint);
        InputMethodManager inputManager = (InputMethodManager) text_Comment_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(text_Comment_edit, 0);
    }

    /**
     * Resets commentId to "0", so the next submission is a top-level comment. It also clears the
     * text and hint and closes the keyboard for the field's window.
     */
    private void hideSoftInput(){
        text_Comment_edit.setHint("");
        commentId = "0";
        text_Comment_edit.setText("");
        text_Comment_edit.clearFocus();
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(text_Comment_edit.getWindowToken(), 0);
    }

    /**
     * The worker reads the EditText text and commentId when it runs. parseCommentData clears both
     * only after the reply arrives.
     */
    private void commentArticle() {
        ArticleCommentRunaable ac = new ArticleCommentRunaable();
        new Thread(ac).start();
    }

    /**
     * Handles what code 8. The input is reset before the JSON is read, so it is cleared on
     * success, on failure and on a status other than 1. Status 1 reloads the comment list through
     * getArticle. The finally block hides progress in every case.
     */
    private void parseCommentData(String result){
        try {
            hideSoftInput();
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.optInt("Status");
            if(1 == status){
                ToastUtils.showShort("评论成功");
                getArticle();
            }else {
                ToastUtils.showShort("评论失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Handles what code 7. Only Code 1 updates the count and the filled or empty heart. The
     * InformationEvent carrying fragmentIndex is posted whenever the JSON parses, whatever Code
     * says.
     */
    private void likeParseData(String result){
        try {
            //{"Like":0,"LikeCount":8,"Code":1,"Msg":"点赞取消"}
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("Code");
            if(code == 1){
                int like = jsonObject.optInt("Like");
                int likeCount = jsonObject.optInt("LikeCount");
                like_number.setText(likeCount + "");
                if (like > 0) {
                    like_icon.setBackgroundResource(R.mipmap.like_icon2);
                } else {
                    like_icon.setBackgroundResource(R.mipmap.like_icon1);
                }
            }
            EventBus.getDefault().post(new InformationEvent(fragmentIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Fills the whole page from the article JSON. listBase entry 0 supplies title, source, date,
     * likes and content blocks; the top level supplies banners, share data, collection state,
     * practice values, recommendations and the bottom ad. An exception at any step skips the rest,
     * but the finally block always hides both progress indicators.
     */
    private void parseData(String result) {
        LogUtils.e("文章内容解析: " + result);
        try {

            JSONObject jsonObject = new JSONObject(result);
            JSONArray Content = jsonObject.optJSONArray("listBase");
            JSONObject Object01 = Content.getJSONObject(0);
            Title = Object01.optString("Title");
            String newAdList = jsonObject.optString("NewAdList");
            List<AdVo> adVos = FastJsonUtils.toList(newAdList, AdVo.class);
            // Banners are rebuilt from scratch on each parse, so loading another article replaces
            // them instead of stacking them. Entries that are null or have an empty image URL are
            // skipped.
            ll_banner.removeAllViews();
            if(adVos != null && adVos.size() > 0){
                for(final AdVo adVo : adVos){
                    if(adVo == null || StringUtils.isEmpty(adVo.getImageUrl()))
                        continue;
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0,ConvertUtils.dp2px(4f),0,0);
                    imageView.setLayoutParams(lp);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                    GlideUtils.loadImageView(this , adVo.getImageUrl() , imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String redirectType = adVo.getType();
                            String redirectObjectId = adVo.getLinkUrl();
                            // An ad with an empty type does nothing on tap. Otherwise
                            // Constant.openByActivity routes on the type with the link as target.
                            if (!StringUtils.isEmpty(redirectType)) {
                                Constant.openByActivity(InformationText.this, redirectType, redirectObjectId, "");
                            }
                        }
                    });
                    ll_banner.addView(imageView);
                }
            }
            text_name.setText(Title);
            // The full title goes to text_name, and the top bar gets a short form. A title longer
            // than 10 characters shows its first 9 plus "...": a 12-character title shows 9
            // characters and then "...".
            if (Title.length() > 10) {
                info_title.setText(Title.substring(0, 9) + "...");
            } else {
                info_title.setText(Title);
            }
            ShareTitle = jsonObject.optString("ShareTitle");
            ShareDescn = jsonObject.optString("ShareDescn");
            ShareUrl = jsonObject.optString("ShareUrl");
            ShareImg = jsonObject.optString("ShareImg");
            IsCollection = jsonObject.optBoolean("IsCollection");
            int UserPractice = jsonObject.optInt("UserPractice");
            String PracticeLevel = jsonObject.optString("PracticeLevel");
            String PracticeLevel2 = jsonObject.optString("PracticeLevel2");
            boolean IsUpgrade = jsonObject.optBoolean("IsUpgrade");
            System.out.println("修改行值2:" + " 18");
            // Practice values from the reply are handed to UserUtils.setPractice together with a
            // source tag.
            UserUtils.setPractice(this, UserPractice, PracticeLevel, PracticeLevel2, IsUpgrade, "informationText");
            if (IsCollection) {
                info_text_collect.setBackgroundResource(R.mipmap.shouchang2);
            } else {
                info_text_collect.setBackgroundResource(R.mipmap.shouchang1);
            }
            String From = Object01.optString("From");
            String Created = Object01.optString("Created");
            int Click = jsonObject.optInt("Click");
            text_time.setText(From + "  " + Created + "  " + Click + "浏览");
            // Joins a fixed image base address with the ThumbImage path.
            imageHead = "http://admin.fortune.example/Content/Images" + Object01.optString("ThumbImage");

            int Good = Object01.optInt("Good");
            int IsGood = Object01.optInt("IsGood");
            like_number.setText(Good + "");
            // The same rule as likeParseData: any positive IsGood shows the filled icon, and 0
            // shows the empty one.
            if (IsGood > 0) {
                like_icon.setBackgroundResource(R.mipmap.like_icon2);
            } else {
                like_icon.setBackgroundResource(R.mipmap.like_icon1);
            }
            //内容数组
            JSONArray listTxt = Object01.optJSONArray("Content");
            setContentText(listTxt);

            //推荐数据
            JSONArray listRecommend = jsonObject.optJSONArray("listRecommend");
            setlistRecommend(listRecommend);
            JSONObject adBaseObject = jsonObject.optJSONObject("adBase");
            setAdbase(adBaseObject);
            // Scrolls back to the top, so an article loaded from a recommendation or from the
            // bottom ad starts at its title.
            info_text_scrollview.scrollTo(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progress_layout.setVisibility(View.GONE);
            setProgressVisibility(View.GONE);
        }
    }

    boolean showComment = true;
    String commentId =  "0";

    /**
     * Handles what code 2, one page of up to 10 comments. The RecyclerView gets the list from
     * CommentListBean, and the MyListView gets the same list rebuilt by hand from each
     * MainComment. pageBase.TotalCount decides between the empty image and the list. With
     * TotalCount 23, the title reads "最新评论(23)" while only the first 10 are shown.
     */
    private void parseData1(String result) {
        CommentListBean bean = FastJsonUtils.convertJsonToObject(result,CommentListBean.class);
        if(bean != null){
            newsCommentAdapter.setNewData(bean.getListBase());
        }
        // Empties the old comments before adding the new ones, so a reload does not duplicate
        // entries.
        if (this.list != null && this.list.size() > 0) {
            this.list.removeAll(list);
            adapter.notifyDataSetChanged();
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray Content = jsonObject.optJSONArray("listBase");
            JSONObject pageBase = jsonObject.optJSONObject("pageBase");
            int TotalCount = pageBase.optInt("TotalCount");
            if (TotalCount < 1) {
                info_Comment_list_layout.setVisibility(View.GONE);
                info_Comment_image.setVisibility(View.VISIBLE);
                info_Comment_title.setText("最新评论" + "(" + 0 + ")");
            } else {
                info_Comment_list_layout.setVisibility(View.VISIBLE);
                info_Comment_image.setVisibility(View.GONE);
                info_Comment_title.setText("最新评论" + "(" + TotalCount + ")");
                for (int i = 0; i < Content.length(); i++) {
                    JSONObject mainComment = Content.getJSONObject(i).optJSONObject("MainComment");
                    Comment info = new Comment();
                    info.setNickName(mainComment.optString("NickName"));
                    info.setComment(mainComment.optString("Comment"));
                    info.setCreated(mainComment.optString("Created"));
                    list.add(info);
                }
                // A new CommentAdapter is built on each load and bound to the MyListView.
                adapter = new CommentAdapter(this, list);
                info_Comment_listview.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles what code 3, the reply to ArticleCommentInsert. Status 1 reloads the comments. -1,
     * -2 and -3 show send-failed, blacklisted and comments-closed toasts. Any other status shows
     * nothing.
     */
    private void parseData2(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.optInt("Status");
            switch (status) {
                //成功
                case 1:
                    getArticle();
                    break;
                case -1:
                    Toast.makeText(InformationText.this, "发送失败", Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    Toast.makeText(InformationText.this, "黑名单用户", Toast.LENGTH_SHORT).show();
                    break;
                //后台评论功能暂时关闭
                case -3:
                    Toast.makeText(InformationText.this, "评论功能暂时关闭", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置内容
     */
    private void setContentText(JSONArray listTxt) {
        // Clears earlier blocks, so loading a new article replaces the body instead of appending
        // to it.
        text_content.removeAllViews();


        // Each block is rendered according to its Type: Image, Text or Video. A block of any other
        // type adds no view.
        for (int i = 0; i < listTxt.length(); i++) {
            JSONObject txtObject = listTxt.optJSONObject(i);
            String Type = txtObject.optString("Type");
            String Detail = txtObject.optString("Detail");
            if (Detail == null) {
                Detail = "";
            }
            if ("Image".equals(Type)) {
                final int Width = txtObject.optInt("Width");
                final int Height = txtObject.optInt("Height");
                String ImgPath = txtObject.optString("ImgPath");

                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(ImgPath, imageView);
                imageView.setPadding(0, UnitConverterUtils.dip2px(this, 10), 0, 0);
                // The ImageView is added before it is resized. getLayoutParams returns null until
                // the view has a parent, and addView gives it default params that the resize
                // methods then change.
                text_content.addView(imageView);

                // A width equal to tableWidth keeps the default layout params. A wider image is
                // scaled down and a narrower one scaled up, both to tableWidth.
                if (Width > tableWidth) {
                    setImageViewLayout(imageView, Width, Height);
                } else if (Width < tableWidth) {
                    setImageViewLayout01(imageView, Width, Height);
                }

                // IsRedirect defaults to false, so only blocks that set it get a click handler
                // opening the redirect target.
                boolean IsRedirect = txtObject.optBoolean("IsRedirect", false);
                final String RedirectType = txtObject.optString("RedirectType");
                final String RedirectUrl = txtObject.optString("RedirectUrl");

                if (IsRedirect) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Constant.openByActivity(InformationText.this, RedirectType, RedirectUrl, "redirect");
                        }
                    });
                }

            }
            //文字
            if ("Text".equals(Type)) {
                TextView textView = new TextView(this);
                textView.setTextIsSelectable(true);
                textView.setLineSpacing(10, 1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                //取第一个文字
                if (shareContet == null || "".equals(shareContet)) {
                    if (Detail.length() > 30) {
                        shareContet = Detail.substring(0, 30) + "...";
                    } else {
                        shareContet = Detail;
                    }
                }
                // The eight-space indent applies only when the Text block is the very first block
                // of the article.
                if (i == 0) {
                    Detail = "        " + Detail;
                }
                // Text that contains "&lt;" is treated as escaped HTML: it is decoded to markup
                // and then rendered with Html.fromHtml. Other text is shown as it is.
                if (Detail.contains("&lt;")) {
                    textView.setText(Html.fromHtml(EncodeUtils.htmlDecode(Detail).toString()));
                } else {
                    textView.setText(Detail);
                }
                textView.setTextColor(getResources().getColor(R.color.infor_text01));
                textView.setPadding(0, UnitConverterUtils.dip2px(this, 10), 0, 0);
                text_content.addView(textView);
            }
            //视频类型：Video
            if ("Video".equals(Type)) {
                // The player is sized to the content width, with height at 55% of it. For example,
                // a 1080 px device at density 3 gives 1020 px width and (int) 561.0 = 561 px
                // height.
                int coverWidth = UnitConverterUtils.getDeviceWidth(this) - UnitConverterUtils.dip2px(this, 20);
                //动态 加载webview视频播放
                LayoutInflater inflater = LayoutInflater.from(this);
                // A fresh layout is inflated for each Video block, and common_video is overwritten
                // each time.
                View video_view = inflater.inflate(R.layout.info_list_top_webview, null);
                common_video = (WebView) video_view.findViewById(R.id.common_video);
                ViewGroup.LayoutParams webLayoutParams = common_video.getLayoutParams();
                webLayoutParams.height = (int) (coverWidth * 0.55);
                common_video.setLayoutParams(webLayoutParams);
                String VideoPath = txtObject.optString("VideoPath");
                setWebViewInfo(common_video, VideoPath);
                text_content.addView(video_view);

                String descn = txtObject.optString("Descn");
                // The optional caption uses the same escaped-HTML rule as Text blocks.
                if (descn != null && descn.length() > 0) {
                    TextView textView = new TextView(this);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                    if (descn.contains("&lt;")) {
                        textView.setText(Html.fromHtml(EncodeUtils.htmlDecode(descn).toString()));
                    } else {
                        textView.setText(descn);
                    }
                    textView.setTextColor(getResources().getColor(R.color.infor_text01));
                    textView.setPadding(0, UnitConverterUtils.dip2px(this, 10), 0, 0);
                    text_content.addView(textView);
                }
                boolean IsRedirect = txtObject.optBoolean("IsRedirect", false);
                final String RedirectType = txtObject.optString("RedirectType");
                final String RedirectUrl = txtObject.optString("RedirectUrl");

                // The redirect handler is attached to the inflated container around the WebView,
                // not to the WebView itself.
                if (IsRedirect) {
                    video_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Constant.openByActivity(InformationText.this, RedirectType, RedirectUrl, "redirect");
                        }
                    });
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void setWebViewInfo(WebView wView, String StrUrl) {
        WebSettings webSettings = wView.getSettings();
        // setMixedContentMode exists only from Lollipop, API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wView.requestFocusFromTouch();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        /**缓存*/
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(10 * 1024 * 1024);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        /**禁止放大放小 */
        webSettings.setTextZoom(100);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        wView.requestFocusFromTouch();
        wView.requestFocus();
        wView.getSettings().setPluginState(WebSettings.PluginState.ON);

        wView.loadUrl(StrUrl);
    }


    @SuppressWarnings("deprecation")
    private void setImageViewLayout(ImageView imageView, int Width, int Height) {
        //宽
        float setWidth = tableWidth;

        //系统截取比例
        float proportion = (Width - setWidth) / Width;
        System.out.println("比列：" + proportion);
        //按比例缩放  比例*高 = 缩放的高度
        float setHeight = proportion * Height;
        System.out.println("要减去的高度" + setHeight);

        // 取最终高度
        int inDate = (int) (Height - setHeight);
        System.out.println("高度" + inDate);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        layoutParams.height = inDate;

        layoutParams.width = tableWidth;

        imageView.setLayoutParams(layoutParams);

    }

    @SuppressWarnings("deprecation")
    private void setImageViewLayout01(ImageView imageView, int Width, int Height) {
        //宽
        float setWidth = tableWidth;

        //系统截取比例
        float proportion = (setWidth - Width) / Width;
        System.out.println("比列：" + proportion);
        //按比例缩放  比例*高 = 缩放的高度
        float setHeight = proportion * Height;
        System.out.println("要加上的高度" + setHeight);

        // 取最终高度
        int inDate = (int) (Height + setHeight);
        System.out.println("高度" + inDate);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        layoutParams.height = inDate;

        layoutParams.width = tableWidth;

        imageView.setLayoutParams(layoutParams);

    }


    /**
     * 推荐设置
     */
    private void setlistRecommend(final JSONArray listRecommend) {
        // Rebuilds the recommendation rows on every call. An empty array hides both the title and
        // the list. A row whose JSON fails is skipped, and the others are still added.
        info_text_listRecommend.removeAllViews();

        if (listRecommend.length() > 0) {

            info_text_listRecommend_title.setVisibility(View.VISIBLE);
            info_text_listRecommend.setVisibility(View.VISIBLE);

            for (int j = 0; j < listRecommend.length(); j++) {
                try {
                    JSONObject recommendObject = listRecommend.getJSONObject(j);
                    final String ArticleId = recommendObject.optString("ArticleId");
                    String Title = recommendObject.optString("Title");
                    String Created = recommendObject.optString("Created");
                    getLayoutInflater();
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View recommendView = inflater.inflate(R.layout.list_recommend, null);
                    TextView info_recommend_title = (TextView) recommendView.findViewById(R.id.info_recommend_title);
                    TextView info_recommend_time = (TextView) recommendView.findViewById(R.id.info_recommend_time);
                    info_recommend_title.setText(Title);
                    // Tapping a recommendation swaps articleId and reloads both the article and
                    // its comments in this same activity, without opening a new one.
                    info_recommend_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            articleId = ArticleId;
                            getData();
                            getArticle();
                        }
                    });
                    info_recommend_time.setText(Created);
                    info_text_listRecommend.addView(recommendView);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            info_text_listRecommend_title.setVisibility(View.GONE);
            info_text_listRecommend.setVisibility(View.GONE);
        }

    }

    /**
     * 下面图片
     */
    private void setAdbase(JSONObject adBaseObject) {
        // Stores the ad type and detail for the tap handler in onClick. The image is hidden when
        // the Image URL is empty.
        adBase_Type = adBaseObject.optString("Type");
        adBase_Detail = adBaseObject.optString("Detail");
        String imgUrl = adBaseObject.optString("Image");
        if (!StringUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().displayImage(imgUrl, text_button_image);
        }
        text_button_image.setVisibility(StringUtils.isEmpty(imgUrl)?View.GONE:View.VISIBLE);
    }

    private String shareContet;

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Collecting, commenting and liking check the
        // login first and open QuickLoginRegActivity when the user is not logged in.
        switch (v.getId()) {
            case R.id.info_text_return:
                onBackPressed();
                break;
            case R.id.info_text_share:
                new ShareUtils(this).showShareDialog(ShareTitle, ShareDescn, ShareImg, ShareUrl);
                break;
            // 评论
            case R.id.info_Comment_look:
                // Opens the full comment page for the current article. When the user comes back,
                // onResume reloads the comment list here.
                Intent intent = new Intent(InformationText.this, CommentActivity.class);
                intent.putExtra("articleId", articleId);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_sotpt);
                break;
            //收藏
            case R.id.info_text_collect:
                //判断是否登陆
                boolean loginLoca = UserUtils.isLanded(InformationText.this);
                if (loginLoca) {
                    // IsCollection picks the action: removal when the article is already
                    // collected, adding otherwise.
                    if (IsCollection) {
                        cancelCollection(articleId);
                    } else {
                        collection();
                    }

                } else {
                    QuickLoginRegActivity.start(InformationText.this, false);
                }

                break;
            case R.id.text_Comment_but:
                if (UserUtils.isLanded(InformationText.this)) {
                    // Blank or whitespace-only input is ignored and no request is sent.
                    if (!"".equals(text_Comment_edit.getText().toString().trim())) {
                        commentArticle();
                    }
                } else {
                    QuickLoginRegActivity.start(InformationText.this, false);
                }
                break;
            case R.id.text_Comment_edit:
                if (UserUtils.isLanded(InformationText.this)) {
                    showInputTips("");
                } else {
                    QuickLoginRegActivity.start(this, false);
                    text_Comment_edit.setFocusable(true);
                    text_Comment_edit.setFocusableInTouchMode(true);
                }
                break;
            case R.id.text_button_image:
                System.out.println("下面广告图片内容:" + adBase_Type);
                // A News ad reloads the page with adBase_Detail as the article id, through getData
                // only, so comments refresh at the next onResume. A Link ad opens adBase_Detail in
                // WebViewActivity. The Expert type and any other type do nothing.
                if ("News".equals(adBase_Type)) {
                    articleId = adBase_Detail;
                    getData();
                } else if ("Expert".equals(adBase_Type)) {
                } else if ("Link".equals(adBase_Type)) {
                    Intent up = new Intent(InformationText.this, WebViewActivity.class);
                    up.putExtra("url_str", adBase_Detail);
                    startActivity(up);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_sotpt);
                }

                break;
            //点赞
            case R.id.ll_like:
                //判断是否登陆
                boolean loginLoca1 = UserUtils.isLanded(InformationText.this);
                if (loginLoca1) {
                    ArticleGoodsClick();
                } else {
                    QuickLoginRegActivity.start(InformationText.this, false);
                }
                break;

        }
    }

    /**
     * Sets the shared isGetAppRun flag and shows progress before starting the like worker, whose
     * reply arrives as what code 7.
     */
    private void ArticleGoodsClick() {
        /**判断网络状态*/
        if (CheckNet.isNetworkConnected(this)) {

            isGetAppRun = true;
            setProgressVisibility(View.VISIBLE);
            ArticleGoodsClickRun app = new ArticleGoodsClickRun();
            new Thread(app).start();
        } else {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollection(String articleId) {
        /**判断网络状态*/
        if (CheckNet.isNetworkConnected(this)) {
            // Builds the removal request. collectionType is "1" and articleIdList carries just the
            // one article id. The worker posts its reply as what code 6.
            List<NameValuePair> list = new ArrayList<>();
            String MemberId = SharedWebServerData.getMemberId(InformationText.this);
            String DeviceId = SharedWebServerData.getDeviceId(InformationText.this);
            String version = SharedWebServerData.getVersion(InformationText.this);
            list.add(new BasicNameValuePair("memberId", MemberId));
            list.add(new BasicNameValuePair("collectionType", "1"));
            list.add(new BasicNameValuePair("articleIdList", articleId));
            list.add(new BasicNameValuePair("source", "1"));
            list.add(new BasicNameValuePair("deviceId", DeviceId));
            list.add(new BasicNameValuePair("version", version));
            setProgressVisibility(View.VISIBLE);
            isRun = true;
            DelArticleCollectionRun run = new DelArticleCollectionRun(list);
            new Thread(run).start();
        } else {
            Toast.makeText(InformationText.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles what code 6, an XML reply. A null result only dismisses the waiting dialog and hides
     * progress. Otherwise a pull parser reads the text of the tags it knows. Status 1 clears
     * IsCollection, swaps the icon and updates practice values.
     */
    private void delParseData(String result) {
        if (result == null) {
            WaitingDialog.dismiss();
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(result));
            int eventType = parser.getEventType();
            String PracticeLevel = "";
            String PracticeLevel2 = "";
            int UserPractice = 0;
            boolean IsUpgrade = false;
            int Status = 0;
            String name = null;
            // Reads each START_TAG by name, and nextText moves the parser to that element's end
            // tag. A tag whose text is not a valid number throws NumberFormatException. The catch
            // then skips the status handling, but progress is still hidden after it.
            while (eventType != XmlPullParser.END_DOCUMENT) {

                name = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("UserPractice".equals(name)) {
                            UserPractice = Integer.parseInt(parser.nextText());
                        } else if ("IsUpgrade".equals(name)) {
                            IsUpgrade = Boolean.parseBoolean(parser.nextText());
                        } else if ("Status".equals(name)) {
                            Status = Integer.parseInt(parser.nextText());
                        } else if ("PracticeLevel".equals(name)) {
                            PracticeLevel = parser.nextText();
                        } else if ("PracticeLevel2".equals(name)) {
                            PracticeLevel2 = parser.nextText();
                        }
                        break;
                }
                eventType = parser.next();
            }

            if (Status == 1) {
                IsCollection = false;
                Toast.makeText(InformationText.this, "取消成功", Toast.LENGTH_SHORT).show();
                info_text_collect.setBackgroundResource(R.mipmap.shouchang1);
                System.out.println("修改行值2:" + " 19");
                UserUtils.setPractice(InformationText.this, UserPractice, PracticeLevel, PracticeLevel2, IsUpgrade, "informationText");
            } else {
                Toast.makeText(InformationText.this, "取消失败", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        setProgressVisibility(View.GONE);

    }

    /**
     * 收藏
     */
    private void collection() {
        /**判断网络状态*/
        if (CheckNet.isNetworkConnected(this)) {
            // Builds the add request for the current article. The worker posts its reply as what
            // code 5.
            List<NameValuePair> list = new ArrayList<>();
            String MemberId = SharedWebServerData.getMemberId(InformationText.this);
            String DeviceId = SharedWebServerData.getDeviceId(InformationText.this);
            String version = SharedWebServerData.getVersion(InformationText.this);
            list.add(new BasicNameValuePair("memberId", MemberId));
            list.add(new BasicNameValuePair("articleId", articleId));
            list.add(new BasicNameValuePair("source", "1"));
            list.add(new BasicNameValuePair("deviceId", DeviceId));
            list.add(new BasicNameValuePair("version", version));
            isRun = true;
            setProgressVisibility(View.VISIBLE);
            CollectionRun run = new CollectionRun(list);
            new Thread(run).start();
        } else {
            Toast.makeText(InformationText.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Handles what code 5 with the same XML scan as delParseData. Status 1 marks the article
     * collected and updates the icon and practice values. Status -1 means it was already
     * collected, so only the flag is set. Any other status shows a failure toast.
     */
    private void collectionParseData(String result) {
        if (result == null) {
            WaitingDialog.dismiss();
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(result));
            int eventType = parser.getEventType();
            String PracticeLevel = "";
            String PracticeLevel2 = "";
            int UserPractice = 0;
            boolean IsUpgrade = false;
            int Status = 0;
            String name = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {

                name = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("UserPractice".equals(name)) {
                            UserPractice = Integer.parseInt(parser.nextText());
                        } else if ("IsUpgrade".equals(name)) {
                            IsUpgrade = Boolean.parseBoolean(parser.nextText());
                        } else if ("Status".equals(name)) {
                            Status = Integer.parseInt(parser.nextText());
                        } else if ("PracticeLevel".equals(name)) {
                            PracticeLevel = parser.nextText();
                        } else if ("PracticeLevel2".equals(name)) {
                            PracticeLevel2 = parser.nextText();
                        }
                        break;
                }
                eventType = parser.next();
            }

            if (Status == 1) {
                IsCollection = true;
                Toast.makeText(InformationText.this, "收藏成功", Toast.LENGTH_SHORT).show();
                info_text_collect.setBackgroundResource(R.mipmap.shouchang2);
                System.out.println("修改行值2:" + " 20");
                UserUtils.setPractice(InformationText.this, UserPractice, PracticeLevel, PracticeLevel2, IsUpgrade, "inforationText");
            } else if (Status == -1) {
                IsCollection = true;
                Toast.makeText(InformationText.this, "已收藏", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(InformationText.this, "收藏失败", Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setProgressVisibility(View.GONE);

    }

    /**
     * 发送评论
     */
    private void sendMessage() {
        // Sends a top-level comment through ArticleCommentInsert, whose reply arrives as what code
        // 3. With no network it returns early and leaves the text in place. Otherwise the field is
        // cleared even when the text was blank and nothing was sent.
        if (!CheckNet.isNetworkConnected(this)) {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }
        String getComment = text_Comment_edit.getText().toString();
        if (getComment != null && !"".equals(getComment.trim())) {
            isACIRun = true;
            ArticleCommentInsert insert = new ArticleCommentInsert(getComment);
            new Thread(insert).start();
        }
        text_Comment_edit.setText("");
    }

    /**
     * Receives String events from EventBus. The login-success event branch takes no action.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("yiqi.bazi.app.login.success.broast".equals(event)) {

        }
    }

    /**
     * Clears the detail/like, comment-list and comment-insert flags, so workers that have not yet
     * entered their loop skip their request. isRun is not touched here.
     */
    private void closeRun() {
        if (isGetAppRun) {
            isGetAppRun = false;
        }
        if (isArticleRun) {
            isArticleRun = false;
        }
        if (isACIRun) {
            isACIRun = false;
        }

    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are removed, so no parse method runs against the views of a
        // destroyed activity. The last video WebView is destroyed as well.
        closeRun();
        EventBus.getDefault().unregister(this);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (common_video != null) {
            common_video.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenInformationText");
        MobclickAgent.onResume(InformationText.this);
        if (common_video != null) {
            common_video.onResume();
        }
        // Reloads comments on every resume, including the first start and returns from the comment
        // page or the login screen.
        getArticle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (common_video != null) {
            common_video.onPause();
        }
        MobclickAgent.onPageEnd("OpenInformationText");
        MobclickAgent.onPause(InformationText.this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeRun();
        overridePendingTransition(0, R.anim.day_push_right_out);
        finish();
        System.gc();
    }

    /**
     * Fetches the article detail through the web service and posts it as what code 1 to parseData.
     * It runs only if isGetAppRun was set before the thread started.
     */
    class GetAppArticleDetail implements Runnable {

        @Override
        public void run() {
            while (isGetAppRun) {
                String result = WebServiceInfoData.GetAppArticleDetail(InformationText.this, articleId);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 1;
                handler.sendMessage(msg);
                isGetAppRun = false;
            }
        }
    }

    /**
     * Requests page 1 of the comments with page size 10 for the current articleId, and posts the
     * result as what code 2.
     */
    class ArticleCommentListSelectAll implements Runnable {
        @Override
        public void run() {
            while (isArticleRun) {
                String result = WebServiceInfoData.ArticleCommentListSelectAll(InformationText.this, 1, 10, articleId);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 2;
                handler.sendMessage(msg);
                isArticleRun = false;
            }
        }
    }

    class ArticleCommentInsert implements Runnable {
        private String comment;

        ArticleCommentInsert(String comment) {
            this.comment = comment;
        }

        @Override
        public void run() {
            // Login name and member id come from the ShareLoginTag preferences and default to
            // empty strings. The final argument 0 is passed unchanged to the insert call.
            while (isACIRun) {
                String result = null;
                SharedPreferences sp = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
                String MemberId = sp.getString("MemberId", "");
                String Name = sp.getString("Name", "");
                result = WebServiceInfoData.ArticleCommentInsert(InformationText.this, articleId, MemberId, Name, comment, 0);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 3;
                handler.sendMessage(msg);
                isACIRun = false;
            }
        }
    }

    /**
     * Posts a comment or a reply, depending on commentId, as what code 8. It has no run flag, so
     * each start sends one request. It reads the EditText from the worker thread. An exception is
     * printed and nothing is posted, so parseCommentData does not run.
     */
    class ArticleCommentRunaable implements Runnable {
        @Override
        public void run() {
            String result;
            try {
                SharedPreferences sp = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
                String Name = sp.getString("Name", "");
                String comment = text_Comment_edit.getText().toString();
                text_Comment_edit.getHint();
                result = WebServiceInfoData.CommentArticle(InformationText.this, articleId, Name, comment, commentId);
                LogUtils.e(articleId + "/" + Name + "/" + comment + "/" + commentId + "回复评论result:" + result);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 8;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created during construction on the main thread, so its messages are handled there. what
     * codes: 1 article, 2 comment list, 3 comment insert, 5 collect, 6 uncollect, 7 like, 8
     * comment or reply. Other codes are ignored, and returning false leaves the message
     * unconsumed.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result1 = msg.getData().getString("result");
                    parseData(result1);
                    break;
                case 2:
                    String result2 = msg.getData().getString("result");
                    parseData1(result2);
                    break;
                case 3:
                    String result3 = msg.getData().getString("result");
                    parseData2(result3);
                    break;
                case 5:
                    String result5 = msg.getData().getString("result");
                    collectionParseData(result5);
                    break;
                case 6:
                    String result6 = msg.getData().getString("result");
                    delParseData(result6);
                    break;
                case 7:
                    String result7 = msg.getData().getString("result");
                    likeParseData(result7);
                    break;
                case 8:
                    String result8 = msg.getData().getString("result");
                    parseCommentData(result8);
                    break;

                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Calls ArticleCollectionAddByDevice with the prepared parameters, guarded by the shared isRun
     * flag, and posts the reply as what code 5.
     */
    class CollectionRun implements Runnable {
        List<NameValuePair> params;

        CollectionRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            while (isRun) {
                String result = SharedWebServerData.GetIosWebData("ArticleCollectionAddByDevice", params);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 5;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * Calls ArticleCollectionDeleteByDevice with the prepared parameters, guarded by the shared
     * isRun flag, and posts the reply as what code 6.
     */
    class DelArticleCollectionRun implements Runnable {
        List<NameValuePair> params;

        DelArticleCollectionRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            while (isRun) {
                String result = SharedWebServerData.GetIosWebData("ArticleCollectionDeleteByDevice", params);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 6;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * Toggles the like through the web service for the current articleId, guarded by the
     * isGetAppRun flag, and posts the reply as what code 7.
     */
    class ArticleGoodsClickRun implements Runnable {

        @Override
        public void run() {
            while (isGetAppRun) {
                String result = WebServiceInfoData.ArticleGoodsClick(InformationText.this, articleId);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 7;
                handler.sendMessage(msg);
                isGetAppRun = false;
            }
        }
    }

}
