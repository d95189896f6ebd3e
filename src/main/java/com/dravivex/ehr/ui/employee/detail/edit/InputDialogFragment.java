/*
 * Shows a dialog that edits one text value and reports the result through an event bus. A caller
 * builds it with a newInstance overload, which packs every option into the arguments Bundle.
 * initData reads those options back into fields, and initView wires the views and applies per-type
 * input limits through applyInputRules in setup mode. The OK button runs applyInputRules again in
 * confirm mode, which validates the text and either shows a toast or calls submitResult.
 * submitResult posts a RefreshEvent and closes the dialog.
 */
package com.dravivex.ehr.ui.employee.detail.edit;

import app.helper.CommonUtil;
import app.helper.EventBusUtils;
import app.util2.Logger;
import app.util3.IdCardChecker;
import app.util3.ValidatorUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseDialogFragment;
import com.dravivex.ehr.entity.InputDialogResultEntity;
import com.dravivex.ehr.widget.KeyBackEdit;
import com.dravivex.oldehr.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本输入 Dialog
 */
public class InputDialogFragment extends BaseDialogFragment {

    public View rootLayout;
    public TextView okButton;
    public KeyBackEdit inputEdit;

    /**
     * These are the two values applyInputRules accepts: setup installs length filters and keyboard
     * types, and confirm validates the current text and submits it.
     */
    public final int modeSetup = 1;
    public final int modeConfirm = 2;

    /**
     * initData fills these from the arguments. inputType picks the branch in applyInputRules,
     * while position and action are only echoed back in the submitted result.
     */
    public int inputType;
    public String action;
    public String hintText, defaultText;
    public int position, limitNum;
    /**
     * limit is a "min,max" text used only by type 633. countryCode decides which phone check type
     * 617 applies.
     */
    public String limit, countryCode;

    private void setupInputFilter() {
        // Filters are cleared and multi-line text is set first. A type whose branch sets no
        // keyboard or filter therefore keeps plain text with no length cap.
        inputEdit.setFilters(new InputFilter[]{});
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        applyInputRules(modeSetup);
    }

    /**
     * This is the shortest factory: empty action, position -1, no length limit, no range and no
     * country code.
     */
    public static InputDialogFragment newInstance(int type, String hint, String value) {
        return newInstance(type, hint, value, "", -1, 0, "");
    }

    @Override
    public void initData() {
        setStyle(0, R.style.FilterDialog);
        // Without arguments every field keeps its default. inputType 0 then falls to the default
        // branch, which sets no cap because limitNum is 0 and submits any text on OK.
        if (getArguments() == null)
            return;

        inputType = getArguments().getInt("type");
        position = getArguments().getInt("position");
        hintText = getArguments().getString("hintText");
        defaultText = getArguments().getString("defaultText");
        action = getArguments().getString("action");
        limitNum = getArguments().getInt("limitNum");
        // The key "limite" must match the one written by the full newInstance, or the range is
        // lost.
        limit = getArguments().getString("limite");
        countryCode = getArguments().getString("countryCode");

        Logger.log("InputDialogFragment.type=" + inputType + ", position=" + position);
    }

    @Override
    public int getViewRes() {
        return R.layout.dialog_fragment_input;
    }

