/*
 * Preface page of the tree description. initView swaps in a long preface text when isGreen is set,
 * and tapping the tv_to_old view opens MarriageResult2Activity. The tap reaches onViewClicked
 * through the listener that the generated binding attaches.
 */
package yiqi.bazi.ui.marriage.desc;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseFragment;
import yiqi.bazi.ui.tree.MarriageResult2Activity;

public class DescPreFaceFragment extends BaseFragment {


    @BindView(R.id.tv_to_old)
    TextView tvToOld;
    @BindView(R.id.tv_preface)
    TextView tvPreface;
    boolean isGreen = false;

    public static DescPreFaceFragment newInstance(boolean isGreen) {
        Bundle args = new Bundle();
        args.putBoolean("isGreen", isGreen);
        DescPreFaceFragment fragment = new DescPreFaceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_desc_preface;
    }

    @Override
    protected void initView() {
        // A missing argument counts as false, which leaves the layout's own preface text in place.
        isGreen = getArguments().getBoolean("isGreen", false);

        if (isGreen) {
            // Two newlines separate the two paragraphs, and each paragraph opens with leading
            // spaces as an indent.
            String str = "       本婚姻树推论系统是根据命理经典巨著《渊海子平》、《滴天髓》中的旷世理论，再结合发明者多年的实验经验将整个格局中代表婚姻的信息精确提炼出来，再通过本软件自动生成的婚姻推论工具，整个婚姻树栩栩如生，解决了因不同人士对传统干支理论理解力不同而得出不同结论的问题，并将婚姻中存在的各种有利因素和不利因素分别用树的根、干、枝、叶、花、果、刀子、虫子等八个部分生动形象的表现出来，让你更简单、更直观地了解自己一生的婚姻状况；其中根、干、叶、果四部分是基本的固定信息，在每个人的格局中均有体现，但枝、花、刀子、虫子四部分为浮动信息，并不是每个人所共有的，但却对一生的婚姻质量起到至关重要的作用。\n" +
                    "\n" +
                    "       这棵婚姻树将会揭秘你一生中所有的婚姻信息，比如恋爱？结婚？婚姻基础稳不稳固？婚姻质量如何？是否会出现婚姻危机？婚姻危机出现的时间早还是晚？爱人是怎样的一个人？是不是对你体贴入微？最佳伴侣出现在何方？你的异性缘如何？";
            tvPreface.setText(str);
        }

    }

    @Override
    protected void lazyLoadData() {

    }


    /**
     * Called through a ButterKnife debouncing listener, so rapid repeated taps are filtered before
     * they reach here.
     */
    @OnClick(R.id.tv_to_old)
    public void onViewClicked() {
        MarriageResult2Activity.start(getContext());
    }
}
