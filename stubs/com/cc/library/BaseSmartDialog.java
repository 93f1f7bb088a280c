// Stand-in for the not-served library com.cc.library: the shown dialog handed to a BindViewListener; cancel() closes it.
package com.cc.library;

import android.app.Dialog;

public class BaseSmartDialog {

    protected Dialog dialog;

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
