/*
 * A RelativeLayout row that shows a title or subtitle, a right-hand hint and a description, either
 * for permissions or for management scope. Which one it shows depends on the integer type, read
 * from XML or set with setType. setLabel and setDepLabel store a selection list and a select-all
 * flag in shared fields and then render the description. getIds and isSelect later read the same
 * list back through CAUtils. setLabel also copies its arguments into the save fields, which
 * setSaveText replays. The overridden setClickable shows or hides the right-hand text whenever
 * clickability changes.
 */
package com.dravivex.ehr.ui.more.caccount;

import htmlutil.HtmlColorUtils;

import app.helper.ListUtils;
import util.LogUtils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.entity.CompanyAccountDep;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.WorkArea;
import com.dravivex.ehr.entity.CASettingFunction;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import app.util3.JsonUtils;

/**
 * <b>CompanyAccountSettingDescView</b><br>
 */

public class CADescView extends RelativeLayout {

    /**
     * 权限类型
     **/
    public static final int TYPE_PERMISSION = 1;
    /**
     * 管理范围类型
     **/
    public static final int TYPE_DEPARTMENT = 2;
    /**
     * 管理范围类型-部门
     **/
    public static final int TYPE_SELECT_DEP = 3;
    /**
     * 管理范围类型-合同公司
     **/
    public static final int TYPE_COMPANY = 4;
    /**
     * 管理范围类型-工作区域
     **/
    public static final int TYPE_AREA = 5;

    @BindView(R.id.item_company_account_setting_click_title)
    public TextView mTitle;
    @BindView(R.id.item_company_account_setting_click_sub_title)
    public TextView mSubTitle;
    @BindView(R.id.item_company_account_setting_click_right)
    public TextView mRight;
    @BindView(R.id.item_company_account_setting_click_desc)
    public TextView mDesc;

    /**
     * Matched against the TYPE_ constants; any other value, including the XML default of 0, sets
     * no title and gives an empty select-all text.
     */
    public int type;

    /**
     * CA权限请求页面
     **/
    public static final int REQUEST_PRE = 2;
    /**
     * CA部门请求页面
     **/
    public static final int REQUEST_DEP = 1;//CA部门请求

    /**
     * Current selection read by getIds, isSelect and getCaSelectBeans; setDepLabel creates it when
     * null before CAUtils fills it from departments.
     */
    public ArrayList<CASelectBean> caSelectBeans;//选中的信息
    /**
     * Written by setLabel and setSelectBean and replayed by setSaveText; setLabel stores the same
     * list object here as in caSelectBeans.
     */
    public ArrayList<CASelectBean> caSelectBeansSave;
    public boolean isSelectAll;// 记录是否全选状态
    /**
     * Only setLabel writes this flag; setSelectBean updates the list without it.
     */
    public boolean isSelectAllSave; // 保存全选状态数据
    /**
     * Overrides the string resource used by getAllText for TYPE_PERMISSION; null or empty falls
     * back to the resource.
     */
    public String allTextPermission; // 全部权限文案

    public CADescView(Context context) {
        super(context);
        initView(context, null);
    }

    public CADescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CADescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CADescView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Shared by all four constructors. In the layout editor it returns before inflating, so the
     * four TextView fields stay null there.
     */
    private void initView(Context context, AttributeSet attrs) {

        if (isInEditMode()) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.item_company_account_setting_click, this);

        // Must follow inflation, because the four TextViews are looked up among the children just
        // inflated into this view.
        ButterKnife.bind(this, this);

        // Built from code, the view keeps type 0 and gets no title until setType is called.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CADescView);
            this.type = typedArray.getInteger(R.styleable.CADescView_type, 0);//获取类型

            // Runs only after type has been read, since it switches on that field.
            setTitle();

