/*
 * Shows a daily-luck page for one person chosen from a horizontal list that holds the signed-in
 * user plus saved friends, and lets the user add, edit or remove those friends. Network calls run
 * on plain threads and post their replies to myHandler, which dispatches by message code. Code 3
 * rebuilds friendList and then asks for luck. Code 1 fills the trend chart, the score label, the
 * day selector and one child fragment per day. Code 4 applies a friend removal. friendList,
 * selectPosition and editPosition tie the list, dialogs and requests together, while myDayList,
 * fragmentList and onPosition stay index-aligned for the day tabs; progress is shown and hidden by
 * sending URIs to the host, which must implement OnFragmentInteractionListener.
 */
package yiqi.bazi.ui.yunshi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.RyDaySelectAdapter;
import yiqi.bazi.adapter.YSUserListAdapter;
import yiqi.bazi.ben.DayBen;
import yiqi.bazi.ben.Family;
import yiqi.bazi.ben.MonthCloudData;
import yiqi.bazi.common.BottomDialog;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.common.OnItemClickListener;
import yiqi.bazi.common.TrendView;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.ui.mingge.FriendChooseActivity;
import yiqi.bazi.ui.mingge.ManualAddFriendActivity;
import yiqi.bazi.ui.user.MydataEdit;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.utils.AnimationUtils;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * A simple {@link Fragment} subclass.
 */
public class YunShiDayFragment extends Fragment implements View.OnClickListener {
    public static final String USER_STRING = "userString";
    private CircleImageView user_icon;
    private TextView user_switch;
    private TextView user_name;
    private TextView user_dateType;
    private TextView user_Birthday;
    private LinearLayout user_list_layout;
    private LinearLayout user_list_bottom_layout;
    private RecyclerView user_recyclerview;
    private RecyclerView day_recyclerView;  //日运
    private LinearLayout main_content;
    /**
     * Share templates handed to ShareUtils by the share case of onClick; being public static, they
     * are shared by every instance of this fragment.
     */
    public static String shareText = "XX的今日运势XX分，吉祥色黑色，幸运数是4，转运方位正北东北，一起看看吧~";
    public static String shareTitle = "XX的今日运势";
    /**
     * Checked by the share case of onClick: when null no share dialog opens and a toast is shown
     * instead.
     */
    public static String DailyLuckUrl;
    private TrendView mTrendView; //趋势
    private TextView day_text; //趋势文本显示
    private LinearLayout day_text_layout;
    private Button Open_MemberCard;
    private TextView tv_day2;
    private TextView tv_day3;

    /**
     * Argument keys for newInstance; param1 becomes userString, the birth data string sent with
     * the luck request.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String userString;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    private DisplayImageOptions options;
    private KaBao mKaBao;
    private StaggeredGridLayoutManager mManager;
    private RyDaySelectAdapter mDayAdapter;
    private YSUserListAdapter mAdapter;
    private NestedScrollView nested_scrollView;
    private LinearLayout unlocked_but;
    /**
     * myDayList holds one DayBen per day from the luck reply and fragmentList holds the matching
     * child page at the same index, so one tab position selects both.
     */
    private List<DayBen> myDayList = new ArrayList<>();
    private List<YunShiDayItemFragment> fragmentList = new ArrayList<>();
    /**
     * Child page currently visible in main_content; switchContent hides it before showing another.
     */
    private Fragment mContent;
    private int contentIndex = 0;
    /**
     * selectPosition is the person whose luck is shown; editPosition is the list row that the edit
     * and remove actions act on, where row 0 holds the signed-in user once getListParseData has
     * run.
     */
    private int dateDiff = 0;
    private int selectPosition = 0;
    private int editPosition = 0;

    /**
     * Request code used by both the word-library picker and the friend picker started from the add
     * sheet.
     */
    private static final int DATA_FROM_BAZIKU = 11;
    private static final int EDIT_DATA_MANUAL = 13;
    private List<MonthCloudData> orderList = new ArrayList<>();

    /**
     * Stores both strings as arguments; onCreate later copies param1 into userString and param2
     * into mParam2.
     */
    public static YunShiDayFragment newInstance(String param1, String param2) {
        YunShiDayFragment fragment = new YunShiDayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public YunShiDayFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userString = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Registered here and unregistered in onDetach, so payment events reach onEvent for as
        // long as the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yun_shi_day, container, false);
        // viewInfo must run first because it creates mAdapter, which the friend-list reply started
        // next will update. The day adapter is created after it but still in time, since replies
        // are handled through myHandler only after this method has returned.
        viewInfo(view);
        getYunShiFriendList();
        setDayRecyClerView();
        return view;
    }

