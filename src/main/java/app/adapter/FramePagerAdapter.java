/*
 * Serves a fixed list of fragments to a ViewPager, page position equal to list index.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments (frame categories, gallery tabs, shop tabs).
 */
public class FramePagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;

    public FramePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behaviour only the visible page's fragment is resumed; the others go no
        // further than started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
