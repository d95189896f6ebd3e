/*
 * Recomputes dependent fields of an employee form when one field changes, using a fixed rule table
 * built when the singleton is constructed. Callers pass the changed EmployeeItem and the full item
 * list to handleItemKey. It looks up the CascadeRule by the item's key and routes handle type "1"
 * rules to handleTypeDispatch, which enables, disables or locks fields, and type "2" rules to
 * handleItem, which recalculates values and validates them. Each handler edits the passed items in
 * place by clearing, filling, disabling or marking them edited, and returns an array of list
 * positions for the caller to refresh, which is empty when the handler reports none. isNeedHandle
 * is meant to be checked before handleItemKey, and setDefaultValue fills preset values such as the
 * contract status.
 */
package app.employee.cascade;

import app.helper.DateUtils2;

import android.text.TextUtils;

import com.dravivex.common.sdk.entity.EmployeeItem;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.util3.DateUtils;

import app.util4.AppUtils;

/**
 * Eager singleton whose instance initializer fills cascadeRules and defaultValues; the handlers
 * read these maps and mutate the EmployeeItem objects passed in to them.
 */
public class CascadeManager {

    /**
     * One cascade rule: the item key it reacts to, a map from a trigger value (or
     * openKey/defaultCascadeKey) to the item keys it affects, and the handle type that picks the
     * handler family.
     */
    public class CascadeRule {

        public String itemKey;

        /**
         * Keys are trigger values (real value, type or display value, depending on the handler) or
         * the special keys openKey and defaultCascadeKey; several handlers read fixed positions of
         * the arrays, so their order matters.
         */
        public HashMap<String, String[]> cascadeDataKeys;

        /**
         * "1" routes to handleTypeDispatch and "2" to handleItem; any other value makes
         * handleItemKey return an empty array.
         */
        public String handleType;

        public CascadeRule(String itemKey, HashMap<String, String[]> cascadeDataKeys, String handleType) {
            this.itemKey = itemKey;
            this.cascadeDataKeys = cascadeDataKeys;
            this.handleType = handleType;
        }

