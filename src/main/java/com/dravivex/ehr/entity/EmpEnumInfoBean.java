/*
 * Carries, in one object, the option lists for the employee record's enumerated fields. Each list
 * holds DialogSelectItem entries, except unusual_change_reason and leave_reason, which use their
 * own element types. Every field is public and also has a plain getter and setter. These read or
 * replace the list reference with no copying, null check or filtering, so a caller holding a
 * returned list shares it with this object. The nested UnusualChangeReasonBean groups
 * ChangeReasonsBean entries under a numeric type, giving a two-level list. Nothing here fills a
 * field: each stays null until it is assigned directly, through its setter or by a mapper.
 */
package com.dravivex.ehr.entity;

import com.dravivex.common.sdk.entity.DialogSelectItem;

import java.util.List;

public class EmpEnumInfoBean {

    /**
     * Each list field holds null, not an empty list, until it is assigned, so readers must check
     * for null before iterating or taking a size.
     */
    public List<DialogSelectItem> account_type;
    public List<DialogSelectItem> add_staff_status;
    public List<DialogSelectItem> age;
    public List<DialogSelectItem> age_group;
    public List<DialogSelectItem> bank_name;
    public List<DialogSelectItem> country;
    public List<DialogSelectItem> credentials_type;
    public List<DialogSelectItem> degree;
    public List<DialogSelectItem> education;
    public List<DialogSelectItem> family_relationship;
    public List<DialogSelectItem> is_married;
    public List<DialogSelectItem> ov_marital_status;
    public List<DialogSelectItem> has_children;
    public List<DialogSelectItem> nation;
    public List<DialogSelectItem> politics_status;
    public List<DialogSelectItem> probation;
    public List<DialogSelectItem> probation_period;
    public List<DialogSelectItem> professional_rank;
    public List<DialogSelectItem> sex;
    public List<DialogSelectItem> skill_level;
    public List<DialogSelectItem> service_age;
    public List<DialogSelectItem> task_status;
    public List<DialogSelectItem> task_type;
    public List<DialogSelectItem> constellation;
    public List<DialogSelectItem> work_hour;
    /**
     * Unlike its neighbours, this list holds the nested UnusualChangeReasonBean, so each element
     * is a group of reasons under one type rather than a single selectable item.
     */
    public List<UnusualChangeReasonBean> unusual_change_reason;
    public List<DialogSelectItem> work_year;
    public List<DialogSelectItem> work_type;
    public List<DialogSelectItem> work_status;
    public List<DialogSelectItem> contract_status;
    public List<DialogSelectItem> conversation_status;
    public List<DialogSelectItem> zodiac;
    public List<DialogSelectItem> award_type;
    public List<DialogSelectItem> contract_period;
    public List<DialogSelectItem> is_veteran;
    public List<DialogSelectItem> habitual_hand;
    public List<DialogSelectItem> learning_style;
    /**
     * The elements are LeaveReasonList rather than DialogSelectItem, so code that walks these
     * fields as one kind of option list must treat this field and unusual_change_reason
     * separately.
     */
    public List<LeaveReasonList> leave_reason;
    public List<DialogSelectItem> investigation_result;
    public List<DialogSelectItem> work_age;

    /**
     * Getters return the stored reference itself, so a change a caller makes to the list is seen
     * by every other holder of this bean, and a null field comes back as null.
     */
    public List<DialogSelectItem> getAccount_type() {
        return account_type;
    }

    public List<DialogSelectItem> getAdd_staff_status() {
        return add_staff_status;
    }

    public List<DialogSelectItem> getAge() {
        return age;
    }

    public List<DialogSelectItem> getAge_group() {
        return age_group;
    }

    public List<DialogSelectItem> getBank_name() {
        return bank_name;
    }

    public List<DialogSelectItem> getCountry() {
        return country;
    }

    public List<DialogSelectItem> getCredentials_type() {
        return credentials_type;
    }

    public List<DialogSelectItem> getDegree() {
        return degree;
    }

    public List<DialogSelectItem> getEducation() {
        return education;
    }

    public List<DialogSelectItem> getFamily_relationship() {
        return family_relationship;
    }

    public List<DialogSelectItem> getIs_married() {
        return is_married;
    }

    public List<DialogSelectItem> getNation() {
        return nation;
    }

    public List<DialogSelectItem> getPolitics_status() {
        return politics_status;
    }

    public List<DialogSelectItem> getProbation() {
        return probation;
    }

    public List<DialogSelectItem> getProbation_period() {
        return probation_period;
    }


    public List<DialogSelectItem> getProfessional_rank() {
        return professional_rank;
    }

    public List<DialogSelectItem> getSex() {
        return sex;
    }

