/*
 * Maps each department to a picker row tagged with the picker's department item type. It holds no
 * state, so the one shared INSTANCE can serve every stream.
 */
package m6;

import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.ehr.module.hr.mvp.model.entity.SelectDepAndEmpMultipleItem;

import io.reactivex.rxjava3.functions.Function;

/**
 * A department of the organization as a row of the department-and-employee picker.
 */
public final class SubDepartmentMapper implements Function<EmployeeDepartment, SelectDepAndEmpMultipleItem> {
    public static final SubDepartmentMapper INSTANCE = new SubDepartmentMapper();

    @Override
    public SelectDepAndEmpMultipleItem apply(EmployeeDepartment department) {
        // The department object goes into the row unchanged, with no copy or check here.
        return new SelectDepAndEmpMultipleItem(SelectDepAndEmpMultipleItem.Companion.getDEPARTMENT(), department);
    }
}
