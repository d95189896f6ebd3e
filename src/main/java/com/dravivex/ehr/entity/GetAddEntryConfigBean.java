/*
 * Models the configuration response fetched when adding an onboarded employee or a candidate in a
 * task: a status, a message and a config type, followed by groups of field definitions. Each
 * ResultBean is one titled group holding FieldsBean entries. Each FieldsBean says how one form
 * field is labeled, shown, limited and validated. Field names stay in snake case so JSON keys map
 * to them directly, and every getter and setter only reads or writes its public field.
 */
package com.dravivex.ehr.entity;

import java.util.List;

/**
 * Description: 任务新增，已入/候选人信息时，获取配置信息接口对象
 */
public class GetAddEntryConfigBean {

    /**
     * status, msg and config_type are top-level response values. The ints default to 0 and msg to
     * null when a key is absent.
     */
    public int status;
    public String msg;
    public int config_type;
    /**
     * Stays null rather than empty when the response lacks result, so callers must check it before
     * iterating.
     */
    public List<ResultBean> result;

    public int getConfig_type() {
        return config_type;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setConfig_type(int config_type) {
        this.config_type = config_type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One group of the form: its title, an int group type, and the ordered list of fields shown
     * under it.
     */
    public static class ResultBean {

        public String group_title;
        public int group_type;
        public List<FieldsBean> fields;

        public List<FieldsBean> getFields() {
            return fields;
        }

        public String getGroup_title() {
            return group_title;
        }

        public int getGroup_type() {
            return group_type;
        }

        public void setFields(List<FieldsBean> fields) {
            this.fields = fields;
        }

        public void setGroup_title(String group_title) {
            this.group_title = group_title;
        }

        public void setGroup_type(int group_type) {
            this.group_type = group_type;
        }

        /**
         * One form field definition, with field_group and mother_group carried as raw ints exactly
         * as received.
         */
        public static class FieldsBean {

            public String placeholder;
            /**
             * These three fields are typed Object, so Gson fills them with whatever JSON shape
             * arrives. An object becomes a map, an array a list, a number a Double, and text or
             * booleans a String or Boolean. Callers must check the runtime type before casting.
             */
            public Object search_api;
            public Object field_desc;
            public Object field_reference;
            /**
             * default_val, placeholder and the tip texts are stored as received. risk_num is also
             * a string rather than a number.
             */
            public String default_val;
            public String question_tip;
            /**
             * metadata is a String, so Gson accepts only a JSON string or null for it, not a
             * nested object.
             */
            public String metadata;
            public String field_key;
            public String tip_text;
            public String risk_num;
            public String tip_link;
            public String field_name;
            public int field_group;
            public int field_type;
            /**
             * is_system is a raw int here, unlike the boolean flags that follow it.
             */
            public int is_system;

            /**
             * Boolean flags default to false when their keys are missing, so an omitted is_shown
             * or is_required reads as hidden or optional.
             */
            public boolean is_editable;
            public boolean is_shown;
            /**
             * The length limits default to 0 when absent, and regexp is kept as a raw pattern
             * string that is not compiled here.
             */
            public int min_length;
            public int mother_group;
            public int max_length;
            public boolean readonly;
            public boolean is_required;
            public String regexp;

            public String getDefault_val() {
                return default_val;
            }

            public Object getField_desc() {
                return field_desc;
            }

            public int getField_group() {
                return field_group;
            }

            public String getField_key() {
                return field_key;
            }

            public String getField_name() {
                return field_name;
            }

            public Object getField_reference() {
                return field_reference;
            }

            public int getField_type() {
                return field_type;
            }

            public int getIs_system() {
                return is_system;
            }

            public int getMax_length() {
                return max_length;
            }

            public String getMetadata() {
                return metadata;
            }

            public int getMin_length() {
                return min_length;
            }

            public int getMother_group() {
                return mother_group;
            }

            public String getPlaceholder() {
                return placeholder;
            }

            public String getQuestion_tip() {
                return question_tip;
            }

            public String getRegexp() {
                return regexp;
            }

            public String getRisk_num() {
                return risk_num;
            }

            public Object getSearch_api() {
                return search_api;
            }

            public String getTip_link() {
                return tip_link;
            }

            public String getTip_text() {
                return tip_text;
            }

            /**
             * Getter names such as isIs_editable come from adding the "is" prefix to boolean field
             * names that already start with is_.
             */
            public boolean isIs_editable() {
                return is_editable;
            }

            public boolean isIs_required() {
                return is_required;
            }

            public boolean isIs_shown() {
                return is_shown;
            }

            public boolean isReadonly() {
                return readonly;
            }

            public void setDefault_val(String default_val) {
                this.default_val = default_val;
            }

            public void setField_desc(Object field_desc) {
                this.field_desc = field_desc;
            }

            public void setField_group(int field_group) {
                this.field_group = field_group;
            }

            public void setField_key(String field_key) {
                this.field_key = field_key;
            }

            public void setField_name(String field_name) {
                this.field_name = field_name;
            }

            public void setField_reference(Object field_reference) {
                this.field_reference = field_reference;
            }

            public void setField_type(int field_type) {
                this.field_type = field_type;
            }

            public void setIs_editable(boolean is_editable) {
                this.is_editable = is_editable;
            }

            public void setIs_required(boolean is_required) {
                this.is_required = is_required;
            }

            public void setIs_shown(boolean is_shown) {
                this.is_shown = is_shown;
            }

            public void setIs_system(int is_system) {
                this.is_system = is_system;
            }

            public void setMax_length(int max_length) {
                this.max_length = max_length;
            }

            public void setMetadata(String metadata) {
                this.metadata = metadata;
            }

            public void setMin_length(int min_length) {
                this.min_length = min_length;
            }

            public void setMother_group(int mother_group) {
                this.mother_group = mother_group;
            }

            public void setPlaceholder(String placeholder) {
                this.placeholder = placeholder;
            }

            public void setQuestion_tip(String question_tip) {
                this.question_tip = question_tip;
            }

            public void setReadonly(boolean readonly) {
                this.readonly = readonly;
            }

            public void setRegexp(String regexp) {
                this.regexp = regexp;
            }

            public void setRisk_num(String risk_num) {
                this.risk_num = risk_num;
            }

            public void setSearch_api(Object search_api) {
                this.search_api = search_api;
            }

            public void setTip_link(String tip_link) {
                this.tip_link = tip_link;
            }

            public void setTip_text(String tip_text) {
                this.tip_text = tip_text;
            }
        }
    }
}
