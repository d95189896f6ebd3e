/*
 * Turns statistics JSON into chart inputs. An instance holds a list of StatisticsData view
 * entries, built once by whichever constructor runs. The static helpers take either an object with
 * an xAxis array and named series arrays, or a series array of name/value objects, and build bar,
 * line and pie data from it. getData is the shared parser that the three builders call first.
 * Colors come from two static caches that are filled on first use and reused by every later call.
 */
package statistics.chart;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.dravivex.ehr.entity.StatisticsData;
import com.dravivex.ehr.entity.StatisticsXYData;
import com.ehrold.mikephil.charting.components.YAxis;
import com.ehrold.mikephil.charting.data.BarData;
import com.ehrold.mikephil.charting.data.BarDataSet;
import com.ehrold.mikephil.charting.data.BarEntry;
import com.ehrold.mikephil.charting.data.Entry;
import com.ehrold.mikephil.charting.data.LineData;
import com.ehrold.mikephil.charting.data.LineDataSet;
import com.ehrold.mikephil.charting.data.PieData;
import com.ehrold.mikephil.charting.data.PieDataSet;
import com.ehrold.mikephil.charting.data.PieEntry;
import com.ehrold.mikephil.charting.formatter.PercentFormatter;
import com.ehrold.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Builds chart entries from the root it is given. The JsonObject constructor makes one titled entry per
 * root key, with view types 1 to GROUP_SIZE; the JsonArray constructor makes a single entry of view type
 * 4.
 */
public class ChartColorStyle {

    public static final String ITEM_VALUE = "item_value";
    public static final String ITEM_VIEW_TYPE = "item_viewType";
    public static final String ITEM_KEY = "item_key";

    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
    public static final String LINE_COLOR_HEX = "#ff977b";
    public static final String X_AXIS_KEY = "xAxis";
    public static final String SERIES_KEY = "series";
    //分割块数量
    public static final int GROUP_SIZE = 3;

    /**
     * Holds thirteen colors, and getBarData picks one per series by position, so a bar chart can
     * have at most thirteen series before the index runs past this list.
     */
    public static final String[] COLOR_HEXES = {
            "#4fa8f9", "#59d8e2", "#66ddb5", "#b8f7aa",
            "#ffdc8f", "#ff977b", "#ff7394", "#f95578",
            "#e24d55", "#de7bff", "#8f80ff", "#526bff",
            "#558aff"

    };

    public static final String TYPE_BAR = "bar";
    public static final String TYPE_PIE = "pie";
    public static final String TYPE_TABLE = "table";

    /**
     * Filled once by getColors and shared by every chart built afterwards.
     */
    public static List<Integer> colorCache = new ArrayList<>();
    /**
     * A value of -1 means the line color has not been parsed yet; getLineColor replaces it on
     * first use.
     */
    public static int lineColorCache = -1;

    public final List<StatisticsData> statisticsList;
    /**
     * Only the JsonObject constructor sets this; after the JsonArray constructor it stays null.
     */
    public JsonObject jsonRoot;
    /**
     * Only the JsonArray constructor sets this.
     */
    public JsonArray dataArray;

    public ChartColorStyle(JsonObject object) {
        this.jsonRoot = object;
        statisticsList = new ArrayList<>();
        fillStatistics();
    }

    /**
     * Every root value must be an object with a name string, or the getAs calls throw. View types
     * cycle with the entry position: four keys give 1, 2, 3, 1.
     */
    private void fillStatistics() {
        int index = 0;
        for (Map.Entry<String, JsonElement> entry : jsonRoot.entrySet()) {
            JsonObject value = entry.getValue().getAsJsonObject();
            StatisticsData data = new StatisticsData();
            String title = value.get("name").getAsString();
            data.setName(title);
            int viewType = (index % GROUP_SIZE) + 1;
            data.setViewType(viewType);
            statisticsList.add(data);
            index++;
        }
    }


    public ChartColorStyle(JsonArray array) {
        this.dataArray = array;
        statisticsList = new ArrayList<>();
        fillTableData();
    }

    /**
     * Every element must be an object holding max_salary, min_salary, avg_salary and
     * job_title_name, or the get call returns null and the getAs call throws. An empty array still
     * adds the single view-type-4 entry.
     */
    private void fillTableData() {
        JsonArray max_salaries = new JsonArray();
        JsonArray min_salaries = new JsonArray();
        JsonArray avg_salaries = new JsonArray();
        JsonArray job_title_names = new JsonArray();

        for (int i = 0; i < dataArray.size(); i++) {
            JsonObject object = dataArray.get(i).getAsJsonObject();

            max_salaries.add(object.get("max_salary").getAsNumber());
            min_salaries.add(object.get("min_salary").getAsNumber());
            avg_salaries.add(object.get("avg_salary").getAsNumber());
            job_title_names.add(object.get("job_title_name").getAsString());
        }

        StatisticsData data = new StatisticsData();
        data.setViewType(4);
        statisticsList.add(data);

    }


