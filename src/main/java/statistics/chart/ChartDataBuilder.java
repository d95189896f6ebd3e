/*
 * Turns a JSON array of statistics situations into chart data for the imported charting classes
 * (bar, vbar, line, pie and combined) and into two-line summaries for a list screen. initValue
 * stores the array and collects titles and search keys, then buildSituations handles one situation
 * at a time. For each one, loadConfig clears and recomputes the cached values, percents, x-axis
 * labels, units, table and labels, and then the situation's show_type picks the builder that fills
 * a StatisticsData. Results pile up in entryDatas and listEntities and are read back through
 * getEntryDatas, getListEntity and getSituationEntity. A lazily created shared instance and static
 * colour caches let callers reuse the same state.
 */
package statistics.chart;

import android.graphics.Color;
import android.text.TextUtils;

import com.dravivex.ehr.entity.SituationListEntity;
import com.dravivex.ehr.entity.StatisticsData;
import com.ehrold.mikephil.charting.components.YAxis;
import com.ehrold.mikephil.charting.data.BarData;
import com.ehrold.mikephil.charting.data.BarDataSet;
import com.ehrold.mikephil.charting.data.BarEntry;
import com.ehrold.mikephil.charting.data.CombinedData;
import com.ehrold.mikephil.charting.data.Entry;
import com.ehrold.mikephil.charting.data.LineData;
import com.ehrold.mikephil.charting.data.LineDataSet;
import com.ehrold.mikephil.charting.data.PieData;
import com.ehrold.mikephil.charting.data.PieDataSet;
import com.ehrold.mikephil.charting.data.PieEntry;
import com.ehrold.mikephil.charting.formatter.IValueFormatter;
import com.ehrold.mikephil.charting.formatter.PercentFormatter;
import com.ehrold.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ehrold.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ehrold.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.helper.ListUtils;
import app.util3.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Per-situation working state lives in public mutable fields, so one instance builds one situation
 * at a time, and the builders below read whatever loadConfig last filled in.
 */
public class ChartDataBuilder {

    /**
     * Shared instance created by getInstance on first use; its fields keep their contents between
     * initValue calls.
     */
    public static ChartDataBuilder instance;
    public static final String DEFAULT_LINE_COLOR = "#ff977b";

    public static final String BAR_TYPE = "bar";
    public static final String VBAR_TYPE = "vbar";
    public static final String LINE_TYPE = "line";
    public static final String CUBE_LINE_TYPE = "cubeline";
    public static final String PIE_TYPE = "pie";
    public static final String COMBINED_TYPE = "com";

    /**
     * Series colours in order: multi-bar series n takes entry n, single bars take entry 0, and pie
     * slices use the whole list.
     */
    public static final String[] PALETTE = {
            "#4fa8f9", "#59d8e2", "#66ddb5",
            "#b8f7aa", "#ffdc8f", "#ff977b",
            "#ff7394", "#f95578", "#e24d55",
            "#de7bff", "#8f80ff", "#526bff", "#558aff"
    };

    /**
     * PALETTE parsed into colour ints, filled once by getColors and shared by every instance.
     */
    public static List<Integer> colorCache = new ArrayList<>();
    /**
     * -1 marks the line colour as not yet parsed by getLineColor.
     */
    public static int lineColorCache = -1;

    /**
     * Config of the situation being built; set by loadConfig and read by every getter that looks
     * up keys.
     */
    public JsonObject chartConfig;
    /**
     * The config's showdata array; entry 0 supplies values, percents and the pie, and each entry's
     * show_type decides which chart it feeds.
     */
    public JsonArray showData;
    public List<Integer> values;
    /**
     * Sum of the first series and the usual denominator for percents.
     */
    public float totalValue;
    public List<Float> percents;
    public List<String> xAxisLabels;
    public List<String> units;
    /**
     * Table rows, each a header title followed by one cell per data item; see getTableData.
     */
    public List<List<String>> tableData;
    /**
     * Per-point display text attached as entry data to every bar, line and pie entry.
     */
    public List<String> labels;
    /**
     * Largest value seen while building single-series bar data for the current situation; -1 until
     * such a bar is built.
     */
    public int maxValue = -1;
    /**
     * Space between bar groups, as a fraction of the x spacing; computeBarLayout scales it by the
     * series count.
     */
    public float groupSpaceFactor = 0.16f;
    public float barSpaceFactor = 0.02f;

