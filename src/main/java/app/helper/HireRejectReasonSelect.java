/*
 * Supplies six fixed hire-rejection reasons as dropdown items. refreshSelect builds them from the
 * parallel reasons and reasonsId arrays through EhrUtils.getSelectItem, without any request, and
 * answers the callback synchronously.
 */
package app.helper;

import app.util3.SelectHolder;
import app.util4.EhrUtils;

import java.util.ArrayList;

public class HireRejectReasonSelect extends SelectHolder {

    public static final HireRejectReasonSelect INSTANCE = new HireRejectReasonSelect();

    public final String[] reasons = new String[]{"招聘需求调整", "用人部门放弃录用", "候选人无法及时入职", "发现学历、证件有误或造假", "发现工作履历造假", "已纳入黑名单人员"};
    /**
     * Index i pairs reasons[i] with id i+1, so both arrays must keep the same length and order.
     */
    public final int[] reasonsId = {1, 2, 3, 4, 5, 6};

    public HireRejectReasonSelect() {

    }

    /**
     * @return 获取下拉实例
     */
    public static HireRejectReasonSelect getInstance() {
        SelectHolder.addToList(INSTANCE);
        return INSTANCE;
    }

    @Override
    public void refreshSelect(Callback2 callback) {
        selectItems = new ArrayList<>();
        selectItems.addAll(EhrUtils.getSelectItem(reasons, reasonsId, 99, ""));
        callback.onSuccess(selectItems, null);
    }
}
