package app.util3;

import com.dravivex.common.sdk.core.GlobalConfiguration;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import component.AppComponentHolder;

public final class JsonBodyFactory {

    public static final JsonBodyFactory INSTANCE = new JsonBodyFactory();

    /**
     * Serializes the map with the app's shared Gson instance and sends it as a UTF-8 JSON body.
     */
    @NotNull
    public final RequestBody mapToJson(@NotNull Map<String, ? extends Object> parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        RequestBody.Companion companion = RequestBody.Companion;
        String json = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext)
                .gson()
                .toJson(parameter);
        // Fails fast with this label if Gson returns null.
        Intrinsics.checkNotNullExpressionValue(json, "GlobalConfiguration\n    …       .toJson(parameter)");
        return companion.create(json, MediaType.Companion.get("application/json;charset=utf-8"));
    }
}
