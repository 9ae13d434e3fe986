/*
 * Shows one practice grade's privileges as a page: a status header, a horizontal strip of
 * privilege items, and a dialog for each item. newInstance stores the Privilege and a page index
 * in the arguments, and onCreate reads them back. The view setup compares that page with the
 * user's stored practice level to choose the header text. Tapping an item either opens
 * GradeActivity or shows a detail dialog. While the fragment is registered on EventBus, a
 * lucky-bag broadcast string marks the held Privilege's gift as received, so later GradeActivity
 * launches carry the updated gift state.
 */
package yiqi.bazi.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.adapter.PracticeItemAdapter;
import yiqi.bazi.ben.Privilege;
import yiqi.bazi.ben.PrivilegeItem;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.QiFuUtils;

import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * One page per grade, built only through newInstance so the Privilege and the page index survive
 * in the argument Bundle.
 */
public class PracticeValueTopFragemt extends Fragment {
    /**
     * Argument key for the Serializable Privilege; ARG_PARAM2 holds the page index.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Seven icons indexed by page, so page must be 0 to 6 or the icon lookups in viewInfo and
     * showPracticeDialog go out of bounds.
     */
    public static int[] gradeIcons = {R.mipmap.tq_icon1, R.mipmap.tq_icon2,
            R.mipmap.tq_icon3, R.mipmap.tq_icon4, R.mipmap.tq_icon5,
            R.mipmap.tq_icon6, R.mipmap.tq_icon7};
    private TextView value_title;
    private TextView value_number;
    private RecyclerView practiveRecyclerView;
    /**
     * Item list taken from mPrivilege in onCreate and shared by the adapter and
     * showPracticeDialog, so both use the same positions.
     */
    private List<PrivilegeItem> PrivilegeList;
    private int page;
    private ImageView value_icon;
    private Privilege mPrivilege;
    private PracticeItemAdapter mAdapter;
    private OnFragmentInteractionListener mListener;
    private StaggeredGridLayoutManager manager;

    public PracticeValueTopFragemt() {
    }

