/*
 * Defines the two sides of the employee entry screen: the view shows department and job pick
 * dialogs, toasts, a loading dialog and the final entry confirmation, while the presenter loads
 * those pick lists, reports newly added departments or jobs, and submits the entered employee
 * detail.
 */
package employee.entry;

import app.usecase.Alivable;
import app.usecase.BasePresenter;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDetail;

import java.util.List;

public interface EntryContract {

    interface View2 extends Alivable {

        void showDepartmentDialog();

        void showDepartmentAddSuccess(DialogSelectItem info);

        void showLoadingDialog();

        void showJobListDialog();

        void showJobListAdd(List<DialogSelectItem> jobList);

        void showToast(String msg);

        void dismissLoadingDialog();

        void confirmWaitEntryComplete(EmployeeDetail emp);
    }

    interface Presenter extends BasePresenter {

        void loadDepartmentList(int operate);

        void loadJobList(int operate);

        void subInfo(EmployeeDetail employeeDetail);

        List<DialogSelectItem> getWorkTypeList();

        void addDepartmentSuccess(String department);

        void addJobSuccess(String jobName, String jobId);
    }
}