    public List<DialogSelectItem> getSkill_level() {
        return skill_level;
    }

    public List<DialogSelectItem> getService_age() {
        return service_age;
    }

    public List<DialogSelectItem> getTask_status() {
        return task_status;
    }

    public List<DialogSelectItem> getTask_type() {
        return task_type;
    }

    public List<DialogSelectItem> getConstellation() {
        return constellation;
    }

    /**
     * Returns the grouped reasons; the individual entries sit one level down, in each group's
     * change_reasons list.
     */
    public List<UnusualChangeReasonBean> getUnusual_change_reason() {
        return unusual_change_reason;
    }

    /**
     * Setters store the given reference as is, including null, and keep no copy, so later changes
     * to the caller's list show through here.
     */
    public void setAccount_type(List<DialogSelectItem> account_type) {
        this.account_type = account_type;
    }

    public void setAdd_staff_status(List<DialogSelectItem> add_staff_status) {
        this.add_staff_status = add_staff_status;
    }

    public void setAge(List<DialogSelectItem> age) {
        this.age = age;
    }

    public void setAge_group(List<DialogSelectItem> age_group) {
        this.age_group = age_group;
    }

    public void setBank_name(List<DialogSelectItem> bank_name) {
        this.bank_name = bank_name;
    }

    public void setCountry(List<DialogSelectItem> country) {
        this.country = country;
    }

    public void setCredentials_type(List<DialogSelectItem> credentials_type) {
        this.credentials_type = credentials_type;
    }

    public void setDegree(List<DialogSelectItem> degree) {
        this.degree = degree;
    }

    public void setEducation(List<DialogSelectItem> education) {
        this.education = education;
    }

    public void setFamily_relationship(List<DialogSelectItem> family_relationship) {
        this.family_relationship = family_relationship;
    }

    public void setIs_married(List<DialogSelectItem> is_married) {
        this.is_married = is_married;
    }

    public void setNation(List<DialogSelectItem> nation) {
        this.nation = nation;
    }

    public void setPolitics_status(List<DialogSelectItem> politics_status) {
        this.politics_status = politics_status;
    }

    public void setProbation(List<DialogSelectItem> probation) {
        this.probation = probation;
    }

    public void setProbation_period(List<DialogSelectItem> probation_period) {
        this.probation_period = probation_period;
    }

    public void setProfessional_rank(List<DialogSelectItem> professional_rank) {
        this.professional_rank = professional_rank;
    }

    public void setSex(List<DialogSelectItem> sex) {
        this.sex = sex;
    }

    public void setSkill_level(List<DialogSelectItem> skill_level) {
        this.skill_level = skill_level;
    }

    public void setService_age(List<DialogSelectItem> service_age) {
        this.service_age = service_age;
    }

    public void setTask_status(List<DialogSelectItem> task_status) {
        this.task_status = task_status;
    }

    public void setTask_type(List<DialogSelectItem> task_type) {
        this.task_type = task_type;
    }

    public List<DialogSelectItem> getWork_hour() {
        return work_hour;
    }

    public List<DialogSelectItem> getWork_year() {
        return work_year;
    }

    public List<DialogSelectItem> getWork_status() {
        return work_status;
    }

    public List<DialogSelectItem> getContract_status() {
        return contract_status;
    }

    public List<DialogSelectItem> getWork_type() {
        return work_type;
    }

    public List<DialogSelectItem> getOv_marital_status() {
        return ov_marital_status;
    }

    public void setWork_hour(List<DialogSelectItem> work_hour) {
        this.work_hour = work_hour;
    }

    public void setWork_year(List<DialogSelectItem> work_year) {
        this.work_year = work_year;
    }

    public void setWork_status(List<DialogSelectItem> work_status) {
        this.work_status = work_status;
    }

    public void setContract_status(List<DialogSelectItem> contract_status) {
        this.contract_status = contract_status;
    }

    public List<DialogSelectItem> getConversation_status() {
        return conversation_status;
    }

    public void setWork_type(List<DialogSelectItem> work_type) {
        this.work_type = work_type;
    }

    public void setConversation_status(List<DialogSelectItem> conversation_status) {
        this.conversation_status = conversation_status;
    }

    public void setOv_marital_status(List<DialogSelectItem> ov_marital_status) {
        this.ov_marital_status = ov_marital_status;
    }

    public void setConstellation(List<DialogSelectItem> constellation) {
        this.constellation = constellation;
    }


    /**
     * Replaces the whole group list at once; groups passed earlier are dropped rather than merged
     * with the new ones.
     */
    public void setUnusual_change_reason(List<UnusualChangeReasonBean> unusual_change_reason) {
        this.unusual_change_reason = unusual_change_reason;
    }

