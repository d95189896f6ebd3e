/*
 * Carries an attendance group's settings as a flat Serializable bean made of scalar flags and ids,
 * lists of plain strings, lists of the nested DepsBean, ManagersBean, EmployeeScheduleBean and
 * SpecialJsonBean types, and one FreeWorkJsonBean. Every field is public and also has a plain
 * getter and setter, so callers can go either way and both reach the same state. No method
 * validates, copies or derives anything; the object holds exactly what callers put into it.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * There is no constructor logic, so a new instance starts with booleans false, ints 0, and every
 * String, List and nested bean null until a setter or a direct assignment fills it.
 */
public class AttendanceGroupRquestBodyOld implements Serializable {

	public String add_by_id;
	/** 考勤类型 */
	public int attendance_type;

	/**
	 * Stored apart from attendance_type, and nothing in this class keeps the name and the number
	 * in step, so a caller that changes one has to set the other too.
	 */
	public String attendance_type_name;

	public boolean auto_sys_off;

	public boolean auto_wechat;

	public boolean card_photo;

	public int card_type;

	public String company_rule_id;

	public String complement_card_rule_id;
	/** 自定义休息时间 */
	public List<String> custom_setting_json;

	/**
	 * Kept as raw text; this class neither parses nor checks its format.
	 */
	public String daily_time;
	/** 打卡人数 */
	public int emp_count;

	/**
	 * Elements are plain strings; any structure inside them is up to the code that builds or reads
	 * the list.
	 */
	public List<String> fixed_setting_json;

	public boolean forbid_old_photo;
	/** 自由工时时json描述信息 */
	public FreeWorkJsonBean free_work_json;
	/** 考勤组id */
	public String id;
	/** 是工作日还是休息日 */
	public boolean is_rest;
	/** 是否是默认组 */
	public boolean is_default;
	/** 设置管理员 */
	public List<ManagersBean> managers;
	/** 考勤组名称 */
	public String name;
	/** 是否允许外勤打卡 */
	public boolean out_card;
	/** 外勤打卡范围 */
	public int out_card_range;

	/**
	 * A separate list from point_list; the two are set and read independently, and neither is
	 * derived from the other.
	 */
	public List<String> out_point_list;
	/** 加班规则id */
	public String overtime_rule;
	/** 打卡范围 */
	public List<String> point_list;
	/** 已选择部门 */
	public List<DepsBean> selected_deps;
	/** 已选择员工 */
	public List<EmployeeScheduleBean> selected_emps;
	/** 特殊日期时间 */
	public List<SpecialJsonBean> special_json;
	/** wifi打卡设置 */
	public List<String> wifi_list;

	/**
	 * Each getter returns the field itself and each setter stores the reference it receives, so a
	 * list passed in or read out stays shared with the caller, and later edits to it show up in
	 * this object.
	 */
	public String getAdd_by_id() {
		return add_by_id;
	}

	public void setAdd_by_id(String add_by_id) {
		this.add_by_id = add_by_id;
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

	public boolean isAuto_sys_off() {
		return auto_sys_off;
	}

	public void setAuto_sys_off(boolean auto_sys_off) {
		this.auto_sys_off = auto_sys_off;
	}

	public boolean isAuto_wechat() {
		return auto_wechat;
	}

	public void setAuto_wechat(boolean auto_wechat) {
		this.auto_wechat = auto_wechat;
	}

	public boolean isCard_photo() {
		return card_photo;
	}

	public void setCard_photo(boolean card_photo) {
		this.card_photo = card_photo;
	}

	public int getCard_type() {
		return card_type;
	}

	public void setCard_type(int card_type) {
		this.card_type = card_type;
	}

	public String getCompany_rule_id() {
		return company_rule_id;
	}

	public void setCompany_rule_id(String company_rule_id) {
		this.company_rule_id = company_rule_id;
	}

	public String getComplement_card_rule_id() {
		return complement_card_rule_id;
	}

	public void setComplement_card_rule_id(String complement_card_rule_id) {
		this.complement_card_rule_id = complement_card_rule_id;
	}

	public List<String> getCustom_setting_json() {
		return custom_setting_json;
	}

	public void setCustom_setting_json(List<String> custom_setting_json) {
		this.custom_setting_json = custom_setting_json;
	}

	public String getDaily_time() {
		return daily_time;
	}

	public void setDaily_time(String daily_time) {
		this.daily_time = daily_time;
	}

	public int getEmp_count() {
		return emp_count;
	}

	public void setEmp_count(int emp_count) {
		this.emp_count = emp_count;
	}

	public List<String> getFixed_setting_json() {
		return fixed_setting_json;
	}

	public void setFixed_setting_json(List<String> fixed_setting_json) {
		this.fixed_setting_json = fixed_setting_json;
	}

	public boolean isForbid_old_photo() {
		return forbid_old_photo;
	}

	public void setForbid_old_photo(boolean forbid_old_photo) {
		this.forbid_old_photo = forbid_old_photo;
	}

	public FreeWorkJsonBean getFree_work_json() {
		return free_work_json;
	}

	/**
	 * Stores the nested bean by reference; its requestCode is transient, so serializers that
	 * honour that modifier leave it out when this object is written.
	 */
	public void setFree_work_json(FreeWorkJsonBean free_work_json) {
		this.free_work_json = free_work_json;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The name doubles the is prefix because the field is already called is_rest; JavaBeans
	 * introspection derives the property name is_rest from this getter.
	 */
	public boolean isIs_rest() {
		return is_rest;
	}

	public void setIs_rest(boolean is_rest) {
		this.is_rest = is_rest;
	}

	public List<ManagersBean> getManagers() {
		return managers;
	}

	public void setManagers(List<ManagersBean> managers) {
		this.managers = managers;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isOut_card() {
		return out_card;
	}

	public void setOut_card(boolean out_card) {
		this.out_card = out_card;
	}

	public int getOut_card_range() {
		return out_card_range;
	}

	public void setOut_card_range(int out_card_range) {
		this.out_card_range = out_card_range;
	}

	public List<String> getOut_point_list() {
		return out_point_list;
	}

	public void setOut_point_list(List<String> out_point_list) {
		this.out_point_list = out_point_list;
	}

	public String getOvertime_rule() {
		return overtime_rule;
	}

	public void setOvertime_rule(String overtime_rule) {
		this.overtime_rule = overtime_rule;
	}

	public List<String> getPoint_list() {
		return point_list;
	}

	public void setPoint_list(List<String> point_list) {
		this.point_list = point_list;
	}

	public List<DepsBean> getSelected_deps() {
		return selected_deps;
	}

	public void setSelected_deps(List<DepsBean> selected_deps) {
		this.selected_deps = selected_deps;
	}

	public List<EmployeeScheduleBean> getSelected_emps() {
		return selected_emps;
	}

	public void setSelected_emps(List<EmployeeScheduleBean> selected_emps) {
		this.selected_emps = selected_emps;
	}

	public List<SpecialJsonBean> getSpecial_json() {
		return special_json;
	}

	public void setSpecial_json(List<SpecialJsonBean> special_json) {
		this.special_json = special_json;
	}

	public List<String> getWifi_list() {
		return wifi_list;
	}

	public void setWifi_list(List<String> wifi_list) {
		this.wifi_list = wifi_list;
	}

	/**
	 * The is_default accessors sit here at the end rather than next to the field, and they follow
	 * the same plain read and write pattern.
	 */
	public boolean isIs_default() {
		return is_default;
	}

	public void setIs_default(boolean is_default) {
		this.is_default = is_default;
	}

}
