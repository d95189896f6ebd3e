/*
 * One feature switch entry that Gson reads from function_name and is_enable, plus two static flags
 * held once for the whole app.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 功能开关数据
 * </p>
 */
public class CASettingFunction {

    /**
     * function_name : 合同电子签开关
     * is_enable : true
     */
    public static boolean isOpenContract;
    /**
     * Like isOpenContract above, this flag is static. Gson skips static fields by default, and
     * every entry shares one value of each flag, so they change only when code sets them directly.
     */
    public static boolean isOpenArea;
    @SerializedName("function_name")
    public String functionName;
    @SerializedName("is_enable")
    public boolean isEnable;

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
