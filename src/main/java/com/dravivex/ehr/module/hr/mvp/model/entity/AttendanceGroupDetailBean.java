/*
 * Holds the full settings of one attendance group as plain data: scalar options, the company rule,
 * Wi-Fi entries, location points and member lists, with static nested types for the parts that
 * have their own fields. There is no logic. Every getter returns its field and every setter
 * assigns it, and since the fields are also public, direct access and the accessors read and write
 * the same state. Nothing links related fields, so keeping ids, objects and counts consistent is
 * up to whoever fills the bean.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 考勤组详情实体类
 */
public class AttendanceGroupDetailBean implements Serializable {

    /**
     * No field has an initializer. Until it is set, an int reads 0, a boolean reads false, and any
     * String, List or nested bean reads null, so readers of the lists must handle null as well as
     * empty.
     */
    public String id;
    public String name;
    /**
     * Any int is accepted; no range is checked here.
     */
    public int card_type;

    /**
     * The type number and its display name are stored separately, and nothing derives one from the
     * other, so setting one leaves the other as it was.
     */
    public int attendance_type;
    public String attendance_type_name;

    public boolean auto_sys_off;
    public String add_by_id;
    public int working_hour_system;
    public int working_hour_method;
    public String daily_time;
    /**
     * The rule object and its id are independent fields. Nothing checks that company_rule_data.id
     * matches company_rule_id, and replacing one does not update the other.
     */
    public CompanyRuleDataBean company_rule_data;
    public String company_rule_id;
    /**
     * Same pairing as the company rule: an object and an id string that are held apart and never
     * compared here.
     */
    public ComplementCardRuleDataBean complement_card_rule_data;
    public String complement_card_rule_id;
    /**
     * overtime_rule is a plain String, while overtime_rule_data holds an object. Neither is
     * derived from the other.
     */
    public OvertimeRuleDataBean overtime_rule_data;
    public String overtime_rule;
    public List<WifiListBean> wifi_list;

    public boolean auto_wechat;
    /**
     * This count is a stored number, not computed from selected_emps, so it can disagree with that
     * list's size.
     */
    public int emp_count;
    public FreeWorkJsonBean free_work_json;
    public boolean out_card;
    public boolean is_rest;
    /**
     * This flag belongs to the group. CompanyRuleDataBean has its own is_default, which is a
     * separate value.
     */
    public boolean is_default;
    public boolean card_photo;
    public boolean forbid_old_photo;
    /**
     * An int here, while each point's card_range is a double, so values are not interchangeable
     * without conversion.
     */
    public int out_card_range;
    public boolean sys_on_card;
    public boolean sys_off_card;
    /**
     * Both settings lists hold raw strings; nothing in this class parses them.
     */
    public List<String> fixed_setting_json;
    public List<String> custom_setting_json;
    public List<SpecialJsonBean> special_json;
    /**
     * Kept as a String with no date parsing, so whatever format is set is returned unchanged.
     */
    public String attendance_date;
    /**
     * 考勤组管理员
     */
    public List<ManagersBean> managers;
    /**
     * 考勤组员工
     */
    public List<EmployeeScheduleBean> selected_emps;
    /**
     * 考勤组部门
     */
    public List<DepsBean> selected_deps;
    /**
     * 考勤点
     */
    public List<PointListBean> point_list;
    /**
     * 非考勤点
     */
    public List<PointListBean> out_point_list;

    /**
     * Boolean accessors are named "is" plus the field name, which gives forms such as isIs_rest
     * and isIs_default.
     */
    public boolean isAuto_sys_off() {
        return auto_sys_off;
    }

    public void setAuto_sys_off(boolean auto_sys_off) {
        this.auto_sys_off = auto_sys_off;
    }

    /**
     * Under JavaBeans naming, the isIs_rest/setIs_rest pair describes a property called is_rest.
     */
    public boolean isIs_rest() {
        return is_rest;
    }

    public void setIs_rest(boolean is_rest) {
        this.is_rest = is_rest;
    }

    public boolean isOut_card() {
        return out_card;
    }

    public void setOut_card(boolean out_card) {
        this.out_card = out_card;
    }

    public boolean isSys_on_card() {
        return sys_on_card;
    }

