// Stand-in for Xiaomi Mi Push's com.xiaomi.mipush.sdk.MiPushClient (vendor SDK, not served).
// There is no push service here: the calls are recorded (registration, topics, aliases, accounts)
// and the getters hand back what was recorded. Nothing is sent and no message arrives by itself.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * All recorded sets are static and shared by every Context, and each getter returns a fresh copy
 * in first-added order. disablePush only flips a flag that no other call here reads.
 */
public class MiPushClient {
    private static final Set<String> topics = new LinkedHashSet<>();
    private static final Set<String> aliases = new LinkedHashSet<>();
    private static final Set<String> accounts = new LinkedHashSet<>();
    private static String appId;
    private static String appKey;
    private static boolean enabled = true;

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        MiPushClient.appKey = appKey;
    }

    public static synchronized void enablePush(Context context) {
        enabled = true;
    }

    public static synchronized void disablePush(Context context) {
        enabled = false;
    }

    public static synchronized void subscribe(Context context, String topic, String category) {
        topics.add(topic);
    }

    public static synchronized void unsubscribe(Context context, String topic, String category) {
        topics.remove(topic);
    }

    public static synchronized List<String> getAllTopic(Context context) {
        return new ArrayList<>(topics);
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        aliases.add(alias);
    }

    public static synchronized void unsetAlias(Context context, String alias, String category) {
        aliases.remove(alias);
    }

    public static synchronized List<String> getAllAlias(Context context) {
        return new ArrayList<>(aliases);
    }

    public static synchronized void setUserAccount(Context context, String account, String category) {
        accounts.add(account);
    }

    public static synchronized void unsetUserAccount(Context context, String account, String category) {
        accounts.remove(account);
    }

    public static synchronized List<String> getAllUserAccount(Context context) {
        return new ArrayList<>(accounts);
    }
}
