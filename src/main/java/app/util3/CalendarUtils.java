package app.util3;

/**
 * 日历工具
 */
public class CalendarUtils {

    /**
     * Number of days in the given month of the given year; month runs from 1 to 12.
     */
    public static int getMonthDaysCount(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * The day of the week of a date (month from 1) in Chinese, e.g. "星期一".
     */
    public static String getWeekToChinese(android.content.Context context, int year, int month, int day) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(year, month - 1, day);
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return weeks[calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1];
    }
}
