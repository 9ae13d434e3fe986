/*
 * A second page of the same row list, covering entries 5 to 7 of the two parallel string lists in
 * three rows. It reuses the first page's layout and numbering, so its rows report global indices
 * 5, 6 and 7 rather than 0 to 2. A tap highlights the row through setItem and sends a message with
 * what = 4 and the global index in arg1 to a handler held in this class's own static field, which
 * newInstance sets. setItem accepts any global index, so one caller can send the same index to
 * both pages to keep their highlights in step.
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

public class DaYunFragment02 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * A separate static field from DaYunFragment01's; each class keeps the handler passed to its
     * own newInstance, and all instances of this class share it.
     */
    private static Handler handler;
    /**
     * Only three rows are bound; they map to global indices 5, 6 and 7.
     */
    private RelativeLayout da_yun_layout01;
    private RelativeLayout da_yun_layout02;
    private RelativeLayout da_yun_layout03;
    private TextView da_yun_text01;
    private TextView da_yun_text02;
    private TextView da_yun_text03;
    private View da_yun_view01;
    private View da_yun_view02;
    private View da_yun_view03;
    private TextView da_yun_yea01;
    private TextView da_yun_yea02;
    private TextView da_yun_yea03;
    /**
     * Empty by default so the size check in onCreateView works without arguments; onCreate
     * replaces both lists.
     */
    private ArrayList<String> dayu_array = new ArrayList<>();
    private ArrayList<String> dayuyea_array = new ArrayList<>();

    /**
     * Same pattern as the first page: the handler goes into the static field and the lists go into
     * the arguments bundle.
     */
    public static final Fragment newInstance(ArrayList<String> param1, ArrayList<String> param2, Handler handler01) {
        handler = handler01;
        Fragment fragment = new DaYunFragment02();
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
            this.dayu_array = getArguments().getStringArrayList(ARG_PARAM1);
            this.dayuyea_array = getArguments().getStringArrayList(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is the same layout the first page uses, so the fourth and fifth rows it contains
        // are left with their layout text and get no listener here.
        View v = inflater.inflate(R.layout.da_yun_fragment, (ViewGroup) null);
        this.da_yun_layout01 = (RelativeLayout) v.findViewById(R.id.da_yun_layout01);
        this.da_yun_layout02 = (RelativeLayout) v.findViewById(R.id.da_yun_layout02);
        this.da_yun_layout03 = (RelativeLayout) v.findViewById(R.id.da_yun_layout03);
        this.da_yun_text01 = (TextView) v.findViewById(R.id.da_yun_text01);
        this.da_yun_text02 = (TextView) v.findViewById(R.id.da_yun_text02);
        this.da_yun_text03 = (TextView) v.findViewById(R.id.da_yun_text03);
        this.da_yun_yea01 = (TextView) v.findViewById(R.id.da_yun_yea01);
        this.da_yun_yea02 = (TextView) v.findViewById(R.id.da_yun_yea02);
        this.da_yun_yea03 = (TextView) v.findViewById(R.id.da_yun_yea03);
        this.da_yun_view01 = v.findViewById(R.id.da_yun_view01);
        this.da_yun_view02 = v.findViewById(R.id.da_yun_view02);
        this.da_yun_view03 = v.findViewById(R.id.da_yun_view03);
        // The check matches the first page's check, but entries 5 to 7 are read, so both lists
        // then need at least eight entries.
        if (this.dayu_array.size() > 1) {
            this.da_yun_text01.setText(this.dayu_array.get(5));
            this.da_yun_text02.setText(this.dayu_array.get(6));
            this.da_yun_text03.setText(this.dayu_array.get(7));
            this.da_yun_yea01.setText(this.dayuyea_array.get(5));
            this.da_yun_yea02.setText(this.dayuyea_array.get(6));
            this.da_yun_yea03.setText(this.dayuyea_array.get(7));
        }
        LayoutOnclick layoutOnclick = new LayoutOnclick();
        this.da_yun_layout01.setOnClickListener(layoutOnclick);
        this.da_yun_layout02.setOnClickListener(layoutOnclick);
        this.da_yun_layout03.setOnClickListener(layoutOnclick);
        return v;
    }

    /**
     * Highlights the row for a global index of 5 to 7 (row 1 to 3 here). An index of 3 or 4 clears
     * the text colors and markers of this page. An index below 3 only resets the text colors and
     * the markers stay as they are. An index above 7 changes nothing.
     */
    public void setItem(int index) {
        // Example: setItem(6) colors da_yun_text02 Text04, the other two user_text, and shows only
        // da_yun_view02.
        if (index >= 3) {
            switch (index) {
                // Cases 3 and 4 do the same thing, clearing the whole page.
                case 3:
                    if (isAdded()) {
                        this.da_yun_text01.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text02.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text03.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_view01.setVisibility(View.INVISIBLE);
                        this.da_yun_view02.setVisibility(View.INVISIBLE);
                        this.da_yun_view03.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                case 4:
                    if (isAdded()) {
                        this.da_yun_text01.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text02.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text03.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_view01.setVisibility(View.INVISIBLE);
                        this.da_yun_view02.setVisibility(View.INVISIBLE);
                        this.da_yun_view03.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                case 5:
                    if (isAdded()) {
                        this.da_yun_text01.setTextColor(getResources().getColor(R.color.Text04));
                        this.da_yun_text02.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text03.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_view01.setVisibility(View.VISIBLE);
                        this.da_yun_view02.setVisibility(View.INVISIBLE);
                        this.da_yun_view03.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                case 6:
                    if (isAdded()) {
                        this.da_yun_text01.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text02.setTextColor(getResources().getColor(R.color.Text04));
                        this.da_yun_text03.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_view01.setVisibility(View.INVISIBLE);
                        this.da_yun_view02.setVisibility(View.VISIBLE);
                        this.da_yun_view03.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                case 7:
                    if (isAdded()) {
                        this.da_yun_text01.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text02.setTextColor(getResources().getColor(R.color.user_text));
                        this.da_yun_text03.setTextColor(getResources().getColor(R.color.Text04));
                        this.da_yun_view01.setVisibility(View.INVISIBLE);
                        this.da_yun_view02.setVisibility(View.INVISIBLE);
                        this.da_yun_view03.setVisibility(View.VISIBLE);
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
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reports global indices 5 to 7, so the handler can tell this page's taps from the first
     * page's taps even though both use what = 4.
     */
    class LayoutOnclick implements View.OnClickListener {
        LayoutOnclick() {
        }

        @Override
        public void onClick(View v) {
            Message message = DaYunFragment02.handler.obtainMessage();
            message.what = 4;
            switch (v.getId()) {
                case R.id.da_yun_layout01:
                    DaYunFragment02.this.setItem(5);
                    message.arg1 = 5;
                    break;
                case R.id.da_yun_layout02:
                    DaYunFragment02.this.setItem(6);
                    message.arg1 = 6;
                    break;
                case R.id.da_yun_layout03:
                    // Here arg1 is set before setItem runs, unlike the cases above; the order has
                    // no effect because setItem does not touch the message.
                    message.arg1 = 7;
                    DaYunFragment02.this.setItem(7);
                    break;
            }
            // Queued on the handler's looper, so the receiver handles it after this click returns.
            DaYunFragment02.handler.sendMessage(message);
        }
    }
}
