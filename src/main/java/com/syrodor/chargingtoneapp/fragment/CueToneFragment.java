/*
 * Shows five tabbed pages. onCreateView inflates the layout and initView builds the five tab
 * titles from string resources. initView then gives the titles to ListPagerAdapter together with
 * this fragment's child fragment manager and binds the TabLayout to the pager, so each tab takes
 * its label from the adapter.
 */
package com.syrodor.chargingtoneapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.adapter.CueToneAdapter;
import com.syrodor.chargingtoneapp.adapter.ListPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CueToneFragment extends Fragment {

    private CueToneAdapter adapter;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // resolved against container. The returned view is attached by the framework.
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.cue_tone_fragment, null);
        initView(mView);
        return mView;
    }

    private void initView(View v) {

        ViewPager viewPager = v.findViewById(R.id.view_pager);
        List<String> mTitleList = new ArrayList<>();
        mTitleList.add(getString(R.string.tab_name01));
        mTitleList.add(getString(R.string.tab_name02));
        mTitleList.add(getString(R.string.tab_name03));
        mTitleList.add(getString(R.string.tab_name04));
        mTitleList.add(getString(R.string.tab_name05));

        // The adapter receives the child fragment manager, which scopes its fragment transactions
        // to this fragment rather than to the activity.
        viewPager.setAdapter(new ListPagerAdapter(getChildFragmentManager(), mTitleList));
        // viewPager 要及时与tabLayout匹配
        TabLayout tabLayout = v.findViewById(R.id.tab_layout);
        // setupWithViewPager runs after setAdapter so the tabs are created from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
        // 设置标签普通与选中时的文字颜色
        tabLayout.setTabTextColors(getResources().getColor(R.color.txtNatr), getResources().getColor(R.color.rent_sm));

        // Scrollbar thickness is given in pixels.
        tabLayout.setScrollBarSize(14);

    }


}
