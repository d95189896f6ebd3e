@file:JvmName("HomePartAgendaKt")

package app.text

import android.text.TextUtils

// Cuts the text before its digits and appends the count in brackets
fun String.getHomePartAgendaTagName(count: Int): String {
    return this.replace("[^0-9]".toRegex(), "").takeIf {
        !TextUtils.isEmpty(it)
    }?.let {
        this.substring(0, this.indexOf(it))
    }?.plus("($count)") ?: run {
        "$this($count)"
    }
}

fun String.getHomePartAgendaTitle(): String {
    return this.replace("[^0-9]".toRegex(), "").takeIf {
        !TextUtils.isEmpty(it)
    }?.let {
        this.substring(0, this.indexOf(it))
    } ?: run {
        this
    }
}