    /**
     * Forwards a URI to the host; every call in this class sends either the showProgress or the
     * hideProgress command. Does nothing once onDetach has cleared mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    private String monthList = null;
    private void viewInfo(View view){
        user_icon = (CircleImageView) view.findViewById(R.id.user_icon);
        user_switch = (TextView) view.findViewById(R.id.user_switch);
        user_name = (TextView) view.findViewById(R.id.user_name);
        day_text_layout = (LinearLayout) view.findViewById(R.id.day_text_layout);
        day_text = (TextView)view.findViewById(R.id.day_text);
        user_dateType = (TextView) view.findViewById(R.id.user_dateType);
        user_Birthday = (TextView) view.findViewById(R.id.user_Birthday);
        user_list_layout = (LinearLayout) view.findViewById(R.id.user_list_layout);
        user_list_bottom_layout = (LinearLayout) view.findViewById(R.id.user_list_bottom_layout);
        user_recyclerview = (RecyclerView)view.findViewById(R.id.user_recyclerview);
        day_recyclerView = (RecyclerView)view.findViewById(R.id.day_recyclerView);
        Open_MemberCard = (Button)view.findViewById(R.id.Open_MemberCard);
        main_content = (LinearLayout)view.findViewById(R.id.main_content);
        mTrendView = (TrendView)view.findViewById(R.id.trend_view);
        tv_day2 = (TextView)view.findViewById(R.id.tv_day2);
        tv_day3 = (TextView)view.findViewById(R.id.tv_day3);

        unlocked_but = (LinearLayout)view.findViewById(R.id.unlocked_but);

        nested_scrollView = (NestedScrollView)view.findViewById(R.id.nested_scrollView);

        options = UserUtils.getDisplayImageOptions();
        // Falls back to the stored user string when no argument was given or it was empty, so the
        // first luck request has birth data to send.
        if (userString == null || "".equals(userString)){
            userString = UserUtils.getUserstring(getActivity());
        }

        // Creates mAdapter over friendList, which is still empty here and is filled by
        // getListParseData.
        setUserLiset();

        user_icon.setOnClickListener(this);
        user_switch.setOnClickListener(this);
        user_list_bottom_layout.setOnClickListener(this);
        Open_MemberCard.setOnClickListener(this);
    }

    // 设置运势分数
    private void setLuckScores(int scores[]){
        mTrendView.setTrendNumber(scores);
    }


    // 内容区fragment
    private void setContentFragment() {

        // Removes every YunShiDayItemFragment still attached to main_content from an earlier
        // reply, so loading luck for another person does not stack old day pages. The list and any
        // leftover views are then cleared.
        FragmentTransaction removeTransaction = getFragmentManager().beginTransaction();
        for (Fragment f : getFragmentManager().getFragments()) {
            if (f instanceof YunShiDayItemFragment && f.getId() == R.id.main_content) {
                removeTransaction.remove(f);
            }
        }
        removeTransaction.commit();
        fragmentList.clear();

        main_content.removeAllViews();

        // Builds one child per day, passing the day data, its index and the person's name that
        // parseData set just before this call.
        for (int i=0; i<myDayList.size(); i++) {
            YunShiDayItemFragment fragment = YunShiDayItemFragment.newInstance(myDayList.get(i),i,Name);
            fragmentList.add(fragment);
        }

        // Expects at least one day: with an empty DayLuckList, get(0) throws and parseData's catch
        // skips its remaining steps, such as storing the share URL.
        DayBen myDayBean = myDayList.get(0);
        SoapObject soapObject= myDayBean.getDailyLuckSingleResult();
        // Shows day 0 first; parseData reset onPosition to 0, so this page is tagged fragment0.
        initContent(fragmentList.get(0));

    }

    //第一次进来
    private void initContent(Fragment fragment){

        // Adds the first page without hiding anything and records it in mContent, which
        // switchContent hides later.
        FragmentTransaction transaction =  getFragmentManager().beginTransaction();
        transaction.add(R.id.main_content, fragment, "fragment"+onPosition).show(fragment);
        mContent = fragment;
        transaction.commit();

    }

    public void switchContent(Fragment to, String tag) {

        // Does nothing when the target is already shown. Otherwise it hides the current page, then
        // either adds the target under its tag the first time or just shows it again, so each day
        // page is created once and keeps its state while hidden.
        if (mContent != to) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();  //获得FragmentTransaction实例
            if (!to.isAdded()) {  // 先判断是否被add过
                transaction.hide(mContent).add(R.id.main_content, to, tag).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mContent = to;
        }

    }


    //日运
    private void setDayRecyClerView(){
        // Single-row horizontal grid, so the day tabs scroll sideways.
        mManager = new StaggeredGridLayoutManager(1,RecyclerView.HORIZONTAL);

        day_recyclerView.setLayoutManager(mManager);
        mDayAdapter = new RyDaySelectAdapter(getActivity(),myDayList);
        mDayAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int itemType) {
                // Tapping the day that is already shown does nothing.
                if (onPosition != postion) {

                    // The score label moves to the tapped day before the lock check, so it follows
                    // taps on locked days too.
                    setDayText(postion);

                    String isUnLocked = myDayList.get(postion).getIsUnLocked();
                    // Only unlocked days switch the page, and onPosition and the adapter highlight
                    // change along with it. A locked day keeps the current page and offers the
                    // member card instead.
                    if (("true").equals(isUnLocked)) {
                        onPosition = postion;
                        mDayAdapter.setItem(onPosition);
                        mDayAdapter.notifyDataSetChanged();

                        YunShiDayItemFragment fragment = fragmentList.get(onPosition);
                        switchContent(fragment,"fragment"+onPosition);

                    } else {
                        showMemberCardOpenDialog();
                    }
                }
            }
        });
        day_recyclerView.setAdapter(mDayAdapter);
        day_recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void setScrollViewListener(){
        nested_scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            int alpha = 0;//白色背景的透明度
            int count = 0;//计数器
            float scale = 0f;//因子
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (contentIndex == 2) {
                    if (oldScrollY - scrollOldY > 60) { //手指向上滚动
                        scrollOldY = oldScrollY;
                        if (unlocked_but.getVisibility() == View.VISIBLE && !isViewGONE) {
                            isViewGONE = true; //是否隐藏
                            AnimationUtils.HideBottonAnimation(unlocked_but);
                        }
                    } else if (oldScrollY - scrollOldY < -60 || scrollY == 0) { //手指向下滚动
                        scrollOldY = oldScrollY;
                        if (unlocked_but.getVisibility() == View.GONE) {
                            isViewGONE = false; //是否显示
                            AnimationUtils.showViewAnimation(unlocked_but);
                        }
                    }
                }
            }
        });

    }

    //用户列表
    private void setUserLiset(){
        // Single-row horizontal strip of people; row 0 is the signed-in user once the list has
        // loaded.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,RecyclerView.HORIZONTAL);
        user_recyclerview.setLayoutManager(layoutManager);

        mAdapter = new YSUserListAdapter(friendList);

        user_recyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's edit icon opens the edit/remove sheet for that row; delType 0 marks
                // that the sheet came from the list.
                if (view.getId() == R.id.user_edit) {
                    editPosition = position;
                    delType = 0;
                    showEditDialog();
                } else if (view.getId() == R.id.ys_user_add) {
                    // friendList counts the user at row 0, so a size of 6 means five friends;
                    // adding stays allowed until six friends are saved.
                    if (friendList.size() <= 6) {
                        showAddDialog();
                    } else {
                        Toast.makeText(getActivity(),"最多可以添加6个好友",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any other tap selects that person, closes the list and reloads luck for
                    // them.
                    editPosition = position;
                    selectUser(position);
                    user_list_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    private Family mFamily = null;
    private void selectUser(int position){
        // Saves the chosen row so getListParseData can restore it on the next load. Only rows
        // above 0 are restored; row 0 falls back to the current userString.
        SharedPreferencesUtil.putInt(getActivity(),"select_user",position);
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        // Redraws the highlight only when the choice actually changes.
        if (position != selectPosition) {
            selectPosition = position;
            mAdapter.setSelectPosition(selectPosition);
            mAdapter.notifyDataSetChanged();
        }

        mFamily = friendList.get(selectPosition); //设置显示
        // Fills the header now, still with the previous day master text; parseData calls
        // setUserContent again once the new reply has set rizhu.
        setUserContent(mFamily);

        // The next luck request is made with this person's birth data.
        userString = mFamily.getUserString();

        getTodayLuckByDevice();

        // Posts the chosen Family to EventBus for other subscribers.
        EventBus.getDefault().post(mFamily);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // Also handles the buttons inside the bottom sheets, which register this fragment as their
        // listener in initAddView and showEditDialog.
        switch (v.getId()){
            case R.id.Open_MemberCard:
                showMemberCardOpenDialog();
                break;
            case R.id.user_icon:

                MobclickAgent.onEvent(getActivity(), "MyHuangLi_edit");
                // Row 0 is the signed-in user, so tapping the avatar edits their own data. For a
                // friend it opens the edit/remove sheet with delType 1.
                if (selectPosition == 0) {
                    Intent intent = new Intent(getActivity(), MydataEdit.class);
                    intent.putExtra("type", 1); //从运势过来
                    startActivityForResult(intent,0);

                    getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                } else {
                    delType = 1;
                    showEditDialog();
                }
                break;
            case R.id.user_switch:
                user_list_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.user_list_bottom_layout:
                user_list_layout.setVisibility(View.GONE);
                break;
            case R.id.yushi_share:
                if(DailyLuckUrl != null) {
                    ShareUtils share = new ShareUtils(getActivity());
                    share.showShareDialog(shareTitle, shareText, DailyLuckUrl);
                }else {
                    Toast.makeText(getActivity(), "没有加载到分享内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.yushi_order:
                openMonthYuShiOrder();

                break;
            case R.id.tv_baziku:
                MobclickAgent.onEvent(getActivity(), "mingge_add_from_baziku");
                // The three add routes need a network and stop with a toast without one. The sheet
                // is dismissed before the next screen starts.
                if (!CheckNet.isNetworkConnected(getActivity())){
                    ToastUtil.showShortToast("请连接网络");
                    return;
                }
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                Intent intent = new Intent(getActivity(), WordLibMainActivity.class);
                intent.putExtra("isChoose", true);
                // The word-library and friend pickers both use request code DATA_FROM_BAZIKU.
                startActivityForResult(intent, DATA_FROM_BAZIKU);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.tv_friend:
                MobclickAgent.onEvent(getActivity(), "mingge_add_from_haoyou");
                if (!CheckNet.isNetworkConnected(getActivity())){
                    ToastUtil.showShortToast("请连接网络");
                    return;
                }
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                intent = new Intent(getActivity(), FriendChooseActivity.class);
                intent.putExtra("open_type",1);
                startActivityForResult(intent, DATA_FROM_BAZIKU);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.tv_add:
                MobclickAgent.onEvent(getActivity(), "mingge_manu_add");
                if (!CheckNet.isNetworkConnected(getActivity())){
                    ToastUtil.showShortToast("请连接网络");
                    return;
                }
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                intent = new Intent(getActivity(), ManualAddFriendActivity.class);
                intent.putExtra("open_type", 1);
                intent.putExtra("edit", false);
                startActivityForResult(intent, 0);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.tv_cancel:
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                break;
            case R.id.tv_edit:
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                // editPosition above 0 is a friend, opened for editing by server id; row 0 is the
                // user, whose own data screen opens instead.
                if (editPosition > 0) {
                    Family family = friendList.get(editPosition);
                    intent = new Intent(getActivity(), AddFriend.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("addType", 0);
                    intent.putExtra("UserId", family.getId());
                    intent.putExtra("edit", false);
                    startActivityForResult(intent, 0);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    MobclickAgent.onEvent(getActivity(), "MyHuangLi_edit");
                    intent = new Intent(getActivity(), MydataEdit.class);
                    intent.putExtra("type", 1); //从运势过来
                    startActivityForResult(intent,0);
                    getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                }
                break;
            case R.id.tv_remove:
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                // Row 0 cannot be removed; a friend goes through a confirm dialog that carries
                // delType.
                if (editPosition > 0) {
                    showRemoveDialog(delType);
                } else {
                    Toast.makeText(getActivity(),"自己不可以被移除",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void showMemberCardOpenDialog(){
        // Full-width prompt with three exits: the confirm button opens the card screen with
        // open_pay 1, the second button opens it with open_pay 0, and the close icon only
        // dismisses.
        final Dialog dialog = new Dialog(getActivity(),R.style.car_order_dialog);
        View layout = getLayoutInflater().inflate(R.layout.yun_shi_prompt_dialog,null);
        ImageView close_icon = (ImageView)layout.findViewById(R.id.close_icon);
        Button determine_but = (Button)layout.findViewById(R.id.determine_but);
        Button cancel_but = (Button)layout.findViewById(R.id.cancel_but);
        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.show();

        determine_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //开通会员
                dialog.dismiss();
                openMemberCard(1);
            }
        });

        cancel_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //仅支付
                dialog.dismiss();
                openMemberCard(0);
            }
        });

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //关闭弹窗
                dialog.dismiss();
            }
        });

    }

    //开通会员
    private void openMemberCard(int status){

        // Started from the activity, so no result comes back to this fragment. A finished payment
        // arrives through onEvent instead and is acted on in onResume.
        Intent intent = new Intent(getActivity(), MonthlyCardActivity.class);
        intent.putExtra("open_pay",status);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    /**
     * Single sheet shared by the add and edit dialogs; the field is null whenever no sheet has
     * been built.
     */
    private BottomDialog bottomDialog = null;
    private void showAddDialog() {
        // A sheet is built and its layout inflated only when none exists. The dismiss listener
        // clears the field, so the next call inflates a fresh layout.
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_add_friend, null);
            initAddView(view);
            bottomDialog.setView(view);
        }
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomDialog = null;
            }
        });
        bottomDialog.show();
    }
    private void showEditDialog() {
        // Same lifecycle as showAddDialog, with edit, remove and cancel all routed to onClick.
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_edit_friend, null);
            View edit = ViewUtls.find(view, R.id.tv_edit);
            edit.setOnClickListener(this);
            View remove = ViewUtls.find(view, R.id.tv_remove);
            remove.setOnClickListener(this);
            View cancel = ViewUtls.find(view, R.id.tv_cancel);
            cancel.setOnClickListener(this);
            bottomDialog.setView(view);
        }
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomDialog = null;
            }
        });
        bottomDialog.show();
    }
    private void initAddView(View view) {
        // Routes the library, friend, manual-add and cancel actions to onClick.
        View baziku = ViewUtls.find(view, R.id.tv_baziku);
        baziku.setOnClickListener(this);
        View friend = ViewUtls.find(view, R.id.tv_friend);
        friend.setOnClickListener(this);
        View add = ViewUtls.find(view, R.id.tv_add);
        add.setOnClickListener(this);
        View cancel = ViewUtls.find(view, R.id.tv_cancel);
        cancel.setOnClickListener(this);
    }

    private void openMonthYuShiOrder(){
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        intent.putExtra("type",2);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * Set to 0 by the edit icon or 1 by an avatar tap before the sheet opens, then carried through
     * the delete request into removeParseData.
     */
    private int delType;
    private void removeUser(int id, int type) {
        // Sends the row's server id with the member and device ids, source 1 and the app version.
        // The request runs on a new thread and its reply comes back as message 4.
        if (CheckNet.isNetworkConnected(getActivity()) == true) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("id", id + ""));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData
                    .getMemberId(getActivity())));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData
                    .getDeviceId(getActivity())));
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("version", SharedWebServerData
                    .getVersion(getActivity())));
            Runnable task = new MemberYunShiFriendDeleteRun(params, type);
            new Thread(task).start();
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    private void removeParseData(String strResult, int type) {
        // A null reply means the request returned nothing; only the progress is hidden.
        if (strResult == null) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }
        try {
            strResult = SharedWebServerData.splitXMLToJSon(strResult);
            JSONObject jsonObj = new JSONObject(strResult);
            // Status 1 is success. The removed row is editPosition, captured when the sheet
            // opened, and selectUser(0) then switches back to the user's own luck.
            if (jsonObj.optInt("Status") == 1) {
                friendList.remove(editPosition);
                mAdapter.notifyDataSetChanged();
                selectUser(0);
                Toast.makeText(getActivity(),"移除成功",Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(),"移除失败",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
    }

    private void showRemoveDialog(final int type){
        // The row is read when the user confirms, so it uses editPosition as it stands at that
        // moment.
        new AlertDialog.Builder(getActivity())
                .setMessage("您确定要移除好友吗？")
                .setTitle("提示")
                .setPositiveButton("移除",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Family family = friendList.get(editPosition);
                                removeUser(family.getId(), type);
                            }
                        }).setNegativeButton("再想想", null).show();
    }

    /**
     * Row 0 is the signed-in user, built locally; the remaining rows are friends from the server,
     * in reply order.
     */
    List<Family> friendList = new ArrayList<Family>();
    private void getYunShiFriendList() {
        // The reply comes back as message 3. Without a network only a toast is shown and the list
        // stays as it was.
        if (CheckNet.isNetworkConnected(getActivity()) == true) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memberId", SharedWebServerData
                    .getMemberId(getActivity())));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData
                    .getDeviceId(getActivity())));
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("version", SharedWebServerData
                    .getVersion(getActivity())));
            Runnable task = new GetYunShiFriendListRun(params);
            new Thread(task).start();
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    private void getListParseData(String strResult) {
        // As in removeParseData, a null reply only hides the progress.
        if (strResult == null) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }
        try {
            // Rebuilt from scratch on each reply: the local user first, then the server list, so
            // each server entry sits one row further on than in the reply.
            friendList.clear();
            Family family = Constant.ConversionToFamily(getActivity());
            friendList.add(family);
            mAdapter.notifyDataSetChanged();

            strResult = SharedWebServerData.splitXMLToJSon(strResult);
            JSONObject jsonObj = new JSONObject(strResult);
            JSONArray array = jsonObj.optJSONArray("List");
            System.out.println(String.valueOf(array));

            if (array != null && array.length() > 0) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic List<Family> type, so Gson builds Family objects
                // rather than maps.
                Type type = new TypeToken<List<Family>>() {
                }.getType();
                List<Family> list = gson.fromJson(array.toString(), type);
                friendList.addAll(list);
                // This refers to the field selectPosition; the local variable with the same name
                // is declared just below.
                mAdapter.setSelectPosition(selectPosition);
                mAdapter.notifyDataSetChanged();
            }

            // Restores the row saved by selectUser. A saved 0, or a row beyond the new list size,
            // falls back to loading luck for the current userString; for example, a saved 5 with
            // only 3 rows does this.
            int selectPosition = SharedPreferencesUtil.getInt(getActivity(),"select_user");
            if (selectPosition > 0 && selectPosition < friendList.size()) {
                YunShiActivity.mFamily = friendList.get(selectPosition);
                editPosition = selectPosition;
                selectUser(selectPosition);
                user_list_layout.setVisibility(View.GONE);
            } else {
                getTodayLuckByDevice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
    }

    private UserData mUserData;
    private String Name;
    private String rizhu = "";
    private void setUserContent(Family f){
        // A null Family means no person has been chosen yet, and mFamily stays null until
        // selectUser runs. In that case the header is filled from the locally stored user profile
        // instead.
        if (f != null){
            String icon = f.getAvatar();
            if (icon != null && icon.length() > 0) {
                if (icon.startsWith("http://") || icon.startsWith("https://")) {
                    ImageLoader.getInstance().displayImage(icon,
                            user_icon, options);
                } else {
                    ImageLoader.getInstance().displayImage(
                            "http://img.example/images/user/" + icon, user_icon,
                            options);
                }
            } else {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.home_icon,
                        user_icon);
            }
            user_name.setText(f.getName());

            String userString = f.getUserString();
            user_dateType.setText(UserUtils.getDataType(userString));

            // rizhu comes from the last luck reply, so it may still belong to the previous person
            // until parseData updates it.
            String birthdayStr = UserUtils.getBirthday(userString) + "  " +"日主：" + rizhu;
            user_Birthday.setText(birthdayStr);
        }else {
            //获取本地用户数据
            mUserData = UserUtils.getUserData(getActivity());
            String icon = mUserData.getAppacater();
            if (icon != null && icon.length() > 0) {
                if (icon.startsWith("http://") || icon.startsWith("https://")) {
                    ImageLoader.getInstance().displayImage(icon,
                            user_icon, options);
                } else {
                    ImageLoader.getInstance().displayImage(
                            "http://img.example/images/user/" + icon, user_icon,
                            options);
                }
            } else {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.home_icon,
                        user_icon);
            }
            user_name.setText(mUserData.getUserName());

            String userString = mUserData.getUserInfo();
            user_dateType.setText(UserUtils.getDataType(userString));

            String birthdayStr = UserUtils.getBirthday(userString) + "  " +"日主：" + rizhu;
            user_Birthday.setText(birthdayStr);
        }

    }

    private void getTodayLuckByDevice() {
        if (CheckNet.isNetworkConnected(getActivity()) == true) {

            // Progress is shown here and hidden by parseData, including its null and error paths.
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress"));
            // 查询条件
            Map<String, Object> map = WebServiceData
                    .getMap(getActivity());
            // Adds the person's birth data to the common request map. The reply comes back as
            // message 1, with the SoapObject in msg.obj.
            map.put("userString", userString);
            Runnable task = new TodayLuckByDeviceRun(map);
            new Thread(task).start();
        } else {
            // Without a network the progress is hidden at once, since no reply will come.
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }
    }

    /**
     * Per-day scores and day labels from ScoreList, kept index-aligned; setDayText reads both but
     * checks only scores for null and length.
     */
    private int[] scores = null;
    private String[] dayNames = null;
    private void parseData(SoapObject obj){
        if (obj == null) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }

        try {
            System.out.println("今日运势: " + obj.toString());
            // Posted on every non-null reply before any field is read; onEvent in this class
            // ignores this string.
            EventBus.getDefault().post("yiqi.bazi.UP_Wishing_Tree_TaskList");

            Name = obj.getProperty("Name").toString();
            String BaZiString = obj.getProperty("BaZiString").toString();

            // The day master must be set before setUserContent runs, because that method prints it
            // in the birthday line.
            rizhu = obj.getProperty("RiZhu").toString();
            setUserContent(mFamily);

            String isUnLocked = obj.getProperty("IsUnLocked").toString();
            SoapObject ScoreList = (SoapObject) obj.getProperty("ScoreList");

            scores = null;
            dayNames = null;

            // Both arrays are filled whether or not the reply is unlocked; only the chart update
            // and label visibility depend on the lock.
            scores = new int[ScoreList.getPropertyCount()];
            dayNames = new String[ScoreList.getPropertyCount()];
            for (int i=0; i<ScoreList.getPropertyCount(); i++){
                SoapObject s = (SoapObject)ScoreList.getProperty(i);
                //日期
                String dateName = s.getProperty("Name").toString();
                String dayName = s.getProperty("Name2").toString();
                //运势分数
                String score = s.getProperty("Score").toString();
                // A non-numeric score throws NumberFormatException. The catch below then leaves
                // the day list and pages from the previous reply in place.
                scores[i] = Integer.parseInt(score);
                dayNames[i] = dayName;

                // Items 7 and 14 supply the second and third date captions under the chart; a list
                // with fewer items leaves those captions unchanged.
                if(i == 7){
                    tv_day2.setText(dateName);
                }else if(i == 14){
                    tv_day3.setText(dateName);
                }

            }

            // 测算
            if (("true").equals(isUnLocked)) {
                // When unlocked, the card button is hidden, the label is shown and the chart is
                // drawn with day 0 selected. When locked, the chart is not given the new scores.
                Open_MemberCard.setVisibility(View.GONE);

                day_text.setVisibility(View.VISIBLE);

                setLuckScores(scores);
                setDayText(0);
            } else {
                Open_MemberCard.setVisibility(View.VISIBLE);

                day_text.setVisibility(View.GONE);
            }


            SoapObject DayLuckList = (SoapObject) obj.getProperty("DayLuckList");
            myDayList.clear();
            // Each day keeps its raw SoapObject for its child page, plus the lock flag and title
            // that the day tabs use.
            for (int i=0; i<DayLuckList.getPropertyCount(); i++) {
                SoapObject responseObject = (SoapObject) DayLuckList
                        .getProperty(i);

                DayBen dayBen = new DayBen();

                dayBen.setDailyLuckSingleResult(responseObject);
                dayBen.setIsUnLocked(responseObject.getProperty("IsUnLocked").toString());
                dayBen.setTitle(responseObject.getProperty("Title").toString());

                myDayList.add(dayBen);

            }

            // Resets the tab highlight to day 0 before setContentFragment, whose first page tag is
            // built from onPosition.
            onPosition = 0;
            mDayAdapter.setItem(onPosition);
            mDayAdapter.notifyDataSetChanged();

            setContentFragment(); //设置详情界面


            // Stored in YunShiActivity's static field, not in this class's DailyLuckUrl.
            YunShiActivity.DailyLuckUrl = obj.getProperty("DailyLuckUrl").toString();

            String Practice = obj.getProperty("UserPractice").toString();
            String PracticeLevel = obj.getProperty("PracticeLevel").toString();
            String PracticeLevel2 = obj.getProperty("PracticeLevel2").toString();
            String IsUpgrade = obj.getProperty("IsUpgrade").toString();  //true|false

            // Practice points, both level strings, the upgrade flag and a source tag are handed to
            // UserUtils together.
            int practice = Integer.parseInt(Practice);
            boolean isUp = Boolean.parseBoolean(IsUpgrade);
            UserUtils.setPractice(getActivity(), practice, PracticeLevel, PracticeLevel2, isUp,"ToDayYunShiFragment");

        } catch (Exception e) {
            e.printStackTrace();
        }
        onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
    }

    /**
     * Calls the GetDayLuckByMemberCard SOAP method off the main thread and hands the result to
     * myHandler as message 1; parseData treats a null result as a failed request.
     */
    class TodayLuckByDeviceRun implements Runnable {
        Map<String, Object> params;

        TodayLuckByDeviceRun(Map<String, Object> values) {
            params = values;
        }

        public void run() {
            SoapObject result = HttpUtilBySofeIOS.GetData(
                    "GetDayLuckByMemberCard", params);
            Message msg = myHandler.obtainMessage();
            msg.obj = result;
            msg.what = 1;
            myHandler.sendMessage(msg);// 结束后关闭线程
        }

    }

    /**
     * Fetches MemberYunShiFriendList on a worker thread; the raw string goes back in the message
     * bundle under result, with code 3.
     */
    class GetYunShiFriendListRun implements Runnable {

        List<NameValuePair> params;

        GetYunShiFriendListRun(List<NameValuePair> values) {
            params = values;
        }

        public void run() {
            String result = SharedWebServerData.GetIosWebData(
                    "MemberYunShiFriendList", params);
            Message msg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 3;
            myHandler.sendMessage(msg);// 结束后关闭线程

        }

    }

    /**
     * Calls MemberYunShiFriendDelete on a worker thread and returns the reply as message 4, with
     * the delete type in arg1.
     */
    class MemberYunShiFriendDeleteRun implements Runnable {

        List<NameValuePair> params;
        private int type;

        MemberYunShiFriendDeleteRun(List<NameValuePair> values, int type) {
            params = values;
            this.type = type;
        }

        public void run() {
            String result = SharedWebServerData.GetIosWebData(
                    "MemberYunShiFriendDelete", params);
            Message msg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 4;
            msg.arg1 = type;
            myHandler.sendMessage(msg);// 结束后关闭线程

        }

    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment, normally the main thread. Every parse method it calls touches views and relies
     * on that. Codes: 1 is luck, 3 is the friend list, 4 is a delete.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    SoapObject result = (SoapObject) msg.obj;
                    parseData(result);
                    break;
                case 3:
                    String strResponse = msg.getData().getString("result");
                    getListParseData(strResponse);
                    break;
                case 4:
                    strResponse = msg.getData().getString("result");
                    removeParseData(strResponse, msg.arg1);
                    break;
                default:
                    break;
            }
        }

    };

    private int onPosition;
    /**
     * Set by onEvent when a member card payment finishes and consumed once in onResume.
     */
    private boolean paymentSuccessful;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // upMainYunShi is a shared static flag: the first resume after it is set clears it, then
        // reloads the stored user string and the friend list.
        if (Constants.upMainYunShi) {
            Constants.upMainYunShi = false;
            userString = UserUtils.getUserstring(getActivity());
            getYunShiFriendList();
            // With a network the friend list reply requests the luck for the stored selection.
            if (!CheckNet.isNetworkConnected(getActivity())) {
                getTodayLuckByDevice();
            }
        }
        // Reloads luck once after a payment, so newly unlocked days appear.
        if (paymentSuccessful) {
            paymentSuccessful = false;
            getTodayLuckByDevice();
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Only this payment string is handled; any other String event on EventBus, including the
        // task-list string posted by parseData, is ignored here.
        if ("com.talvirio.bazi.monthlycardlibrary.pay_member_card".equals(event)) {
            System.out.println("支付成功");
            paymentSuccessful = true;
        }
    }

    private int scrollOldY = 0;
    private boolean isViewGONE = false;

    private void setDayText(int index){
        // Sets the label to that day's name, a space, the score and the score suffix, but only
        // when scores holds that index.
        if(scores != null) {
            if (scores.length > index) {
                day_text.setText(dayNames[index] + " "  + scores[index] + "分");
            }
        }

        // Positions the label over the chart. The width is 0 before layout, and in that case the
        // label is left where it is.
        int width = mTrendView.getWidth();
        if(width > 0) {
            int textWidth = UnitConverterUtils.dip2px(getActivity(),52);  //Wrap
            // Each day steps width/15 px to the right; the label is shifted left by half of 72dp
            // and clamped into 0 to width minus 52dp. Example at 3x density with width 1050 px and
            // index 3: 1050/15×3 = 210, minus 216/2 = 108, gives 102 px. Index 0 gives −108, which
            // is clamped to 0.
            float X = (float) width / 15f * (float) index - UnitConverterUtils.dip2px(getActivity(),72) / 2;
            if(X < 0){
                X = 0;
            }
            if(X > width - textWidth){
                X = width - textWidth;
            }
            day_text_layout.setPadding((int)X, 0, 0, 0);
        }
    }


}