    /**
     * Only usable after the JsonObject constructor, since the JsonArray constructor leaves jsonRoot null. The
     * type key must exist. Returns null when key is absent or holds an explicit null.
     */
    public JsonArray getJsonArrayByType(String type, String key) {
        JsonObject values = jsonRoot.get(type).getAsJsonObject();

        JsonElement result = values.get(key);

        if (result == null || result.isJsonNull())
            return null;

        return result.getAsJsonArray();
    }

    /**
     * Follows the same contract as getJsonArrayByType, but expects the found value to be an
     * object.
     */
    public JsonObject getJsonObjectByType(String type, String key) {
        JsonObject values = jsonRoot.get(type).getAsJsonObject();
        JsonElement result = values.get(key);
        if (result == null || result.isJsonNull())
            return null;

        return result.getAsJsonObject();
    }

    /**
     * Null or empty input gives an empty string, and input no longer than num comes back
     * unchanged; for example, "abcdef" with num 3 gives "abc". A negative num makes substring
     * throw.
     */
    public static String subStr(String str, int num) {

        if (TextUtils.isEmpty(str)) {
            return "";
        }

        if (str.length() <= num) {
            return str;
        }
        return str.substring(0, num);
    }


    /**
     * Every key except xAxis becomes one series, with each value read as an int at x equal to its
     * index. The largest value across all series sets the rounded Y maximum.
     */
    public static BarData getBarData(JsonObject obj) {

        List<StatisticsXYData> dataSet = getData(obj, TYPE_BAR, MODE_MULTI);

        List data = new ArrayList<>();

        int maxValue = 0;
        int colorCount = 0;
        for (StatisticsXYData set : dataSet) {
            List<BarEntry> barEntries = new ArrayList<>();

            JsonArray seriesValues = set.getData();
            for (int i = 0; i < seriesValues.size(); i++) {
                int value = seriesValues.get(i).getAsInt();

                if (value > maxValue) {
                    maxValue = value;
                }

                BarEntry entry = new BarEntry(i, value);
                barEntries.add(entry);
            }

            BarDataSet barDataSet = new BarDataSet(barEntries, set.getLabel());
            // Colors go by series order, not by key, so the first series always gets the first
            // palette color.
            int colorValue = getColors().get(colorCount);
            barDataSet.setColors(new int[]{colorValue});
            data.add(barDataSet);
            colorCount++;
        }

        int groupCount = data.size();

        BarData barData = new BarData(data);
        barData.setMaxYValue(handleMaxValue(maxValue));

        // Grouping runs only for three or more series. The space is chosen so that groupSpace plus
        // groupCount times (bar width plus 0.01) equals groupCount plus 1, so each group spans
        // that many x units.
        if (groupCount > 2) {
            float groupSpace = 1 + groupCount - groupCount * (barData.getBarWidth() + 0.01f);
            barData.groupBars(0f, groupSpace, 0.01f);
        }

        return barData;

    }

    /**
     * Rounds a maximum up to a value with few significant digits. Anything below 10 becomes 10.
     */
    public static int handleMaxValue(int maxValue) {
        if (maxValue < 10) {
            return 10;
        }

        int hierarchyNo = 1;
        int remain = 0;

        // Drops trailing digits until the leading part is below 20, remembering the last dropped
        // digit and the matching power of ten.
        while (true) {
            int next = maxValue / 10;

            if (next <= 1) {
                break;
            }

            remain = maxValue % 10;
            hierarchyNo = hierarchyNo * 10;
            maxValue = next;
        }

        // The result adds the leading part times the power to one more than the last dropped
        // digit, at a tenth of that power. For example, 57 gives 50 plus 8, which is 58, and 1234
        // gives 1200 plus 40, which is 1240. Values from 10 to 19 return unchanged, because the
        // tenth of a power of 1 is 0.
        remain++;
        int result = maxValue * hierarchyNo; //去掉整数部分余数的数值
        result = result + remain * (hierarchyNo / 10);

        return result;
    }


    /**
     * Series are parsed the same way as for bars, but the Y maximum is left to the chart, and
     * every series shares the one line color.
     */
    public static LineData getLineData(JsonObject obj) {

        List<StatisticsXYData> dataSet = getData(obj, TYPE_BAR, MODE_MULTI);

        List<ILineDataSet> data = new ArrayList<>();

        for (StatisticsXYData set : dataSet) {
            List<Entry> lineEntries = new ArrayList<>();

            JsonArray seriesValues = set.getData();
            for (int i = 0; i < seriesValues.size(); i++) {
                int value = seriesValues.get(i).getAsInt();
                // BarEntry is used as the Entry type, which the List of Entry accepts.
                BarEntry entry = new BarEntry(i, value);
                lineEntries.add(entry);
            }

            LineDataSet lineDataSet = new LineDataSet(lineEntries, set.getLabel());
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setColor(getLineColor());
            lineDataSet.setCircleColor(getLineColor());
            lineDataSet.setCircleRadius(3.0f);
            lineDataSet.setFillAlpha(65);
            lineDataSet.setFillColor(getLineColor());
            lineDataSet.setDrawFilled(true);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setHighlightEnabled(false);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setLineWidth(2f);
            data.add(lineDataSet);
        }

        return new LineData(data);

    }

