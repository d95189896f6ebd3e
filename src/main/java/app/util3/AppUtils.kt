/*
 * Top-level Kotlin extension helpers for Android screens and RxJava streams. They cover byte-size
 * formatting, lifecycle-bound automatic disposal of Observables, app-settings navigation, avatar
 * drawables built from names, socket URLs and analytics properties. jumpAppDetail first checks
 * isActivityAvailable, then launches the intent from getAppManageIntent.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import autodispose2.AutoDispose
import autodispose2.ObservableSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dravivex.common.sdk.R
import com.dravivex.common.sdk.entity.CompanyBean

import io.reactivex.rxjava3.annotations.CheckReturnValue
import io.reactivex.rxjava3.core.Observable

import app.util2.Logger

import storage.KeyValueStore

import component.AppComponentHolder

/**
 * Divides by 1024 powers and picks a unit. For example, 1536 bytes gives "1.5 KB" and 150 ×
 * 1048576 bytes gives "150 M". Exactly 1024 bytes fails "> k" and prints "1024 B".
 */
fun byteToMB(bytes: Long): String {
    val k = 1024L
    val m = k * 1024L
    // g = 1024 × 1048576 = 1073741824 bytes.
    val g = k * m

    return when {
        bytes >= g -> String.format("%.1f G", (bytes.toFloat() / g))
        bytes >= m -> {
            val temp = (bytes.toFloat() / m)
            // Above 100 the decimal is dropped, so 150.4 prints as "150 M", not "150.4 M".
            if (temp > 100) String.format("%.0f M", temp) else String.format("%.1f M", temp)
        }
        bytes > k -> {
            val temp = (bytes.toFloat() / k)
            if (temp > 100) String.format("%.0f KB", temp) else String.format("%.1f KB", temp)
        }
        else -> String.format("%d B", bytes)
    }
}

/**
 *自动取消rxjava 绑定生命周期
 */
@CheckReturnValue
fun <T> Observable<T>.ehrAutoDispose(
    lifecycleOwner: LifecycleOwner,
    untilEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
):
        ObservableSubscribeProxy<T> {
    // Subscribing through the returned proxy disposes the subscription when the owner reaches
    // untilEvent, which defaults to ON_DESTROY. @CheckReturnValue flags callers that ignore the
    // proxy.
    return this.to(
        AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(lifecycleOwner, untilEvent)
        )
    )
}

/**
 * Targets this app's own details page through a package URI. If building that intent throws, it
 * falls back to the all-applications settings screen.
 */
fun Context.getAppManageIntent(): Intent {

    var intent: Intent
    try {
        intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
    } catch (e: Exception) {
        intent = Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS)
    }

    return intent
}

/**
 * 根据姓名获取名称图
 * @param context Context
 * @param textColor Int
 * @param roundColor Int
 * @return NameDrawable
 */
fun String.getNameDrawable(
    context: Context,
    fontSize: Int = AppComponentHolder.getSp(15),
    textColor: Int = Color.WHITE,
    roundColor: Int = R.color.cBBD9FE
): NameDrawable {
    val builder: NameDrawable.Builder = NameDrawable.builder()
        .beginConfig()
        .textColor(textColor)
        .fontSize(fontSize)
        .endConfig()
    // Names of three or more characters keep only their last two, so "ABCDE" becomes "DE". Shorter
    // names, including empty ones, are used whole.
    var name = this
    if (name.length >= 3) {
        // 取名字后两位
        name = name.substring(name.length - 2)
    }
    // roundColor is a color resource id and is resolved here, while textColor is used as a ready
    // color int.
    return builder.buildRound(name, ContextCompat.getColor(context, roundColor))
}

/**
 *获取远程连接地址
 */
fun String.getSocketHostUrl(): String {
    // The receiver string is appended as the URL path.
    return "wss://realtime.example:9090/" + this
}

/**
 * @return `true` if activity is status available .
 */
fun Activity.isActivityAvailable(): Boolean {
    // Returns false if the activity is finishing or destroyed, and logs which case applied.
    if (this.isFinishing) {
        let {
            Logger.d(" activity is finishing :${javaClass.simpleName}")
            return false
        }
    }

    if (this.isDestroyed) {
        let {
            Logger.d(" activity is destroyed :${javaClass.simpleName}")
            return false
        }
    }
    return true
}

/**
 * @param requestCode
 * 去app设置界面
 */
fun Activity.jumpAppDetail(requestCode: Int) {
    // When the activity is unavailable, it logs an error with a fresh exception and starts
    // nothing.
    if (!this.isActivityAvailable()) {
        let {
            Logger.e("activity status error", IllegalStateException())
            return
        }
    }
    this.startActivityForResult(getAppManageIntent(), requestCode)
}

/**
 * Writes company name, mobile and current time into the receiver map. put overwrites any existing
 * values for those keys. If no company is stored, company_name becomes an empty string.
 */
fun MutableMap<String, Any>.registerSuperProperties() {
    val currentCompanyInfo =
        KeyValueStore.decodeParcelable("currentCompanyInfo", CompanyBean::class.java)
    val user_mobile = KeyValueStore.decodeString("user_mobile")
    put("company_name", currentCompanyInfo?.company_name ?: "")
    put("mobile", user_mobile)
    put("current_time", DateUtils.formatDataMsec(DateUtils.dateFormat, System.currentTimeMillis()))
}
