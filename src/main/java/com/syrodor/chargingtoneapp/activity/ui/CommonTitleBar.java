/*
 * Reusable title bar that inflates its own layout into itself and binds the title text, back arrow
 * and inner root container. Every constructor pads the top by the status bar height. The
 * two-argument constructor also applies the TitleBar styled attributes for title, background,
 * arrow and padding. Children declared inside the bar in XML are redirected into the inner root. A
 * tap on the arrow goes to a registered listener, or else to the host Activity's back handling.
 */
package com.syrodor.chargingtoneapp.activity.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrodor.chargingtoneapp.R;

public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.arrow_view)
    ImageView arrowView;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Optional; while null, an arrow tap falls back to the Activity's onBackPressed.
     */
    private OnBackPressListener mListener;

    public CommonTitleBar(Context context) {
        super(context);
        init();
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Reads run after init, because they write into the views it bound.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // Index 7 is read as the title and applied only when present, otherwise the inflated
        // layout's text stays.
        CharSequence title = typedArray.getString(7);
        if (title != null) {
            setTitle(title);
        }
        Drawable background = typedArray.getDrawable(0);
        if (background != null) {
            setBackground(background);
        } else {
            // Used whenever index 0 yields no drawable.
            setBackgroundColor(getResources().getColor(R.color.title_bg_color));
        }
        // Defaults to true, so the arrow shows unless the attribute turns it off. INVISIBLE still
        // reserves the arrow's space.
        boolean showBackArrow = typedArray.getBoolean(6, true);
        if (!showBackArrow) {
            arrowView.setVisibility(INVISIBLE);
        } else {
            arrowView.setVisibility(VISIBLE);
            Drawable backArrow = typedArray.getDrawable(5);
            if (backArrow != null) {
                arrowView.setImageDrawable(backArrow);
            }
        }
        // Each side defaults to the root's current padding, so an unset attribute leaves that side
        // unchanged.
        int paddingStart = typedArray.getDimensionPixelSize(1, root.getPaddingLeft());
        int paddingTop = typedArray.getDimensionPixelSize(2, root.getPaddingTop());
        int paddingEnd = typedArray.getDimensionPixelSize(3, root.getPaddingRight());
        int paddingBottom = typedArray.getDimensionPixelSize(4, root.getPaddingBottom());
        root.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        // Recycling must follow the last read, since the array can't be used afterwards.
        typedArray.recycle();
    }

    /**
     * Unlike the two-argument form, this one applies no styled attributes.
     */
    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this bar sends the inflated children through the addView override below.
        LayoutInflater.from(getContext()).inflate(R.layout.view_common_title_bar, this, true);
        ButterKnife.bind(this);
        setId(R.id.title_bar);
        // The status bar height becomes the top padding and the other sides are kept, so content
        // is drawn below the status bar.
        setPadding(getPaddingLeft(), DisplayUtil.getStatusBarHeight(getContext()), getPaddingRight(), getPaddingBottom());
        arrowView.setOnClickListener(this);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // A child with the root id goes into the bar itself. Any other child goes into root, which
        // must already be bound. XML children of the bar are added after the constructor returns,
        // so they land in root.
        if (child.getId() == R.id.root) {
            super.addView(child, params);
        } else {
            root.addView(child, params);
        }
    }

    public void setOnBackPressListener(OnBackPressListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    /**
     * Only the arrow has this listener. A registered listener replaces the default back handling
     * instead of running beside it.
     */
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onBackPress();
        } else {
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        }
    }

    /**
     * The handler is empty, but binding it still gives root a click listener, which makes root
     * clickable, so taps on the bar are consumed there.
     */
    @OnClick(R.id.root)
    public void onViewClicked() {
    }

    public interface OnBackPressListener {
        void onBackPress();
    }
}
