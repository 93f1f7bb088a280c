package com.syrodor.chargingtoneapp.component;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose lines are stretched to both edges (the last line of a paragraph stays as is).
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        this(context, null);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Chinese text has no spaces between words, so it is stretched between characters.
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_CHARACTER);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
