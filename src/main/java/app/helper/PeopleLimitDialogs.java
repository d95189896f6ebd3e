package app.helper;

import android.app.AlertDialog;
import android.content.Context;

import storage.KeyValueStore;

/**
 * Tells the user that the company has more employees than its plan allows, with the numbers that
 * MainActivity stored from the people-limit answer.
 */
public class PeopleLimitDialogs {

    public static void showPeopleLimitDialog(Context context) {
        int max = KeyValueStore.CacheStore.decodeInt("user_max_people_number");
        int current = KeyValueStore.CacheStore.decodeInt("user_current_people_number");
        String msg = "当前企业员工人数（" + current + "人）已超出人数上限（" + max + "人），请升级后再操作";
        new AlertDialog.Builder(context).setTitle("员工人数超出上限").setMessage(msg)
                .setPositiveButton("我知道了", null).show();
    }
}
