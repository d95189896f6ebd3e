// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView): wheels for the
// year, month, day, hour, minute and second fields that setType turns on, within setRangDate's range;
// confirming hands the chosen Date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final int[] minValues = new int[6];
    /** The picker's content: the custom layout given to setLayoutRes, or the row of wheels. */
    private View timePickerView;

    public TimePickerView(PickerOptions options) {
        super(options);
        timePickerView = inflateCustomLayout();
        if (timePickerView != null) return;
        addTitleBar();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        String[] labels = {options.labelYear, options.labelMonth, options.labelDay, options.labelHours, options.labelMinutes, options.labelSeconds};
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(options.cyclic);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setLabel(labels[i]);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        wheels[0].setOnItemSelectedListener(index -> updateDays());
        wheels[1].setOnItemSelectedListener(index -> updateDays());
        row.setPadding(dp(8), 0, dp(8), 0);
        contentContainer.addView(row);
        timePickerView = row;
        setRange(0, options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900, options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100);
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private void setRange(int wheel, int min, int max) {
        minValues[wheel] = min;
        wheels[wheel].setAdapter(new NumericWheelAdapter(min, max));
    }

    private int value(int wheel) {
        return minValues[wheel] + wheels[wheel].getCurrentItem();
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, 1);
        int day = Math.min(value(2), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        setRange(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setCurrentItem(day - 1);
    }

    /** Shows this date on the wheels. */
    public void setDate(Calendar date) {
        if (wheels[0] == null) return;
        mPickerOptions.date = date;
        for (int i = 0; i < 6; i++) {
            int v = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setCurrentItem(v - minValues[i]);
        }
        updateDays();
        wheels[2].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    @Override
    public void returnData(View v) {
        if (mPickerOptions.timeSelectListener == null || wheels[0] == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        if (mPickerOptions.startDate != null && c.before(mPickerOptions.startDate)) c = (Calendar) mPickerOptions.startDate.clone();
        if (mPickerOptions.endDate != null && c.after(mPickerOptions.endDate)) c = (Calendar) mPickerOptions.endDate.clone();
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), v);
    }
}
