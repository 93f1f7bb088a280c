// Stand-in for the not-served library com.kongzue.dialog.v2: shows a layout in an android.app.Dialog and lets the caller bind its views.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class CustomDialog {

    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private final Dialog dialog;

    private CustomDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static CustomDialog show(Context context, int layoutRes, BindView bindView) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog.setContentView(rootView);
        CustomDialog customDialog = new CustomDialog(dialog);
        if (bindView != null) {
            bindView.onBind(customDialog, rootView);
        }
        dialog.show();
        return customDialog;
    }

    public void doDismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
