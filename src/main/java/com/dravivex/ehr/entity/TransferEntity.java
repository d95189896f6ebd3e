/*
 * Maps one personnel task record from JSON and turns its numeric task type into display labels.
 * Gson fills the annotated fields from snake_case keys. The two static helpers take the same type
 * code and return a task name and an action label, so a caller uses both to show a task with its
 * button text.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

public class TransferEntity {

    /**
     * JSON keys are snake_case, so each annotation ties a key such as "task_type" to its camelCase
     * field.
     */
    @SerializedName("task_type")
    public int taskType;
    @SerializedName("task_id")
    public String taskId;
    @SerializedName("task_date")
    public String taskDate;
    @SerializedName("emp_id")
    public String empId;
    @SerializedName("emp_name")
    public String empName;
    /**
     * These three fields have no annotation, so Gson matches their JSON keys by the exact field
     * name.
     */
    public String id;
    public String desc;
    public int viewType;

    public String getDesc() {
        return desc;
    }

    public String getEmpId() {
        return empId;
    }

    public String getEmpName() {
        return empName;
    }

    public String getId() {
        return id;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTaskDate(String taskDate) {
        this.taskDate = taskDate;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Returns the label for a task type code: 1 transfer of post, 2 promotion, 3 demotion, 4
     * resignation, 5 onboarding, 6 confirmation, 7 salary change, 8 conversion to full-time, 98
     * pending resignation, 99 pending confirmation. Any other code, including 0, gives an empty
     * string. Example: 4 returns "离职".
     */
    public static String getTaskTypeName(int taskType) {
        StringBuilder sb = new StringBuilder();
        switch (taskType) {
            case 1:
                sb.append("调岗");
                break;
            case 2:
                sb.append("晋升");
                break;
            case 3:
                sb.append("降级");
                break;
            case 4:
                sb.append("离职");
                break;
            case 5:
                sb.append("入职");
                break;
            case 6:
                sb.append("转正");
                break;
            case 7:
                sb.append("调薪");
                break;
            case 8:
                sb.append("转全职员工");
                break;
            case 98:
                sb.append("待离职");
                break;
            case 99:
                sb.append("待转正");
                break;
            default:
                sb.append("");
        }
        return sb.toString();
    }

    /**
     * Returns the action label for the same codes: 1 to 8 fall through to one shared "去查看" (go
     * view), while the pending codes 98 and 99 get "去办理" (go handle). Unknown codes give an empty
     * string. Example: 99 gives "去办理", and getTaskTypeName(99) gives "待转正".
     */
    public static String getDoTypeName(int taskType) {
        StringBuilder sb = new StringBuilder();
        switch (taskType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                sb.append("去查看");
                break;
            case 98:
            case 99:
                sb.append("去办理");
                break;
            default:
                sb.append("");
        }
        return sb.toString();

    }
}
