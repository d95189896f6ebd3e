package extensions

import component.AppComponentHolder

/** dp to px on this device, as in `1.dp`. */
val Int.dp: Int
    get() = AppComponentHolder.getDp(this)
