/*
 * Shows one family member's monthly fortune card and handles the taps that lead to viewing,
 * editing, unlocking or buying that member's month. newInstance packs a Family, a month string and
 * a list of MonthPayData into the arguments bundle, and onCreate reads them back. viewInfo binds
 * the views and calls upFamilyYunShi, which picks the visible panel from isFree, status, isQiYun,
 * isPassYun and isLock. onClick routes taps to activity launchers, the unlock prompt or the pay
 * dialog. The last two start a one-shot background Runnable that calls a web service and posts the
 * response to the Handler (what 1 for purchase, 2 for unlock), whose parsers clear the lock flag
 * on success and call upFamilyYunShi again so the card redraws in place.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
import yiqi.bazi.ben.Family;
import yiqi.bazi.ben.MonthPayData;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * The fragment itself is the click listener for every view registered in viewInfo, so onClick
 * dispatches on the view id.
 */
public class MainFamilyFragment extends Fragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance and onCreate. Each key must be read back with the type it
     * was written with: Serializable Family, String month, Serializable list.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private Family mFamily;
    private String monthDate;
    /**
     * Pay options for the month. showPayPromptDialog reads entries 0, 1 and 2, so it needs at
     * least three; an empty list is reported as a load failure instead.
     */
    private List<MonthPayData> monthPayList = null;
    /**
     * The list is cast to Serializable to fit into the bundle. That works for implementations such
     * as ArrayList, while a non-serializable List throws ClassCastException here.
     */
    public static MainFamilyFragment newInstance(Family family, String monthDate,List<MonthPayData> monthPayList) {
        MainFamilyFragment fragment = new MainFamilyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, family);
        args.putString(ARG_PARAM2, monthDate);
        args.putSerializable(ARG_PARAM3, (Serializable) monthPayList);
        fragment.setArguments(args);
        return fragment;
    }
    public MainFamilyFragment() {
        // Required empty public constructor
    }

    /**
     * The fields are filled from the arguments bundle here rather than in newInstance because the
     * framework keeps and restores a fragment's arguments when it recreates it, so the fields are
     * repopulated after recreation as well.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFamily = (Family) getArguments().getSerializable(ARG_PARAM1);
            monthDate = getArguments().getString(ARG_PARAM2);
            monthPayList = (List<MonthPayData>) getArguments().getSerializable(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; attaching it here as well would add it twice.
        View contentView=inflater.inflate(R.layout.main_fragment_family, container, false);
        viewInfo(contentView);
        return contentView;
    }
    /**
     * View references that viewInfo binds on each onCreateView. Later code, including the Handler
     * callbacks and dialog results, writes to them through upFamilyYunShi, so it assumes the view
     * has already been created.
     */
    private TextView user_MonthName,qiyun_text,lock_text,edit_but,passyun_but,qiyun_but,qiyun_but01,user_Warn,lock_dayYunShi;
    private CircleImageView user_icon;
    private TextView user_name;
    private TextView user_date;
    private TextView user_score;
    private LinearLayout laout01,yushi_layout01,yushi_layout02,yushi_layout03,yushi_layout04,yushi_lock;
    /**
     * Binds every view, styles the underlined links and registers click listeners, then fills the
     * card from mFamily. If mFamily is null, the whole content layout is hidden instead.
     */
    private void viewInfo(View view){
        laout01=(LinearLayout)view.findViewById(R.id.family_content_layout);
        user_icon=(CircleImageView)view.findViewById(R.id.user_icon);
        user_name=(TextView)view.findViewById(R.id.user_name);
        user_date=(TextView)view.findViewById(R.id.user_date);
        user_score=(TextView) view.findViewById(R.id.user_score);
        user_MonthName=(TextView) view.findViewById(R.id.user_MonthName);
        user_Warn=(TextView)view.findViewById(R.id.user_Warn);
        yushi_layout01=(LinearLayout)view.findViewById(R.id.yushi_layout01);
        yushi_layout02=(LinearLayout)view.findViewById(R.id.yushi_layout02);
        yushi_layout03=(LinearLayout)view.findViewById(R.id.yushi_layout03);
        yushi_layout04=(LinearLayout)view.findViewById(R.id.yushi_layout04);
        qiyun_text=(TextView)view.findViewById(R.id.qiyun_text);
        passyun_but=(TextView)view.findViewById(R.id.passyun_but);
        qiyun_but=(TextView)view.findViewById(R.id.qiyun_but);
        qiyun_but01=(TextView)view.findViewById(R.id.qiyun_but01);
        edit_but=(TextView)view.findViewById(R.id.edit_but);
        lock_text=(TextView)view.findViewById(R.id.lock_text);
        lock_dayYunShi=(TextView)view.findViewById(R.id.lock_dayYunShi);
        yushi_lock=(LinearLayout)view.findViewById(R.id.yushi_lock);
        // Paint.setFlags replaces all existing paint flags with only the underline flag, so
        // anti-aliasing has to be switched back on right after each call.
        qiyun_but.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        qiyun_but.getPaint().setAntiAlias(true);
        qiyun_but01.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        qiyun_but01.getPaint().setAntiAlias(true);
        edit_but.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        edit_but.getPaint().setAntiAlias(true);
        lock_dayYunShi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        lock_dayYunShi.getPaint().setAntiAlias(true);
        // Only these eight views are wired to onClick here. Any other id handled in onClick
        // reaches it only if something else registers this fragment as its listener.
        user_MonthName.setOnClickListener(this);
        user_Warn.setOnClickListener(this);
        lock_text.setOnClickListener(this);
        user_icon.setOnClickListener(this);
        qiyun_but.setOnClickListener(this);
        qiyun_but01.setOnClickListener(this);
        passyun_but.setOnClickListener(this);
        lock_dayYunShi.setOnClickListener(this);

        // The same placeholder image is used while loading, for an empty URI and on failure.
        // Loaded avatars are cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.head_portrait01)
                .showImageForEmptyUri(R.mipmap.head_portrait01)
                .showImageOnFail(R.mipmap.head_portrait01).cacheInMemory(true)
                .cacheOnDisc(true).build();

        if(mFamily!=null){
            laout01.setVisibility(View.VISIBLE);
            String imageUrl=mFamily.getAvatar();
            // The loader is skipped for a null URL, an empty string or the literal "anyType{}", so
            // the icon keeps whatever image the layout gives it.
            if(imageUrl!=null&&!"".equals(imageUrl)&&!"anyType{}".equals(imageUrl)) {
                ImageLoader.getInstance().displayImage(imageUrl, user_icon, options);
            }

            user_name.setText(mFamily.getName());
            // Birth text is built as the lunar month followed by the cycle in parentheses, for
            // example a month "M" and cycle "C" become "M(C)".
            user_date.setText(mFamily.getNongLiMonth() + "(" + mFamily.getCycle() + ")");
            upFamilyYunShi();
            // Status "0" always hides the daily link. Otherwise both isFree branches apply the
            // same rule: the link shows only when isQiYun is true and isPassYun is false.
            if("0".equals(mFamily.getStatus())){
                lock_dayYunShi.setVisibility(View.GONE);
            } else if(mFamily.getIsFree()==0){
                if(mFamily.isQiYun()&&!mFamily.isPassYun()){
                    lock_dayYunShi.setVisibility(View.VISIBLE);
                }else{
                    lock_dayYunShi.setVisibility(View.GONE);
                }
            }else{
                if(mFamily.isQiYun()&&!mFamily.isPassYun()){
                    lock_dayYunShi.setVisibility(View.VISIBLE);
                }else{
                    lock_dayYunShi.setVisibility(View.GONE);
                }
            }
        }else{
            // Without a family the card content and the daily link are hidden, and upFamilyYunShi
            // is not called, since it dereferences mFamily.
            laout01.setVisibility(View.GONE);
            lock_dayYunShi.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch first logs the shared "card_click5" analytics event, and some add a second,
        // more specific event before acting.
        switch (view.getId()) {
            case R.id.add_family:
                MobclickAgent.onEvent(getActivity(), "card_click5");
                MobclickAgent.onEvent(getActivity(), "addFamily03");
                // The limit test is strict: with Constant.FamilyNumber at 20 the user can still
                // add, and at 21 the limit toast is shown. When UserUtils.isLanded is false, the
                // user is sent to startChooseLanding with the tag "Main_add_family" instead.
                if (Constant.FamilyNumber < 21) {
                    if (UserUtils.isLanded(getActivity())) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), InviteFriends.class);
                        intent.putExtra("open_type", 1);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_left_in,
                                R.anim.day_push_left_out);
                    } else {
                        UserUtils.startChooseLanding(getActivity(),
                                "Main_add_family");
                    }
                } else {
                    Toast.makeText(getActivity(), "家人数已达到上限", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.add_family_text:
                MobclickAgent.onEvent(getActivity(), "card_click5");
                MobclickAgent.onEvent(getActivity(), "addFamily04");
                if (Constant.FamilyNumber < 21) {
                    if (UserUtils.isLanded(getActivity())) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), InviteFriends.class);
                        intent.putExtra("open_type", 1);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_left_in,
                                R.anim.day_push_left_out);
                    } else {
                        UserUtils.startChooseLanding(getActivity(), "Main_add_family");
                    }
                } else {
                    Toast.makeText(getActivity(), "家人数已达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            // Opens the detail screen with open_type 0 and isUnlock false, unlike the other view
            // paths, which pass open_type 1 and true.
            case R.id.lock_dayYunShi:
                MobclickAgent.onEvent(getActivity(), "card_click5");
                MobclickAgent.onEvent(getActivity(), "lookOver_familyToDayYunShi");
                openFamilyYunShi(0, false);
                break;
            case R.id.lock_text:
            case R.id.user_MonthName:
                MobclickAgent.onEvent(getActivity(), "card_click5");
                // Status "0" always leads to editing. When isFree is 0 and the member is in the
                // qiyun-but-not-passyun state, a lock flag of 1 routes to a prompt and a flag of 0
                // opens the month. When isFree is nonzero, that same state opens the month
                // directly, with no lock check. Every other state leads to editing.
                if("0".equals(mFamily.getStatus())){
                    editFamilyBazi();
                }else if(mFamily.getIsFree()==0){
                    if(mFamily.isQiYun()&&!mFamily.isPassYun()){
                        if(mFamily.getIsLock()==1){
                            // The stored count decides which prompt appears. With a count of 1 the
                            // unlock prompt shows; after a successful unlock UnlockParseData
                            // lowers it to 0, so the next locked member gets the paid-month
                            // dialog.
                            int lockNumber= SharedPreferencesUtil.getInt(getActivity(),"family_lock_number");
                            if(lockNumber>0){
                                showLockPromptDialog();
                            }else{
                                showPayPromptDialog();
                            }
                        }else{
                            openFamilyYunShi(1, true);
                        }
                    }else{
                        editFamilyBazi();
                    }
                }else{
                    if(mFamily.isQiYun()&&!mFamily.isPassYun()){
                        openFamilyYunShi(1, true);
                    }else{
                        editFamilyBazi();
                    }
                }
                break;
            case R.id.passyun_but:
                MobclickAgent.onEvent(getActivity(), "card_click5");
                editFamilyBazi();
               break;
            // Both qiyun links show the same explanatory text dialog. It does not depend on the
            // family.
            case R.id.qiyun_but:
                MobclickAgent.onEvent(getActivity(), "card_click5");
                DialogUtils.showTextDialog(getActivity(), "什么是起运", "我知道了", "所谓的起运，是经过命理学复杂的运算，而得出的人生开始行大运的具体年龄。有的人3岁起运，有的人7岁起运，根据八字和性别的不同，起运时间各不相同。");
                break;
            case R.id.qiyun_but01:
                MobclickAgent.onEvent(getActivity(), "card_click5");
                DialogUtils.showTextDialog(getActivity(), "什么是起运", "我知道了", "所谓的起运，是经过命理学复杂的运算，而得出的人生开始行大运的具体年龄。有的人3岁起运，有的人7岁起运，根据八字和性别的不同，起运时间各不相同。");
                break;
            // Opens the month without consulting any lock flag. upFamilyYunShi fills user_Warn
            // only on branches where the summary panel is shown, meaning isFree is 1 or the lock
            // flag is 0.
            case R.id.user_Warn:
                MobclickAgent.onEvent(getActivity(), "card_click5");
                openFamilyYunShi(1, true);
            break;
            // Same routing as the locked path of lock_text, but without the isFree and isLock
            // checks. Any member in the qiyun-but-not-passyun state gets the unlock or pay prompt.
            case R.id.user_WarnbyLock:
                MobclickAgent.onEvent(getActivity(), "card_click5");
                if("0".equals(mFamily.getStatus())){
                    editFamilyBazi();
                }else if(mFamily.isQiYun()&&!mFamily.isPassYun()){
                    int lockNumber= SharedPreferencesUtil.getInt(getActivity(),"family_lock_number");
                    if(lockNumber>0){
                        showLockPromptDialog();
                    }else{
                        showPayPromptDialog();
                    }
                }else{
                    editFamilyBazi();
                }
            break;
            case R.id.user_icon:
                MobclickAgent.onEvent(getActivity(), "card_click5");
                editFamilyBazi();
                break;
        }
    }
    /**
     * Current selection in the pay dialog, shared between the option listeners and the pay button.
     * These are fields, so they keep the last selection between dialog openings. The 130 default
     * is overwritten whenever the first option is buyable.
     */
    private int payType;
    private int payCredit=130;
    private String endDate;
    /**
     * Builds the three-option month purchase dialog from monthPayList. It greys out options that
     * cannot be bought, tracks the chosen option in payType, payCredit and endDate, and on pay
     * hands that choice to payFamilyByLack.
     */
    private void showPayPromptDialog(){
        int color=ContextCompat.getColor(getActivity(),R.color.Text15);
        int color1=ContextCompat.getColor(getActivity(),R.color.Text14);
        // Only the empty case is guarded. The reads below still need entries at indices 0 to 2.
        if(monthPayList.size()==0){
            Toast.makeText(getActivity(), "获取数据失败，请退出应用重新打开。",Toast.LENGTH_SHORT).show();
            return;
        }
        View paydialog = getActivity().getLayoutInflater().inflate(
                R.layout.family_pay_month_diaolg, null);
        ImageView close_icon = (ImageView) paydialog.findViewById(R.id.close_icon);
        LinearLayout pay_type01=(LinearLayout)paydialog.findViewById(R.id.pay_type01);
        LinearLayout pay_type02=(LinearLayout)paydialog.findViewById(R.id.pay_type02);
        LinearLayout pay_type03=(LinearLayout)paydialog.findViewById(R.id.pay_type03);
        ImageView select_icon01=(ImageView)paydialog.findViewById(R.id.select_icon01);
        ImageView select_icon02=(ImageView)paydialog.findViewById(R.id.select_icon02);
        ImageView select_icon03=(ImageView)paydialog.findViewById(R.id.select_icon03);
        TextView unlocked_date01=(TextView)paydialog.findViewById(R.id.unlocked_date01);
        TextView unlocked_date02=(TextView)paydialog.findViewById(R.id.unlocked_date02);
        TextView unlocked_date03=(TextView)paydialog.findViewById(R.id.unlocked_date03);
        TextView select_Credit01=(TextView)paydialog.findViewById(R.id.select_Credit01);
        TextView select_Credit02=(TextView)paydialog.findViewById(R.id.select_Credit02);
        TextView select_Credit03=(TextView)paydialog.findViewById(R.id.select_Credit03);
        MonthPayData mMonthPayData1=monthPayList.get(0);
        MonthPayData mMonthPayData2=monthPayList.get(1);
        MonthPayData mMonthPayData3=monthPayList.get(2);
        unlocked_date01.setText(mMonthPayData1.getCycle());
        unlocked_date02.setText(mMonthPayData2.getCycle());
        unlocked_date03.setText(mMonthPayData3.getCycle());
        select_Credit01.setText(mMonthPayData1.getCredit()+"积分");
        select_Credit02.setText(mMonthPayData2.getCredit()+"积分");
        select_Credit03.setText(mMonthPayData3.getCredit()+"积分");
        // Showing the dialog before attaching listeners is harmless: this method runs on the main
        // thread, so no click can be handled until it returns.
        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(paydialog);
        dialog.show();
        // If the first option cannot be bought, all three rows are greyed out and payType becomes
        // 0. No pay button listener is attached, so only the close icon does anything.
        if(!mMonthPayData1.isCanBuy()){
            payType=0;
            unlocked_date01.setTextColor(color1);
            unlocked_date02.setTextColor(color1);
            unlocked_date03.setTextColor(color1);
            select_Credit01.setTextColor(color1);
            select_Credit02.setTextColor(color1);
            select_Credit03.setTextColor(color1);
            pay_type01.setBackgroundResource(R.drawable.background59_selector2);
            pay_type02.setBackgroundResource(R.drawable.background59_selector2);
            pay_type03.setBackgroundResource(R.drawable.background59_selector2);
            select_icon01.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
            select_icon02.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
            select_icon03.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
        }else{
            // The first option starts out selected, with payType 4. The second and third options
            // map to 5 and 6, and these numbers are sent to the server as the type string.
            payType=4;
            payCredit =mMonthPayData1.getCredit();
            endDate=mMonthPayData1.getEndDate();
            pay_type01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A change of selection is detected by comparing credits. Two options with the
                    // same credit therefore count as already selected, and tapping the second one
                    // changes nothing.
                    if(payCredit!=mMonthPayData1.getCredit()){
                        payCredit=mMonthPayData1.getCredit();
                        payType=4;
                        endDate=mMonthPayData1.getEndDate();
                        pay_type01.setBackgroundResource(R.drawable.background59_selector1);
                        pay_type02.setBackgroundResource(R.drawable.background59_selector2);
                        pay_type03.setBackgroundResource(R.drawable.background59_selector2);
                        select_icon01.setBackgroundResource(R.mipmap.gyunshi_xuanze1);
                        select_icon02.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                        select_icon03.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                    }
                }
            });
            // An unbuyable second option greys out both the second and third rows. The third row's
            // listener is still decided separately below.
            if(!mMonthPayData2.isCanBuy()){
                unlocked_date02.setTextColor(color1);
                unlocked_date03.setTextColor(color1);
                select_Credit02.setTextColor(color1);
                select_Credit03.setTextColor(color1);
                pay_type02.setBackgroundResource(R.drawable.background59_selector2);
                pay_type03.setBackgroundResource(R.drawable.background59_selector2);
                select_icon02.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                select_icon03.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
            }else{
                pay_type02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(payCredit!=mMonthPayData2.getCredit()){
                            payCredit=mMonthPayData2.getCredit();
                            endDate=mMonthPayData2.getEndDate();
                            payType=5;
                            pay_type01.setBackgroundResource(R.drawable.background59_selector2);
                            pay_type02.setBackgroundResource(R.drawable.background59_selector1);
                            pay_type03.setBackgroundResource(R.drawable.background59_selector2);
                            select_icon01.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                            select_icon02.setBackgroundResource(R.mipmap.gyunshi_xuanze1);
                            select_icon03.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                        }
                    }
                });
            }
            if(!mMonthPayData3.isCanBuy()){
                unlocked_date03.setTextColor(color1);
                select_Credit03.setTextColor(color1);
                pay_type03.setBackgroundResource(R.drawable.background59_selector2);
                select_icon03.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
            }else{
                pay_type03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(payCredit!=mMonthPayData3.getCredit()){
                            payCredit=mMonthPayData3.getCredit();
                            endDate=mMonthPayData3.getEndDate();
                            payType=6;
                            pay_type01.setBackgroundResource(R.drawable.background59_selector2);
                            pay_type02.setBackgroundResource(R.drawable.background59_selector2);
                            pay_type03.setBackgroundResource(R.drawable.background59_selector1);
                            select_icon01.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                            select_icon02.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                            select_icon03.setBackgroundResource(R.mipmap.gyunshi_xuanze1);
                        }
                    }
                });
            }
            // Sends whatever is selected when tapped. For example, after choosing the second
            // option with credit X, the call is payFamilyByLack(X, id, name, "5", endDate of
            // option 2).
            Button pay_but=(Button)paydialog.findViewById(R.id.pay_but);
            pay_but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    payFamilyByLack(payCredit, ""+mFamily.getId(), mFamily.getName(), ""+payType,endDate);
                }
            });
        }
        // The close listener is attached in both branches, so the dialog can always be dismissed.
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Asks for confirmation before spending an unlock. The text states that unlocking fixes the
     * member's birth date and sex. The three exits are close, edit (editFamilyBazi) and unlock
     * (MemberFamilyUnlock), and each one dismisses the dialog first.
     */
    private void showLockPromptDialog(){
        View dialog = getActivity().getLayoutInflater().inflate(
                R.layout.family_lock_promot_diaolg, null);
        ImageView close_icon = (ImageView) dialog.findViewById(R.id.close_icon);
        TextView dialog_title=(TextView)dialog.findViewById(R.id.dialog_title);
        TextView dialog_descn=(TextView)dialog.findViewById(R.id.dialog_descn);
        TextView edit_bazi=(TextView)dialog.findViewById(R.id.edit_bazi);
        Button lock_but=(Button)dialog.findViewById(R.id.lock_but);
        dialog_title.setText("解锁"+mFamily.getName()+"的本月运势");
        dialog_descn.setText("您的"+mFamily.getName()+"出生日期为"+UserUtils.getUserStringToBirth(mFamily.getUserString())+"，解锁后该家人出生日期与性别不能修改，请问是否解锁？");
        edit_bazi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        edit_bazi.getPaint().setAntiAlias(true);
        final Dialog builder = new Dialog(getActivity(), R.style.car_order_dialog);
        builder.setContentView(dialog);
        builder.show();
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        edit_bazi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                editFamilyBazi();
            }
        });
        lock_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                MemberFamilyUnlock();
            }
        });
    }
    /**
     * 使用积分
     **/
    private boolean isBuyRun;
    /**
     * Checks the user's credit, then runs the purchase on a background thread. isBuyRun, declared
     * just above, is shared with BuyRow and UnlockRun and is set true before the thread starts so
     * that its loop runs.
     */
    private void payFamilyByLack(final int credit, final String friendId,final String name,final String type,final String endDate) {
        long creditNumber=UserUtils.getCredit(getActivity());
        // The comparison is strict. With 131 credits and a price of 130 the purchase proceeds;
        // with exactly 130, the recharge prompt appears instead.
        if(creditNumber >credit){
            if (CheckNet.isNetworkConnected(getActivity())) {
                WaitingDialog.show(getActivity());
                isBuyRun = true;
                BuyRow buyrow = new BuyRow(friendId,
                        name,type,endDate);
                new Thread(buyrow).start();
            } else {
                CheckNet.showOpenNetwork(getActivity());
            }
        }else{
            payCreditPromptDialog();
        }
    }
    /**
     * One-shot worker for the purchase call. It captures the request strings at construction so
     * later changes to the dialog fields do not affect a request already in flight.
     */
    class BuyRow implements Runnable {
        private String friendId;
        private String name;
        private String type;
        private String endDate;
        BuyRow(String friendId,String name,String type,String endDate) {
            this.friendId = friendId;
            this.name = name;
            this.type = type;
            this.endDate=endDate;
        }
        public void run() {
            // The flag is cleared at the end of the first pass, so the body runs at most once per
            // start. The Handler, not this thread, handles the result.
            while (isBuyRun) {
                String result = "";
                // A blocking network call, which is why it runs off the main thread. The raw
                // response travels to parseData through the Handler under what 1.
                result = WebServiceData.AndroidCreditPayFamilyMonthByMemberIdDevice(getActivity(),friendId,name,type,endDate);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();//存放数据
                b.putString("result", result);
                msg.setData(b);
                msg.what = 1;
                handler.sendMessage(msg);
                isBuyRun = false;
            }
        }
    }
    /**
     * Sends the unlock request for this member. The order id comes from the "family_lock_order"
     * preference, source is fixed at "1", and the member, device and version values are read from
     * SharedWebServerData.
     */
    private void MemberFamilyUnlock(){
        if (CheckNet.isNetworkConnected(getActivity())) {
            WaitingDialog.show(getActivity());
            String lockOrder=SharedPreferencesUtil.getString(getActivity(),"family_lock_order");
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("orderId", lockOrder));
            params.add(new BasicNameValuePair("friendId", "" + mFamily.getId()));
            params.add(new BasicNameValuePair("source","1"));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(getActivity())));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(getActivity())));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(getActivity())));
            isBuyRun = true;
            UnlockRun buyrow = new UnlockRun(params);
            new Thread(buyrow).start();
        } else {
            CheckNet.showOpenNetwork(getActivity());
        }
    }
   /**
    * Same one-shot pattern as BuyRow. It calls the "MemberFamilyUnlock" method and posts the raw
    * reply under what 2, and UnlockParseData converts that reply from XML before reading it as
    * JSON.
    */
   class UnlockRun implements Runnable {
        List<NameValuePair> params;
       UnlockRun(List<NameValuePair> params) {
            this.params = params;
        }
        public void run() {
            while (isBuyRun) {
                String result = "";
                result = SharedWebServerData.GetIosWebData("MemberFamilyUnlock",params);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();//存放数据
                b.putString("result", result);
                msg.setData(b);
                msg.what = 2;
                handler.sendMessage(msg);
                isBuyRun = false;
            }
        }
    }
    /**
     * Offered when credits are insufficient. buy_dialog_but01 opens IntegrationActivity,
     * buy_dialog_but02 is hidden, and buy_dialog_but03 dismisses the dialog.
     */
    private void payCreditPromptDialog() {
        View backView = getActivity().getLayoutInflater().inflate(
                R.layout.buy_dialog, null);
        TextView tv_promptDialog = (TextView) backView.findViewById(R.id.buy_dialog_text);
        Button canceLogindlock_but = (Button) backView.findViewById(R.id.buy_dialog_but01);
        Button cancelLoginButtom = (Button) backView.findViewById(R.id.buy_dialog_but02);
        Button submitLoginButtom = (Button) backView.findViewById(R.id.buy_dialog_but03);
        tv_promptDialog.setText("您目前积分不足，是否进行积分充值？");
        cancelLoginButtom.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(getActivity(),
                R.style.car_order_dialog);
        dialog.setContentView(backView);
        dialog.show();
        // This button starts the recharge screen without dismissing the dialog, so the dialog is
        // still showing when the user comes back.
        canceLogindlock_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent start_intent = new Intent(getActivity(),
                        IntegrationActivity.class);
                startActivity(start_intent);
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.day_push_left_out);
            }
        });
        submitLoginButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * Opens the month detail screen for mFamily. open_type and isUnlock are passed through
     * unchanged, and callers use (1, true) or (0, false).
     */
    public void openFamilyYunShi(int openType,boolean isUnlock) {
        Intent intent = new Intent(getActivity(),
                FamilyYnuShiActivity.class);
        intent.putExtra("open_type", openType);
        intent.putExtra("my_family", mFamily);
        intent.putExtra("isUnlock", isUnlock);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    //编辑排盘
    private void editFamilyBazi() {
        // Opens AddFriend in its edit mode for this member, using type 3, addType 1 and the
        // member's id as UserId.
        Intent it = new Intent(getActivity(), AddFriend.class);
        it.putExtra("type", 3);
        it.putExtra("addType", 1);
        it.putExtra("UserId",mFamily.getId());
        startActivity(it);
        getActivity().overridePendingTransition(R.anim.push_left_in,
                R.anim.day_push_left_out);
    }
    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that constructs
     * the fragment, normally the main thread. That lets the parse methods it calls update views
     * and show toasts safely.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String result = "";
            switch (msg.what) {
                case 1:
                    result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case 2:
                    result = msg.getData().getString("result");
                    UnlockParseData(result);
                    break;
            }
            // Returning false lets the message fall through to Handler.handleMessage, which does
            // nothing here because it is not overridden.
            return false;
        }
    });

    /**
     * Handles the purchase reply. The waiting dialog is dismissed first, so every path, including
     * a parse exception, clears it. An empty or null reply only shows a toast.
     */
    void parseData(String result) {
        WaitingDialog.dismiss();
        if (null != result && !"".equals(result)) {
            try {
                System.out.println("购买：" +result);
                JSONObject obj = new JSONObject(result);
                // optInt returns 0 when "Status" is missing or not numeric, so such replies count
                // as a failed purchase.
                int status = obj.optInt("Status");
                if (status == 1) {
                    Toast.makeText(getActivity(), "购买成功",
                            Toast.LENGTH_SHORT).show();
                    String payNo=obj.optString("Payno");
                    long credit=obj.optLong("Credit");
                    int pkId=obj.optInt("Package");
                    int practice=obj.optInt("UserPractice");
                    String practiceLevel=obj.optString("PracticeLevel");
                    String practiceLevel2=obj.optString("PracticeLevel2");
                    boolean isUpgrade=obj.optBoolean("IsUpgrade");
                    // Pushes the updated credit and practice values from the reply into the stored
                    // user data, so later credit checks in payFamilyByLack see the new balance.
                    UserUtils.setPractice(getActivity(),practice,practiceLevel,practiceLevel2,credit,isUpgrade);
                    // Clears the lock locally and redraws. In the isFree-0 branch of
                    // upFamilyYunShi, this swaps the lock panel for the summary panel without a
                    // reload.
                    mFamily.setIsLock(0);
                    upFamilyYunShi();
                }else{
                    Toast.makeText(getActivity(), "购买失败",
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Toast.makeText(getActivity(), "获取数据失败，请退出重新获取。",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the unlock reply. Like parseData, it dismisses the waiting dialog before anything
     * else, and it treats a null or empty reply as a failure.
     */
    void UnlockParseData(String result) {
        WaitingDialog.dismiss();
        if (null != result && !"".equals(result)) {
            try {
                System.out.println("解锁：" +result);
                // The unlock service replies with JSON wrapped in XML, so it is unwrapped before
                // parsing, unlike the purchase reply.
                String json=SharedWebServerData.splitXMLToJSon(result);
                JSONObject obj = new JSONObject(json);
                int status = obj.optInt("Status");
                if (status == 1) {
                    Toast.makeText(getActivity(), "解锁成功",
                            Toast.LENGTH_LONG).show();
                    mFamily.setIsLock(0);
                    // Uses up one stored unlock. For example, a count of 2 becomes 1, and at 0 the
                    // next locked tap opens the pay dialog instead of the unlock prompt.
                    int lockNumber= SharedPreferencesUtil.getInt(getActivity(),"family_lock_number")-1;
                    SharedPreferencesUtil.putInt(getActivity(),"family_lock_number",lockNumber);
                    upFamilyYunShi();
                }else{
                    Toast.makeText(getActivity(), "解锁失败",
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Toast.makeText(getActivity(), "获取数据失败，请退出重新获取。",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * RecyclerView spacing that gives every item a left, right and bottom margin of space pixels.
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

            // Only the first item gets a top margin. Each item already has space below it, so gaps
            // between items stay at one space: with space 10, the first item sits 10 from the top
            // and every following item sits 10 below the one before.
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
    /**
     * Chooses which of the four content layouts or the lock panel is visible and fills the score
     * and month texts. In each branch exactly one of yushi_layout01 to 04 and yushi_lock is
     * visible. It is called from viewInfo and again after a successful purchase or unlock.
     */
    private void upFamilyYunShi(){
        int isFree=mFamily.getIsFree();
        String status=mFamily.getStatus();
        boolean isQiYun=mFamily.isQiYun();
        boolean isPassYun=mFamily.isPassYun();
        int isLock=mFamily.getIsLock();
        // isFree 1 never shows the lock panel. Status "0" shows layout 04, passyun shows layout
        // 03, the normal qiyun state shows layout 01 with the score, and no qiyun shows layout 02
        // with the qiyun text.
        if(isFree==1){
            if("0".equals(status)){
                user_score.setText("?");
                user_score.setBackgroundResource(R.mipmap.haoyou_yunshi2);
                user_MonthName.setText("请完善家人信息");
                yushi_layout01.setVisibility(View.GONE);
                yushi_layout02.setVisibility(View.GONE);
                yushi_layout03.setVisibility(View.GONE);
                yushi_layout04.setVisibility(View.VISIBLE);
                yushi_lock.setVisibility(View.GONE);
            } else if(isQiYun){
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
                    // The score is parsed as an int. "40" gets the fenshu_bg1 background and "39"
                    // gets haoyou_yunshi2, while a non-numeric score throws NumberFormatException,
                    // which nothing here catches.
                    if(Integer.parseInt(mFamily.getScore())>=40){
                        user_score.setBackgroundResource(R.mipmap.fenshu_bg1);
                    }else{
                        user_score.setBackgroundResource(R.mipmap.haoyou_yunshi2);
                    }
                    user_MonthName.setText(mFamily.getMonthName());
                    String Warn=mFamily.getSwingText();
                    // The summary is cut to its first 46 characters, and "..." is always appended,
                    // even to shorter text. A 60-character text shows 46 characters plus the
                    // ellipsis, and the whole string is rendered as HTML.
                    if(Warn.length()>46){
                        Warn=Warn.substring(0,46);
                    }
                    user_Warn.setText(Html.fromHtml("        "+Warn+"..."));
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
        } else{
            // For any isFree other than 1, every non-summary state uses the shared lock panel and
            // changes only its message. qiyun_but01 is shown only in the case where the member has
            // not reached qiyun.
            if("0".equals(status)){
                yushi_layout01.setVisibility(View.GONE);
                yushi_layout02.setVisibility(View.GONE);
                yushi_layout03.setVisibility(View.GONE);
                yushi_layout04.setVisibility(View.GONE);
                yushi_lock.setVisibility(View.VISIBLE);
                user_score.setText("?");
                user_score.setBackgroundResource(R.mipmap.haoyou_yunshi2);
                user_MonthName.setText("请完善家人信息");
                lock_text.setText("解锁后为您提供每月专家提示，吉凶神等信息。给家人最暖心的关怀助其趋利避害！");
                qiyun_but01.setVisibility(View.GONE);
            } else {
                // Layouts 02 to 04 are never used in this branch. Only layout 01 or the lock panel
                // is shown, depending on the states below.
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
                    }else {
                        user_score.setText(mFamily.getScore());
                        if(Integer.parseInt(mFamily.getScore())>=40){
                            user_score.setBackgroundResource(R.mipmap.fenshu_bg1);
                        }else{
                            user_score.setBackgroundResource(R.mipmap.haoyou_yunshi2);
                        }
                        user_MonthName.setText(mFamily.getMonthName());
                        // A member in the normal qiyun state shows the score and month name even
                        // while locked. The lock flag only chooses between the summary text and
                        // the lock panel message.
                        if(isLock==1){
                            yushi_layout01.setVisibility(View.GONE);
                            yushi_lock.setVisibility(View.VISIBLE);
                            lock_text.setText("解锁后为您提供每月专家提示，吉凶神等信息。给家人最暖心的关怀助其趋利避害！");
                            qiyun_but01.setVisibility(View.GONE);
                        }else{
                            yushi_layout01.setVisibility(View.VISIBLE);
                            yushi_lock.setVisibility(View.GONE);
                            String Warn=mFamily.getSwingText();
                            if(Warn.length()>46){
                                Warn=Warn.substring(0,46);
                            }
                            user_Warn.setText(Html.fromHtml("        "+Warn+"..."));
                        }
                    }
                }else{
                    // Here the member has not reached qiyun. The lock panel shows its message and
                    // qiyun_but01, so the user can read what qiyun means.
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
}
