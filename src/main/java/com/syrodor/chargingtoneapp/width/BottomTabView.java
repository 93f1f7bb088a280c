/*
 * Builds a horizontal tab bar from caller-made TabItemViews and keeps it in step with an optional
 * ViewPager. When a pager is attached, a tap only moves the pager, and the pager's page-change
 * callback then marks the tab. With no pager, the tap marks the tab directly. updatePosition is
 * the only place that sets each tab's selected look.
 */
package com.syrodor.chargingtoneapp.width;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab row: equally wide icon + text tabs; a tap selects the pager's page and the pager's
 * page changes mark the matching tab as selected.
 */
public class BottomTabView extends LinearLayout {

    /**
     * After setTabItemViews this holds the caller's list itself, not a copy.
     */
    private List<TabItemView> tabItemViews = new ArrayList<>();
    private ViewPager viewPager;

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabItemViews(List<TabItemView> tabItemViews) {
        this.tabItemViews = tabItemViews;
        removeAllViews();
        for (int i = 0; i < tabItemViews.size(); i++) {
            // Copied into a final local so that each click lambda keeps its own index.
            final int position = i;
            TabItemView tabItemView = tabItemViews.get(i);
            tabItemView.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                } else {
                    updatePosition(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row; for example, three
            // tabs on a 360dp row get 120dp each.
            addView(tabItemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePosition(position);
            }
        });
        // The listener fires only on later page changes, so the page that is current now is marked
        // straight away.
        updatePosition(viewPager.getCurrentItem());
    }

    /**
     * Exactly one tab is selected when position is inside the list; an out-of-range position
     * leaves every tab unselected.
     */
    private void updatePosition(int position) {
        for (int i = 0; i < tabItemViews.size(); i++) {
            tabItemViews.get(i).setSelectedState(i == position);
        }
    }

    /**
     * One tab: icon above title; colours and icons are resource ids.
     */
    public static class TabItemView extends LinearLayout {
        private final int colorNormal;
        private final int colorSelected;
        private final int iconNormal;
        private final int iconSelected;
        private final ImageView imageView;
        private final TextView textView;

        public TabItemView(Context context, String title, int colorNormal, int colorSelected, int iconNormal, int iconSelected) {
            super(context);
            this.colorNormal = colorNormal;
            this.colorSelected = colorSelected;
            this.iconNormal = iconNormal;
            this.iconSelected = iconSelected;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            // 24dp in pixels; for example, 48px at xhdpi, where one dp is two pixels.
            int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            imageView = new ImageView(context);
            addView(imageView, new LayoutParams(iconSize, iconSize));
            textView = new TextView(context);
            textView.setText(title);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Every tab starts unselected until updatePosition marks it.
            setSelectedState(false);
        }

        public void setSelectedState(boolean selected) {
            imageView.setImageResource(selected ? iconSelected : iconNormal);
            // colorNormal and colorSelected go through ContextCompat.getColor, so they must be
            // colour resource ids, not ARGB values.
            textView.setTextColor(ContextCompat.getColor(getContext(), selected ? colorSelected : colorNormal));
        }
    }
}
