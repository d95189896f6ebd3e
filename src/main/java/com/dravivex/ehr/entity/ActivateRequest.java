/*
 * Request holder: Gson writes userName under login_name, next to a JsonObject that
 * addPlaceholderProperty fills with one a/a entry.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonObject;

public class ActivateRequest {

    @SerializedName("login_name")
    public String userName;
    public JsonObject jsonObject = new JsonObject();

    public void addPlaceholderProperty() {
        jsonObject.addProperty("a", "a");
    }

}
