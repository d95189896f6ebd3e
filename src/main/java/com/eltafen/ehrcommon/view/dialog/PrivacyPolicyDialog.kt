/*
 * Builds a privacy-policy dialog on top of BaseDialog.Builder, picking the title and body text by
 * a type code and turning one fixed character range of the body into colored, clickable text. Taps
 * on the agree button, the reject view and that text range are forwarded to three optional
 * callbacks, each of which receives getDialog(). The callbacks are read only at tap time, so they
 * can be assigned after construction, for example inside the build block. show() adds
 * FLAG_NOT_TOUCH_MODAL to the window once the dialog is shown.
 */
package com.eltafen.ehrcommon.view.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.eltafen.ehrcommon.view.R
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.eltafen.ehrcommon.view.dialog.base.action.AnimAction

class PrivacyPolicyDialog {
    companion object {
        const val LOGIN_PRIVACY = 0
        const val HOME_PRIVACY = 1

        /**
         * The Builder's init has already inflated the layout, set the text and wired the listeners
         * before block runs, so anything set in block overrides those defaults.
         */
        fun build(
                activity: Context,
                type: Int,
                block: (PrivacyPolicyDialog.Builder.() -> Unit)
        ): PrivacyPolicyDialog.Builder {
            return PrivacyPolicyDialog.Builder(activity, type).apply(block)
        }
        /**
         * Same as above, with the type fixed to LOGIN_PRIVACY.
         */
        fun build(
                activity: Context,
                block: (PrivacyPolicyDialog.Builder.() -> Unit)
        ): PrivacyPolicyDialog.Builder {
            return PrivacyPolicyDialog.Builder(activity, LOGIN_PRIVACY).apply(block)
        }
    }

    /**
     * type is read only in init, and any value other than LOGIN_PRIVACY takes the home branch.
     */
    class Builder(activity: Context, type: Int) : BaseDialog.Builder<PrivacyPolicyDialog.Builder>(activity) {
        //标题
        val tvPrivacyTitle by lazy { findViewById<TextView>(R.id.tvPrivacyTitle) }

        //内容
        val tvPrivacyContent by lazy { findViewById<TextView>(R.id.tvPrivacyContent) }

        //同意
        var onCompleteClickListener: ((BaseDialog) -> Unit?)? = null

        //不同意
        var onRejectClickListener: ((BaseDialog) -> Unit?)? = null


        //点击政策链接
        var onItemClickListener: ((BaseDialog) -> Unit?)? = null

        /**
         * setContentView has to come first, because every findViewById below, including the lazy
         * properties, depends on the inflated layout.
         */
        init {
            setContentView(R.layout.view_dialog_privacy_policy)
            setAnimStyle(AnimAction.DEFAULT)
            setBackgroundDimEnabled(true)
            // With cancelling by back key and outside touch turned off, closing is left to the
            // agree and reject callbacks.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val privacySpan: SpannableString
            when (type) {
                LOGIN_PRIVACY -> {
                    setTitle("示例办公隐私政策")
                    privacySpan = SpannableString(getString((R.string.view_privacy)))
                    // 129 and 140 are character offsets into view_privacy. If that string becomes
                    // shorter than 140 characters, setSpan throws IndexOutOfBoundsException.
                    privacySpan.setSpan(
                            ForegroundColorSpan(getColor(R.color.commonview_c0AA06E)),
                            //字体颜色
                            129, 140, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Uses the same range as the color span, so exactly the colored text responds
                    // to taps.
                    privacySpan.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(view: View) {
                                    onItemClickListener?.invoke(getDialog())
                                }
                            }, 129, 140, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                else -> {
                    setTitle("个人信息保护政策更新")
                    // The home text uses its own offsets, 28 to 43, so each pair has to be kept in
                    // step with its own string resource.
                    privacySpan = SpannableString(
                            getString(R.string.view_privacy_home)
                    )
                    //主页显示内容不同
                    privacySpan.setSpan(
                            ForegroundColorSpan(getColor(R.color.commonview_c0AA06E)),
                            28, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    privacySpan.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(view: View) {
                                    onItemClickListener?.invoke(getDialog())
                                }
                            }, 28, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            tvPrivacyContent.text = privacySpan
            // Without LinkMovementMethod, the TextView does not deliver taps to the ClickableSpan.
            tvPrivacyContent.movementMethod = LinkMovementMethod.getInstance()
            // If onCompleteClickListener is null, the tap does nothing and the dialog stays open.
            findViewById<Button>(R.id.btnPrivacyAgreen).setOnClickListener {
                onCompleteClickListener?.invoke(getDialog())
            }
            findViewById<TextView>(R.id.tvDisAgree).setOnClickListener {
                onRejectClickListener?.invoke(getDialog())
            }

        }

        /**
         * Returns this so calls can be chained. It is also called from init, which sets the
         * default title for each type.
         */
        fun setTitle(title: String): Builder {
            tvPrivacyTitle.text = title
            return this
        }

        override fun show(): BaseDialog {

            val inputDialog = super.show()
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the windows behind
            // it. It is set after super.show() so the flag is applied to the window that is
            // actually shown.
            inputDialog.window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )

            return inputDialog
        }
    }
}
