// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView): up to three
// linked wheels of options (the second and third lists follow the choice above them); confirming
// hands the chosen indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        View custom = inflateCustomLayout();
        if (custom == null) addTitleBar();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        String[] labels = {options.label1, options.label2, options.label3};
        for (int i = 0; i < 3; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(options.cyclic);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setLabel(labels[i]);
            wheel.setVisibility(View.GONE);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        wheels[0].setOnItemSelectedListener(index -> {
            // The kept second-wheel index is passed on unclamped; the library caps it at the last
            // item of the new list.
            fillSecond(index, mPickerOptions.isRestoreItem ? 0 : wheels[1].getCurrentItem());
        });
        wheels[1].setOnItemSelectedListener(index -> fillThird(wheels[0].getCurrentItem(), index, mPickerOptions.isRestoreItem ? 0 : wheels[2].getCurrentItem()));
        contentContainer.addView(row);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheels[0].setVisibility(View.VISIBLE);
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheels[0].setCurrentItem(option1);
        fillSecond(option1, option2);
        fillThird(option1, option2, option3);
    }

    private void fillSecond(int option1, int option2) {
        if (options2Items == null) return;
        List<T> items = option1 >= 0 && option1 < options2Items.size() ? options2Items.get(option1) : null;
        wheels[1].setAdapter(new ArrayWheelAdapter<>(items));
        wheels[1].setCurrentItem(option2);
        fillThird(option1, option2, 0);
    }

    private void fillThird(int option1, int option2, int option3) {
        if (options3Items == null) return;
        List<List<T>> level = option1 >= 0 && option1 < options3Items.size() ? options3Items.get(option1) : null;
        List<T> items = level != null && option2 >= 0 && option2 < level.size() ? level.get(option2) : null;
        wheels[2].setAdapter(new ArrayWheelAdapter<>(items));
        wheels[2].setCurrentItem(option3);
    }

    @Override
    public void returnData(View v) {
        // With no first-level items the listener is not called here, whereas the library calls it
        // regardless.
        if (mPickerOptions.optionsSelectListener == null || options1Items == null || options1Items.isEmpty()) return;
        int o2 = options2Items == null ? 0 : wheels[1].getCurrentItem();
        int o3 = options3Items == null ? 0 : wheels[2].getCurrentItem();
        mPickerOptions.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(), o2, o3, v);
    }
}
