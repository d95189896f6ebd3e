package app.util3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and date arithmetic. Unparsable text gives null (Date, String) or 0 (millis).
 */
public class DateUtils {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_YMD = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "HH:mm";
    public static final String TIME_PATTERN = "HH:mm";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String SHOW_TIME_FORMAT = "HH:mm";
    public static final String DISPLAY_TIME_FORMAT = "HH:mm";
    public static final String FORMAT_SOURCE = "yyyy-MM-dd";
    public static final String FORMAT_TARGET = "MM.dd";
    public static final String SOURCE_PATTERN = "yyyy-MM-dd";
    public static final String TARGET_PATTERN = "MM.dd";
    public static final String dateFormat = "yyyy-MM-dd HH:mm:ss";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static String formatDataMsec(String format, long millis) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    public static String getStringByFormat(long millis, String format) {
        return formatDataMsec(format, millis);
    }

    /**
     * Re-formats a server date-time (yyyy-MM-dd HH:mm:ss) into format; other text is returned as is.
     */
    public static String getStringByFormat(String text, String format) {
        return formatDate(text, dateFormat, format);
    }

    public static Date getDateByFormat(String text, String format) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long getDatelongMills(String format, String text) {
        Date date = getDateByFormat(text, format);
        return date == null ? 0 : date.getTime();
    }

    /**
     * Re-formats text read with sourceFormat into targetFormat; unparsable text is returned as is.
     */
    public static String formatDate(String text, String sourceFormat, String targetFormat) {
        Date date = getDateByFormat(text, sourceFormat);
        return date == null ? text : new SimpleDateFormat(targetFormat, Locale.CHINA).format(date);
    }

    public static String getCurrentDate(String format) {
        return formatDataMsec(format, System.currentTimeMillis());
    }

    /**
     * @return today moved by amount units of the Calendar field, formatted.
     */
    public static String getCurrentDateByOffset(String format, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return formatDataMsec(format, calendar.getTimeInMillis());
    }

    /**
     * @return the date text moved by amount units of the Calendar field, in the same format.
     */
    public static String getStringByOffset(String text, String format, int field, int amount) {
        Date date = getDateByFormat(text, format);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return formatDataMsec(format, calendar.getTimeInMillis());
    }

    /**
     * @return whole calendar days from start to end (negative when end is earlier).
     */
    public static int getOffectday(Date start, Date end) {
        return (int) ((startOfDay(end.getTime()) - startOfDay(start.getTime())) / DAY_MILLIS);
    }

    /**
     * @return whole calendar days by which laterMillis is after earlierMillis (e.g. the delay of
     * an event date, given now and the event date).
     */
    public static int getHoursOffectDay(long laterMillis, long earlierMillis) {
        return (int) ((startOfDay(laterMillis) - startOfDay(earlierMillis)) / DAY_MILLIS);
    }

    /**
     * Difference of the hour fields of two clock times (the caller borrows from it when the
     * minute difference is negative). An end earlier than the start is taken as the next day.
     */
    public static int getOffectHour(long startMillis, long endMillis) {
        int hours = field(endMillis, Calendar.HOUR_OF_DAY) - field(startMillis, Calendar.HOUR_OF_DAY);
        return endMillis < startMillis ? hours + 24 : hours;
    }

    /**
     * Difference of the minute fields of two clock times; may be negative.
     */
    public static int getOffectMinutesClass(long startMillis, long endMillis) {
        return field(endMillis, Calendar.MINUTE) - field(startMillis, Calendar.MINUTE);
    }

    /**
     * @return {years, months, days} from startMillis to endMillis.
     */
    public static int[] getOffectYMD(long startMillis, long endMillis) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startMillis);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endMillis);
        int years = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
        int months = end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        int days = end.get(Calendar.DAY_OF_MONTH) - start.get(Calendar.DAY_OF_MONTH);
        if (days < 0) {
            months--;
            Calendar previous = (Calendar) end.clone();
            previous.add(Calendar.MONTH, -1);
            days += previous.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        if (months < 0) {
            years--;
            months += 12;
        }
        return new int[]{years, months, days};
    }

    /**
     * @return full years of age today for the birthday, or 0 when it is unknown.
     */
    public static int getAgeByBirthday(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }

    private static int field(long millis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
