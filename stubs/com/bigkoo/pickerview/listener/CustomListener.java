// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.listener.CustomListener):
// given the view inflated from the layout passed to setLayoutRes, to set it up.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
