package ehr

import android.view.WindowManager
import o4.ImmersionBarHost

/** A page of the app: its shared title bar, its name and how its immersion bar is set up. */
interface IEhrActivity : ImmersionBarHost {

    /** The id of the page's TitleBar view; zero or less when the page has none. */
    fun getTitleId(): Int = 0

    fun getPageName(): String = ""

    /** The view that is moved below the status bar. */
    fun getBarMarginTopViewId(): Int = if (getTitleId() > 0) getTitleId() else android.R.id.content

    fun keyboardEnable(): Boolean = false

    fun keyboardMode(): Int =
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
}