            String rightText = typedArray.getString(R.styleable.CADescView_right_text);//获取右侧文字
            mRight.setText(rightText);
            // Defaults to true; the overridden setClickable also shows or hides the right-hand
            // text to match.
            boolean clickable = typedArray.getBoolean(R.styleable.CADescView_clickable, true);
            setClickable(clickable);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // The finally block recycles the array whether or not reading failed.
            if (null != typedArray) {
                typedArray.recycle();
            }
        }

    }

    /**
     * 设置标题内容
     */
    private void setTitle() {
        // Permission and department types fill the main title; the other three fill only the
        // subtitle. An unknown value changes nothing, and text set for an earlier type is not
        // cleared.
        switch (type) {
            case TYPE_PERMISSION://权限
                mTitle.setText("分配权限");
                break;

            case TYPE_DEPARTMENT://管理范围
                mTitle.setText("管理范围");
                break;
            case TYPE_SELECT_DEP://选择部门
                mSubTitle.setText("按部门选择管理范围");
                break;
            case TYPE_COMPANY://合同公司
                mSubTitle.setText("按部门/合同公司/工作区域选择管理范围");
                break;
            case TYPE_AREA://工作区域
                mSubTitle.setText("设置管理范围-工作区域");
                break;
            default:
                break;
        }
    }

    /**
     * 显示全部文字并设为不可点击、全选状态
     */
    public void setManager() {
        // Leaves caSelectBeans and the save fields untouched, so getIds still reflects the earlier
        // list.
        mDesc.setText(getAllText());
        setClickable(false);
        isSelectAll = true;

    }

    /**
     * 设置右侧文字
     */
    public void setRightText(String text) {
        mRight.setText(text);
    }

    /**
     * 设置默认文字
     */
    public void setDescText(String text) {
        mDesc.setText(text);
    }

    /**
     * 直接保存上次正确的选择
     */
    public void setSaveText() {

        // Re-enables clicking first so the right-hand text is visible again; setLabel may then
        // blank it. Because setLabel writes the save fields, replaying them leaves them unchanged.
        setClickable(true);
        setLabel(caSelectBeansSave, isSelectAllSave);
    }

    /**
     * 保存上次正确的选择
     *
     * @param caSelectBeans
     */
    public void setSelectBean(ArrayList<CASelectBean> caSelectBeans) {
        this.caSelectBeansSave = caSelectBeans;
    }

    /**
     * @param caSelectBeans 选中的信息
     */
    public void setLabel(final ArrayList<CASelectBean> caSelectBeans, boolean isSelectAll) {
        this.caSelectBeans = caSelectBeans;
        this.isSelectAll = isSelectAll;

        this.isSelectAllSave = isSelectAll; // 保存成功的数据
        // Current and saved selection share one list, so later edits to the list show up in both.
        this.caSelectBeansSave = caSelectBeans; // 保存成功的数据

        // Select-all wins over the list: a three-item list passed with isSelectAll true still
        // shows only the full text.
        if (isSelectAll) {// 是否是全选状态
            mRight.setText("");
            mDesc.setText(getAllText());
        } else {
            if (ListUtils.listOk(caSelectBeans)) {
                mRight.setText("");
                initLabel(caSelectBeans);

            } else {
                // A null or empty list shows "无" and, unlike the other branches, leaves the
                // right-hand text as it was.
                mDesc.setText("无");
            }
        }

    }

    /**
     * 获取全部权限和管理范围文字
     */
    private String getAllText() {
        // Stays empty for any type other than permission or department.
        String text = "";
        if (type == TYPE_PERMISSION) {
            if (TextUtils.isEmpty(allTextPermission)) {
                text = getResources().getString(R.string.all_permission_text);
            } else {
                text = allTextPermission;
            }
        } else if (type == TYPE_DEPARTMENT) {
            text = getResources().getString(R.string.all_scope_text);
        }
        return text;
    }

    private void initLabel(@NonNull List<CASelectBean> dates) {
        // For the subtitle-only types nothing is written, so the description keeps its previous
        // text.
        if (type == TYPE_PERMISSION) {
            mDesc.setText(CAUtils.getPermissionLabelText(dates));
        }
        if (type == TYPE_DEPARTMENT) {
            mDesc.setText(CAUtils.getDepartmentLabelText(dates));
        }
    }

    /**
     * The parameter shadows the type field and is passed to CAUtils.initIds unchanged; each call
     * returns a new list filled from caSelectBeans.
     */
    public List<String> getIds(int type) {
        List<String> dates = new ArrayList<>();
        CAUtils.initIds(dates, caSelectBeans, type);
        LogUtils.log("CADescView.getIds=" + JsonUtils.toJSONString(dates));
        return dates;
    }

    public ArrayList<CASelectBean> getCaSelectBeans() {
        return caSelectBeans;
    }

    /**
     * True when the id list built by getIds for that type passes ListUtils.listOk.
     */
    public boolean isSelect(int type) {
        List<String> dates = getIds(type);
        if (ListUtils.listOk(dates)) {
            return true;
        }
        return false;
    }

    public void setType(int type) {
        this.type = type;
        // Re-runs setTitle so a type set from code gets its title or subtitle.
        setTitle();
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    @Override
    public void setClickable(boolean clickable) {
        if (clickable) {
            mRight.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the right-hand text keeps its space in the layout.
            mRight.setVisibility(INVISIBLE);
        }
        super.setClickable(clickable);
    }

    /**
     * Builds an HTML summary with a department section, plus contract-company and work-area
     * sections only when their feature flag is on and attach is "edit". Saved selection fields are
     * not updated here.
     */
    public void setDepLabel(ArrayList<CompanyAccountDep> deps, List<DialogSelectItem> contracts, List<WorkArea> areas,
                            boolean isSelectAll, boolean isSelectAllContract, boolean isSelectAllArea, String attach) {

        // Only the department select-all flag is kept; the contract and area flags are used just
        // for this rendering.
        this.isSelectAll = isSelectAll;

        if (caSelectBeans == null) {
            caSelectBeans = new ArrayList<>();
        }
        // Fills the existing caSelectBeans object instead of replacing it, so references already
        // handed out see the change.
        CAUtils.initCaSelectBeansDepartment(caSelectBeans, deps);

        StringBuilder stringBuilder = new StringBuilder();

        //部门
        String countDep = (deps.size() != 0 && !isSelectAll) ? "部门(" + deps.size() + "): " : "部门: ";
        // For example, two departments without select-all give "部门(2): " followed by their labels.
        // Select-all shows "全公司" even if deps has items, and an empty list shows "未设置".
        stringBuilder.append(countDep).append(HtmlColorUtils.getHtmlFormatTextColor("#495060", isSelectAll ? "全公司" : (ListUtils.listOk(deps) ? CompanyAccountDep.getLabels(deps) : "未设置")));
        //合同公司
        if (CASettingFunction.isOpenContract && "edit".equals(attach)) {
            // "<br><br>" separates sections because the whole string is parsed as HTML before
            // display.
            stringBuilder.append(contracts.size() != 0 && !isSelectAllContract ? "<br><br>合同公司(" + contracts.size() + "): " : "<br><br>合同公司: ");
            stringBuilder.append(HtmlColorUtils.getHtmlFormatTextColor("#495060", isSelectAllContract ? "全部合同公司" : (DialogSelectItem.getLabels(contracts))));
        }
        //工作区域
        if (CASettingFunction.isOpenArea && "edit".equals(attach)) {
            stringBuilder.append(areas.size() != 0 && !isSelectAllArea ? "<br><br>工作区域(" + areas.size() + "): " : "<br><br>工作区域: ");
            stringBuilder.append(HtmlColorUtils.getHtmlFormatTextColor("#495060", isSelectAllArea ? "全部工作区域" : (WorkArea.getLabels(areas))));
        }



        // Parsing turns the breaks and colored spans into styled text rather than literal tags.
        mDesc.setText(Html.fromHtml(stringBuilder.toString()));

    }

    public void setDepManager(String attach) {

        // Passes empty lists with every select-all flag true, so each shown section reads as "all"
        // with no count, and the row is then locked.
        setDepLabel(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), true, true, true, attach);
        setClickable(false);
    }


    /**
     * Takes effect on the next getAllText call; a description already on screen is not refreshed.
     */
    public void setAllTextPermission(String allTextPermission) {
        LogUtils.log("CADescView.setAllTextPermission=" + allTextPermission);
        this.allTextPermission = allTextPermission;
    }

}
