/*
 * Shows one family member's monthly fortune card, or an add-member card when no Family was passed
 * in, and lets the user unlock that month either with a stored unlock or by paying credits.
 * newInstance packs the Family, a month label and the month price options into the arguments.
 * onCreate reads them back, and viewInfo binds the views, wires the clicks and calls
 * upFamilyYunShi, which picks the content, lock or prompt layout from the Family's status, isFree,
 * isQiYun, isPassYun and isLock values. Taps lead to the fortune screen, the edit screen, an
 * unlock-confirm dialog or a three-option pay dialog. Unlocking and paying each run one web call
 * on a worker thread, gated by the shared isBuyRun flag, and post the reply to handler, which
 * parses it, clears the lock flag on success and redraws the card.
 */
package yiqi.bazi.ui.yunshi;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.XingShenAdapter01;
import yiqi.bazi.ben.Family;
import yiqi.bazi.ben.MonthPayData;
import yiqi.bazi.ben.YSXingSheng;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Fragment that also acts as the click listener for its tappable views; all of that routing goes
 * through onClick, switched on view id.
 */
public class FamilyFragment extends Fragment implements OnClickListener {

    /**
     * Argument keys shared by newInstance and onCreate: param1 holds the Family, param2 the month
     * label string and param3 the month payment option list.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private LinearLayout laout01, laout02;
    /**
     * The member shown; null makes viewInfo show the add-member layout instead of the card.
     */
    private Family mFamily;
    private ImageView add_family;
    private TextView add_family_text;
    private TextView month_date;

    private CircleImageView user_icon;
    private TextView user_name;
    private TextView user_date;
    private TextView user_score;
    private TextView user_MonthName;
    private TextView user_Warn;
    private LinearLayout yushi_layout01, yushi_layout02, yushi_layout03, yushi_layout04;
    private RecyclerView yunShi_jiSheng;
    private XingShenAdapter01 jiShenAdapter;
    /**
     * Backing list for the grid adapter; upYingSheng clears and refills this same object rather
     * than replacing it, so the adapter keeps pointing at it.
     */
    private List<YSXingSheng> jiShen = new ArrayList<>();
    private TextView qiyun_text;
    private TextView passyun_but, qiyun_but, qiyun_but01, edit_but, lock_text, lock_dayYunShi;
    private RelativeLayout yushi_lock;
    private ImageView user_WarnbyLock;

    /**
     * Set true just before a worker thread starts; each runner loops while it is true and clears
     * it after posting one message, so the loop body runs once per start.
     */
    private boolean isBuyRun;
    /**
     * Pay option chosen in the pay dialog: 4, 5 or 6 for the first, second or third option, and 0
     * when the first option cannot be bought; it is sent as a string to the purchase call.
     */
    private int payType;
    /**
     * End date of the currently chosen pay option, copied from its MonthPayData.
     */
    private String endDate;
    private String monthDate;
    /**
     * Month pay options from the arguments; the pay dialog reads entries 0, 1 and 2.
     */
    private List<MonthPayData> monthPayList = null;
    /**
     * Credit price of the chosen option; it starts at 130 and is overwritten with the first
     * option's credit when the pay dialog opens with that option buyable.
     */
    private int payCredit = 130;