    public void setSys_on_card(boolean sys_on_card) {
        this.sys_on_card = sys_on_card;
    }

    public boolean isSys_off_card() {
        return sys_off_card;
    }

    public void setSys_off_card(boolean sys_off_card) {
        this.sys_off_card = sys_off_card;
    }

    public boolean isCard_photo() {
        return card_photo;
    }

    public void setCard_photo(boolean card_photo) {
        this.card_photo = card_photo;
    }

    public boolean isForbid_old_photo() {
        return forbid_old_photo;
    }

    public void setForbid_old_photo(boolean forbid_old_photo) {
        this.forbid_old_photo = forbid_old_photo;
    }

    public boolean isAuto_wechat() {
        return auto_wechat;
    }

    public void setAuto_wechat(boolean auto_wechat) {
        this.auto_wechat = auto_wechat;
    }

    public String getAttendance_date() {
        return attendance_date;
    }

    public void setAttendance_date(String attendance_date) {
        this.attendance_date = attendance_date;
    }

    public boolean isIs_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    /**
     * Used for both point_list and out_point_list. Because it is static it holds no reference to
     * an outer bean and can be made on its own as new AttendanceGroupDetailBean.PointListBean().
     */
    public static class PointListBean {
        /**
         * 纬度
         */
        public double latitude;
        /**
         * 经度
         */
        public double longitude;
        /**
         * 考勤范围
         */
        public double card_range;
        /**
         * 地点
         */
        public String name;
        /**
         * 地址
         */
        public String address_name;
        /**
         * Stored as given; nothing here checks ids for uniqueness across the two point lists.
         */
        public String id;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getCard_range() {
            return card_range;
        }

        public void setCard_range(double card_range) {
            this.card_range = card_range;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Holds one entry of wifi_list. The mac and ssid strings are stored exactly as set, with no
     * case or format normalisation, so callers comparing entries must handle such differences
     * themselves.
     */
    public static class WifiListBean {
        public String id;
        public String mac;
        public String ssid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }
    }

    /**
     * Declares no members, so an instance carries no values of its own.
     */
    public static class ComplementCardRuleDataBean {

    }

    /**
     * Declares no members, like ComplementCardRuleDataBean.
     */
    public static class OvertimeRuleDataBean {

    }

    /**
     * Fields follow prefix groups. The late and early groups each have an amount, a calculation
     * method, a money unit, ladder minutes and times amounts, and a severity ladder. The mix group
     * has the same fields except an amount. The misscard group has no ladder counts. The
     * absenteeism group has a deduct base and a deduct type instead of a money unit.
     */
    public static class CompanyRuleDataBean {

        /**
         * Every severity ladder is a raw String; this class does not parse it.
         */
        public String absenteeism_severity_ladder;
        public double absenteeism_deduct_base;
        public int misscard_calculation_method;
        public String id;
        public int early_amount;
        public int early_calculation_method;
        /**
         * Money units are doubles, while the amounts and ladder counts are ints.
         */
        public double late_deduct_money_unit;
        public int misscard_amount;
        /**
         * The holiday, weekday and weekend recompense values are three separate ints; nothing here
         * relates them.
         */
        public int holiday_overtime_recompense;
        public String add_by_id;
        public int absenteeism_deduct_type;
        public int late_amount;
        public double misscard_deduct_money_unit;
        /**
         * Separate from the outer group's is_default and from is_delete. Both booleans read false
         * until set.
         */
        public boolean is_default;
        public int early_ladder_minutes_amount;
        public String misscard_severity_ladder;
        public int late_ladder_times_amount;
        public String late_severity_ladder;
        public int early_ladder_times_amount;
        public int weekday_overtime_recompense;
        public String early_severity_ladder;
        public int absenteeism_amount;
        public int mix_ladder_minutes_amount;
        public int mix_calculation_method;
        public String name;
        public String mix_severity_ladder;
        public int mix_ladder_times_amount;
        public boolean is_delete;
        public double mix_deduct_money_unit;
        public int late_calculation_method;
        /**
         * A stored flag only. The deduct fields keep their values whether it is true or false.
         */
        public boolean deduct_config;
        public double early_deduct_money_unit;
        public int weekend_overtime_recompense;
        public String company_id;
        public int late_ladder_minutes_amount;
        /**
         * Typed as Object, so a value of any type can be held.
         */
        public Object remark;

