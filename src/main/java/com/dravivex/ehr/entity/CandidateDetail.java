/*
 * Holds one candidate's detail as four independent parts: a base profile, the submitted form
 * values, a CandidateInfo object, and a list of form field groups that describes the form's layout
 * and rules. The outer class and its nested static classes are plain holders with public fields
 * and matching getters and setters, so field access and accessors read and write the same state
 * with no checks or side effects. Field names keep snake_case as they stand, which matters to any
 * name-based mapper that fills them. Nothing links the parts: the name, mobile, email, education
 * and sex in base_info and form_data are separate copies that no method keeps in step.
 */
package com.dravivex.ehr.entity;

import java.util.List;

/**
 * 请注释：应聘者详情实体
 */

public class CandidateDetail {

    /**
     * Every object-typed field here starts null, so callers that read base_info, form_data,
     * candidateInfo or form_fields must check for null before dereferencing.
     */
    public BaseInfoBean base_info;
    public FormDataBean form_data;
    /**
     * CandidateInfo is a separate entity type held by reference; this class neither creates nor
     * copies it.
     */
    public CandidateInfo candidateInfo;
    /**
     * The getter hands back this same list, not a copy, so adding or removing groups through it
     * changes this entity's state.
     */
    public List<FormFieldsBean> form_fields;

    public BaseInfoBean getBase_info() {
        return base_info;
    }

    /**
     * Setters store the given reference as is, including null, with no validation; assigning the
     * public field directly has the same effect.
     */
    public void setBase_info(BaseInfoBean base_info) {
        this.base_info = base_info;
    }

    public FormDataBean getForm_data() {
        return form_data;
    }

    public void setForm_data(FormDataBean form_data) {
        this.form_data = form_data;
    }

    public CandidateInfo getCandidateInfo() {
        return candidateInfo;
    }

    public void setCandidateInfo(CandidateInfo candidateInfo) {
        this.candidateInfo = candidateInfo;
    }

    public List<FormFieldsBean> getForm_fields() {
        return form_fields;
    }

    public void setForm_fields(List<FormFieldsBean> form_fields) {
        this.form_fields = form_fields;
    }

    /**
     * Profile summary of the candidate. Primitive fields start at 0 or false on a new instance, so
     * an absent value cannot be told apart from a real 0 or false; the code gives no meaning to
     * the int codes in sex, education or work_experience.
     */
    public static class BaseInfoBean {

        public String candidate_name;
        public int age;
        public int sex;
        public String mobile;
        public String email;
        public int education;
        public int work_experience;
        public boolean is_intention;
        /**
         * Dates in this class are kept as raw strings with no parsing or format check, so any
         * comparison or ordering must parse them first.
         */
        public String hire_date;
        /**
         * Several flags have a paired date (is_leave with leave_date, is_black with black_date,
         * is_talent with talent_joined_dt), but nothing keeps a flag and its date consistent.
         */
        public boolean is_leave;
        public String leave_date;
        public boolean is_employee;
        public boolean is_black;
        public String black_date;
        public boolean is_talent;
        /**
         * Declared as Object, unlike the other date fields, so it holds whatever value a caller or
         * mapper puts in; callers must check its runtime type before casting.
         */
        public Object talent_joined_dt;
        public String avatar;

        public String getCandidate_name() {
            return candidate_name;
        }

