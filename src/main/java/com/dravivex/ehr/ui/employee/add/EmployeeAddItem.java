/*
 * A form row that shows a label, an optional required mark, an optional area-code prefix, a
 * right-hand icon and a bottom divider, and lets the user either type into an EditText or tap a
 * text view to pick a value. Each constructor runs initView, which inflates the layout, reads the
 * XML attributes and passes them to setConfig. setConfig decides which of the two modes is visible
 * and wires its listeners. The tap callbacks and the required-field check all read the shared
 * enabled flag. In input mode the last accepted text is kept in content so that emoji input can be
 * rolled back.
 */
package com.dravivex.ehr.ui.employee.add;

import app.helper.CommonUtil;
import app.util2.Logger;

import app.util4.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.dravivex.oldehr.R;

public class EmployeeAddItem extends FrameLayout {

    public View rootView;
    public View layoutView;
    public TextView labelView;
    public EditText editText;
    public TextView selectTextView;
    public TextView areaCodeView;
    public ImageView rightImage;
    public TextView requiredMark;
    public TextView bottomLine;
    /**
     * required, selectMode and enabled are read by getNotRequiredString, and enabled also gates
     * both click callbacks.
     */
    public boolean required;
    public boolean selectMode;
    public boolean enabled = true;
    public ItemClickListener itemClickListener;
    public AddClickListener addClickListener;

