/*
 * A FrameLayout control that offers two mutually exclusive scope options, "all" or "selected
 * items", with titles read from XML attributes when it is built. Taps on either row go through
 * updateSelectState, which swaps the selected state and visibility of the two check icons and
 * shows either no selection text or the stored selection text. Callers set the starting state and
 * text with setAllSelect, then read them back with isAllSelect and isSelectItemEmpty. Setting
 * isChoose to false makes all four click handlers ignore taps.
 */
package com.dravivex.ehr.module.usercenter.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.eltafen.ehrcommon.view.textview.SmartTextView
import com.dravivex.ehr.module.usercenter.R

/**
 * Description: 自定义 - 权限控制项
 */
class ManageScopeItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 选中项的文案
     */
    private var selectContent: String? = ""


    /**
     * 是否可点击
     */
    var isChoose = true
        set(value) {
            field = value
            // Only the icons' enabled state changes here; row and selection taps are blocked by
            // the isChoose checks inside each listener.
            findViewById<ImageView>(R.id.userIvAllCheck).isEnabled = value
            findViewById<ImageView>(R.id.userIvSelectCheck).isEnabled = value
        }

    init {
        // The layout must be inflated first, because every findViewById below and in
        // setupClickListeners looks up its children.
        View.inflate(context, R.layout.user_item_manage_scope_select, this)
        // When built from code with no attrs, the titles keep whatever text the layout defines.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.UserManageScopeItemView)
            // A missing attribute gives null, which becomes an empty title.
            val titleText = typedArray.getString(R.styleable.UserManageScopeItemView_user_title) ?: ""
            val allChildTitleText =
                typedArray.getString(R.styleable.UserManageScopeItemView_user_item_all_title) ?: ""
            val selectChildTitleText =
                typedArray.getString(R.styleable.UserManageScopeItemView_user_item_select_title) ?: ""

            findViewById<TextView>(R.id.userItemManageScopeTitle).text = titleText
            findViewById<TextView>(R.id.userItemAllChildTitle).text = allChildTitleText
            findViewById<TextView>(R.id.userItemSelectChildTitle).text = selectChildTitleText

            typedArray.recycle()
        }
        setupClickListeners()
    }

    private fun setupClickListeners() {
        findViewById<LinearLayout>(R.id.userLlAllItem).setOnClickListener {
            // Tapping the row that is already chosen calls updateSelectState again, and the result
            // is the same.
            if (isChoose)
                updateSelectState(true)
        }

        findViewById<LinearLayout>(R.id.userLlSelectItem).setOnClickListener {
            if (isChoose)
                updateSelectState(false)
        }
    }

    /**
     * 是否选中全部权限
     */
    fun isAllSelect() = findViewById<ImageView>(R.id.userIvAllCheck).isSelected

    /**
     * 权限选择列表为空
     */
    fun isSelectItemEmpty() = TextUtils.isEmpty(selectContent)


    /**
     * 设置默认选项
     */
    fun setAllSelect(isSelectAll: Boolean, selectContent: String?) {
        // The text is stored before the state update so that the "selected" branch shows the new
        // value.
        this.selectContent = selectContent
        updateSelectState(isSelectAll)
    }

    /**
     * 设置选择点击事件
     */
    fun setSelectItemOnClick(clickListener: View.OnClickListener?) {
        // The hint and content views both forward to the same listener; with a null listener, taps
        // do nothing.
        findViewById<TextView>(R.id.userTvItemSelectHint).setOnClickListener {
            if (isChoose)
                clickListener?.onClick(it)
        }
        findViewById<SmartTextView>(R.id.userTvItemSelectContent).setOnClickListener {
            if (isChoose)
                clickListener?.onClick(it)
        }
    }

    private fun updateSelectState(isSelectAll: Boolean) {
        if (isSelectAll) {
            findViewById<ImageView>(R.id.userIvAllCheck).isSelected = true
            findViewById<ImageView>(R.id.userIvSelectCheck).isSelected = false

            findViewById<ImageView>(R.id.userIvAllCheck).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.userIvSelectCheck).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.userTvItemSelectHint).visibility = View.GONE
            // Only the shown text is cleared; selectContent is kept, so isSelectItemEmpty still
            // reports the stored value.
            findViewById<SmartTextView>(R.id.userTvItemSelectContent).text = ""
        } else {
            findViewById<ImageView>(R.id.userIvAllCheck).isSelected = false
            findViewById<ImageView>(R.id.userIvSelectCheck).isSelected = true

            findViewById<ImageView>(R.id.userIvAllCheck).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.userIvSelectCheck).visibility = View.VISIBLE
            findViewById<TextView>(R.id.userTvItemSelectHint).visibility = View.VISIBLE
            // For example, with selectContent null or "", the no-setting string is shown, while
            // "A, B" is shown as it is.
            findViewById<SmartTextView>(R.id.userTvItemSelectContent).text =
                if (TextUtils.isEmpty(selectContent)) context.getString(R.string.user_manage_group_no_setting)
                else selectContent
        }
    }
}
