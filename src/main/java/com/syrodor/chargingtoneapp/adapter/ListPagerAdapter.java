/*
 * Supplies the tab pages of a ViewPager: one fragment per title, created on first request and kept
 * in a position-keyed cache so later getItem calls return the same instance. Page count and titles
 * both come from the titles list.
 */
package com.syrodor.chargingtoneapp.adapter;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syrodor.chargingtoneapp.fragment.tabfragment.FunnyFragment;
import com.syrodor.chargingtoneapp.fragment.tabfragment.GirlFragment;
import com.syrodor.chargingtoneapp.fragment.tabfragment.LolitaFragment;
import com.syrodor.chargingtoneapp.fragment.tabfragment.QuadraticElementFragment;
import com.syrodor.chargingtoneapp.fragment.tabfragment.VitalityFragment;

import java.util.List;

public class ListPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitles;
    /**
     * Never cleared, so cached fragments stay referenced by the adapter for its whole life.
     */
    private SparseArrayCompat<Fragment> mFragments = new SparseArrayCompat<>();

    public ListPagerAdapter(FragmentManager fm, List<String> titles) {
        // With this behavior only the current page's fragment is resumed; the others stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 1:
                    fragment = new VitalityFragment();
                    break;
                case 2:
                    fragment = new GirlFragment();
                    break;
                case 3:
                    fragment = new QuadraticElementFragment();
                    break;
                case 4:
                    fragment = new FunnyFragment();
                    break;
                // Position 0 and every position above 4 fall here; with seven titles, for example,
                // positions 0, 5 and 6 each get a separate LolitaFragment.
                default:
                    fragment = new LolitaFragment();
                    break;
            }

            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
