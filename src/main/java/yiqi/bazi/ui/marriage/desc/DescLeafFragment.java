/*
 * Leaf description page that keeps its layout text unless the isGreen argument is true. In that
 * case, initView replaces the count text and both change headings with fixed strings.
 */
package yiqi.bazi.ui.marriage.desc;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseFragment;

public class DescLeafFragment extends BaseFragment {


    @BindView(R.id.tv_desc_change1)
    TextView tvDescChange1;
    @BindView(R.id.tv_desc_change2)
    TextView tvDescChange2;
    @BindView(R.id.tv_desc_count)
    TextView tvDescCount;
    /**
     * Read from the arguments in initView; it is false by default and also when the argument is
     * missing.
     */
    boolean isGreen = false;

    public static DescLeafFragment newInstance(boolean isGreen) {
        Bundle args = new Bundle();
        args.putBoolean("isGreen", isGreen);
        DescLeafFragment fragment = new DescLeafFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_desc_leaf;
    }

    @Override
    protected void initView() {
        isGreen = getArguments().getBoolean("isGreen", false);

        // With isGreen false nothing is set here, so the three views show whatever
        // fragment_desc_leaf defines.
        if (isGreen) {
            tvDescCount.setText("婚姻树中叶子出现5~40片，叶子越多代表利弊信息越强，反之数量越少代表利弊信息越弱。");
            tvDescChange1.setText("遇到以下情况说明先逆后吉，先坏后好");
            tvDescChange2.setText("遇到以下情况说明先吉后逆，先好后坏");
        }
    }

    @Override
    protected void lazyLoadData() {

    }
}
