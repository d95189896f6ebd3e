/*
 * Formats and compares dates for display in the China locale. Timestamps given as strings become
 * yyyy-MM-dd, HH:mm or MM-dd HH:mm text, and dates become relative labels such as 刚刚, N分钟前, 昨天 or
 * 前天. Day comparisons and relative labels subtract Calendar DAY_OF_YEAR values within one calendar
 * year, so a date in another year never counts as yesterday or tomorrow. Each formatter builds a
 * fresh SimpleDateFormat with Locale.CHINA per call, and the device's default time zone applies
 * throughout.
 */
package app.helper;

import app.util2.Logger;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";

    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public static final String TIME_FORMAT = "HH:mm";

    public static final String MONTH_DAY_TIME_FORMAT = "MM-dd HH:mm";


    /**
     * 时间戳 长度不足13为秒单位，转为毫秒
     *
     * @param timeStamp
     * @return
     */
    public static long toMillis(String timeStamp) {
        // Strings shorter than 13 characters are taken as seconds, so "1600000000" becomes
        // 1600000000000 ms, and longer ones are used as milliseconds. Non-numeric text makes
        // Long.parseLong throw NumberFormatException.
        return timeStamp.length() < 13 ? Long.parseLong(timeStamp) * 1000 : Long.parseLong(timeStamp);
    }

    /**
     * Returns true only when date is in the current calendar year and its day-of-year minus
     * today's equals day. So 1 means tomorrow and -1 yesterday, and the time of day plays no part.
     */
    public static boolean dayCompare(Date date, int day) {//day 天数比较差

        Calendar todayDate = Calendar.getInstance();
        todayDate.setTime(new Date(System.currentTimeMillis()));

        Calendar dateToDiff = Calendar.getInstance();
        dateToDiff.setTime(date);

        if (dateToDiff.get(Calendar.YEAR) == todayDate.get(Calendar.YEAR)) {
            int  dayDiff= dateToDiff.get(Calendar.DAY_OF_YEAR) - todayDate.get(Calendar.DAY_OF_YEAR);

            return dayDiff == day;
        }

        return false;
    }

    //两个yyyy-MM-dd日期相差的毫秒数
    public static long getTowDateDifference(String StrDate,String EndDate){

        // An empty start returns -1 and an empty end returns 1 before anything is parsed.
        if(TextUtils.isEmpty(StrDate)) return -1;

        if(TextUtils.isEmpty(EndDate)) return 1;

        Date date1,date2;

        date1 = parseDate(DATE_FORMAT,StrDate);
        date2 = parseDate(DATE_FORMAT,EndDate);

        // Both dates parse to midnight, so the result is start minus end in ms: a start one day
        // after the end gives 86400000 when no clock change falls between them.
        return date1.getTime() - date2.getTime();
    }

    //获取中国时间
    public static String getChinaTime(Date date) {
        // Anything within 60 s of now, including a future date whose difference is negative, reads
        // 刚刚.
        if (System.currentTimeMillis() - date.getTime() <= 60 * 1000) return "刚刚";

        if (System.currentTimeMillis() - date.getTime() <= 60 * 60 * 1000) {
            // Integer division floors the minutes, so 150 s ago gives 2分钟前, and exactly 3600 s
            // still lands here as 60分钟前.
            long sub = (System.currentTimeMillis() - date.getTime()) / 60 / 1000;
            return sub + "分钟前";
        }

        Calendar todayDate = Calendar.getInstance();
        todayDate.setTime(new Date(System.currentTimeMillis()));

        Calendar dateToDiff = Calendar.getInstance();
        dateToDiff.setTime(date);

        if (dateToDiff.get(Calendar.YEAR) == todayDate.get(Calendar.YEAR)) {
            // 0 shows the hours elapsed, -1 and -2 give 昨天 and 前天, and any other same-year offset,
            // future days included, falls to MM-dd.
            switch (dateToDiff.get(Calendar.DAY_OF_YEAR) - todayDate.get(Calendar.DAY_OF_YEAR)) {
                case 0: {
                    // Only dates more than an hour old reach this case, so the floored hour count
                    // is at least 1.
                    long sub = (System.currentTimeMillis() - date.getTime()) / 60 / 60 / 1000;
                    return sub + "小时前";
                }
                case -1:
                    return "昨天";
                case -2:
                    return "前天";
                default:
                    return getFormatDate("MM-dd", date);
            }
        }


        // Dates in any other year, past or future, show the full yyyy-MM-dd.
        return getFormatDate("yyyy-MM-dd", date);
    }

    //获取中国时间 昨天 hh:mm
    public static String getChinaTimeHour(Date date) {
        // Uses the same day-of-year offsets as getChinaTime but without the minutes-ago and
        // hours-ago steps. Today shows HH:mm, the two previous days add 昨天 or 前天 before HH:mm,
        // other days this year show MM-dd HH:mm, and other years yyyy-MM-dd HH:mm.
        Calendar todayDate = Calendar.getInstance();
        todayDate.setTime(new Date(System.currentTimeMillis()));

        Calendar dateToDiff = Calendar.getInstance();
        dateToDiff.setTime(date);

        if (dateToDiff.get(Calendar.YEAR) == todayDate.get(Calendar.YEAR)) {
            switch (dateToDiff.get(Calendar.DAY_OF_YEAR) - todayDate.get(Calendar.DAY_OF_YEAR)) {
                case 0: {
                    return getFormatDate(TIME_FORMAT, date);
                }
                case -1:
                    return "昨天 " + getFormatDate(TIME_FORMAT, date);
                case -2:
                    return "前天 " + getFormatDate(TIME_FORMAT, date);
                default:
                    return getFormatDate(MONTH_DAY_TIME_FORMAT, date);
            }
        }

        return getFormatDate(DATE_TIME_FORMAT, date);
    }

    public static String getFormatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date parseDate(String pattern, String strDate) {
        // On a ParseException the stack trace is printed and null is returned instead of throwing.
        // SimpleDateFormat.parse(String) ignores any text after a prefix that matches the pattern.
        Date date = null;
        try {
            date = new SimpleDateFormat(pattern, Locale.CHINA).parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    //n天 是否为当天
    public static boolean isToday(Date date) {
        return dayCompare(date, 0);
    }

    //昨天
    public static boolean isYesterday(Date date) {
        return dayCompare(date, -1);
    }

    //明天
    public static boolean isTomorrow(Date date) {
        return dayCompare(date, 1);
    }

    /**
     * Only the YEAR fields are compared, so any day of last year matches -1 whatever the months.
     */
    public static boolean yearCompare(Date date, int year) {//year 年数比较差

        Calendar todayDate = Calendar.getInstance();
        todayDate.setTime(new Date(System.currentTimeMillis()));

        Calendar dateToDiff = Calendar.getInstance();
        dateToDiff.setTime(date);

        int  yearDiff= dateToDiff.get(Calendar.YEAR) - todayDate.get(Calendar.YEAR);

        return yearDiff == year;
    }

    //是否今年
    public static boolean isNowYear(Date date) {
        return yearCompare(date, 0);
    }

    //是否现在
    public static boolean isNow(Date date) {
        // The millisecond difference is compared with 60, so a date up to 60 ms old, or any future
        // date, gives true.
        return System.currentTimeMillis() - date.getTime() <= 60;
    }

    /**
     * 时间戳转字符串格式
     * @param timeMills
     * @return
     */

    public static String getFormatDateLongStr(String timeMills) {
        if (TextUtils.isEmpty(timeMills)) {
            return  "";
        }
        // The text is read as milliseconds directly, without toMillis, so a 10-digit seconds value
        // is treated as milliseconds.
        Date date = new Date(Long.parseLong(timeMills));
        return  new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(date);
    }

    /**
     * 时间戳转字符串小时格式
     * @param timeMills
     * @return
     */

    public static String getFormatDateLongStrSimple(String timeMills) {
        if (TextUtils.isEmpty(timeMills)) {
            return  "";
        }
        // toMillis accepts seconds or milliseconds here.
        Date date = new Date(toMillis(timeMills));
        return  new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(date);
    }


    public static String getFormatDate_HH_mmStr(String strDate, long date) {
        if (TextUtils.isEmpty(strDate) && date == 0) {
            return  "";
        }
        // A nonzero date wins, and strDate is read through toMillis only when date is 0.
        Date date1 = new Date(date == 0 ? toMillis(strDate) : date);
        return  new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(date1);
    }

    public static String getFormatDateMM_dd_HH_mmStr(String strDate, long date) {
        if (TextUtils.isEmpty(strDate) && date == 0) {
            return  "";
        }
        Date date1 = new Date(date == 0 ? toMillis(strDate) : date);
        return  new SimpleDateFormat(MONTH_DAY_TIME_FORMAT, Locale.CHINA).format(date1);
    }

    // yyyy-MM-dd HH:mm
    public static String getFormatDateTimeLongStr(String timeMills) {
        if (TextUtils.isEmpty(timeMills)) {
            return  "";
        }
       // As in getFormatDateLongStr, the value must already be in milliseconds.
       Date date = new Date(Long.parseLong(timeMills));
        return  new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA).format(date);
    }
    // yyyy-MM-dd HH:mm
    public static String getFormatDateTimeNow() {

        return  new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA).format(new Date());
    }
    // yyyy-MM-dd HH:mm
    public static String getFormatDateYYYY_MM_dd_HH_mmStr(String timeMills) {
        if (TextUtils.isEmpty(timeMills)) {
            return  "";
        }
        // Unlike getFormatDateTimeLongStr, this goes through toMillis, so seconds also work.
        Date date = new Date(toMillis(timeMills));
        return  new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA).format(date);
    }


    public static String getToday() {
        return getFormatDate(DATE_FORMAT,new Date());
    }

    public static boolean isOverToday(String endDate) {

        String today = getFormatDate(DATE_FORMAT,Calendar.getInstance().getTime());

        // Comparing zero-padded yyyy-MM-dd strings follows date order, so the result is true when
        // endDate is today or later. A null endDate makes compareTo throw NullPointerException.
        return today.compareTo(endDate) <= 0;
    }

    // 获取  几天后

    /**
     *
     * 获取  某一天往后的某一天  天数   获取一天前写  负数 例如 -1
     * @param days  天数
     * @return
     */
    public static String getTargetDay( int days) {

        SimpleDateFormat s = new SimpleDateFormat( "yyyy-MM-dd" , Locale.CHINA);

        Date endTime = new Date();
        Calendar newEndTime = Calendar.getInstance();
        newEndTime.setTime(endTime);
        // Calendar is lenient by default, so DATE overflow rolls into the next month: day 30 plus
        // 5 in a 30-day month gives the 5th of the following month, and negative days roll back
        // the same way.
        newEndTime.set(Calendar.DATE, newEndTime.get(Calendar.DATE) + days);
        try {
            // Formatting and parsing again drops the time of day, leaving midnight of the target
            // day.
            endTime = s.parse(s.format(newEndTime.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            endTime = null;
        }

        Logger.log(days + "天==" + s.format(endTime));
        return s.format(endTime);
    }

    //获取日期是周几
    public static String getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY), and getChinaWeek maps each value to
        // its label.
        return getChinaWeek(calendar.get(Calendar.DAY_OF_WEEK));
    }

    //距离指定日期的天数,输入字符串为"yyyy-MM-dd",已过去的日期为负值
    public static int getCurrentToDayNum(String date1) {
        if (TextUtils.isEmpty(date1)) {
            return 0;
        }
        Calendar currentDate = Calendar.getInstance();

        Date date = DateUtils2.parseDate(DATE_FORMAT, date1);
        // The target is midnight of date1, while current is the present moment, so the difference
        // carries today's elapsed time. At 10:00, today's date gives -10 h, tomorrow +14 h and
        // yesterday -34 h.
        long diffMillis = (date.getTime() - currentDate.getTimeInMillis());
        // Nonzero differences under one day are mapped by sign: tomorrow's +14 h gives 1 and
        // today's -10 h gives 0.
        if(diffMillis != 0 && diffMillis / (1000 * 60 * 60 * 24) == 0){
            return diffMillis >= 0 ? 1:0;
        }
        // Longer differences truncate toward zero, so yesterday's -34 h gives -1.
        return (int) (diffMillis / (1000 * 60 * 60 * 24));

    }
    //年月日转为标准的日期格式yyyy-MM-dd, month从0开始
    public static String getIntDataToString(int year , int month , int day) {
        // month is 0-based as in Calendar.MONTH, so month 0 and day 5 give "-01-05" after the
        // year, and the year itself is not padded.
        return year+"-"+String.format("%02d",month+1)+"-"+String.format("%02d",day);
    }

    public static String getChinaWeek(int week) {
        String weekString = "";
        switch (week) {
            case Calendar.SUNDAY:
                weekString = "星期日";
                break;
            case Calendar.MONDAY:
                weekString = "星期一";
                break;
            case Calendar.TUESDAY:
                weekString = "星期二";
                break;
            case Calendar.WEDNESDAY:
                weekString = "星期三";
                break;

            case Calendar.THURSDAY:
                weekString = "星期四";
                break;
            case Calendar.FRIDAY:
                weekString = "星期五";
                break;
            case Calendar.SATURDAY:
                weekString = "星期六";
                break;

            default:
                break;
        }

        // Any value outside SUNDAY to SATURDAY returns the empty string.
        return weekString;
    }

}
