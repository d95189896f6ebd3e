/*
 * Model of a standardized resume as a three-level tree: each StandardResumeBean is a titled group
 * with a key and a multiple flag, holding FieldsBean entries, and each field can hold TagBean
 * entries. Every level carries its own display style (size, color, bold), tags also have a
 * background color. Unlike the Gson-mapped sibling classes there is no @SerializedName, so a
 * name-based mapper would read keys spelled exactly like these underscored fields, and the
 * accessors keep the underscores, as in getGroup_title.
 */
package com.dravivex.ehr.entity;

import java.util.List;

/**
 * 标准化简历
 **/
public class StandardResumeBean {

    /**
     * key is the group's identifier and group_title its displayed heading; neither is checked for
     * null or uniqueness here.
     */
    public String key;
    public String group_title;
    /**
     * multiple is a primitive boolean, so a group whose data omits it reads as false.
     */
    public boolean multiple;
    /**
     * fields keeps list order as received. It may be null if no field list was supplied.
     */
    public List<FieldsBean> fields;

    public List<FieldsBean> getFields() {
        return fields;
    }

    public String getGroup_title() {
        return group_title;
    }

    public String getKey() {
        return key;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    public void setGroup_title(String group_title) {
        this.group_title = group_title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    /**
     * One row inside a group: a key, a title, a value and how to draw it, plus optional tags and
     * two flags explained in the comment below.
     */
    public static class FieldsBean {
        /**
         * can_click：是否可点
         * multi_head：是否是 多头
         */

        public String field_key;
        public String title;
        public String value;
        /**
         * size is a primitive int and defaults to 0 when absent. color is kept as a raw string and
         * not parsed here.
         */
        public int size;
        public String color;
        public boolean bold;
        /**
         * tag is null when a field has no tags. Callers iterating it must handle that case.
         */
        public List<TagBean> tag;
        /**
         * Both flags are primitive, so an omitted can_click or multi_head reads as false.
         */
        public boolean can_click;
        public boolean multi_head;

        public String getColor() {
            return color;
        }

        public String getField_key() {
            return field_key;
        }

        public int getSize() {
            return size;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public boolean isBold() {
            return bold;
        }

        public boolean isCan_click() {
            return can_click;
        }

        public boolean isMulti_head() {
            return multi_head;
        }

        public void setBold(boolean bold) {
            this.bold = bold;
        }

        public void setCan_click(boolean can_click) {
            this.can_click = can_click;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setField_key(String field_key) {
            this.field_key = field_key;
        }

        public void setMulti_head(boolean multi_head) {
            this.multi_head = multi_head;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTag(List<TagBean> tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * A label attached to a field value, with its own text, size, color, bold flag and
         * background color, so it can be styled apart from the field it belongs to.
         */
        public static class TagBean {
            public String value;
            public int size;
            public String color;
            public boolean bold;
            /**
             * background_color, like color, is an unparsed string; any format checking happens
             * wherever it is applied.
             */
            public String background_color;

            public String getBackground_color() {
                return background_color;
            }

            public String getColor() {
                return color;
            }

            public int getSize() {
                return size;
            }

            public String getValue() {
                return value;
            }

            public boolean isBold() {
                return bold;
            }

            public void setBackground_color(String background_color) {
                this.background_color = background_color;
            }

            public void setBold(boolean bold) {
                this.bold = bold;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
