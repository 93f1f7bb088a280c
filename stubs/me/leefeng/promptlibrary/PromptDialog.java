// Stand-in for the not-served library me.leefeng.promptlibrary: a small message dialog; error, success and info messages close by themselves, loading stays until dismiss().
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

public class PromptDialog {

    private static final long SHOW_TIME = 1500;

    private final Activity activity;
    private final Dialog dialog;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = this::dismiss;
    private long viewAnimDuration = 300;

    public PromptDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        dialog.setContentView(textView);
    }

    public void setViewAnimDuration(long duration) {
        viewAnimDuration = duration;
    }

    public void showError(String msg) {
        show(msg, true);
    }

    public void showSuccess(String msg) {
        show(msg, true);
    }

    public void showInfo(String msg) {
        show(msg, true);
    }

    public void showLoading(String msg) {
        show(msg, false);
    }

    public void dismiss() {
        handler.removeCallbacks(autoDismiss);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Every kind shows only plain text, without the library's icon per kind, loading spinner or
     * show and hide animation, and viewAnimDuration here only lengthens the auto-close delay.
     */
    private void show(String msg, boolean autoClose) {
        handler.removeCallbacks(autoDismiss);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        textView.setText(msg);
        dialog.setCancelable(autoClose);
        dialog.show();
        if (autoClose) {
            handler.postDelayed(autoDismiss, SHOW_TIME + viewAnimDuration);
        }
    }
}
