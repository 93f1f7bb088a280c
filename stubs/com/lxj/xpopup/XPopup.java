// Stand-in for the not-served library com.lxj.xpopup: builds a confirm dialog (android.app.AlertDialog) that runs the given confirm and cancel listeners.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns a plain AlertDialog, where XPopup returns its own ConfirmPopupView; as with the
         * library, nothing appears until the caller calls show().
         */
        public AlertDialog asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                     CharSequence confirmText, OnConfirmListener confirmListener,
                                     OnCancelListener cancelListener, boolean isHideCancel) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(confirmText, (dialog, which) -> {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    });
            if (!isHideCancel) {
                builder.setNegativeButton(cancelText, (dialog, which) -> {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                });
            }
            return builder.create();
        }
    }
}
