/*
 * Serves the fragments of the given list, held by reference, as pager pages through the
 * state-saving pager adapter.
 */
package yiqi.bazi.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager from a list of fragments; after the list changes, notifyDataSetChanged
 * rebuilds the pages.
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the current page is resumed; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as gone on each notifyDataSetChanged, so
        // all pages are taken down and fetched again through getItem.
        return POSITION_NONE;
    }
}