    public List<DialogSelectItem> getHas_children() {
        return has_children;
    }

    public void setHas_children(List<DialogSelectItem> has_children) {
        this.has_children = has_children;
    }

    public List<DialogSelectItem> getZodiac() {
        return zodiac;
    }

    public void setZodiac(List<DialogSelectItem> zodiac) {
        this.zodiac = zodiac;
    }

    /**
     * Groups change reasons under one numeric type, together with that type's display name and the
     * company id it arrived with. Its fields are public as well, so the accessors below are one of
     * two ways to reach them.
     */
    public static class UnusualChangeReasonBean {

        /**
         * An int, so it reads 0 when never set, and 0 can't be told apart from a missing type by
         * this field alone.
         */
        public int type;
        public String type_name;
        public String company_id;
        /**
         * May be null when unset; each element is one reason entry of this group.
         */
        public List<ChangeReasonsBean> change_reasons;

        public int getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getCompany_id() {
            return company_id;
        }

        public List<ChangeReasonsBean> getChange_reasons() {
            return change_reasons;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public void setChange_reasons(List<ChangeReasonsBean> change_reasons) {
            this.change_reasons = change_reasons;
        }

        /**
         * One reason entry: an id, its text, an integer order and four flags. Nothing in this
         * class sorts by order or acts on the flags; they are only stored and handed back.
         */
        public static class ChangeReasonsBean {

            public String id;
            public String reason;
            /**
             * Kept exactly as received; the list isn't sorted by it here, so a caller that needs
             * that order must sort the list itself.
             */
            public int order;
            /**
             * All four booleans read false when never set. An unset entry therefore reads as not
             * default and not enabled, with neither disabling nor deleting allowed.
             */
            public boolean is_default;
            public boolean is_enable;
            public boolean allow_disable;
            public boolean allow_delete;

            public String getId() {
                return id;
            }

            public String getReason() {
                return reason;
            }

            public int getOrder() {
                return order;
            }

            /**
             * Named isIs_default because the JavaBean rule for a boolean getter puts is in front
             * of the field name, and that name already starts with is; isIs_enable follows the
             * same rule.
             */
            public boolean isIs_default() {
                return is_default;
            }

            public boolean isIs_enable() {
                return is_enable;
            }

            public boolean isAllow_disable() {
                return allow_disable;
            }

            public boolean isAllow_delete() {
                return allow_delete;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setIs_default(boolean is_default) {
                this.is_default = is_default;
            }

            public void setIs_enable(boolean is_enable) {
                this.is_enable = is_enable;
            }

            public void setAllow_disable(boolean allow_disable) {
                this.allow_disable = allow_disable;
            }

            public void setAllow_delete(boolean allow_delete) {
                this.allow_delete = allow_delete;
            }
        }
    }

    /**
     * The accessors below the nested class work like those above it, returning or replacing the
     * list reference only.
     */
    public List<DialogSelectItem> getInvestigation_result() {
        return investigation_result;
    }

    public List<DialogSelectItem> getWork_age() {
        return work_age;
    }

    public void setInvestigation_result(List<DialogSelectItem> investigation_result) {
        this.investigation_result = investigation_result;
    }

    public void setWork_age(List<DialogSelectItem> work_age) {
        this.work_age = work_age;
    }

    public List<DialogSelectItem> getAward_type() {
        return award_type;
    }

    public void setAward_type(List<DialogSelectItem> award_type) {
        this.award_type = award_type;
    }

    public List<DialogSelectItem> getContract_period() {
        return contract_period;
    }

    public void setContract_period(List<DialogSelectItem> contract_period) {
        this.contract_period = contract_period;
    }

    public List<DialogSelectItem> getIs_veteran() {
        return is_veteran;
    }

    public void setIs_veteran(List<DialogSelectItem> is_veteran) {
        this.is_veteran = is_veteran;
    }

    public List<DialogSelectItem> getHabitual_hand() {
        return habitual_hand;
    }

    public void setHabitual_hand(List<DialogSelectItem> habitual_hand) {
        this.habitual_hand = habitual_hand;
    }

    public List<DialogSelectItem> getLearning_style() {
        return learning_style;
    }

    public void setLearning_style(List<DialogSelectItem> learning_style) {
        this.learning_style = learning_style;
    }

    /**
     * Returns the LeaveReasonList elements exactly as stored, or null if none were set.
     */
    public List<LeaveReasonList> getLeave_reason() {
        return leave_reason;
    }

    public void setLeave_reason(List<LeaveReasonList> leave_reason) {
        this.leave_reason = leave_reason;
    }


}
