/*
 * Shows a member card, either the monthly kind (cardType 0) or the yearly kind (any other value),
 * and lets the user redeem its benefits. The card shows the holder's name, savings texts, a banner
 * image, pay or renew buttons and a three-column grid of benefits. The MonthCard comes from the
 * newInstance arguments, or later from upData, and setCardConmont redraws every view from it.
 * Tapping a usable benefit goes through receive: credit benefits are redeemed directly, Month2
 * benefits first fetch a year and month list and open a month-selection dialog, and other targets
 * go to ActivityUtils.openByActivity. Both network calls run on ThreadPoolManager and post their
 * results to myHandler, which routes codes 3 and 18 to parseData and getMonthParseData on the
 * thread that created the fragment, while the host listener gets showProgress and hideProgress
 * URIs around each request.
 */
package com.talvirio.bazi.monthlycardlibrary.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.R;
import com.talvirio.bazi.monthlycardlibrary.ben.CardBene;
import com.talvirio.bazi.monthlycardlibrary.ben.MemberCardImage;
import com.talvirio.bazi.monthlycardlibrary.ben.MonthCard;
import com.talvirio.bazi.monthlycardlibrary.ui.adapter.MemberCardrAdapter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import selnovio.com.mylibrary.ben.MonthInfo;
import selnovio.com.mylibrary.ben.YearBase;
import selnovio.com.mylibrary.common.ActivityUtils;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.GridSpacingItemDecoration;
import selnovio.com.mylibrary.common.MyGridLayoutManager;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.ui.MonthPaySelectDialog;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 月运卡
 * A simple {@link Fragment} subclass.
 * Use the {@link MonthlyCardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MonthlyCardFragment extends Fragment implements View.OnClickListener {
    /**
     * The three argument keys pair newInstance with onCreate: the card, the open_pay flag and the
     * price list string.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private GifImageView card_img;
    private TextView user_name;
    private TextView user_saveMoney;
    private View card_SaveMoney_view;
    private TextView end_date;
    private TextView card_name;
    private TextView renewal_time;
    private TextView card_title;
    private TextView card_SaveMoney;
    private TextView customer_service;
    private RecyclerView task_recyclerView;
    private MemberCardrAdapter madapter;
    /**
     * This is the same list instance handed to MemberCardrAdapter, so setCardConmont refills it in
     * place rather than replacing it; the adapter and the item click listener both index into it.
     */
    private List<CardBene> mList = new ArrayList<>();
    /**
     * Filled by getMonthParseData and passed to MonthPaySelectDialog; getSelectContent later reads
     * the selectStatus of its MonthInfo entries, so clearing it while a dialog is open would leave
     * nothing to read.
     */
    private List<YearBase> yearList = new ArrayList<>();

    private MonthCard mMonthCard;
    /**
     * Only compared with 1; together with cardType 0 it makes viewInfo launch payment as soon as
     * the views are built.
     */
    private int open_pay;//1代表是支付

    private TextView pay_but;   //可支付
    private Button pay_but1;    //不可支付的

    /**
     * Passed unchanged to ActivityUtils.startPaymentByMemberCread; this fragment never parses it.
     */
    private String PriceList;

    private DisplayImageOptions options;
    /**
     * Holds the latest benefit request so onDetach can cancel it through ThreadPoolManager.
     */
    private UseMemberCardBenefitRun run;
    private GetMonthLuckForAppRun getMonthRun;
    /**
     * 1 when exactly one redemption remains, otherwise 0; set by showMonthPaySelectDialog and read
     * inside its dialog callback.
     */
    private int selectType;


    /**
     * Remembers the target of the last redeemed benefit, because parseData runs later from the
     * handler and needs it to decide whether to store credit or practice data.
     */
    private String Target;

    private OnFragmentInteractionListener mListener;

    public MonthlyCardFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param monthCard
     * @param open_pay  1代表继续支付
     * @param PriceList
     * @return A new instance of fragment MonthlyCardFragment.
     */
    public static MonthlyCardFragment newInstance(MonthCard monthCard, int open_pay, String PriceList) {
        MonthlyCardFragment fragment = new MonthlyCardFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, monthCard);
        args.putInt(ARG_PARAM2, open_pay);
        args.putString(ARG_PARAM3, PriceList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMonthCard = (MonthCard) getArguments().getSerializable(ARG_PARAM1);
            open_pay = getArguments().getInt(ARG_PARAM2);
            PriceList = getArguments().getString(ARG_PARAM3);
        }
        // These display options are shared by every ImageLoader call for card_img, including the
        // fallback when a cached GIF can't be decoded.
        options = Constants.getImageDisplayImageOptions();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_monthly_card, container, false);
        // viewInfo binds the views and draws the card here, so mMonthCard must already be set from
        // the arguments.
        viewInfo(view);
        return view;
    }

    /**
     * Also marks whether the grid is set up: setCardConmont creates the layout manager, adapter,
     * click listener and item decoration only while this is null, so repeated redraws from upData
     * don't stack decorations or replace the adapter.
     */
    RecyclerView.LayoutManager mLayoutManager = null;


    private void viewInfo(View view) {
        card_img = ViewUtls.find(view, R.id.card_img);
        user_name = ViewUtls.find(view, R.id.user_name);
        user_saveMoney = ViewUtls.find(view, R.id.user_saveMoney);
        card_SaveMoney_view = ViewUtls.find(view, R.id.card_SaveMoney_view);
        end_date = ViewUtls.find(view, R.id.end_date);
        card_name = ViewUtls.find(view, R.id.card_name);
        renewal_time = ViewUtls.find(view, R.id.renewal_time);
        card_title = ViewUtls.find(view, R.id.card_title);
        card_SaveMoney = ViewUtls.find(view, R.id.card_SaveMoney);
        customer_service = ViewUtls.find(view, R.id.customer_service);
        LinearLayout ll_desc = ViewUtls.find(view, R.id.ll_desc);
        // The same UserUtils.isPass flag also picks the wording of both savings texts in
        // setCardConmont.
        ll_desc.setVisibility(UserUtils.isPass(getContext()) ? View.VISIBLE : View.GONE);

        task_recyclerView = ViewUtls.find(view, R.id.task_recyclerView);

        pay_but = ViewUtls.find(view, R.id.pay_but);
        pay_but1 = ViewUtls.find(view, R.id.pay_but1);
        pay_but.setOnClickListener(this);
        pay_but1.setOnClickListener(this);
        customer_service.setOnClickListener(this);
        // The card is drawn first. Then, for a monthly card opened with open_pay 1, payment is
        // launched at once, like a pay-button tap but without onClick's login check.
        setCardConmont();
        if (mMonthCard.getCardType() == 0 && open_pay == 1) {
            openPay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Swaps in a new card and redraws with the existing views, list and adapter, so it must only
     * be called after onCreateView has bound them.
     */
    public void upData(MonthCard monthCard) {
        this.mMonthCard = monthCard;
        setCardConmont();
    }

    /**
     * Redraws every card view from mMonthCard and does nothing while it is null.
     */
    private void setCardConmont() {
        if (mMonthCard != null) {
            String userName = UserUtils.getUserName(getActivity());
            user_name.setText(userName);
            String userSave;
            // Users passing isPass get monthly_card_text4 with every "name" replaced by the card
            // name and every "money" by saveMoney as text; for example, saveMoney 30 puts "30" in
            // place of "money". Other users get a fixed purchase prompt.
            if (UserUtils.isPass(getContext())) {
                userSave = getString(R.string.monthly_card_text4).replace("name", mMonthCard.getCardName()).replace("money", mMonthCard.getSaveMoney() + "");
            } else {
                userSave = "购买" + mMonthCard.getCardName() + "，享受更多精彩内容，开启吉祥人生";
            }
            String title;
            String monthDesc;
            String benefitJsons;
            // cardType 0 picks the monthly title, the "MonthMemberCard" preferences key for the
            // banner JSON and the monthly renewal notice; any other value picks the yearly ones.
            if (mMonthCard.getCardType() == 0) {
                title = "易奇好运月卡";
                benefitJsons = SharedPreferencesUtil.getString(getActivity(), "MonthMemberCard");
                monthDesc = "月运卡将在" + mMonthCard.getEndTime() + "自动续费，续费后可领取当月权益";
            } else {
                title = "易奇好运年卡";
                benefitJsons = SharedPreferencesUtil.getString(getActivity(), "YearMemberCard");
                monthDesc = "年运卡将在" + mMonthCard.getEndTime() + "自动续费，续费后可领取一年权益";
            }
            renewal_time.setText(monthDesc);

            // The renewal notice is shown only when contractStatus is 1.
            if (mMonthCard.getContractStatus() == 1) {
                renewal_time.setVisibility(View.VISIBLE);
            } else {
                renewal_time.setVisibility(View.GONE);
            }



            //图片数组
            card_name.setText(title);
            card_title.setText(mMonthCard.getCardName() + getString(R.string.monthly_card_text5));
            if (benefitJsons != null && benefitJsons.length() > 0) {
                // The anonymous TypeToken subclass keeps the generic List<MemberCardImage> type so
                // JsonUtils can build the right element type.
                Type type = new TypeToken<List<MemberCardImage>>() {
                }.getType();

                List<MemberCardImage> cardImages = (List<MemberCardImage>) JsonUtils.jsonToObject(benefitJsons, type);
                // Any exception in the loop is caught and printed, so a bad entry stops the loop
                // but not the rest of the redraw; if parsing yields null, the size() call throws
                // into this catch.
                try {
                    for (int i = 0; i < cardImages.size(); i++) {
                        MemberCardImage cardImage = cardImages.get(i);
                        String startTime = cardImage.getStartTime();
                        String endTime = cardImage.getEndTime();
                        String imgUrl = cardImage.getImageUrl();
                        // Only images whose start and end times pass TimeUtil.isEffectiv are
                        // shown. Every effective entry is loaded into the same card_img, so when
                        // several qualify, later ones are applied after earlier ones.
                        if (TimeUtil.isEffectiv(startTime, endTime)) {
                            // isGif 1 takes the local-file GIF path; any other value hands the URL
                            // straight to ImageLoader.
                            if(cardImage.getIsGif() == 1){
                                File eventFile = BitmapUtil.getFilesDir(getActivity(), "images");
                                // The local cache file is named after a hash of the image URL and its
                                // last path segment and lives in the "images" folder. An existing file is
                                // decoded as a GIF directly. Otherwise the image is fetched into
                                // that file.
                                eventFile = new File(eventFile, BitmapUtil.cacheName(imgUrl));
                                if(eventFile.exists()){
                                    try {
                                        GifDrawable gifDrawable = new GifDrawable(eventFile.getAbsolutePath());
                                        card_img.setImageDrawable(gifDrawable);
                                    } catch (IOException e) {
                                        // If the cached file can't be decoded as a GIF,
                                        // BitmapUtil.displayInstead gets the URL, the file and the
                                        // shared options.
                                        BitmapUtil.displayInstead(imgUrl, eventFile, card_img, options);
                                    }
                                }else{
                                    BitmapUtil.displayImage(imgUrl, eventFile, card_img);
                                }
                            }else{
                                ImageLoader.getInstance().displayImage(imgUrl, card_img, options);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Built by the same rule as userSave but from monthly_card_text6; it is only displayed
            // in the branch for users without a card.
            String userSave1;
            if (UserUtils.isPass(getContext())) {
                userSave1 = getString(R.string.monthly_card_text6).replace("name", mMonthCard.getCardName()).replace("money", mMonthCard.getSaveMoney() + "");
            } else {
                userSave1 = "购买" + mMonthCard.getCardName() + "，享受更多精彩内容，开启吉祥人生";
            }

            // Owners see the end date and their usage totals; for example, 12 days and 30 saved
            // read "已使用" + card name + "12天，累计为你节省30元". The promotional savings views are hidden.
            if (mMonthCard.isHasCard()) {
                end_date.setText(mMonthCard.getEndTime() + "到期");
                String userDay = mMonthCard.getTotalUseDays() + "";
                String saveMoney = mMonthCard.getTotalSaveMoney() + "";
                user_saveMoney.setText("已使用" + mMonthCard.getCardName() + userDay + "天，累计为你节省" + saveMoney + "元");
                card_SaveMoney.setVisibility(View.GONE);
                card_SaveMoney_view.setVisibility(View.GONE);
                pay_but1.setText(getString(R.string.monthly_card_text13));

                // Contract status -1 or 3 hides pay_but and shows the end date and the renew
                // button. Otherwise isShowSubcribe decides: true shows both buttons and hides the
                // end date, false shows only the end date.
                if (mMonthCard.getContractStatus() == -1 || mMonthCard.getContractStatus() == 3) {
                    pay_but.setVisibility(View.GONE);
                    end_date.setVisibility(View.VISIBLE);
                    pay_but1.setVisibility(View.VISIBLE);
                } else {
                    if (mMonthCard.isShowSubcribe()) {
                        pay_but.setVisibility(View.VISIBLE);
                        end_date.setVisibility(View.GONE);
                        pay_but1.setVisibility(View.VISIBLE);
                    } else {
                        pay_but.setVisibility(View.GONE);
                        end_date.setVisibility(View.VISIBLE);
                        pay_but1.setVisibility(View.GONE);
                    }
                }
            } else {
                // Non-owners get pay_but and the pay_text label on pay_but1. pay_but1's visibility
                // isn't set here, so it keeps whatever the layout or an earlier redraw gave it.
                pay_but.setVisibility(View.VISIBLE);
                end_date.setVisibility(View.GONE);
                pay_but1.setText(getString(R.string.pay_text));
                user_saveMoney.setText(userSave);

                SpannableString spannableString = new SpannableString(userSave1);
                // The red, 1.4x and bold spans cover fixed indexes 8 up to 9 plus the length of
                // saveMoney as text, end exclusive. If it is "30" (length 2), characters 8 to 10
                // are styled. userSave1 must be at least that long, or setSpan throws
                // IndexOutOfBoundsException.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D51111")), 8, 9 + ("" + mMonthCard.getSaveMoney()).length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.4f), 8, 9 + ("" + mMonthCard.getSaveMoney()).length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 8, 9 + ("" + mMonthCard.getSaveMoney()).length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                card_SaveMoney.setText(spannableString);
            }
            // Refilled in place so the existing adapter sees the new benefits; getBenefitList must
            // not return null, since addAll would throw.
            mList.clear();
            mList.addAll(mMonthCard.getBenefitList());
            if (mLayoutManager == null) {
                mLayoutManager = new MyGridLayoutManager(getActivity(), 3);
                task_recyclerView.setLayoutManager((MyGridLayoutManager) mLayoutManager);
                madapter = new MemberCardrAdapter(getActivity(), mList, mMonthCard.isHasCard());
                task_recyclerView.setAdapter(madapter);
                // A tap does something only when the user owns the card and the tapped benefit
                // isCanUse; the position indexes mList directly.
                madapter.setOnItemClickListener(new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion, int type) {
                        CardBene mCardBene = mList.get(postion);
                        if (mMonthCard.isHasCard() && mCardBene.isCanUse()) {
                            receive(mCardBene);
                        }
                    }
                });
                int spanCount = 3; // 3 columns
                // 9 dp is converted to pixels for the gap between the three grid columns.
                int spacing = UnitConverterUtils.dip2px(getActivity(), 9);
                task_recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
            }
            // Updated on every redraw because the adapter was built with the first card's hasCard
            // value.
            madapter.setHasCard(mMonthCard.isHasCard());
            madapter.notifyDataSetChanged();
        }
    }

    private void receive(CardBene mCardBene) {
        // Target is stored before dispatch so parseData can act on it. "Credit" redeems with type
        // "credit", the card id and one empty extra value; "Month2" first fetches the month list,
        // passing on the remaining count.
        Target = mCardBene.getTarget();
        if ("Credit".equals(mCardBene.getTarget())) {
            UseMemberCardBenefit("credit", mMonthCard.getId() + "", "");
        } else if ("Month2".equals(mCardBene.getTarget())) {
            getMonthLuckForApp(mCardBene.getRemainCount());
        } else {
            ActivityUtils.openByActivity(getActivity(), mCardBene.getTarget(), mCardBene.getTargetId());
        }
    }

    private void showMonthPaySelectDialog(final int RemainCount) {
        // RemainCount 1 gives selectType 1, where the dialog's single selected month is redeemed
        // directly; any other count gives selectType 0, and getSelectContent collects the months.
        if (RemainCount == 1) {
            selectType = 1;
        } else {
            selectType = 0;
        }
        MonthPaySelectDialog dialog = new MonthPaySelectDialog(getActivity(), 2, selectType, yearList, new MonthPaySelectDialog.MyDialogInterface() {
            @Override
            public void determineButton(Dialog mDialog, MonthInfo selectedMon, String times, int size, double allMoney) {
                // A null selectedMon in single-select mode falls through to getSelectContent,
                // which scans the selection flags instead.
                if (selectType == 1 && selectedMon != null) {
                    String userstring = UserUtils.getUserstring(getActivity());
                    UseMemberCardBenefit("month", mMonthCard.getId() + "", userstring, selectedMon.getOrderMonth());
                    mDialog.dismiss();

                } else {
                    getSelectContent(mDialog, RemainCount);
                }
            }

            @Override
            public void getPrice(String sort, boolean isCollect) {

            }

            @Override
            public void showUseBeanDialog(String times) {

            }

            @Override
            public void openHadMonth(Dialog mDialog, MonthInfo selectedMon) {
                // A month the user already holds opens its detail screen, and the dialog stays up.
                ActivityUtils.startMonthShiping(getActivity(), selectedMon);
            }
        });
        dialog.show();
        // setMaxNumber is applied after show, with the same RemainCount that picked the mode.
        dialog.setMaxNumber(RemainCount);
    }

    private void getSelectContent(Dialog mDialog, int RemainCount) {
        // Counts every MonthInfo with selectStatus 1 across all years and joins their orderMonth
        // values with commas; for example, months A and B selected give size 2 and "A,B,".
        StringBuffer buffer = new StringBuffer();
        int size = 0;
        for (int k = 0; k < yearList.size(); k++) {
            List<MonthInfo> monthInfoList = yearList.get(k).getMonthInfoList();
            for (int i = 0; i < monthInfoList.size(); i++) {
                MonthInfo monthInfo = monthInfoList.get(i);
                if (monthInfo.getSelectStatus() == 1) {
                    size += 1;
                    buffer.append(monthInfo.getOrderMonth() + ",");
                }
            }
        }
        String userstring;
        String orderMonth = buffer.toString();
        // No selection shows a pick-a-month toast. More selections than RemainCount show a toast
        // with the limit and keep the dialog open. Otherwise the months are redeemed and the
        // dialog is dismissed.
        if (size > 0) {
            if (size <= RemainCount) {
                userstring = UserUtils.getUserstring(getActivity());
                // size > 0 guarantees the buffer ends with a comma, so removing its last character
                // turns "A,B," into "A,B".
                UseMemberCardBenefit("month", mMonthCard.getId() + "", userstring, orderMonth.substring(0, orderMonth.length() - 1));
                mDialog.dismiss();
            } else {
                Toast.makeText(getActivity(), "你的兑换券只能解锁" + RemainCount + "个月的月运", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "请选择需要解锁的月份", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onClick(View v) {
        // Both pay buttons share one path: logged-in users go to openPay, others to the login
        // screen with an empty argument.
        if (v.getId() == R.id.pay_but1 || v.getId() == R.id.pay_but) {
            if (UserUtils.isLanded(getActivity())) {
                openPay();
            } else {
                UserUtils.startLongin(getContext(), "");
            }
        } else if (v.getId() == R.id.customer_service) {
            // The analytics event is logged on every tap, but the web view opens only when the
            // stored SalesmanUrl is non-empty.
            MobclickAgent.onEvent(getActivity(), "card_fortune_advisor");
            String serviceUrl = SharedPreferencesUtil.getString(getActivity(), "SalesmanUrl");
            if (!serviceUrl.isEmpty()) {
                ActivityUtils.opeWebView(getActivity(), serviceUrl);
            }
        }
    }

    private void openPay() {
        // open_type depends on card kind and ownership: monthly owner "month", monthly non-owner
        // "monthRenew", yearly owner "year", yearly non-owner "yearRenew".
        String open_type = "";
        String cardName = "";
        if (mMonthCard.getCardType() == 0) {
            if (mMonthCard.isHasCard()) {
                open_type = "month";
            } else {
                open_type = "monthRenew";
            }
            MobclickAgent.onEvent(getActivity(), "MonthCardOpenPayByMonth");
            cardName = "易奇好运月卡";
        } else {
            if (mMonthCard.isHasCard()) {
                open_type = "year";
            } else {
                open_type = "yearRenew";
            }
            MobclickAgent.onEvent(getActivity(), "MonthCardOpenPayByYear");
            cardName = "易奇好运年卡";
        }

        // open_type is sent as an attribute of the MonthCardOpenPay event, on top of the
        // kind-specific event above.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("open_type",open_type);
        MobclickAgent.onEventObject(getActivity(),"MonthCardOpenPay",dataMap);
        // Payment gets the card name, 0, the card's price, its type and the untouched PriceList.
        ActivityUtils.startPaymentByMemberCread(getActivity(), cardName, 0, mMonthCard.getMoney(), mMonthCard.getCardType(), PriceList);
    }

    /**
     * 兑换卡特权
     */
    private void UseMemberCardBenefit(String type, String memberCardId, String... value) {
        // Online, it shows progress, then runs the request on the pool; offline,
        // CheckNet.showOpenNetwork is called and no progress is shown, so no hideProgress is owed.
        if (CheckNet.isNetworkConnected(getActivity())) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress"));
            run = new UseMemberCardBenefitRun(type, memberCardId, value);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(getActivity());
        }
    }

    /**
     * Calls WebServiceData.UseMemberCardBenefit on a pool thread and posts the raw result string
     * to myHandler with what 3, under the Bundle key "result".
     */
    class UseMemberCardBenefitRun implements Runnable {
        String type;
        String memberCardId;
        String[] value;

        UseMemberCardBenefitRun(String type, String memberCardId, String... strings) {
            this.memberCardId = memberCardId;
            this.type = type;
            this.value = strings;
        }

        @Override
        public void run() {
            // The varargs from UseMemberCardBenefit arrive as one array and are passed on
            // unchanged.
            String result = WebServiceData.UseMemberCardBenefit(getActivity(), type, memberCardId, value);
            Message handlerMsg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            handlerMsg.setData(bundle);
            handlerMsg.what = 3;
            myHandler.sendMessage(handlerMsg);

        }
    }


    /**
     * A null or blank response only hides the progress. Otherwise Status 1 counts as success and
     * any other value shows the failure toast.
     */
    private void parseData(String response) {
        if (response != null && !"".equals(response.trim())) {
            try {
                System.out.println(response);
                JSONObject jsonObject = new JSONObject(response);
                int jsonInt = jsonObject.optInt("Status", 0);
                if (jsonInt == 1) {
                    int userPractice = jsonObject.optInt("UserPractice");
                    String practiceLevel = jsonObject.optString("PracticeLevel");
                    String practiceLevel2 = jsonObject.optString("PracticeLevel2");
                    boolean isUpgrade = jsonObject.optBoolean("IsUpgrade");
                    // On success, a "Credit" target stores the returned Credit, a "Month2" target
                    // stores the practice fields, and any other target stores nothing.
                    if ("Credit".equals(Target)) {
                        long userPoint = jsonObject.optLong("Credit", 0);
                        UserUtils.setCredit(getActivity(), userPoint);
                    } else if ("Month2".equals(Target)) {
                        UserUtils.setPractice(getActivity(), userPractice, practiceLevel, practiceLevel2, isUpgrade, "");
                    }
                    // Posting this string on the default EventBus lets subscribers refresh benefit
                    // data after a redemption.
                    EventBus.getDefault().post("com.talvirio.bazi.monthlycardlibrary.UP_CardBenefit");
                    Toast.makeText(getActivity(), "兑换成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "兑换失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs in finally, so the progress is hidden even when the JSON can't be parsed.
                onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            }
        } else {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }
    }

    /**
     * Carries the request params and RemainCount. The result is posted as obj with what 18, and
     * RemainCount rides in arg1 so the dialog gets it on the handler thread.
     */
    class GetMonthLuckForAppRun implements Runnable {
        Map<String, Object> params;
        int RemainCount;

        GetMonthLuckForAppRun(Map<String, Object> ap, int RemainCount) {
            this.params = ap;
            this.RemainCount = RemainCount;
        }

        @Override
        public void run() {
            SoapObject soapObject = HttpUtilBySofeIOS.GetData("GetMonthLuckForApp", params);
            Message hand = myHandler.obtainMessage();
            hand.obj = soapObject;
            hand.what = 18;
            hand.arg1 = RemainCount;
            myHandler.sendMessage(hand);
        }
    }

    /**
     * Routes pool-thread results back to this thread: 3 to parseData, 18 to getMonthParseData;
     * other codes are ignored.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 3:
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    parseData(result);
                    break;
                case 18:
                    SoapObject getMonthLuckForApp = (SoapObject) msg.obj;
                    getMonthParseData(getMonthLuckForApp, msg.arg1);
                    break;
            }
        }
    };


    private void getMonthParseData(SoapObject getMonthLuckForApp, int RemainCount) {
        // A null SOAP reply just hides the progress, and no dialog opens.
        if (getMonthLuckForApp == null) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }
        try {
            System.out.println(" 本月运势: " + getMonthLuckForApp.toString());
            SoapObject objectYearList = (SoapObject) getMonthLuckForApp.getProperty("YearList");
            // yearList is cleared and rebuilt from YearList: each child gives a Year and a List,
            // and each list entry's Name, OrderId, Status and OrderMonth are read as strings.
            yearList.clear();
            for (int i = 0; i < objectYearList.getPropertyCount(); i++) {
                YearBase yearBase = new YearBase();
                SoapObject obj1 = (SoapObject) objectYearList.getProperty(i);
                String Year = obj1.getProperty("Year").toString();
                yearBase.setYear(Year);
                SoapObject objectList = (SoapObject) obj1.getProperty("List");
                List<MonthInfo> monthInfoList = new ArrayList<>();
                for (int j = 0; j < objectList.getPropertyCount(); j++) {
                    MonthInfo monthInfo = new MonthInfo();
                    SoapObject obj2 = (SoapObject) objectList.getProperty(j);
                    String Name = obj2.getProperty("Name").toString();
                    String OrderId = obj2.getProperty("OrderId").toString();
                    String Status = obj2.getProperty("Status").toString();
                    String OrderMonth = obj2.getProperty("OrderMonth").toString();
                    monthInfo.setOrderMonth(OrderMonth);
                    monthInfo.setName(Name);
                    monthInfo.setOrderId(OrderId);
                    monthInfo.setStatus(Status);
                    monthInfoList.add(monthInfo);
                }
                yearBase.setMonthInfoList(monthInfoList);
                yearList.add(yearBase);
            }
            // The dialog opens only if the whole reply parsed. An exception before this leaves
            // yearList partly filled and opens no dialog, and the finally hides the progress
            // either way.
            showMonthPaySelectDialog(RemainCount);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }
    }

    /**
     * 月运
     *
     */
    private void getMonthLuckForApp(int RemainCount) {
        // Builds the request params from the user string, device id, member id, version and source
        // "1". Offline, only a toast is shown, unlike the CheckNet prompt in UseMemberCardBenefit.
        if (CheckNet.isNetworkConnected(getActivity())) {
            Map<String, Object> params = new HashMap();
            params.put("userString", UserUtils.getUserstring(getActivity()));
            params.put("deviceId", HttpUtilBySofeIOS.getDeviceId(getActivity()));
            params.put("memberId", HttpUtilBySofeIOS.getMemberId(getActivity()));
            params.put("version", HttpUtilBySofeIOS.getVersion(getActivity()));
            params.put("source", "1");
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress"));
            getMonthRun = new GetMonthLuckForAppRun(params, RemainCount);
            ThreadPoolManager.getsInstance().execute(getMonthRun);
        } else {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Progress URIs are forwarded only while a listener is attached; after onDetach sets it to
     * null, late responses' show and hide calls are dropped.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that doesn't implement OnFragmentInteractionListener throws at once.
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
        // Clears the listener and asks the pool to cancel the benefit request held in run.
        mListener = null;
        if (run != null) {
            ThreadPoolManager.getsInstance().cancel(run);
        }
    }
}
