/*
 * Shows the comment list for one article, whose id comes from the "articleId" intent extra, and
 * lets a logged-in user post a new comment or reply to an existing one. Two kinds of worker thread
 * call WebServiceInfoData and send their result to the main-thread handler: message 1 carries a
 * page of comments and message 2 carries the result of a post. The activity-wide pageIndex and
 * commentId fields tie the paging, refresh and reply flows together. onCreate must call init
 * before initGoodDayAdapter, and both must run before getData, because the later steps use the
 * views and adapter the earlier ones set up.
 */
package yiqi.bazi.ui.information;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CommentAdapter;
import yiqi.bazi.ben.CommentListBean;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.webservice.WebServiceInfoData;

import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;

public class CommentActivity extends Activity implements View.OnClickListener {
    private ImageView comment_activity_return;
    private Button Comment_send_but;
    private EditText Comment_send_text;
    private CommentAdapter adapter;
    int TotalCount;
    /**
     * The 1-based page sent to the server. Load-more increments it before the request, while
     * refresh and a successful post reset it to 1. A failed request or a missing network
     * decrements it again, so the next load-more retries the same page.
     */
    int pageIndex=1;
    int itemsCount;
    private String articleId;
    int lastItem;
    private RecyclerView rv_comment;
    private RefreshLayout refreshLayout;
    /**
     * Built as a field initializer while the activity is being constructed on the main thread, so
     * both parse methods run on the UI thread. Returning false also hands the message to
     * Handler.handleMessage, which is not overridden here.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case 2:
                    String result1 = msg.getData().getString("result");
                    parseCommentData(result1);
                    break;
            }
            return false;
        }
    });
    /**
     * Stops both the refresh and the load-more animation whatever the outcome. A null result
     * counts as a failed request and undoes the page advance: if a load-more from page 2 to 3
     * fails, pageIndex drops back to 2.
     */
    private void parseData(String result) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (result== null){
            if (pageIndex>1){
                pageIndex--;
            }
            WaitingDialog.dismiss();
            return;
        }
        try {
            CommentListBean bean = FastJsonUtils.convertJsonToObject(result, CommentListBean.class);
            // Page 1 replaces the whole list, and later pages are appended to the data the adapter
            // already holds. For example, if 10 items are showing and page 2 returns 10 more, the
            // adapter ends with 20.
            if (pageIndex==1){
                newsCommentAdapter.setNewData(bean.getListBase());
            }else{
                //加载更多
                List<CommentListBean.ListBaseBean> data = newsCommentAdapter.getData();
                data.addAll(bean.getListBase());
                newsCommentAdapter.setNewData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        WaitingDialog.dismiss();
    }

    /**
     * Clears the input, hint and reply target and hides the keyboard before the status is checked,
     * so the typed text is cleared even when the post fails. Statuses -1 to -4 each show a
     * message. Any other value, including a missing Status that optInt reads as 0, shows nothing.
     * Status 1 reloads from page 1 so the new comment appears.
     */
    private void parseCommentData(String result) {
        try {
            hideSoftInput();
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.optInt("Status");
            switch (status) {
                case -1:
                    //发送失败：Status=-1
                    Toast.makeText(CommentActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    Toast.makeText(this, "黑名单用户", Toast.LENGTH_SHORT).show();
                    break;
                case -3:
                    Toast.makeText(this, "评论功能暂时关闭", Toast.LENGTH_SHORT).show();
                    break;
                case -4:
                    Toast.makeText(this, "评论太频繁请一分钟后再评论", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    ToastUtil.showShortToast("评论成功");
                    pageIndex=1;
                    getData();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WaitingDialog.dismiss();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comment_activity);
        MobclickAgent.onEvent(this, "OpenCommentActivity");
        // This stays null when the extra is absent and is then passed unchanged to both
        // web-service calls.
        articleId = getIntent().getStringExtra("articleId");
        init();
        initGoodDayAdapter();
        getData();

    }

    private void init() {
        comment_activity_return=(ImageView)findViewById(R.id.comment_activity_return);
        Comment_send_but=(Button)findViewById(R.id.Comment_send_but);
        Comment_send_text=(EditText) findViewById(R.id.Comment_send_text);
        rv_comment = findViewById(R.id.rv_comment);
        refreshLayout = findViewById(R.id.refresh_layout);
        comment_activity_return.setOnClickListener(this);
        Comment_send_but.setOnClickListener(this);
        Comment_send_text.setOnClickListener(this);
    }
    /**
     * Shows the waiting dialog and fetches the current pageIndex on a new thread; parseData later
     * dismisses the dialog. Without a network connection the page advance made by load-more is
     * undone and only a toast appears.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            //有网络再去获取数据
            WaitingDialog.show(this);
            ArticleCommentListSelectAll runaable = new ArticleCommentListSelectAll();
            new Thread(runaable).start();
        } else {
            if (pageIndex > 1) {
                pageIndex--;
            }
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }
    class ArticleCommentListSelectAll implements Runnable {

        @Override
        public void run() {
            // pageIndex is read when the thread runs, not when it was created, and the page size
            // is fixed at 10.
            String result = WebServiceInfoData.ArticleCommentListSelectAll(CommentActivity.this,pageIndex,10,articleId);
            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.setData(bundle);
            message.what = 1;
            handler.sendMessage(message);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_activity_return:
                onBackPressed();
                break;
            // For a logged-in user, tapping the text box opens the keyboard with an empty hint and
            // leaves commentId as it is. Otherwise it opens the login screen.
            case R.id.Comment_send_text:
                //文本框点击事件
                if (UserUtils.isLanded(CommentActivity.this)) {
                    //登录进行的评论
                    showInputTips("");
                } else {
                    //跳转到登录界面
                    QuickLoginRegActivity.start(this,false);
                    Comment_send_text.setFocusable(true);
                    Comment_send_text.setFocusableInTouchMode(true);

                }

                break;
            // Sending does nothing when the user is not logged in.
            case R.id.Comment_send_but:
                if (UserUtils.isLanded(CommentActivity.this)) {
                    //判断是否登录，然后点击事件
                    commentArticle();
                }
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenCommentActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenCommentActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity, and overridePendingTransition called
        // afterwards sets the exit animation.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.day_push_right_out);
        finish();
        System.gc();
    }

    NewsCommentAdapter newsCommentAdapter = null;
    private void initGoodDayAdapter() {
         newsCommentAdapter = new NewsCommentAdapter(R.layout.item_comment_list, null);
        rv_comment.setLayoutManager(new LinearLayoutManager(this));
        rv_comment.setNestedScrollingEnabled(false);
        rv_comment.setAdapter(newsCommentAdapter);
        // Tapping reply on an item stores that comment's id in commentId, so the next post is sent
        // as a reply to it, and shows the hint "回复" followed by the nickname.
        newsCommentAdapter.setCommentClickListener(new NewsCommentAdapter.CommentClickListener() {
            @Override
            public void onItemClick(String id,String nickName) {
                commentId=id;
                showInputTips("回复"+nickName);
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex=1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getData();
            }
        });
    }
    /**
     * "0" marks a top-level comment. The reply click sets a real id, and hideSoftInput resets it
     * to "0" after every post response.
     */
    String commentId="0";
    /**
     * Makes the field focusable again, requests focus and then asks the input method to show the
     * soft keyboard for it.
     */
    private void showInputTips(String hint) {
        Comment_send_text.setFocusable(true);
        Comment_send_text.setFocusableInTouchMode(true);
        //请求获得焦点
        Comment_send_text.requestFocus();
        Comment_send_text.setHint(hint);
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) Comment_send_text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(Comment_send_text, 0);
    }

    /**
     * Resets the compose state (hint, text, reply target and focus) and then hides the keyboard
     * for this field's window.
     */
    private void hideSoftInput(){
        Comment_send_text.setHint("");
        commentId="0";
        Comment_send_text.setText("");
        Comment_send_text.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(Comment_send_text.getWindowToken(), 0);
    }
    /**
     * Runs the post on a new thread, and its response comes back through the handler as message 2.
     */
    private void commentArticle() {
        ArticleCommentRunaable runaable = new ArticleCommentRunaable();
        new Thread(runaable).start();
    }
    class ArticleCommentRunaable implements Runnable{
        @Override
        public void run() {
            try {
                // The user code is read from the "ShareLoginTag" preferences under the key "Name"
                // and defaults to an empty string.
                SharedPreferences userInfo = CommentActivity.this.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                String UserCode = userInfo.getString("Name", "");
                String ContentTextStr = Comment_send_text.getText().toString();
                Comment_send_text.getHint();
                String result = WebServiceInfoData.CommentArticle(CommentActivity.this, articleId, UserCode, ContentTextStr, commentId);
                LogUtils.e(articleId + "/" +  UserCode + "/" + ContentTextStr + "/"+commentId+ "回复评论result:" + result);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = 2;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