        public String getAbsenteeism_severity_ladder() {
            return absenteeism_severity_ladder;
        }

        public void setAbsenteeism_severity_ladder(String absenteeism_severity_ladder) {
            this.absenteeism_severity_ladder = absenteeism_severity_ladder;
        }

        public double getAbsenteeism_deduct_base() {
            return absenteeism_deduct_base;
        }

        public void setAbsenteeism_deduct_base(double absenteeism_deduct_base) {
            this.absenteeism_deduct_base = absenteeism_deduct_base;
        }

        public int getMisscard_calculation_method() {
            return misscard_calculation_method;
        }

        public void setMisscard_calculation_method(int misscard_calculation_method) {
            this.misscard_calculation_method = misscard_calculation_method;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getEarly_amount() {
            return early_amount;
        }

        public void setEarly_amount(int early_amount) {
            this.early_amount = early_amount;
        }

        public int getEarly_calculation_method() {
            return early_calculation_method;
        }

        public void setEarly_calculation_method(int early_calculation_method) {
            this.early_calculation_method = early_calculation_method;
        }

        public double getLate_deduct_money_unit() {
            return late_deduct_money_unit;
        }

        public void setLate_deduct_money_unit(double late_deduct_money_unit) {
            this.late_deduct_money_unit = late_deduct_money_unit;
        }

        public int getMisscard_amount() {
            return misscard_amount;
        }

        public void setMisscard_amount(int misscard_amount) {
            this.misscard_amount = misscard_amount;
        }

        public int getHoliday_overtime_recompense() {
            return holiday_overtime_recompense;
        }

        public void setHoliday_overtime_recompense(int holiday_overtime_recompense) {
            this.holiday_overtime_recompense = holiday_overtime_recompense;
        }

        public String getAdd_by_id() {
            return add_by_id;
        }

        public void setAdd_by_id(String add_by_id) {
            this.add_by_id = add_by_id;
        }

        public int getAbsenteeism_deduct_type() {
            return absenteeism_deduct_type;
        }

        public void setAbsenteeism_deduct_type(int absenteeism_deduct_type) {
            this.absenteeism_deduct_type = absenteeism_deduct_type;
        }

        public int getLate_amount() {
            return late_amount;
        }

        public void setLate_amount(int late_amount) {
            this.late_amount = late_amount;
        }

        public double getMisscard_deduct_money_unit() {
            return misscard_deduct_money_unit;
        }

        public void setMisscard_deduct_money_unit(double misscard_deduct_money_unit) {
            this.misscard_deduct_money_unit = misscard_deduct_money_unit;
        }

        public boolean isIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }

        public int getEarly_ladder_minutes_amount() {
            return early_ladder_minutes_amount;
        }

        public void setEarly_ladder_minutes_amount(int early_ladder_minutes_amount) {
            this.early_ladder_minutes_amount = early_ladder_minutes_amount;
        }

        public String getMisscard_severity_ladder() {
            return misscard_severity_ladder;
        }

        public void setMisscard_severity_ladder(String misscard_severity_ladder) {
            this.misscard_severity_ladder = misscard_severity_ladder;
        }

        public int getLate_ladder_times_amount() {
            return late_ladder_times_amount;
        }

        public void setLate_ladder_times_amount(int late_ladder_times_amount) {
            this.late_ladder_times_amount = late_ladder_times_amount;
        }

        public String getLate_severity_ladder() {
            return late_severity_ladder;
        }

        public void setLate_severity_ladder(String late_severity_ladder) {
            this.late_severity_ladder = late_severity_ladder;
        }

        public int getEarly_ladder_times_amount() {
            return early_ladder_times_amount;
        }

        public void setEarly_ladder_times_amount(int early_ladder_times_amount) {
            this.early_ladder_times_amount = early_ladder_times_amount;
        }

        public int getWeekday_overtime_recompense() {
            return weekday_overtime_recompense;
        }

        public void setWeekday_overtime_recompense(int weekday_overtime_recompense) {
            this.weekday_overtime_recompense = weekday_overtime_recompense;
        }

