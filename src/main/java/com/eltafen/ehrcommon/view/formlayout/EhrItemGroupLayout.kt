/*
 * Builds a form row from the view_ehr_item_group layout: a title with an optional must-fill tag,
 * then an editable input, a read-only content text or a checkbox, plus an optional unit, arrow and
 * bottom line. The init block reads the ehr_* XML attributes once, styles the inflated children
 * and picks the mode; the public setters later change single children through findViewById. The
 * ehr* fields and decimal are state the methods share: ehrIsEdit and ehrShowArrow together decide
 * the arrow, and ehrMaxLength, ehrMaxNum and decimal are read only when updateInputFilters
 * rebuilds the input's filters. Checkbox mode, when chosen in XML, is applied after the edit
 * choice and hides the input, content and arrow.
 */
package com.eltafen.ehrcommon.view.formlayout

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat

import com.eltafen.ehrcommon.view.R

import kotlin.jvm.JvmOverloads

/**
 * Description: EHR风格条目布局，包含EditText或TextView
 */
class EhrItemGroupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    //分隔线可见性
    @JvmField
    var ehrShowLine = false
    //箭头可见性
    @JvmField
    var ehrShowArrow = false
    //必填标记可见性
    @JvmField
    var ehrIsMustFill = false

    //区分TextView和EditText（默认TextView，true为EditText）
    @JvmField
    var ehrIsEdit = false

    //内容最大长度
    @JvmField
    var ehrMaxLength: Int = 0

    //内容最大行数
    @JvmField
    var ehrMaxLines = 0

    //最大数值
    @JvmField
    var ehrMaxNum = 0f

    //小数点最大长度
    @JvmField
    var decimal = 0

    //设置TextView是否单行显示，true:单行模式
    var singleLine = false
        set(value) {
            field = value
            // Both views are updated so the single-line mode holds whichever one is visible; the
            // setter calls findViewById, so it only works once the layout is inflated, which is
            // why init assigns it after inflate.
            findViewById<AppCompatEditText>(R.id.viewItemInput).isSingleLine = field
            findViewById<TextView>(R.id.viewItemContent).isSingleLine = field
        }

    //省略符号位置，1:start 2:middle 3:end 4:marquee

    @JvmField
    var ellipsize = 0

    /**
     * Rebuilds the filter list from scratch, so repeated calls from setInputType do not stack
     * filters. ehrMaxLength, ehrMaxNum and decimal are read at call time, so changing those fields
     * has no effect until this runs again. Only an ehrType of exactly TYPE_CLASS_NUMBER or
     * TYPE_CLASS_NUMBER or TYPE_NUMBER_FLAG_DECIMAL takes the EtInputFilters(1) branch; any other
     * value, such as -1 or a number type with the signed flag, gets EmojiFilter.
     */
    private fun updateInputFilters(ehrType: Int) {
        //控制文本输入框是否支持表情,输入文本过滤器
        findViewById<AppCompatEditText>(R.id.viewItemInput).filters = arrayOf()
        //EditText能输入的最大长度
        if (ehrMaxLength != -1) {
            // -1, the attribute default, adds no length filter; += builds a new array with the
            // filter appended after the current ones and assigns it back.
            findViewById<AppCompatEditText>(R.id.viewItemInput).let {
                it.filters +=
                    arrayOf(EtInputFilters(2).apply {
                        setMaxLength(ehrMaxLength)
                    })
            }
        }
        //数字类型使用数值过滤器，其他类型过滤表情
        if (ehrType == InputType.TYPE_CLASS_NUMBER || ehrType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            findViewById<AppCompatEditText>(R.id.viewItemInput).let {
                it.filters +=
                    arrayOf(
                        EtInputFilters(
                            1
                        ).apply { setMaxNum(0, ehrMaxNum, decimal) }
                    )
            }
        } else {
            findViewById<AppCompatEditText>(R.id.viewItemInput).let {
                it.filters +=
                    arrayOf(EmojiFilter())
            }
        }
    }

    /**
     * Watches the input only; setContent and setHintRestContent also write the input, so they fire
     * the watcher in either mode.
     */
    fun addTextChangedListener(watcher: TextWatcher) {
        getInput().addTextChangedListener(watcher)
    }

    /**
     * Unlike isShowArrow it neither checks ehrIsEdit nor stores the flag, so a later isEdit(false)
     * sets the arrow again from ehrShowArrow.
     */
    fun arrowInvisible(visible: Boolean) {
        //箭头可见性  从布局右侧到输入框的控件都隐藏，需要默认到输入框的显示方式可以调用这个方法
        findViewById<ImageView>(R.id.viewItemArrow).visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
    }

    // The same members in property form, as the callers in Kotlin read and write them.
    val value: String
        @JvmName("valueProperty") get() = getValue()
    var content: String
        /**
         * Reads the display TextView, whereas value reads the trimmed input text; the setter
         * writes both views through setContent.
         */
        @JvmName("contentProperty") get() = findViewById<TextView>(R.id.viewItemContent).text.toString()
        @JvmName("contentProperty") set(v) = setContent(v)
    val checkView: CheckBox
        @JvmName("checkViewProperty") get() = getCheckView()
    var hint: String
        /**
         * A null input hint reads back as an empty string.
         */
        @JvmName("hintProperty") get() = getInput().hint?.toString() ?: ""
        @JvmName("hintProperty") set(v) = setHint(v)
    var titleContent: String
        @JvmName("titleContentProperty") get() = getTitle().text.toString()
        @JvmName("titleContentProperty") set(v) = setTitleContent(v)
    var isCheck: Boolean
        /**
         * Reports whether the checkbox is shown, not whether the box is ticked.
         */
        @JvmName("isCheckProperty") get() = getCheckView().visibility == View.VISIBLE
        @JvmName("isCheckProperty") set(v) = setCheck(v)

    fun getCheckView(): CheckBox {
        return findViewById(R.id.cbCheck)
    }

    /**
     * Returns the same view as getInput.
     */
    fun getContentEditTextView(): EditText {
        return findViewById(R.id.viewItemInput)
    }

    fun getContentTextView(): TextView {
        return findViewById(R.id.viewItemContent)
    }

    fun getInput(): EditText {
        return findViewById(R.id.viewItemInput)
    }

    fun getTitle(): TextView {
        return findViewById(R.id.viewItemTitle)
    }

    fun getValue(): String {
        // Surrounding whitespace is trimmed, so "  12 " reads as "12"; a null text yields an empty
        // string.
        return findViewById<AppCompatEditText>(R.id.viewItemInput).text?.toString()?.trim() ?: ""
    }

    /**
     * In display mode the arrow follows ehrShowArrow; in edit mode it is INVISIBLE, so it still
     * takes its space in the row. The unit view's visibility is left as it is.
     */
    fun isEdit(isEdit: Boolean) {
        ehrIsEdit = isEdit
        if (ehrIsEdit) {
            findViewById<TextView>(R.id.viewItemContent).visibility = View.GONE
            findViewById<ImageView>(R.id.viewItemArrow).visibility = View.INVISIBLE
            findViewById<AppCompatEditText>(R.id.viewItemInput).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.viewItemContent).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.viewItemArrow).visibility =
                if (ehrShowArrow) View.VISIBLE else View.INVISIBLE
            findViewById<AppCompatEditText>(R.id.viewItemInput).visibility = View.GONE
        }
    }

    fun isMustFill(isMustFill: Boolean) {
        this.ehrIsMustFill = isMustFill
        findViewById<TextView>(R.id.viewItemMustTag).visibility =
            if (ehrIsMustFill) View.VISIBLE else View.GONE
    }

    /**
     * The flag is always stored, but the arrow only changes outside edit mode; in edit mode the
     * stored value takes effect when isEdit(false) runs.
     */
    fun isShowArrow(show: Boolean) {
        ehrShowArrow = show
        if (!ehrIsEdit) {
            findViewById<ImageView>(R.id.viewItemArrow).visibility =
                if (show) View.VISIBLE else View.INVISIBLE
        }
    }

    fun isShowLine(isShowLine: Boolean) {
        ehrShowLine = isShowLine
        findViewById<View>(R.id.viewLine).visibility =
            if (ehrShowLine) View.VISIBLE else View.GONE
    }

    /**
     * Hides input, content and arrow with GONE; false leaves every view as it is, so leaving
     * checkbox mode goes through isEdit.
     */
    fun setCheck(isCheck: Boolean) {
        if (isCheck) {
            findViewById<CheckBox>(R.id.cbCheck).visibility = View.VISIBLE
            findViewById<AppCompatEditText>(R.id.viewItemInput).visibility = View.GONE
            findViewById<TextView>(R.id.viewItemContent).visibility = View.GONE
            findViewById<ImageView>(R.id.viewItemArrow).visibility = View.GONE
        }
    }

    /**
     * Writes the same text to both views, so whichever one a later isEdit switch shows already
     * holds it.
     */
    fun setContent(value: String) {
        findViewById<AppCompatEditText>(R.id.viewItemInput).setText(value)
        findViewById<TextView>(R.id.viewItemContent).text = value
    }

    /**
     * Takes a color resource id, not a color int, and resolves it through ContextCompat; the
     * unit's text color set in init stays as it was.
     */
    fun setContentColor(@ColorRes contentColor: Int) {
        findViewById<AppCompatEditText>(R.id.viewItemInput).setTextColor(
            ContextCompat.getColor(
                context,
                contentColor
            )
        )
        findViewById<TextView>(R.id.viewItemContent).setTextColor(
            ContextCompat.getColor(
                context,
                contentColor
            )
        )
    }

    /**
     * The textSize setter uses scaled pixels, unlike init, which applies the attribute in pixels;
     * only the input is resized, not the content TextView.
     */
    fun setContentSize(size: Float) {
        findViewById<AppCompatEditText>(R.id.viewItemInput).textSize = size
    }

    /**
     * An empty unit hides the view with GONE; a non-empty one is shown without checking ehrIsEdit.
     */
    fun setEditUnit(unit: String) {
        if (!TextUtils.isEmpty(unit)) {
            findViewById<TextView>(R.id.viewItemUnit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.viewItemUnit).text = unit
        } else {
            findViewById<TextView>(R.id.viewItemUnit).visibility = View.GONE
        }
    }

    fun setHint(hint: String) {
        findViewById<AppCompatEditText>(R.id.viewItemInput).hint = hint
        findViewById<TextView>(R.id.viewItemContent).hint = hint
    }

    /**
     * Applies only to the input; the content TextView keeps the hint color from init.
     */
    fun setHintColor(@ColorRes hintColor: Int) {
        findViewById<AppCompatEditText>(R.id.viewItemInput).setHintTextColor(
            ContextCompat.getColor(
                context,
                hintColor
            )
        )
    }

    /**
     * Like setHint, but also clears the text of both views, so getValue then returns an empty
     * string.
     */
    fun setHintRestContent(hint: String) {
        findViewById<AppCompatEditText>(R.id.viewItemInput).hint = hint
        findViewById<TextView>(R.id.viewItemContent).hint = hint
        findViewById<AppCompatEditText>(R.id.viewItemInput).setText("")
        findViewById<TextView>(R.id.viewItemContent).text = ""
    }

    /**
     * A type of -1 keeps the input's current type, yet the filters are still rebuilt; -1 matches
     * neither number type, so the input gets EmojiFilter.
     */
    fun setInputType(ehrType: Int) {
        //当且仅当外界传值不是默认给值 则在逻辑内覆写 仅此外界自定义类型
        if (-1 != ehrType) {
            findViewById<AppCompatEditText>(R.id.viewItemInput).inputType = ehrType
        }
        updateInputFilters(ehrType)
    }

    /**
     * Resolves the resource through ContextCompat, whereas init receives an already resolved color
     * int from the attributes.
     */
    fun setLineColor(@ColorRes lineColor: Int) {
        findViewById<View>(R.id.viewLine).setBackgroundColor(
            ContextCompat.getColor(
                context,
                lineColor
            )
        )
    }

    fun setTitleColor(@ColorRes titleColor: Int) {
        findViewById<TextView>(R.id.viewItemTitle).setTextColor(
            ContextCompat.getColor(
                context,
                titleColor
            )
        )
    }

    fun setTitleContent(value: String) {
        findViewById<TextView>(R.id.viewItemTitle).text = value
    }

    /**
     * Size in scaled pixels, the unit the textSize setter uses.
     */
    fun setTitleSize(size: Float) {
        findViewById<TextView>(R.id.viewItemTitle).textSize = size
    }

    fun onClick(view: View) {

    }

    init {
        // Inflation comes first: every later findViewById, including the one inside the singleLine
        // setter, looks up children of this layout.
        inflate(context, R.layout.view_ehr_item_group, this)
        // When attrs is null, as when the view is built in code, each getter below returns its
        // default.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EhrItemGroupLayout
        )
        // Line and arrow default to shown; must-fill and edit mode default to off.
        ehrShowLine = typedArray.getBoolean(R.styleable.EhrItemGroupLayout_ehr_show_line, true)
        ehrShowArrow = typedArray.getBoolean(R.styleable.EhrItemGroupLayout_ehr_show_arrow, true)
        ehrIsMustFill = typedArray.getBoolean(R.styleable.EhrItemGroupLayout_ehr_is_must_fill, false)
        ehrIsEdit = typedArray.getBoolean(R.styleable.EhrItemGroupLayout_ehr_is_edit, false)
        val title = typedArray.getString(R.styleable.EhrItemGroupLayout_ehr_title)
        val value = typedArray.getString(R.styleable.EhrItemGroupLayout_ehr_value)
        val hint = typedArray.getString(R.styleable.EhrItemGroupLayout_ehr_hint)
        val unit = typedArray.getString(R.styleable.EhrItemGroupLayout_ehr_unit)
        // -1 marks an absent type; it is checked before being applied here and again in
        // updateInputFilters.
        val inputType = typedArray.getInt(
            R.styleable.EhrItemGroupLayout_ehr_input_type,
            -1
        )
        val titleColor = typedArray.getColor(
            R.styleable.EhrItemGroupLayout_ehr_title_color,
            ContextCompat.getColor(context, R.color.commonview_c1C2438)
        )
        val hintColor = typedArray.getColor(
            R.styleable.EhrItemGroupLayout_ehr_hint_color,
            ContextCompat.getColor(context, R.color.commonview_cBBBEC4)
        )
        val contentColor = typedArray.getColor(
            R.styleable.EhrItemGroupLayout_ehr_content_color,
            ContextCompat.getColor(context, R.color.commonview_c1C2438)
        )
        val lineColor = typedArray.getColor(
            R.styleable.EhrItemGroupLayout_ehr_line_color,
            ContextCompat.getColor(context, R.color.commonview_cF0F0F0)
        )
        // getDimension returns pixels, so both sizes are applied below with COMPLEX_UNIT_PX to
        // avoid scaling them twice.
        val titleSize = typedArray.getDimension(
            R.styleable.EhrItemGroupLayout_ehr_title_size,
            context.resources.getDimension(R.dimen.ehr_sp_17)
        )
        val contentSize = typedArray.getDimension(
            R.styleable.EhrItemGroupLayout_ehr_content_size,
            context.resources.getDimension(R.dimen.ehr_sp_17)
        )
        val isCheck = typedArray.getBoolean(R.styleable.EhrItemGroupLayout_ehr_check, false)
        // The defaults mean no limit: -1 adds no length filter, Int.MAX_VALUE allows any line
        // count and Float.MAX_VALUE is the upper bound passed to the numeric filter.
        ehrMaxLength =
            typedArray.getInt(R.styleable.EhrItemGroupLayout_ehr_max_length, -1)
        ehrMaxLines =
            typedArray.getInt(R.styleable.EhrItemGroupLayout_ehr_max_Lines, Int.MAX_VALUE)
        ehrMaxNum =
            typedArray.getFloat(R.styleable.EhrItemGroupLayout_ehr_max_num, Float.MAX_VALUE)
        decimal = typedArray.getInt(R.styleable.EhrItemGroupLayout_ehr_decimal, -1)
        singleLine = typedArray.getBoolean(R.styleable.EhrItemGroupLayout_ehr_singleLine, false)
        ellipsize = typedArray.getInt(R.styleable.EhrItemGroupLayout_ehr_ellipsize, 0)
        val icon = typedArray.getDrawable(R.styleable.EhrItemGroupLayout_ehr_right_icon)
        val percent =
            typedArray.getFloat(
                R.styleable.EhrItemGroupLayout_ehr_guide_line_percent, 0.4f
            )
        // Recycled only after every attribute, the icon included, has been read into locals or
        // fields.
        typedArray.recycle()
        findViewById<TextView>(R.id.viewItemTitle).text = title
        findViewById<TextView>(R.id.viewItemTitle).setTextColor(titleColor)
        findViewById<TextView>(R.id.viewItemTitle).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            titleSize
        )
        // With the default 0.4 the guideline sits 40 percent along the parent.
        findViewById<Guideline>(R.id.viewGuidelineBegin).setGuidelinePercent(percent)
        // lineCount is only known after layout, so the check is posted to run once the title is
        // measured. It runs a single time; a title set later through setTitleContent does not
        // trigger it again.
        findViewById<TextView>(R.id.viewItemTitle).post(object : Runnable {
            override fun run() {
                if (findViewById<TextView>(R.id.viewItemTitle).lineCount > 1) {
                    // When the title wraps, the must-fill tag is freed from its bottom constraint
                    // and pinned to the title's top, ending at the title's start, so it lines up
                    // with the first line.
                    val clearMustFillLayoutParams =
                        findViewById<TextView>(R.id.viewItemMustTag).layoutParams as ConstraintLayout.LayoutParams
                    with(clearMustFillLayoutParams) {
                        bottomToBottom = View.NO_ID
                        endToStart = R.id.viewItemTitle
                        topToTop = R.id.viewItemTitle
                    }
                    // Assigning the params back makes the view request a new layout with the
                    // changed constraints.
                    findViewById<TextView>(R.id.viewItemMustTag).layoutParams =
                        clearMustFillLayoutParams
                }
            }
        })

        if (-1 != inputType) {
            findViewById<AppCompatEditText>(R.id.viewItemInput).inputType = inputType
        }
        findViewById<AppCompatEditText>(R.id.viewItemInput).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            contentSize
        )
        findViewById<AppCompatEditText>(R.id.viewItemInput).setSelection(0)
        // value and hint are null when their attributes are absent, which the text views accept.
        findViewById<AppCompatEditText>(R.id.viewItemInput).setText(value)
        findViewById<AppCompatEditText>(R.id.viewItemInput).hint = hint
        findViewById<AppCompatEditText>(R.id.viewItemInput).setHintTextColor(hintColor)
        findViewById<AppCompatEditText>(R.id.viewItemInput).setTextColor(contentColor)
        findViewById<TextView>(R.id.viewItemUnit).setTextColor(contentColor)
        findViewById<TextView>(R.id.viewItemContent).text = value
        findViewById<TextView>(R.id.viewItemContent).hint = hint
        findViewById<TextView>(R.id.viewItemContent).maxLines = ehrMaxLines
        findViewById<TextView>(R.id.viewItemContent).setHintTextColor(hintColor)
        findViewById<TextView>(R.id.viewItemContent).setTextColor(contentColor)


        // Values outside 1 to 4, including the default 0, leave each view's own ellipsize in
        // place.
        when (ellipsize) {
            1 -> {
                findViewById<AppCompatEditText>(R.id.viewItemInput).ellipsize = TextUtils.TruncateAt.START
                findViewById<TextView>(R.id.viewItemContent).ellipsize = TextUtils.TruncateAt.START
            }
            2 -> {
                findViewById<AppCompatEditText>(R.id.viewItemInput).ellipsize = TextUtils.TruncateAt.MIDDLE
                findViewById<TextView>(R.id.viewItemContent).ellipsize = TextUtils.TruncateAt.MIDDLE
            }
            3 -> {
                findViewById<AppCompatEditText>(R.id.viewItemInput).ellipsize = TextUtils.TruncateAt.END
                findViewById<TextView>(R.id.viewItemContent).ellipsize = TextUtils.TruncateAt.END
            }
            4 -> {
                // EditText does not accept MARQUEE, so the input truncates at the end instead.
                findViewById<AppCompatEditText>(R.id.viewItemInput).ellipsize = TextUtils.TruncateAt.END
                findViewById<TextView>(R.id.viewItemContent).ellipsize = TextUtils.TruncateAt.MARQUEE
            }
            else -> {

            }
        }

        // The unit is only shown in edit mode, and only when the attribute is non-empty.
        if (ehrIsEdit) {
            findViewById<TextView>(R.id.viewItemContent).visibility = View.GONE
            findViewById<ImageView>(R.id.viewItemArrow).visibility =
                View.INVISIBLE
            findViewById<AppCompatEditText>(R.id.viewItemInput).visibility = View.VISIBLE
            if (!TextUtils.isEmpty(unit)) {
                findViewById<TextView>(R.id.viewItemUnit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.viewItemUnit).text = unit
            } else {
                findViewById<TextView>(R.id.viewItemUnit).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.viewItemContent).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.viewItemArrow).visibility =
                if (ehrShowArrow) View.VISIBLE else View.INVISIBLE
            findViewById<AppCompatEditText>(R.id.viewItemInput).visibility = View.GONE
            findViewById<TextView>(R.id.viewItemUnit).visibility = View.GONE
        }
        // Runs after the edit or display choice, so checkbox mode hides the input, content and
        // arrow whatever ehr_is_edit says. Without an ehr_right_icon the default circle check
        // drawable is used.
        if (isCheck) {
            findViewById<CheckBox>(R.id.cbCheck).visibility = View.VISIBLE
            if (icon == null) {
                findViewById<CheckBox>(R.id.cbCheck).buttonDrawable =
                    context.getDrawable(R.drawable.commonview_default_circle_check)
            } else {
                findViewById<CheckBox>(R.id.cbCheck).buttonDrawable = icon
            }
            findViewById<AppCompatEditText>(R.id.viewItemInput).visibility = View.GONE
            findViewById<TextView>(R.id.viewItemContent).visibility = View.GONE
            findViewById<ImageView>(R.id.viewItemArrow).visibility = View.GONE
        }
        // Called after ehrMaxLength, ehrMaxNum and decimal are read, since the filters take their
        // current values.
        updateInputFilters(inputType)
        findViewById<View>(R.id.viewLine).setBackgroundColor(lineColor)
        findViewById<TextView>(R.id.viewItemMustTag).visibility =
            if (ehrIsMustFill) View.VISIBLE else View.GONE
        findViewById<View>(R.id.viewLine).visibility = if (!ehrShowLine) View.GONE else View.VISIBLE
    }
}
