// Stand-in for the not-served library com.cc.library: lets the caller bind the views of a shown SmartDialog.
package com.cc.library;

import android.view.View;

public interface BindViewListener {
    void bind(View view, BaseSmartDialog dialog);
}
