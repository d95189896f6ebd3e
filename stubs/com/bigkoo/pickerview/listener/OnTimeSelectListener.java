// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.listener.OnTimeSelectListener):
// told the chosen date when the user confirms a time picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