        public String getEarly_severity_ladder() {
            return early_severity_ladder;
        }

        public void setEarly_severity_ladder(String early_severity_ladder) {
            this.early_severity_ladder = early_severity_ladder;
        }

        public int getAbsenteeism_amount() {
            return absenteeism_amount;
        }

        public void setAbsenteeism_amount(int absenteeism_amount) {
            this.absenteeism_amount = absenteeism_amount;
        }

        public int getMix_ladder_minutes_amount() {
            return mix_ladder_minutes_amount;
        }

        public void setMix_ladder_minutes_amount(int mix_ladder_minutes_amount) {
            this.mix_ladder_minutes_amount = mix_ladder_minutes_amount;
        }

        public int getMix_calculation_method() {
            return mix_calculation_method;
        }

        public void setMix_calculation_method(int mix_calculation_method) {
            this.mix_calculation_method = mix_calculation_method;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMix_severity_ladder() {
            return mix_severity_ladder;
        }

        public void setMix_severity_ladder(String mix_severity_ladder) {
            this.mix_severity_ladder = mix_severity_ladder;
        }

        public int getMix_ladder_times_amount() {
            return mix_ladder_times_amount;
        }

        public void setMix_ladder_times_amount(int mix_ladder_times_amount) {
            this.mix_ladder_times_amount = mix_ladder_times_amount;
        }

        public boolean isIs_delete() {
            return is_delete;
        }

        public void setIs_delete(boolean is_delete) {
            this.is_delete = is_delete;
        }

        public double getMix_deduct_money_unit() {
            return mix_deduct_money_unit;
        }

        public void setMix_deduct_money_unit(double mix_deduct_money_unit) {
            this.mix_deduct_money_unit = mix_deduct_money_unit;
        }

        public int getLate_calculation_method() {
            return late_calculation_method;
        }

        public void setLate_calculation_method(int late_calculation_method) {
            this.late_calculation_method = late_calculation_method;
        }

        public boolean isDeduct_config() {
            return deduct_config;
        }

        public void setDeduct_config(boolean deduct_config) {
            this.deduct_config = deduct_config;
        }

        public double getEarly_deduct_money_unit() {
            return early_deduct_money_unit;
        }

        public void setEarly_deduct_money_unit(double early_deduct_money_unit) {
            this.early_deduct_money_unit = early_deduct_money_unit;
        }

        public int getWeekend_overtime_recompense() {
            return weekend_overtime_recompense;
        }

        public void setWeekend_overtime_recompense(int weekend_overtime_recompense) {
            this.weekend_overtime_recompense = weekend_overtime_recompense;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public int getLate_ladder_minutes_amount() {
            return late_ladder_minutes_amount;
        }

        public void setLate_ladder_minutes_amount(int late_ladder_minutes_amount) {
            this.late_ladder_minutes_amount = late_ladder_minutes_amount;
        }

        /**
         * Returns Object, so callers must check the runtime type before casting. The result is
         * null when the value was never set.
         */
        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }
    }

    /**
     * The outer bean's remaining accessors follow the nested classes; their position does not
     * affect behaviour.
     */
    public String getOvertime_rule() {
        return overtime_rule;
    }

    public void setOvertime_rule(String overtime_rule) {
        this.overtime_rule = overtime_rule;
    }

    public String getAdd_by_id() {
        return add_by_id;
    }

    public void setAdd_by_id(String add_by_id) {
        this.add_by_id = add_by_id;
    }

    public String getDaily_time() {
        return daily_time;
    }

    public void setDaily_time(String daily_time) {
        this.daily_time = daily_time;
    }

    public int getWorking_hour_method() {
        return working_hour_method;
    }

    public void setWorking_hour_method(int working_hour_method) {
        this.working_hour_method = working_hour_method;
    }

    public int getWorking_hour_system() {
        return working_hour_system;
    }