    /**
     * The pager argument becomes page, the grade index compared with the user's level and used to
     * pick the icon.
     */
    public static PracticeValueTopFragemt newInstance(Privilege privilege, int pager) {
        PracticeValueTopFragemt fragment = new PracticeValueTopFragemt();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, privilege);
        args.putInt(ARG_PARAM2, pager);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mPrivilege and PrivilegeList stay null, and viewInfo later
        // dereferences both.
        if (getArguments() != null) {
            mPrivilege = (Privilege) getArguments().getSerializable(ARG_PARAM1);
            page = getArguments().getInt(ARG_PARAM2);
            PrivilegeList = mPrivilege.getPrivilegeList();
        }
        // Registered here and unregistered in onDetach, so lucky-bag events reach this page only
        // between those two callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_practice_value_top_fragemt, container, false);
        viewInfo(view);
        return view;
    }

    private void viewInfo(View view) {
        value_title = (TextView) ViewUtls.find(view, R.id.value_title);
        value_number = (TextView) ViewUtls.find(view, R.id.value_number);
        value_icon = (ImageView) ViewUtls.find(view, R.id.value_icon);
        practiveRecyclerView = (RecyclerView) ViewUtls.find(view, R.id.practiveRecyclerView);
        SharedPreferences sharedPreferences_login = getActivity()
                .getSharedPreferences("ShareLoginTag",
                        Context.MODE_PRIVATE);
        // Reads the level name saved under the login preferences; an empty default still goes
        // through UserUtils to get an index.
        String practiceLevel = sharedPreferences_login.getString("PracticeLevel", "");
        int practiceLevelByNumber = UserUtils.getPracticeLevelByNumber(
                practiceLevel, practiceLevel);
        // Pages at or below the user's level index show the achieved text with the title hidden.
        // Example: level index 2 with page 1 shows achieved, while page 3 shows the upgrade label
        // and getNextPractice.
        if (page <= practiceLevelByNumber) {
            value_title.setVisibility(View.INVISIBLE);
            value_number.setText("己达成");
        } else {
            value_title.setVisibility(View.VISIBLE);
            value_title.setText("升级还需");
            value_number.setText(mPrivilege.getNextPractice() + "");
        }
        value_icon.setBackgroundResource(gradeIcons[page]);
        // One span with horizontal orientation lays the privilege items out as a single scrolling
        // row.
        manager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.HORIZONTAL);
        practiveRecyclerView.setLayoutManager(manager);
        mAdapter = new PracticeItemAdapter(getActivity(), PrivilegeList);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {

            @Override
            public void onItemClick(View view, int postion, int flag) {
                // Position 0 opens the grade screen only when getGiftDescn2 has text; every other
                // tap shows the detail dialog for that position.
                if (postion == 0 && !mPrivilege.getGiftDescn2().isEmpty()) {
                    Intent intent = new Intent(getActivity(), GradeActivity.class);
                    intent.putExtra("Privilege", mPrivilege);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    showPracticeDialog(postion);
                }
            }
        });
        practiveRecyclerView.setAdapter(mAdapter);
        practiveRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Fills the dialog from PrivilegeList at the tapped position, so position must be a valid
     * index into the list the adapter received.
     */
    private void showPracticeDialog(final int position) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.practice_dialog, null);
        ImageView practice_icon = (ImageView) layout.findViewById(R.id.practice_icon);
        TextView practice_text = (TextView) layout.findViewById(R.id.practice_text);
        Button complete = (Button) layout.findViewById(R.id.complete);
        PrivilegeItem privilegeItem = PrivilegeList.get(position);
        // The exclusive-title item shows the grade's second name with this page's grade icon and
        // loads no remote icon.
        if (!(privilegeItem.getName() == null) && "专属称号".equals(privilegeItem.getName())) {
            practice_text.setText("专属称号：" + mPrivilege.getName2());
            practice_icon.setImageResource(gradeIcons[page]);
        } else {
            String alert = privilegeItem.getAlert();
            if (alert != null && alert.length() > 0) {
                practice_text.setText(alert);
                // An alert about the prayer platform shows the complete button, whose click
                // dismisses the dialog and opens that feature.
                if (alert.contains("祈福台")) {
                    complete.setVisibility(View.VISIBLE);
                } else if (alert.contains("联系客服")) {
                    SpannableString spannableString = new SpannableString(alert);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.BLACK);
                            ds.setUnderlineText(true);
                        }

                        @Override
                        public void onClick(View v) {
                            Constant.opeKefu(getActivity());
                        }
                    };
                    // The clickable range runs from the start of the customer-service phrase to
                    // the end of the alert. Example: in a 10-character alert with the phrase at
                    // index 6, characters 6 to 9 become clickable.
                    spannableString.setSpan(clickableSpan, alert.indexOf("联系客服"), alert.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // A transparent highlight stops the tapped span from flashing a colored
                    // background.
                    practice_text.setHighlightColor(Color.TRANSPARENT);
                    practice_text.setText(spannableString);
                    // needed for the span to receive clicks
                    practice_text.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            // Every non-title item loads its icon by URL, whether or not it has an alert.
            ImageLoader.getInstance().displayImage(privilegeItem.getIcon(), practice_icon);
        }
        final Dialog dialoges = new Dialog(getActivity(), R.style.car_order_dialog);
        dialoges.setContentView(layout);
        dialoges.show();
        // The listener is attached after show(), but it can only fire once the button is visible.
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoges.dismiss();
                QiFuUtils.openQifu(getActivity());
            }
        });
    }

    /**
     * Forwards a Uri to the host activity only while attached, since onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement OnFragmentInteractionListener; otherwise attaching
        // throws at once.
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
        EventBus.getDefault().unregister(this);
        mListener = null;
    }

    /**
     * Receives every posted object and reacts only to the exact lucky-bag action string.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof String) {
            String str = (String) event;
            if (str.equals("com.talvirio.bazi.receive_luckybag")) {
                //设置grade数据
                mPrivilege.setGiftStatus(1);
                mPrivilege.setGiftResult(Constants.GiftResult);
            }
        }
    }
}
