package app.util3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting with the app's patterns; formatData takes a Unix time in seconds.
 */
public class TimeUtil {
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatMD = "MM-dd";
    public static final String dateFormatHeader = "MM/dd";

    public static String formatData(String format, long seconds) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * A relative description of a past time ("刚刚", "5分钟前", "3小时前", "昨天"); any other time, or
     * text that does not parse, is returned unchanged.
     */
    public static String formatDateStr2Desc(String dateStr, String format) {
        Date date;
        try {
            date = new SimpleDateFormat(format, Locale.getDefault()).parse(dateStr);
        } catch (ParseException e) {
            return dateStr;
        }
        if (date == null) {
            return dateStr;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 0) {
            return dateStr;
        }
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        now.add(Calendar.DAY_OF_YEAR, -1);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天";
        }
        return dateStr;
    }

    /** Calendar years from start to end (0 when both fall in the same year). */
    public static int getOffectyear(Date start, Date end) {
        Calendar s = Calendar.getInstance();
        s.setTime(start);
        Calendar e = Calendar.getInstance();
        e.setTime(end);
        return e.get(Calendar.YEAR) - s.get(Calendar.YEAR);
    }

    /** A date written in one pattern, rewritten in another; the text as given when it does not parse. */
    public static String formatDate(String dateStr, String fromFormat, String toFormat) {
        try {
            java.util.Date date = new java.text.SimpleDateFormat(fromFormat, java.util.Locale.CHINA).parse(dateStr);
            return new java.text.SimpleDateFormat(toFormat, java.util.Locale.CHINA).format(date);
        } catch (java.text.ParseException e) {
            return dateStr;
        }
    }

    /** The day of the week of a date written in this pattern, e.g. "周一"; "" when it does not parse. */
    public static String getWeekNumber(String dateStr, String format) {
        try {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(new java.text.SimpleDateFormat(format, java.util.Locale.CHINA).parse(dateStr));
            String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            return weeks[calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1];
        } catch (java.text.ParseException e) {
            return "";
        }
    }
}