    public void setWorking_hour_system(int working_hour_system) {
        this.working_hour_system = working_hour_system;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public int getAttendance_type() {
        return attendance_type;
    }

    public void setAttendance_type(int attendance_type) {
        this.attendance_type = attendance_type;
    }

    public String getAttendance_type_name() {
        return attendance_type_name;
    }

    public void setAttendance_type_name(String attendance_type_name) {
        this.attendance_type_name = attendance_type_name;
    }

    public CompanyRuleDataBean getCompany_rule_data() {
        return company_rule_data;
    }

    public void setCompany_rule_data(CompanyRuleDataBean company_rule_data) {
        this.company_rule_data = company_rule_data;
    }

    public String getCompany_rule_id() {
        return company_rule_id;
    }

    public void setCompany_rule_id(String company_rule_id) {
        this.company_rule_id = company_rule_id;
    }

    public ComplementCardRuleDataBean getComplement_card_rule_data() {
        return complement_card_rule_data;
    }

    public void setComplement_card_rule_data(ComplementCardRuleDataBean complement_card_rule_data) {
        this.complement_card_rule_data = complement_card_rule_data;
    }

    public String getComplement_card_rule_id() {
        return complement_card_rule_id;
    }

    public void setComplement_card_rule_id(String complement_card_rule_id) {
        this.complement_card_rule_id = complement_card_rule_id;
    }

    public OvertimeRuleDataBean getOvertime_rule_data() {
        return overtime_rule_data;
    }

    public void setOvertime_rule_data(OvertimeRuleDataBean overtime_rule_data) {
        this.overtime_rule_data = overtime_rule_data;
    }

    /**
     * Returns the held list itself, so a caller who adds to or removes from it changes this bean's
     * state directly.
     */
    public List<WifiListBean> getWifi_list() {
        return wifi_list;
    }

    /**
     * Keeps the reference passed in, not a copy. Later changes by the caller show through, and
     * passing null clears the list.
     */
    public void setWifi_list(List<WifiListBean> wifi_list) {
        this.wifi_list = wifi_list;
    }

    public int getEmp_count() {
        return emp_count;
    }

    public void setEmp_count(int emp_count) {
        this.emp_count = emp_count;
    }

    public FreeWorkJsonBean getFree_work_json() {
        return free_work_json;
    }

    public void setFree_work_json(FreeWorkJsonBean free_work_json) {
        this.free_work_json = free_work_json;
    }

    /**
     * Returns the stored int as set; 0 when never set.
     */
    public int getOut_card_range() {
        return out_card_range;
    }

    public void setOut_card_range(int out_card_range) {
        this.out_card_range = out_card_range;
    }

    public List<String> getFixed_setting_json() {
        return fixed_setting_json;
    }

    public void setFixed_setting_json(List<String> fixed_setting_json) {
        this.fixed_setting_json = fixed_setting_json;
    }

    public List<String> getCustom_setting_json() {
        return custom_setting_json;
    }

    public void setCustom_setting_json(List<String> custom_setting_json) {
        this.custom_setting_json = custom_setting_json;
    }

    public List<ManagersBean> getManagers() {
        return managers;
    }

    public void setManagers(List<ManagersBean> managers) {
        this.managers = managers;
    }

    public List<SpecialJsonBean> getSpecial_json() {
        return special_json;
    }

    public void setSpecial_json(List<SpecialJsonBean> special_json) {
        this.special_json = special_json;
    }

    /**
     * Independent of emp_count. For example, after setting a list of three employees, getEmp_count
     * still returns whatever was last set, or 0.
     */
    public List<EmployeeScheduleBean> getSelected_emps() {
        return selected_emps;
    }

    public void setSelected_emps(List<EmployeeScheduleBean> selected_emps) {
        this.selected_emps = selected_emps;
    }

    public List<DepsBean> getSelected_deps() {
        return selected_deps;
    }

    public void setSelected_deps(List<DepsBean> selected_deps) {
        this.selected_deps = selected_deps;
    }

    /**
     * Both point lists use PointListBean, and nothing here stops the same point from appearing in
     * both.
     */
    public List<PointListBean> getPoint_list() {
        return point_list;
    }

    public void setPoint_list(List<PointListBean> point_list) {
        this.point_list = point_list;
    }

    /**
     * Read the same way as point_list. Null means never set, which differs from an empty list.
     */
    public List<PointListBean> getOut_point_list() {
        return out_point_list;
    }

    public void setOut_point_list(List<PointListBean> out_point_list) {
        this.out_point_list = out_point_list;
    }
}
