/*
 * A fragment that shows up to ten rows from a list of strings passed as arguments. Each string is
 * split into a year line and a two-line text cell. The ten year views and the ten text views are
 * gathered into two arrays with matching indices, and one loop in onCreateView fills row i from
 * list entry i. The fragment takes no handler and sends no messages.
 */
package yiqi.bazi.ui.paipan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import yiqi.bazi.R;

public class DaYunLiuNianFragment01 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private TextView dayunliunia01;
    private TextView dayunliunia02;
    private TextView dayunliunia03;
    private TextView dayunliunia04;
    private TextView dayunliunia05;
    private TextView dayunliunia06;
    private TextView dayunliunia07;
    private TextView dayunliunia08;
    private TextView dayunliunia09;
    private TextView dayunliunia10;
    private TextView dayunliunia_text01;
    private TextView dayunliunia_text02;
    private TextView dayunliunia_text03;
    private TextView dayunliunia_text04;
    private TextView dayunliunia_text05;
    private TextView dayunliunia_text06;
    private TextView dayunliunia_text07;
    private TextView dayunliunia_text08;
    private TextView dayunliunia_text09;
    private TextView dayunliunia_text10;
    /**
     * Set only from the arguments in onCreate, so it stays null if no arguments were set;
     * onCreateView needs it to be non-null.
     */
    ArrayList<String> list;
    /**
     * Fixed at ten slots, one per row; onCreateView fills them so the loop can reach row i by
     * index.
     */
    TextView[] dayunliunia = new TextView[10];
    TextView[] dayunliunia_text = new TextView[10];

    /**
     * Only the list is stored; unlike the row-list pages, there is no handler to pass.
     */
    public static final Fragment newInstance(ArrayList<String> param1) {
        Fragment fragment = new DaYunLiuNianFragment01();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.list = getArguments().getStringArrayList(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.da_yun_liu_nian, (ViewGroup) null);
        this.dayunliunia01 = (TextView) v.findViewById(R.id.dayunliunia01);
        this.dayunliunia02 = (TextView) v.findViewById(R.id.dayunliunia02);
        this.dayunliunia03 = (TextView) v.findViewById(R.id.dayunliunia03);
        this.dayunliunia04 = (TextView) v.findViewById(R.id.dayunliunia04);
        this.dayunliunia05 = (TextView) v.findViewById(R.id.dayunliunia05);
        this.dayunliunia06 = (TextView) v.findViewById(R.id.dayunliunia06);
        this.dayunliunia07 = (TextView) v.findViewById(R.id.dayunliunia07);
        this.dayunliunia08 = (TextView) v.findViewById(R.id.dayunliunia08);
        this.dayunliunia09 = (TextView) v.findViewById(R.id.dayunliunia09);
        this.dayunliunia10 = (TextView) v.findViewById(R.id.dayunliunia10);
        this.dayunliunia_text01 = (TextView) v.findViewById(R.id.dayunliunia_text01);
        this.dayunliunia_text02 = (TextView) v.findViewById(R.id.dayunliunia_text02);
        this.dayunliunia_text03 = (TextView) v.findViewById(R.id.dayunliunia_text03);
        this.dayunliunia_text04 = (TextView) v.findViewById(R.id.dayunliunia_text04);
        this.dayunliunia_text05 = (TextView) v.findViewById(R.id.dayunliunia_text05);
        this.dayunliunia_text06 = (TextView) v.findViewById(R.id.dayunliunia_text06);
        this.dayunliunia_text07 = (TextView) v.findViewById(R.id.dayunliunia_text07);
        this.dayunliunia_text08 = (TextView) v.findViewById(R.id.dayunliunia_text08);
        this.dayunliunia_text09 = (TextView) v.findViewById(R.id.dayunliunia_text09);
        this.dayunliunia_text10 = (TextView) v.findViewById(R.id.dayunliunia_text10);
        // A local alias of the field array, so the writes below fill the field itself.
        TextView[] yearViews = this.dayunliunia;
        yearViews[0] = this.dayunliunia01;
        yearViews[1] = this.dayunliunia02;
        yearViews[2] = this.dayunliunia03;
        yearViews[3] = this.dayunliunia04;
        yearViews[4] = this.dayunliunia05;
        yearViews[5] = this.dayunliunia06;
        yearViews[6] = this.dayunliunia07;
        yearViews[7] = this.dayunliunia08;
        yearViews[8] = this.dayunliunia09;
        yearViews[9] = this.dayunliunia10;
        TextView[] textViews = this.dayunliunia_text;
        textViews[0] = this.dayunliunia_text01;
        textViews[1] = this.dayunliunia_text02;
        textViews[2] = this.dayunliunia_text03;
        textViews[3] = this.dayunliunia_text04;
        textViews[4] = this.dayunliunia_text05;
        textViews[5] = this.dayunliunia_text06;
        textViews[6] = this.dayunliunia_text07;
        textViews[7] = this.dayunliunia_text08;
        textViews[8] = this.dayunliunia_text09;
        textViews[9] = this.dayunliunia_text10;
        // Each entry starts with a four-character year, followed by the two characters shown stacked
        for (int i = 0; i < this.list.size(); i++) {
            // Trimming first means padding cannot shift the four-character year split.
            String str = this.list.get(i).trim();
            String year = str.substring(0, 4);
            String liuer = str.substring(4);
            this.dayunliunia[i].setText(year);
            this.dayunliunia_text[i].setText(liuer.substring(0, 1) + "\n" + liuer.substring(1));
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class LayoutOnclick implements View.OnClickListener {
        LayoutOnclick() {
        }

        @Override
        public void onClick(View v) {
        }
    }
}