        public HashMap<String, String[]> getCascadeDataKeys() {
            return cascadeDataKeys;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getItemKey() {
            return itemKey;
        }

        public void setCascadeDataKeys(HashMap<String, String[]> cascadeDataKeys) {
            this.cascadeDataKeys = cascadeDataKeys;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setItemKey(String itemKey) {
            this.itemKey = itemKey;
        }
    }

    /**
     * Preset for an item whose value is empty: value becomes the real value and label the
     * displayed text, as applied by setDefaultValue.
     */
    public class DefaultValue {

        public String value;

        public String label;

        public DefaultValue(String value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The instance initializer below runs as part of this construction, so the rule tables are
     * filled before getInstance can return the object.
     */
    public static final CascadeManager instance = new CascadeManager();

    /**
     * Final and initialized with a constant, so this is a constant variable, which is what lets
     * handleItemKey use it as a case label.
     */
    public final String handleTypeOne = "1";

    public final String handleTypeTwo = "2";

    /**
     * Field initializers and the initializer block run in textual order, so this map must be
     * created above the block that fills it.
     */
    public final HashMap<String, CascadeRule> cascadeRules = new HashMap<>();

    /**
     * Fallback key: handleContractType uses this entry when the contract type has no entry of its
     * own.
     */
    public final String openKey = "open";

    /**
     * Key of the entry holding a rule's default list of dependent item keys; most handlers read
     * only this entry.
     */
    public final String defaultCascadeKey = "getItemKey";

    /**
     * Keyed by item key; the initializer adds one entry, for contract_status.
     */
    public final HashMap<String, CascadeManager.DefaultValue> defaultValues;

    {
        // The two group keys are '&'-wrapped, '-'-separated lists of work type values, and
        // handleWorkType tests membership by searching for "&value&". The defaultCascadeKey entry
        // repeats both strings in order, so [0] leads to formal_dt and [1] to work_status. Because
        // each string is used both as a key and as a value, editing a group means editing it in
        // both places identically.
        HashMap<String, String[]> work_type_data = new HashMap<>();
        work_type_data.put("&0&-&4&-&6&-&7&-&12&-&99&-&全职&-&劳务派遣&-&劳务&-&派遣&-&借调&-&其他&", new String[]{"formal_dt"});
        work_type_data.put("&实习生&-&兼职&-&外包&-&小时工&-&临时工&-&学生兼职&-&退休返聘&-&社会兼职&-&2&-&1&-&5&-&8&-&9&-&11&-&3&-&10&", new String[]{"work_status"});
        work_type_data.put(openKey, new String[]{"formal_dt", "work_status"});
        work_type_data.put(defaultCascadeKey, new String[]{"&0&-&4&-&6&-&7&-&12&-&99&-&全职&-&劳务派遣&-&劳务&-&派遣&-&借调&-&其他&", "&实习生&-&兼职&-&外包&-&小时工&-&临时工&-&学生兼职&-&退休返聘&-&社会兼职&-&2&-&1&-&5&-&8&-&9&-&11&-&3&-&10&"});
        cascadeRules.put("work_type", new CascadeRule("work_type", work_type_data, handleTypeOne));

        // Types listed here make handleContractType clear and disable contract_period and
        // contract_end_dt; any other type falls back to the openKey entry, which names the same
        // two items but leaves them enabled with their values kept.
        HashMap<String, String[]> contract_type_data = new HashMap<>();
        contract_type_data.put("4", new String[]{"contract_period", "contract_end_dt"});
        contract_type_data.put("7", new String[]{"contract_period", "contract_end_dt"});
        contract_type_data.put("无固定期限劳动合同", new String[]{"contract_period", "contract_end_dt"});
        contract_type_data.put("以完成一定工作任务为期限的劳动合同", new String[]{"contract_period", "contract_end_dt"});
        contract_type_data.put(openKey, new String[]{"contract_period", "contract_end_dt"});
        cascadeRules.put("contract_type", new CascadeRule("work_type", contract_type_data, handleTypeOne));

        HashMap<String, String[]> award_type_data = new HashMap<>();
        // [0] is the item to update and [1] the select-data key it switches to; handleAward looks
        // the entry up by the award type's real value.
        award_type_data.put("1", new String[]{"award_tag", "award_tag"});
        award_type_data.put("2", new String[]{"award_tag", "punishment_tags"});
        cascadeRules.put("award_type", new CascadeRule("award_type", award_type_data, handleTypeTwo));

        HashMap<String, String[]> probation_data = new HashMap<>();
        // Keyed by display value, since handleProbation looks up item.getValue(); the array only
        // has to be non-empty, its contents are not read.
        probation_data.put("无试用期", new String[]{"work_status"});
        cascadeRules.put("probation", new CascadeRule("probation", probation_data, handleTypeTwo));

        HashMap<String, String[]> work_status_data = new HashMap<>();
        work_status_data.put("试用", new String[]{"probation"});
        cascadeRules.put("work_status", new CascadeRule("work_status", work_status_data, handleTypeTwo));

        HashMap<String, String[]> contract_start_dt_data = new HashMap<>();
        // handleContract matches these keys strictly one after another, so each array's order must
        // match the order of the items in the form list.
        contract_start_dt_data.put(defaultCascadeKey, new String[]{"contract_period", "contract_end_dt", "contract_status", "contract_sign_dt"});
        cascadeRules.put("contract_start_dt", new CascadeRule("contract_start_dt", contract_start_dt_data, handleTypeTwo));

        HashMap<String, String[]> contract_end_dt_data = new HashMap<>();
        contract_end_dt_data.put(defaultCascadeKey, new String[]{"contract_start_dt", "contract_status"});
        cascadeRules.put("contract_end_dt", new CascadeRule("contract_end_dt", contract_end_dt_data, handleTypeTwo));

        HashMap<String, String[]> contract_status_data = new HashMap<>();
        contract_status_data.put(defaultCascadeKey, new String[]{"contract_start_dt", "contract_end_dt", "contract_status"});
        cascadeRules.put("contract_status", new CascadeRule("contract_status", contract_status_data, handleTypeTwo));

        HashMap<String, String[]> contract_period_data = new HashMap<>();
        contract_period_data.put(defaultCascadeKey, new String[]{"contract_start_dt", "contract_end_dt"});
        cascadeRules.put("contract_period", new CascadeRule("contract_period", contract_period_data, handleTypeTwo));

        HashMap<String, String[]> certificate_type_data = new HashMap<>();
        // handleValidity derives valid_end_dt only after it has met valid_start_dt, so in the form
        // list the start date has to come before the end date.
        certificate_type_data.put(defaultCascadeKey, new String[]{"name", "issue_agency", "valid_start_dt", "valid_end_dt", "recheck_effective_date"});
        cascadeRules.put("certificate_type", new CascadeRule("certificate_type", certificate_type_data, handleTypeTwo));

        HashMap<String, String[]> valid_start_dt_data = new HashMap<>();
        valid_start_dt_data.put(defaultCascadeKey, new String[]{"valid_start_dt", "valid_end_dt"});
        cascadeRules.put("valid_start_dt", new CascadeRule("valid_start_dt", valid_start_dt_data, handleTypeTwo));

        HashMap<String, String[]> valid_end_dt_data = new HashMap<>();
        valid_end_dt_data.put(defaultCascadeKey, new String[]{"valid_start_dt", "valid_end_dt"});
        cascadeRules.put("valid_end_dt", new CascadeRule("valid_end_dt", valid_end_dt_data, handleTypeTwo));

        HashMap<String, String[]> receive_dt_data = new HashMap<>();
        receive_dt_data.put(defaultCascadeKey, new String[]{"valid_start_dt", "valid_end_dt"});
        cascadeRules.put("receive_dt", new CascadeRule("receive_dt", receive_dt_data, handleTypeTwo));

        HashMap<String, String[]> edu_date_data = new HashMap<>();
        // Start/end pairs share one map per pair: [0] is the start key and [1] the end key, as
        // read by handleDateRange.
        edu_date_data.put(defaultCascadeKey, new String[]{"enrollment_dt", "graduation_dt"});
        cascadeRules.put("enrollment_dt", new CascadeRule("enrollment_dt", edu_date_data, handleTypeTwo));
        cascadeRules.put("graduation_dt", new CascadeRule("graduation_dt", edu_date_data, handleTypeTwo));

        HashMap<String, String[]> work_date_data = new HashMap<>();
        work_date_data.put(defaultCascadeKey, new String[]{"work_start_dt", "work_end_dt"});
        cascadeRules.put("work_start_dt", new CascadeRule("work_start_dt", work_date_data, handleTypeTwo));
        cascadeRules.put("work_end_dt", new CascadeRule("work_end_dt", work_date_data, handleTypeTwo));

        HashMap<String, String[]> training_date_data = new HashMap<>();
        training_date_data.put(defaultCascadeKey, new String[]{"training_start_dt", "training_end_dt"});
        cascadeRules.put("training_start_dt", new CascadeRule("training_start_dt", training_date_data, handleTypeTwo));
        cascadeRules.put("training_end_dt", new CascadeRule("training_end_dt", training_date_data, handleTypeTwo));

        HashMap<String, String[]> sd_ed_dt_data = new HashMap<>();
        sd_ed_dt_data.put(defaultCascadeKey, new String[]{"start_dt", "end_dt"});
        cascadeRules.put("start_dt", new CascadeRule("start_dt", sd_ed_dt_data, handleTypeTwo));
        cascadeRules.put("end_dt", new CascadeRule("end_dt", sd_ed_dt_data, handleTypeTwo));

        defaultValues = new HashMap<>();
        // handleContract treats real value "0" as the status whose end date may not be before
        // today.
        defaultValues.put("contract_status", new DefaultValue("0", "执行中"));
    }

    /**
     * Only work_type and contract_type have type "1" handlers; any other key gives an empty array.
     */
    private int[] handleTypeDispatch(CascadeRule cascadeRule, EmployeeItem item,
                                     List<EmployeeItem> employeeItems) {
        switch (item.getItemKey()) {
            case "work_type": return handleWorkType(cascadeRule, item, employeeItems);
            case "contract_type": return handleContractType(cascadeRule, item, employeeItems);
        }
        return new int[0];
    }

    /**
     * Enables or clears formal_dt, and unlocks, locks or forces work_status, depending on which
     * work type group the selected real value falls in. Returns the positions of formal_dt and
     * work_status, in that order.
     */
    private int[] handleWorkType(CascadeRule cascadeRule, EmployeeItem item,
                                 List<EmployeeItem> employeeItems) {
        String[] cascadeItems = cascadeRule.getCascadeDataKeys().get(defaultCascadeKey);
        int[] cascadeIndex = new int[cascadeItems.length];
        // The first group string is itself a key whose entry names formal_dt.
        String openDateItem = cascadeRule.getCascadeDataKeys().get(cascadeItems[0])[0];
        for (int i = 0; i < employeeItems.size(); i++) {
            EmployeeItem tempEntity = employeeItems.get(i);
            if (openDateItem.equals(tempEntity.getItemKey())) {
                cascadeIndex[0] = i;
                // Whole values only: real value 1 gives "&1&", which is not found in the first
                // list even though it holds "&12&", so for that type formal_dt is cleared,
                // disabled and marked edited.
                if (cascadeItems[0].contains("&" + item.getReallyValue().toString() + "&")) {
                    tempEntity.setDisable(false);
                } else {
                    tempEntity.setReallyValue("");
                    tempEntity.setValue("");
                    tempEntity.setDisable(true);
                    tempEntity.setEdit(true);
                }
            }
        }

        // The second group string is the key whose entry names work_status.
        String workStatusItem = cascadeRule.getCascadeDataKeys().get(cascadeItems[1])[0];
        for (int i = 0; i < employeeItems.size(); i++) {
            EmployeeItem tempEntity = employeeItems.get(i);
            if (workStatusItem.equals(tempEntity.getItemKey())) {
                cascadeIndex[1] = i;
                // A work status that currently holds a leaving state is locked whatever the work
                // type is.
                if ("待离职|已离职".contains(tempEntity.getReallyValue().toString())) {
                    tempEntity.setDisable(true);
                } else {
                    // For a type in the second group, work_status is locked to "正式" with real
                    // value 2 unless the triggering item already displays "正式". For a type in the
                    // first group it is unlocked and keeps its value.
                    if (cascadeItems[1].contains("&" + item.getReallyValue().toString() + "&")) {
                        if (!"正式".equals(item.getValue())) {
                            tempEntity.setDisable(true);
                            tempEntity.setValue("正式");
                            tempEntity.setReallyValue(2);
                            tempEntity.setEdit(true);
                        }
                    } else {
                        tempEntity.setDisable(false);
                    }
                }
            }
        }

        return cascadeIndex;
    }

    /**
     * Enables or clears contract_period and contract_end_dt and sets which contract dates are
     * required. The lookup value is the item's type when that is non-empty, otherwise its real
     * value as text.
     */
    private int[] handleContractType(CascadeRule cascadeRule, EmployeeItem item,
                                     List<EmployeeItem> employeeItems) {

        String reallyValue;
        if ("contract_type".equals(item.getItemKey())) {
            if (!TextUtils.isEmpty(item.getType())) {
                reallyValue = item.getType();
            } else {
                reallyValue = item.getReallyValue() + "";
            }
        } else {
            reallyValue = item.getReallyValue() + "";
        }

        // Only types with an entry of their own disable the two items; every other type uses the
        // openKey entry.
        String[] cascadeItems = cascadeRule.getCascadeDataKeys().get(reallyValue);
        if (cascadeItems == null) {
            cascadeItems = cascadeRule.getCascadeDataKeys().get(openKey);
        }

        String joinItems = joinKeys(cascadeItems);
        // Two extra slots because contract_end_dt is recorded twice (once as a cascade item, once
        // as a contract date) and contract_start_dt once, giving 2 + 2 = 4 for the lists in the
        // table.
        int[] cascadeIndex = new int[cascadeItems.length + 2];

        for (int i = 0, j = 0; i < employeeItems.size() && j < cascadeIndex.length; i++) {
            if (containsItemKey(joinItems, employeeItems.get(i).getItemKey())) {
                // For example, type "4" clears contract_period and contract_end_dt, marks them
                // edited and disables them; type "1" has no entry, so both keep their values and
                // are enabled.
                if (cascadeRule.getCascadeDataKeys().get(reallyValue) != null) {
                    employeeItems.get(i).setValue("");
                    employeeItems.get(i).setReallyValue("");
                    employeeItems.get(i).setEdit(true);
                }
                employeeItems.get(i).setDisable(cascadeRule.getCascadeDataKeys().get(reallyValue) != null);
                cascadeIndex[j++] = i;
            }
            // Both dates are first made optional, then made required again depending on the type.
            if ("contract_start_dt".equals(employeeItems.get(i).getItemKey()) || "contract_end_dt".equals(employeeItems.get(i).getItemKey())) {
                employeeItems.get(i).setRequired(false);
                cascadeIndex[j++] = i;
                //类型1时开始和结束日期必填，类型4时仅开始日期必填
                if ("1".equals(item.getType()) || "4".equals(item.getType()) && "contract_start_dt".equals(employeeItems.get(i).getItemKey())) {
                    // && binds tighter than ||, which gives the grouping the comment above
                    // describes; every other type leaves both dates optional.
                    employeeItems.get(i).setRequired(true);
                }
            }
        }
        return cascadeIndex;
    }

    /**
     * Keys without a case here return an empty array.
     */
    private int[] handleItem(CascadeRule cascadeRule, EmployeeItem item,
                             List<EmployeeItem> employeeItems) {
        switch (item.getItemKey()) {
            case "award_type":
                return handleAward(cascadeRule, item, employeeItems);
            case "contract_start_dt":
            case "contract_period":
            case "contract_end_dt":
            case "contract_status":
                return handleContract(cascadeRule, item, employeeItems);
            case "enrollment_dt":
            case "graduation_dt":
            case "work_start_dt":
            case "work_end_dt":
            case "training_start_dt":
            case "training_end_dt":
            case "start_dt":
            case "end_dt":
                return handleDateRange(cascadeRule, item, employeeItems);
            case "work_status":
            case "probation":
                return handleProbation(cascadeRule, item, employeeItems);
            case "certificate_type":
            case "valid_start_dt":
            case "valid_end_dt":
            case "receive_dt":
                return handleValidity(cascadeRule, item, employeeItems);
        }
        return new int[0];
    }

    /**
     * Switches award_tag's select-data source by award type: real value "1" uses "award_tag" and
     * "2" uses "punishment_tags". The target is cleared and marked edited, and only the first
     * match is changed and returned. An unknown type returns an empty array.
     */
    private int[] handleAward(CascadeRule cascadeRule, EmployeeItem item, List<EmployeeItem> employeeItems) {
        String[] cascadeItems = cascadeRule.getCascadeDataKeys().get(item.getReallyValue().toString());
        if (cascadeItems == null || cascadeItems.length == 0) return new int[0];
        for (int i = 0; i < employeeItems.size(); i++) {
            if (cascadeItems[0].equals(employeeItems.get(i).getItemKey())) {
                employeeItems.get(i).setSelectDataKey(cascadeItems[1]);
                employeeItems.get(i).setValue("");
                employeeItems.get(i).setReallyValue("");
                employeeItems.get(i).setEdit(true);
                return new int[]{i};
            }
        }
        return new int[0];
    }

    /**
     * 工作状态需要级联试用期
     */
    private int[] handleProbation(CascadeRule cascadeRule, EmployeeItem item, List<EmployeeItem> employeeItems) {
        // Runs for both work_status and probation. The lookup is by display value, so processing
        // continues only when "试用" is chosen as work status or "无试用期" as probation.
        String[] cascadeItems = cascadeRule.getCascadeDataKeys().get(item.getValue());
        if (cascadeItems != null && cascadeItems.length != 0) {
            int[] cascadeIndex = new int[2];
            EmployeeItem workStatusItem = null;
            EmployeeItem probationItem = null;
            for (int i = 0; i < employeeItems.size(); i++) {
                if (!TextUtils.isEmpty(employeeItems.get(i).getItemKey())) {
                    switch (employeeItems.get(i).getItemKey()) {
                        case "work_status":
                            workStatusItem = employeeItems.get(i);
                            cascadeIndex[0] = i;
                            break;
                        case "probation":
                            probationItem = employeeItems.get(i);
                            cascadeIndex[1] = i;
                            break;
                    }
                }
            }

            if (workStatusItem != null) {
                // The conflict is a trial work status (real value "1" or "试用") together with
                // probation "无试用期". Probation is cleared whichever of the two was just changed,
                // and both positions are returned; without a conflict an empty array is returned.
                if (("1".equals(workStatusItem.getReallyValue().toString()) || "试用".equals(workStatusItem.getReallyValue().toString())) && "无试用期".equals(probationItem.getValue())) {
                    probationItem.setReallyValue("");
                    probationItem.setValue("");
                    probationItem.setProbation_type("");
                    probationItem.setProbation_value("");
                    probationItem.setEdit(true);
                    AppUtils.showToast("试用状态下不可选择无试用期");
                    return cascadeIndex;
                }
            }
            return new int[0];
        } else {
            return new int[0];
        }
    }

    /**
     * Keeps contract start, sign, end, period and status consistent after one of them changes,
     * deriving the end date from start plus period and rejecting date orders that do not fit.
     */
    private int[] handleContract(CascadeRule cascadeRule, EmployeeItem item, List<EmployeeItem> employeeItems) {

        String[] cascadeItems;
        if (item.getItemKey().equals("contract_status") && cascadeRule.getCascadeDataKeys().get(item.getValue()) != null) {
            cascadeItems = cascadeRule.getCascadeDataKeys().get(item.getValue());
        } else {
            cascadeItems = cascadeRule.getCascadeDataKeys().get(defaultCascadeKey);
        }

        int[] cascadeIndex = new int[cascadeItems.length];

        EmployeeItem contractStart = null, contractSign = null, contractEnd = null, contractPeriod = null, contractStatus = null;
        // j advances only when the key it currently expects is found, so a key placed before its
        // predecessor in the form list is skipped. A changed item is not in its own rule's list
        // (except contract_status), so for example a contract_start_dt change leaves contractStart
        // null and the code uses item instead.
        for (int i = 0, j = 0; i < employeeItems.size() && j < cascadeIndex.length; i++) {
            if (cascadeItems[j].equals(employeeItems.get(i).getItemKey())) {
                cascadeIndex[j++] = i;
                switch (employeeItems.get(i).getItemKey()) {
                    case "contract_start_dt":
                        contractStart = employeeItems.get(i);
                        break;
                    case "contract_sign_dt":
                        contractSign = employeeItems.get(i);
                        break;
                    case "contract_end_dt":
                        contractEnd = employeeItems.get(i);
                        break;
                    case "contract_period":
                        contractPeriod = employeeItems.get(i);
                        break;
                    case "contract_status":
                        contractStatus = employeeItems.get(i);
                        break;
                }
            }
        }

        // String compareTo orders yyyy-MM-dd dates chronologically because the fields are
        // zero-padded and run from year down; the comparisons below rely on the stored values
        // having this same form.
        String currentDate = DateUtils2.getFormatDate("yyyy-MM-dd", new Date());
        switch (item.getItemKey()) {
            case "contract_start_dt":
                // The sign date copies the start date only when it is still empty.
                if (contractSign != null) {
                    if (TextUtils.isEmpty(contractSign.getValue())) {
                        contractSign.setValue(item.getValue());
                        contractSign.setEdit(true);
                    }
                }
                if (contractPeriod != null && !TextUtils.isEmpty(contractPeriod.getValue())) {
                    if (contractEnd != null) {
                        int periodUnit;
                        // The unit comes from the period item's probation_type: "1" is years, "2"
                        // months, "3" days, anything else years. The count is probation_value when
                        // it is all digits, otherwise 0.
                        if ("1".equals(contractPeriod.getProbation_type())) {
                            periodUnit = Calendar.YEAR;
                        } else if ("2".equals(contractPeriod.getProbation_type())) {
                            periodUnit = Calendar.MONTH;
                        } else if ("3".equals(contractPeriod.getProbation_type())) {
                            periodUnit = Calendar.DATE;
                        } else {
                            periodUnit = Calendar.YEAR;
                        }
                        int periodCount = 0;
                        if (TextUtils.isDigitsOnly(contractPeriod.getProbation_value())) {
                            periodCount = Integer.parseInt(contractPeriod.getProbation_value());
                        }
                        // End = start + count units - 1 day. For example, type "2" with value "6"
                        // gives the date six months after the start minus one day, so the term
                        // covers exactly six months.
                        contractEnd.setValue(DateUtils.getStringByOffset(DateUtils.getStringByOffset(item.getValue(), DateUtils.DATE_FORMAT, periodUnit, periodCount), DateUtils.DATE_FORMAT, Calendar.DATE, -1));
                        contractEnd.setEdit(true);
                    }
                }

                // This runs after the recalculation, so a start date later than an existing end
                // date is cleared and reported.
                if (contractEnd != null && !TextUtils.isEmpty(contractEnd.getValue())) {
                    if (item.getValue().compareTo(contractEnd.getValue()) > 0) {
                        AppUtils.showToast("合同开始日期不能大于结束日期");
                        item.setValue("");
                        item.setReallyValue("");
                        item.setEdit(true);
                    }
                }
                break;
            case "contract_end_dt":
                if (contractStart != null && !TextUtils.isEmpty(contractStart.getValue())) {
                    if (contractStart.getValue().compareTo(item.getValue()) > 0) {
                        AppUtils.showToast("合同开始日期不能大于结束日期");
                        item.setValue("");
                        item.setReallyValue("");
                        item.setEdit(true);
                        // Clearing the end date skips the status check below.
                        break;
                    }
                }
                // Status "0" cannot stand with an end date before today; in that case the status
                // is cleared, not the date.
                if (contractStatus != null && "0".equals(contractStatus.getReallyValue()) && currentDate.compareTo(item.getValue()) > 0) {
                    AppUtils.showToast("执行中的合同结束日期不能小于当天");
                    contractStatus.setValue("");
                    contractStatus.setReallyValue("");
                    contractStatus.setEdit(true);
                }
                break;
            case "contract_period":
                // Same calculation as in the start-date case, but the period item itself supplies
                // the unit and count; nothing happens until a start date exists.
                if (contractStart != null && !TextUtils.isEmpty(contractStart.getValue())) {
                    if (contractEnd != null) {
                        int periodUnit;
                        if ("1".equals(item.getProbation_type())) {
                            periodUnit = Calendar.YEAR;
                        } else if ("2".equals(item.getProbation_type())) {
                            periodUnit = Calendar.MONTH;
                        } else if ("3".equals(item.getProbation_type())) {
                            periodUnit = Calendar.DATE;
                        } else {
                            periodUnit = Calendar.YEAR;
                        }
                        int periodCount = 0;
                        if (TextUtils.isDigitsOnly(item.getProbation_value())) {
                            periodCount = Integer.parseInt(item.getProbation_value());
                        }
                        contractEnd.setValue(DateUtils.getStringByOffset(DateUtils.getStringByOffset(contractStart.getValue(), DateUtils.DATE_FORMAT, periodUnit, periodCount), DateUtils.DATE_FORMAT, Calendar.DATE, -1));
                        contractEnd.setEdit(true);
                    }
                }
                break;
            case "contract_status":
                if ("0".equals(item.getReallyValue())) {
                    if (contractEnd != null && !TextUtils.isEmpty(contractEnd.getValue())) {
                        if (currentDate.compareTo(contractEnd.getValue()) > 0) {
                            AppUtils.showToast("执行中的合同结束日期不能小于当天");
                            // contractStatus was set by the scan, because contract_status is in
                            // its own rule's list.
                            contractStatus.setValue("");
                            contractStatus.setReallyValue("");
                            contractStatus.setEdit(true);
                        }
                    }
                }
                break;
        }
        return cascadeIndex;
    }

    /**
     * Validates one start/end pair and clears only the item just changed when the start is after
     * the end. It returns an empty array in every case, so nothing is reported for refresh.
     */
    private int[] handleDateRange(CascadeRule cascadeRule, EmployeeItem item, List<EmployeeItem> employeeItems) {
        String[] cascadeItems = cascadeRule.getCascadeDataKeys().get(defaultCascadeKey);
        EmployeeItem startItem = null;
        EmployeeItem endItem = null;
        for (int i = 0; i < employeeItems.size(); i++) {
            // If a key occurs more than once, the last matching item is used.
            if (cascadeItems[0].equals(employeeItems.get(i).getItemKey())) {
                startItem = employeeItems.get(i);
            } else if (cascadeItems[1].equals(employeeItems.get(i).getItemKey())) {
                endItem = employeeItems.get(i);
            }
        }

        if (!TextUtils.isEmpty(startItem.getValue()) && !TextUtils.isEmpty(endItem.getValue())) {
            if (startItem.getValue().compareTo(endItem.getValue()) > 0) {
                item.setValue("");
                item.setReallyValue("");
                item.setEdit(true);
                AppUtils.showToast("开始日期不能大于结束日期");
            }
        }

        return new int[0];
    }

    /**
     * certificate_type resets name, issuing agency and both validity dates from the type's
     * defaults, and sets whether recheck_effective_date is enabled. A receive_dt change fills an
     * empty start date. An empty end date is derived from the start plus the start item's default
     * number of years. A start later than the end clears the date item just changed.
     */
    private int[] handleValidity(CascadeRule cascadeRule, EmployeeItem item, List<EmployeeItem> employeeItems) {
        String[] cascadeItems = cascadeRule.getCascadeDataKeys().get(defaultCascadeKey);
        int[] cascadeIndex = new int[cascadeItems.length];
        HashMap<String, String> recheckItemValues = new HashMap<>();
        // Only certificate_type fills this map, so only then does the first branch below overwrite
        // items; the empty strings blank both validity dates.
        if ("certificate_type".equals(item.getItemKey())) {
            recheckItemValues.put("name", item.getDefaultName());
            recheckItemValues.put("issue_agency", item.getDefaultIssueAgency());
            recheckItemValues.put("valid_start_dt", "");
            recheckItemValues.put("valid_end_dt", "");
        }

        String joinItems = joinKeys(cascadeItems);
        EmployeeItem startItem = null;
        EmployeeItem endItem = null;
        for (int i = 0, j = 0; i < employeeItems.size() && j < cascadeIndex.length; i++) {
            if (containsItemKey(joinItems, employeeItems.get(i).getItemKey())) {

                // A key that maps to null here goes to the else branch, like any key that is not
                // in the map.
                if (recheckItemValues.get(employeeItems.get(i).getItemKey()) != null) {
                    employeeItems.get(i).setValue(recheckItemValues.get(employeeItems.get(i).getItemKey()));
                    employeeItems.get(i).setEdit(true);

                    cascadeIndex[j] = i;

                    if ("valid_start_dt".equals(employeeItems.get(i).getItemKey())) {
                        // The new type's default validity length is stored on the start item so
                        // that a later change can derive the end date from it.
                        employeeItems.get(i).setDefaultEffectiveDate(item.getDefaultEffectiveDate());
                    }

                } else {
                    if ("valid_start_dt".equals(employeeItems.get(i).getItemKey())) {
                        if (!"receive_dt".equals(item.getItemKey())) {
                            employeeItems.get(i).setDefaultEffectiveDate(item.getDefaultEffectiveDate());
                        } else {
                            // receive_dt fills the start date only when it is empty.
                            if (TextUtils.isEmpty(employeeItems.get(i).getValue())) {
                                employeeItems.get(i).setValue(item.getValue());
                                employeeItems.get(i).setEdit(true);
                            }
                        }
                        cascadeIndex[j] = i;
                        startItem = employeeItems.get(i);
                    } else if ("valid_end_dt".equals(employeeItems.get(i).getItemKey())) {

                        // Only an empty end date is derived, and only when the start item was met
                        // earlier in the list and has both a value and a default length.
                        if (TextUtils.isEmpty(employeeItems.get(i).getValue())) {
                            if (startItem != null) {
                                if (!TextUtils.isEmpty(startItem.getValue())) {
                                    if (!TextUtils.isEmpty(startItem.getDefaultEffectiveDate())) {
                                        String value = startItem.getValue();
                                        int years = 0;

                                        if (TextUtils.isDigitsOnly(startItem.getDefaultEffectiveDate())) {
                                            years = Integer.parseInt(startItem.getDefaultEffectiveDate());
                                        }

                                        // For example, a default of "3" gives start + 3 years - 1
                                        // day; a default that is not all digits gives 0 years,
                                        // which is the day before the start.
                                        employeeItems.get(i).setValue(DateUtils.getStringByOffset(DateUtils.getStringByOffset(value, DateUtils.DATE_FORMAT, Calendar.YEAR, years), DateUtils.DATE_FORMAT, Calendar.DATE, -1));
                                        employeeItems.get(i).setEdit(true);
                                        cascadeIndex[j] = i;
                                    }
                                }
                            }
                        }
                        endItem = employeeItems.get(i);

                    } else if ("recheck_effective_date".equals(employeeItems.get(i).getItemKey())) {
                        if ("certificate_type".equals(item.getItemKey())) {
                            // Enabled only when the selected certificate type requires a recheck.
                            employeeItems.get(i).setDisable(!item.getRecheck());
                            employeeItems.get(i).setCanEdit(true);
                            employeeItems.get(i).setEdit(true);
                            cascadeIndex[j] = i;
                        }
                    }
                }
                // j advances for every matched item, whether or not its position was recorded, so
                // the loop ends once every listed key has been met.
                j++;
            }

            // Checked on each iteration once both items have been seen. Only a valid_start_dt or
            // valid_end_dt change is cleared; a certificate_type change has just blanked both
            // dates, so it never reaches the comparison.
            if (startItem != null && endItem != null) {
                if (!TextUtils.isEmpty(startItem.getValue()) && !TextUtils.isEmpty(endItem.getValue())) {
                    if (("valid_end_dt".equals(item.getItemKey()) || "valid_start_dt".equals(item.getItemKey())) && startItem.getValue().compareTo(endItem.getValue()) > 0) {
                        item.setValue("");
                        item.setReallyValue("");
                        item.setEdit(true);
                        AppUtils.showToast("开始日期不能大于结束日期");
                    }
                }
            }
        }
        return cascadeIndex;
    }

    public static CascadeManager getInstance() {
        return instance;
    }

    /**
     * Precondition: isNeedHandle(item.getItemKey()) is true. For a key without a rule, cascadeRule
     * is null and the getHandleType call throws a NullPointerException.
     */
    public int[] handleItemKey(EmployeeItem item, List<EmployeeItem> employeeItems) {
        CascadeRule cascadeRule = cascadeRules.get(item.getItemKey());
        switch (cascadeRule.getHandleType()) {
            case handleTypeOne:
                return handleTypeDispatch(cascadeRule, item, employeeItems);
            case handleTypeTwo:
                return handleItem(cascadeRule, item, employeeItems);
        }
        return new int[0];
    }

    public boolean isNeedHandle(String key) {
        return cascadeRules.get(key) != null;
    }

    /**
     * True only for rules of type "1", which in this table are work_type and contract_type.
     */
    public boolean isNeedHandleDisableItem(String key) {
        if (!isNeedHandle(key)) return false;
        CascadeRule cascadeRule = cascadeRules.get(key);
        return cascadeRule.getHandleType().equals(handleTypeOne);
    }

    /**
     * Fills a preset only when one exists for the key and the displayed value is empty. The label
     * is displayed unless it is empty, in which case the raw value is shown; for example, an empty
     * contract_status becomes real value "0" shown as "执行中".
     */
    public void setDefaultValue(EmployeeItem item) {
        if (defaultValues.get(item.getItemKey()) != null) {
            if (TextUtils.isEmpty(item.getValue())) {
                DefaultValue defaultValue = defaultValues.get(item.getItemKey());
                item.setReallyValue(defaultValue.getValue());
                item.setValue(TextUtils.isEmpty(defaultValue.getLabel()) ? defaultValue.getValue() : defaultValue.getLabel());
            }
        }
    }

    /**
     * For example, {"contract_period", "contract_end_dt"} gives
     * "&contract_period&-&contract_end_dt&-"; wrapping each key in '&' lets containsItemKey match
     * whole keys only.
     */
    private String joinKeys(String[] keys) {
        String joinItems = "";
        for (String key : keys) {
            joinItems += "&" + key + "&-";
        }
        return joinItems;
    }

    private String calculateEndDate(String startDate, String years) {
        Date startDt = DateUtils2.parseDate("yyyy-MM-dd", startDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDt);
        calendar.add(Calendar.YEAR, Integer.parseInt(years));
        calendar.add(Calendar.DATE, -1);
        return DateUtils2.getFormatDate("yyyy-MM-dd", calendar.getTime());
    }

    /**
     * Searching for "&key&" means "end_dt" is not found in "&contract_end_dt&-", because there the
     * character before "end_dt" is '_', not '&'.
     */
    private boolean containsItemKey(String joinItems, String itemKey) {
        return joinItems.contains("&" + itemKey + "&");
    }

}
