/*
 * Response envelope that keeps data as an untyped Gson JsonElement and converts parts of it on
 * demand. Every conversion fetches the app-wide Gson instance from AppComponentHolder through
 * GlobalConfiguration.mAppContext. Most readers cast data to JsonObject or JsonArray, so they need
 * data in that shape and throw if it is another kind or null. Keyed readers look up one member of
 * the data object. Only isNull and getDataStr handle a JSON null specially, and only isNull also
 * accepts a missing key. ApiCallBack uses getDataStr to read the maintenance page address from a
 * 503 body.
 */
package com.dravivex.ehr.api;

import com.dravivex.common.sdk.core.GlobalConfiguration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

import component.AppComponentHolder;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class ApiResultElement extends ApiResult {

    public JsonElement data;

    public JsonElement getData() {
        return data;
    }

    //==和返回数据父类有关的方法===============
    public <T> ArrayList<T> getDataArrayList(Class<T> tClass) {
        ArrayList<T> arrayList = new ArrayList<>();
        // Requires data to be a JSON array, and each element is bound to tClass separately; any
        // other kind of data throws ClassCastException.
        JsonArray jsonArray = (JsonArray) data;
        for (final JsonElement jsonElement : jsonArray) {
            arrayList.add(AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson().fromJson(jsonElement, tClass));
        }
        return arrayList;
    }

    public <T> ArrayList<T> getDataArrayList(String key, Class<T> tClass) {
        final Type type = new TypeToken<ArrayList<JsonElement>>() {
        }.getType();
        Gson gson = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson();
        // The member is turned back into text and re-read as a list of elements before each one is
        // bound, so it must be an array. For example, {"rows":[{},{}]} with key rows yields two
        // items.
        ArrayList<JsonElement> rawArrayList = gson.fromJson(((JsonObject) data).get(key).toString(), type);
        ArrayList<T> tList = new ArrayList<>();
        for (final JsonElement jsonElement : rawArrayList) {
            tList.add(gson.fromJson(jsonElement, tClass));
        }
        return tList;
    }

    public <T> ArrayList<T> getDataArrayList2(Class<T[]> tClass) {
        Gson gson = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson();
        // Binds the whole array in one step through an array class such as Foo[].class. The result
        // is copied into a new ArrayList, so the caller can add to it.
        T[] arr = gson.fromJson(data, tClass);
        ArrayList<T> list = new ArrayList<>();
        list.addAll(Arrays.asList(arr));
        return list;
    }

    public <T> ArrayList<T> getDataArrayList2(String key, Class<T[]> tClass) {
        Gson gson = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson();
        T[] arr = gson.fromJson(getDataToString(key), tClass);
        ArrayList<T> list = new ArrayList<>();
        list.addAll(Arrays.asList(arr));
        return list;
    }

    public <T> T parseObjectStr(String key, Class<T> tClass) {
        JsonElement stringElement = ((JsonObject) data).get(key);
        Gson gson = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson();
        return gson.fromJson(stringElement.toString(), tClass);
    }

    public <T> T parseObject(Class<T> tClass) {
        Gson gson = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson();
        return gson.fromJson(data, tClass);
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public String getDataStr(String key) {
        // JSON null data gives null before any cast.
        if (data instanceof JsonNull) {
            return null;
        }
        JsonElement element = ((JsonObject) data).get(key);
        // get returns Java null for an absent key, so only a key that is present with a JSON null
        // value returns null here. A number comes back as its text, for example 5 gives "5".
        if (!element.isJsonNull()) {
            return element.getAsString();
        }
        return null;
    }

    public String getDataToString() {
        return data.toString();
    }

    public String getDataToString(String key) {
        return data.getAsJsonObject().get(key).toString();
    }

    public JsonArray getDataToJsonArray(String key) {
        return data.getAsJsonObject().get(key).getAsJsonArray();
    }

    public int getDataInt(String key) {
        return ((JsonObject) data).get(key).getAsInt();
    }

    public boolean getDataBoolean(String key) {
        return ((JsonObject) data).get(key).getAsBoolean();
    }

    public boolean isNull(String key) {
        // Unlike isJsonNull, this treats an absent key the same as a JSON null value.
        JsonElement element = data.getAsJsonObject().get(key);
        return element == null || element.isJsonNull();
    }

    public boolean isJsonNull(String key) {
        return ((JsonObject) data).get(key).isJsonNull();
    }
}
