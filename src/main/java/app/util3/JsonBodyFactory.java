/*
 * Serializes a parameter map to JSON with the app component's Gson and wraps the text as an OkHttp
 * request body typed application/json with charset utf-8.
 */
package app.util3;

import com.dravivex.common.sdk.core.GlobalConfiguration;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import component.AppComponentHolder;

public final class JsonBodyFactory {

    public static final JsonBodyFactory INSTANCE = new JsonBodyFactory();

    @NotNull
    public final RequestBody mapToJson(@NotNull Map<String, ? extends Object> parameter) {
        // Gson is looked up from the global app context on each call, so that context must be set
        // before this runs.
        String json = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext)
                .gson()
                .toJson(parameter);
        return RequestBody.Companion.create(json, MediaType.Companion.get("application/json;charset=utf-8"));
    }
}
