package toast

/**
 * Shows this text as a toast.
 */
fun CharSequence.show() = ToastUtils.show(this)
