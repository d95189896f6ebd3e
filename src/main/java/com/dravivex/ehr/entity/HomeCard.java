/*
 * Holds one card entry: a type string, a title, a hide flag bound to the JSON key is_hide, and a
 * raw JsonElement payload whose shape is left to the caller. The two string accessors turn that
 * payload back into JSON text through JsonUtils, and differ only in their fallbacks.
 */
package com.dravivex.ehr.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.util3.JsonUtils;

import com.google.gson.JsonElement;
/**
 * 首页动态项目实体类
 */

public class HomeCard {
    public String type;
    public JsonElement obj;
    @SerializedName("is_hide")
    public boolean isHide;
    public String title;

    public JsonElement getObj() {
        return obj;
    }

    /**
     * Returns "[]" when obj is null or JSON null, and also when serialization gives null or empty
     * text, so the result is never null or empty.
     */
    public String getObjArrayStr() {
        if (obj == null || obj.isJsonNull()) {
            return "[]";
        } else {
            String json = JsonUtils.toJSONString(obj);
            if (TextUtils.isEmpty(json)) {
                return "[]";
            }
            return json;
        }
    }

    /**
     * Returns "" for a missing or JSON-null obj; otherwise it passes the serializer's result
     * through unchanged, with no fallback.
     */
    public String getObjStr() {
        if (obj == null || obj.isJsonNull()) {
            return "";
        } else {
            return JsonUtils.toJSONString(obj);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public void setObj(JsonElement obj) {
        this.obj = obj;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