    /**
     * Bar width for multi-series bar data; single-series bars use their own local width.
     */
    public float barWidth = 0.4f;
    // 值越大,横坐标空间越大
    public float barSpacing = 1f;

    /**
     * Raw situation configs passed to initValue; titles and searchKeys are parallel lists indexed
     * like it.
     */
    public JsonArray situations;
    public List<String> titles;
    public List<String> searchKeys;

    /**
     * 记住当前选择项位置
     */
    public int selectedIndex = -1;

    //岗位人数
    public float jobCount = 1;

    //存储每一个表对应的数据集
    public List<StatisticsData> entryDatas = new ArrayList<>();

    //给列表页显示
    public List<SituationListEntity> listEntities = new ArrayList<>();

    public ChartDataBuilder() {
    }

    /**
     * Every situation reuses this one builder, so all cached fields are cleared first; the getters
     * below build only when their field is null. The call order matters: values (and totalValue)
     * must exist before percents, and labels need xAxisLabels, values and percents. The bar layout
     * factors are restored to their defaults before computeBarLayout scales them.
     */
    private void loadConfig(JsonObject chartConfig) {
        this.chartConfig = chartConfig;

        showData = null;
        values = null;
        percents = null;
        units = null;
        tableData = null;
        xAxisLabels = null;
        labels = null;
        // getFirstValues adds onto totalValue, so it has to start from zero for each situation.
        totalValue = 0f;
        percents = null;
        // getSingleBarData only ever raises maxValue, so without this reset a previous situation's
        // peak would stick.
        maxValue = -1;

        loadShowData();
        getFirstValues();
        getXAxis();
        getPercentList();
        getLeftRightUnit();
        getTableData();
        buildLabels();
        resetBarLayout();
        computeBarLayout();
    }

    private JsonArray loadShowData() {
        if (showData == null) {
            showData = chartConfig.getAsJsonArray("showdata");
        }

        return showData;
    }

    private List<String> buildLabels() {
        if (labels == null) {
            // Without showdata there is nothing to label; labels stays null, so a later call tries
            // again.
            if (showData == null || showData.isJsonNull()) {
                return null;
            }

            labels = new ArrayList<>();

            int valueSize = xAxisLabels.size();

            for (int i = 0; i < valueSize; i++) {
                labels.add(xAxisLabels.get(i) + ":" + values.get(i) + "人　" + formatPercent(percents.get(i)));
            }
        }

        return labels;
    }

    /**
     * Returns only the width half of calculatePlacesAndIndex; -1 disables the early stop, so the
     * whole string is measured.
     */
    public static int calculatePlaces(String result) {
        return calculatePlacesAndIndex(result, -1)[1];
    }

    /**
     * Measures display width: a char with code 913 to 65509 counts 2, one from 0 to 255 counts 1,
     * and any other counts 0. With a limit, the scan stops at the first char that pushes the width
     * past it and returns that char's index and the width including it. For abc with limit 2 the
     * width reaches 3 at index 2, giving [2, 3]; without a stop the index equals the string
     * length.
     */
    public static int[] calculatePlacesAndIndex(String result, int length) {
        int[] ints = new int[2];
        int value_length = 0;
        char[] chars = result.toCharArray();
        int i = 0;
        for (; i < chars.length; i++) {
            char aChar = chars[i];
            if (aChar >= 913 && aChar <= 65509) {
                value_length += 2;
            } else if (aChar >= 0 && aChar <= 255) {
                value_length += 1;
            }
            if (length != -1 && value_length > length) {
                break;
            }
        }
        ints[0] = i;
        ints[1] = value_length;
        return ints;
    }

    /**
     * Truncates barSpacing, so the 1.5 from three bar series becomes 1.
     */
    private int getBarSpacingInt() {
        return (int) barSpacing;
    }

