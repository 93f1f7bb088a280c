// Stand-in for the not-served library com.lxj.xpopup: called when the cancel button is pressed.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
