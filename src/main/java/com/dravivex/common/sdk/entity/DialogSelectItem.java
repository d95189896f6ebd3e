/*
 * Models one option in a selection dialog. Gson fills it from JSON using the field names, and the
 * dialog list reads it through IMenuItemData. Display text and identifier are worked out with
 * fallbacks: getContent tries text, then reason, then content, and getId tries id, then value,
 * then type. The static helpers collect the selected items from a list, then turn a selection into
 * a list of ids or into one label string, using those same fallbacks. clone builds a new instance
 * field by field through the setters.
 */
package com.dravivex.common.sdk.entity;

import android.text.TextUtils;

import com.eltafen.ehrcommon.view.dialog.adapter.IMenuItemData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;

/**
 * 类 名: DialogSelectItem
 * 描 述: 选择弹窗item实体类
 */
public class DialogSelectItem implements Serializable, IMenuItemData {
    /**
     * The JSON key "name" lands in content, but getContent returns it only when both text and
     * reason are empty.
     */
    @SerializedName("name")
    public String content;
    @SerializedName("is_select")
    public boolean isSelect;
    public String id;
    @SerializedName("sup_department_id")
    public String supDepartmentId;//上级部门
    public String title;
    public String text;
    public String reason;
    public int type;
    public String value;
    @SerializedName("is_used")
    public String isUsed;//是否被使用
    public JsonArray attaches;
    @SerializedName("is_recheck")
    public String isRecheck;
    @SerializedName("email_content")
    public String emailContent;

    @SerializedName("email_title")
    public String emailTitle;
    @SerializedName("default_issue_agency")
    public String defaultIssueAgency;
    @SerializedName("default_effective_date")
    public String defaultEffectiveDate;
    @SerializedName("default_name")
    public String defaultName;
    public String participant_refer_id;

    /**
     * The result has one entry per input item, in the same order, each taken from getId's fallback
     * chain. An item with no id and no value adds its int type as text, for example "0".
     */
    public static List<String> getIds(List<DialogSelectItem> selectItems) {
        List<String> ids = new ArrayList<>();
        for (DialogSelectItem item : selectItems) {
            ids.add(item.getId());
        }
        return ids;
    }

    /**
     * After the loop each label is followed by one "、". The final deleteCharAt removes the
     * trailing one, so ["A","B"] becomes "A、B". A null content is appended as the text "null".
     */
    public static String getLabels(List<DialogSelectItem> selectItems) {
        StringBuilder sb = new StringBuilder();
        for (DialogSelectItem item : selectItems) {
            sb.append(item.getContent() + "、");
        }
        // An empty input list leaves the builder empty, so the placeholder text is returned
        // instead of an empty string.
        if (sb.length() == 0) {
            return "未设置";
        } else {
            return sb.deleteCharAt(sb.length() - 1).toString();
        }

    }

    /**
     * Appends rather than replaces. selectItems keeps whatever it already held, and calling this
     * twice adds the same selected items twice. Order follows formList.
     */
    public static void getSelectItem(List<DialogSelectItem> formList, List<DialogSelectItem> selectItems) {
        for (DialogSelectItem item : formList) {
            if (item.isSelect) {
                selectItems.add(item);
            }
        }

    }

    /**
     * Copies each value through its setter. attaches is assigned the same JsonArray reference, so
     * the copy and the original share one array.
     */
    @Override
    public DialogSelectItem clone() {
        DialogSelectItem dialogSelectItem = new DialogSelectItem();
        dialogSelectItem.setId(this.id);
        dialogSelectItem.setContent(this.content);
        dialogSelectItem.setSelect(this.isSelect);
        dialogSelectItem.setSupDepartmentId(this.supDepartmentId);
        dialogSelectItem.setTitle(this.title);
        dialogSelectItem.setText(this.text);
        dialogSelectItem.setIsUsed(this.isUsed);
        dialogSelectItem.setValue(this.value);
        dialogSelectItem.setReason(this.reason);
        dialogSelectItem.setEmailContent(this.emailContent);
        dialogSelectItem.setEmailTitle(this.emailTitle);
        dialogSelectItem.setDefaultIssueAgency(this.defaultIssueAgency);
        dialogSelectItem.setDefaultEffectiveDate(this.defaultEffectiveDate);
        dialogSelectItem.setDefaultName(this.defaultName);
        dialogSelectItem.setIsRecheck(this.isRecheck);
        dialogSelectItem.setParticipant_refer_id(this.participant_refer_id);
        dialogSelectItem.setOfferAttach(this.attaches);
        return dialogSelectItem;
    }

    /**
     * Priority order: a non-empty text wins, then a non-empty reason, then content even if that is
     * null or empty. TextUtils.isEmpty treats null and "" alike, so text "" with reason "Late"
     * returns "Late".
     */
    public String getContent() {
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        if (!TextUtils.isEmpty(reason)) {
            return reason;
        }
        return content;
    }

    /**
     * Returns a non-empty id first, else a non-empty value, else the int type as a string.
     * Example: id null, value "", type 3 returns "3".
     */
    public String getId() {
        if (TextUtils.isEmpty(id) && !TextUtils.isEmpty(value)) {
            return value;
        }
        if (TextUtils.isEmpty(id)) {
            return type + "";
        }

        return id;
    }

    public String getSupDepartmentId() {
        return supDepartmentId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    /**
     * Only "true", in any letter case, gives true. Null, "1" or "yes" all give false.
     */
    public boolean getIsRecheck() {
        return "true".equalsIgnoreCase(isRecheck);
    }

    /**
     * The dialog adapter reads the same fallback text as getContent, so list labels match the
     * strings built by getLabels.
     */
    @Override
    public String getItemText() {
        return getContent();
    }

    @Override
    public boolean isItemSelect() {
        return isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSupDepartmentId(String supDepartmentId) {
        this.supDepartmentId = supDepartmentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIsRecheck(String isRecheck) {
        this.isRecheck = isRecheck;
    }

    /**
     * A non-empty, all-digit value overrides the stored type. Value "12" returns 12 while the type
     * field stays as it is. A digit string too long for an int makes parseInt throw
     * NumberFormatException.
     */
    public int getType() {
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            return Integer.parseInt(value);
        }
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getEmailContent() {
        return emailContent;
    }

    public void setEmailContent(String emailContent) {
        this.emailContent = emailContent;
    }

    public String getEmailTitle() {
        return emailTitle;
    }

    public void setEmailTitle(String emailTitle) {
        this.emailTitle = emailTitle;
    }

    public String getDefaultIssueAgency() {
        return defaultIssueAgency;
    }

    public void setDefaultIssueAgency(String defaultIssueAgency) {
        this.defaultIssueAgency = defaultIssueAgency;
    }

    public String getDefaultEffectiveDate() {
        return defaultEffectiveDate;
    }

    public void setDefaultEffectiveDate(String defaultEffectiveDate) {
        this.defaultEffectiveDate = defaultEffectiveDate;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public JsonArray getOfferAttach() {
        return attaches;
    }

    /**
     * Stores the given array reference as it is, without copying.
     */
    public void setOfferAttach(JsonArray offerAttach) {
        this.attaches = offerAttach;
    }

    public String getParticipant_refer_id() {
        return participant_refer_id;
    }

    public void setParticipant_refer_id(String participant_refer_id) {
        this.participant_refer_id = participant_refer_id;
    }
}