    /**
     * Relies on titles and searchKeys from getListTitle, since it indexes them by situation
     * position. Each pass calls loadConfig first, so everything read afterwards refers to that
     * situation only.
     */
    private void buildSituations() {

        for (int i = 0; i < situations.size(); i++) {
            JsonObject jsonObject = situations.get(i).getAsJsonObject();
            loadConfig(jsonObject);
            StatisticsData statisticsData = new StatisticsData();
            statisticsData.setName(titles.get(i));
            statisticsData.setSearchSey(searchKeys.get(i));
            statisticsData.setUnit(units);

            // The list entry shows at most two summary strings. No points marks it empty, one
            // point fills only str1, two points put a nonzero point first, and three or more take
            // the first two nonzero points in order.
            SituationListEntity entity = new SituationListEntity();
            entity.setPosition(i);
            entity.setTitle(titles.get(i));
            entity.setChartType(getChartShowType());

            //固定显示两个
            if (percents.size() == 0) {
                entity.setEmpty(true);
                statisticsData.setEmpty(true);
            } else if (percents.size() == 1) {
                entity.setStr1(xAxisLabels.get(0) + ":  " + values.get(0) + "人" + "  " + formatPercent(percents.get(0)));
            } else if (percents.size() == 2) {
                // With exactly two points, the pair is swapped only when the first is zero and the
                // second is not.
                if (percents.get(0) > 0) {
                    entity.setStr1(xAxisLabels.get(0) + ":  " + values.get(0) + "人" + "  " + formatPercent(percents.get(0)));
                    entity.setStr2(xAxisLabels.get(1) + ":  " + values.get(1) + "人" + "  " + formatPercent(percents.get(1)));
                } else if (percents.get(1) > 0) {
                    entity.setStr1(xAxisLabels.get(1) + ":  " + values.get(1) + "人" + "  " + formatPercent(percents.get(1)));
                    entity.setStr2(xAxisLabels.get(0) + ":  " + values.get(0) + "人" + "  " + formatPercent(percents.get(0)));
                } else {
                    entity.setStr1(xAxisLabels.get(0) + ":  " + values.get(0) + "人" + "  " + formatPercent(percents.get(0)));
                    entity.setStr2(xAxisLabels.get(1) + ":  " + values.get(1) + "人" + "  " + formatPercent(percents.get(1)));
                }
            } else {
                // The first nonzero point goes to str1 and the next to str2, then the loop stops;
                // percents 0, 40, 0, 60 give index 1 then index 3.
                for (int j = 0; j < percents.size(); j++) {
                    if (percents.get(j) > 0) {
                        if (!TextUtils.isEmpty(entity.getStr1())) {
                            entity.setStr2(xAxisLabels.get(j) + ":  " + values.get(j) + "人" + "  " + formatPercent(percents.get(j)));
                            break;
                        }
                        entity.setStr1(xAxisLabels.get(j) + ":  " + values.get(j) + "人" + "  " + formatPercent(percents.get(j)));
                    }
                }

                // If no point is nonzero, the first two points are shown; at least two exist
                // because this branch needs more than two.
                if (TextUtils.isEmpty(entity.getStr1())) {
                    //都是0 则显示第一和第二
                    entity.setStr1(xAxisLabels.get(0) + ":  " + values.get(0) + "人" + "  " + formatPercent(percents.get(0)));
                    entity.setStr2(xAxisLabels.get(1) + ":  " + values.get(1) + "人" + "  " + formatPercent(percents.get(1)));
                } else if (TextUtils.isEmpty(entity.getStr2())) {
                    String xName = entity.getStr1().split(":")[0];
                    if (xAxisLabels.get(0).equals(xName)) {
                        entity.setStr2(xAxisLabels.get(1) + ":  " + values.get(1) + "人" + "  " + formatPercent(percents.get(1)));
                    } else {
                        entity.setStr2(xAxisLabels.get(0) + ":  " + values.get(0) + "人" + "  " + formatPercent(percents.get(0)));
                    }
                }
            }

            listEntities.add(entity);

            // The situation's own show_type picks the builder and the view type code. bar and vbar
            // differ only in which series show_type they select; each fills barData with the bar
            // view and vBarData with the vbar view.
            switch (getChartShowType()) {
                case BAR_TYPE:
                    statisticsData.setViewType(2);
                    statisticsData.setBarData(getBarData(BAR_TYPE, BAR_TYPE, statisticsData));
                    // Both calls read the same series, so afterwards maxValue is that series'
                    // largest value; with several series the multi-bar path leaves it at -1.
                    statisticsData.setvBarData(getBarData(BAR_TYPE, VBAR_TYPE, statisticsData));
                    //设置柱状最大值
                    statisticsData.setMaxValue(maxValue);
                    break;
                case VBAR_TYPE:
                    statisticsData.setViewType(2);
                    statisticsData.setBarData(getBarData(VBAR_TYPE, BAR_TYPE, statisticsData));
                    statisticsData.setvBarData(getBarData(VBAR_TYPE, VBAR_TYPE, statisticsData));
                    //设置柱状最大值
                    statisticsData.setMaxValue(maxValue);
                    break;
                case LINE_TYPE:
                    statisticsData.setViewType(3);
                    statisticsData.setLineData(getLineData());
                    break;
                // cubeline reuses the line path, which selects only series whose show_type is
                // line.
                case CUBE_LINE_TYPE:
                    statisticsData.setViewType(3);
                    statisticsData.setLineData(getLineData());
                    break;
                case PIE_TYPE:
                    statisticsData.setViewType(1);
                    statisticsData.setPieData(getPieData(statisticsData));
                    break;
                case COMBINED_TYPE:
                    statisticsData.setViewType(4);
                    statisticsData.setCombinedData(buildCombinedData());
                    break;
            }

            // Table and x labels are attached for every chart type, including an unmatched
            // show_type that sets no chart data.
            statisticsData.setTableData(tableData);
            statisticsData.setxAxisLabel(xAxisLabels);
            entryDatas.add(statisticsData);
        }
    }

