/*
 * Shows an expert's three text descriptions and three star scores from a YiwenExpertBean passed in
 * the fragment arguments. newInstance stores the bean under the key "YiwenExpertBean". onCreate
 * reads it back into bean. onCreateView inflates the layout and fills each TextView and StarBar
 * pair. If no bean was passed, the views keep whatever the layout gives them.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import yiqi.bazi.R;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.widgets.StarBar;

import selnovio.com.mylibrary.urils.ViewUtls;

public class BaozhangFragment extends Fragment {
    private StarBar starbar;
    private StarBar starbar2;
    private StarBar starbar3;
    private TextView tv_des;
    private TextView tv_des2;
    private TextView tv_des3;

    YiwenExpertBean bean = null;

    /**
     * The bean must be Serializable because it travels in the arguments Bundle, which lets the
     * fragment be recreated with the same data.
     */
    public static BaozhangFragment newInstance(YiwenExpertBean bean) {
        BaozhangFragment fragment = new BaozhangFragment();
        Bundle args = new Bundle();
        args.putSerializable("YiwenExpertBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    public BaozhangFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bean = (YiwenExpertBean) getArguments().getSerializable("YiwenExpertBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout_ attributes on the layout's root view are
        // not applied.
        View view = inflater.inflate(R.layout.fragment_baozhang, null);
        starbar = (StarBar) ViewUtls.find(view, R.id.starbar);
        starbar2 = (StarBar) ViewUtls.find(view, R.id.starbar2);
        starbar3 = (StarBar) ViewUtls.find(view, R.id.starbar3);
        tv_des = (TextView) ViewUtls.find(view, R.id.tv_des);
        tv_des2 = (TextView) ViewUtls.find(view, R.id.tv_des2);
        tv_des3 = (TextView) ViewUtls.find(view, R.id.tv_des3);

        // Views are only filled when a bean arrived, so a fragment made with the empty constructor
        // shows the bare layout.
        if (bean != null) {
            tv_des.setText(bean.getProDesc());
            tv_des2.setText(bean.getEffDesc());
            tv_des3.setText(bean.getUserDesc());
            // Each score is narrowed to float for setStarMark, so fractional scores such as 4.5
            // are passed through.
            starbar.setStarMark((float) bean.getProScore());
            starbar2.setStarMark((float) bean.getEffScore());
            starbar3.setStarMark((float) bean.getUserScore());
        }
        return view;
    }
}
