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
}