    /**
     * Color.parseColor runs only once; later calls return the cached int.
     */
    public static Integer getLineColor() {
        if (lineColorCache == -1) {
            lineColorCache = Color.parseColor(LINE_COLOR_HEX);
        }
        return lineColorCache;
    }


    /**
     * The mode argument is ignored for pie charts. The series array must hold objects with an int
     * value and a string name, and it is cut down to at most four slices before the entries are
     * built.
     */
    public static PieData getPieData(JsonObject obj) {

        JsonArray rootArray = getData(obj, TYPE_PIE, 0).get(0).getData();
        ArrayList<PieEntry> values = new ArrayList<PieEntry>();


        JsonArray temp = buildTopThree(rootArray);

        int len = temp.size();

        for (int i = 0; i < len; i++) {

            JsonObject object = temp.get(i).getAsJsonObject();
            int value = object.get("value").getAsInt();
            String name = object.get("name").getAsString();

            PieEntry entry = new PieEntry(value, name);
            values.add(entry);

        }

        PieDataSet pieDataSet = new PieDataSet(values, "");
        pieDataSet.setColors(getColors());
        pieDataSet.setSliceSpace(3f);


        PieData data = new PieData(pieDataSet);

        // PercentFormatter shows each slice as a percentage rather than its raw count.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(8f);

        return data;

    }

    // Keeps the three largest entries and merges all others into one summed entry
    public static JsonArray buildTopThree(JsonArray arr) {
        if (arr != null && arr.size() > 3) {
            int size = arr.size();
            JsonArray temp = new JsonArray();
            int sumValue = 0;

            ArrayMap<Integer, String> cache = new ArrayMap<>();
            for (int i = 0; i < 3; i++) {

                int highestKey = -1;
                int value = -1;

                for (int j = 0; j < size; j++) {
                    if (!cache.containsKey(j)) {

                        JsonObject item = arr.get(j).getAsJsonObject();
                        int tempValue = item.get("value").getAsInt();

                        // The strict comparison means a tie keeps the earliest index.
                        if (tempValue > value) {
                            highestKey = j;
                            value = tempValue;
                        }

                        // The first pass also sums every value, and each pass then subtracts its
                        // chosen maximum, so after three passes sumValue holds the rest. For
                        // example, 5, 9, 2, 7, 1 sum to 24, and picking 9, 7 and 5 leaves 3.
                        if (i == 0) {
                            sumValue += tempValue;
                        }
                    }
                }

                sumValue -= value;
                temp.add(arr.get(highestKey));
                cache.put(highestKey, "");
            }

            JsonObject other = new JsonObject();
            other.addProperty("value", sumValue);
            // The label is a fixed prefix, a colon and the remaining sum.
            other.addProperty("name", "\u5176\u4ed6:" + sumValue);
            temp.add(other);

            return temp;
        } else {
            return arr;
        }
    }

    /**
     * Bar with MODE_SINGLE returns only the xAxis array. Any other bar mode returns every other
     * key as a series, in the object's iteration order, and each of those values must be an array.
     * An unknown chartType gives an empty list, and a null chartType throws in the string switch.
     */
    public static List<StatisticsXYData> getData(JsonObject jsonObject, String chartType, int mode) {

        List<StatisticsXYData> dataList = new ArrayList<>();

        switch (chartType) {
            case TYPE_BAR:
                if (mode == MODE_SINGLE) {
                    StatisticsXYData xData = new StatisticsXYData();
                    xData.setKey(X_AXIS_KEY);
                    xData.setData(jsonObject.get(X_AXIS_KEY).getAsJsonArray());
                    dataList.add(xData);
                } else {

                    for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                        if (entry.getKey().equals(X_AXIS_KEY)) {
                            continue;
                        }
                        StatisticsXYData seriesData = new StatisticsXYData();
                        JsonArray seriesArray = entry.getValue().getAsJsonArray();
                        seriesData.setKey(entry.getKey());
                        seriesData.setData(seriesArray);
                        dataList.add(seriesData);
                    }
                }
                break;
            case TYPE_PIE:
                //饼图默认为单系列
                StatisticsXYData xData = new StatisticsXYData();
                xData.setKey(SERIES_KEY);
                xData.setData(jsonObject.get(SERIES_KEY).getAsJsonArray());
                dataList.add(xData);
                break;
        }

        return dataList;
    }

    /**
     * Returns the cache list itself, so any change a caller makes to it affects all later charts.
     */
    public static List<Integer> getColors() {

        if (colorCache.size() > 0) {
            return colorCache;
        }

        for (String hex : COLOR_HEXES) {
            colorCache.add(Color.parseColor(hex));
        }

        return colorCache;

    }

    /**
     * Returns the live list that the constructor filled, not a copy.
     */
    public List<StatisticsData> getStatisticsDatas() {
        return statisticsList;
    }

}
