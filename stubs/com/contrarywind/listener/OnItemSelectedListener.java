// Stand-in for Android-PickerView 4.x wheel (com.contrarywind.listener.OnItemSelectedListener):
// told the index a WheelView settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
