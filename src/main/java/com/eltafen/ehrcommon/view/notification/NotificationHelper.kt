/*
 * Posts one fixed notification with a static title and text. showNotification looks up the
 * NotificationManager, gets a builder from buildNotification and stores both in lateinit fields.
 * It then posts under the constant NOTIFICATION_ID, so each call replaces the previous
 * notification instead of adding another. Reading mBuilder or mManager before the first
 * showNotification throws UninitializedPropertyAccessException.
 */
package com.eltafen.ehrcommon.view.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.eltafen.ehrcommon.view.R

class NotificationHelper(var context: Context) {

    lateinit var mBuilder: NotificationCompat.Builder
    lateinit var mManager: NotificationManager

    /**
     * 构建通知栏
     * @param channelId
     * @param channelName
     * @return NotificationCompat.Builder
     */
    private fun buildNotification(channelId: String, channelName: String = "ALLEN_NOTIFICATION"): NotificationCompat.Builder {
        // 8.0以上需要特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW posts without sound. Registering an id that already exists is
            // allowed, and the system keeps the settings the user has changed on that channel.
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)

            channel.enableLights(false)
            // Has no visible effect, because lights are disabled on the line above.
            channel.lightColor = Color.RED
            channel.enableVibration(false)

            //注册通道
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }


        // On versions before O, the channel id is ignored and no channel is registered.
        @SuppressLint("NotificationTrampoline") val builder = NotificationCompat.Builder(context, channelId)

        //点击后消失
        builder.setAutoCancel(true)

        //设置通知的小图标
        builder.setSmallIcon(R.drawable.ic_launcher)

        //设置通知内容
        builder.setContentText("推送消息")

        builder.setContentTitle("示例办公")

        return builder
    }

    /**
     * 显示通知栏
     * @param channelId
     */
    fun showNotification(channelId: String) {
        mManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mBuilder = buildNotification(channelId)

        // Because the id is always 1, showing again updates the same notification.
        mManager.notify(NOTIFICATION_ID, mBuilder.build())
    }

    companion object {
        const val NOTIFICATION_ID = 1
    }

}
