/*
 * Holds a calendar response: a list of days, each with a date string and its event entries, and a
 * separate list of per-date holiday information. Event entries carry raw int codes for event type,
 * status and type. The constants and source-retained IntDef annotations in ListBean name the
 * allowed values, so Android lint can flag other ints at the annotated getters and setters.
 * Snake_case field names match the response keys.
 */
package com.dravivex.ehr.api.response;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class CalendarInfoBean {

    /**
     * Days with their events; nothing here ties a day to its holiday_info entry, apart from both
     * carrying a date string.
     */
    public List<CalendarBean> calendar;

    public List<HolidayInfoBean> holiday_info;

    public List<CalendarBean> getCalendar() {
        return calendar;
    }

    public List<HolidayInfoBean> getHoliday_info() {
        return holiday_info;
    }

    public void setCalendar(List<CalendarBean> calendar) {
        this.calendar = calendar;
    }

    public void setHoliday_info(List<HolidayInfoBean> holiday_info) {
        this.holiday_info = holiday_info;
    }

    /**
     * One calendar day: the date string plus the events listed under it.
     */
    public static class CalendarBean {

        /**
         * Kept as the raw string; this class does no parsing or format check.
         */
        public String date;

        public List<ListBean> list;

        public String getDate() {
            return date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            public String emp_id;

            public String emp_name;

            public String event;

            public String event_dt;

            /**
             * Lint checks this only through setEvent_type, since getEvent_type carries no
             * EventType annotation.
             */
            public int event_type;

            public String id;

            /**
             * A field that is never set defaults to 0, which matches none of the status constants
             * 1 to 3.
             */
            public int status;

            /**
             * Zero is CALENDAR_TYPE_SYSTEM, so an entry whose type is never set reads as a system
             * entry.
             */
            public int type;

            public String url;

            public String getEmp_id() {
                return emp_id;
            }

            public String getEmp_name() {
                return emp_name;
            }

            public String getEvent() {
                return event;
            }

            public String getEvent_dt() {
                return event_dt;
            }

            public int getEvent_type() {
                return event_type;
            }

            public String getId() {
                return id;
            }

            @Status
            public int getStatus() {
                return status;
            }

            @MType
            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setEmp_id(String emp_id) {
                this.emp_id = emp_id;
            }

            public void setEmp_name(String emp_name) {
                this.emp_name = emp_name;
            }

            public void setEvent(String event) {
                this.event = event;
            }

            public void setEvent_dt(String event_dt) {
                this.event_dt = event_dt;
            }

            public void setEvent_type(@EventType int event_type) {
                this.event_type = event_type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setStatus(@Status int status) {
                this.status = status;
            }

            public void setType(@MType int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * SOURCE retention drops these annotations from the class file, so they only let lint
             * check ints and give no runtime validation.
             */
            @IntDef({CALENDAR_TYPE_SYSTEM, CALENDAR_TYPE_CUSTOM})
            @Retention(RetentionPolicy.SOURCE)
            public @interface MType {
            }

            @IntDef( { CALENDAR_EVENT_TYPE_ADD, CALENDAR_EVENT_TYPE_FORMAL,
                    CALENDAR_EVENT_TYPE_RESIGN, CALENDAR_EVENT_TYPE_CONSTRACT,
                    CALENDAR_EVENT_TYPE_BIRTHDAY, CALENDAR_EVENT_TYPE_DEFINE,
                    CALENDAR_EVENT_TYPE_ENTRANCE_ANNIVERSARY, CALENDAR_EVENT_TYPE_SELF_DEFINE })
            @Retention(RetentionPolicy.SOURCE)
            public @interface EventType {
            }

            @IntDef({CALENDAR_STATUS_ING, CALENDAR_STATUS_FINISH,
                    CALENDAR_STATUS_DELAY})
            @Retention(RetentionPolicy.SOURCE)
            public @interface Status {
            }

            /**
             * Event type codes run from 1 to 8 with no zero value, and these values make up
             * EventType.
             */
            public static final int CALENDAR_EVENT_TYPE_ADD             = 1;

            public static final int CALENDAR_EVENT_TYPE_FORMAL          = 2;

            public static final int CALENDAR_EVENT_TYPE_RESIGN          = 3;

            public static final int CALENDAR_EVENT_TYPE_CONSTRACT       = 4;

            public static final int CALENDAR_EVENT_TYPE_BIRTHDAY        = 5;

            public static final int CALENDAR_EVENT_TYPE_DEFINE          = 6;

            public static final int CALENDAR_EVENT_TYPE_ENTRANCE_ANNIVERSARY = 7;

            public static final int CALENDAR_EVENT_TYPE_SELF_DEFINE          = 8;

            /**
             * Status codes 1 to 3 make up the Status annotation.
             */
            public static final int CALENDAR_STATUS_ING = 1;

            public static final int CALENDAR_STATUS_FINISH = 2;

            public static final int CALENDAR_STATUS_DELAY = 3;

            /**
             * Type codes for MType: 0 is system and 1 is custom.
             */
            public static final int CALENDAR_TYPE_SYSTEM = 0;

            public static final int CALENDAR_TYPE_CUSTOM = 1;
        }
    }

    /**
     * One holiday record per date, with its name, a holiday flag and a raw int status.
     */
    public static class HolidayInfoBean {

        public String date;

        public String holiday_name;

        /**
         * A boolean field named is_holiday gets the bean-style getter isIs_holiday rather than
         * getIs_holiday.
         */
        public boolean is_holiday;

        /**
         * A plain int with no IntDef, unlike ListBean's status, so lint checks nothing here.
         */
        public int status;
        public String getDate() {
            return date;
        }

        public String getHoliday_name() {
            return holiday_name;
        }

        public int getStatus() {
            return status;
        }

        public boolean isIs_holiday() {
            return is_holiday;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setHoliday_name(String holiday_name) {
            this.holiday_name = holiday_name;
        }

        public void setIs_holiday(boolean is_holiday) {
            this.is_holiday = is_holiday;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
