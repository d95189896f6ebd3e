/*
 * Converts between JSON text and objects with one shared Gson instance, and reads single values
 * out of JSON text. Lookups parse the text with JsonParser and pass the found element through
 * asString, which turns primitives into their plain text and objects or arrays into JSON.
 */
package app.util3;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gson-backed JSON helpers. Parsing an empty text gives null; keys that are absent or JSON null
 * read as null (getStringForJsonObject: as an empty string).
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJSONString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Malformed text makes Gson throw JsonSyntaxException rather than return null.
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }

    /**
     * Parses only the value under key of the JSON object json.
     */
    public static <T> T parseObject(String json, String key, Class<T> clazz) {
        JsonElement element = get(json, key);
        return element == null ? null : GSON.fromJson(element, clazz);
    }

    /**
     * T is not used: elements come back as Gson's default types, such as LinkedTreeMap for objects
     * and Double for numbers.
     */
    public static <T> List<T> parseArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, new TypeToken<List<Object>>() {
        }.getType());
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<T> list = new ArrayList<>();
        // Each element is mapped separately to clazz; text that is not a JSON array makes
        // getAsJsonArray throw IllegalStateException.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }

    /**
     * Never returns null: empty text or the JSON literal null gives an empty list.
     */
    public static <T> ArrayList<T> parseArray2(String json, Class<T[]> clazz) {
        ArrayList<T> list = new ArrayList<>();
        T[] array = TextUtils.isEmpty(json) ? null : GSON.fromJson(json, clazz);
        if (array != null) {
            list.addAll(Arrays.asList(array));
        }
        return list;
    }

    public static JsonArray toJsonArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonParser.parseString(json).getAsJsonArray();
    }

    /**
     * @return the value under key as text: a string as it is, an object or array as JSON.
     */
    public static String getDataStr(String json, String key) {
        return asString(get(json, key));
    }

    /**
     * Follows keys through nested objects, e.g. getStringField(json, "info", "id").
     */
    public static String getStringField(String json, String... keys) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JsonElement element = JsonParser.parseString(json);
        for (String key : keys) {
            // A missing key or a non-object step ends the walk with null; e.g. {"info":{"id":7}}
            // with keys "info", "id" gives "7", and with no keys the whole root comes back as
            // text.
            if (element == null || !element.isJsonObject()) {
                return null;
            }
            element = element.getAsJsonObject().get(key);
        }
        return asString(element);
    }

    public static String getStringForJsonObject(JsonObject jsonObject, String key) {
        String value = jsonObject == null ? null : asString(jsonObject.get(key));
        return value == null ? "" : value;
    }

    private static JsonElement get(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JsonElement root = JsonParser.parseString(json);
        // A root that is an array or primitive has no keys, so it gives null.
        return root.isJsonObject() ? root.getAsJsonObject().get(key) : null;
    }

    private static String asString(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Primitives lose their quotes (the string "a" gives a), while objects and arrays keep
        // JSON form, e.g. {"x":1}.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
