/*
 * Shows the result of a name analysis. It reads a surname, given name, sex and a '|'-separated
 * user string from its arguments, fetches a JSON result on a background thread through
 * WebServiceData.GetTestName, and fills its views from that JSON. The worker thread passes the raw
 * string to the handler as message 1. parseData then runs on the handler's thread, fills the
 * character rows, the WGSLData grid and the SCDetails list, and animates the summed score. It also
 * sends values to UserUtils and to the host NewNameResultActivity, and schedules message 2 to
 * reveal the content. View fields are bound in onCreateView before the fetch starts; the share
 * fields that parseData fills are read later by onClick.
 */
package yiqi.bazi.ui.minghancesuan.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CesuanAdapter;
import yiqi.bazi.ben.CesuanBean;
import yiqi.bazi.ui.minghancesuan.NewNameResultActivity;
import yiqi.bazi.utils.CommonBroadcastReceiver;
import yiqi.bazi.widgets.scrollnumber.MultiScrollNumber;

import selnovio.com.mylibrary.common.MyLinearLayoutManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Must be hosted by NewNameResultActivity, because parseData casts getActivity() to that type. It
 * listens for clicks on the four share views wired in onCreateView.
 */
public class GeneralNameFragment extends Fragment implements View.OnClickListener {
    /**
     * Four slots per row, one for each character position 0 to 3 in HanZiInfo. Slots past the
     * array's length keep their earlier content, except the name and pinyin views, which
     * setNameTabVisibility clears first.
     */
    private TextView name_result_name_pinyin01, name_result_name_pinyin02, name_result_name_pinyin03, name_result_name_pinyin04;
    private TextView name_result_name01, name_result_name02, name_result_name03, name_result_name04;
    private TextView name_result_simple_stroke01, name_result_simple_stroke02, name_result_simple_stroke03, name_result_simple_stroke04;
    private TextView name_result_kangxi_stroke01, name_result_kangxi_stroke02, name_result_kangxi_stroke03, name_result_kangxi_stroke04;
    private ImageView name_result_five01, name_result_five02, name_result_five03, name_result_five04;
    private MultiScrollNumber name_result_score;

    /**
     * Five title views, one for each of WGSLData entries 1 to 5, each showing that entry's Number
     * with a colored icon on its right.
     */
    private TextView name_result_title_text01, name_result_title_text02, name_result_title_text03, name_result_title_text04, name_result_title_text05;
    /**
     * Three text views per grid row: text01 gets QzStr with its last three characters colored,
     * text02 gets WgStr, and text03 gets HanYiStr indented by four spaces.
     */
    private TextView name_content_day_text01, name_content_day_text02, name_content_day_text03,
            name_content_people_text01, name_content_people_text02, name_content_people_text03,
            name_content_ground_text01, name_content_ground_text02, name_content_ground_text03,
            name_content_outside_text01, name_content_outside_text02, name_content_outside_text03,
            name_content_total_text01, name_content_total_text02, name_content_total_text03;

    private View circle,line;
    private LinearLayout llContent;
    private RecyclerView recyclerView;
    /**
     * Request inputs copied from the arguments in onCreate. They stay null when the fragment was
     * built with the no-argument newInstance.
     */
    private String nXing, nMing, nSex, userInfo;
    /**
     * Filled by parseData and passed unchanged to the share dialog. They are null until a result
     * has been parsed.
     */
    private String ShareTitle,ShareDescn,ShareUrl;
    /**
     * Boxed flag read by the worker loop. getTestName sets it true before starting the thread, and
     * the loop clears it after one request, so each start makes one call.
     */
    private Boolean isRun;
    private LinearLayout progressLayout;
    private TextView tvType,tvTime,tvShare,tvTitle;
    private LinearLayout llWuge;
    private ScrollView scrollView;

    /**
     * Created during field initialization, so it delivers on the looper of the thread that
     * constructs the fragment. Message 1 carries the raw response under the key "result"; message
     * 2 reveals the content.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();
                    String str = data.getString("result");
                    parseData(str);
                    break;
                case 2:
                    // Scrolls back to the top before the loading view is swapped for the content,
                    // so the page opens at its head.
                    scrollView.scrollTo(0, 0);
                    progressLayout.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Delay in milliseconds between a successful parseData and the message that reveals the
     * content.
     */
    static final int sleepTime = 200;

