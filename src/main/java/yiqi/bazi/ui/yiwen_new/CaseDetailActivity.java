/*
 * Shows one case, taken as a serialized YiwenUserComment from the Intent. The views are filled
 * first from that bean and then refreshed from a server fetch. setUpViewAndData registers with
 * EventBus, reads the Intent, binds the views, sets up the comment tab and starts the fetch, in
 * that order, since initView and initContent read mBean. The fetch runs dataRun on a shared thread
 * pool and passes the raw reply to the main thread through handler, where parseData turns it into
 * a YiwenCaseBean and adds a row of viewer avatars. Two tabs swap a comment fragment and a topic
 * fragment in one container by hiding one and showing the other.
 */
package yiqi.bazi.ui.yiwen_new;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.YiwenUserComment;
import yiqi.bazi.ben.YiwenCaseBean;
import yiqi.bazi.ben.YiwenQueBean;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.fragment.CommentListFragment;
import yiqi.bazi.ui.yiwen_new.fragment.YiwenTopicFragment;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.ListUtils;
import yiqi.bazi.widgets.FlowLayout;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class CaseDetailActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Intent extra key for the case bean; it is read with getSerializableExtra.
     */
    public static final String USER_BEAN ="userBean";
    private YiwenUserComment mBean;
    private TextView tvComment;
    private TextView tvTime;
    private TextView tvDes;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvType;
    private ImageView ivLogo;
    private TextView tvWay;
    private TextView tvPhone;
    private TextView tvTopic;
    FlowLayout flowlayout;
    private FragmentManager manager;
    /**
     * Tagged "CommentListFragment" and "YiwenTopicFragment" in R.id.frame, so instances the
     * FragmentManager restores after recreation can be found again by tag.
     */
    Fragment fragment01, fragment02;
    /**
     * Fragment now visible in R.id.frame; switchContent hides it before it shows another.
     */
    private Fragment mContent;
    /**
     * Shared by the expert avatar and every viewer avatar. It shows touxiang while loading, for an
     * empty URI and on failure, draws a rounded image, and caches in memory and on disc.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.touxiang)
            .showImageForEmptyUri(R.mipmap.touxiang)
            .showImageOnFail(R.mipmap.touxiang)
            .displayer(new RoundedBitmapDisplayer(360))
            .cacheInMemory(true).cacheOnDisc(true).build();

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {

        setContentView(R.layout.activity_case_detail);
        setTitleText("案例详情");
        // Paired with unregister in onDestroy; onEvent needs it to receive posts.
        EventBus.getDefault().register(this);
        manager = getSupportFragmentManager();
        // Must come first: initView, initContent and dataRun all call methods on mBean, so the
        // USER_BEAN extra is a precondition.
        getIntentData();
        initView();
        initContent();
        getData();
    }

    private void getData() {
        // Offline, nothing is fetched and no progress is shown, so the views keep the values from
        // the Intent bean.
        if (CheckNet.isNetworkConnected(this)) {
            // Set before the task is queued, because dataRun only fetches while isRun is true.
            isRun = true;

            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
        }
    }
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            // Each run makes at most one pass, since isRun is cleared after posting. If onDestroy
            // clears isRun before the task starts, the fetch is skipped.
            while (isRun) {
                // Blocking network call on the pool thread. A null result is passed on as well,
                // and parseData handles it.
                String result = SharedWebServerData.getCase(mBean.getOrderNo());
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = DATA_BACK;
                // The handler was built on the main thread during field setup, so parseData runs
                // on the UI thread, where views may be touched.
                handler.sendMessage(message);
                isRun = false;
            }
        }
    };
    private boolean isRun;
    private static final int DATA_BACK = 1;
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_BACK:
                    String result = msg.getData().getString("result");
                    parseData(result);

                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private void parseData(String result) {
        // Hidden before the null check, so the progress goes away even when the fetch returned
        // nothing.
        setProgressVisibility(View.GONE);
        if (null != result) {
            try {
                // The reply is XML-wrapped; splitXMLToJSon extracts the JSON for Gson. Any
                // exception here or below is caught at the end, and fields set before the failure
                // keep their new values.
                result = SharedWebServerData.splitXMLToJSon(result);
                Gson gson = new Gson();
                YiwenCaseBean bean = gson.fromJson(result, new TypeToken<YiwenCaseBean>() {
                }.getType());
                tvPhone.setText(bean.getMobile());
                tvTime.setText(bean.getCreateDate());
                tvType.setText("问题类型："+bean.getServiceName());
                tvName.setText(bean.getExpertName());
                tvTitle.setText(bean.getTestTitle());
                tvDes.setText("     "+bean.getAnswer());
                // Joins the consult count, the label and the good-percent value with no separator;
                // a count of 12 gives text starting "12已咨询 ".
                tvWay.setText(bean.getZiXunCount() +"已咨询 "+bean.getGoodPecent()+"的人都说好");
                ImageLoader.getInstance().displayImage(bean.getAvatar(), ivLogo, options);
                List<String> avatars =bean.getCheckAvatarList();
                // The "viewed" row is built only for a non-empty avatar list; otherwise flowlayout
                // is left as it is.
                if(avatars!=null&&avatars.size()>0){
                    // 25dp in pixels; used as the label's height and as each avatar's width and
                    // height.
                    int margin = UnitConverterUtils.dip2px(this, 25);
                    ViewGroup.MarginLayoutParams margin2 = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, margin);

                    TextView textView = new TextView(this);
                    textView.setPadding(0,0,8,0);
                    textView.setTextColor(Color.parseColor("#313131"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    textView.setText("共"+bean.getReadCount()+"人已查看");
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setLines(1);
                    // Added before the avatars, so the label leads the row.
                    flowlayout.addView(textView, margin2);
                    // Shuffled, so the avatars appear in a different order on each load.
                    avatars =ListUtils.shuffle(avatars);
                    for (String img : avatars) {
                        ImageView im = new ImageView(this);
                        ViewGroup.MarginLayoutParams margin1 = new ViewGroup.MarginLayoutParams(
                                margin, margin);
                        // A right gap of 8 raw pixels, not dp, between avatars.
                        margin1.setMargins(0,0,8,0);
                        ImageLoader.getInstance().displayImage(img, im, options);
                        flowlayout.addView(im, margin1);

                    }
                    flowlayout.specifyLines(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }



    /**
     * The comment list is the first tab, created or restored and shown here, with a restored topic
     * list hidden. mContent must be set here so switchContent has a fragment to hide.
     */
    private void initContent() {

        // Look up by tag first, so restored fragments are reused instead of being added a second
        // time.
        fragment01 = manager.findFragmentByTag("CommentListFragment");
        fragment02 = manager.findFragmentByTag("YiwenTopicFragment");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment01 == null) {
            fragment01 = CommentListFragment.newInstance(-1,mBean.getExpertId());
            transaction.add(R.id.frame, fragment01, "CommentListFragment");
        }
        transaction.show(fragment01);
        if (fragment02 != null) {
            transaction.hide(fragment02);
        }
        // mContent must be set here, because switchContent passes it to hide().
        mContent = fragment01;
        transaction.commit();
    }
    /**
     * Does nothing when from is already shown. On first use it hides mContent and adds from under
     * tag; after that it hides mContent and shows from.
     */
    public void switchContent(Fragment from, String tag) {
        if (mContent != from) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (!from.isAdded()) { // 先判断是否被add过
                transaction.hide(mContent).add(R.id.frame, from, tag)
                        .commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mContent).show(from).commit(); // 隐藏当前的fragment，显示下一个
            }
            // Updated only when a switch happened, so the next switch hides this fragment.
            mContent = from;
        }
    }
    private void initView() {
        View view = ViewUtls.find(this, R.id.activity_return01);
        view.setOnClickListener(this);
        View view2 = ViewUtls.find(this, R.id.activity_edit01);
        // The edit and share buttons of the shared title bar are hidden on this screen.
        view2.setVisibility(View.GONE);
        View view3 = ViewUtls.find(this, R.id.activity_share);
        view3.setVisibility(View.GONE);
        ivLogo=(ImageView) ViewUtls.find(this,R.id.iv_logo);
        tvComment=(TextView) ViewUtls.find(this,R.id.tv_comment);
        tvTime=(TextView) ViewUtls.find(this,R.id.tv_time);
        tvDes=(TextView) ViewUtls.find(this,R.id.tv_des);
        tvTitle=(TextView) ViewUtls.find(this,R.id.tv_title);
        tvName=(TextView) ViewUtls.find(this,R.id.tv_name);
        tvType=(TextView) ViewUtls.find(this,R.id.tv_type);
        tvWay=(TextView) ViewUtls.find(this,R.id.tv_way);
        tvPhone=(TextView) ViewUtls.find(this,R.id.tv_phone);
        tvTopic=(TextView) ViewUtls.find(this,R.id.tv_topic);
        flowlayout=(FlowLayout) ViewUtls.find(this,R.id.flowlayout);
        tvComment.setOnClickListener(this);
        tvTopic.setOnClickListener(this);
        View tv_ask=ViewUtls.find(this,R.id.tv_ask);
        View tv_test=ViewUtls.find(this,R.id.tv_test);
        tv_ask.setOnClickListener(this);
        tv_test.setOnClickListener(this);
        // Filled from the Intent bean so content shows before the fetch returns; parseData later
        // overwrites these, taking the title from getTestTitle instead of getTitle.
        tvTime.setText(mBean.getCreateDate());
        tvName.setText(mBean.getExpertName());
        tvType.setText("问题类型："+mBean.getServiceName());
        tvTitle.setText(mBean.getTitle());
        tvDes.setText("     "+mBean.getAnswer());
        ImageLoader.getInstance().displayImage(mBean.getAvatar(),ivLogo,options);
    }

    private void getIntentData() {
        mBean= (YiwenUserComment) getIntent().getSerializableExtra(USER_BEAN);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.tv_comment:
                // The chosen tab turns gold (#D7AD71) and the other turns gray (#313131).
                tvComment.setTextColor(Color.parseColor("#D7AD71"));
                tvTopic.setTextColor(Color.parseColor("#313131"));
                if (fragment01 == null) {
                    fragment01 = CommentListFragment.newInstance(-1,mBean.getExpertId());
                }
                switchContent(fragment01, "CommentListFragment");
                break;
            case R.id.tv_topic:
                tvTopic.setTextColor(Color.parseColor("#D7AD71"));
                tvComment.setTextColor(Color.parseColor("#313131"));
                // The topic fragment is created on the first tap, from the service id, service
                // name and title of the Intent bean.
                if (fragment02 == null) {
                    fragment02 = YiwenTopicFragment.newInstance(mBean.getServiceId(),mBean.getServiceName(),mBean.getTitle());
                }
                switchContent(fragment02, "YiwenTopicFragment");
                break;
            case R.id.tv_ask:
                Intent intent =new Intent(this,ExpertMainActivity.class);
                intent.putExtra("ExpertId",mBean.getExpertId());
                intent.putExtra("serviceId",mBean.getServiceId());
                intent.putExtra("serviceName",mBean.getServiceName());
                intent.putExtra("constationType",-1);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_test:
                // Opens the single test screen with an empty question bean, testType 1 and an
                // empty order number.
                YiwenQueBean bean =new YiwenQueBean();
                Intent i =new Intent(this,SingleTestActivity.class);
                i.putExtra("QUESTION_bean", bean);
                i.putExtra("testType", 1);
                i.putExtra("orderNo", "");
                startActivity(i);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clearing isRun makes a queued but unstarted dataRun skip its fetch. cancel drops it from
        // the pool, and removing messages drops a pending DATA_BACK so parseData does not touch
        // views after destroy.
        isRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
    @Subscribe
    public void onEvent(String msg) {
        // Only ORDER_LIST_FINISH acts; it posts GO_HOME to the other subscribers before closing.
        // Any other string is ignored.
        if (Constant.ORDER_LIST_FINISH.equals(msg)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }
    }
}
