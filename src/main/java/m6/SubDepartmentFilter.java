package m6;

import com.dravivex.common.sdk.entity.EmployeeDepartment;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Keeps the departments of an organization (type 2), as the department list of the same screen
 * does.
 */
public final class SubDepartmentFilter implements Predicate<EmployeeDepartment> {
    public static final SubDepartmentFilter INSTANCE = new SubDepartmentFilter();

    @Override
    public boolean test(EmployeeDepartment department) {
        return department.type == 2;
    }
}
