/*
 * Static description page for the flower part of the tree: all of its content comes from the
 * fragment_desc_flower layout, and initView and lazyLoadData do nothing.
 */
package yiqi.bazi.ui.marriage.desc;

import android.os.Bundle;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseFragment;

public class DescFlowerFragment extends BaseFragment {


    /**
     * The arguments are an empty Bundle, so getArguments is still non-null for this fragment.
     */
    public static DescFlowerFragment newInstance() {
        Bundle args = new Bundle();
        DescFlowerFragment fragment = new DescFlowerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_desc_flower;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoadData() {

    }
}