    /**
     * Only series whose show_type is bar are counted. barSpacing is half the series count, so 2
     * series give 1 and 4 series give 2. With 4 series, groupSpaceFactor becomes 0.16 * 2 = 0.32.
     * barWidth is recomputed only for an odd count. For 3 series it is (1.5 - 0.24) / 3 - 0.02 = 0.4.
     */
    private void computeBarLayout() {
        List<JsonObject> barData = filterByShowType(BAR_TYPE);
        if (ListUtils.listIsEmpty(barData)) {
            // Without bar series, the defaults from resetBarLayout stay in force.
            return;
        }
        int size = barData.size();
        barSpacing = size / 2f;
        groupSpaceFactor = groupSpaceFactor * barSpacing;
        if (size % 2 != 0) {
            barWidth = (barSpacing - groupSpaceFactor) / size - barSpaceFactor;
        }

    }

    /**
     * Has to run before computeBarLayout, which multiplies groupSpaceFactor in place and would
     * otherwise compound it across situations.
     */
    private void resetBarLayout() {
        groupSpaceFactor = 0.16f;
        barSpaceFactor = 0.02f;
        barWidth = 0.4f;
        barSpacing = 1f;
    }

    /**
     * Returns the index of the first char at which the running width, counted as in
     * calculatePlacesAndIndex, reaches calculatePlaces, but never the last char; otherwise -1. For
     * abcd and 2 it returns 1, while for ab and 2 the width reaches 2 only on the last char, so
     * the result is -1.
     */
    public static int getCalculatePosition(int calculatePlaces, String result) {
        int value_length = 0;
        char[] chars = result.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char aChar = chars[i];
            if (aChar >= 913 && aChar <= 65509) {
                value_length += 2;
            } else if (aChar >= 0 && aChar <= 255) {
                value_length += 1;
            }
            if (calculatePlaces <= value_length && i < chars.length - 1) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Parses PALETTE on the first call; every later call returns the same cached list object.
     */
    public static List<Integer> getColors() {
        if (colorCache.size() > 0) {
            return colorCache;
        }

        for (String c : PALETTE) {
            colorCache.add(Color.parseColor(c));
        }

        return colorCache;
    }

    public static ChartDataBuilder getInstance() {
        if (instance == null) {
            instance = new ChartDataBuilder();
        }

        return instance;
    }

    /**
     * Parses DEFAULT_LINE_COLOR once and returns the cached int after that.
     */
    public static Integer getLineColor() {
        if (lineColorCache == -1) {
            lineColorCache = Color.parseColor(DEFAULT_LINE_COLOR);
        }

        return lineColorCache;
    }

    /**
     * valuesShowType picks which showdata series to draw, and viewShowType matters only for a
     * single series. One matching series goes to getSingleBarData, several go to
     * getMultipleBarData, and none, or no showdata, returns null.
     */
    public BarData getBarData(String valuesShowType, String viewShowType, StatisticsData statisticsData) {

        List<JsonObject> showDataList = filterByShowType(valuesShowType);

        if (ListUtils.listIsEmpty(showDataList)) {
            return null;
        }

        BarData barData;

        if (showDataList.size() == 1) {
            barData = getSingleBarData(showDataList.get(0), viewShowType, statisticsData);
        } else {
            barData = getMultipleBarData(showDataList);
        }

        return barData;
    }

    /**
     * Reads show_type from the situation config itself, not from a showdata entry.
     */
    public String getChartShowType() {
        return JsonUtils.getStringForJsonObject(chartConfig, "show_type");
    }

    public List<StatisticsData> getEntryDatas() {
        return entryDatas;
    }

    /**
     * Reads the first showdata entry's series as ints, so showdata needs at least one entry.
     * totalValue grows by each value, which is why loadConfig zeroes it first.
     */
    public List<Integer> getFirstValues() {
        if (values == null) {
            values = new ArrayList<>();
            for (JsonElement v : showData.get(0).getAsJsonObject().get("series").getAsJsonArray()) {
                int value = v.getAsInt();
                values.add(value);
                totalValue += value;
            }
        }

        return values;
    }

    /**
     * Index 0 holds left_unit and index 1 holds right_unit.
     */
    public List<String> getLeftRightUnit() {
        if (units == null) {
            units = new ArrayList<>();
            units.add(JsonUtils.getStringForJsonObject(chartConfig, "left_unit"));
            units.add(JsonUtils.getStringForJsonObject(chartConfig, "right_unit"));
        }

        return units;
    }

    /**
     * Same selection rules as getBarData, but only for series whose show_type is line.
     */
    public LineData getLineData() {
        List<JsonObject> showDataList = filterByShowType(LINE_TYPE);

        if (ListUtils.listIsEmpty(showDataList)) {
            return null;
        }

        LineData lineData;

        if (showDataList.size() == 1) {
            lineData = getSingleLineData(showDataList.get(0));
        } else {
            lineData = getMultipleLineData(showDataList);
        }

        return lineData;
    }

    public List<SituationListEntity> getListEntity() {
        return listEntities;
    }

    /**
     * Fills titles from each situation's description and searchKeys from its search_key in one
     * pass, keeping both aligned with situations; initValue nulls titles so a new array rebuilds
     * them.
     */
    public List<String> getListTitle() {
        if (titles == null) {
            titles = new ArrayList<>();
            searchKeys = new ArrayList<>();
            for (int i = 0; i < situations.size(); i++) {
                JsonObject jsonObject = situations.get(i).getAsJsonObject();
                titles.add(JsonUtils.getStringForJsonObject(jsonObject, "description"));
                searchKeys.add(JsonUtils.getStringForJsonObject(jsonObject, "search_key"));
            }
        }

        return titles;
    }

    /**
     * Each series becomes one data set with entries at x = point index and labels.get(i) as entry
     * data, so no series may have more points than labels. Series n takes palette colour n, so
     * more series than PALETTE entries makes get throw.
     */
    public BarData getMultipleBarData(List<JsonObject> showDataList) {
        List<IBarDataSet> dataSets = new ArrayList<>();

        int count = 0;

        for (JsonObject config : showDataList) {

            ArrayList<BarEntry> barEntries = new ArrayList<>();
            JsonArray seriesValues = config.get("series").getAsJsonArray();

            for (int i = 0; i < seriesValues.size(); i++) {
                barEntries.add(new BarEntry(i, seriesValues.get(i).getAsInt(), labels.get(i)));
            }

            BarDataSet labelDataSet = new BarDataSet(barEntries, JsonUtils.getStringForJsonObject(config, "title"));
            labelDataSet.setColors(getColors().get(count));
            dataSets.add(labelDataSet);
            count++;
        }

        BarData barData = new BarData(dataSets);
        // 设置条形宽度;
        barData.setBarWidth(barWidth);
        barData.getGroupWidth(groupSpaceFactor, barSpaceFactor);

        return barData;
    }

    /**
     * Every line series gets the same style and colour from styleLineDataSet; only the titles tell
     * them apart.
     */
    public LineData getMultipleLineData(List<JsonObject> showDataList) {
        List<ILineDataSet> dataSets = new ArrayList<>();

        for (JsonObject config : showDataList) {
            ArrayList<Entry> entries = new ArrayList<>();
            JsonArray seriesValues = config.get("series").getAsJsonArray();

            for (int i = 0; i < seriesValues.size(); i++) {
                entries.add(new Entry(i, seriesValues.get(i).getAsInt(), labels.get(i)));
            }

            LineDataSet labelDataSet = new LineDataSet(entries, JsonUtils.getStringForJsonObject(config, "title"));

            styleLineDataSet(labelDataSet);

            dataSets.add(labelDataSet);
        }

        return new LineData(dataSets);
    }

    /**
     * Gives a percent for each first-series value, and a single value is always 100. Otherwise the
     * default denominator is totalValue, so 1 and 3 give 25 and 75, and a zero total gives 0 for
     * each.
     */
    public List<Float> getPercentList() {
        if (percents == null) {
            percents = new ArrayList<>();

            if (values.size() == 1) {
                percents.add(100f);
                return percents;
            }

            for (int i = 0; i < values.size(); i++) {
                // For this one description the denominator is jobCount, so 3 with jobCount 10
                // gives 30. values.get(i) * 100 is integer arithmetic before the float division,
                // and setJobCount has to be called before initValue to take effect here.
                if(JsonUtils.getStringForJsonObject(chartConfig, "description").equals("岗位人数top9统计")){
                    //岗位人数统计不需要 加总
                    float percent = values.get(i)* 100 / jobCount;
                    percents.add(percent);
                }else {
                    float percent = totalValue == 0 ? 0 : (values.get(i) * 100 / totalValue);
                    percents.add(percent);
                }

            }
        }

        return percents;
    }

    /**
     * Builds one slice per point of showdata entry 0, labelled with the aligned text from
     * alignRows and carrying labels.get(i) as entry data, then copies the raw ints into
     * statisticsData.
     */
    public PieData getPieData(StatisticsData statisticsData) {
        if (showData == null || showData.isJsonNull()) {
            return null;
        }

        List<Integer> values = new ArrayList<>();

        JsonObject config = showData.get(0).getAsJsonObject();
        JsonArray seriesValues = config.get("series").getAsJsonArray();
        List<PieEntry> entries = new ArrayList<>();

        // alignRows reads percents and values, so both must already be built, as loadConfig
        // ensures.
        List<String> names = alignRows(getXAxis());

        for (int i = 0; i < seriesValues.size(); i++) {
            values.add(seriesValues.get(i).getAsInt());
            entries.add(new PieEntry(seriesValues.get(i).getAsInt(), names.get(i), labels.get(i)));
        }

        PieDataSet dataSet = new PieDataSet(entries, JsonUtils.getStringForJsonObject(config, "title"));

        dataSet.setColors(getColors());
        dataSet.setSliceSpace(3f);

        PieData pieData = new PieData(dataSet);

        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(8f);
        statisticsData.setValues(values);

        return pieData;
    }

    /**
     * The vbar view reverses the series so the last point sits at x 0, and scales the width with
     * the point count: 9 points give 0.25 and 3 give about 0.083. Series 5, 8, 2 become entries 2,
     * 8, 5, and labels.get(i) still follows the original index. Otherwise points keep their order,
     * the width stays 0.25, and the raw ints are copied into statisticsData when one is given.
     */
    public BarData getSingleBarData(JsonObject config, String viewType, StatisticsData statisticsData) {
        List<Integer> values = new ArrayList<>();
        JsonArray seriesValues = config.get("series").getAsJsonArray();
        List<BarEntry> barEntries = new ArrayList<>();

        boolean isVBarView = viewType.equals(VBAR_TYPE);
        float barWidth = 0.25f;
        if (isVBarView) {
            int count = 0;
            for (int i = seriesValues.size() - 1; i >= 0; i--) {
                int value = seriesValues.get(i).getAsInt();
                //设置最大值
                if (maxValue < value) {
                    maxValue = value;
                }
                barEntries.add(new BarEntry(count, value, labels.get(i)));
                count++;
            }
            //根据条目多少 确定条形宽度
            barWidth = 0.25f * seriesValues.size() / 9;

        } else {
            for (int i = 0; i < seriesValues.size(); i++) {
                int value = seriesValues.get(i).getAsInt();
                values.add(value);
                //设置最大值
                if (maxValue < value) {
                    maxValue = value;
                }
                barEntries.add(new BarEntry(i, value, labels.get(i)));
            }
            if (statisticsData != null) {
                statisticsData.setValues(values);
            }

        }
        BarDataSet dataSet = new BarDataSet(barEntries, JsonUtils.getStringForJsonObject(config, "title"));

        dataSet.setColors(getColors().get(0));

        BarData barData = new BarData(dataSet);
        //设置条形宽度
        barData.setBarWidth(barWidth);
        barData.setValueTextSize(12f);
        // Shows bar values as whole numbers by truncating the float.
        barData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + (int) value;
            }
        });
        return barData;
    }

    /**
     * One line data set with entries at x = point index, the raw value as y and labels.get(i) as
     * entry data.
     */
    public LineData getSingleLineData(JsonObject config) {
        JsonArray seriesValues = config.get("series").getAsJsonArray();

        ArrayList<Entry> entries = new ArrayList<>();

        for (int i = 0; i < seriesValues.size(); i++) {
            entries.add(new Entry(i, seriesValues.get(i).getAsInt(), labels.get(i)));
        }

        LineDataSet labelDataSet = new LineDataSet(entries, JsonUtils.getStringForJsonObject(config, "title"));

        styleLineDataSet(labelDataSet);

        return new LineData(labelDataSet);
    }

    /**
     * Stores the position only when it is in range; otherwise it returns null and leaves
     * selectedIndex unchanged.
     */
    public StatisticsData getSituationEntity(int position) {
        if (position >= 0 && position < entryDatas.size()) {
            selectedIndex = position;
            return entryDatas.get(position);
        }

        return null;
    }

    /**
     * Builds the table column-wise: titles A, B, keys k1, k2 and items {k1:1, k2:2}, {k1:3, k2:4}
     * give rows A, 1, 3 and B, 2, 4. show_value_keys needs at least as many entries as
     * show_up_titles, and each item must hold every key, or the lookup throws.
     */
    public List<List<String>> getTableData() {
        if (tableData == null) {
            tableData = new ArrayList<>();
            JsonObject tableJson = chartConfig.getAsJsonObject("table");
            JsonArray showUpTitles = tableJson.getAsJsonArray("show_up_titles");
            JsonArray showValueKeys = tableJson.getAsJsonArray("show_value_keys");
            JsonArray showValueData = tableJson.getAsJsonArray("show_value_data");

            int rowLength = showUpTitles.size();

            for (int i = 0; i < rowLength; i++) {
                List<String> row = new ArrayList<>();

                row.add(showUpTitles.get(i).getAsString());

                tableData.add(row);
            }

            for (int i = 0; i < showValueData.size(); i++) {
                JsonObject rowItem = showValueData.get(i).getAsJsonObject();

                for (int j = 0; j < rowLength; j++) {
                    tableData.get(j).add(rowItem.get(showValueKeys.get(j).getAsString()).getAsString());
                }
            }
        }

        return tableData;
    }

    /**
     * Copies the xAxis strings; their count sets how many labels buildLabels makes.
     */
    public List<String> getXAxis() {
        if (xAxisLabels == null) {
            xAxisLabels = new ArrayList<>();
            JsonArray xAxisData = chartConfig.get("xAxis").getAsJsonArray();

            for (int i = 0; i < xAxisData.size(); i++) {
                xAxisLabels.add(xAxisData.get(i).getAsString());
            }
        }

        return xAxisLabels;
    }

    /**
     * A null or empty array returns early and keeps the previous results. Otherwise earlier
     * entries are cleared and every situation is rebuilt in order, titles first, because
     * buildSituations indexes them.
     */
    public void initValue(JsonArray list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        situations = null;
        titles = null;
        entryDatas.clear();
        listEntities.clear();
        situations = list;
        getListTitle();
        buildSituations();
    }

    public void setJobCount(float jobCount) {
        this.jobCount = jobCount;
    }

    /**
     * Two decimals plus a percent sign, so 25 gives 25.00%.
     */
    private String formatPercent(float percent) {
        return String.format(Locale.CHINA, "%.2f", percent) + "%";
    }

    /**
     * Returns null when showdata is absent and an empty list when no entry matches; callers pass
     * the result to ListUtils.listIsEmpty before using it. Every entry must carry show_type.
     */
    private List<JsonObject> filterByShowType(String showType) {
        if (showData == null || showData.isJsonNull()) {
            return null;
        }

        List<JsonObject> list = new ArrayList<>();

        for (int i = 0; i < showData.size(); i++) {
            JsonObject config = showData.get(i).getAsJsonObject();

            if (config.get("show_type").getAsString().equals(showType)) {
                list.add(config);
            }
        }

        return list;
    }

    /**
     * 将所有字符串按一定的对齐方式显示
     */
    private List<String> alignRows(List<String> names) {
        List<String> percentStrings = new ArrayList<>();
        List<String> result = new ArrayList<>();
        String preName = "";//最长名字
        String prePercentString = "";//最长百分比
        String preValueStr = "";//最长值
        // Finds the longest name by char count, and the longest percent and value strings, to size
        // the three columns.
        for (int i = 0; i < names.size(); i++) {
            if (preName.length() < names.get(i).length()) {
                preName = names.get(i);
            }
            String percentString = formatPercent(percents.get(i));
            percentStrings.add(percentString);
            String valueStr = String.valueOf(values.get(i));
            if (percentString.length() > prePercentString.length()) {
                prePercentString = percentString;
            }
            if (valueStr.length() > preValueStr.length()) {
                preValueStr = valueStr;
            }
        }
        // The name column is padded after the text to the widest name's display width plus 5,
        // while percents and values get padding before them, sized by char count, which
        // right-aligns them.
        int calculatePlaces = calculatePlaces(preName) + 5;//获取最长长度
        int percentPlaces = calculatePlaces(prePercentString);
        int valuePlaces = calculatePlaces(preValueStr);
        for (int i = 0; i < percentStrings.size(); i++) {
            //计算占位字符个数
            String leftNames = padString(names.get(i), calculatePlaces);
            String leftPercents = padSpaces(percentStrings.get(i).length(), percentPlaces);
            String columnGap = padSpaces(0, 5);
            String valueLeft = padSpaces(String.valueOf(values.get(i)).length(), valuePlaces);
            // With names A and AB, row A with 25.00% and 3 becomes A, three wide spaces, 25.00%, a
            // gap of two wide and two plain spaces, then 3人.
            String tempString = leftNames + leftPercents + percentStrings.get(i) + columnGap + valueLeft + values.get(i) + "人";
            result.add(tempString);
        }
        return result;
    }

    /**
     * Appends one wide space, counted as 2 by calculatePlaces, for every two units of gap, plus
     * two plain spaces for an odd remainder. For ab and 7 the gap is 5, giving two wide spaces and
     * then two plain ones; a zero gap adds nothing.
     */
    private String padString(String result, int length) {
        int result_length = calculatePlaces(result);
        int gap = length - result_length;
        StringBuilder stringBuilder = new StringBuilder(result);
        for (int j = 0; j < gap / 2; j++) {
            stringBuilder.append("　");
        }
        if (gap % 2 != 0) {
            stringBuilder.append("  ");
        }
        return stringBuilder.toString();
    }

    /**
     * Works like padString but returns only the padding, for a measured length measuredLength. Here
     * measuredLength is a char count, not a display width.
     */
    private String padSpaces(int measuredLength, int length) {
        StringBuilder stringBuilder = new StringBuilder();
        int gap = length - measuredLength;
        for (int j = 0; j < gap / 2; j++) {
            stringBuilder.append("　");
        }
        if (gap % 2 != 0) {
            stringBuilder.append("  ");
        }
        return stringBuilder.toString();
    }

    /**
     * Applies the one shared style: left axis, the default line colour for the line, circles and
     * fill, fill alpha 65, cubic Bezier curves and no highlighting.
     */
    private void styleLineDataSet(LineDataSet lineDataSet) {
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(getLineColor());
        lineDataSet.setCircleColor(getLineColor());
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setFillAlpha(65);
        lineDataSet.setFillColor(getLineColor());
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setLineWidth(2f);
    }

    /**
     * Description:混合图
     */
    private CombinedData buildCombinedData() {
        // Combines the vbar-typed series, drawn with the bar view, with the line-typed series.
        // Either builder returns null when no series match, and that null is what setData
        // receives. No StatisticsData is passed, so no values are copied.
        CombinedData combinedData = new CombinedData();
        BarData barData = getBarData(VBAR_TYPE, BAR_TYPE, null);
        combinedData.setData(barData);
        LineData lineData = getLineData();
        combinedData.setData(lineData);
        return combinedData;
    }
}