        public void setCandidate_name(String candidate_name) {
            this.candidate_name = candidate_name;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        public int getWork_experience() {
            return work_experience;
        }

        public void setWork_experience(int work_experience) {
            this.work_experience = work_experience;
        }

        /**
         * Boolean fields named is_x give accessors named isIs_x and setIs_x, so a bean-style
         * reader sees this property as is_intention, not intention.
         */
        public boolean isIs_intention() {
            return is_intention;
        }

        public void setIs_intention(boolean is_intention) {
            this.is_intention = is_intention;
        }

        public String getHire_date() {
            return hire_date;
        }

        public void setHire_date(String hire_date) {
            this.hire_date = hire_date;
        }

        public boolean isIs_leave() {
            return is_leave;
        }

        public void setIs_leave(boolean is_leave) {
            this.is_leave = is_leave;
        }

        public String getLeave_date() {
            return leave_date;
        }

        public void setLeave_date(String leave_date) {
            this.leave_date = leave_date;
        }

        public boolean isIs_employee() {
            return is_employee;
        }

        public void setIs_employee(boolean is_employee) {
            this.is_employee = is_employee;
        }

        public boolean isIs_black() {
            return is_black;
        }

        public void setIs_black(boolean is_black) {
            this.is_black = is_black;
        }

        public String getBlack_date() {
            return black_date;
        }

        public void setBlack_date(String black_date) {
            this.black_date = black_date;
        }

        public boolean isIs_talent() {
            return is_talent;
        }

        public void setIs_talent(boolean is_talent) {
            this.is_talent = is_talent;
        }

        public Object getTalent_joined_dt() {
            return talent_joined_dt;
        }

        public void setTalent_joined_dt(Object talent_joined_dt) {
            this.talent_joined_dt = talent_joined_dt;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Values entered into the candidate form. Several fields repeat ones in BaseInfoBean under the
     * same names but are stored separately, so changing one copy leaves the other untouched.
     */
    public static class FormDataBean {

        public String candidate_name;
        public String mobile;
        public String email;
        public int education;
        public String profession;
        public String school;
        public String first_work_date;
        public String residential_address;
        public String latest_work_name;
        public String latest_job;
        /**
         * Birthday is a free string; nothing here derives an age from it, and BaseInfoBean.age is
         * a separate field.
         */
        public String birthday;
        public int sex;
//      此处直接返回此值-1,表示期望薪资的值不填
        public int salary_min=-1;
        /**
         * salary_max gets the same -1 default independently, so either bound can stay unset while
         * the other is filled; check each against -1 on its own, unlike the other int fields,
         * whose unset value is 0.
         */
        public int salary_max=-1;

        public String getCandidate_name() {
            return candidate_name;
        }

        public void setCandidate_name(String candidate_name) {
            this.candidate_name = candidate_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getFirst_work_date() {
            return first_work_date;
        }

        public void setFirst_work_date(String first_work_date) {
            this.first_work_date = first_work_date;
        }

        public String getResidential_address() {
            return residential_address;
        }

        public void setResidential_address(String residential_address) {
            this.residential_address = residential_address;
        }

        public String getLatest_work_name() {
            return latest_work_name;
        }

        public void setLatest_work_name(String latest_work_name) {
            this.latest_work_name = latest_work_name;
        }

        public String getLatest_job() {
            return latest_job;
        }

        public void setLatest_job(String latest_job) {
            this.latest_job = latest_job;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSalary_min() {
            return salary_min;
        }

        public void setSalary_min(int salary_min) {
            this.salary_min = salary_min;
        }

        public int getSalary_max() {
            return salary_max;
        }

        public void setSalary_max(int salary_max) {
            this.salary_max = salary_max;
        }
    }

    /**
     * Describes one group of form fields: its key, title and description, its flags, its ordering
     * numbers and its items. The class only stores these values; nothing here enforces max_group,
     * applies multiple, or orders groups by sort or order.
     */
    public static class FormFieldsBean {

        public String group_key;
        public String group_title;
        public String group_desc;
        public boolean is_required;
        public boolean is_enable;
        public boolean multiple;
        /**
         * max_group is an int that starts at 0 and is never checked against the size of items or
         * against multiple.
         */
        public int max_group;
        /**
         * Two separate int ordering fields sit side by side; nothing in this class relates them,
         * so keep both when copying a group.
         */
        public int sort;
        public int order;
        public boolean required_unchange;
        /**
         * This class filters nothing on is_delete or is_enable; a deleted or disabled group stays
         * in the list until a caller drops it.
         */
        public boolean is_delete;
        /**
         * Null until set; the getter returns the stored list itself, so mutating it edits this
         * group.
         */
        public List<ItemsBean> items;

        public String getGroup_key() {
            return group_key;
        }

        public void setGroup_key(String group_key) {
            this.group_key = group_key;
        }

        public String getGroup_title() {
            return group_title;
        }

        public void setGroup_title(String group_title) {
            this.group_title = group_title;
        }

        public String getGroup_desc() {
            return group_desc;
        }

        public void setGroup_desc(String group_desc) {
            this.group_desc = group_desc;
        }

        public boolean isIs_required() {
            return is_required;
        }

        public void setIs_required(boolean is_required) {
            this.is_required = is_required;
        }

        public boolean isIs_enable() {
            return is_enable;
        }

        public void setIs_enable(boolean is_enable) {
            this.is_enable = is_enable;
        }

        public boolean isMultiple() {
            return multiple;
        }

        public void setMultiple(boolean multiple) {
            this.multiple = multiple;
        }

        public int getMax_group() {
            return max_group;
        }

        public void setMax_group(int max_group) {
            this.max_group = max_group;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public boolean isRequired_unchange() {
            return required_unchange;
        }

        public void setRequired_unchange(boolean required_unchange) {
            this.required_unchange = required_unchange;
        }

        public boolean isIs_delete() {
            return is_delete;
        }

        public void setIs_delete(boolean is_delete) {
            this.is_delete = is_delete;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One field inside a group: its key, type code, labels, and edit, print and layout
         * settings. Like the enclosing class it only stores values; the code attaches no meaning
         * to the field_type number.
         */
        public static class ItemsBean {

            public String field_key;
            public int field_type;
            public String field_desc;
            public String title;
            public boolean is_enable;
            /**
             * is_editable, is_required and is_system are independent flags; the class imposes no
             * combination rules among them.
             */
            public boolean is_editable;
            public boolean is_required;
            public boolean is_system;
            public boolean is_delete;
            public boolean system_select;
            public String placeholder;
            public boolean required_unchange;
            /**
             * min_edit_length and max_edit_length are plain ints with no check that min is not
             * above max; both start at 0 on a new instance.
             */
            public int min_edit_length;
            public int max_edit_length;
            public String entry_intro;
            /**
             * entry_intro and entry_link are raw strings, not validated as text or link format.
             */
            public String entry_link;
            /**
             * height is a bare int with no unit stated in code; it starts at 0.
             */
            public int height;
            public boolean is_print;
            /**
             * print_flex and print_flex_max are stored as given; nothing here keeps print_flex
             * within print_flex_max.
             */
            public int print_flex;
            public int print_flex_max;
            /**
             * Each item has its own sort, independent of the group's sort and order.
             */
            public int sort;


            public String getField_key() {
                return field_key;
            }

            public void setField_key(String field_key) {
                this.field_key = field_key;
            }

            public int getField_type() {
                return field_type;
            }

            public void setField_type(int field_type) {
                this.field_type = field_type;
            }

            public String getField_desc() {
                return field_desc;
            }

            public void setField_desc(String field_desc) {
                this.field_desc = field_desc;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isIs_enable() {
                return is_enable;
            }

            public void setIs_enable(boolean is_enable) {
                this.is_enable = is_enable;
            }

            public boolean isIs_editable() {
                return is_editable;
            }

            public void setIs_editable(boolean is_editable) {
                this.is_editable = is_editable;
            }

            public boolean isIs_required() {
                return is_required;
            }

            public void setIs_required(boolean is_required) {
                this.is_required = is_required;
            }

            public boolean isIs_system() {
                return is_system;
            }

            public void setIs_system(boolean is_system) {
                this.is_system = is_system;
            }

            public boolean isIs_delete() {
                return is_delete;
            }

            public void setIs_delete(boolean is_delete) {
                this.is_delete = is_delete;
            }

            public boolean isSystem_select() {
                return system_select;
            }

            public void setSystem_select(boolean system_select) {
                this.system_select = system_select;
            }

            public String getPlaceholder() {
                return placeholder;
            }

            public void setPlaceholder(String placeholder) {
                this.placeholder = placeholder;
            }

            public boolean isRequired_unchange() {
                return required_unchange;
            }

            public void setRequired_unchange(boolean required_unchange) {
                this.required_unchange = required_unchange;
            }

            public int getMin_edit_length() {
                return min_edit_length;
            }

            public void setMin_edit_length(int min_edit_length) {
                this.min_edit_length = min_edit_length;
            }

            public int getMax_edit_length() {
                return max_edit_length;
            }

            public void setMax_edit_length(int max_edit_length) {
                this.max_edit_length = max_edit_length;
            }

            public String getEntry_intro() {
                return entry_intro;
            }

            public void setEntry_intro(String entry_intro) {
                this.entry_intro = entry_intro;
            }

            public String getEntry_link() {
                return entry_link;
            }

            public void setEntry_link(String entry_link) {
                this.entry_link = entry_link;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public boolean isIs_print() {
                return is_print;
            }

            public void setIs_print(boolean is_print) {
                this.is_print = is_print;
            }

            public int getPrint_flex() {
                return print_flex;
            }

            public void setPrint_flex(int print_flex) {
                this.print_flex = print_flex;
            }

            public int getPrint_flex_max() {
                return print_flex_max;
            }

            public void setPrint_flex_max(int print_flex_max) {
                this.print_flex_max = print_flex_max;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }
    }
}