    Runnable run = new Runnable() {

        @Override
        public void run() {
            // The body runs once per start because it sets isRun to false at its end. Clearing the
            // flag elsewhere cannot interrupt a request already inside GetTestName.
            while (isRun) {
                // Blocking network call, which is why this runs on its own thread. A null or empty
                // result is treated by parseData as no result.
                String str = WebServiceData.GetTestName(getActivity(), nXing, nMing, userInfo, nSex);

                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", str);
                msg.setData(data);

                msg.what = 1;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };

    /**
     * Null or empty input only hides the spinner and leaves the content hidden. If HanZiInfo,
     * WGSLData or PointData is missing, or setSCDetails throws, control jumps to the catch: it
     * hides the spinner without posting message 2, so the content stays hidden and the share
     * fields keep their previous values.
     */
    protected void parseData(String str) {
        if (str == null || "".equals(str)) {
            progressLayout.setVisibility(View.GONE);
            return;
        }

        try {
            JSONObject root = new JSONObject(str);

            // optInt, optString and optBoolean return 0, an empty string and false for an absent
            // key, so these lines do not throw.
            int userPractice = root.optInt("UserPractice");
            String PracticeLevel = root.optString("PracticeLevel");
            String PracticeLevel2 = root.optString("PracticeLevel2");
            boolean IsUpgrade = root.optBoolean("IsUpgrade");
            System.out.println("修改行值2: 4");
            // Forwards the practice values, tagged with this class name as the source.
            UserUtils.setPractice(getActivity(), userPractice, PracticeLevel, PracticeLevel2, IsUpgrade, "GeneralNameFragment");

            ((NewNameResultActivity) getActivity()).setActivityFinish(root.optBoolean("ActivityFinish"));
            ((NewNameResultActivity) getActivity()).setActivityDescn(root.optString("ActivityDescn"));
            ((NewNameResultActivity) getActivity()).setNextAction(root.optString("NextAction"));

            // getJSONArray throws if HanZiInfo is missing or not an array, which skips everything
            // below.
            JSONArray array = root.getJSONArray("HanZiInfo");
            setNameTabVisibility(array);

            JSONArray WGSLData = root.getJSONArray("WGSLData");
            setWGSLData(WGSLData);

            // root.isNull is true both for an absent key and for a JSON null, and either case
            // becomes Java null, which setSCDetails treats as nothing to show.
            String isStrArr = root.isNull("SCDetails") ? null : root.optString("SCDetails");
            setSCDetails(isStrArr);

            JSONObject pointObj = root.getJSONObject("PointData");
            // Missing parts count as 0. For example, ScPoint 30, WgPoint 40 and MlPoint 20 give
            // 90.
            final int score = pointObj.optInt("ScPoint", 0) + pointObj.optInt("WgPoint", 0) + pointObj.optInt("MlPoint", 0);
            name_result_score.setScrollVelocity(10);
            // The number is set 500 ms later, after the velocity of 10 is configured. score is
            // final so that the runnable can capture it.
            name_result_score.postDelayed(new Runnable() {
                @Override
                public void run() {
                    name_result_score.setNumber(score);
                }
            }, 500);

            ((NewNameResultActivity) getActivity()).setScore(score);

            ShareTitle = root.optString("ShareTitle");
            ShareDescn = root.optString("ShareDescn");
            ShareUrl = root.optString("ShareUrl");

            // The static field is written before the local broadcast is sent, so code that reads
            // H5URL on receipt sees the new value.
            NewNameResultActivity.H5URL = root.optString("H5Url");
            CommonBroadcastReceiver.sendLocalBroadcast(getActivity(),
                    "yiqi.bazi.ui.minghao.webview.url");

            // Reached only when every step above succeeded. The content appears sleepTime (200 ms)
            // later.
            Message msg=handler.obtainMessage();
            msg.what=2;
            handler.sendMessageDelayed(msg,sleepTime);
        } catch (Exception e) {
            e.printStackTrace();
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Expects at least six entries: entry 0 holds a Number split into three parts, and entries 1
     * to 5 each fill one grid row in the same way. All the work sits in one try, so an error in
     * any row leaves that row and every later row unchanged and skips the layout listener.
     */
    private void setWGSLData(JSONArray array) {
        try {
            //title
            JSONObject objS = array.getJSONObject(0);
            String s = objS.optString("Number");

            // Splits Number into its first character, its second character and the rest. "123"
            // gives "1", "2" and "3"; "1234" gives "34" as the third part; "12" gives an empty
            // third part. A Number shorter than two characters makes substring throw.
            String s1 = s.substring(0, 1);
            String s2 = s.substring(1, 2);
            String s3 = s.substring(2);
            // setWuXing matches only the five single-character literals, so any other value sets
            // no left drawable on the title view.
            setWuXing(name_result_title_text01, s1);
            setWuXing(name_result_title_text02, s2);
            setWuXing(name_result_title_text03, s3);

            //天格
            JSONObject obj1 = array.getJSONObject(1);
            String t1_name = "数理: " + obj1.optString("Number");
            String t1_jixiong = obj1.optString("JiXiongStr");
            String t1_Qz = obj1.optString("QzStr");
            String t1_Wg = obj1.optString("WgStr");
            String t1_HyStr = obj1.optString("HanYiStr");

            name_result_title_text01.setText(t1_name);
            Drawable drawable01;
            // Any JiXiongStr other than the literal 吉, including an empty one, takes the second
            // branch with the other color and icon.
            if ("吉".equals(t1_jixiong)) {
                name_result_title_text01.setTextColor(Color.parseColor("#1dc019"));
                drawable01 = getResources().getDrawable(R.mipmap.mh_shuji);
                SpannableString ss = new SpannableString(t1_Qz);
                // Colors the last three characters of QzStr: for a length of 10, the span covers
                // indexes 7 to 9. A QzStr shorter than three characters gives a negative start, so
                // setSpan throws and the catch ends the method here.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1dc019")), ss.length() - 3, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                name_content_day_text01.setText(ss);
            } else {
                name_result_title_text01.setTextColor(Color.parseColor("#fb8581"));
                drawable01 = getResources().getDrawable(R.mipmap.mh_shuxong);
                SpannableString ss = new SpannableString(t1_Qz);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fb8581")), ss.length() - 3, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                name_content_day_text01.setText(ss);
            }
            // setCompoundDrawables draws with the drawable's existing bounds, so the icon is first
            // sized to its intrinsic minimum. The call puts the icon on the right and passes null
            // for the other three sides.
            drawable01.setBounds(0, 0, drawable01.getMinimumWidth(), drawable01.getMinimumHeight());
            name_result_title_text01.setCompoundDrawables(null, null, drawable01, null);
            name_content_day_text02.setText(t1_Wg);
            // Four leading spaces indent the meaning text.
            name_content_day_text03.setText("    " + t1_HyStr);

            //人格
            JSONObject obj2 = array.getJSONObject(2);
            // Same steps as the first row, using entry 2 and the people views.
            String t2_name = "数理: " + obj2.optString("Number");
            String t2_jixiong = obj2.optString("JiXiongStr");
            String t2_Qz = obj2.optString("QzStr");
            String t2_Wg = obj2.optString("WgStr");
            String t2_HyStr = obj2.optString("HanYiStr");
            name_result_title_text02.setText(t2_name);
            Drawable drawable02;
            if ("吉".equals(t2_jixiong)) {
                name_result_title_text02.setTextColor(Color.parseColor("#1dc019"));
                drawable02 = getResources().getDrawable(R.mipmap.mh_shuji);
                SpannableString ss = new SpannableString(t2_Qz);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1dc019")), ss.length() - 3, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                name_content_people_text01.setText(ss);
            } else {
                name_result_title_text02.setTextColor(Color.parseColor("#fb8581"));
                drawable02 = getResources().getDrawable(R.mipmap.mh_shuxong);
                SpannableString ss = new SpannableString(t2_Qz);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fb8581")), ss.length() - 3, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                name_content_people_text01.setText(ss);
            }
            drawable02.setBounds(0, 0, drawable02.getMinimumWidth(), drawable02.getMinimumHeight());
            name_result_title_text02.setCompoundDrawables(null, null, drawable02, null);
            name_content_people_text02.setText(t2_Wg);
            name_content_people_text03.setText("    " + t2_HyStr);

            //地格
            JSONObject obj3 = array.getJSONObject(3);
            // Same steps, using entry 3 and the ground views.
            String t3_name = "数理: " + obj3.optString("Number");
            String t3_jixiong = obj3.optString("JiXiongStr");
            String t3_Qz = obj3.optString("QzStr");
            String t3_Wg = obj3.optString("WgStr");
            String t3_HyStr = obj3.optString("HanYiStr");
            name_result_title_text03.setText(t3_name);
            Drawable drawable03;
            if ("吉".equals(t3_jixiong)) {
                name_result_title_text03.setTextColor(Color.parseColor("#1dc019"));
                drawable03 = getResources().getDrawable(R.mipmap.mh_shuji);
                SpannableString ss = new SpannableString(t3_Qz);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1dc019")), ss.length() - 3, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                name_content_ground_text01.setText(ss);
            } else {
                name_result_title_text03.setTextColor(Color.parseColor("#fb8581"));
                drawable03 = getResources().getDrawable(R.mipmap.mh_shuxong);
                SpannableString ss = new SpannableString(t3_Qz);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fb8581")), ss.length() - 3, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                name_content_ground_text01.setText(ss);
            }
            drawable03.setBounds(0, 0, drawable03.getMinimumWidth(), drawable03.getMinimumHeight());
            name_result_title_text03.setCompoundDrawables(null, null, drawable03, null);
            name_content_ground_text02.setText(t3_Wg);
            name_content_ground_text03.setText("    " + t3_HyStr);

            //外格
            JSONObject obj4 = array.getJSONObject(4);
            // Same steps, using entry 4 and the outside views.
            String t4_name = "数理: " + obj4.optString("Number");
            String t4_jixiong = obj4.optString("JiXiongStr");
            String t4_Qz = obj4.optString("QzStr");
            String t4_Wg = obj4.optString("WgStr");
            String t4_HyStr = obj4.optString("HanYiStr");
            name_result_title_text04.setText(t4_name);
            Drawable drawable04;
            if ("吉".equals(t4_jixiong)) {
                name_result_title_text04.setTextColor(Color.parseColor("#1dc019"));
                drawable04 = getResources().getDrawable(R.mipmap.mh_shuji);
                SpannableString ss = new SpannableString(t4_Qz);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1dc019")), ss.length() - 3, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                name_content_outside_text01.setText(ss);
            } else {
                name_result_title_text04.setTextColor(Color.parseColor("#fb8581"));
                drawable04 = getResources().getDrawable(R.mipmap.mh_shuxong);
                SpannableString ss = new SpannableString(t4_Qz);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fb8581")), ss.length() - 3, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                name_content_outside_text01.setText(ss);
            }
            drawable04.setBounds(0, 0, drawable04.getMinimumWidth(), drawable04.getMinimumHeight());
            name_result_title_text04.setCompoundDrawables(null, null, drawable04, null);
            name_content_outside_text02.setText(t4_Wg);
            name_content_outside_text03.setText("    " + t4_HyStr);

            //总格
            JSONObject obj5 = array.getJSONObject(5);
            // Same steps, using entry 5 and the total views.
            String t5_name = "数理: " + obj5.optString("Number");
            String t5_jixiong = obj5.optString("JiXiongStr");
            String t5_Qz = obj5.optString("QzStr");
            String t5_Wg = obj5.optString("WgStr");
            String t5_HyStr = obj5.optString("HanYiStr");
            name_result_title_text05.setText(t5_name);
            Drawable drawable05;
            if ("吉".equals(t5_jixiong)) {
                name_result_title_text05.setTextColor(Color.parseColor("#1dc019"));
                drawable05 = getResources().getDrawable(R.mipmap.mh_shuji);
                SpannableString ss = new SpannableString(t5_Qz);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1dc019")), ss.length() - 3, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                name_content_total_text01.setText(ss);
            } else {
                name_result_title_text05.setTextColor(Color.parseColor("#fb8581"));
                drawable05 = getResources().getDrawable(R.mipmap.mh_shuxong);
                SpannableString ss = new SpannableString(t5_Qz);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fb8581")), ss.length() - 3, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                name_content_total_text01.setText(ss);
            }
            drawable05.setBounds(0, 0, drawable05.getMinimumWidth(), drawable05.getMinimumHeight());
            name_result_title_text05.setCompoundDrawables(null, null, drawable05, null);
            name_content_total_text02.setText(t5_Wg);
            name_content_total_text03.setText("    " + t5_HyStr);

            // Runs after every global layout of llContent's tree. It acts only while line has zero
            // measured height, copying llWuge's measured height into line's layout params. Once
            // line has a nonzero height, later passes do nothing.
            llContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (line.getMeasuredHeight()==0){
                        int measuredHeight = llWuge.getMeasuredHeight();
                        ViewGroup.LayoutParams lp= line.getLayoutParams();
                        lp.height=measuredHeight;
                        line.setLayoutParams(lp);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //设置测算详情列表
    private void setSCDetails(String isStrArr) {
        // A non-null string must split into at least twelve parts on ∞, or the indexing below
        // throws into parseData's catch.
        if (isStrArr==null){
            return;
        }
        List<CesuanBean> list = new ArrayList<>();
        String[] titles = {"概述", "总论", "婚姻", "事业", "健康", "财运"};
        String[] colors = {"#926838", "#926838", "#f3175d", "#339ae5", "#34c730", "#ee8a00"};
        // The backslash-escaped ∞ is matched as a literal separator by the regex.
        String[] split = isStrArr.split("\\∞");
        // Takes parts 0, 1, 6, 4, 11 and 10, in that order, to pair with the titles above. titles,
        // colors and des must stay the same length and in matching order, because the loop uses
        // one index for all three.
        String[] des = {split[0].toString(), split[1].toString(), split[6].toString(), split[4].toString(), split[11].toString(), split[10].toString()};
        for (int i = 0; i < 6; i++) {
            CesuanBean bean = new CesuanBean();
            bean.title = titles[i];
            bean.des = des[i];
            bean.titleColor = colors[i];
            list.add(bean);
        }
        // A new layout manager and adapter are set on each call, replacing any earlier list.
        MyLinearLayoutManager manager = new MyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        CesuanAdapter adapter = new CesuanAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
    }

    //设置名字的显示与其它信息
    private void setNameTabVisibility(JSONArray array) {
        // Name and pinyin are cleared first so that a shorter name shows no characters left over
        // from an earlier result. The stroke and element views are not cleared.
        name_result_name01.setText("");
        name_result_name02.setText("");
        name_result_name03.setText("");
        name_result_name04.setText("");

        name_result_name_pinyin01.setText("");
        name_result_name_pinyin02.setText("");
        name_result_name_pinyin03.setText("");
        name_result_name_pinyin04.setText("");
        try {

            // Position i selects the slot; entries past index 3 fall through the switch and change
            // nothing.
            for (int i = 0; i < array.length(); i++) {
                JSONObject oj = array.getJSONObject(i);
                String JianTi = oj.optString("JianTi", "");
                String PinYin = oj.optString("PinYin", "");
                // A missing stroke count shows as 0, and missing text shows as empty.
                int JBiHua = oj.optInt("JBiHua", 0);
                int KXBiHua = oj.optInt("KXBiHua", 0);
                String WuXing = oj.optString("WuXing", "");
                switch (i) {
                    case 0:
                        name_result_name01.setText(JianTi);
                        name_result_name_pinyin01.setText(PinYin);
                        name_result_simple_stroke01.setText(JBiHua + "");
                        name_result_kangxi_stroke01.setText(KXBiHua + "");
                        setWuXing(name_result_five01, WuXing);
                        break;
                    case 1:
                        name_result_name02.setText(JianTi);
                        name_result_name_pinyin02.setText(PinYin);
                        name_result_simple_stroke02.setText(JBiHua + "");
                        name_result_kangxi_stroke02.setText(KXBiHua + "");
                        setWuXing(name_result_five02, WuXing);
                        break;
                    case 2:
                        name_result_name03.setText(JianTi);
                        // Slots three and four are made visible only for a non-empty character.
                        // This method never hides them.
                        if (!"".equals(JianTi)) {
                            name_result_name03.setVisibility(View.VISIBLE);
                        }
                        name_result_name_pinyin03.setText(PinYin);
                        name_result_simple_stroke03.setText(JBiHua + "");
                        name_result_kangxi_stroke03.setText(KXBiHua + "");
                        setWuXing(name_result_five03, WuXing);
                        break;
                    case 3:
                        name_result_name04.setText(JianTi);
                        if (!"".equals(JianTi)) {
                            name_result_name04.setVisibility(View.VISIBLE);
                        }
                        name_result_name_pinyin04.setText(PinYin);
                        name_result_simple_stroke04.setText(JBiHua + "");
                        name_result_kangxi_stroke04.setText(KXBiHua + "");
                        setWuXing(name_result_five04, WuXing);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps one of five literal characters to an icon placed on the left of the text. Any other
     * input, including null, leaves the left empty; every call also clears the other three sides.
     */
    private void setWuXing(TextView textView, String s1) {
        Drawable drawable = null;
        if ("金".equals(s1)) {
            drawable = getResources().getDrawable(R.mipmap.five_shu_xing1);
        } else if ("木".equals(s1)) {
            drawable = getResources().getDrawable(R.mipmap.five_shu_xing2);
        } else if ("水".equals(s1)) {
            drawable = getResources().getDrawable(R.mipmap.five_shu_xing3);
        } else if ("火".equals(s1)) {
            drawable = getResources().getDrawable(R.mipmap.five_shu_xing4);
        } else if ("土".equals(s1)) {
            drawable = getResources().getDrawable(R.mipmap.five_shu_xing5);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Sets the background only for the five literals. For any other value it leaves the current
     * background, so a slot keeps its previous icon.
     */
    private void setWuXing(ImageView imageView, String s1) {
        if ("金".equals(s1)) {
            imageView.setBackgroundResource(R.mipmap.five_shu_xing1);
        } else if ("木".equals(s1)) {
            imageView.setBackgroundResource(R.mipmap.five_shu_xing2);
        } else if ("水".equals(s1)) {
            imageView.setBackgroundResource(R.mipmap.five_shu_xing3);
        } else if ("火".equals(s1)) {
            imageView.setBackgroundResource(R.mipmap.five_shu_xing4);
        } else if ("土".equals(s1)) {
            imageView.setBackgroundResource(R.mipmap.five_shu_xing5);
        }
    }

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment. All
     * input therefore travels through the arguments bundle.
     */
    public GeneralNameFragment() {}

    /**
     * With no arguments, onCreate leaves the request fields null.
     */
    public static final Fragment newInstance() {
        return new GeneralNameFragment();
    }

    /**
     * userArray is stored under the key userInfo; initView later splits it on '|'.
     */
    public static final Fragment newInstance(String xing, String ming, String sex, String userArray) {
        Fragment f = new GeneralNameFragment();
        Bundle bdl = new Bundle();
        bdl.putString("xing", xing);
        bdl.putString("ming", ming);
        bdl.putString("sex", sex);
        bdl.putString("userInfo", userArray);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read here, before onCreateView, which needs them for initView and the
        // request.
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
        // Inflated without a parent, so the root element's layout params are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_general_name, null);

        progressLayout = ViewUtls.find(view, R.id.progress_layout);
        llContent = ViewUtls.find(view, R.id.ll_content);
        scrollView = ViewUtls.find(view, R.id.scroll_view);
        name_result_name_pinyin01 = ViewUtls.find(view, R.id.name_result_name_pinyin01);
        name_result_name_pinyin02 = ViewUtls.find(view, R.id.name_result_name_pinyin02);
        name_result_name_pinyin03 = ViewUtls.find(view, R.id.name_result_name_pinyin03);
        name_result_name_pinyin04 = ViewUtls.find(view, R.id.name_result_name_pinyin04);
        name_result_name01 = ViewUtls.find(view, R.id.name_result_name01);
        name_result_name02 = ViewUtls.find(view, R.id.name_result_name02);
        name_result_name03 = ViewUtls.find(view, R.id.name_result_name03);
        name_result_name04 = ViewUtls.find(view, R.id.name_result_name04);
        name_result_simple_stroke01 = ViewUtls.find(view, R.id.name_result_simple_stroke01);
        name_result_simple_stroke02 = ViewUtls.find(view, R.id.name_result_simple_stroke02);
        name_result_simple_stroke03 = ViewUtls.find(view, R.id.name_result_simple_stroke03);
        name_result_simple_stroke04 = ViewUtls.find(view, R.id.name_result_simple_stroke04);
        name_result_kangxi_stroke01 = ViewUtls.find(view, R.id.name_result_kangxi_stroke01);
        name_result_kangxi_stroke02 = ViewUtls.find(view, R.id.name_result_kangxi_stroke02);
        name_result_kangxi_stroke03 = ViewUtls.find(view, R.id.name_result_kangxi_stroke03);
        name_result_kangxi_stroke04 = ViewUtls.find(view, R.id.name_result_kangxi_stroke04);
        name_result_five01 = ViewUtls.find(view, R.id.name_result_five01);
        name_result_five02 = ViewUtls.find(view, R.id.name_result_five02);
        name_result_five03 = ViewUtls.find(view, R.id.name_result_five03);
        name_result_five04 = ViewUtls.find(view, R.id.name_result_five04);
        name_result_score = ViewUtls.find(view, R.id.name_result_score);
        recyclerView = ViewUtls.find(view, R.id.recycleview);

        name_result_title_text01 = ViewUtls.find(view, R.id.name_result_title_text01);
        name_content_day_text01 = ViewUtls.find(view, R.id.name_content_day_text01);
        name_content_day_text02 = ViewUtls.find(view, R.id.name_content_day_text02);
        name_content_day_text03 = ViewUtls.find(view, R.id.name_content_day_text03);

        name_result_title_text02 = ViewUtls.find(view, R.id.name_result_title_text02);
        name_content_people_text01 = ViewUtls.find(view, R.id.name_content_people_text01);
        name_content_people_text02 = ViewUtls.find(view, R.id.name_content_people_text02);
        name_content_people_text03 = ViewUtls.find(view, R.id.name_content_people_text03);

        name_result_title_text03 = ViewUtls.find(view, R.id.name_result_title_text03);
        name_content_ground_text01 = ViewUtls.find(view, R.id.name_content_ground_text01);
        name_content_ground_text02 = ViewUtls.find(view, R.id.name_content_ground_text02);
        name_content_ground_text03 = ViewUtls.find(view, R.id.name_content_ground_text03);

        name_result_title_text04 = ViewUtls.find(view, R.id.name_result_title_text04);
        name_content_outside_text01 = ViewUtls.find(view, R.id.name_content_outside_text01);
        name_content_outside_text02 = ViewUtls.find(view, R.id.name_content_outside_text02);
        name_content_outside_text03 = ViewUtls.find(view, R.id.name_content_outside_text03);

        name_result_title_text05 = ViewUtls.find(view, R.id.name_result_title_text05);
        name_content_total_text01 = ViewUtls.find(view, R.id.name_content_total_text01);
        name_content_total_text02 = ViewUtls.find(view, R.id.name_content_total_text02);
        name_content_total_text03 = ViewUtls.find(view, R.id.name_content_total_text03);

        circle = ViewUtls.find(view, R.id.circle);
        line = ViewUtls.find(view, R.id.line);
        llWuge = ViewUtls.find(view, R.id.ll_wuge);

        tvType = ViewUtls.find(view, R.id.tv_type);
        tvTime = ViewUtls.find(view, R.id.tv_time);
        tvTitle = ViewUtls.find(view, R.id.tv_title);
        tvShare = ViewUtls.find(view, R.id.tv_share);

        // Without nested scrolling, the outer ScrollView moves the list together with the rest of
        // the page. Turning off focus keeps the list from drawing the scroll position to itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);

        tvShare.setOnClickListener(this);
        ViewUtls.find(view, R.id.iv_share).setOnClickListener(this);
        ViewUtls.find(view, R.id.iv_share2).setOnClickListener(this);
        ViewUtls.find(view, R.id.tv_share2).setOnClickListener(this);


        // Order matters: every view is bound above, then the header is filled, and only then does
        // the fetch start, because the handler writes into these views.
        initView();
        getTestName();

        return view;
    }

    /**
     * The title is always set. The type and date need a userInfo with at least six '|'-separated
     * fields: index 2 is the type and indexes 3 to 5 are year, month and day. For example,
     * x|y|T|Y|M|D shows T and Y年M月D日.
     */
    private void initView() {
        tvTitle.setText(nXing+nMing+"一生解析");
        if (userInfo==null||"".equals(userInfo.trim())){
            return;
        }
        String[] split = userInfo.split("\\|");
        tvType.setText(split[2]);
        tvTime.setText(split[3] + "年" + split[4] + "月" + split[5] + "日");
    }

    /**
     * Without a connection only a toast appears: the spinner is not shown and nothing is fetched.
     * Each call starts a new thread, so isRun is set before the start.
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
    public void onClick(View view) {
        // All four share views open the same dialog with the values from the last parsed result.
        switch (view.getId()) {
            case R.id.iv_share:
            case R.id.iv_share2:
            case R.id.tv_share:
            case R.id.tv_share2:
                new ShareUtils(getActivity()).showShareDialog(ShareTitle, ShareDescn, ShareUrl);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the worker loop from repeating and drops queued handler messages, including a
        // pending delayed message 2, so a queued parse or reveal does not run after this point.
        this.isRun = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
