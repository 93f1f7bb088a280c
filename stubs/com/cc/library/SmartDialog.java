// Stand-in for the not-served library com.cc.library: a fluent builder that shows a layout in an android.app.Dialog (padding, gravity, dim, outside-cancel applied; the other options are accepted and ignored).
package com.cc.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SmartDialog extends BaseSmartDialog {

    private Context context;
    private int layoutRes;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private boolean backgroundResEnable;
    private boolean cancelableOutside = true;
    private int gravity = Gravity.CENTER;
    private float dimAmount = 0.5f;
    private View rootView;

    public SmartDialog init(Context context) {
        this.context = context;
        return this;
    }

    public SmartDialog recyclerViewOrientation(int orientation) {
        return this;
    }

    public SmartDialog layoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public SmartDialog padding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        return this;
    }

    public SmartDialog backgroundResEnable(boolean enable) {
        backgroundResEnable = enable;
        return this;
    }

    public SmartDialog animEnable(boolean enable) {
        return this;
    }

    public SmartDialog cancelVisible(boolean visible) {
        return this;
    }

    public SmartDialog titleVisible(boolean visible) {
        return this;
    }

    public SmartDialog cancelableOutside(boolean cancelable) {
        cancelableOutside = cancelable;
        return this;
    }

    public SmartDialog titleGravity(int gravity) {
        return this;
    }

    public SmartDialog gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SmartDialog titleColor(int colorRes) {
        return this;
    }

    public SmartDialog dimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public SmartDialog itemOrientation(int orientation) {
        return this;
    }

    public SmartDialog display() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(context).inflate(layoutRes, null);
        if (backgroundResEnable && rootView.getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(24f);
            rootView.setBackground(background);
        }
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(dimAmount);
        dialog.show();
        return this;
    }

    public SmartDialog animDuration(long duration) {
        return this;
    }

    public SmartDialog bindViewListener(BindViewListener listener) {
        if (listener != null && rootView != null) {
            listener.bind(rootView, this);
        }
        return this;
    }
}
