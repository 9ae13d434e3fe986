/*
 * Shows a name and bazi analysis screen. When the view is created it checks connectivity and
 * starts a worker thread. That thread fetches a result string for the surname, given name, sex and
 * user info taken from the arguments, then posts it to a main-thread handler. The handler parses
 * the JSON into the character and pinyin row, two favoured-element sections, three scored comment
 * blocks with a total, and a grid of recommended names, then reveals the content after a short
 * delay. The share fields stored during parsing are what the share dialog later receives, and
 * onDestroy clears the worker flag and drops pending messages.
 */
package yiqi.bazi.ui.minghancesuan.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.NumberAdapter;
import yiqi.bazi.adapter.WuxingAdapter;
import yiqi.bazi.ben.WuxingBean;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.common.MyLinearLayoutManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.MyGridView;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * All view fields are bound in onCreateView, so parseData and its helpers assume the view has
 * already been created.
 */
public class BaziAnalysisFragment extends Fragment implements View.OnClickListener {

    /**
     * Request inputs are copied from the arguments bundle in onCreate; each stays null when the
     * fragment comes from the no-argument factory.
     */
    private String nSex;
    private String nMing;
    private String nXing;
    private ImageView ivQiming;
    /**
     * These are filled from the response in parseData and read by onClick; until a parse gets that
     * far they are still null.
     */
    private String ShareTitle;
    private String ShareDescn;
    private String ShareUrl;
    private TextView tvShare;
    private String userInfo;
    /**
     * Guards the worker loop: set true just before the thread starts, and cleared by the worker
     * after one request and by onDestroy.
     */
    private boolean isRun;
    private LinearLayout progressLayout;
    private LinearLayout llContent;
    private ScrollView scrollView;
    private TextView name_result_name_pinyin01;
    private TextView name_result_name_pinyin02;
    private TextView name_result_name_pinyin03;
    private TextView name_result_name_pinyin04;
    private TextView name_result_name01;
    private TextView name_result_name02;
    private TextView name_result_name03;
    private TextView name_result_name04;
    private TextView tvLikeMost;
    private TextView tvLikeSecond;
    private RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    private TextView nameResultScore;
    private TextView name_three_text01;
    private TextView name_three_text02;
    private TextView name_five_text01;
    private TextView name_five_text02;
    private TextView name_eight_text01;
    private TextView name_eight_text02;
    private MyGridView name_result_gridview;
    private RelativeLayout rlBg;
    /**
     * Delay in milliseconds between the end of parsing and the reveal sent as message 2.
     */
    static final int sleepTime = 200;

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the fragment. Message 1 carries the raw response under the key "result"; message 2 swaps the
     * spinner for the content.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case 2:
                    // Scrolls back to the top so the revealed content starts at its beginning.
                    scrollView.scrollTo(0, 0);
                    progressLayout.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                    break;
            }
        }

    };
    /**
     * Runs on the worker thread started by getTestName. The loop body runs once, because it clears
     * isRun at its end. If onDestroy has already cleared the flag before the thread reaches the
     * loop, no request is made.
     */
    Runnable run = new Runnable() {

        @Override
        public void run() {
            while (isRun) {
                // This blocking call stays off the main thread; its result, which may be null or
                // empty, is handed to the handler as message 1.
                String result = WebServiceData.GetTestName(getActivity(), nXing, nMing, userInfo, nSex);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = 1;
                handler.sendMessage(msg);
                isRun = false;
            }
        }

    };

    /**
     * Runs on the main thread through message 1. Null or empty input only hides the spinner. Any
     * exception, from a missing required key (HanZiInfo, WGSLData, NameBase, PointData) or thrown
     * by a helper, hides the spinner and shows a toast. In both cases message 2 is never sent, so
     * the content stays hidden.
     */
    protected void parseData(String result) {
        if (result == null || "".equals(result)) {
            progressLayout.setVisibility(View.GONE);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // Missing practice values fall back to 0, an empty string or false, and are then
            // stored through UserUtils together with a tag string.
            int UserPractice = json.optInt("UserPractice");
            String PracticeLevel = json.optString("PracticeLevel");
            String PracticeLevel2 = json.optString("PracticeLevel2");
            boolean IsUpgrade = json.optBoolean("IsUpgrade");
            UserUtils.setPractice(getActivity(), UserPractice, PracticeLevel, PracticeLevel2, IsUpgrade, "BaxiAnalysisFragmet");

            // getJSONArray throws when the key is absent, which sends control straight to the
            // catch block.
            JSONArray HanZiInfo = json.getJSONArray("HanZiInfo");
            setNameTabVisibility(HanZiInfo);
            // Unused here, but parsing fails when it is missing
            json.getJSONArray("WGSLData");
            // Read and discarded; with a null fallback, optString does not throw here.
            json.optString("SCDetails", null);

            JSONObject NameBase = json.getJSONObject("NameBase");
            setNameBase(NameBase);
            JSONObject PointData = json.getJSONObject("PointData");
            setPointData(PointData);
            // A missing recommendation list becomes an empty string, which splits into a one-item
            // list holding one empty string.
            String TuiJianMingZi = json.optString("TuiJianMingZi", "");
            setTuiJianMingZi(TuiJianMingZi);

            ShareTitle = json.optString("ShareTitle");
            ShareDescn = json.optString("ShareDescn");
            ShareUrl = json.optString("ShareUrl");

            // The reveal is queued sleepTime ms later, only after every view has been filled.
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessageDelayed(msg, sleepTime);
        } catch (Exception e) {
            e.printStackTrace();
            progressLayout.setVisibility(View.GONE);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void setTuiJianMingZi(String tuiJianMingZi) {
        // split takes a regex, so the pipe must be escaped; for example, "A|B|C" gives three
        // entries. Arrays.asList returns a fixed-size list backed by the array.
        List<String> tuiJianList = Arrays.asList(tuiJianMingZi.split("\\|"));
        NumberAdapter numberAdapter = new NumberAdapter(getActivity(), tuiJianList);
        name_result_gridview.setAdapter(numberAdapter);
    }

    /**
     * Fills the three score and comment blocks and the total. Missing points default to 0, and
     * missing comments to an empty string, which shows the no-comment text instead. The third
     * block takes its points from MlPoint and its comment from BzStr.
     */
    private void setPointData(JSONObject pointData) {
        int scPoint = pointData.optInt("ScPoint", 0);
        String scStr = pointData.optString("ScStr", "");
        int wgPoint = pointData.optInt("WgPoint", 0);
        String wgStr = pointData.optString("WgStr", "");
        int mlPoint = pointData.optInt("MlPoint", 0);
        String mlStr = pointData.optString("BzStr", "");

        // The response marks line breaks with ∞, and each one becomes a newline before display.
        scStr = scStr.replace("∞", "\n");
        name_three_text01.setText("姓名与三才配置分析  得分: ");
        // The span covers the whole SpannableString, which is appended after the plain label, so
        // only the score part is coloured; a score of 85 shows the label followed by a coloured
        // "85分".
        SpannableString spStr = new SpannableString(scPoint + "分     ");
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#fb8581"));
        spStr.setSpan(fcs, 0, spStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        name_three_text01.append(spStr);
        if ("".equals(scStr)) {
            name_three_text02.setText("暂无评语");
        } else {
            name_three_text02.setText("评语: " + scStr);
        }

        wgStr = wgStr.replace("∞", "\n");
        name_five_text01.setText("姓名与五格数理分析  得分: ");
        SpannableString spStr2 = new SpannableString(wgPoint + "分     ");
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#fb8581"));
        spStr2.setSpan(fcs2, 0, spStr2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        name_five_text01.append(spStr2);
        if ("".equals(wgStr)) {
            name_five_text02.setText("暂无评语");
        } else {
            name_five_text02.setText("评语: " + wgStr);
        }

        mlStr = mlStr.replace("∞", "\n");
        name_eight_text01.setText("姓名与八字分析  得分: ");
        SpannableString spStr3 = new SpannableString(mlPoint + "分        ");
        ForegroundColorSpan fcs3 = new ForegroundColorSpan(Color.parseColor("#fb8581"));
        spStr3.setSpan(fcs3, 0, spStr3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        name_eight_text01.append(spStr3);
        if ("".equals(mlStr)) {
            name_eight_text02.setText("暂无评语");
        } else {
            name_eight_text02.setText("评语: " + mlStr);
        }

        // The total is the plain sum of the three scores, so 30 + 28 + 25 shows 83; any missing
        // score counts as 0.
        int zongfen = scPoint + wgPoint + mlPoint;
        nameResultScore.setText(zongfen + "");
    }

    /**
     * XiYong is split on commas: group 0 feeds the second-favoured section and group 1 the
     * most-favoured one. Each group is split on pipes and needs at least six fields, with a first
     * field of at least two characters. A missing XiYong leaves both sections unfilled. Shorter
     * input throws an index exception, which parseData catches.
     */
    private void setNameBase(JSONObject nameBase) {
        String xiYong = nameBase.optString("XiYong", null);
        if (xiYong == null) {
            return;
        }
        String[] xiYongs = xiYong.split("\\,");
        String[] secondLike = xiYongs[0].toString().split("\\|");
        String[] mostLike = xiYongs[1].toString().split("\\|");

        // The element is the last two characters of field 0, trimmed later; for example, a field
        // ending in " 金" yields "金".
        String secondLikeU = secondLike[0].substring(secondLike[0].length() - 2);
        String mostLikeU = mostLike[0].substring(mostLike[0].length() - 2);
        System.out.println("最喜五行: " + mostLikeU);
        System.out.println("次喜五行: " + secondLikeU);
        setWuXing(tvLikeMost, mostLikeU.trim());
        List<WuxingBean> list1 = new ArrayList<>();
        WuxingBean bean1 = new WuxingBean();
        // Fields 1 to 3 form a type-3 item and fields 4 to 5 a type-2 item; field 0 is used only
        // for the element.
        bean1.content = mostLike[1] + "|" + mostLike[2] + "|" + mostLike[3];
        bean1.type = 3;
        list1.add(bean1);
        bean1 = new WuxingBean();
        bean1.content = mostLike[4] + "|" + mostLike[5];
        bean1.type = 2;
        list1.add(bean1);
        // Each list gets its own layout manager and adapter, because a RecyclerView layout manager
        // cannot be attached to two RecyclerViews.
        MyLinearLayoutManager manager = new MyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        WuxingAdapter wuxingAdapter = new WuxingAdapter(getActivity());
        recyclerView.setAdapter(wuxingAdapter);
        wuxingAdapter.addList(list1);

        setWuXing(tvLikeSecond, secondLikeU.trim());
        List<WuxingBean> list2 = new ArrayList<>();
        WuxingBean bean2 = new WuxingBean();
        bean2.content = secondLike[1] + "|" + secondLike[2] + "|" + secondLike[3];
        bean2.type = 3;
        list2.add(bean2);
        bean2 = new WuxingBean();
        bean2.content = secondLike[4] + "|" + secondLike[5];
        bean2.type = 2;
        list2.add(bean2);
        MyLinearLayoutManager manager2 = new MyLinearLayoutManager(getActivity());
        recyclerView2.setLayoutManager(manager2);
        WuxingAdapter wuxingAdapter2 = new WuxingAdapter(getActivity());
        recyclerView2.setAdapter(wuxingAdapter2);
        wuxingAdapter2.addList(list2);
    }

    /**
     * Maps one of five element characters to its drawable and places it to the right of the text.
     * setCompoundDrawables draws using the drawable's own bounds, so the bounds are set first,
     * here to its minimum width and height.
     */
    private void setWuXing(TextView textView, String mostLikeU) {
        Drawable drawable = null;
        if ("金".equals(mostLikeU)) {
            drawable = getResources().getDrawable(R.mipmap.five_shu_xing1);
        } else if ("木".equals(mostLikeU)) {
            drawable = getResources().getDrawable(R.mipmap.five_shu_xing2);
        } else if ("水".equals(mostLikeU)) {
            drawable = getResources().getDrawable(R.mipmap.five_shu_xing3);
        } else if ("火".equals(mostLikeU)) {
            drawable = getResources().getDrawable(R.mipmap.five_shu_xing4);
        } else if ("土".equals(mostLikeU)) {
            drawable = getResources().getDrawable(R.mipmap.five_shu_xing5);
        }
        //设置图片大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null,null,drawable,null);
    }

    /**
     * Clears all four character and pinyin slots, then fills them in order from HanZiInfo; entries
     * past the fourth are ignored. Slots three and four are made visible only when their character
     * is non-empty, and this method never hides them.
     */
    private void setNameTabVisibility(JSONArray hanZiInfo) {
        name_result_name01.setText("");
        name_result_name02.setText("");
        name_result_name03.setText("");
        name_result_name04.setText("");
        name_result_name_pinyin01.setText("");
        name_result_name_pinyin02.setText("");
        name_result_name_pinyin03.setText("");
        name_result_name_pinyin04.setText("");
        // Errors are caught here, so a malformed entry stops the filling without aborting
        // parseData.
        try {
            for (int i = 0; i < hanZiInfo.length(); i++) {
                JSONObject tempJson = hanZiInfo.getJSONObject(i);
                String jiantiZi = tempJson.optString("JianTi", "");
                String pinyinNum = tempJson.optString("PinYin", "");
                switch (i) {
                    case 0:
                        name_result_name01.setText(jiantiZi);
                        name_result_name_pinyin01.setText(pinyinNum);
                        break;
                    case 1:
                        name_result_name02.setText(jiantiZi);
                        name_result_name_pinyin02.setText(pinyinNum);
                        break;
                    case 2:
                        name_result_name03.setText(jiantiZi);
                        name_result_name_pinyin03.setText(pinyinNum);
                        if (!"".equals(jiantiZi)) {
                            name_result_name03.setVisibility(View.VISIBLE);
                            name_result_name_pinyin03.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        name_result_name04.setText(jiantiZi);
                        name_result_name_pinyin04.setText(pinyinNum);
                        if (!"".equals(jiantiZi)) {
                            name_result_name04.setVisibility(View.VISIBLE);
                            name_result_name_pinyin04.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the fragment without arguments, so every request input stays null.
     */
    public final static Fragment newInstance() {
        return new BaziAnalysisFragment();
    }

    /**
     * These argument keys must match the ones onCreate reads.
     */
    public final static Fragment newInstance(String nXing, String nMing,
                                             String nSex, String userInfo) {
        Fragment fragment = new BaziAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putString("xing", nXing);
        bundle.putString("ming", nMing);
        bundle.putString("sex", nSex);
        bundle.putString("userInfo", userInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Copies the request inputs before onCreateView starts the request that uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nXing = getArguments().getString("xing");
            nMing = getArguments().getString("ming");
            nSex = getArguments().getString("sex");
            userInfo = getArguments().getString("userInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout parameters on the XML root are not applied
        // against the container.
        View root = inflater.inflate(R.layout.fragment_bazi_analysis, null);
        progressLayout = ViewUtls.find(root, R.id.progress_layout);
        llContent = ViewUtls.find(root, R.id.ll_content);
        scrollView = ViewUtls.find(root, R.id.scroll_view);
        name_result_name_pinyin01 = ViewUtls.find(root, R.id.name_result_name_pinyin01);
        name_result_name_pinyin02 = ViewUtls.find(root, R.id.name_result_name_pinyin02);
        name_result_name_pinyin03 = ViewUtls.find(root, R.id.name_result_name_pinyin03);
        name_result_name_pinyin04 = ViewUtls.find(root, R.id.name_result_name_pinyin04);
        name_result_name01 = ViewUtls.find(root, R.id.name_result_name01);
        name_result_name02 = ViewUtls.find(root, R.id.name_result_name02);
        name_result_name03 = ViewUtls.find(root, R.id.name_result_name03);
        name_result_name04 = ViewUtls.find(root, R.id.name_result_name04);
        tvShare = ViewUtls.find(root, R.id.tv_share);
        tvLikeMost = ViewUtls.find(root, R.id.tv_like_most);
        tvLikeSecond = ViewUtls.find(root, R.id.tv_like_second);
        recyclerView = ViewUtls.find(root, R.id.recycleview);
        recyclerView2 = ViewUtls.find(root, R.id.recycleview2);
        nameResultScore = ViewUtls.find(root, R.id.name_result_score);
        name_three_text01 = ViewUtls.find(root, R.id.name_three_text01);
        name_three_text02 = ViewUtls.find(root, R.id.name_three_text02);
        name_five_text01 = ViewUtls.find(root, R.id.name_five_text01);
        name_five_text02 = ViewUtls.find(root, R.id.name_five_text02);
        name_eight_text01 = ViewUtls.find(root, R.id.name_eight_text01);
        name_eight_text02 = ViewUtls.find(root, R.id.name_eight_text02);
        name_result_gridview = ViewUtls.find(root, R.id.name_result_gridview);
        rlBg = ViewUtls.find(root, R.id.rl_bg);
        ivQiming = ViewUtls.find(root, R.id.iv_qiming);
        ViewUtls.find(root, R.id.iv_share).setOnClickListener(this);
        ivQiming.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        // Turns off nested scrolling and focus so the lists inside the outer ScrollView do not
        // take scrolling or focus.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView2.setFocusable(false);
        recyclerView2.setFocusableInTouchMode(false);
        // Starts a new request every time the view is created.
        getTestName();
        return root;
    }

    /**
     * Without a connection only a toast appears: no spinner is shown, no thread starts, and the
     * content stays hidden.
     */
    private void getTestName() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isRun = true;
            progressLayout.setVisibility(View.VISIBLE);
            new Thread(run).start();
        } else {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // The question icon logs an analytics event and then calls Constant.opeKefu. Both share
        // views open the share dialog with whatever share fields parseData has stored.
        switch (v.getId()) {
            case R.id.iv_qiming:
                MobclickAgent.onEvent(getActivity(), "NameResultActivity_question");
                Constant.opeKefu(getActivity());
                break;
            case R.id.iv_share:
            case R.id.tv_share:
                ShareUtils mHasShare = new ShareUtils(getActivity());
                mHasShare.showShareDialog(ShareTitle, ShareDescn, ShareUrl);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the flag means a worker that has not yet entered its loop makes no request.
        isRun = false;
        if (handler != null) {
            // Removes any queued result or reveal message, so none of them runs against this
            // fragment's views after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
