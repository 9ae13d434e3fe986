/*
 * Static description page for the fruit part of the tree: its content is entirely the
 * fragment_desc_fruit layout, with empty initView and lazyLoadData.
 */
package yiqi.bazi.ui.marriage.desc;

import android.os.Bundle;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseFragment;

public class DescFruitFragment extends BaseFragment {


    /**
     * Sets an empty argument Bundle so that getArguments returns a non-null value.
     */
    public static DescFruitFragment newInstance() {
        Bundle args = new Bundle();
        DescFruitFragment fragment = new DescFruitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_desc_fruit;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoadData() {

    }
}
