/*
 * Kotlin entry points for several dialog builders: each creates the named builder from the given
 * context, runs the caller's block on it, and returns it unshown, so the caller still has to call
 * show. Nothing is checked or defaulted here; extra arguments go straight to the builder's
 * constructor.
 */
package com.eltafen.ehrcommon.view.dialog

import android.content.Context

inline fun <T> MenuDialog(activity: Context, block: MenuDialog.Builder<T>.() -> Unit): MenuDialog.Builder<T> {
    val builder = MenuDialog.Builder<T>(activity)
    builder.block()
    return builder
}

inline fun MessageDialog(
    activity: Context,
    block: MessageDialog.Builder.() -> Unit
): MessageDialog.Builder {
    val builder = MessageDialog.Builder(activity)
    builder.block()
    return builder
}

inline fun WaitDialog(activity: Context, block: WaitDialog.Builder.() -> Unit): WaitDialog.Builder {
    val builder = WaitDialog.Builder(activity)
    builder.block()
    return builder
}

inline fun SearchDialog(
    activity: Context,
    block: SearchDialog.Builder.() -> Unit
): SearchDialog.Builder {
    val builder = SearchDialog.Builder(activity)
    builder.block()
    return builder
}

/**
 * The keys array is passed unchanged to the gesture builder's constructor.
 */
inline fun GestureDialog(
    activity: Context,
    keys: IntArray,
    block: GestureDialog.Builder.() -> Unit
): GestureDialog.Builder {
    val builder = GestureDialog.Builder(activity, keys)
    builder.block()
    return builder
}

/**
 * styleId is handed to the color builder's constructor as given.
 */
inline fun ColorSelectDialog(
    activity: Context,
    styleId: Int,
    block: ColorSelectDialog.Builder.() -> Unit
): ColorSelectDialog.Builder {
    val builder = ColorSelectDialog.Builder(activity, styleId)
    builder.block()
    return builder
}