    @Override
    public void initView(View root) {
        rootLayout = $(R.id.ll_root);
        inputEdit = $T(R.id.et_input);
        okButton = (TextView) $(R.id.btn_ok);

        // Filters are installed before setText runs, so TextView applies them to defaultText too.
        // Prefilled text longer than the type's cap is cut.
        setupInputFilter();
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        inputEdit.setHint(hintText);
        inputEdit.setText(defaultText);
        // When the field is prefilled, the cursor moves to the end of the text.
        if (!TextUtils.isEmpty(defaultText))
            inputEdit.setSelection(inputEdit.getText().length());

        // The back key closes the dialog without submitting anything.
        inputEdit.setBackKeyListener(new KeyBackEdit.BackKeyListener() {
            @Override
            public void onBackClick() {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // OK never dismisses directly. Only a valid value reaches submitResult, which dismisses;
        // an invalid one shows a toast and the dialog stays open.
        if (id == R.id.btn_ok) { // 确定
            applyInputRules(modeConfirm);
            return;
        }
        // Tapping the root area hides the keyboard and discards the edit.
        if (id == R.id.ll_root) {
            CommonUtil.hideKb(getActivity());
            dismiss();
            return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The runnable runs 100 ms after onStart, then focuses the edit field and opens the soft
        // keyboard.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputEdit.requestFocus();
                CommonUtil.showKb(inputEdit, getActivity());
            }
        }, 100);
    }

    public static InputDialogFragment newInstance(int type, String hint, String value, String action) {
        return newInstance(type, hint, value, action, -1, 0, "");
    }

    public static InputDialogFragment newInstance(int type, String hint, String value, int position) {
        return newInstance(type, hint, value, "", position, 0, "");
    }

    /**
     * Passing a country code as the first argument fixes the type to 617, the phone-number branch.
     */
    public static InputDialogFragment newInstance(String countryCode, String hint, String value, int position) {
        return newInstance(617, hint, value, "", position, 0, "", countryCode);
    }


    /**
     * The int fifth argument here sets the length cap limitNum, while the String fifth argument in
     * the next overload sets the "min,max" range instead.
     */
    public static InputDialogFragment newInstance(int type, String hint, String value, int limitNumber, int position) {
        return newInstance(type, hint, value, "", position, limitNumber, "");
    }

    public static InputDialogFragment newInstance(int type, String hint, String value, String limit, int position) {
        return newInstance(type, hint, value, "", position, 0, limit);
    }


    /**
     * This delegates with an empty countryCode, which sends type 617 to the non-"+86" phone check.
     */
    public static InputDialogFragment newInstance(int tag, String hint, String content, String action, int position, int limitNumber, String limit) {
        return newInstance(tag, hint, content, action, position, limitNumber, limit, "");
    }

    /**
     * @param inputType    当前点击的item type
     * @param hint         当前输入框应该输入什么内容
     * @param dialogDate   dialog 打开的时候默认显示的内容
     * @param action       随结果一起回传的 action
     * @param position     当前修改的内容
     * @param limitNum     输入框限制输入内容长度
     * @param limit        取值范围，格式为 最小值,最大值
     * @param countryCode  国际电话区号
     */
    public static InputDialogFragment newInstance(
            int inputType,
            String hint,
            String dialogDate,
            String action,
            int position, int limitNum,
            String limit,
            String countryCode) {

        // All options travel in the arguments Bundle rather than in fields, because Android keeps
        // fragment arguments when it recreates the fragment.
        InputDialogFragment fragment = new InputDialogFragment();
        // 封装参数
        Bundle args = new Bundle();
        args.putInt("type", inputType);
        args.putInt("limitNum", limitNum);
        args.putInt("position", position);
        args.putString("hintText", hint);
        args.putString("defaultText", dialogDate);
        args.putString("action", action);
        args.putString("limite", limit);
        args.putString("countryCode", countryCode);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * 按输入类型设置输入限制（modeSetup），或校验输入后提交（modeConfirm）
     */
    private void applyInputRules(int rule) {
        // The text is read once on entry; setup mode ignores it.
        String value = inputEdit.getText().toString();

        switch (inputType) {
            case 501:
                if (rule == modeSetup) {
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                } else if (rule == modeConfirm) {
                    submitResult(value);
                }
                break;

            case 402:
                if (rule == modeSetup) {
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

                } else if (rule == modeConfirm) {
                    submitResult(value);
                }
                break;

            case 617: //手机号
                if (rule == modeSetup) {
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                } else if (rule == modeConfirm) {
                    // For "+86" the China phone check applies. Any other code, including empty or
                    // null, gets only the maximum-length check.
                    if ("+86".equals(countryCode) && !ValidatorUtils.phoneValidator.checkChinaPhone(value)) {
                        showToast("请输入正确的手机号码");
                    } else if (!"+86".equals(countryCode) && !ValidatorUtils.phoneValidator.checkPhoneMaxLength(value)) {
                        showToast("请输入正确的手机号码");
                    } else {
                        submitResult(value);
                    }

                }
                break;

            case 609: // 身份证号
                if (rule == modeSetup) {
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                } else if (rule == modeConfirm) {
                    // Only a result of 0 from IdCardChecker submits the value; any other result
                    // shows the format toast.
                    int re = new IdCardChecker(value).isCorrect();
                    if (re == 0) {
                        submitResult(value);
                    } else {
                        showToast("身份证格式不正确");
                    }
                }
                break;

            case 618: // 邮箱
                if (rule == modeSetup) {
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                } else if (rule == modeConfirm) {
                    if (!CommonUtil.checkEmail(value))
                        showToast("请输入正确的邮箱");
                    else submitResult(value);
                }
                break;

            case 633:
                if (rule == modeSetup) {
                    // The cap defaults to 24 digits and comes from the max part of limit. With
                    // limit "1,150", "150" has 3 digits and 149 also has 3, so the cap is 3. With
                    // "1,1000", 999 has fewer digits than "1000", so the cap drops to 3.
                    int length = 24;
                    try {
                        if (!TextUtils.isEmpty(limit) && limit.contains(",")) {
                            String maxValue = limit.split(",")[1];
                            length = maxValue.length();
                            String valueStr = (Integer.valueOf(maxValue) - 1) + "";
                            if (maxValue.length() > valueStr.length()) {
                                length = maxValue.length() - 1;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
                    inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (rule == modeConfirm) {
                    boolean isSuccess = true;
                    try {
                        // The range check is inclusive. With limit "1,150", 0 and 151 show a toast
                        // built from the hint with "请输入" removed, while 1 and 150 are submitted.
                        int tempValue = Integer.parseInt(value);
                        if (!TextUtils.isEmpty(limit) && limit.contains(",")) {
                            int inputInportant = Integer.parseInt(limit.split(",")[0]);
                            int inputMax = Integer.parseInt(limit.split(",")[1]);
                            if (tempValue < inputInportant || tempValue > inputMax) {
                                showToast("请输入正确的" + hintText.replace("请输入", ""));
                                isSuccess = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isSuccess)
                        submitResult(value);

                }
                break;

            case 301:
                if (rule == modeSetup) {
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                } else if (rule == modeConfirm) {
                    submitResult(value);
                }
                break;

            case 405:
                if (rule == modeSetup) {
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (rule == modeConfirm) {
                    // The filter allows at most 6 characters and this check rejects fewer, so only
                    // a 6-digit postal code is submitted.
                    if (value.length() < 6) {
                        showToast("请输入正确的邮政编码");
                    } else {
                        submitResult(value);
                    }
                }
                break;

            case 404:
                if (rule == modeSetup) {
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                } else if (rule == modeConfirm) {
                    submitResult(value);
                }
                break;

            case 600:
                if (rule == modeSetup) {
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                } else if (rule == modeConfirm) {
                    if (!TextUtils.isEmpty(hintText) && hintText.contains("培训总学时")) {
                        // The regex accepts 0 or an integer without a leading zero, optionally
                        // followed by a dot and up to two digits. For example "12.5" and "3."
                        // pass, but "012" and "1.234" fail. The check applies only when the hint
                        // mentions 培训总学时.
                        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
                        Matcher matcher = pattern.matcher(value);

                        if (matcher.matches()) { //正则验证通过
                            submitResult(value);
                        } else {
                            showToast("培训总学时必须输入数字且最多保留两位小数");
                        }
                    } else {
                        submitResult(value);
                    }
                }
                break;
            case 621:
                if (rule == modeSetup) {
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                } else if (rule == modeConfirm) {
                    submitResult(value);
                }
                break;

            case 401:
                if (rule == modeSetup) {
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
                } else if (rule == modeConfirm) {
                    submitResult(value);
                }
                break;
            // Types 2 and 3 share one bank-card rule: digits only, with a length from 7 to 30.
            case 2: //银行卡号
            case 3:
                if (rule == modeSetup) {
                    inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                } else if (rule == modeConfirm) {
                    if (value.length() < 7) {
                        showToast("卡号格式不正确");
                    } else {
                        submitResult(value);
                    }
                }
                break;

            case 620:
                if (rule == modeSetup) {
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                } else if (rule == modeConfirm) {
                    submitResult(value);
                }
                break;
            default:
                // Types without a branch of their own are capped by the caller's limitNum only
                // when it is positive.
                if (rule == modeSetup && limitNum > 0) {
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitNum)});
                    return;
                }
                if (rule == modeConfirm)
                    submitResult(value);
                break;
        }
    }

    public void submitResult(String value) {
        // The entity carries the type, position and action given at creation, so the receiver can
        // tell which field and which request the value belongs to.
        InputDialogResultEntity resultEntity = new InputDialogResultEntity();
        resultEntity.setInputType(inputType);
        resultEntity.setPosition(position);
        resultEntity.setInputContent(value);
        resultEntity.setAction(action);
        // The entity is posted as a RefreshEvent with code 42 before the dialog dismisses itself.
        EventBusUtils.sendEvent(new RefreshEvent(42, resultEntity));
        dismiss();
    }


}
