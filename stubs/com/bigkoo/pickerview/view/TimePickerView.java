// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView): wheels for the
// year, month, day, hour, minute and second fields that setType turns on, within setRangDate's range
// (a custom layout brings its own wheels); confirming hands the chosen Date to the OnTimeSelectListener.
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
    /** The container of the wheels: the custom layout's "timepicker", or the row of wheels. */
    private View timePickerView;

    public TimePickerView(PickerOptions options) {
        super(options);
        String[] labels = {options.labelYear, options.labelMonth, options.labelDay, options.labelHours, options.labelMinutes, options.labelSeconds};
        View custom = inflateCustomLayout();
        if (custom != null) {
            // A custom layout holds the wheels itself, as the library asks: a "timepicker" container with
            // wheels "year", "month", "day", "hour", "min" and "second" (those it leaves out are not shown).
            timePickerView = custom.findViewById(id("timepicker"));
            String[] names = {"year", "month", "day", "hour", "min", "second"};
            for (int i = 0; i < 6 && timePickerView != null; i++) wheels[i] = timePickerView.findViewById(id(names[i]));
        } else {
            addTitleBar();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < 6; i++) {
                wheels[i] = new WheelView(context);
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            row.setPadding(dp(8), 0, dp(8), 0);
            contentContainer.addView(row);
            timePickerView = row;
        }
        for (int i = 0; i < 6; i++) {
            WheelView wheel = wheels[i];
            if (wheel == null) continue;
            wheel.setCyclic(options.cyclic);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setLabel(labels[i]);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        if (wheels[0] != null) wheels[0].setOnItemSelectedListener(index -> updateDays());
        if (wheels[1] != null) wheels[1].setOnItemSelectedListener(index -> updateDays());
        setRange(0, options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900, options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100);
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void setRange(int wheel, int min, int max) {
        minValues[wheel] = min;
        if (wheels[wheel] != null) wheels[wheel].setAdapter(new NumericWheelAdapter(min, max));
    }

    /** The wheel's value; a field without a wheel keeps the picker's date. */
    private int value(int wheel) {
        if (wheels[wheel] == null) return mPickerOptions.date.get(FIELDS[wheel]) + (wheel == 1 ? 1 : 0);
        return minValues[wheel] + wheels[wheel].getCurrentItem();
    }

    private void updateDays() {
        if (wheels[2] == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, 1);
        int day = Math.min(value(2), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        setRange(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setCurrentItem(day - 1);
    }

    /** Shows this date on the wheels. */
    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        for (int i = 0; i < 6; i++) {
            int v = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            if (wheels[i] != null) wheels[i].setCurrentItem(v - minValues[i]);
        }
        updateDays();
        if (wheels[2] != null) wheels[2].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    @Override
    public void returnData(View v) {
        if (mPickerOptions.timeSelectListener == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        if (mPickerOptions.startDate != null && c.before(mPickerOptions.startDate)) c = (Calendar) mPickerOptions.startDate.clone();
        if (mPickerOptions.endDate != null && c.after(mPickerOptions.endDate)) c = (Calendar) mPickerOptions.endDate.clone();
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), v);
    }
}
