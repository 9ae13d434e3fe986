/*
 * A fragment that shows the first five rows of a two-line list, each row taking its entries from
 * index 0 to 4 of two parallel string lists passed as arguments. Tapping a row highlights it
 * through setItem and sends a message with what = 4 and the row index in arg1 to a handler stored
 * in a static field. Because that handler is static and set only by newInstance, newInstance must
 * run before any row is tapped, and every instance sends to the handler passed most recently. Code
 * outside this class can call setItem with an index from 0 upward to move the highlight without a
 * tap.
 */
package yiqi.bazi.ui.paipan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import yiqi.bazi.R;

public class DaYunFragment01 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * Shared by all instances of this class and replaced on each newInstance call; it is not kept
     * in the arguments bundle, so a fragment re-created by the framework sends to whatever handler
     * was stored last.
     */
    private static Handler handler;
    /**
     * The five tappable rows; a click on row n selects index n - 1.
     */
    private RelativeLayout da_yun_layout01;
    private RelativeLayout da_yun_layout02;
    private RelativeLayout da_yun_layout03;
    private RelativeLayout da_yun_layout04;
    private RelativeLayout da_yun_layout05;
    /**
     * Row labels; the selected one gets color Text04 and the rest get user_text.
     */
    private TextView da_yun_text01;
    private TextView da_yun_text02;
    private TextView da_yun_text03;
    private TextView da_yun_text04;
    private TextView da_yun_text05;
    /**
     * One marker per row; setItem shows only the selected row's marker.
     */
    private View da_yun_view01;
    private View da_yun_view02;
    private View da_yun_view03;
    private View da_yun_view04;
    private View da_yun_view05;
    /**
     * Second line of each row, taken from dayuyea_array at the same index as the label above it.
     */
    private TextView da_yun_yea01;
    private TextView da_yun_yea02;
    private TextView da_yun_yea03;
    private TextView da_yun_yea04;
    private TextView da_yun_yea05;
    /**
     * Empty lists by default, so onCreateView's size check still works when no arguments were set;
     * onCreate replaces both with the argument lists.
     */
    private ArrayList<String> dayu_array = new ArrayList<>();
    private ArrayList<String> dayuyea_array = new ArrayList<>();

    /**
     * Stores handler01 before building the fragment, then puts both lists in the arguments bundle
     * so they are restored if the framework re-creates the fragment.
     */
    public static final Fragment newInstance(ArrayList<String> param1, ArrayList<String> param2, Handler handler01) {
        handler = handler01;
        Fragment fragment = new DaYunFragment01();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PARAM1, param1);
        args.putStringArrayList(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The two lists are read by index in parallel: entry i of each fills row i's label and
            // second line.
            this.dayu_array = getArguments().getStringArrayList(ARG_PARAM1);
            this.dayuyea_array = getArguments().getStringArrayList(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the view is not attached here; the fragment manager attaches
        // the returned view.
        View v = inflater.inflate(R.layout.da_yun_fragment, (ViewGroup) null);
        this.da_yun_layout01 = (RelativeLayout) v.findViewById(R.id.da_yun_layout01);
        this.da_yun_layout02 = (RelativeLayout) v.findViewById(R.id.da_yun_layout02);
        this.da_yun_layout03 = (RelativeLayout) v.findViewById(R.id.da_yun_layout03);
        this.da_yun_layout04 = (RelativeLayout) v.findViewById(R.id.da_yun_layout04);
        this.da_yun_layout05 = (RelativeLayout) v.findViewById(R.id.da_yun_layout05);
        this.da_yun_text01 = (TextView) v.findViewById(R.id.da_yun_text01);
        this.da_yun_text02 = (TextView) v.findViewById(R.id.da_yun_text02);
        this.da_yun_text03 = (TextView) v.findViewById(R.id.da_yun_text03);
        this.da_yun_text04 = (TextView) v.findViewById(R.id.da_yun_text04);
        this.da_yun_text05 = (TextView) v.findViewById(R.id.da_yun_text05);
        this.da_yun_yea01 = (TextView) v.findViewById(R.id.da_yun_yea01);
        this.da_yun_yea02 = (TextView) v.findViewById(R.id.da_yun_yea02);
        this.da_yun_yea03 = (TextView) v.findViewById(R.id.da_yun_yea03);
        this.da_yun_yea04 = (TextView) v.findViewById(R.id.da_yun_yea04);
        this.da_yun_yea05 = (TextView) v.findViewById(R.id.da_yun_yea05);
        this.da_yun_view01 = v.findViewById(R.id.da_yun_view01);
        this.da_yun_view02 = v.findViewById(R.id.da_yun_view02);
        this.da_yun_view03 = v.findViewById(R.id.da_yun_view03);
        this.da_yun_view04 = v.findViewById(R.id.da_yun_view04);
        this.da_yun_view05 = v.findViewById(R.id.da_yun_view05);
        // The size check is the only guard: once a list holds two or more entries, indices 0 to 4
        // of both lists are read, so both must then hold at least five entries or get throws
        // IndexOutOfBoundsException. With zero or one entry the rows keep the text from the
        // layout.
        if (this.dayu_array.size() > 1) {
            this.da_yun_text01.setText(this.dayu_array.get(0));
            this.da_yun_text02.setText(this.dayu_array.get(1));
            this.da_yun_text03.setText(this.dayu_array.get(2));
            this.da_yun_text04.setText(this.dayu_array.get(3));
            this.da_yun_text05.setText(this.dayu_array.get(4));
            this.da_yun_yea01.setText(this.dayuyea_array.get(0));
            this.da_yun_yea02.setText(this.dayuyea_array.get(1));
            this.da_yun_yea03.setText(this.dayuyea_array.get(2));
            this.da_yun_yea04.setText(this.dayuyea_array.get(3));
            this.da_yun_yea05.setText(this.dayuyea_array.get(4));
        }
        // One listener serves all five rows and tells them apart by view id.
        LayoutOnclick layoutOnclick = new LayoutOnclick();
        this.da_yun_layout01.setOnClickListener(layoutOnclick);
        this.da_yun_layout02.setOnClickListener(layoutOnclick);
        this.da_yun_layout03.setOnClickListener(layoutOnclick);
        this.da_yun_layout04.setOnClickListener(layoutOnclick);
        this.da_yun_layout05.setOnClickListener(layoutOnclick);
        return v;
    }

    /**
     * Highlights row index (0 to 4): that row's text becomes Text04 and its marker is shown, while
     * the other four texts become user_text and their markers are hidden. Example: setItem(2)
     * colors da_yun_text03 Text04 and shows only da_yun_view03. A negative index matches no case
     * and changes nothing. Each branch checks isAdded() first, because getResources() needs the
     * fragment attached to a context.
     */
    public void setItem(int index) {
        if (index < 5) {
            switch (index) {
                case 0:
                    if (isAdded()) {
                        this.da_yun_text01.setTextColor(getResources().getColor(R.color.Text04));
                        this.da_yun_text02.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text03.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text04.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text05.setTextColor(getResources().getColor(R.color.user_text));
                        // Invisible markers keep their space, so the rows do not shift when the
                        // selection moves.
                        this.da_yun_view01.setVisibility(View.VISIBLE);
                        this.da_yun_view02.setVisibility(View.INVISIBLE);
                        this.da_yun_view03.setVisibility(View.INVISIBLE);
                        this.da_yun_view04.setVisibility(View.INVISIBLE);
                        this.da_yun_view05.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                case 1:
                    if (isAdded()) {
                        this.da_yun_text01.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text02.setTextColor(getResources().getColor(R.color.Text04));
                        this.da_yun_text03.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text04.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text05.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_view01.setVisibility(View.INVISIBLE);
                        this.da_yun_view02.setVisibility(View.VISIBLE);
                        this.da_yun_view03.setVisibility(View.INVISIBLE);
                        this.da_yun_view04.setVisibility(View.INVISIBLE);
                        this.da_yun_view05.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                case 2:
                    if (isAdded()) {
                        this.da_yun_text01.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text02.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text03.setTextColor(getResources().getColor(R.color.Text04));
                        this.da_yun_text04.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text05.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_view01.setVisibility(View.INVISIBLE);
                        this.da_yun_view02.setVisibility(View.INVISIBLE);
                        this.da_yun_view03.setVisibility(View.VISIBLE);
                        this.da_yun_view04.setVisibility(View.INVISIBLE);
                        this.da_yun_view05.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                case 3:
                    if (isAdded()) {
                        this.da_yun_text01.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text02.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text03.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text04.setTextColor(getResources().getColor(R.color.Text04));
                        this.da_yun_text05.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_view01.setVisibility(View.INVISIBLE);
                        this.da_yun_view02.setVisibility(View.INVISIBLE);
                        this.da_yun_view03.setVisibility(View.INVISIBLE);
                        this.da_yun_view04.setVisibility(View.VISIBLE);
                        this.da_yun_view05.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                case 4:
                    if (isAdded()) {
                        this.da_yun_text01.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text02.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text03.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text04.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text05.setTextColor(getResources().getColor(R.color.Text04));
                        this.da_yun_view01.setVisibility(View.INVISIBLE);
                        this.da_yun_view02.setVisibility(View.INVISIBLE);
                        this.da_yun_view03.setVisibility(View.INVISIBLE);
                        this.da_yun_view04.setVisibility(View.INVISIBLE);
                        this.da_yun_view05.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } else if (isAdded()) {
            this.da_yun_text01.setTextColor(getResources().getColor(R.color.user_text));
            this.da_yun_text02.setTextColor(getResources().getColor(R.color.user_text));
            this.da_yun_text03.setTextColor(getResources().getColor(R.color.user_text));
            this.da_yun_text04.setTextColor(getResources().getColor(R.color.user_text));
            this.da_yun_text05.setTextColor(getResources().getColor(R.color.user_text));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Click listener for the five rows: it updates this page's highlight first, then reports the
     * chosen index to the stored handler.
     */
    class LayoutOnclick implements View.OnClickListener {
        LayoutOnclick() {
        }

        @Override
        public void onClick(View v) {
            // obtainMessage takes a Message from the shared pool with the handler already set as
            // its target; this listener always sets what to 4 and arg1 to the row index 0 to 4.
            Message message = DaYunFragment01.handler.obtainMessage();
            message.what = 4;
            // An id that matches no row skips setItem, but the message is still sent below.
            switch (v.getId()) {
                case R.id.da_yun_layout01:
                    DaYunFragment01.this.setItem(0);
                    message.arg1 = 0;
                    break;
                case R.id.da_yun_layout02:
                    DaYunFragment01.this.setItem(1);
                    message.arg1 = 1;
                    break;
                case R.id.da_yun_layout03:
                    DaYunFragment01.this.setItem(2);
                    message.arg1 = 2;
                    break;
                case R.id.da_yun_layout04:
                    DaYunFragment01.this.setItem(3);
                    message.arg1 = 3;
                    break;
                case R.id.da_yun_layout05:
                    DaYunFragment01.this.setItem(4);
                    message.arg1 = 4;
                    break;
            }
            // sendMessage only queues the message on the handler's looper, so the receiver acts
            // after this click returns, not during it.
            DaYunFragment01.handler.sendMessage(message);
        }
    }
}
