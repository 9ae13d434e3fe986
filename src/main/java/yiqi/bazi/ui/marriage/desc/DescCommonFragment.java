/*
 * Shows one description page of the marriage tree for a part chosen by an int type passed in the
 * argument Bundle. initView reads the type back and shows either the root layout or a single
 * image. It then fills the image, element label and description from lookup tables in Constants
 * keyed by that type. For the branch and worm types, a fixed text then overwrites whatever the
 * table gave.
 */
package yiqi.bazi.ui.marriage.desc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseFragment;
import yiqi.bazi.base.Constants;

public class DescCommonFragment extends BaseFragment {
    /**
     * Type codes stored under "type" in the argument Bundle and used as keys into the Constants
     * maps; TreeDescActivity creates a page for each of the five.
     */
    public final static int type_root = 1;
    public final static int type_trunk = 2;
    public final static int type_branch = 3;
    public final static int type_worm = 4;
    public final static int type_knife = 5;

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_root_l2)
    ImageView ivRootL2;
    @BindView(R.id.iv_root_m2)
    ImageView ivRootM2;
    @BindView(R.id.iv_root_s2)
    ImageView ivRootS2;
    @BindView(R.id.iv_root_z2)
    ImageView ivRootZ2;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_element)
    TextView tvElement;
    int type;
    boolean isGreen = false;

    /**
     * Packs the type and flag into the arguments rather than into fields, so the system can
     * restore them when it re-creates the fragment.
     */
    public static DescCommonFragment newInstance(int type, boolean isGreen) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isGreen", isGreen);
        DescCommonFragment fragment = new DescCommonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_desc_common;
    }

    @Override
    protected void initView() {
        // Arguments must have been set through newInstance. A missing type defaults to 0, which
        // matches none of the type constants, so the visibility checks below pick the single image
        // view.
        type = getArguments().getInt("type", 0);
        isGreen = getArguments().getBoolean("isGreen", false);

        // Only the root type shows the multi-image root layout; every other type hides it and
        // shows the single image instead, so exactly one of the two is visible.
        rlRoot.setVisibility(type == type_root ? View.VISIBLE : View.GONE);
        ivImage.setVisibility(type == type_root ? View.GONE : View.VISIBLE);
        // Each lookup is guarded by containsKey, so a type absent from a map leaves that view as
        // the layout defines it.
        if (Constants.tree_desc_element_icon_map.containsKey(type)) {
            ivImage.setImageDrawable(ContextCompat.getDrawable(getContext(), Constants.tree_desc_element_icon_map.get(type)));
        }
        if (Constants.tree_desc_element_map.containsKey(type)) {
            tvElement.setText(Constants.tree_desc_element_map.get(type));
        }
        if (Constants.tree_desc_element_desc_map.containsKey(type)) {
            tvDesc.setText(getString(Constants.tree_desc_element_desc_map.get(type)));
        }
        // This runs after the table lookup, so for branch and worm these literal texts replace any
        // description taken from tree_desc_element_desc_map.
        if (type_branch == type) {
            tvDesc.setText("代表异性缘，原局婚姻树最多7个树枝、现局婚姻树注意物极必反，也可能很多6、7个树枝的异性缘很弱，也可能0树枝的异性缘很旺，这就是特殊格局演变。");
        } else if (type_worm == type) {
            tvDesc.setText("代表智慧聪明才艺等些优点，更代表贪于享乐不能节制，感情上已陷入困境，特别是女命婚姻多曲折。如果有2只以上就是偏多的，影响较大，当遇到3只以上时，有必要进行生辰干支分析是不是演变为物极必反格局，女命如果形成反格，人会非常漂亮智慧又旺夫旺子。");
        }
    }

    @Override
    protected void lazyLoadData() {

    }
}
