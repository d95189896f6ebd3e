package formatter;

import com.ehrold.mikephil.charting.components.AxisBase;
import com.ehrold.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Axis formatter that shows the label at the value's index; positions without a label stay blank.
 * With grouped bars each label covers a group of groupSpan x units.
 */
public class LabelValueFormatter implements IAxisValueFormatter {
    private final List<String> labels;
    private final int groupSpan;

    public LabelValueFormatter(List<String> labels) {
        this(labels, 1);
    }

    public LabelValueFormatter(List<String> labels, int groupSpan) {
        this.labels = labels;
        this.groupSpan = Math.max(1, groupSpan);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) Math.floor(value / groupSpan + 0.001f);
        if (labels == null || index < 0 || index >= labels.size()) {
            return "";
        }
        return labels.get(index);
    }
}
