/*
 * Shows a paged ranking of the member's friends in a RecyclerView and lets the user open a
 * friend's fortune, the friends screen, or a share dialog. Each onResume resets to page 1 and
 * calls getMemberFriendRanking, which starts one request on a new worker thread. The worker posts
 * the raw reply to myHandler, tagged with the page it asked for. On the thread that built the
 * activity, parseData decodes the reply, fills the shared list, advances pageIndex and notifies
 * the adapter. The adapter's load callback asks for the next page only while pages remain and
 * isGetData is clear, and the share title, text and link come from the same reply.
 */
package yiqi.bazi.ui.yunshi;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.FriendsRankingAdapter;
import yiqi.bazi.ben.Friends;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 好友运势排行榜
 */
public class FriendsRanking extends BaseActivity implements View.OnClickListener {
    private RecyclerView friends_content;
    private FriendsRankingAdapter mAdapter;
    /**
     * Backing list shared with the adapter. parseData clears it on page 1 and appends later pages,
     * and lookFriendsYunShi reads positions from it.
     */
    private List<Friends> list = new ArrayList<Friends>();
    /**
     * The worker thread checks this flag only once, before it sends its request, and runs its
     * body at most once, so each thread makes at most one request.
     */
    private boolean isRun;// 执行方法的开关
    /**
     * Set before a request starts and cleared only after a reply is parsed without error, so the
     * load callback starts no other request while it is set.
     */
    private boolean isGetData;// 是否可以加载数据的标志
    /**
     * Next page to request, starting at 1. parseData increments it after each parsed reply, and
     * onResume resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Total pages reported by the server. It stays 0 until the first reply, which keeps the load
     * callback from asking for more before then.
     */
    private int PageCount = 0;
    /**
     * These three stay null until a reply is parsed, and onClick opens the share dialog only once
     * ShareTitle is non-null.
     */
    private String ShareTitle;// 分享标题
    private String ShareDescn;// 分享描述
    private String ShareUrl;// 分享链接

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenFriendsRanking");
        this.setContentView(R.layout.friends_ranking);
        this.setTitleContent("好友排行榜", 0, 0);
        viewInfo();

    }

    /**
     * 初始化界面控件信息
     */
    private void viewInfo() {
        ImageView return_icon = (ImageView) this.findViewById(R.id.activity_return01);
        ImageView edit_icon = (ImageView) this.findViewById(R.id.activity_edit01);
        ImageView share_icon = (ImageView) findViewById(R.id.activity_share);
        friends_content = (RecyclerView) findViewById(R.id.friends_content);

        edit_icon.setImageResource(R.mipmap.toptxl);
        ((TextView) findViewById(R.id.activity_edit01_word)).setText("好友");
        ((TextView) findViewById(R.id.activity_share_word)).setText("分享");

        friends_content.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list instance, so changes made by parseData appear once
        // notifyDataSetChanged is called.
        mAdapter = new FriendsRankingAdapter(this, list);

        // 滚动监听
        friends_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused while the list is dragged or flinging, and resumed once
                // scrolling stops.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:// 滑动停止
                        ImageLoader.getInstance().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:// 拖动
                        ImageLoader.getInstance().pause();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:// 惯性滑动
                        ImageLoader.getInstance().pause();
                        break;

                    default:
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new MyItemClickListener() {

            @Override
            public void onItemClick(View v, int position, int type) {
                lookFriendsYunShi(position);
            }
        });

        mAdapter.setLoadCallback(new FriendsRankingAdapter.ILoadCallback() {

            @Override
            public void onLoad() {
                // Loads more only while pages remain. With PageCount 3, pages 1 to 3 load and
                // pageIndex becomes 4, after which 3 >= 4 fails. Before the first reply PageCount
                // is 0, so nothing loads here.
                if (PageCount >= pageIndex) {
                    if (!isGetData) {
                        // Set before the request, so repeated onLoad calls during the same load do
                        // nothing.
                        isGetData = true;
                        getMemberFriendRanking();
                    }
                }
            }
        });

        friends_content.setAdapter(mAdapter);
        friends_content.setItemAnimator(new DefaultItemAnimator());

        return_icon.setOnClickListener(this);
        edit_icon.setOnClickListener(this);
        share_icon.setOnClickListener(this);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.activity_return01:
                this.onBackPressed();
                break;
            case R.id.activity_edit01:// 编辑
                startActivity(new Intent(FriendsRanking.this, FriendsActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_sotpt);
                break;
            case R.id.activity_share:// 分享
                MobclickAgent.onEvent(this, "yunShiRankingShare");
                // optString gives an empty string rather than null for a missing key, so
                // ShareTitle is null only before any reply has been parsed. Until then a share tap
                // only logs the event.
                if (ShareTitle != null) {
                    ShareUtils shareUtils = new ShareUtils(FriendsRanking.this);
                    shareUtils.showShareDialog(ShareTitle, ShareDescn, ShareUrl);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查看好友运势
     */
    private void lookFriendsYunShi(int position) {
        Friends friends = list.get(position);
        String friend_UserString = friends.getUserString();
        // Null, empty and the literal "anyType{}" are all passed on as an empty string.
        if (friend_UserString == null || "".equals(friend_UserString) || "anyType{}".equals(friend_UserString)) {
            friend_UserString = "";
        }
        Intent intent = new Intent(this, FriendsYunShi.class);
        // FriendsYunShi receives the friend's id, user string and avatar under these extra keys.
        intent.putExtra("user_id", friends.getId());
        intent.putExtra("friend_UserString", friend_UserString);
        intent.putExtra("friend_Avatar", friends.getAvatar());
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * 弹出提示修改信息的对话框
     */
    private void showEditFriendUserStringDialog(int position) {
        final Friends mFriends = list.get(position);
        View view = getLayoutInflater().inflate(
                R.layout.edit_friend_data_diaolg, null);
        ImageView close_icon = (ImageView) view
                .findViewById(R.id.close_icon);
        TextView edit_bazi = (TextView) view.findViewById(R.id.edit_bazi);
        Button share_but = (Button) view.findViewById(R.id.share_but);
        edit_bazi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        edit_bazi.getPaint().setAntiAlias(true);//抗锯齿

        final Dialog dialog = new Dialog(FriendsRanking.this,
                R.style.car_order_dialog);// 创建Dialog并设置样式主题
        dialog.setContentView(view);
        dialog.show();

        // 关闭
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 编辑好友八字
        edit_bazi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(FriendsRanking.this,
                        AddFriend.class);
                intent.putExtra("type", 3); // 编辑好友八字
                intent.putExtra("addType", 0);// 分类
                intent.putExtra("UserId", mFriends.getId()); //好友id
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.day_push_left_out);
            }
        });

        // 分享
        share_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ShareUtils shareUtils = new ShareUtils(FriendsRanking.this);
                shareUtils.share_WxFriend(getString(R.string.app_name), "填写基本信息，可免费获知今日运势哦！点击这里填写", "");
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取免费好友运势排行信息
     */
    private void getMemberFriendRanking(){
        // Without a network no thread starts and only the progress indicator is hidden. isGetData
        // is left as it was.
        if (CheckNet.isNetworkConnected(FriendsRanking.this)) {
            System.out.println("pageIndex: " + pageIndex);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String memberId = SharedWebServerData.getMemberId(FriendsRanking.this);
            String deviceId = SharedWebServerData.getDeviceId(FriendsRanking.this);
            String source = "1";
            String version = SharedWebServerData.getVersion(FriendsRanking.this);
            params.add(new BasicNameValuePair("memberId", memberId));
            params.add(new BasicNameValuePair("deviceId", deviceId));
            params.add(new BasicNameValuePair("source", source));
            // pageIndex is sent as text, and the worker built below records the same value as its
            // requestPage.
            params.add(new BasicNameValuePair("pageIndex", pageIndex + ""));
            params.add(new BasicNameValuePair("version", version));

            // Must be true before the thread starts, or the worker's body never runs and no
            // request is made.
            isRun = true;
            // The worker captures pageIndex at construction, so the handler can match the reply to
            // this request.
            new Thread(new MemberFriendRankingRun(params)).start();
        } else {
            setProgressVisibility(View.GONE);
            Toast.makeText(FriendsRanking.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * 获取解析数据
     */
    private void parseData(String StringArray) {
        // A null reply only hides the progress indicator. The list, page and isGetData stay
        // unchanged.
        if (StringArray != null) {
            try {
                JSONObject objson;
                // The reply is turned into a JSON string and read with optInt and optJSONArray, so
                // a missing key gives 0 or null instead of throwing.
                String resultStr = SharedWebServerData.splitXMLToJSon(StringArray);
                System.out.println(" 好友运势排行:" + resultStr);
                objson = new JSONObject(resultStr);
                PageCount = objson.optInt("PageCount", 0);
                JSONArray RankingList = objson.optJSONArray("RankingList");
                // Page 1 replaces the list, as after onResume. Later pages are appended.
                if (pageIndex == 1) {
                    list.clear();
                }
                if (RankingList != null && RankingList.length() > 0) {
                    Gson gson = new Gson();//新建Gson对象
                    // The anonymous TypeToken subclass keeps the generic type List<Friends>, so
                    // Gson builds Friends objects rather than plain maps.
                    Type type = new TypeToken<List<Friends>>() {
                    }.getType();//下面2步是为了处理json
                    List<Friends> memberindex = gson.fromJson(RankingList.toString(), type);
                    list.addAll(memberindex);
                }
                // Notifies even when RankingList is empty, so a list just cleared for page 1 is
                // redrawn.
                mAdapter.notifyDataSetChanged();

                // 分享相关信息
                ShareTitle = objson.optString("ShareTitle");
                ShareDescn = objson.optString("ShareDescn");
                ShareUrl = objson.optString("ShareUrl");
                // Decode escaped ampersands, for example "a=1&amp;b=2" becomes "a=1&b=2".
                if (ShareUrl.contains("&amp;")) {
                    ShareUrl = ShareUrl.replaceAll("&amp;", "&");
                }

                // Only a reply parsed without error clears isGetData and moves on to the next
                // page. On an exception both stay as they were, and only the progress indicator is
                // hidden.
                isGetData = false;
                pageIndex++;

                setProgressVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                setProgressVisibility(View.GONE);
            }
        } else {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 从服务接口获取数据
     */
    class MemberFriendRankingRun implements Runnable {
        List<NameValuePair> params;
        // 发起请求时的页码，用于识别过期的返回结果
        int requestPage = pageIndex;

        MemberFriendRankingRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            if (isRun) {
                // Blocking network call on the worker thread. The reply, which may be null,
                // travels in the message bundle under "result".
                String StringArray = SharedWebServerData.GetIosWebData("MemberFriendRanking", params);
                Message msg = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", StringArray);
                msg.setData(bundle);
                // what 1 marks a ranking reply, and arg1 carries the requested page for the
                // handler's check.
                msg.what = 1;
                msg.arg1 = requestPage;
                myHandler.sendMessage(msg);
            }
        }

    }

    /**
     * handle处理接口返回信息
     */
    Handler myHandler = new Handler() {
        // Built with the no-argument constructor, so it uses the looper of the thread that creates
        // the activity, and parseData runs there rather than on the worker. For example, if
        // onResume resets pageIndex to 1 while page 2 is still in flight, that reply arrives with
        // arg1 2 and is dropped.
        @Override
        public void handleMessage(Message msg) {
            // Results for a page other than the one currently expected are ignored.
            if (msg.what == 1 && msg.arg1 == pageIndex) {
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenFriendsRanking");
        MobclickAgent.onPause(FriendsRanking.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenFriendsRanking");
        MobclickAgent.onResume(FriendsRanking.this);
        // Every resume reloads from page 1, and setting isGetData keeps the load callback quiet
        // until this reply is parsed.
        pageIndex = 1;
        isGetData = true;
        getMemberFriendRanking();
    }

    @Override
    public void onDestroy() {
        // Clears the flag so a worker that has not yet checked it sends no request.
        isRun = false;// 界面关闭后不再刷新好友信息
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FriendsRanking.this.overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        this.finish();
    }
}