    /**
     * The list is cast to Serializable for the Bundle, so a List implementation that is not
     * Serializable throws ClassCastException here; an ArrayList works.
     */
    public static FamilyFragment newInstance(Family param1, String param2, List<MonthPayData> param3) {
        FamilyFragment fragment = new FamilyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putSerializable(ARG_PARAM3, (Serializable) param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment was built without newInstance; mFamily then
        // stays null and the add-member card is shown.
        if (getArguments() != null) {
            mFamily = (Family) getArguments().getSerializable(ARG_PARAM1);
            monthDate = getArguments().getString(ARG_PARAM2);
            // Unchecked cast back to the list type stored by newInstance.
            monthPayList = (List<MonthPayData>) getArguments().getSerializable(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate without attaching, because the fragment container adds the view itself; viewInfo
        // runs before returning since upFamilyYunShi writes to the views it binds.
        View view = inflater.inflate(R.layout.fragment_family, container, false);
        viewInfo(view);
        return view;
    }

    /**
     * Binds the views, sets up the grid and listeners, then fills the card. The order matters:
     * jiShenAdapter must exist before upFamilyYunShi, which may call upYingSheng and notify it.
     */
    private void viewInfo(View view) {
        laout01 = (LinearLayout) view.findViewById(R.id.family_content_layout);
        laout02 = (LinearLayout) view.findViewById(R.id.family_content_layout01);
        add_family = (ImageView) view.findViewById(R.id.add_family);
        add_family_text = (TextView) view.findViewById(R.id.add_family_text);
        month_date = (TextView) view.findViewById(R.id.month_date);

        user_icon = (CircleImageView) view.findViewById(R.id.user_icon);
        user_name = (TextView) view.findViewById(R.id.user_name);
        user_date = (TextView) view.findViewById(R.id.user_date);
        user_score = (TextView) view.findViewById(R.id.user_score);
        user_MonthName = (TextView) view.findViewById(R.id.user_MonthName);
        user_Warn = (TextView) view.findViewById(R.id.user_Warn);

        yushi_layout01 = (LinearLayout) view.findViewById(R.id.yushi_layout01);
        yushi_layout02 = (LinearLayout) view.findViewById(R.id.yushi_layout02);
        yushi_layout03 = (LinearLayout) view.findViewById(R.id.yushi_layout03);
        yushi_layout04 = (LinearLayout) view.findViewById(R.id.yushi_layout04);

        yunShi_jiSheng = (RecyclerView) view.findViewById(R.id.yunShi_jiSheng);
        qiyun_text = (TextView) view.findViewById(R.id.qiyun_text);
        passyun_but = (TextView) view.findViewById(R.id.passyun_but);
        qiyun_but = (TextView) view.findViewById(R.id.qiyun_but);
        qiyun_but01 = (TextView) view.findViewById(R.id.qiyun_but01);
        edit_but = (TextView) view.findViewById(R.id.edit_but);

        lock_text = (TextView) view.findViewById(R.id.lock_text);
        lock_dayYunShi = (TextView) view.findViewById(R.id.lock_dayYunShi);
        yushi_lock = (RelativeLayout) view.findViewById(R.id.yushi_lock);
        user_WarnbyLock = (ImageView) view.findViewById(R.id.user_WarnbyLock);

        // setFlags replaces the whole flag set with underline alone, which drops anti-aliasing, so
        // the next call turns anti-aliasing back on; the same pair is repeated for each underlined
        // link.
        qiyun_but.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        qiyun_but.getPaint().setAntiAlias(true);
        qiyun_but01.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        qiyun_but01.getPaint().setAntiAlias(true);

        edit_but.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        edit_but.getPaint().setAntiAlias(true);

        lock_dayYunShi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        lock_dayYunShi.getPaint().setAntiAlias(true);

        // Four-column grid whose items are the member's list entries.
        yunShi_jiSheng.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        jiShenAdapter = new XingShenAdapter01(getActivity(), jiShen);
        // 10 px on the left, right and bottom of every cell, plus the top of the cell at position
        // 0, as computed in SpacesItemDecoration.
        yunShi_jiSheng.addItemDecoration(new SpacesItemDecoration(10));
        yunShi_jiSheng.setAdapter(jiShenAdapter);
        // Any item tap opens the fortune screen with open_type 1 and unlock true; the tapped
        // position and type are ignored.
        jiShenAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int type) {
                openFamilyYunShi(1, true);
            }
        });
        yunShi_jiSheng.setItemAnimator(new DefaultItemAnimator());

        // Each listed view shares this fragment's onClick; other bound views such as edit_but get
        // no listener here.
        user_MonthName.setOnClickListener(this);
        user_icon.setOnClickListener(this);
        qiyun_but.setOnClickListener(this);
        qiyun_but01.setOnClickListener(this);
        user_WarnbyLock.setOnClickListener(this);
        add_family.setOnClickListener(this);
        add_family_text.setOnClickListener(this);
        passyun_but.setOnClickListener(this);
        lock_dayYunShi.setOnClickListener(this);

        // The same image is used while loading, for an empty URI and on failure, so the round
        // avatar is never blank; results are cached in memory and on disk.
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                // 设置图片在下载期间显示的图片
                .showStubImage(R.mipmap.head_portrait01)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.mipmap.head_portrait01)
                // 设置图片加载/解码过程中错误时候显示的图片
                .showImageOnFail(R.mipmap.head_portrait01)
                 // 设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在SD卡中
                .cacheOnDisc(true)
                .build();
        // With a Family, the member layout is shown and the add layout hidden; the daily link's
        // visibility is set after upFamilyYunShi has filled the card.
        if (mFamily != null) {
            laout01.setVisibility(View.VISIBLE);
            laout02.setVisibility(View.GONE);
            String picPath = mFamily.getAvatar();
            // Skips loading for null, empty or the literal anyType{}, leaving the layout's default
            // avatar.
            if(picPath != null && !"".equals(picPath) && !"anyType{}".equals(picPath))
                imageLoader.displayImage(picPath, user_icon, options);
            user_name.setText(mFamily.getName());
            // Date line is the lunar month text followed by the cycle in parentheses.
            user_date.setText(mFamily.getNongLiMonth() + "(" + mFamily.getCycle() + ")");
            upFamilyYunShi();
            // The daily-fortune link shows only when status is not 0, isQiYun is true and
            // isPassYun is false; both isFree branches apply the same test.
            if ("0".equals(mFamily.getStatus())) {
                lock_dayYunShi.setVisibility(View.GONE);
            } else {
               if(mFamily.getIsFree() == 0){
                   if(mFamily.isQiYun() && !mFamily.isPassYun())
                       lock_dayYunShi.setVisibility(View.VISIBLE);
                   else
                       lock_dayYunShi.setVisibility(View.GONE);
               }else{
                   if(mFamily.isQiYun() && !mFamily.isPassYun())
                       lock_dayYunShi.setVisibility(View.VISIBLE);
                   else
                       lock_dayYunShi.setVisibility(View.GONE);
               }
            }
        } else {
            // Add-member card: shows the month label passed as param2 and hides the daily link.
            laout01.setVisibility(View.GONE);
            laout02.setVisibility(View.VISIBLE);
            month_date.setText(monthDate);
            lock_dayYunShi.setVisibility(View.GONE);
        }
    }
    /**
     * Routes taps by view id. The month-name, lock-icon, edit and avatar branches dereference
     * mFamily, so they expect a non-null Family.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_family:
                MobclickAgent.onEvent(getActivity(), "addFamily03");
                // Adding is allowed while the shared count is below 21: at 20 the invite screen
                // opens, at 21 a limit-reached toast shows. A user who is not signed in is sent to
                // the sign-in chooser with a tag naming this entry point.
                if (Constant.FamilyNumber < 21) {
                    if (UserUtils.isLanded(getActivity())) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), InviteFriends.class);
                        // The push animation is applied right after startActivity so it affects
                        // this transition.
                        intent.putExtra("open_type", 1);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    } else
                        UserUtils.startChooseLanding(getActivity(), "family_addFamily");
                } else {
                    Toast.makeText(getActivity(), "家人数已达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.add_family_text:
                MobclickAgent.onEvent(getActivity(), "addFamily04");
                // Same flow as the add icon, under its own analytics event name.
                if (Constant.FamilyNumber < 21) {
                    if (UserUtils.isLanded(getActivity())) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), InviteFriends.class);
                        intent.putExtra("open_type", 1);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    } else
                        UserUtils.startChooseLanding(getActivity(), "family_addFamily");
                } else {
                    Toast.makeText(getActivity(), "家人数已达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            // Opens the fortune screen with open_type 0 and isUnlock false.
            case R.id.lock_dayYunShi:
                MobclickAgent.onEvent(getActivity(), "lookOver_familyToDayYunShi");
                openFamilyYunShi(0, false);
                break;
            // The passyun_but link always opens the edit screen.
            case R.id.passyun_but:
                editFamilyBazi();
                break;
            case R.id.qiyun_but:
                // Both start-of-luck links show the same explanation text dialog.
                DialogUtils.showTextDialog(getActivity(), "什么是起运", "我知道了", "所谓的起运，是经过命理学复杂的运算，而得出的人生开始行大运的具体年龄。有的人3岁起运，有的人7岁起运，根据八字和性别的不同，起运时间各不相同。");
                break;
            case R.id.qiyun_but01:
                DialogUtils.showTextDialog(getActivity(), "什么是起运", "我知道了", "所谓的起运，是经过命理学复杂的运算，而得出的人生开始行大运的具体年龄。有的人3岁起运，有的人7岁起运，根据八字和性别的不同，起运时间各不相同。");
                break;
            // Status 0 goes to edit. Otherwise a non-free member that passes the isQiYun/isPassYun
            // test and has isLock 1 gets the unlock-confirm dialog when the stored
            // family_lock_number is positive, or the pay dialog when it is zero or less; with
            // isLock not 1 it opens the fortune screen. A free member that passes the test opens
            // the fortune screen. Failing the test in either case goes to edit.
            case R.id.user_MonthName:
                if("0".equals(mFamily.getStatus())){
                    editFamilyBazi();
                }else{
                    if(mFamily.getIsFree() == 0){
                        if(mFamily.isQiYun() && !mFamily.isPassYun()){
                            if(mFamily.getIsLock() == 1){
                                // family_lock_number counts the unlocks left; UnlockParseData
                                // lowers it by one after each successful unlock, so with 1 left
                                // one unlock succeeds and later taps fall through to the pay
                                // dialog.
                                int lockNumber = SharedPreferencesUtil.getInt(getActivity(),"family_lock_number");
                                if(lockNumber > 0){
                                    showLockPromptDialog();
                                }else{
                                    showPayPromptDialog();
                                }
                            }else
                                openFamilyYunShi(1, true);
                        }else
                            editFamilyBazi();
                    }else{
                        if(mFamily.isQiYun() && !mFamily.isPassYun()){
                            openFamilyYunShi(1, true);
                        }else
                            editFamilyBazi();
                    }
                }
                break;
            // Unlike the month-name tap, this skips the isFree and isLock checks: any member with
            // status not 0 that passes the isQiYun/isPassYun test goes to the unlock or the pay
            // dialog, chosen by the stored count.
            case R.id.user_WarnbyLock:
                if("0".equals(mFamily.getStatus())){
                    editFamilyBazi();
                }else{
                    if(mFamily.isQiYun() && !mFamily.isPassYun()){
                        int lockNumber = SharedPreferencesUtil.getInt(getActivity(),"family_lock_number");
                        if(lockNumber > 0)
                            showLockPromptDialog();
                        else
                            showPayPromptDialog();
                    }else
                        editFamilyBazi();
                }
                break;
            // Avatar tap always opens the edit screen.
            case R.id.user_icon:
                editFamilyBazi();
                break;
        }
    }

    /**
     * Shows the three-option pay dialog. It expects monthPayList to be non-null and, when not
     * empty, to hold at least three entries, since indexes 0 to 2 are read without a check.
     */
    private void showPayPromptDialog() {
        int sTextColor = ContextCompat.getColor(getActivity(), R.color.Text15);
        // Text14 is the colour applied to options that cannot be bought.
        int uTextColor = ContextCompat.getColor(getActivity(), R.color.Text14);
        // An empty list means the options failed to load; the toast asks for a restart, and
        // returning here avoids reading entries that are not there.
        if(monthPayList.size() == 0){
            Toast.makeText(getActivity(),"获取数据失败，请退出应用重新打开。",Toast.LENGTH_SHORT).show();
            return;
        }
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.family_pay_month_diaolg, null);
        ImageView closeIcon = (ImageView)dialogView.findViewById(R.id.close_icon);
        final LinearLayout payOption1Layout  = (LinearLayout)dialogView.findViewById(R.id.pay_type01);
        final LinearLayout payOption2Layout = (LinearLayout)dialogView.findViewById(R.id.pay_type02);
        final LinearLayout payOption3Layout = (LinearLayout)dialogView.findViewById(R.id.pay_type03);

        final ImageView selectIcon1 = (ImageView)dialogView.findViewById(R.id.select_icon01);
        final ImageView selectIcon2 = (ImageView)dialogView.findViewById(R.id.select_icon02);
        final ImageView selectIcon3 = (ImageView)dialogView.findViewById(R.id.select_icon03);

        TextView unlockedDate1 = (TextView)dialogView.findViewById(R.id.unlocked_date01);
        TextView unlockedDate2 = (TextView)dialogView.findViewById(R.id.unlocked_date02);
        TextView unlockedDate3 = (TextView)dialogView.findViewById(R.id.unlocked_date03);

        TextView selectCredit1 = (TextView)dialogView.findViewById(R.id.select_Credit01);
        TextView selectCredit2 = (TextView)dialogView.findViewById(R.id.select_Credit02);
        TextView selectCredit3 = (TextView)dialogView.findViewById(R.id.select_Credit03);

        // Fixed positions: entry 0 is the first row and payType 4, entry 1 the second and 5, entry
        // 2 the third and 6.
        final MonthPayData payData1 = monthPayList.get(0);
        final MonthPayData payData2 = monthPayList.get(1);
        final MonthPayData payData3 = monthPayList.get(2);

        unlockedDate1.setText(payData1.getCycle());
        unlockedDate2.setText(payData2.getCycle());
        unlockedDate3.setText(payData3.getCycle());

        selectCredit1.setText(payData1.getCredit()+"积分");
        selectCredit2.setText(payData2.getCredit()+"积分");
        selectCredit3.setText(payData3.getCredit()+"积分");

        // The dialog is shown before the options are styled and wired, so the first frame uses the
        // layout's default look.
        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(dialogView);
        dialog.show();
        // If the first option cannot be bought, all three are greyed, payType becomes 0 and the
        // pay button gets no listener. Otherwise the first option is preselected, and the second
        // and third are wired only if their own isCanBuy is true.
        if(!payData1.isCanBuy()){
            payType = 0;
            unlockedDate1.setTextColor(uTextColor);
            unlockedDate2.setTextColor(uTextColor);
            unlockedDate3.setTextColor(uTextColor);

            selectCredit1.setTextColor(uTextColor);
            selectCredit2.setTextColor(uTextColor);
            selectCredit3.setTextColor(uTextColor);

            payOption1Layout.setBackgroundResource(R.drawable.background59_selector2);
            payOption2Layout.setBackgroundResource(R.drawable.background59_selector2);
            payOption3Layout.setBackgroundResource(R.drawable.background59_selector2);
            selectIcon1.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
            selectIcon2.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
            selectIcon3.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
        }else{
            // Default selection is the first option: payType 4 with its credit and end date.
            payType = 4;
            payCredit = payData1.getCredit();
            endDate = payData1.getEndDate();
            payOption1Layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current choice is tracked by credit, so a tap switches only when this
                    // option's credit differs from payCredit; an option priced the same as the
                    // current one counts as already chosen.
                    if(payCredit != payData1.getCredit()){
                        payCredit = payData1.getCredit();
                        payType = 4;
                        endDate = payData1.getEndDate();
                        payOption1Layout.setBackgroundResource(R.drawable.background59_selector1);
                        payOption2Layout.setBackgroundResource(R.drawable.background59_selector2);
                        payOption3Layout.setBackgroundResource(R.drawable.background59_selector2);
                        selectIcon1.setBackgroundResource(R.mipmap.gyunshi_xuanze1);
                        selectIcon2.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                        selectIcon3.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                    }
                }
            });
            // When the second option cannot be bought, its text and the third option's text are
            // greyed; the third is then checked on its own below.
            if(!payData2.isCanBuy()){
                unlockedDate2.setTextColor(uTextColor);
                unlockedDate3.setTextColor(uTextColor);
                selectCredit2.setTextColor(uTextColor);
                selectCredit3.setTextColor(uTextColor);
                payOption2Layout.setBackgroundResource(R.drawable.background59_selector2);
                payOption3Layout.setBackgroundResource(R.drawable.background59_selector2);
                selectIcon2.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                selectIcon3.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
            }else{
                payOption2Layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(payCredit != payData2.getCredit()){
                            payCredit = payData2.getCredit();
                            endDate = payData2.getEndDate();
                            payType = 5;
                            payOption1Layout.setBackgroundResource(R.drawable.background59_selector2);
                            payOption2Layout.setBackgroundResource(R.drawable.background59_selector1);
                            payOption3Layout.setBackgroundResource(R.drawable.background59_selector2);
                            selectIcon1.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                            selectIcon2.setBackgroundResource(R.mipmap.gyunshi_xuanze1);
                            selectIcon3.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                        }
                    }
                });
            }
            // The third option is checked independently of the second, so it can be selectable
            // even when the second is greyed.
            if(!payData3.isCanBuy()){
                unlockedDate3.setTextColor(uTextColor);
                selectCredit3.setTextColor(uTextColor);
                payOption3Layout.setBackgroundResource(R.drawable.background59_selector2);
                selectIcon3.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
            }else{
                payOption3Layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(payCredit != payData3.getCredit()){
                            payCredit = payData3.getCredit();
                            endDate = payData3.getEndDate();
                            payType = 6;
                            payOption1Layout.setBackgroundResource(R.drawable.background59_selector2);
                            payOption2Layout.setBackgroundResource(R.drawable.background59_selector2);
                            payOption3Layout.setBackgroundResource(R.drawable.background59_selector1);
                            selectIcon1.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                            selectIcon2.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                            selectIcon3.setBackgroundResource(R.mipmap.gyunshi_xuanze1);
                        }
                    }
                });
            }

            // The pay button is wired only in the buyable branch; it closes the dialog before
            // starting the purchase.
            Button payButton = (Button)dialogView.findViewById(R.id.pay_but);
            payButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // payType travels as the dataMs argument and endDate as typeStr, and
                    // payFamilyByLack hands them to BuyRow's type and endDate in that order.
                    payFamilyByLack(payCredit,mFamily.getId()+"",mFamily.getName(), payType+"", endDate);
                }
            });
        }
        // Close dismisses without paying; payType, payCredit and endDate keep the values this
        // dialog set.
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                payOption3Layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(payCredit != payData3.getCredit()){
                            payCredit = payData3.getCredit();
                            endDate = payData3.getEndDate();
                            payType = 6;
                            payOption1Layout.setBackgroundResource(R.drawable.background59_selector2);
                            payOption2Layout.setBackgroundResource(R.drawable.background59_selector2);
                            payOption3Layout.setBackgroundResource(R.drawable.background59_selector1);
                            selectIcon1.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                            selectIcon2.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                            selectIcon3.setBackgroundResource(R.mipmap.gyunshi_xuanze1);
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks for confirmation before spending one stored unlock on this member. Confirming calls
     * MemberFamilyUnlock; the edit link closes the dialog and opens the edit screen instead.
     */
    private void showLockPromptDialog() {
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.family_lock_promot_diaolg, null);
        ImageView closeIcon = (ImageView)dialogView.findViewById(R.id.close_icon);

        TextView dialogTitle = (TextView)dialogView.findViewById(R.id.dialog_title);
        TextView dialogDescn = (TextView)dialogView.findViewById(R.id.dialog_descn);
        TextView editBazi = (TextView)dialogView.findViewById(R.id.edit_bazi);
        Button lockButton = (Button)dialogView.findViewById(R.id.lock_but);

        dialogTitle.setText("解锁" + mFamily.getName()+"的本月运势");
        // The text names the member and the birth date taken from the member's user string, and
        // warns that birth date and sex can no longer be changed after unlocking.
        dialogDescn.setText("您的"+mFamily.getName()+"出生日期为"+ UserUtils.getUserStringToBirth(mFamily.getUserString())+"，解锁后该家人出生日期与性别不能修改，请问是否解锁？");
        editBazi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        editBazi.getPaint().setAntiAlias(true);

        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(dialogView);
        dialog.show();

        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        editBazi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                editFamilyBazi();
            }
        });

        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MemberFamilyUnlock();
            }
        });
    }

    /**
     * Starts the credit purchase. The balance must be strictly greater than the price: with 130
     * credits and a price of 130 the recharge prompt appears instead. With no network only the
     * open-network prompt appears.
     */
    private void payFamilyByLack(int payCredit, String friendId, String name, String dataMs, String typeStr) {
        if(UserUtils.getCredit(getActivity()) > payCredit){
            if (CheckNet.isNetworkConnected(getActivity())) {
                WaitingDialog.show(getActivity());//等待框
                // The flag must be set before the thread starts, or BuyRow's loop would not run at
                // all.
                isBuyRun = true;
                // The worker gets the member id, name, payType string and end date; its result
                // comes back through handler as what 1.
                BuyRow buyRow = new BuyRow(friendId, name,dataMs,typeStr);
                new Thread(buyRow).start();
            } else {
                CheckNet.showOpenNetwork(getActivity());
            }
        }else {
            payCreditPromptDialog(payCredit);
        }
    }

    /**
     * Spends a stored unlock by sending the saved family_lock_order as orderId, the member id,
     * source 1, and the member, device and version values from SharedWebServerData, from a worker
     * thread.
     */
    private void MemberFamilyUnlock() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            WaitingDialog.show(getActivity());//等待框
            String lockOrder = SharedPreferencesUtil.getString(getActivity(),"family_lock_order");
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("orderId", lockOrder));
            params.add(new BasicNameValuePair("friendId", mFamily.getId()+""));
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(getActivity())));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(getActivity())));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(getActivity())));

            // Same ordering as the purchase: isBuyRun is set true first so UnlockRun's loop body
            // runs.
            isBuyRun = true;
            UnlockRun unlockRun = new UnlockRun(params);
            new Thread(unlockRun).start();
        } else {
            CheckNet.showOpenNetwork(getActivity());
        }
    }

    /**
     * Recharge prompt for insufficient credits; only the first and third buttons are used.
     */
    private void payCreditPromptDialog(final int onCredit) {
        final View buyDialog = getActivity().getLayoutInflater().inflate(R.layout.buy_dialog, null);
        TextView dateText = (TextView) buyDialog.findViewById(R.id.buy_dialog_text);
        dateText.setText("您目前积分不足，是否进行积分充值？");
        Button but01 = (Button) buyDialog.findViewById(R.id.buy_dialog_but01);
        Button but02 = (Button) buyDialog.findViewById(R.id.buy_dialog_but02);
        Button but03 = (Button) buyDialog.findViewById(R.id.buy_dialog_but03);
        but02.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(buyDialog);
        dialog.show();

        but01.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the credit screen with the needed amount as pay_Credit; this dialog stays
                // open behind it.
                Intent intent = new Intent(getActivity(), IntegrationActivity.class);
                intent.putExtra("pay_Credit", onCredit);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });
        but03.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the member's fortune screen, passing the Family itself along with open_type and
     * isUnlock.
     */
    public void openFamilyYunShi(int typeYst, boolean isUnlock) {
        Intent intent = new Intent(getActivity(), FamilyYnuShiActivity.class);
        intent.putExtra("open_type", typeYst);
        intent.putExtra("my_family", mFamily);
        intent.putExtra("isUnlock", isUnlock);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * Opens the edit screen for this member with type 3, addType 1 and its id as UserId.
     */
    private void editFamilyBazi() {
        Intent intent = new Intent(getActivity(), AddFriend.class);
        intent.putExtra("type", 3);
        intent.putExtra("addType", 1);
        intent.putExtra("UserId", mFamily.getId());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }
    /**
     * Equal spacing for grid cells: left, right and bottom offsets on every item, and a top offset
     * only at adapter position 0. With space 10, item 0 gets 10 on all four sides, while item 5
     * gets 10 on the left, right and bottom only.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // 只有第一项加上边距
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    /**
     * Runs the unlock web call off the main thread and posts the raw reply to handler with what 2.
     */
    class UnlockRun implements Runnable {

        List<NameValuePair> params;

        UnlockRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // Loop guard shared with BuyRow through isBuyRun; the body runs once because the flag
            // is cleared after the message is sent.
            while (isBuyRun) {
                String result = SharedWebServerData.GetIosWebData("MemberFamilyUnlock", params);

                // obtainMessage takes a pooled Message tied to handler; the reply travels in its
                // Bundle under the key result.
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 2;
                // 向Handler发送消息
                handler.sendMessage(msg);
                isBuyRun = false;
            }
        }
    }

    /**
     * Runs the credit purchase call off the main thread and posts the raw reply to handler with
     * what 1.
     */
    class BuyRow implements Runnable {

        private String friendId;
        private String name;
        private String type;
        private String endDate;

        BuyRow(String friendId, String name, String type, String endDate) {
            this.friendId = friendId;
            this.name = name;
            this.type = type;
            this.endDate = endDate;
        }

        @Override
        public void run() {
            while (isBuyRun) {
                // getActivity() is read on this worker thread and passed to the web call as its
                // context.
                String result = WebServiceData.AndroidCreditPayFamilyMonthByMemberIdDevice(getActivity(), friendId,name,type,endDate);

                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 1;
                // 向Handler发送消息
                handler.sendMessage(msg);
                isBuyRun = false;
            }
        }
    }

    /**
     * Created in a field initializer, so its callback runs on the Looper of the thread that
     * constructs the fragment; the what code picks the parser: 1 for a purchase, 2 for an unlock.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result01 = msg.getData().getString("result");
                    parseData(result01);
                    break;
                case 2:
                    String result02 = msg.getData().getString("result");
                    UnlockParseData(result02);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run afterwards, and for a plain
            // Handler that does nothing.
            return false;
        }
    });

    /**
     * Parses the purchase reply. The waiting dialog is dismissed first so it closes on every
     * outcome; a null or empty reply shows a load-failure toast, and a JSON error is only printed.
     */
    void parseData(String mResult) {
        WaitingDialog.dismiss();
        if (mResult == null || "".equals(mResult)) {
            Toast.makeText(getActivity(), "获取数据失败，请退出重新获取。", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            System.out.println("购买："+mResult);
            JSONObject jObject = new JSONObject(mResult);
            int status = jObject.optInt("Status");
            // Status 1 is success: the returned credit and practice fields are stored through
            // UserUtils.setPractice, the member is marked unlocked and the card is redrawn; any
            // other status shows a purchase-failed toast.
            if (status == 1) {
                Toast.makeText(getActivity(), "购买成功", Toast.LENGTH_SHORT).show();
                String payno = jObject.optString("Payno");
                long credit = jObject.optLong("Credit");
                int packageStr = jObject.optInt("Package");
                int userPractice = jObject.optInt("UserPractice");
                String practiceLevel = jObject.optString("PracticeLevel");
                String practiceLevel2 = jObject.optString("PracticeLevel2");
                boolean isUpgrade = jObject.optBoolean("IsUpgrade");
                UserUtils.setPractice(getActivity(),userPractice, practiceLevel,practiceLevel2,credit,isUpgrade);
                // Clearing isLock before redrawing lets upFamilyYunShi take the unlocked content
                // branch when the other flags still pass.
                mFamily.setIsLock(0);
                upFamilyYunShi();
            }else {
                Toast.makeText(getActivity(), "购买失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the unlock reply, which goes through SharedWebServerData.splitXMLToJSon before JSON
     * parsing; dismissal, empty-reply and exception handling match parseData.
     */
    void UnlockParseData(String mResult) {
        WaitingDialog.dismiss();
        if (mResult == null || "".equals(mResult)) {
            Toast.makeText(getActivity(), "获取数据失败，请退出重新获取。", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            System.out.println("解锁："+mResult);
            mResult = SharedWebServerData.splitXMLToJSon(mResult);
            JSONObject jObject = new JSONObject(mResult);
            int status = jObject.optInt("Status");
            if (status == 1) {
                Toast.makeText(getActivity(), "解锁成功", Toast.LENGTH_LONG).show();
                mFamily.setIsLock(0);
                // A success consumes one stored unlock: a count of 2 is saved back as 1.
                int number = SharedPreferencesUtil.getInt(getActivity(), "family_lock_number")-1;
                SharedPreferencesUtil.putInt(getActivity(), "family_lock_number", number);
                upFamilyYunShi();
            }else {
                Toast.makeText(getActivity(), "解锁失败", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the card from the Family values. Free members (isFree 1) never see the lock panel:
     * status 0 shows layout 04, isPassYun shows layout 03, not isQiYun shows layout 02 with the
     * start text, and the rest show the content. Other members see the lock panel with a message
     * for status 0, for isPassYun and for not isQiYun, and see the content only when the test
     * passes and isLock is 0.
     */
    private void upFamilyYunShi() {
        int isFree = mFamily.getIsFree();
        String status = mFamily.getStatus();
        boolean isQiYun = mFamily.isQiYun();
        boolean isPassYun = mFamily.isPassYun();
        int isLock = mFamily.getIsLock();
        if(isFree == 1){
            if("0".equals(status)){
                user_score.setText("?");
                user_score.setBackgroundResource(R.mipmap.haoyou_yunshi2);
                user_MonthName.setText("请完善家人信息");
                yushi_layout01.setVisibility(View.GONE);
                yushi_layout02.setVisibility(View.GONE);
                yushi_layout03.setVisibility(View.GONE);
                yushi_layout04.setVisibility(View.VISIBLE);
                yushi_lock.setVisibility(View.GONE);
            }else{
                if(isQiYun){
                    if(isPassYun){
                        user_score.setText("?");
                        user_score.setBackgroundResource(R.mipmap.haoyou_yunshi2);
                        user_MonthName.setText("请修改家人信息");
                        yushi_layout01.setVisibility(View.GONE);
                        yushi_layout02.setVisibility(View.GONE);
                        yushi_layout03.setVisibility(View.VISIBLE);
                        yushi_layout04.setVisibility(View.GONE);
                        yushi_lock.setVisibility(View.GONE);
                    }else{
                        yushi_layout01.setVisibility(View.VISIBLE);
                        yushi_layout02.setVisibility(View.GONE);
                        yushi_layout03.setVisibility(View.GONE);
                        yushi_layout04.setVisibility(View.GONE);
                        yushi_lock.setVisibility(View.GONE);
                        user_score.setText(mFamily.getScore());
                        // The score must be a decimal integer string, or parseInt throws
                        // NumberFormatException; 40 or more uses fenshu_bg1, so 40 does and 39
                        // gets haoyou_yunshi2.
                        if(Integer.parseInt(mFamily.getScore()) >= 40)
                            user_score.setBackgroundResource(R.mipmap.fenshu_bg1);
                        else
                            user_score.setBackgroundResource(R.mipmap.haoyou_yunshi2);
                        user_MonthName.setText(mFamily.getMonthName());
                        String UserWarn = mFamily.getSwingText();
                        // The swing text must be non-null; text over 46 characters keeps its first
                        // 46, so a 60-character text is cut to 46. The result gets an eight-space
                        // prefix and a trailing ... and is rendered as HTML.
                        if(UserWarn.length() > 46){
                            UserWarn = UserWarn.substring(0, 46);
                        }
                        user_Warn.setText(Html.fromHtml("        " + UserWarn+"..."));
                        upYingSheng();
                    }
                }else{
                    user_score.setText("?");
                    user_score.setBackgroundResource(R.mipmap.haoyou_yunshi2);
                    user_MonthName.setText("请修改家人信息");
                    qiyun_text.setText(mFamily.getQiYunStr());
                    yushi_layout01.setVisibility(View.GONE);
                    yushi_layout02.setVisibility(View.VISIBLE);
                    yushi_layout03.setVisibility(View.GONE);
                    yushi_layout04.setVisibility(View.GONE);
                    yushi_lock.setVisibility(View.GONE);
                }
            }
        }else{
            // Status 0 for a non-free member hides all content and prompt layouts and shows the
            // lock panel with the unlock text but without the start-of-luck link.
            if("0".equals(status)){
                yushi_layout01.setVisibility(View.GONE);
                yushi_layout02.setVisibility(View.GONE);
                yushi_layout03.setVisibility(View.GONE);
                yushi_layout04.setVisibility(View.GONE);
                yushi_lock.setVisibility(View.VISIBLE);
                user_score.setText("?");
                user_score.setBackgroundResource(R.mipmap.haoyou_yunshi2);
                user_MonthName.setText("请完善家人信息");
                lock_text.setText("解锁后为您提供每月专家提示，吉凶神等\n信息。给家人最暖心的关怀助其趋利避害！");
                qiyun_but01.setVisibility(View.GONE);
            }else {
                // Layouts 02 to 04 are shown only for free members, so a non-free member with
                // status not 0 hides them all up front.
                yushi_layout02.setVisibility(View.GONE);
                yushi_layout03.setVisibility(View.GONE);
                yushi_layout04.setVisibility(View.GONE);
                if(isQiYun){
                    if(isPassYun){
                        yushi_layout01.setVisibility(View.GONE);
                        yushi_lock.setVisibility(View.VISIBLE);
                        user_score.setText("?");
                        user_score.setBackgroundResource(R.mipmap.haoyou_yunshi2);
                        user_MonthName.setText("请修改家人信息");
                        lock_text.setText("您添加的家人已超过八十年大运年限，已不能提供命理服务，请修改八字信息。");
                        qiyun_but01.setVisibility(View.GONE);
                    }else{
                        user_score.setText(mFamily.getScore());
                        if(Integer.parseInt(mFamily.getScore()) >= 40)
                            user_score.setBackgroundResource(R.mipmap.fenshu_bg1);
                        else
                            user_score.setBackgroundResource(R.mipmap.haoyou_yunshi2);
                        user_MonthName.setText(mFamily.getMonthName());
                        // isLock 1 keeps the score and month name visible but covers the details
                        // with the lock panel; parseData and UnlockParseData set isLock to 0 and
                        // call back here to reveal them.
                        if(isLock == 1){
                            yushi_layout01.setVisibility(View.GONE);
                            yushi_lock.setVisibility(View.VISIBLE);
                            lock_text.setText("解锁后为您提供每月专家提示，吉凶神等\n信息。给家人最暖心的关怀助其趋利避害！");
                            qiyun_but01.setVisibility(View.GONE);
                        }else{
                            yushi_layout01.setVisibility(View.VISIBLE);
                            yushi_lock.setVisibility(View.GONE);
                            String UserWarn = mFamily.getSwingText();
                            if(UserWarn.length() > 46){
                                UserWarn = UserWarn.substring(0, 46);
                            }
                            user_Warn.setText(Html.fromHtml("        " + UserWarn+"..."));
                            upYingSheng();
                        }
                    }
                }else{
                    // Only this not-yet-started case shows qiyun_but01, the explanation link
                    // inside the lock panel.
                    yushi_layout01.setVisibility(View.GONE);
                    yushi_lock.setVisibility(View.VISIBLE);
                    user_score.setText("?");
                    user_score.setBackgroundResource(R.mipmap.haoyou_yunshi2);
                    user_MonthName.setText("请修改家人信息");
                    lock_text.setText("您添加的家人还未达到起运时间，暂不提供命理服务，请修改家人信息。");
                    qiyun_but01.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Copies the member's list into jiShen and notifies the grid; it is called only from the
     * branches that show the content layout.
     */
    private void upYingSheng(){
        jiShen.clear();
        jiShen.addAll(mFamily.getList());
        jiShenAdapter.notifyDataSetChanged();
    }

}
