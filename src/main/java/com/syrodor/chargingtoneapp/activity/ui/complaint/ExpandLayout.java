package com.syrodor.chargingtoneapp.activity.ui.complaint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The expandable part of a complaint order row; laid out as a plain LinearLayout.
 */
public class ExpandLayout extends LinearLayout {

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
