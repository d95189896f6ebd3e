/*
 * Builds header values afresh on each call: the cached access token, encodeToMD5 of the current
 * time plus a random 0-9 suffix, and encodeToMD5 of the token.
 */
package app.flutter

import com.dravivex.common.sdk.entity.HeaderParams
import java.util.Random
import storage.KeyValueStore

class HeaderParamsProvider {
    companion object {
        fun obtainHeaderParams() = HeaderParams(
                KeyValueStore.CacheStore.decodeString("access_token"),
                component.AppComponentHolder.encodeToMD5(System.currentTimeMillis().toString() + ":" + Random().nextInt(10)),
                component.AppComponentHolder.encodeToMD5(KeyValueStore.CacheStore.decodeString("access_token")))
    }
}
