/*
 * Holds one statistics payload for a chart or a table. String fields carry the units, legend and
 * display type, xAxis carries axis labels, ShowdataBean carries chart series, and TableBean
 * carries a table whose rows are ShowValueDataBean entries. The outer class and each of the three
 * nested types implement Parcelable the same way: writeToParcel writes fields in a fixed order, a
 * Parcel constructor reads them back in that order, and a CREATOR calls that constructor. The
 * outer parcel nests TableBean with writeParcelable and the ShowdataBean list with writeTypedList,
 * so unparceling rebuilds the whole tree from a single Parcel.
 */
package com.dravivex.common.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EmpStatisticsBean implements Parcelable {
    /**
     * Android's Parcel code finds this static field by the name CREATOR. createFromParcel hands
     * off to the Parcel constructor, and newArray only allocates an empty array of the requested
     * size.
     */
    public static final Creator<EmpStatisticsBean> CREATOR = new Creator<EmpStatisticsBean>() {
        @Override
        public EmpStatisticsBean createFromParcel(Parcel source) {
            return new EmpStatisticsBean(source);
        }

        @Override
        public EmpStatisticsBean[] newArray(int size) {
            return new EmpStatisticsBean[size];
        }
    };

    public String task_type;
    public String left_unit;
    public String show_type;
    public TableBean table;
    public String right_unit;
    public String description;
    public String search_key;
    public String legend;
    public List<String> xAxis;
    /**
     * trend is neither written by writeToParcel nor read by the Parcel constructor, so it is null
     * on an unparceled instance.
     */
    public List<Object> trend;
    public List<ShowdataBean> showdata;

    public EmpStatisticsBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly: task_type, description, search_key, left_unit,
     * show_type, legend, table, right_unit, xAxis, showdata. This differs from the order the
     * fields are declared in. Swapping any two reads shifts every later value into the wrong
     * field.
     */
    public EmpStatisticsBean(Parcel in) {
        task_type = in.readString();
        description = in.readString();
        search_key = in.readString();
        left_unit = in.readString();
        show_type = in.readString();
        legend = in.readString();
        // readParcelable uses the given class loader to resolve the class name that
        // writeParcelable recorded, then uses that class's CREATOR.
        table = in.readParcelable(TableBean.class.getClassLoader());
        right_unit = in.readString();
        // createStringArrayList pairs with writeStringList. A list that was null when written
        // comes back null.
        xAxis = in.createStringArrayList();
        // Each element written by writeTypedList is rebuilt through ShowdataBean.CREATOR.
        showdata = in.createTypedArrayList(ShowdataBean.CREATOR);
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getLeft_unit() {
        return left_unit;
    }

    public void setLeft_unit(String left_unit) {
        this.left_unit = left_unit;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public TableBean getTable() {
        return table;
    }

    public void setTable(TableBean table) {
        this.table = table;
    }

    public String getRight_unit() {
        return right_unit;
    }

    public void setRight_unit(String right_unit) {
        this.right_unit = right_unit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSearch_key() {
        return search_key;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    public String getLegend() {
        return legend;
    }

    public void setLegend(String legend) {
        this.legend = legend;
    }

    public List<String> getXAxis() {
        return xAxis;
    }

    public void setXAxis(List<String> xAxis) {
        this.xAxis = xAxis;
    }

    public List<Object> getTrend() {
        return trend;
    }

    public void setTrend(List<Object> trend) {
        this.trend = trend;
    }

    public List<ShowdataBean> getShowdata() {
        return showdata;
    }

    public void setShowdata(List<ShowdataBean> showdata) {
        this.showdata = showdata;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order defines the layout that the Parcel constructor reads. A new field must go at
     * the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.task_type);
        dest.writeString(this.description);
        dest.writeString(this.search_key);
        dest.writeString(this.left_unit);
        dest.writeString(this.show_type);
        dest.writeString(this.legend);
        // writeParcelable writes TableBean's class name ahead of its fields, and a null table is
        // written as a null marker that reads back as null.
        dest.writeParcelable(this.table, flags);
        dest.writeString(this.right_unit);
        dest.writeStringList(this.xAxis);
        dest.writeTypedList(this.showdata);

    }

    /**
     * A table made of three parallel lists: header titles, row data and value keys. They are
     * parceled in the order titles, data, keys.
     */
    public static class TableBean implements Parcelable {
        public static final Creator<TableBean> CREATOR = new Creator<TableBean>() {
            @Override
            public TableBean createFromParcel(Parcel source) {
                return new TableBean(source);
            }

            @Override
            public TableBean[] newArray(int size) {
                return new TableBean[size];
            }
        };

        public List<String> show_up_titles;
        public List<ShowValueDataBean> show_value_data;
        public List<String> show_value_keys;

        public TableBean() {
        }

        /**
         * Same order as this class's writeToParcel: titles, then typed rows, then keys.
         */
        public TableBean(Parcel in) {
            show_up_titles = in.createStringArrayList();
            show_value_data = in.createTypedArrayList(ShowValueDataBean.CREATOR);
            show_value_keys = in.createStringArrayList();
        }

        public List<String> getShow_up_titles() {
            return show_up_titles;
        }

        public void setShow_up_titles(List<String> show_up_titles) {
            this.show_up_titles = show_up_titles;
        }

        public List<ShowValueDataBean> getShow_value_data() {
            return show_value_data;
        }

        public void setShow_value_data(List<ShowValueDataBean> show_value_data) {
            this.show_value_data = show_value_data;
        }

        public List<String> getShow_value_keys() {
            return show_value_keys;
        }

        public void setShow_value_keys(List<String> show_value_keys) {
            this.show_value_keys = show_value_keys;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(this.show_up_titles);
            dest.writeTypedList(this.show_value_data);
            dest.writeStringList(this.show_value_keys);
        }

        /**
         * One table row entry: a name, a percent kept as text, and an int value.
         */
        public static class ShowValueDataBean implements Parcelable {
            public static final Creator<ShowValueDataBean> CREATOR = new Creator<ShowValueDataBean>() {
                @Override
                public ShowValueDataBean createFromParcel(Parcel source) {
                    return new ShowValueDataBean(source);
                }

                @Override
                public ShowValueDataBean[] newArray(int size) {
                    return new ShowValueDataBean[size];
                }
            };

            public String percent;
            public String name;
            public int value;

            public ShowValueDataBean() {
            }

            /**
             * Reads percent, then name, then value. readInt matches the writeInt in writeToParcel.
             */
            public ShowValueDataBean(Parcel in) {
                percent = in.readString();
                name = in.readString();
                value = in.readInt();
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.percent);
                dest.writeString(this.name);
                dest.writeInt(this.value);
            }
        }
    }

    /**
     * One chart series: a title, its own show_type and a list of integer values.
     */
    public static class ShowdataBean implements Parcelable {
        public static final Creator<ShowdataBean> CREATOR = new Creator<ShowdataBean>() {
            @Override
            public ShowdataBean createFromParcel(Parcel source) {
                return new ShowdataBean(source);
            }

            @Override
            public ShowdataBean[] newArray(int size) {
                return new ShowdataBean[size];
            }
        };

        public String title;
        public String show_type;
        /**
         * series is not part of this class's parcel methods, so it is null after a Parcel round
         * trip.
         */
        public List<Integer> series;

        public ShowdataBean() {
        }

        /**
         * Reads only title and show_type, the two fields writeToParcel writes.
         */
        public ShowdataBean(Parcel in) {
            title = in.readString();
            show_type = in.readString();
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public List<Integer> getSeries() {
            return series;
        }

        public void setSeries(List<Integer> series) {
            this.series = series;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.show_type);
        }
    }
}