    public EmployeeAddItem(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public EmployeeAddItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public EmployeeAddItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }


    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as the parent attaches the row's layout to this FrameLayout, so the
        // findViewById calls below search the inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_employee_add, this);
        layoutView = rootView.findViewById(R.id.item_employee_add_layout);
        labelView = rootView.findViewById(R.id.item_employee_add_label);
        editText = rootView.findViewById(R.id.item_employee_add_content);
        // Places the cursor after any text the layout already contains.
        editText.setSelection(editText.getText().length());
        selectTextView = rootView.findViewById(R.id.item_employee_add_click);
        rightImage = rootView.findViewById(R.id.item_employee_add_add);
        requiredMark = rootView.findViewById(R.id.item_employee_add_request);
        bottomLine = rootView.findViewById(R.id.tv_line);
        areaCodeView = rootView.findViewById(R.id.item_area_code);
        TypedArray typedArray = null;
        // Without XML attributes, as with the one-argument constructor, setConfig is not called
        // here, so neither mode is set up until the caller calls setConfig or setSwitchConfig.
        if (attrs != null) {
            try {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmployeeAddItem);
                String labelName = typedArray.getString(R.styleable.EmployeeAddItem_label_name);
                String hint = typedArray.getString(R.styleable.EmployeeAddItem_content_hint);
                boolean isRequest = typedArray.getBoolean(R.styleable.EmployeeAddItem_is_request, false);
                boolean canClick = typedArray.getBoolean(R.styleable.EmployeeAddItem_can_click, false);
                // The default of 1 marks that no icon attribute was given: any other value is used
                // as a drawable resource id for the right-hand icon and makes that icon clickable.
                int canAdd = typedArray.getResourceId(R.styleable.EmployeeAddItem_can_add, 1);
                // linesCount defaults to 3, and a maxLength of 0 means no length filter is
                // installed.
                int linesCount = typedArray.getInt(R.styleable.EmployeeAddItem_max_lines, 3);
                int maxLength = typedArray.getInt(R.styleable.EmployeeAddItem_max_length, 0);
                boolean hintBottomLine = typedArray.getBoolean(R.styleable.EmployeeAddItem_hint_bottom_line, false);

                boolean showAreaCode = typedArray.getBoolean(R.styleable.EmployeeAddItem_show_area_code, false);
                String area_code = typedArray.getString(R.styleable.EmployeeAddItem_area_code_content);

                // setConfig runs first and sets three max lines. A linesCount above 1 then
                // overrides that, while 1 or less leaves the three lines in place.
                setConfig(labelName, isRequest, canClick, hint);
                if (linesCount > 1) {
                    editText.setSingleLine(false);
                    editText.setMaxLines(linesCount);
                }
                if (maxLength > 0) {
                    // setFilters replaces the whole filter array, so this is the only filter until
                    // setEditMaxLength replaces it again.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                }
                areaCodeView.setVisibility(showAreaCode ? VISIBLE : GONE);
                areaCodeView.setText(area_code);

                // This overrides the arrow that setConfig just set. In input mode setConfig has
                // already set rightImage to GONE, and nothing here makes it visible.
                rightImage.setImageResource(canAdd != 1 ? canAdd : R.drawable.view_icon_gray_right_arrow);
                if (canAdd != 1) {
                    rightImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tap is forwarded only when a listener is registered and the row
                            // is enabled.
                            if (addClickListener != null && enabled) {
                                addClickListener.onAddClick();
                            }
                        }
                    });
                }
                // hint_bottom_line set to true hides the divider, the same as setHintBottomLine.
                bottomLine.setVisibility(hintBottomLine ? GONE : VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Recycling in finally returns the TypedArray even when reading fails.
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
    }


    /**
     * Select mode shows only the tap text, puts the hint on it and forwards taps to
     * itemClickListener. Input mode shows the EditText with the hint and hides rightImage. Each
     * call in input mode adds one more emoji-checking TextWatcher, and watchers from earlier calls
     * stay attached.
     */
    public void setConfig(String labelName, boolean required, final boolean selectMode, String hint) {
        editText.setSingleLine(false);
        editText.setMaxLines(3);
        rightImage.setImageResource(R.drawable.view_icon_gray_right_arrow);
        // An empty labelName keeps the label already shown, for example one set from XML.
        if (!TextUtils.isEmpty(labelName)) {
            labelView.setText(labelName);
        }
        this.required = required;
        // INVISIBLE rather than GONE keeps the mark's space reserved in the layout.
        requiredMark.setVisibility(required ? View.VISIBLE : View.INVISIBLE);
        this.selectMode = selectMode;
        if (selectMode) {
            editText.setVisibility(View.GONE);
            selectTextView.setVisibility(View.VISIBLE);
            selectTextView.setHint(hint);
            selectTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null && enabled) {
                        // Passes the labelName argument captured at setConfig time, not the
                        // label's current text, so it can be null or empty even when
                        // getLabelName() is not.
                        itemClickListener.onItemClick(labelName);
                    }
                }
            });
        } else {
            editText.setVisibility(View.VISIBLE);
            selectTextView.setVisibility(View.GONE);
            editText.setHint(hint);
            rightImage.setVisibility(View.GONE);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // content is the last accepted text. When the watcher restores content below,
                    // setText reports a change whose count equals content.length(), and this
                    // return keeps that change from being checked again.
                    if(count == content.length()){
                        return;
                    }

                    // Only changes that insert two or more chars are inspected, because a char
                    // outside the basic plane arrives as a surrogate pair. Single-char edits are
                    // accepted as they are.
                    if(count >=2){
                        // Example: content is "abc" and an emoji is typed at the end, so start is
                        // 3 and count is 2. subSequence(3, 5) is the surrogate pair, containsEmoji
                        // returns true, and the text is reset to "abc" with the cursor at its end.
                        // That reset calls back with count 3, which the check above skips.
                        CharSequence newString = s.subSequence(start,count+start);
                        if(containsEmoji(newString.toString())){
                            AppUtils.showToast("不支持输入Emoji表情符号");
                            editText.setText(content);
                            editText.setSelection(content.length());
                        }else{
                            // Accepted input becomes the new rollback point.
                            content = s.toString();
                        }
                    }else{
                        content = s.toString();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }
    /**
     * Returns true at the first char that isValidChar rejects, and false for an empty string.
     * Surrogate halves (0xD800 to 0xDFFF) fall outside every accepted range, so any
     * supplementary-plane char is caught. The same happens to 0xFFFE, 0xFFFF and to control chars
     * other than NUL, tab, LF and CR.
     */
    public boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isValidChar(codePoint))
                return true;
        }
        return false;
    }
    private boolean isValidChar(char c) {
        return c == 0x0 || c == 0x9 || c == 0xa || c == 0xd
                || (c >= 0x20 && c <= 0xd7ff)
                || (c >= 0xe000 && c <= 0xfffd)
                || (c >= 0x10000 && c <= 0x10ffff);
    }

    public String getEditText() {
        return editText.getText().toString();
    }

    /**
     * Last text accepted by the input-mode watcher, starting empty; the emoji check rolls back to
     * it.
     */
    public String content="";


    /**
     * The cursor goes to the length of the trimmed text, so "ab  " leaves it right after "ab".
     * Blank text leaves the selection where setText put it.
     */
    public void setEditText(String time) {
        editText.setText(time);
        if (!TextUtils.isEmpty(editText.getText().toString().trim()))
            editText.setSelection(editText.getText().toString().trim().length());
    }

    public void requestEditTextFocus() {
        editText.requestFocus();
    }

    public void setEditTextChangeListener(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Unlike setEditText, this uses the untrimmed length, so the cursor moves to the very end.
     */
    public void setEditTextSelection() {
        String text = editText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            editText.setSelection(text.length());
        }
    }

    /**
     * 只能输入数字
     */
    public void setEditInputNumberOnly() {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 设定输入的最大长度
     */
    public void setEditMaxLength(int maxLength) {
        // Replaces every existing filter, including one set from the max_length attribute.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public String getSelectText() {
        return selectTextView.getText().toString();
    }

    /**
     * setSelectText and setSelectHint both write the text itself and differ only in color. After
     * setSelectHint, getSelectText returns that string, and getNotRequiredString counts the row as
     * filled.
     */
    public void setSelectText(String time) {
        selectTextView.setText(time);
        selectTextView.setTextColor(getResources().getColor(R.color.text_main_5));
    }

    public void setSelectHint(String time) {
        selectTextView.setText(time);
        selectTextView.setTextColor(getResources().getColor(R.color.company_label));
    }

    public boolean isRequired() {
        return required;
    }

    public String getLabelName() {
        return labelView.getText().toString();
    }

    /**
     * Returns a prompt when a required field is empty, or an empty string when the row is
     * optional, disabled or filled. Select mode checks the tap text and asks the user to choose;
     * input mode checks the untrimmed EditText text and asks the user to enter. A required input
     * row labelled "Name" with no text returns "请输入Name".
     */
    public String getNotRequiredString() {
        if (required && enabled) {
            if (selectMode) {
                if (TextUtils.isEmpty(getSelectText())) {
                    return "请选择" + labelView.getText().toString();
                }
            } else {
                if (TextUtils.isEmpty(getEditText())) {
                    return "请输入" + labelView.getText().toString();
                }
            }
        }

        return "";

    }

    public interface ItemClickListener {
        void onItemClick(String itemName);
    }

    /**
     * Same required update as setConfig, without touching the mode or the listeners.
     */
    public void isRequest(Boolean isRequest) {
        required = isRequest;
        requiredMark.setVisibility(isRequest ? View.VISIBLE : View.INVISIBLE);
    }


    public void setAddItemClick(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public boolean getEnable() {
        return enabled;
    }

    /**
     * Only the background and the enabled checks in the click callbacks and getNotRequiredString
     * react to this; the child views are not disabled here.
     */
    public void setEnable(boolean enable) {
        this.enabled = enable;
        layoutView.setBackgroundResource(enabled ? R.color.white : R.color.ehr_split_line);
    }

    /**
     * Runs setConfig, then swaps in the switch icon and forwards its taps to addClickListener when
     * enabled. In input mode setConfig has already set rightImage to GONE, and this method does
     * not make it visible.
     */
    public void setSwitchConfig(String labelName, boolean required, final boolean selectMode, String hint) {
        setConfig(labelName, required, selectMode, hint);
        rightImage.setImageResource(R.drawable.icon_switch_close);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addClickListener != null && enabled) {
                    addClickListener.onAddClick();
                }
            }
        });
    }

    public void setRightImageResource(@DrawableRes int resId) {
        rightImage.setImageResource(resId);
    }

    /**
     * 设置我自定义的图标点击事件监听
     */
    public void setAddNewItemClickListener(AddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void areaCodeShow(boolean isShow) {
        areaCodeView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public interface AddClickListener {
        void onAddClick();
    }

    /**
     * Takes effect only when the layout params are LinearLayout params. The params object is
     * edited in place rather than passed to setLayoutParams, so the margin is applied on the next
     * layout pass.
     */
    public void setNeedMarginTop(){
        if(this.getLayoutParams() instanceof LinearLayout.LayoutParams){
            Logger.log("needMarginTop");
            ((LinearLayout.LayoutParams) this.getLayoutParams()).topMargin = CommonUtil.dp2Px(getContext(), 10);
        }
    }

    /**
     * Same as setNeedMarginTop, with a caller-given value in place of 10.
     */
    public void setNeedMarginTopDp(int dp){
        if(this.getLayoutParams() instanceof LinearLayout.LayoutParams){
            Logger.log("needMarginTop");
            ((LinearLayout.LayoutParams) this.getLayoutParams()).topMargin = CommonUtil.dp2Px(getContext(), dp);
        }
    }

    public void setHintBottomLine(){
        bottomLine.setVisibility(GONE);
    }

    public TextView getItemAreaCode(){
        return areaCodeView;
    }


    public void setAreaCode(String areaCode) {
        areaCodeView.setText(areaCode);
    }

}
