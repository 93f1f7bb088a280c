// Stand-in for the maker's framework (not served anywhere): app-store rating; no app store here, so a plain dialog says so.
package com.zsxf.framework.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class EvaluateDialogUtil {
    public static void showEvaluateDialog(Activity activity, DialogInterface.OnDismissListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("评价")
                .setMessage("此处没有可用的应用市场")
                .setPositiveButton("确定", null)
                .setOnDismissListener(listener)
                .show();
    }
}
