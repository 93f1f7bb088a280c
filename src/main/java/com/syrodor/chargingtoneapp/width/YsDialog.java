/*
 * Gates the app's start on consent: the agreement flag lives in the default SPUtils preferences
 * under ys_agreed, and the caller's listener gets success or error.
 */
package com.syrodor.chargingtoneapp.width;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;

/**
 * 隐私政策同意弹窗: shown once; after 同意 the agreement is remembered and later starts go straight
 * to success().
 */
public class YsDialog {

    private static final String KEY_AGREED = "ys_agreed";

    public interface YsDialogListener {
        void success();

        void error();
    }

    public static void showYsDialog(Activity activity, YsDialogListener listener) {
        // Once the user has agreed, success runs at once and no dialog is built.
        if (SPUtils.getInstance().getBoolean(KEY_AGREED, false)) {
            listener.success();
            return;
        }
        // Not cancelable, so back presses and outside taps cannot close it without a choice.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("欢迎使用！我们非常重视您的个人信息和隐私保护。在使用本应用前，请您仔细阅读《用户协议》和《隐私政策》，"
                        + "您可在“我的-设置”中随时查看。点击“同意”即表示您已阅读并同意上述协议。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Stored before success runs; refusing stores nothing, so the dialog appears
                    // again on the next start.
                    SPUtils.getInstance().put(KEY_AGREED, true);
                    dialog.dismiss();
                    listener.success();
                })
                .setNegativeButton("不同意", (dialog, which) -> {
                    dialog.dismiss();
                    listener.error();
                })
                .show();
    }
}
